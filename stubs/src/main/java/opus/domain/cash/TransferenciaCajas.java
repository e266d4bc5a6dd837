// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

import java.util.ArrayList;

public class TransferenciaCajas {

    private ArrayList<TransferenciaCaja> listTransfCaja = new ArrayList<>();

    public ArrayList<TransferenciaCaja> getListTransfCaja() {
        return listTransfCaja;
    }

    public void setListTransfCaja(ArrayList<TransferenciaCaja> listTransfCaja) {
        this.listTransfCaja = listTransfCaja;
    }
}
