/*
 * Collects the card details for one payment line in a modal dialog built with DialogoCaja's campo
 * and fila helpers. The constructor lays out a read-only header and then the editable card fields.
 * The header holds the payment method key with its looked-up description, and the amount. When an
 * earlier DatosExtra is passed, the constructor prefills the card fields from it. getTarjeta shows
 * the dialog and returns what confirmo built, and confirmo builds it and closes the dialog only
 * once a card and its number are filled in.
 */
package caja;

import java.awt.Frame;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusText;
import opus.ws.persistence.OpusBasicController;

// Card data of a card payment method ("02"); getTarjeta() gives it, null when cancelled.
public class TarjetasUI extends DialogoCaja {

    private final JOpusText txtTarjeta = campo(new JOpusText(), "txtTarjeta", 80);
    private final JOpusText txtPlan = campo(new JOpusText(), "txtPlan", 80);
    private final JComboBox<String> cmbCreditoDebito = campo(new JComboBox<>(new String[]{"Crédito", "Débito"}), "cmbCreditoDebito", 100);
    private final JOpusText txtSerie = campo(new JOpusText(), "txtSerie", 60);
    private final JOpusText txtNroDoc = campo(new JOpusText(), "txtNroDoc", 160);
    private final JOpusText txtAutorizacion = campo(new JOpusText(), "txtAutorizacion", 160);
    private final JOpusText txtLote = campo(new JOpusText(), "txtLote", 80);
    private final JOpusText txtTicket = campo(new JOpusText(), "txtTicket", 80);
    private final JOpusCalendar txtVencimiento = campo(new JOpusCalendar(), "txtVencimiento", 130);
    private final JOpusText txtCartera = campo(new JOpusText(), "txtCartera", 80);
    private final JCheckBox chkXnet = new JCheckBox("Xnet");
    private DatosExtra devol;

    public TarjetasUI(Frame parent, boolean modal, OpusParameters params, DatosExtra actual, ConstructorMP mpaux, Perfiles perfil, InicioCaja inicaja, boolean principal, double montoMonMP) throws Exception {
        // principal only picks the title; every field and rule below is the same either way.
        super(parent, modal, principal ? "Datos de la tarjeta" : "Datos de la tarjeta (vuelto)");
        // The description comes from the "MAE" lookup keyed by the method's account id; a null
        // answer leaves just the key shown.
        String desmp = new OpusBasicController(params).getDescripcionDeClave("MAE", mpaux.getCuentaMPId(), "MAE", "0001");
        JOpusText txtMedio = campo(new JOpusText(), "txtMedio", 300);
        txtMedio.setText(mpaux.getCuentaMPId() + "  " + (desmp == null ? "" : desmp));
        txtMedio.setEnabled(false);
        JOpusDecimal txtMonto = campo(new JOpusDecimal(), "txtMonto", 110);
        txtMonto.setValue(montoMonMP);
        txtMonto.setEnabled(false);
        chkXnet.setName("chkXnet");
        chkXnet.setOpaque(false);
        fila("Medio de pago", txtMedio);
        fila("Importe", txtMonto);
        fila("Tarjeta", txtTarjeta, new javax.swing.JLabel("Plan"), txtPlan, cmbCreditoDebito);
        fila("Serie / número", txtSerie, txtNroDoc);
        fila("Autorización", txtAutorizacion, chkXnet);
        fila("Lote / ticket", txtLote, txtTicket);
        fila("Vencimiento", txtVencimiento);
        fila("Cartera", txtCartera);
        // With no earlier data the combo keeps its first entry, Crédito.
        if (actual != null) {
            txtTarjeta.setText(actual.getTarjeta());
            txtPlan.setText(actual.getPlan());
            // Only the code "D" selects Débito; any other value, null included, falls back to
            // Crédito, the same mapping confirmo writes back.
            cmbCreditoDebito.setSelectedIndex("D".equals(actual.getTarjetaCreditoODebito()) ? 1 : 0);
            txtSerie.setText(actual.getSerie());
            txtNroDoc.setText(actual.getNroDoc());
            txtAutorizacion.setText(actual.getAutorizacion());
            chkXnet.setSelected(actual.isEsXnet());
            txtLote.setText(actual.getLote());
            txtTicket.setText(actual.getTicket());
            txtVencimiento.setDate(actual.getFechaVencimiento());
            txtCartera.setText(actual.getCartera());
        }
    }

    /**
     * Returns devol as confirmo set it; if the dialog closes without a confirm that passed
     * validation, devol is still null on a fresh dialog.
     */
    public DatosExtra getTarjeta() {
        mostrar();
        return devol;
    }

    @Override
    protected void confirmo() {
        // The check runs after trim, so a card of only spaces counts as missing; returning here
        // keeps the dialog open and devol untouched so the user can correct it.
        if (txtTarjeta.getText().trim().equals("") || txtNroDoc.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar la tarjeta y su número");
            return;
        }
        // A fresh DatosExtra is built on each confirm instead of editing the one passed to the
        // constructor, so the caller's earlier data is never altered here.
        devol = new DatosExtra();
        devol.setTarjeta(txtTarjeta.getText().trim());
        devol.setPlan(txtPlan.getText().trim());
        // Index 1, Débito, is stored as "D" and anything else as "C".
        devol.setTarjetaCreditoODebito(cmbCreditoDebito.getSelectedIndex() == 1 ? "D" : "C");
        devol.setSerie(txtSerie.getText().trim());
        devol.setNroDoc(txtNroDoc.getText().trim());
        devol.setAutorizacion(txtAutorizacion.getText().trim());
        devol.setEsXnet(chkXnet.isSelected());
        devol.setLote(txtLote.getText().trim());
        devol.setTicket(txtTicket.getText().trim());
        devol.setFechaVencimiento(txtVencimiento.getDate());
        devol.setCartera(txtCartera.getText().trim());
        // dispose is reached only after devol is filled, so a non-null result always carries a
        // non-blank card and number.
        dispose();
    }
}
