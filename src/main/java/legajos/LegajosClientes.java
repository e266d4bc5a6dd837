package legajos;

import opus.domain.OpusParameters;

public class LegajosClientes extends javax.swing.JDialog {

    public LegajosClientes(OpusParameters params, String cuentaId) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }
}
