package caja;

import java.awt.Frame;
import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.mediosPago.MedioPago;

public class VentanaDocumentoUI extends javax.swing.JDialog {

    public VentanaDocumentoUI(Frame parent, boolean modal, OpusParameters params, MedioPago elmedio, ConstructorMP cori, DatosExtra actual) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public DatosExtra getDatos() {
        return null;
    }
}
