package caja;

import opus.domain.OpusParameters;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;

public class AyudaMediosPagoUI extends javax.swing.JDialog {

    public AyudaMediosPagoUI(OpusParameters params, Perfiles perfil, InicioCaja inicaja, boolean principal, String monedaTrn) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public String getMP() {
        return null;
    }
}
