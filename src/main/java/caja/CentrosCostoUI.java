/*
 * Edits a list of cost-centre rows in a grid against a fixed amount rounded to two decimals. Rows
 * start from copies of actuales or, when there are none, from precarga with amounts recomputed
 * from its percentages. The user adds, replaces or removes rows through the editor fields, and
 * calculoTotal keeps the Asignado field at the rounded sum. confirmo accepts only when that sum
 * equals the amount and builds devol from the grid; getCentros shows the dialog and returns a new
 * list of devol, or of the original copies when nothing was confirmed.
 */
package caja;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import opus.domain.OpusParameters;
import opus.domain.cash.DetalleRenglonCC;
import opus.lang.tools.GenericJTableModel;
import opus.lang.tools.OpusMath;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ws.persistence.OpusBasicController;

// Splits an amount over cost centres (percentage and amount each); the total must match the amount.
public class CentrosCostoUI extends DialogoCaja {

    /**
     * Columns 2 and 3 hold Doubles for percentage and amount. calculoTotal, confirmo and the click
     * handler cast them directly.
     */
    private final GenericJTableModel mgd = new GenericJTableModel(null, new String[]{"Centro", "Descripción", "%", "Monto"},
            new boolean[]{false, false, false, false}, new Class[]{String.class, String.class, Double.class, Double.class});
    private final JTable grdCentros = new JTable(mgd);
    /**
     * An integer or a text field depending on alfanumerico; either way its text is used as the
     * centre id.
     */
    private final JFormattedTextField txtCentroId;
    private final JOpusText txtCentroDsc = campo(new JOpusText(), "txtCentroDsc", 200);
    private final JOpusDecimal txtPorcentaje = campo(new JOpusDecimal(), "txtPorcentaje", 70);
    private final JOpusDecimal txtMonto = campo(new JOpusDecimal(), "txtMonto", 100);
    private final JOpusDecimal txtAsignado = campo(new JOpusDecimal(), "txtAsignado", 100);
    private final OpusBasicController basicController;
    private final OpusParameters params;
    private final double monto;
    /**
     * Copies of actuales built with nuevo, so the caller's objects are not changed here. They are
     * the result when the dialog ends without confirming.
     */
    private final ArrayList<DetalleRenglonCC> copia = new ArrayList<DetalleRenglonCC>();
    private ArrayList<DetalleRenglonCC> devol;

