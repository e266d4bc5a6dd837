// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools.zoom;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.lang.tools.GenericJTableModel;
import opus.ui.tools.DialogoOpus;
import opus.ui.tools.table.renderers.TableDoubleRenderer;

// Shows one transaction already loaded with its detail: header, lines and payments.
public class ZoomUI extends DialogoOpus {

    private final JPanel pnlCabezal = new JPanel(new GridBagLayout());
    private int campos = 0;

    public static void instanceZoom(Frame parent, boolean modal, OpusParameters params, TransferenciaCaja transferencia) throws Exception {
        Runnable muestro = () -> new ZoomUI(parent, modal, transferencia).setVisible(true);
        if (SwingUtilities.isEventDispatchThread()) {
            muestro.run();
        } else {
            SwingUtilities.invokeAndWait(muestro);
        }
    }

    private ZoomUI(Frame parent, boolean modal, TransferenciaCaja t) {
        super(parent, modal, "Zoom de transacción");
        btnConfirmar.setVisible(false);
        btnCancelar.setText("Cerrar");
        btnCancelar.setName("btnCerrar");

        String fecha = t.getFecha() != null ? new SimpleDateFormat("dd/MM/yyyy").format(t.getFecha()) : "";
        String hora = t.getHoraCreada().length() >= 6 ? t.getHoraCreada().substring(0, 2) + ":" + t.getHoraCreada().substring(2, 4) + ":" + t.getHoraCreada().substring(4, 6) : t.getHoraCreada();
        campo("Transacción", t.getTransferenciaId(), "txtTransaccion");
        campo("Documento", t.getNroDocumento(), "txtDocumento");
        campo("Fecha", fecha + " " + hora, "txtFecha");
        campo("Sucursal / Caja / Arqueo / TT", t.getSucursalId() + " / " + t.getCajaId() + " / " + t.getArqId() + " / " + t.getTerminalId(), "txtCaja");
        campo("Perfil", t.getPerfilId() + " " + t.getPerfilDsc(), "txtPerfil");
        campo("Cuenta", t.getCuentaId() + " " + t.getCuentaDsc(), "txtCuenta");
        campo("Moneda", t.getMonedaId() + " " + t.getMonedaDsc() + "   T/C " + t.getTipoCambio(), "txtMoneda");
        campo("Importe", t.getMonedaSimb() + " " + new DecimalFormat("#,##0.00").format(t.getImporte()), "txtImporte");
        campo("Concepto", t.getConcepto(), "txtConcepto");
        campo("Anulada", t.getAnulado() ? "Sí" : "No", "txtAnulada");
        pnlCabezal.setOpaque(false);

        Object[][] renglones = new Object[t.getListRenglonesTrans().size()][];
        for (int i = 0; i < renglones.length; i++) {
            TransferenciaDetRenglon r = t.getListRenglonesTrans().get(i);
            renglones[i] = new Object[]{r.getTipoDoc(), r.getNumDocCancela2(), r.getConcepto(), r.getSimboloMoneda(), r.getMontoMonTransf()};
        }
        Object[][] pagos = new Object[t.getListPayMode().size()][];
        for (int i = 0; i < pagos.length; i++) {
            ConstructorMP mp = t.getListPayMode().get(i);
            String numero = !mp.getNroDocumento().isEmpty() ? mp.getNroDocumento() : mp.getVoucher();
            String vence = mp.getFechaVencimiento() != null ? new SimpleDateFormat("dd/MM/yyyy").format(mp.getFechaVencimiento()) : "";
            pagos[i] = new Object[]{mp.getCuentaMPId(), mp.getCuentaMPDsc(), numero, vence, mp.getMonedaDsc(), mp.getMontoMonDoc()};
        }
        JPanel pnlGrillas = new JPanel(new GridLayout(2, 1, 0, 8));
        pnlGrillas.setOpaque(false);
        pnlGrillas.add(grilla("Renglones", "tblRenglones", renglones, new String[]{"Tipo", "Documento", "Concepto", "Mon.", "Importe"}));
        pnlGrillas.add(grilla("Medios de pago", "tblPagos", pagos, new String[]{"Cuenta", "Descripción", "Documento", "Vencimiento", "Mon.", "Importe"}));

        pnlCuerpo.add(pnlCabezal, BorderLayout.PAGE_START);
        pnlCuerpo.add(pnlGrillas, BorderLayout.CENTER);

        setSize(820, 600);
        setLocationRelativeTo(parent);
    }

    private void campo(String titulo, String valor, String nombre) {
        JTextField txt = new JTextField(valor);
        txt.setName(nombre);
        txt.setEditable(false);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = (campos % 2) * 2;
        gbc.gridy = campos / 2;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 2, 2, 6);
        pnlCabezal.add(new JLabel(titulo), gbc);
        gbc.gridx++;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        pnlCabezal.add(txt, gbc);
        campos++;
    }

    private JScrollPane grilla(String titulo, String nombre, Object[][] datos, String[] columnas) {
        Class[] tipos = new Class[columnas.length];
        Arrays.fill(tipos, String.class);
        tipos[columnas.length - 1] = Double.class;
        JTable tabla = new JTable(new GenericJTableModel(datos, columnas, new boolean[columnas.length], tipos));
        tabla.setName(nombre);
        tabla.getColumnModel().getColumn(columnas.length - 1).setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        JScrollPane scroll = new JScrollPane(tabla);
        scroll.setBorder(BorderFactory.createTitledBorder(titulo));
        return scroll;
    }
}
