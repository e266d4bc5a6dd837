// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools;

import java.awt.GridLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import opus.domain.stock.Rangos;
import opus.ws.persistence.BaseDatos;
import opus.ws.persistence.OpusBasicController;

public class OpusPasswordDialog {

    // Asks the password of the function and compares it with the one stored for (empresa, funcion); false on cancel or mismatch.
    public static boolean confirmPassword(String empresa, String funcion, OpusBasicController basicController, Rangos rangos) throws Exception {
        DialogoOpus dlg = new DialogoOpus(null, true, "Autorizacion " + funcion);
        JPanel pnl = new JPanel(new GridLayout(0, 1, 4, 4));
        pnl.setOpaque(false);
        if (rangos != null && !rangos.getPrincipales().getCuentaInicial().isEmpty()) {
            pnl.add(new JLabel("Medio de pago " + rangos.getPrincipales().getCuentaInicial()));
        }
        pnl.add(new JLabel("Clave"));
        JPasswordField txtClave = new JPasswordField(15);
        txtClave.setName("txtClave");
        pnl.add(txtClave);
        dlg.pnlCuerpo.add(pnl, java.awt.BorderLayout.CENTER);
        dlg.pack();
        dlg.setLocationRelativeTo(null);
        dlg.setVisible(true);
        if (!dlg.confirmado) {
            return false;
        }
        Object clave = BaseDatos.valor("SELECT CLAVE FROM CLAVES_FUNCION WHERE EMPRESA = ? AND FUNCION = ?", empresa, funcion);
        return clave != null && clave.equals(new String(txtClave.getPassword()));
    }
}
