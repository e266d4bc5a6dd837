/*
 * Shows the payment method and amount read-only and asks for an account id, typed or picked
 * through the lookup button. Confirm checks the id by looking up its description, and only then
 * stores the trimmed id and closes.
 */
package caja;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.StandardHelp;
import opus.ws.persistence.OpusBasicController;

// Asks an existing account for the payment method about to be inserted; getCuenta() gives it, null when cancelled.
public class PidoCuentaUI extends DialogoCaja {

    private final JOpusAccount txtCuentaId = campo(new JOpusAccount(), "txtCuentaId", 110);
    private final JOpusText txtCuentaDsc = campo(new JOpusText(), "txtCuentaDsc", 260);
    private final OpusBasicController basicController;
    /**
     * Null until a confirmed id passes the lookup, so cancelling returns null.
     */
    private String devol;

    public PidoCuentaUI(Frame parent, boolean modal, OpusParameters params, ConstructorMP mp) throws Exception {
        super(parent, modal, "Cuenta del medio de pago");
        basicController = new OpusBasicController(params);
        JOpusText txtMedio = campo(new JOpusText(), "txtMedio", 300);
        txtMedio.setText(mp.getCuentaMPId() + "  " + mp.getCuentaMPDsc());
        txtMedio.setEnabled(false);
        JOpusDecimal txtMonto = campo(new JOpusDecimal(), "txtMonto", 110);
        txtMonto.setValue(mp.getMontoMonMP());
        txtMonto.setEnabled(false);
        txtCuentaDsc.setEnabled(false);
        JButton btnAyuCuenta = lupa("btnAyuCuenta");
        btnAyuCuenta.addActionListener(e -> {
            try {
                // The lookup returns id and description, or null when nothing is picked, in which
                // case the fields keep their text.
                String[] clave = StandardHelp.getSelection(this, true, params, "MAE", 2, 27, "0");
                if (clave != null) {
                    txtCuentaId.setText(clave[0]);
                    txtCuentaDsc.setText(clave[1]);
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        });
        fila("Medio de pago", txtMedio);
        fila("Importe", txtMonto);
        fila("Cuenta", txtCuentaId, txtCuentaDsc, btnAyuCuenta);
    }

    public String getCuenta() {
        mostrar();
        return devol;
    }

    @Override
    protected void confirmo() {
        try {
            // An id counts as existing when a description is found; typing an id by hand leaves
            // the description field untouched.
            String desc = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText().trim(), "MAE", "0001");
            if (desc == null) {
                JOptionPane.showMessageDialog(null, "Cuenta inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                // Unknown id: the description is cleared and the dialog stays open for another
                // try.
                txtCuentaDsc.setText("");
                return;
            }
            devol = txtCuentaId.getText().trim();
            dispose();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
}
