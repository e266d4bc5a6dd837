// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.compPerfiles;

public class CompSeleccionContMPPerf {

    private boolean conciliaMP;

    public boolean getConciliaMP() {
        return conciliaMP;
    }

    public void setConciliaMP(boolean conciliaMP) {
        this.conciliaMP = conciliaMP;
    }
}
