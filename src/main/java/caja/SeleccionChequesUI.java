package caja;

import java.awt.Frame;
import java.util.ArrayList;
import opus.domain.OpusParameters;
import opus.domain.cash.CheckData;

public class SeleccionChequesUI extends javax.swing.JDialog {

    public SeleccionChequesUI(Frame parent, boolean modal, OpusParameters params, String monedaTrn, ArrayList<CheckData> yaElegidos) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public ArrayList<CheckData> getCheques() {
        return null;
    }
}
