package caja;

import java.awt.Frame;
import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.Perfiles;

public class IngresoChequeUI extends javax.swing.JDialog {

    public IngresoChequeUI(Frame parent, boolean modal, OpusParameters params, ConstructorMP actual, Perfiles perfil, boolean principal, String cuentaMPId, double montoMonMP) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public DatosExtra getCheque() {
        return null;
    }
}
