package caja;

import java.awt.Frame;
import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;

public class PidoCuentaUI extends javax.swing.JDialog {

    public PidoCuentaUI(Frame parent, boolean modal, OpusParameters params, ConstructorMP mp) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public String getCuenta() {
        return null;
    }
}
