package caja;

import java.awt.Frame;
import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;

public class TarjetasUI extends javax.swing.JDialog {

    public TarjetasUI(Frame parent, boolean modal, OpusParameters params, DatosExtra actual, ConstructorMP mpaux, Perfiles perfil, InicioCaja inicaja, boolean principal, double montoMonMP) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public DatosExtra getTarjeta() {
        return null;
    }
}
