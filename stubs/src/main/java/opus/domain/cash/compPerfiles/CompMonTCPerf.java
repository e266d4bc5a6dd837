// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.compPerfiles;

public class CompMonTCPerf {

    private String pideTCMP = "";
    private boolean pideRenTC;
    private String monedaAlta = "0";
    private String monedaBaja = "0";
    private String modoRenTC = "";
    private boolean controlaRenMC;

    public String getPideTCMP() {
        return pideTCMP;
    }

    public void setPideTCMP(String pideTCMP) {
        this.pideTCMP = pideTCMP;
    }

    public boolean getPideRenTC() {
        return pideRenTC;
    }

    public void setPideRenTC(boolean pideRenTC) {
        this.pideRenTC = pideRenTC;
    }

    public String getMonedaAlta() {
        return monedaAlta;
    }

    public void setMonedaAlta(String monedaAlta) {
        this.monedaAlta = monedaAlta;
    }

    public String getMonedaBaja() {
        return monedaBaja;
    }

    public void setMonedaBaja(String monedaBaja) {
        this.monedaBaja = monedaBaja;
    }

    public String getModoRenTC() {
        return modoRenTC;
    }

    public void setModoRenTC(String modoRenTC) {
        this.modoRenTC = modoRenTC;
    }

    public boolean getControlaRenMC() {
        return controlaRenMC;
    }

    public void setControlaRenMC(boolean controlaRenMC) {
        this.controlaRenMC = controlaRenMC;
    }
}
