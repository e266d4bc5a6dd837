// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.stock;

public class RangoEspecial {

    private boolean detPendientesProcesar;

    public boolean getDetPendientesProcesar() {
        return detPendientesProcesar;
    }

    public void setDetPendientesProcesar(boolean detPendientesProcesar) {
        this.detPendientesProcesar = detPendientesProcesar;
    }
}