    public CentrosCostoUI(Frame parent, boolean modal, OpusParameters params, double monto, boolean alfanumerico, ArrayList<DetalleRenglonCC> actuales, ArrayList<DetalleRenglonCC> precarga) throws Exception {
        super(parent, modal, "Centros de costo");
        this.params = params;
        this.monto = OpusMath.redondear(monto, 2);
        basicController = new OpusBasicController(params);
        txtCentroId = campo(alfanumerico ? new JOpusText() : new JOpusInteger(), "txtCentroId", 70);
        if (actuales != null) {
            for (DetalleRenglonCC cc : actuales) {
                copia.add(nuevo(cc.getIdCC(), cc.getDescripcionCC(), cc.getPorcentajeCC(), cc.getMontoCC(), cc.getNumeroCC()));
            }
        }
        if (!copia.isEmpty()) {
            for (DetalleRenglonCC cc : copia) {
                mgd.addRow(new Object[]{cc.getIdCC(), cc.getDescripcionCC(), cc.getPorcentajeCC(), cc.getMontoCC()});
            }
        } else if (precarga != null) {
            for (DetalleRenglonCC cc : precarga) {
                mgd.addRow(new Object[]{cc.getIdCC(), cc.getDescripcionCC(), cc.getPorcentajeCC(),
                    OpusMath.redondear(cc.getPorcentajeCC() * this.monto / 100, 2)});
            }
        }
        JOpusDecimal txtTotal = campo(new JOpusDecimal(), "txtTotal", 100);
        txtTotal.setValue(this.monto);
        txtTotal.setEnabled(false);
        txtAsignado.setEnabled(false);
        txtCentroDsc.setEnabled(false);
        JButton btnAyuda = lupa("btnAyuCentro");
        btnAyuda.addActionListener(e -> ayuda());
        JButton btnAgregar = boton("Agregar");
        btnAgregar.addActionListener(e -> agrego());
        JButton btnQuitar = boton("Quitar");
        // Removes the selected row and refreshes the assigned total. Nothing happens when no row
        // is selected.
        btnQuitar.addActionListener(e -> {
            if (grdCentros.getSelectedRow() >= 0) {
                mgd.removeRow(grdCentros.getSelectedRow());
                calculoTotal();
            }
        });
        txtCentroId.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                if (evt.getOppositeComponent() != null && !txtCentroId.getText().equals("")) {
                    descripcion();
                }
            }
        });
        txtPorcentaje.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                // The percentage and amount fields recompute each other on focus loss, each result
                // rounded to two decimals.
                txtMonto.setValue(OpusMath.redondear(valor(txtPorcentaje) * CentrosCostoUI.this.monto / 100, 2));
            }
        });
        txtMonto.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtPorcentaje.setValue(porcentaje(valor(txtMonto)));
            }
        });
        grdCentros.setName("grdCentros");
        grdCentros.getColumnModel().getColumn(2).setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        grdCentros.getColumnModel().getColumn(3).setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        // A click loads the row into the editor, and Agregar with the same id then replaces that
        // row.
        grdCentros.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                int fila = grdCentros.getSelectedRow();
                if (fila >= 0) {
                    txtCentroId.setText((String) mgd.getValueAt(fila, 0));
                    txtCentroDsc.setText((String) mgd.getValueAt(fila, 1));
                    txtPorcentaje.setValue((Double) mgd.getValueAt(fila, 2));
                    txtMonto.setValue((Double) mgd.getValueAt(fila, 3));
                }
            }
        });
        JScrollPane scroll = new JScrollPane(grdCentros);
        scroll.setPreferredSize(new Dimension(520, 160));
        fila("Monto a imputar", txtTotal, new JLabel("Asignado"), txtAsignado);
        fila("Centro de costo", txtCentroId, txtCentroDsc, btnAyuda);
        fila("Porcentaje", txtPorcentaje, new JLabel("Monto"), txtMonto, btnAgregar, btnQuitar);
        fila(null, scroll);
        calculoTotal();
    }

    public ArrayList<DetalleRenglonCC> getCentros() {
        mostrar();
        // A new list on each call. Without a confirmation it holds the original copies, and it is
        // empty when actuales was null or empty.
        return new ArrayList<DetalleRenglonCC>(devol == null ? copia : devol);
    }

    private static DetalleRenglonCC nuevo(String id, String dsc, double porcentaje, double monto, int numero) {
        DetalleRenglonCC cc = new DetalleRenglonCC();
        cc.setIdCC(id);
        cc.setDescripcionCC(dsc);
        cc.setPorcentajeCC(porcentaje);
        cc.setMontoCC(monto);
        cc.setMontoAImputar(monto);
        cc.setNumeroCC(numero);
        return cc;
    }

    /**
     * Share of monto as a percentage rounded to two decimals; for example, 250 of 1,000 gives
     * 25.00. A zero monto gives 0 instead of a division by zero.
     */
    private double porcentaje(double importe) {
        return monto == 0 ? 0 : OpusMath.redondear(importe * 100 / monto, 2);
    }

    /**
     * Checks the centre id against CEC. On a miss or an error it clears id and description and
     * returns false.
     */
    private boolean descripcion() {
        try {
            String desc = basicController.getDescripcionDeClave("CEC", txtCentroId.getText(), "CEC", "0001");
            if (desc != null) {
                txtCentroDsc.setText(desc);
                return true;
            }
            JOptionPane.showMessageDialog(null, "Centro de costo inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        txtCentroId.setText("");
        txtCentroDsc.setText("");
        return false;
    }

    private void ayuda() {
        try {
            String[] clave = StandardHelp.getSelection(this, true, params, "CEC", 0, 0, "0");
            if (clave != null) {
                txtCentroId.setText(clave[0]);
                txtCentroDsc.setText(clave[1]);
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void agrego() {
        double importe = OpusMath.redondear(valor(txtMonto), 2);
        // An empty id is ignored without a message; descripcion reports an unknown one.
        if (txtCentroId.getText().equals("") || !descripcion()) {
            return;
        }
        if (importe <= 0) {
            JOptionPane.showMessageDialog(null, "El monto debe ser mayor a cero");
            return;
        }
        int fila = -1;
        // Finds an existing row with the same id, so each centre appears at most once.
        for (int i = 0; i < mgd.getRowCount(); i++) {
            if (mgd.getValueAt(i, 0).equals(txtCentroId.getText())) {
                fila = i;
            }
        }
        // The stored percentage is recomputed from the amount, so a typed percentage that
        // disagrees with the amount is not kept.
        Object[] reg = {txtCentroId.getText(), txtCentroDsc.getText(), porcentaje(importe), importe};
        if (fila < 0) {
            mgd.addRow(reg);
        } else {
            for (int c = 0; c < reg.length; c++) {
                mgd.setValueAt(reg[c], fila, c);
            }
        }
        txtCentroId.setText("");
        txtCentroDsc.setText("");
        txtPorcentaje.setValue(0);
        txtMonto.setValue(0);
        calculoTotal();
    }

    /**
     * Sums column 3, rounds to two decimals, shows the result in Asignado and returns it.
     */
    private double calculoTotal() {
        double total = 0;
        for (int i = 0; i < mgd.getRowCount(); i++) {
            total += (Double) mgd.getValueAt(i, 3);
        }
        total = OpusMath.redondear(total, 2);
        txtAsignado.setValue(total);
        return total;
    }

    @Override
    protected void confirmo() {
        // Both sides are rounded to two decimals before the exact comparison. Against 1,000.00,
        // rows of 333.33, 333.33 and 333.34 pass, while three rows of 333.33 (999.99) are
        // rejected.
        if (calculoTotal() != monto) {
            JOptionPane.showMessageDialog(null, "La suma de los montos debe ser igual al monto a imputar");
            return;
        }
        devol = new ArrayList<DetalleRenglonCC>();
        for (int i = 0; i < mgd.getRowCount(); i++) {
            // Rows are numbered from 1 in grid order.
            devol.add(nuevo((String) mgd.getValueAt(i, 0), (String) mgd.getValueAt(i, 1), (Double) mgd.getValueAt(i, 2),
                    (Double) mgd.getValueAt(i, 3), i + 1));
        }
        dispose();
    }
}
