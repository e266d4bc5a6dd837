/*
 * Queries the pending cancellations for a date range and an account range, and lists one table row
 * per detail line of each returned transfer. The constructor builds the screen, then creates the
 * controllers and fills the widest default ranges. Buscar validates the ranges and packs them into
 * a Rangos request. It runs that request through ProcesandoUI with the cash controller, keeps the
 * result in pendientes and reloads the table from it. The account fields fetch their "MAE"
 * descriptions either through a help dialog or when focus leaves them.
 */
package obvotor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import caja.PantallaCaja;

import opus.domain.OpusParameters;
import opus.domain.cash.CancelacionesPendientes;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;

import utiles.DateUtils;

// Consulta de cancelaciones pendientes: ranges, then ProcesandoUI, then one row per document line.
public class ObvoTorUI extends PantallaCaja {

    private OpusBasicController basicController;
    private OpusCashController cashController;
    /**
     * The last search result, possibly null; cargarGrilla reads only this field, so it must be set
     * before the table is reloaded.
     */
    private CancelacionesPendientes pendientes;

    /**
     * columns, columnType and canEdit are index-aligned; column 6, Importe, is the only Double and
     * gets the numeric renderer.
     */
    private final String[] columns = {"TransId", "Fecha", "Cuenta", "Descripción", "TDoc", "NroDoc", "Importe"};
    private final Class[] columnType = {String.class, String.class, String.class, String.class, String.class, String.class, Double.class};
    private final boolean[] canEdit = {false, false, false, false, false, false, false};
    private GenericJTableModel mgd;

    private JOpusCalendar txtFecIni;
    private JOpusCalendar txtFecFin;
    private JOpusInteger txtCuentaIni;
    private JOpusText txtCuentaIniDsc;
    private JOpusInteger txtCuentaFin;
    private JOpusText txtCuentaFinDsc;
    private JTable tblPendientes;

    public ObvoTorUI(OpusParameters params) throws Throwable {
        super(params, "Cancelaciones pendientes");
        // initComponents must run first because initComponents2 writes the defaults into the
        // fields it creates.
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Throwable {
        basicController = new OpusBasicController(params);
        cashController = new OpusCashController(params);
        // The defaults span 01/01/1980 to 31/12/2079 and accounts 00000000 to 99999999, so a first
        // Buscar covers everything; the strings must stay in ddMMyyyy form for DateUtils.
        txtFecIni.setDate(DateUtils.convertStringToDate("01011980"));
        txtFecFin.setDate(DateUtils.convertStringToDate("31122079"));
        txtCuentaIni.setText("00000000");
        txtCuentaFin.setText("99999999");
        // Runs after pack in initComponents, so the screen is centred at its final size.
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        JPanel campos = new JPanel(new GridBagLayout());
        campos.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));
        txtFecIni = new JOpusCalendar();
        txtFecIni.setName("txtFecIni");
        txtFecIni.setPreferredSize(new Dimension(150, 25));
        txtFecFin = new JOpusCalendar();
        txtFecFin.setName("txtFecFin");
        txtFecFin.setPreferredSize(new Dimension(150, 25));
        txtCuentaIni = cuenta("txtCuentaIni");
        txtCuentaIniDsc = descripcion();
        txtCuentaFin = cuenta("txtCuentaFin");
        txtCuentaFinDsc = descripcion();
        fila(campos, 0, "Fecha Inicial", txtFecIni, "Fecha Final", txtFecFin);
        fila(campos, 1, "Cuenta Inicial", rango(txtCuentaIni, txtCuentaIniDsc), "Cuenta Final", rango(txtCuentaFin, txtCuentaFinDsc));
        // Buscar sits in grid column 4 and spans both rows of fields.
        JButton btnBuscar = boton("Buscar", 110, this::buscar);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.gridheight = 2;
        gbc.insets = new Insets(2, 10, 2, 2);
        campos.add(btnBuscar, gbc);
        cuerpo.add(campos, BorderLayout.PAGE_START);

