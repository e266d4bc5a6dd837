/*
 * Collects a list of vouchers for one payment method, each with its amount in the method's
 * currency and the converted amount in the transaction's currency. The rows live only in the table
 * model mgd. Agregar validates and appends a row, Quitar removes the selected row, and both
 * recompute the transaction-currency total. getVouchers shows the dialog and returns the list
 * confirmo rebuilt from the rows, or null when no confirm succeeded.
 */
package caja;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import opus.domain.OpusParameters;
import opus.lang.tools.GenericJTableModel;
import opus.lang.tools.OpusMath;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusText;
import opus.ui.tools.table.renderers.TableDoubleRenderer;

// Several vouchers of a voucher payment method ("13"), each with its amount in the method's and the transaction's currency.
public class VoucherUI extends DialogoCaja {

    /**
     * calculoTotal and confirmo cast columns 2 and 3 to Double, so every row, preloaded or added,
     * must put Double values there.
     */
    private final GenericJTableModel mgd = new GenericJTableModel(null, new String[]{"Serie", "Número", "Monto mon MP", "Monto mon trn."},
            new boolean[]{false, false, false, false}, new Class[]{String.class, String.class, Double.class, Double.class});
    private final JTable grdVouchers = new JTable(mgd);
    private final JOpusText txtSerie = campo(new JOpusText(), "txtSerie", 60);
    private final JOpusText txtNroDoc = campo(new JOpusText(), "txtNroDoc", 140);
    private final JOpusDecimal txtMonto = campo(new JOpusDecimal(), "txtMonto", 110);
    private final JOpusDecimal txtTotal = campo(new JOpusDecimal(), "txtTotal", 110);
    /**
     * The two currency codes and the rate are fixed at construction and feed convierto.
     */
    private final String monedaMP;
    private final String monedaTrn;
    private final double tipoCambio;
    private ArrayList<DatosExtra> devol;

    public VoucherUI(Frame parent, boolean modal, OpusParameters params, String cuentaMPId, String monedaMP, String monedaTrn, ArrayList<DatosExtra> precarga, double tipoCambio) throws Exception {
        super(parent, modal, "Vouchers del medio de pago " + cuentaMPId);
        this.monedaMP = monedaMP;
        this.monedaTrn = monedaTrn;
        this.tipoCambio = tipoCambio;
        JButton btnAgregar = boton("Agregar");
        btnAgregar.addActionListener(e -> agrego());
        JButton btnQuitar = boton("Quitar");
        btnQuitar.addActionListener(e -> {
            // getSelectedRow is -1 with nothing selected, so Quitar then does nothing; the table
            // has no row sorter, so the view row is also the model row.
            if (grdVouchers.getSelectedRow() >= 0) {
                mgd.removeRow(grdVouchers.getSelectedRow());
                calculoTotal();
            }
        });
        grdVouchers.setName("grdVouchers");
        grdVouchers.getColumnModel().getColumn(2).setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        grdVouchers.getColumnModel().getColumn(3).setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        JScrollPane scroll = new JScrollPane(grdVouchers);
        scroll.setPreferredSize(new Dimension(560, 160));
        txtTotal.setEnabled(false);
        // The label names the method's currency because the typed amount is converted only when
        // the row is added.
        fila("Serie / número", txtSerie, txtNroDoc, new JLabel("Monto (mon. " + monedaMP + ")"), txtMonto, btnAgregar);
        fila(null, scroll);
        fila("Total mon. trn.", txtTotal, btnQuitar);
        // Preloaded vouchers keep their stored transaction-currency amounts; they are not
        // converted again with the current rate.
        if (precarga != null) {
            for (DatosExtra de : precarga) {
                mgd.addRow(new Object[]{de.getSerie(), de.getNroDoc(), de.getMontoMonMp(), de.getMontoMonTrn()});
            }
            calculoTotal();
        }
    }

    public ArrayList<DatosExtra> getVouchers() {
        mostrar();
        return devol;
    }

    private void agrego() {
        // The amount passes through OpusMath.redondear with 2 before the check, so the positive
        // test and the value stored in column 2 use the same figure.
        double monto = OpusMath.redondear(valor(txtMonto), 2);
        if (txtNroDoc.getText().trim().equals("") || monto <= 0) {
            JOptionPane.showMessageDialog(null, "Debe ingresar el número y un monto mayor a cero");
            return;
        }
        // A voucher counts as repeated only when both serie and number match an existing row; the
        // same number under another serie is accepted.
        for (int i = 0; i < mgd.getRowCount(); i++) {
            if (mgd.getValueAt(i, 0).equals(txtSerie.getText().trim()) && mgd.getValueAt(i, 1).equals(txtNroDoc.getText().trim())) {
                JOptionPane.showMessageDialog(null, "Voucher ya ingresado");
                return;
            }
        }
        // Column 3 holds the converted amount passed through redondear on its own, so the total is
        // a sum of per-row results, not a conversion of the summed amounts.
        mgd.addRow(new Object[]{txtSerie.getText().trim(), txtNroDoc.getText().trim(), monto, OpusMath.redondear(convierto(monto), 2)});
        txtSerie.setText("");
        txtNroDoc.setText("");
        // Clearing the inputs and refocusing the number field lets the next voucher be typed
        // straight away.
        txtMonto.setValue(0);
        calculoTotal();
        txtNroDoc.requestFocus();
    }

    // MediosPagoUI's rule: same currency, same amount; from pesos, divide by the rate; otherwise multiply.
    private double convierto(double monto) {
        // Worked values with a rate of 40: 400 in "00" gives 10, 10 in another currency gives 400,
        // and equal currencies keep 400.
        if (monedaMP.equals(monedaTrn)) {
            return monto;
        }
        return monedaMP.equals("00") ? monto / tipoCambio : monto * tipoCambio;
    }

    /**
     * Summed again over every row each time, so adds, removals and preloads always leave txtTotal
     * matching the table.
     */
    private void calculoTotal() {
        double total = 0;
        for (int i = 0; i < mgd.getRowCount(); i++) {
            total += (Double) mgd.getValueAt(i, 3);
        }
        txtTotal.setValue(OpusMath.redondear(total, 2));
    }

    @Override
    protected void confirmo() {
        // An empty table keeps the dialog open, so a confirm never returns an empty list.
        if (mgd.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "No hay vouchers ingresados");
            return;
        }
        // A new list is built from the rows in table order on each confirm; the precarga list
        // passed in is only read.
        devol = new ArrayList<DatosExtra>();
        for (int i = 0; i < mgd.getRowCount(); i++) {
            DatosExtra de = new DatosExtra();
            de.setSerie((String) mgd.getValueAt(i, 0));
            de.setNroDoc((String) mgd.getValueAt(i, 1));
            de.setMontoMonMp((Double) mgd.getValueAt(i, 2));
            de.setMontoMonTrn((Double) mgd.getValueAt(i, 3));
            devol.add(de);
        }
        dispose();
    }
}
