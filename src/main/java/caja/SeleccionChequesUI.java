/*
 * Lists as checkable rows the portfolio cheques the cash controller returns for a currency,
 * leaving out any whose serie and number match one in yaElegidos. Each row carries its CheckData
 * in a model column the table does not show. Confirm collects those objects from the checked rows.
 */
package caja;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import opus.domain.OpusParameters;
import opus.domain.cash.CheckData;
import opus.lang.tools.GenericJTableModel;
import opus.ui.tools.table.renderers.TableDateRenderer;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ws.persistence.OpusCashController;

// Cheques held in portfolio in the transaction's currency (so the amount in that currency is the cheque's), less the ones already chosen;
// getCheques() gives the marked ones, null when cancelled.
public class SeleccionChequesUI extends DialogoCaja {

    /**
     * Column 0, the check box, is the only editable one; column 7 holds the CheckData and is
     * hidden below.
     */
    private final GenericJTableModel mgd = new GenericJTableModel(null,
            new String[]{"", "Serie", "Número", "Banco", "Cartera", "Vencimiento", "Monto", ""},
            new boolean[]{true, false, false, false, false, false, false, false},
            new Class[]{Boolean.class, String.class, String.class, String.class, String.class, Date.class, Double.class, Object.class});
    private final JTable grdCheques = new JTable(mgd);
    /**
     * Null until at least one cheque is confirmed, so cancelling returns null.
     */
    private ArrayList<CheckData> devol;

    public SeleccionChequesUI(Frame parent, boolean modal, OpusParameters params, String monedaTrn, ArrayList<CheckData> yaElegidos) throws Exception {
        super(parent, modal, "Selección de cheques en cartera");
        OpusCashController cashController = new OpusCashController(params);
        for (CheckData ch : cashController.getChequesCartera(monedaTrn)) {
            boolean elegido = false;
            for (CheckData ya : yaElegidos) {
                // A cheque matches an already chosen one only when both serie and number are
                // equal.
                elegido = elegido || (ya.getSerie().equals(ch.getSerie()) && ya.getNumber().equals(ch.getNumber()));
            }
            if (!elegido) {
                ch.setMontoMonTr(ch.getMonto());
                mgd.addRow(new Object[]{false, ch.getSerie(), ch.getNumber(), ch.getBankId(), ch.getCarteraId(), ch.getFechaVto(), ch.getMonto(), ch});
            }
        }
        grdCheques.setName("grdCheques");
        grdCheques.getColumnModel().getColumn(0).setMaxWidth(30);
        grdCheques.getColumnModel().getColumn(5).setCellRenderer(new TableDateRenderer());
        grdCheques.getColumnModel().getColumn(6).setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        // Removed from the view's column model only, so the table model still holds the object for
        // confirmo.
        grdCheques.removeColumn(grdCheques.getColumnModel().getColumn(7));
        JScrollPane scroll = new JScrollPane(grdCheques);
        scroll.setPreferredSize(new Dimension(620, 220));
        fila(null, scroll);
    }

    public ArrayList<CheckData> getCheques() {
        mostrar();
        return devol;
    }

    @Override
    protected void confirmo() {
        // Ends an edit still in progress, so a box ticked just before Confirmar is counted.
        if (grdCheques.isEditing()) {
            grdCheques.getCellEditor().stopCellEditing();
        }
        ArrayList<CheckData> marcados = new ArrayList<CheckData>();
        for (int i = 0; i < mgd.getRowCount(); i++) {
            if ((Boolean) mgd.getValueAt(i, 0)) {
                marcados.add((CheckData) mgd.getValueAt(i, 7));
            }
        }
        // With nothing checked the dialog stays open.
        if (marcados.isEmpty()) {
            JOptionPane.showMessageDialog(null, "No hay cheques marcados");
            return;
        }
        devol = marcados;
        dispose();
    }
}
