package caja;

import java.awt.Frame;
import java.util.ArrayList;
import opus.domain.OpusParameters;

public class VoucherUI extends javax.swing.JDialog {

    public VoucherUI(Frame parent, boolean modal, OpusParameters params, String cuentaMPId, String monedaMP, String monedaTrn, ArrayList<DatosExtra> precarga, double tipoCambio) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public ArrayList<DatosExtra> getVouchers() {
        return null;
    }
}
