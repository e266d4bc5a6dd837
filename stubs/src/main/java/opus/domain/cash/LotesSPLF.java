// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

import java.util.ArrayList;

public class LotesSPLF {

    private ArrayList<LoteSPLF> listLotesSPLF = new ArrayList<>();

    public ArrayList<LoteSPLF> getListLotesSPLF() {
        return listLotesSPLF;
    }

    public void setListLotesSPLF(ArrayList<LoteSPLF> listLotesSPLF) {
        this.listLotesSPLF = listLotesSPLF;
    }
}
