/*
 * Lists the legajos recorded for one account as a read-only table of code, date and description.
 * The rows come from OpusBasicController.getLegajos. All the work happens in the constructor;
 * confirm is hidden and cancel is relabelled Cerrar, so closing is the only action.
 */
package legajos;

import java.awt.Dimension;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import caja.DialogoCaja;
import opus.domain.OpusParameters;
import opus.domain.helps.RegistroAyuda;
import opus.lang.tools.GenericJTableModel;
import opus.ui.tools.table.renderers.TableDateRenderer;
import opus.ws.persistence.OpusBasicController;
import utiles.DateUtils;

// The client's files (legajos) of an account; it shows itself.
public class LegajosClientes extends DialogoCaja {

    public LegajosClientes(OpusParameters params, String cuentaId) throws Exception {
        super(null, true, "Legajos del cliente " + cuentaId);
        // A null or blank account is rejected before any lookup; the dialog is disposed and the
        // constructor returns without reaching mostrar.
        if (cuentaId == null || cuentaId.trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar una cuenta");
            dispose();
            return;
        }
        GenericJTableModel mgd = new GenericJTableModel(null, new String[]{"Código", "Fecha", "Descripción"},
                new boolean[]{false, false, false}, new Class[]{String.class, Date.class, String.class});
        for (RegistroAyuda reg : new OpusBasicController(params).getLegajos(cuentaId).getRegistros()) {
            // dato1 holds the date as ddMMyyyy text; an empty string becomes a null cell, and text
            // DateUtils cannot parse throws ParseException out of the constructor.
            mgd.addRow(new Object[]{reg.getClave(), reg.getDato1().equals("") ? null : DateUtils.convertStringToDate(reg.getDato1()), reg.getDescripcion()});
        }
        JTable grdLegajos = new JTable(mgd);
        grdLegajos.setName("grdLegajos");
        grdLegajos.getColumnModel().getColumn(0).setMaxWidth(70);
        // Equal min and max widths pin the date column at 90 pixels.
        grdLegajos.getColumnModel().getColumn(1).setMinWidth(90);
        grdLegajos.getColumnModel().getColumn(1).setMaxWidth(90);
        grdLegajos.getColumnModel().getColumn(1).setCellRenderer(new TableDateRenderer());
        JScrollPane scroll = new JScrollPane(grdLegajos);
        scroll.setPreferredSize(new Dimension(600, 220));
        fila(null, scroll);
        btnConfirmar.setVisible(false);
        btnCancelar.setText("Cerrar");
        mostrar();
    }

    @Override
    protected void confirmo() {
    }
}