        mgd = new GenericJTableModel(null, columns, canEdit, columnType);
        tblPendientes = new JTable(mgd);
        tblPendientes.setName("tblPendientes");
        // Clicking a header sorts only the view; the model rows stay in the order cargarGrilla
        // added them.
        tblPendientes.setAutoCreateRowSorter(true);
        tblPendientes.getColumnModel().getColumn(6).setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        JScrollPane scroll = new JScrollPane(tblPendientes);
        scroll.setPreferredSize(new Dimension(840, 300));
        scroll.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        cuerpo.add(scroll, BorderLayout.CENTER);
        pack();
    }

    private JOpusInteger cuenta(String nombre) {
        JOpusInteger txt = new JOpusInteger();
        txt.setName(nombre);
        // Eight characters fits the 00000000 to 99999999 default keys.
        txt.setMaxCharacters(8);
        txt.setPreferredSize(new Dimension(80, 25));
        return txt;
    }

    private JOpusText descripcion() {
        JOpusText txt = new JOpusText();
        txt.setEnabled(false);
        // Disabled so it is display-only; black disabled text keeps it as readable as an editable
        // field.
        txt.setDisabledTextColor(Color.black);
        txt.setPreferredSize(new Dimension(170, 25));
        return txt;
    }

    private JPanel rango(JOpusInteger txtClave, JOpusText txtDesc) {
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 0));
        pnl.add(txtClave);
        pnl.add(txtDesc);
        JButton ayuda = new JButton("...");
        // Not focusable, so clicking the help button does not take focus from the key field and
        // does not fire its focus-lost lookup.
        ayuda.setFocusable(false);
        ayuda.setPreferredSize(new Dimension(30, 25));
        ayuda.addActionListener(e -> {
            try {
                // The help returns the chosen key at index 0 and its description at index 1, or
                // null when nothing is chosen, which leaves both fields as they were.
                String[] clave = StandardHelp.getSelection(this, true, params, "MAE", 0, 0);
                if (clave != null) {
                    txtClave.setText(clave[0]);
                    txtDesc.setText(clave[1]);
                }
            } catch (Throwable ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        });
        pnl.add(ayuda);
        txtClave.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                // The lookup runs only when focus moves to another known component and the key is
                // not empty; a null description clears the description field.
                if (evt.getOppositeComponent() != null && !txtClave.getText().equals("")) {
                    try {
                        // basicController is created in initComponents2, after this listener is
                        // attached, but it is read only when the event fires.
                        String desc = basicController.getDescripcionDeClave("MAE", txtClave.getText(), "MAE", "0001");
                        txtDesc.setText(desc != null ? desc : "");
                    } catch (Throwable ex) {
                        OpusErrorTraceDialog.showErrorDialog(ex);
                    }
                }
            }
        });
        return pnl;
    }

    /**
     * Lays one grid row y of two label and field pairs in columns 0 to 3.
     */
    private void fila(JPanel panel, int y, String texto1, JComponent comp1, String texto2, JComponent comp2) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = y;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.gridx = 0;
        panel.add(new JLabel(texto1), gbc);
        gbc.gridx = 1;
        panel.add(comp1, gbc);
        gbc.gridx = 2;
        panel.add(new JLabel(texto2), gbc);
        gbc.gridx = 3;
        panel.add(comp2, gbc);
    }

    private boolean valida() {
        if (txtFecIni.getDate() == null || txtFecFin.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Debe ingresar las fechas", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Equal dates pass, since after is false for the same instant.
        if (txtFecIni.getDate().after(txtFecFin.getDate())) {
            JOptionPane.showMessageDialog(null, "Fecha final no puede ser anterior a Fecha inicial", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Accounts are compared as text, which matches numeric order when both keys have the same
        // number of digits, as the eight-digit defaults do.
        if (txtCuentaIni.getText().compareTo(txtCuentaFin.getText()) > 0) {
            JOptionPane.showMessageDialog(null, "Cuenta final no puede ser anterior a Cuenta inicial", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    private void buscar() {
        if (!valida()) {
            return;
        }
        try {
            // The request combines the principal date and account ranges with two flags set to
            // true on its movements and special parts.
            Rangos rangos = new Rangos();
            RangoPrincipal principales = new RangoPrincipal();
            principales.setFechaInicial(txtFecIni.getDate());
            principales.setFechaFinal(txtFecFin.getDate());
            principales.setCuentaInicial(txtCuentaIni.getText());
            principales.setCuentaFinal(txtCuentaFin.getText());
            RangoMovimientos movimientos = new RangoMovimientos();
            movimientos.setDetalleMovimientos(true);
            RangoEspecial especiales = new RangoEspecial();
            especiales.setDetPendientesProcesar(true);
            rangos.setPrincipales(principales);
            rangos.setMovimientos(movimientos);
            rangos.setEspecial(especiales);

            // The result may be null; cargarGrilla runs either way, so a null result empties the
            // table.
            pendientes = new ProcesandoUI(this, true, cashController, rangos).llamador();
            cargarGrilla();
            // The message appears only for a non-null result with no lines, so a null result
            // clears the table without a message.
            if (pendientes != null && mgd.getRowCount() == 0) {
                JOptionPane.showMessageDialog(this, "No hay datos para mostrar", "INFO!!", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cargarGrilla() {
        // Rows are cleared before the null check, so the previous search never lingers.
        mgd.setRowCount(0);
        if (pendientes == null) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        ArrayList<TransferenciaCaja> lista = pendientes.getListTransfCaja();
        for (TransferenciaCaja trn : lista) {
            String fecha = trn.getFecha() != null ? sdf.format(trn.getFecha()) : "";
            // A transfer with no lines adds no row; one with three lines adds three rows that
            // repeat its id and date.
            for (TransferenciaDetRenglon ren : trn.getListRenglonesTrans()) {
                // A line whose account id is "" falls back to the transfer's account and
                // description; for example, such a line under transfer account 100 shows 100.
                String cta = ren.getCuentaId().equals("") ? trn.getCuentaId() : ren.getCuentaId();
                String dsc = ren.getCuentaId().equals("") ? trn.getCuentaDsc() : ren.getCuentaDsc();
                mgd.addRow(new Object[]{trn.getTransferenciaId(), fecha, cta, dsc, ren.getTipoDocCancela(), ren.getNumDocCancela2(), ren.getMontoMonTransf()});
            }
        }
    }
}
