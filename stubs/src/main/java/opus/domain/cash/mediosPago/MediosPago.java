// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.mediosPago;

import java.util.ArrayList;

public class MediosPago {

    private ArrayList<MedioPago> listMediosPago = new ArrayList<>();

    public ArrayList<MedioPago> getListMediosPago() {
        return listMediosPago;
    }

    public void setListMediosPago(ArrayList<MedioPago> listMediosPago) {
        this.listMediosPago = listMediosPago;
    }
}
