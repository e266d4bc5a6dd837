// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.mediosPago;

public class CompMediosPagoMP {

    private boolean esEfectivo;
    private boolean pideCuenta;

    public boolean getEsEfectivo() {
        return esEfectivo;
    }

    public void setEsEfectivo(boolean esEfectivo) {
        this.esEfectivo = esEfectivo;
    }

    public boolean getPideCuenta() {
        return pideCuenta;
    }

    public void setPideCuenta(boolean pideCuenta) {
        this.pideCuenta = pideCuenta;
    }
}
