/*
 * Shows a cheque form for one payment method and amount, both read-only, optionally pre-filled
 * from an existing payment line. On confirm it copies the trimmed fields into a new DatosExtra.
 * Whether a destination portfolio is asked is decided once from the profile, and that choice
 * governs both the form line and what confirm stores.
 */
package caja;

import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.Perfiles;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusText;
import opus.ws.persistence.OpusBasicController;

// Data of a cheque typed in ("04"); getCheque() gives it, null when cancelled.
public class IngresoChequeUI extends DialogoCaja {

    private final JOpusText txtSerie = campo(new JOpusText(), "txtSerie", 60);
    private final JOpusText txtNroDoc = campo(new JOpusText(), "txtNroDoc", 140);
    private final JOpusText txtBanco = campo(new JOpusText(), "txtBanco", 60);
    private final JOpusText txtSucursal = campo(new JOpusText(), "txtSucursal", 60);
    private final JOpusText txtCuentaFirmante = campo(new JOpusText(), "txtCuentaFirmante", 140);
    private final JOpusText txtCuentaEmisor = campo(new JOpusText(), "txtCuentaEmisor", 140);
    private final JOpusText txtCartera = campo(new JOpusText(), "txtCartera", 60);
    private final JOpusText txtCarteraDestino = campo(new JOpusText(), "txtCarteraDestino", 60);
    private final JOpusCalendar txtVencimiento = campo(new JOpusCalendar(), "txtVencimiento", 130);
    /**
     * True when the profile's cheque output mode is "C"; fixed for the dialog's life.
     */
    private final boolean pidoDestino;
    /**
     * Stays null until a valid confirm, so cancelling or closing returns null from getCheque.
     */
    private DatosExtra devol;

    public IngresoChequeUI(Frame parent, boolean modal, OpusParameters params, ConstructorMP actual, Perfiles perfil, boolean principal, String cuentaMPId, double montoMonMP) throws Exception {
        // principal only changes the title.
        super(parent, modal, principal ? "Ingreso de cheque" : "Ingreso de cheque (vuelto)");
        pidoDestino = perfil.getCompMediosPagoPerf().getModoSalidaCheque().equals("C");
        // A null description leaves just the account id in the read-only field.
        String desmp = new OpusBasicController(params).getDescripcionDeClave("MAE", cuentaMPId, "MAE", "0001");
        JOpusText txtMedio = campo(new JOpusText(), "txtMedio", 300);
        txtMedio.setText(cuentaMPId + "  " + (desmp == null ? "" : desmp));
        txtMedio.setEnabled(false);
        JOpusDecimal txtMonto = campo(new JOpusDecimal(), "txtMonto", 110);
        txtMonto.setValue(montoMonMP);
        txtMonto.setEnabled(false);
        fila("Medio de pago", txtMedio);
        fila("Importe", txtMonto);
        fila("Serie / número", txtSerie, txtNroDoc);
        fila("Banco / sucursal", txtBanco, txtSucursal);
        fila("Cuenta firmante", txtCuentaFirmante);
        fila("Cuenta emisor", txtCuentaEmisor);
        fila("Vencimiento", txtVencimiento);
        if (pidoDestino) {
            // The destination portfolio shares the line with the origin one, behind its own label.
            fila("Cartera", txtCartera, new JLabel("Cartera destino"), txtCarteraDestino);
        } else {
            fila("Cartera", txtCartera);
        }
        // With an existing payment line every field is pre-filled, including the destination one
        // even when it is not shown.
        if (actual != null) {
            txtSerie.setText(actual.getSerie());
            txtNroDoc.setText(actual.getNroDocumento());
            txtBanco.setText(actual.getBancoId());
            txtSucursal.setText(actual.getBancoSucursal());
            txtCuentaFirmante.setText(actual.getCuentaFirmante());
            txtCuentaEmisor.setText(actual.getCuentaEmisor());
            txtCartera.setText(actual.getCarteraOrigen());
            txtCarteraDestino.setText(actual.getCarteraDestino());
            txtVencimiento.setDate(actual.getFechaVencimiento());
        }
    }

    public DatosExtra getCheque() {
        mostrar();
        return devol;
    }

    @Override
    protected void confirmo() {
        // Number, bank and due date are required; the other fields may stay empty. If any is
        // missing, the dialog stays open.
        if (txtNroDoc.getText().trim().equals("") || txtBanco.getText().trim().equals("") || txtVencimiento.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Debe ingresar número, banco y vencimiento del cheque");
            return;
        }
        devol = new DatosExtra();
        devol.setSerie(txtSerie.getText().trim());
        devol.setNroDoc(txtNroDoc.getText().trim());
        devol.setBancoId(txtBanco.getText().trim());
        devol.setSucursal(txtSucursal.getText().trim());
        devol.setCuentaFirmante(txtCuentaFirmante.getText().trim());
        devol.setCuentaEmisor(txtCuentaEmisor.getText().trim());
        devol.setCartera(txtCartera.getText().trim());
        // Without a destination the property keeps its empty default.
        if (pidoDestino) {
            devol.setCarteraDestino(txtCarteraDestino.getText().trim());
        }
        devol.setFechaVencimiento(txtVencimiento.getDate());
        dispose();
    }
}
