/*
 * Asks for the document details of a payment line in a dialog that can be left only through a
 * valid confirm. The constructor shows the method read-only and prefills the fields from an
 * earlier DatosExtra when one is given. getDatos shows the dialog and returns what confirmo built.
 */
package caja;

import java.awt.Frame;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.mediosPago.MedioPago;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusText;

// Document of a document payment method ("11"/"12"): number, due date, credit/debit. It closes only through Confirmar.
public class VentanaDocumentoUI extends DialogoCaja {

    private final JOpusText txtNroDoc = campo(new JOpusText(), "txtNroDoc", 160);
    private final JOpusCalendar txtVencimiento = campo(new JOpusCalendar(), "txtVencimiento", 130);
    private final JComboBox<String> cmbCreditoDebito = campo(new JComboBox<>(new String[]{"Crédito", "Débito"}), "cmbCreditoDebito", 100);
    private DatosExtra devol;

    public VentanaDocumentoUI(Frame parent, boolean modal, OpusParameters params, MedioPago elmedio, ConstructorMP cori, DatosExtra actual) throws Exception {
        super(parent, modal, "Documento");
        // Window closing does nothing, the cancel and close buttons are hidden and cancelo is
        // empty, so confirmo's dispose is the one way out.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        btnCancelar.setVisible(false);
        btnCerrar.setVisible(false);
        JOpusText txtMedio = campo(new JOpusText(), "txtMedio", 300);
        txtMedio.setText(cori.getCuentaMPId() + "  " + cori.getCuentaMPDsc());
        txtMedio.setEnabled(false);
        fila("Medio de pago", txtMedio);
        fila("Número", txtNroDoc);
        fila("Vencimiento", txtVencimiento);
        fila("Crédito / débito", cmbCreditoDebito);
        if (actual != null) {
            txtNroDoc.setText(actual.getNroDoc());
            txtVencimiento.setDate(actual.getFechaVencimiento());
            // "D" selects Débito and anything else Crédito, mirroring what confirmo stores.
            cmbCreditoDebito.setSelectedIndex("D".equals(actual.getTarjetaCreditoODebito()) ? 1 : 0);
        }
    }

    /**
     * Returns devol as confirmo set it; since the dialog offers no other exit, a closed dialog
     * carries the confirmed data.
     */
    public DatosExtra getDatos() {
        mostrar();
        return devol;
    }

    @Override
    protected void confirmo() {
        // Only the number is required; the due date is stored as whatever getDate returns, empty
        // included.
        if (txtNroDoc.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar el número de documento");
            return;
        }
        devol = new DatosExtra();
        devol.setNroDoc(txtNroDoc.getText().trim());
        devol.setFechaVencimiento(txtVencimiento.getDate());
        devol.setTarjetaCreditoODebito(cmbCreditoDebito.getSelectedIndex() == 1 ? "D" : "C");
        dispose();
    }

    /**
     * Left empty, so no cancel path can close the dialog or clear devol.
     */
    @Override
    protected void cancelo() {
    }
}
