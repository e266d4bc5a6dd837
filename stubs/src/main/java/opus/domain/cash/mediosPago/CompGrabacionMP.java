// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.mediosPago;

public class CompGrabacionMP {

    private String tipoDocMP = "";

    public String getTipoDocMP() {
        return tipoDocMP;
    }

    public void setTipoDocMP(String tipoDocMP) {
        this.tipoDocMP = tipoDocMP;
    }
}
