package caja;

import java.awt.Frame;
import java.util.ArrayList;
import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.DetalleRenglonCC;
import opus.domain.cash.Perfiles;

public class CentrosCostoEspUI extends javax.swing.JDialog {

    public CentrosCostoEspUI(Frame parent, boolean modal, OpusParameters params, Perfiles perfil, ConstructorMP cuentaMP, double monto) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public ArrayList<DetalleRenglonCC> getCentros() {
        return null;
    }
}
