/*
 * Shows the payment method's account, currency and amount read-only, lets the user pick a lot
 * through the SPLF help or by typing it, and displays that lot's ramo and cost centre. buscoLote
 * does the lookup and keeps the match in elegido. confirmo copies only the lot's cost centre into
 * centro and closes, and getCentros turns that into a one-entry list for the full amount.
 */
package caja;

import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.DetalleRenglonCC;
import opus.domain.cash.LoteSPLF;
import opus.domain.cash.Perfiles;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;
import wellaRex.AyudaSPLFUI;

// SPLF special split: the whole amount goes to the cost centre of a chosen lot. Shown by the constructor; getCentros() is null when none was chosen.
public class CentrosCostoEspUI extends DialogoCaja {

    /**
     * The lot field is the only editable one; buscoLote fills ramo and centro.
     */
    private final JOpusText txtLote = campo(new JOpusText(), "txtLote", 100);
    private final JOpusText txtRamo = campo(new JOpusText(), "txtRamo", 300);
    private final JOpusText txtCentro = campo(new JOpusText(), "txtCentro", 300);
    private final OpusBasicController basicController;
    private final OpusCashController cashController;
    private final double monto;
    private LoteSPLF elegido;
    private DetalleRenglonCC centro;

    public CentrosCostoEspUI(Frame parent, boolean modal, OpusParameters params, Perfiles perfil, ConstructorMP cuentaMP, double monto) throws Exception {
        super(parent, modal, "Centro de costo por lote");
        this.monto = monto;
        basicController = new OpusBasicController(params);
        cashController = new OpusCashController(params);
        JOpusText txtCuenta = campo(new JOpusText(), "txtCuenta", 300);
        txtCuenta.setText(cuentaMP.getCuentaMPId() + "  " + cuentaMP.getCuentaMPDsc());
        JOpusText txtMoneda = campo(new JOpusText(), "txtMoneda", 160);
        txtMoneda.setText(cuentaMP.getMoneda() + "  " + cuentaMP.getMonedaDsc());
        JOpusDecimal txtMonto = campo(new JOpusDecimal(), "txtMonto", 110);
        txtMonto.setValue(monto);
        // Every field except the lot is display-only.
        for (javax.swing.JComponent c : new javax.swing.JComponent[]{txtCuenta, txtMoneda, txtMonto, txtRamo, txtCentro}) {
            c.setEnabled(false);
        }
        JButton btnAyuLote = lupa("btnAyuLote");
        btnAyuLote.addActionListener(e -> {
            try {
                // A lot chosen in the help is looked up at once, just as pressing Enter in the
                // field does.
                String lote = AyudaSPLFUI.getLote(null, true, basicController, cashController);
                if (lote != null) {
                    txtLote.setText(lote);
                    buscoLote();
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        });
        txtLote.addActionListener(e -> buscoLote());
        fila("Cuenta", txtCuenta);
        fila("Moneda", txtMoneda);
        fila("Monto", txtMonto);
        fila("Lote", txtLote, btnAyuLote);
        fila("Ramo", txtRamo);
        fila("Centro de costo", txtCentro);
        mostrar();
    }

    /**
     * Builds a new one-entry list on each call: the chosen cost centre at 100 percent, carrying
     * the whole monto as both montoCC and montoAImputar, numbered 1.
     */
    public ArrayList<DetalleRenglonCC> getCentros() {
        if (centro == null) {
            return null;
        }
        DetalleRenglonCC cc = new DetalleRenglonCC();
        cc.setIdCC(centro.getIdCC());
        cc.setDescripcionCC(centro.getDescripcionCC());
        cc.setPorcentajeCC(100);
        cc.setMontoCC(monto);
        cc.setMontoAImputar(monto);
        cc.setNumeroCC(1);
        ArrayList<DetalleRenglonCC> devol = new ArrayList<DetalleRenglonCC>();
        devol.add(cc);
        return devol;
    }

    /**
     * Fetches the full lot list with fixed range arguments and scans it for the trimmed typed id.
     * On a match it fills elegido and the two display fields and returns true. No match or an
     * error leaves elegido null and the fields empty, because they are cleared first.
     */
    private boolean buscoLote() {
        elegido = null;
        txtRamo.setText("");
        txtCentro.setText("");
        try {
            for (LoteSPLF lote : cashController.getLotesSPLF("00", "99", "000", "999", "01011980", "31122079").getListLotesSPLF()) {
                if (lote.getLoteId().equals(txtLote.getText().trim())) {
                    elegido = lote;
                    txtRamo.setText(lote.getRamoId() + "  " + lote.getRamoDsc());
                    txtCentro.setText(lote.getCecId() + "  " + lote.getCecDsc());
                    return true;
                }
            }
            JOptionPane.showMessageDialog(null, "Lote inexistente");
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        return false;
    }

    @Override
    protected void confirmo() {
        // Searches again when no lot is chosen or the typed id has changed since, so the stored
        // centre always matches the lot shown.
        if (elegido == null || !elegido.getLoteId().equals(txtLote.getText().trim())) {
            if (!buscoLote()) {
                return;
            }
        }
        // Only id and description are kept here; getCentros adds the percentage and amounts.
        centro = new DetalleRenglonCC();
        centro.setIdCC(elegido.getCecId());
        centro.setDescripcionCC(elegido.getCecDsc());
        dispose();
    }
}
