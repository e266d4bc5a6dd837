package caja;

import java.awt.Frame;
import java.util.ArrayList;
import opus.domain.OpusParameters;
import opus.domain.cash.DetalleRenglonCC;

public class CentrosCostoUI extends javax.swing.JDialog {

    public CentrosCostoUI(Frame parent, boolean modal, OpusParameters params, double monto, boolean alfanumerico, ArrayList<DetalleRenglonCC> actuales, ArrayList<DetalleRenglonCC> precarga) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public ArrayList<DetalleRenglonCC> getCentros() {
        return new ArrayList<>();
    }
}
