/*
 * Lists the payment methods that the cash controller returns for the branch, the cash box and the
 * profile, and hands back the id the user picks. The constructor loads every method into a
 * two-column grid at once. getMP() then calls mostrar() and returns devol, which stays null unless
 * confirmo() stored the id of the selected row. A double-click on a row runs confirmo() directly.
 * The principal flag picks the title and is also passed to PayMethods as its last argument.
 */
package caja;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import opus.domain.OpusParameters;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.PayMethod;
import opus.domain.cash.Perfiles;
import opus.lang.tools.GenericJTableModel;
import opus.ws.persistence.OpusCashController;

// Help of the payment methods of the profile (main side or change side); getMP() gives the chosen id or null.
public class AyudaMediosPagoUI extends DialogoCaja {

    /**
     * Both columns are read-only. Column 0 holds the id that confirmo returns, and column 1 holds
     * the description.
     */
    private final GenericJTableModel mgd = new GenericJTableModel(null, new String[]{"Medio de pago", "Descripción"},
            new boolean[]{false, false}, new Class[]{String.class, String.class});
    private final JTable grdMedios = new JTable(mgd);
    private String devol;

    public AyudaMediosPagoUI(OpusParameters params, Perfiles perfil, InicioCaja inicaja, boolean principal, String monedaTrn) throws Exception {
        super(null, true, principal ? "Medios de pago" : "Medios de pago de vuelto");
        OpusCashController cashController = new OpusCashController(params);
        String cajaId = inicaja.getComportamientosGenerales().getCajaId();
        ArrayList<PayMethod> medios = cashController.PayMethods(inicaja.getComportamientosGenerales().getSucursalId(),
                perfil.getPerfilId(), cajaId, cajaId, false, principal);
        for (PayMethod pm : medios) {
            mgd.addRow(new Object[]{pm.getId(), pm.getDescription()});
        }
        grdMedios.setName("grdMedios");
        grdMedios.getColumnModel().getColumn(0).setMaxWidth(120);
        grdMedios.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    confirmo();
                }
            }
        });
        JScrollPane scroll = new JScrollPane(grdMedios);
        scroll.setPreferredSize(new Dimension(460, 220));
        fila(null, scroll);
    }

    public String getMP() {
        mostrar();
        return devol;
    }

    @Override
    protected void confirmo() {
        int fila = grdMedios.getSelectedRow();
        // With no row selected, the warning leaves the dialog open and devol unchanged.
        if (fila < 0) {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un medio de pago");
        } else {
            // The grid was filled from getId(), so column 0 is read back as a String.
            devol = (String) mgd.getValueAt(fila, 0);
            dispose();
        }
    }
}
