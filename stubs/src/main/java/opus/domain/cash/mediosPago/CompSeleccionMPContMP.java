// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.mediosPago;

public class CompSeleccionMPContMP {

    private boolean permiteCancelarMP;

    public boolean getPermiteCancelarMP() {
        return permiteCancelarMP;
    }

    public void setPermiteCancelarMP(boolean permiteCancelarMP) {
        this.permiteCancelarMP = permiteCancelarMP;
    }
}
