// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.compGenerales;

public class CompMediosPagoGrales {

    private boolean permiteRepetirMP;

    public boolean getPermiteRepetirMP() {
        return permiteRepetirMP;
    }

    public void setPermiteRepetirMP(boolean permiteRepetirMP) {
        this.permiteRepetirMP = permiteRepetirMP;
    }
}
