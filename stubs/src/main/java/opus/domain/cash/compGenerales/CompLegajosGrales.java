// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.compGenerales;

public class CompLegajosGrales {

    private boolean veoLegajos;

    public boolean getVeoLegajos() {
        return veoLegajos;
    }

    public void setVeoLegajos(boolean veoLegajos) {
        this.veoLegajos = veoLegajos;
    }
}
