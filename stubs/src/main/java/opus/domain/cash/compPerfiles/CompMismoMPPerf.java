// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.compPerfiles;

public class CompMismoMPPerf {

    private boolean mismoMedioPago;

    public boolean getMismoMedioPago() {
        return mismoMedioPago;
    }

    public void setMismoMedioPago(boolean mismoMedioPago) {
        this.mismoMedioPago = mismoMedioPago;
    }
}
