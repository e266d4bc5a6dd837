/*
 * Shows a modal dialog in which the user picks pending documents of one account and returns them
 * as cancellation lines. The constructor stores the caller's context and builds the widgets.
 * initComponents2 then creates the server controllers, applies visibility rules and loads defaults
 * from the selected profile. Buscar runs cargoTC and then buscar, which validates through
 * controlBuscar, queries the cash controller and fills the grid through cargoGrilla, skipping
 * documents already in recibidos. Checkbox edits go through TableCheckListener, which caps amounts
 * and recalculates totals. confirmo turns the checked rows into either DetalleModoPago or
 * TransferenciaDetRenglon lists, which the caller reads through getRenglones or getCancelaciones
 * once the modal dialog closes.
 */
package caja;

import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.JTextComponent;

import legajos.LegajosClientes;

import opus.domain.OpusParameters;
import opus.domain.accounting.RegistroContable;
import opus.domain.accounting.RegistrosContables;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.DetalleModoPago;
import opus.domain.cash.DetalleRenglonCC;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TiposCambio;
import opus.domain.cash.TransferenciaCajas;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.cash.compPerfiles.CompCuerpoPerf;
import opus.domain.cash.compPerfiles.CompMonTCPerf;
import opus.lang.tools.GenericJTableModel;
import opus.lang.tools.OpusMath;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.AlertaLegajos;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.table.renderers.TableCheckRenderer;
import opus.ui.tools.table.renderers.TableDateRenderer;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusAccountingController;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;

import utiles.DateUtils;

/**
 * Undecorated dialog whose grid model mgd, search result registros and output lists devol and
 * devol2 are shared by all handlers; column indices 4, 5, 8, 9 and 11 are hard-coded throughout,
 * so the columns array order must not change.
 */
public class SelMovCtaUI extends JDialog {

    /**
     * Connection parameters; also used to pick the "SPLF" behaviour, which shows cost-center
     * fields, the socios button and suffixes to search and confirm keys.
     */
    private OpusParameters params;
    /**
     * The three controllers are created in initComponents2, so they stay null while initComponents
     * runs and any method that calls them must run after it.
     */
    private OpusBasicController basicController;
    private OpusCashController cashController;
    private OpusAccountingController accController;

    /**
     * Result of the latest search; cargoGrilla reads it and each grid row keeps a reference to one
     * of its RegistroContable items in column 11.
     */
    private RegistrosContables registros;
    private Perfiles perfilSeleccionado;
    private InicioCaja inicaja;
    /**
     * Output for getRenglones; it stays null if the dialog closes without a successful confirm,
     * and confirmo leaves it empty when the profile's desde is "M".
     */
    private ArrayList<TransferenciaDetRenglon> devol;
    /**
     * Output for getCancelaciones; filled only on the desde "M" path of confirmo, otherwise left
     * empty after a confirm or null without one.
     */
    private ArrayList<DetalleModoPago> devol2;
    /**
     * Lines the caller already holds; controloIngresado walks it for every search row, so it must
     * be non-null, while an empty list hides nothing.
     */
    private ArrayList<TransferenciaDetRenglon> recibidos;
    /**
     * Rate handed in by the caller; cargoTC copies it to tipoCambioFinal only when the profile's
     * rate mode is "T".
     */
    private double tipoCambio;
    /**
     * Rate sent to the server at confirm time; cargoTC recomputes it on every Buscar and sets it
     * to 0 when a rate lookup fails.
     */
    private double tipoCambioFinal;
    /**
     * Currency of the caller's header; controlCuenta rejects accounts in another currency when the
     * profile asks for it, and confirmo passes it on to the server.
     */
    private String lamoneda;
    /**
     * Initial value for txtMontoACancelar; 0 means no cap on the selected total, as the label next
     * to that field states.
     */
    private double montoACancelar;

    /**
     * Sorts the grid view, so view row numbers differ from model row numbers and every handler
     * converts with convertRowIndexToModel before touching mgd.
     */
    private TableRowSorter<TableModel> sorter;
    /**
     * Cached from the cash-start settings; decides which of the two cost-center id fields is
     * shown, read and filled.
     */
    private boolean alfanumerico;


    /**
     * Single table model for the grid; it is built in the constructor before initComponents
     * because jTable1.setModel(mgd) runs there.
     */
    private final GenericJTableModel mgd;
    /**
     * Twelve columns; the last one holds the RegistroContable itself and is hidden from the view
     * by setProperties while staying in the model.
     */
    private String[] columns = {"TDoc ", "NroDoc", "Fecha", "Vencimiento", "Sg",
            "Conciliado", "% Dto.", "Monto Dto.", "A pagar", "M", "Descripción", ""};
    /**
     * Column classes must match what cargoGrilla puts in each slot, because calculoTotales and the
     * listener cast column 5 and 8 to Double, 9 to Boolean and 4 to String.
     */
    private Class[] columnType = {String.class, String.class, Date.class, Date.class, String.class,
            Double.class, Double.class,
            Double.class, Double.class, Boolean.class, String.class, Object.class};
    /**
     * Only column 9, the check box, is editable in the grid; the amount to pay in column 8 changes
     * only through btnModificar and TableCheckListener.
     */
    private final boolean[] canEdit = new boolean []
    {false, false, false, false, false, false, false, false, false, true, false, false};

    /**
     * Null when the model is built, and reset to null by cargoGrilla before each reload; rows are
     * then added one by one with addRow.
     */
    private Object[][] objes;

    /**
     * Construction order matters: fields first, then mgd, then the widget tree, then controllers
     * and defaults, since cargoDefectos needs both the widgets and basicController; lookup
     * failures propagate as Exception to the caller.
     */
    public SelMovCtaUI(Frame parent, boolean modal, OpusParameters params,
            Perfiles perfilSeleccionado, InicioCaja inicaja, ArrayList<TransferenciaDetRenglon> recibidos,
            double tipoCambio, String lamoneda, double montoACancelar) throws Exception {
        super(parent, modal);
        this.params = params;
        this.perfilSeleccionado = perfilSeleccionado;
        this.inicaja = inicaja;
        this.recibidos = recibidos;
        this.tipoCambio = tipoCambio;
        this.lamoneda = lamoneda;
        this.montoACancelar = montoACancelar;
        // Must precede initComponents, which binds jTable1 to mgd and would otherwise receive
        // null.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * Shows the dialog and returns devol; with a modal dialog setVisible blocks until dispose, so
     * the caller gets null after cancel or the confirmed lines after Confirmar.
     */
    public ArrayList<TransferenciaDetRenglon> getRenglones() {
        setVisible(true);
        return devol;
    }

    /**
     * Same blocking pattern as getRenglones but returns devol2; each call shows the dialog again,
     * so a caller should use only one of the two getters.
     */
    public ArrayList<DetalleModoPago> getCancelaciones() {
        setVisible(true);
        return devol2;
    }

    /**
     * Second setup stage that runs after the widgets exist; it wires dragging on the title panel,
     * centres the dialog, creates the controllers and then applies settings and defaults in that
     * order.
     */
    private void initComponents2() throws Exception {
        // The dialog is undecorated, so the title panel gets the same MoveMouseListener for both
        // button and motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        // A null reference centres the dialog on the screen.
        setLocationRelativeTo(null);

        basicController = new OpusBasicController(params);
        cashController = new OpusCashController(params);
        accController = new OpusAccountingController(params);

        // seteoComponentes reads only local settings, while cargoDefectos calls basicController,
        // so the controllers above must already exist.
        seteoComponentes();
        cargoDefectos();

    }

    private void seteoComponentes() {
        // Read once here; later toggling of the setting in inicaja does not affect this dialog.
        alfanumerico = inicaja.getComportamientosGenerales().getAlfanumerico();

        // Under "SPLF" the cost-center row is shown, but only the id field matching alfanumerico;
        // elsewhere the whole row is hidden and its values stay empty.
        if (params.getShortName().equals("SPLF")) {
            lblCec.setVisible(true);
            txtCentroCostoDsc.setVisible(true);
            txtCentroCostoIdAlfa.setVisible(true);
            txtCentroCostoIdNum.setVisible(true);
            btnAyuCentroCosto.setVisible(true);
            if (alfanumerico) {
                txtCentroCostoIdNum.setVisible(false);
            } else {
                txtCentroCostoIdAlfa.setVisible(false);
            }
        } else {
            lblCec.setVisible(false);
            txtCentroCostoDsc.setVisible(false);
            txtCentroCostoIdAlfa.setVisible(false);
            txtCentroCostoIdNum.setVisible(false);
            btnAyuCentroCosto.setVisible(false);
        }

        ((JTextFieldDateEditor) txtFechaInicial.getDateEditor()).setDisabledTextColor(Color.BLACK);
        ((JTextFieldDateEditor) txtFechaFinal.getDateEditor()).setDisabledTextColor(Color.BLACK);

        // Registered before any rows load, so every later write to column 9, from the grid or from
        // btnModificar, runs TableCheckListener.
        mgd.addTableModelListener(new TableCheckListener());

        // The socios selection button exists only under the same "SPLF" condition as the
        // cost-center row.
        if (params.getShortName().equals("SPLF")) {
            btnAyudaSocios.setVisible(true);
        } else {
            btnAyudaSocios.setVisible(false);
        }

        // toggleSortOrder(3) sorts by the Vencimiento column ascending, which also sets the order
        // confirmo uses when it collects checked rows.
        sorter = new TableRowSorter<>(mgd);
        jTable1.setRowSorter(sorter);
        jTable1.getRowSorter().toggleSortOrder(3);
    }

    /**
     * Copies account, document type and number from the profile body and fills descriptions only
     * when the lookup finds one, without the warning that descripcion shows. The dates are not set
     * here, so they stay empty until an account change runs cargoFechas, and controlBuscar rejects
     * a search without them.
     */
    private void cargoDefectos() throws Exception {
        txtCuentaId.setText(perfilSeleccionado.getCompCuerpoPerf().getCuentaId());
        String descta = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0001");
        if (descta != null) {
            txtCuentaDsc.setText(descta);
        }

        txtTipoDocId.setText(perfilSeleccionado.getCompCuerpoPerf().getTipoDocumento());
        String destd = basicController.getDescripcionDeClave("CTO", txtTipoDocId.getText(), "CTO", "0021");
        if (destd != null) {
            txtTipoDocDsc.setText(destd);
        }

        txtNroDoc.setText(perfilSeleccionado.getCompCuerpoPerf().getNumeroDocumento());
        // The document number is editable only when the profile asks for it; otherwise the
        // profile's number is used as is.
        txtNroDoc.setEnabled(perfilSeleccionado.getCompCuerpoPerf().getPideNumDoc());

        // Fills the currency fields from the account, which cargoTC later reads to pick the
        // exchange rate.
        cargoMoneda();

        // Seeds the cap shown on screen; calculoTotales and the listener read the field rather
        // than the montoACancelar field.
        txtMontoACancelar.setValue(montoACancelar);
    }

    /**
     * Builds the widget tree: the title bar at the top, the criteria, editor and grid panels in
     * the centre, and Confirmar and Cancelar at the bottom. Every widget field is created here, so
     * code that touches them must run after this method.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        btnConfirmar = new JButton();
        btnCancelar1 = new JButton();
        pnlTitulo = new JPanel();
        jPanel2 = new JPanel();
        jButton6 = new JButton();
        jImagePanel2 = new JImagePanel();
        jPanel3 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        jImagePanel1 = new JImagePanel();
        jPanel4 = new JPanel();
        jPanel6 = new JPanel();
        jLabel13 = new JLabel();
        txtTotal = new JOpusDecimal();
        jLabel14 = new JLabel();
        txtSeleccionado = new JOpusDecimal();
        jLabel15 = new JLabel();
        txtPendiente = new JOpusDecimal();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        txtFaltanteACancelar = new JOpusDecimal();
        jPanel7 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jPanel5 = new JPanel();
        jPanel8 = new JPanel();
        jLabel11 = new JLabel();
        txtConciliado = new JOpusDecimal();
        jLabel12 = new JLabel();
        txtApagar = new JOpusDecimal();
        btnModificar = new JButton();
        jPanel9 = new JPanel();
        jPanel10 = new JPanel();
        jLabel8 = new JLabel();
        txtFechaInicial = new JOpusCalendar();
        jLabel9 = new JLabel();
        txtFechaFinal = new JOpusCalendar();
        lblCec = new JLabel();
        txtCentroCostoIdNum = new JOpusInteger();
        txtCentroCostoIdAlfa = new JOpusText();
        txtCentroCostoDsc = new JOpusText();
        btnAyuCentroCosto = new JButton();
        btnBuscar = new JButton();
        jPanel11 = new JPanel();
        jLabel1 = new JLabel();
        txtCuentaId = new JOpusAccount();
        txtCuentaDsc = new JOpusText();
        btnAyuCuenta = new JButton();
        btnAyuda2 = new JButton();
        btnLegajos = new JButton();
        jLabel27 = new JLabel();
        txtTipoDocId = new JOpusInteger();
        txtTipoDocDsc = new JOpusText();
        btnAyuTipoDoc = new JButton();
        jLabel2 = new JLabel();
        txtNroDoc = new JOpusInteger();
        jLabel10 = new JLabel();
        txtMonedaId = new JOpusInteger();
        txtMonedaDsc = new JOpusText();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        txtMontoACancelar = new JOpusDecimal();
        jLabel5 = new JLabel();
        btnAyudaSocios = new JButton();

        // Closing only disposes the dialog, which leaves devol and devol2 as they were and lets
        // the blocked getter return.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(1000, 580));
        setUndecorated(true);

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.setMinimumSize(new java.awt.Dimension(1000, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(1000, 50));
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        // Confirmar goes through confirmo, which disposes only after a successful build of the
        // output lists.
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        jPanel1.add(btnConfirmar);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        jPanel1.add(btnCancelar1);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(1000, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(1000, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new java.awt.Dimension(90, 28));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        // The X button in the custom title bar stands in for the window close button that
        // setUndecorated removed.
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton6);

        pnlTitulo.add(jPanel2, java.awt.BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new java.awt.Dimension(30, 28));

        final javax.swing.GroupLayout jImagePanel2Layout = new javax.swing.GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(
            jImagePanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(
            jImagePanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel2, java.awt.BorderLayout.LINE_START);

        jPanel3.setOpaque(false);
        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24));
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22));
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel3.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24));
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("                    Selección múltiple de facturas");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(1000, 500));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(1000, 500));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(998, 250));
        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel6.setMinimumSize(new java.awt.Dimension(998, 60));
        jPanel6.setPreferredSize(new java.awt.Dimension(998, 60));
        jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 12));

        jLabel13.setText("Monto total");
        jPanel6.add(jLabel13);

        // The total fields are disabled so they are read-only, with black disabled text so they
        // stay readable; only calculoTotales writes them.
        txtTotal.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTotal.setEnabled(false);
        txtTotal.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtTotal.setMaxCharacters(10);
        txtTotal.setMaxDecim(2);
        txtTotal.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel6.add(txtTotal);

        jLabel14.setText("Monto seleccionado");
        jPanel6.add(jLabel14);

        txtSeleccionado.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtSeleccionado.setEnabled(false);
        txtSeleccionado.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtSeleccionado.setMaxCharacters(10);
        txtSeleccionado.setMaxDecim(2);
        txtSeleccionado.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel6.add(txtSeleccionado);

        jLabel15.setText("Monto pendiente");
        jPanel6.add(jLabel15);

        txtPendiente.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtPendiente.setEnabled(false);
        txtPendiente.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtPendiente.setMaxCharacters(10);
        txtPendiente.setMaxDecim(2);
        txtPendiente.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel6.add(txtPendiente);

        jLabel16.setPreferredSize(new java.awt.Dimension(180, 20));
        jPanel6.add(jLabel16);

        jLabel17.setText("Faltante a cancelar");
        jPanel6.add(jLabel17);

        txtFaltanteACancelar.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtFaltanteACancelar.setEnabled(false);
        txtFaltanteACancelar.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtFaltanteACancelar.setMaxCharacters(10);
        txtFaltanteACancelar.setMaxDecim(2);
        txtFaltanteACancelar.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel6.add(txtFaltanteACancelar);

        jPanel4.add(jPanel6, java.awt.BorderLayout.PAGE_END);

        jPanel7.setMinimumSize(new java.awt.Dimension(998, 190));

        // Both the mouse and the up/down key listeners call elclick, which copies the selected row
        // into the editor fields below the grid.
        jTable1.setModel(mgd);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });
        jTable1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTable1KeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(jTable1);

        final javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 998, Short.MAX_VALUE)
            .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 978, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 190, Short.MAX_VALUE)
            .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 171, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        jPanel4.add(jPanel7, java.awt.BorderLayout.CENTER);

        jImagePanel1.add(jPanel4, java.awt.BorderLayout.PAGE_END);

        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel8.setMinimumSize(new java.awt.Dimension(998, 60));
        jPanel8.setPreferredSize(new java.awt.Dimension(998, 60));
        jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 15));

        jLabel11.setText("Monto conciliado");
        jPanel8.add(jLabel11);

        txtConciliado.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtConciliado.setEnabled(false);
        txtConciliado.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtConciliado.setMaxCharacters(10);
        txtConciliado.setMaxDecim(2);
        txtConciliado.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel8.add(txtConciliado);

        jLabel12.setText("Monto a pagar");
        jPanel8.add(jLabel12);

        txtApagar.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtApagar.setEnabled(false);
        txtApagar.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtApagar.setMaxCharacters(10);
        txtApagar.setMaxDecim(2);
        txtApagar.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel8.add(txtApagar);

        // Stays disabled until elclick runs, so Modificar cannot act before a row has been picked.
        btnModificar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/confirmarVerde.png")));
        btnModificar.setEnabled(false);
        btnModificar.setPreferredSize(new java.awt.Dimension(25, 25));
        btnModificar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnModificarActionPerformed(evt);
            }
        });
        jPanel8.add(btnModificar);

        jPanel5.add(jPanel8, java.awt.BorderLayout.PAGE_END);

        jPanel9.setLayout(new java.awt.BorderLayout());

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Búsqueda de documentos de la cuenta seleccionada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        jPanel10.setMinimumSize(new java.awt.Dimension(998, 60));
        jPanel10.setPreferredSize(new java.awt.Dimension(998, 60));
        jPanel10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 5));

        jLabel8.setText("Fecha inicial");
        jPanel10.add(jLabel8);

        txtFechaInicial.setMinimumSize(new java.awt.Dimension(120, 25));
        txtFechaInicial.setPreferredSize(new java.awt.Dimension(120, 25));
        jPanel10.add(txtFechaInicial);

        jLabel9.setText("Fecha final");
        jPanel10.add(jLabel9);

        txtFechaFinal.setMinimumSize(new java.awt.Dimension(120, 25));
        txtFechaFinal.setPreferredSize(new java.awt.Dimension(120, 25));
        jPanel10.add(txtFechaFinal);

        lblCec.setText("Centro de costo");
        jPanel10.add(lblCec);

        // The two cost-center id fields hold at most three characters; "000" and empty are both
        // treated as no filter in buscar and confirmo.
        txtCentroCostoIdNum.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCentroCostoIdNum.setMaxCharacters(3);
        txtCentroCostoIdNum.setPreferredSize(new java.awt.Dimension(50, 25));
        txtCentroCostoIdNum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCentroCostoIdNumFocusLost(evt);
            }
        });
        jPanel10.add(txtCentroCostoIdNum);

        txtCentroCostoIdAlfa.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCentroCostoIdAlfa.setMaxCharacters(3);
        txtCentroCostoIdAlfa.setPreferredSize(new java.awt.Dimension(50, 25));
        txtCentroCostoIdAlfa.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCentroCostoIdAlfaFocusLost(evt);
            }
        });
        jPanel10.add(txtCentroCostoIdAlfa);

        txtCentroCostoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCentroCostoDsc.setEnabled(false);
        txtCentroCostoDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        jPanel10.add(txtCentroCostoDsc);

        btnAyuCentroCosto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuCentroCosto.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCentroCosto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCentroCostoActionPerformed(evt);
            }
        });
        jPanel10.add(btnAyuCentroCosto);

        btnBuscar.setText("Buscar");
        btnBuscar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel10.add(btnBuscar);

        jPanel9.add(jPanel10, java.awt.BorderLayout.PAGE_END);

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Datos de generación"));
        jPanel11.setMinimumSize(new java.awt.Dimension(998, 128));
        jPanel11.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Cuenta");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(jLabel1, gridBagConstraints);

        txtCuentaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCuentaId.setPreferredSize(new java.awt.Dimension(120, 25));
        // Validation runs on focus loss rather than on each key, so a typed account is checked and
        // its currency and dates reloaded only when the user leaves the field.
        txtCuentaId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCuentaIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(txtCuentaId, gridBagConstraints);

        txtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setMinimumSize(new java.awt.Dimension(250, 25));
        txtCuentaDsc.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(txtCuentaDsc, gridBagConstraints);

        btnAyuCuenta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuCuenta.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCuenta.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCuenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCuentaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(btnAyuCuenta, gridBagConstraints);

        btnAyuda2.setText("Selección");
        btnAyuda2.setMinimumSize(new java.awt.Dimension(90, 25));
        btnAyuda2.setPreferredSize(new java.awt.Dimension(90, 25));
        // Opens the profile-restricted account list; btnAyudaSocios uses the same call with mode 2
        // instead of 1.
        btnAyuda2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuda2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        jPanel11.add(btnAyuda2, gridBagConstraints);

        btnLegajos.setText("Legajos");
        btnLegajos.setMinimumSize(new java.awt.Dimension(90, 25));
        btnLegajos.setPreferredSize(new java.awt.Dimension(90, 25));
        btnLegajos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLegajosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(btnLegajos, gridBagConstraints);

        jLabel27.setText("Tipo de documento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(jLabel27, gridBagConstraints);

        txtTipoDocId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTipoDocId.setMaxCharacters(2);
        txtTipoDocId.setMinimumSize(new java.awt.Dimension(60, 25));
        txtTipoDocId.setPreferredSize(new java.awt.Dimension(60, 25));
        // Checks the type and then the type and number pair against the profile whenever the field
        // loses focus.
        txtTipoDocId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtTipoDocIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(txtTipoDocId, gridBagConstraints);

        txtTipoDocDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTipoDocDsc.setEnabled(false);
        txtTipoDocDsc.setMinimumSize(new java.awt.Dimension(60, 25));
        txtTipoDocDsc.setPreferredSize(new java.awt.Dimension(60, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(txtTipoDocDsc, gridBagConstraints);

        btnAyuTipoDoc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuTipoDoc.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuTipoDoc.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuTipoDoc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuTipoDocActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(btnAyuTipoDoc, gridBagConstraints);

        jLabel2.setText("Nro. documento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(jLabel2, gridBagConstraints);

        txtNroDoc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtNroDoc.setMaxCharacters(6);
        txtNroDoc.setMinimumSize(new java.awt.Dimension(80, 25));
        txtNroDoc.setPreferredSize(new java.awt.Dimension(80, 25));
        txtNroDoc.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNroDocFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(txtNroDoc, gridBagConstraints);

        jLabel10.setText("Moneda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(jLabel10, gridBagConstraints);

        // Disabled and filled only by cargoMoneda; its focus handler is empty.
        txtMonedaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMonedaId.setEnabled(false);
        txtMonedaId.setMaxCharacters(2);
        txtMonedaId.setPreferredSize(new java.awt.Dimension(40, 25));
        txtMonedaId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMonedaIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(txtMonedaId, gridBagConstraints);

        txtMonedaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMonedaDsc.setEnabled(false);
        txtMonedaDsc.setPreferredSize(new java.awt.Dimension(180, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(txtMonedaDsc, gridBagConstraints);

        jLabel3.setPreferredSize(new java.awt.Dimension(180, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        jPanel11.add(jLabel3, gridBagConstraints);

        jLabel4.setText("Monto a cancelar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(jLabel4, gridBagConstraints);

        // Left editable so the user can change the cap; a negative value also flips the side
        // chosen by obtengoPositivo.
        txtMontoACancelar.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMontoACancelar.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtMontoACancelar.setMaxCharacters(10);
        txtMontoACancelar.setMaxDecim(2);
        txtMontoACancelar.setMinimumSize(new java.awt.Dimension(100, 25));
        txtMontoACancelar.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(txtMontoACancelar, gridBagConstraints);

        jLabel5.setText("(valor 0 = cancela cualquier monto)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(jLabel5, gridBagConstraints);

        btnAyudaSocios.setText("Ayuda soc.");
        btnAyudaSocios.setMinimumSize(new java.awt.Dimension(90, 25));
        btnAyudaSocios.setPreferredSize(new java.awt.Dimension(90, 25));
        btnAyudaSocios.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyudaSociosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(btnAyudaSocios, gridBagConstraints);

        jPanel9.add(jPanel11, java.awt.BorderLayout.CENTER);

        jPanel5.add(jPanel9, java.awt.BorderLayout.CENTER);

        jImagePanel1.add(jPanel5, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog to the preferred sizes above, bounded below by the minimum set at
        // the top.
        pack();
    }

    /**
     * Closes without touching the output lists, so the getters return whatever they held before,
     * null on a first showing.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * All confirm logic lives in confirmo so the button handler stays one line.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
       confirmo();
    }

    /**
     * Same effect as the X button: dispose with no output built.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Skips validation when focus goes to no component in this application, and skips an empty or
     * all-zero account. descripcion may clear the field, so the second empty check stops
     * controlCuenta, currency and date loading from running on a cleared account; any exception
     * also clears both account fields.
     */
    private void txtCuentaIdFocusLost(java.awt.event.FocusEvent evt) {
        if (evt.getOppositeComponent() != null){
            if (!txtCuentaId.getText().equals("") && !txtCuentaId.getText().equals("00000000")){
                descripcion(txtCuentaId, txtCuentaDsc, "MAE", "MAE", "0001", "Cuenta inexistente");

                try {
                    // descripcion clears txtCuentaId when the account is unknown, which is why the
                    // empty test is repeated before controlCuenta.
                    if (!txtCuentaId.getText().equals("") && controlCuenta()) {
                        cargoMoneda();
                        cargoFechas();

                        // The file alert for the account appears only when the cash settings
                        // enable viewing files.
                        if (inicaja.getComportamientosGenerales().getCompLegajosGrales().getVeoLegajos()) {
                            new AlertaLegajos(params, "Cliente", txtCuentaId.getText(), "01");
                        }
                    }
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                    txtCuentaId.setText("");
                    txtCuentaDsc.setText("");
                }
            }
        }
    }

    /**
     * Sets the start date to the account's earliest debt date from the server, or to a fixed early
     * default when the server returns null or empty, and sets the end date to today, so a default
     * search covers the whole open history.
     */
    private void cargoFechas() throws Exception {
        String lf = accController.getDeudasFecIni(txtCuentaId.getText());
        if (lf == null || lf.equals("")) {lf = "01011980";}
        Date lafi = DateUtils.convertStringToDate(lf);
        txtFechaInicial.setDate(lafi);
        txtFechaFinal.setDate(new Date());
    }

    /**
     * Runs two independent checks, each gated by a profile flag. The range check sends account,
     * currency, profile, cash box and branch to the server and accepts a reply starting with "OK";
     * any other reply is shown and clears the account. The currency check rejects an account whose
     * currency differs from lamoneda, for example header "00" and account "01", but keeps the
     * fields, and an account with no currency passes.
     */
    private boolean controlCuenta() throws Exception {
        if (perfilSeleccionado.getCompCuerpoPerf().getControlaRangosCtas()) {
            String moncta = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0327");
            String respuesta = cashController.controlCuenta(txtCuentaId.getText(),
                    perfilSeleccionado.getPerfilId(), moncta, inicaja.getComportamientosGenerales().getCajaId(),
                    inicaja.getComportamientosGenerales().getSucursalId());

            // The empty branch means an "OK" reply simply falls through to the currency check.
            if (respuesta.substring(0, 2).equals("OK")) {
            } else {
                JOptionPane.showMessageDialog(null, respuesta, "Atención!!!",
                        JOptionPane.WARNING_MESSAGE);
                txtCuentaId.setText("");
                txtCuentaDsc.setText("");
               return false;
            }
        }

        if (perfilSeleccionado.getCompMonTCPerf().getControlaRenMC()) {
            // Same MAE lookup that cargoMoneda uses to fill the currency field.
            String mone = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0327");
            if (mone != null) {
                if (!mone.equals(lamoneda)) {
                    JOptionPane.showMessageDialog(null, "La cuenta ingresada debe ser en la misma moneda que el cabezal (" + lamoneda + ")");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shared lookup for a key field: it writes the description when found, and otherwise shows
     * mensaje and clears both fields; a lookup exception also clears both, so callers can test the
     * key field for empty afterwards.
     */
    private void descripcion(JTextComponent txtClave, JTextComponent txtDesc, String tabla, String mascara, String posi, String mensaje) {
        try {
            String desc = basicController.getDescripcionDeClave(tabla, txtClave.getText(), mascara, posi);
            if (desc != null) {
                txtDesc.setText(desc);
            } else {
                JOptionPane.showMessageDialog(null, mensaje, "Atención!!!",
                        JOptionPane.WARNING_MESSAGE);
                txtClave.setText("");
                txtDesc.setText("");
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtClave.setText("");
            txtDesc.setText("");
        }
    }

    /**
     * Opens the standard selection list; on selection it writes key and description from the
     * returned pair, and on cancel it returns null and leaves both fields unchanged. Errors are
     * reported here and not rethrown.
     */
    private void ayuda(JTextComponent txtClave, JTextComponent txtDesc, String tabla, int largo, int key) {
        try {
            String[] clave = StandardHelp.getSelection(this, true, params, tabla, key, largo, "0");
            if (clave != null) {
                txtClave.setText(clave[0]);
                txtDesc.setText(clave[1]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Reloads currency and dates even when the user cancels the list, and does not run
     * controlCuenta; that check runs later through controlBuscar.
     */
    private void btnAyuCuentaActionPerformed(java.awt.event.ActionEvent evt) {
        ayuda(txtCuentaId, txtCuentaDsc, "MAE", 27, 2);
        try {
            cargoMoneda();
            cargoFechas();
            txtCuentaId.requestFocus();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Builds the search key and replaces the grid. Dates go to the server as ddMMyyyy, the side
     * letter comes from obtengoPositivo, and under "SPLF" a chosen cost center is appended after
     * an "N", so side "D" with center "A12" sends "DNA12". When controlBuscar fails, nothing is
     * queried and the grid keeps its previous rows.
     */
    private void buscar() throws Exception {
        boolean oki = controlBuscar();
        if (oki) {
            SimpleDateFormat formater = new SimpleDateFormat ("ddMMyyyy");
            String feci = formater.format(txtFechaInicial.getDate());
            String fecf = formater.format(txtFechaFinal.getDate());
            String positivo = obtengoPositivo();

            // Only the cost-center field that matches alfanumerico is read, the same one
            // seteoComponentes left visible.
            if (params.getShortName().equals("SPLF")) {
                if (alfanumerico) {
                    if (!txtCentroCostoIdAlfa.getText().equals("") && !txtCentroCostoIdAlfa.getText().equals("000")) {
                        positivo = positivo.concat("N" + txtCentroCostoIdAlfa.getText());
                    }
                } else {
                    if (!txtCentroCostoIdNum.getText().equals("") && !txtCentroCostoIdNum.getText().equals("000")) {
                        positivo = positivo.concat("N" + txtCentroCostoIdNum.getText());
                    }
                }
            }
            // The fixed "C" argument is passed with every search; the result replaces registros
            // before the grid is rebuilt.
            registros = cashController.getRegistrosContables(
                    txtCuentaId.getText(), feci, fecf,
                    perfilSeleccionado.getPerfilId(), "C", positivo);
            cargoGrilla();
        }
    }

    /**
     * Clears the grid and adds one row per record not already in recibidos. Amounts are stored as
     * absolute values rounded to two decimals, with the sign kept separately as text in column 4.
     * Columns 5 and 8 both start at the pending amount, and column 11 keeps the record for
     * confirmo. When the server returns no list, the grid stays empty and the totals are not
     * recalculated.
     */
    private void cargoGrilla() {
        objes = null;
        mgd.setDataVector(objes, columns);

        if (registros.getRegistros() != null) {

            for (int i = 0; i < registros.getRegistros().size(); i++) {
                boolean oki = controloIngresado(registros.getRegistros().get(i));
                if (oki) {
                    Object[] reg = new Object[12];
                    reg[0] = registros.getRegistros().get(i).getType();
                    reg[1] = registros.getRegistros().get(i).getDocument();
                    reg[2] = registros.getRegistros().get(i).getFecha();
                    reg[3] = registros.getRegistros().get(i).getFechaVto();
                    // The sign text has a leading space; calculoTotales and confirmo compare
                    // against exactly " -", so both strings must stay identical.
                    if (registros.getRegistros().get(i).getSigno().equals("-1")) {
                        reg[4] = " -";
                    } else {
                        reg[4] = " +";
                    }
                    // Column 5 is the conciliated amount and acts as the upper limit that
                    // btnModificar enforces for column 8.
                    reg[5] = OpusMath.redondear(
                            Math.abs(registros.getRegistros().get(i).getPendAmount().doubleValue()), 2);
                    reg[6] = OpusMath.redondear(
                            Math.abs(registros.getRegistros().get(i).getDiscRate().doubleValue()), 2);
                    reg[7] = OpusMath.redondear(
                            Math.abs(registros.getRegistros().get(i).getDiscAmoT().doubleValue()), 2);
                    // Column 8, the amount to pay, starts equal to the full pending amount and is
                    // lowered only by Modificar or by the cap in TableCheckListener.
                    reg[8] = OpusMath.redondear(
                            Math.abs(registros.getRegistros().get(i).getPendAmount().doubleValue()), 2);
                    reg[9] = false;
                    reg[10] = registros.getRegistros().get(i).getTxtDescription();
                    // The live record is stored, not a copy of its fields, so confirmo writes the
                    // selected amount and sign back onto it.
                    reg[11] = registros.getRegistros().get(i);

                    mgd.addRow(reg);
                }
            }
            // Runs after the rows are added so the renderers and hidden column apply to the
            // rebuilt table.
            setProperties();
            calculoTotales();

        }

    }

    /**
     * Returns false for a record the caller already holds: same account, same type, and a document
     * equal to the caller's NumDocCancela from the seventh character on. For example,
     * NumDocCancela "ABCDEF001234" matches document "001234". Returns true when no held line
     * matches.
     */
    private boolean controloIngresado(RegistroContable regis) {
        for (int i = 0; i < recibidos.size(); i++) {
            if (regis.getAccountId().equals(recibidos.get(i).getCuentaId())) {
                if (regis.getType().equals(recibidos.get(i).getTipoDocCancela())) {
                    if (regis.getDocument().equals(recibidos.get(i).getNumDocCancela().substring(6))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Fixes renderers and widths per column; only the description column is left free to take the
     * remaining width.
     */
    private void setProperties() {
        TableColumn tcol0 = jTable1.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableStringRenderer());
        tcol0.setPreferredWidth(40);
        tcol0.setMinWidth(40);
        tcol0.setMaxWidth(40);

        TableColumn tcol1 = jTable1.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableStringRenderer());
        tcol1.setPreferredWidth(60);
        tcol1.setMinWidth(60);
        tcol1.setMaxWidth(60);

        TableColumn tcol2 = jTable1.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new TableDateRenderer());
        tcol2.setPreferredWidth(100);
        tcol2.setMinWidth(100);
        tcol2.setMaxWidth(100);

        TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
        tcol3.setCellRenderer(new TableDateRenderer());
        tcol3.setPreferredWidth(100);
        tcol3.setMinWidth(100);
        tcol3.setMaxWidth(100);

        TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
        tcol4.setCellRenderer(new TableStringRenderer());
        tcol4.setPreferredWidth(30);
        tcol4.setMinWidth(30);
        tcol4.setMaxWidth(30);

        TableColumn tcol5 = jTable1.getColumnModel().getColumn(5);
        tcol5.setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        tcol5.setPreferredWidth(90);
        tcol5.setMinWidth(90);
        tcol5.setMaxWidth(90);

        TableColumn tcol6 = jTable1.getColumnModel().getColumn(6);
        tcol6.setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        tcol6.setPreferredWidth(60);
        tcol6.setMinWidth(60);
        tcol6.setMaxWidth(60);

        TableColumn tcol7 = jTable1.getColumnModel().getColumn(7);
        tcol7.setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        tcol7.setPreferredWidth(90);
        tcol7.setMinWidth(90);
        tcol7.setMaxWidth(90);

        TableColumn tcol8 = jTable1.getColumnModel().getColumn(8);
        tcol8.setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        tcol8.setPreferredWidth(90);
        tcol8.setMinWidth(90);
        tcol8.setMaxWidth(90);

        TableColumn tcol9 = jTable1.getColumnModel().getColumn(9);
        tcol9.setCellRenderer(new TableCheckRenderer());
        tcol9.setPreferredWidth(40);
        tcol9.setMinWidth(40);
        tcol9.setMaxWidth(40);

        TableColumn tcol10 = jTable1.getColumnModel().getColumn(10);
        tcol10.setCellRenderer(new TableStringRenderer());

        // Column 11 is removed from the view only; mgd still returns the record at model index 11.
        // The count check prevents a second removal when the object column is already hidden.
        if (jTable1.getColumnCount() == 12) {
            TableColumn tcol11 = jTable1.getColumnModel().getColumn(11);
            jTable1.removeColumn(tcol11);
        }
    }

    /**
     * Picks the D or H side used in the search. It starts from "D"; when both profile values exist
     * it takes the first value and flips it when the cap is negative or the second value is "S".
     * For example, "D" with a cap of -500 gives "H", and "H" with "S" gives "D". If either value
     * is missing, or the lookup fails, it returns the current letter.
     */
    private String obtengoPositivo() {
        String posi = "D";

        try {
            String desper = basicController.getDescripcionDeClave("NMVS", perfilSeleccionado.getPerfilId(),
                    "nnV", "0171");

            String cancon = basicController.getDescripcionDeClave("NMVS", perfilSeleccionado.getPerfilId(),
                    "nnV", "0136");

            if (desper != null && cancon != null) {
                posi = desper;
                // Any value other than "D" flips to "D", not only "H".
                if (txtMontoACancelar.getValue() < 0 || cancon.equals("S")) {
                    if (posi.equals("D")) {
                        posi = "H";
                    } else {
                        posi = "D";
                    }
                }
            }

        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return posi;
        }
        return posi;
    }

    /**
     * Checks run in a fixed order: account exists, then controlCuenta, then controloTipoNumDoc,
     * then both dates set. The first failure shows its message and returns false, so later checks
     * and the server query never run.
     */
    private boolean controlBuscar() {

        try {
            String descta = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0001");
            if (descta == null) {
                JOptionPane.showMessageDialog(null, "Cuenta inexistente", "Atención!!!",
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }

        try{
            boolean oki = controlCuenta();
            if (!oki) {return false;}
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }

        boolean oki = controloTipoNumDoc();
        if (!oki) {return false;}

        if (txtFechaInicial.getDate() == null || txtFechaFinal.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Debe ingresar fechas válidas", "Atención!!!",
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Mode 1 of the profile-restricted account list; catching Throwable keeps any failure inside
     * the dialog instead of reaching the event thread.
     */
    private void btnAyuda2ActionPerformed(java.awt.event.ActionEvent evt) {
        String[] clave = null;
        try {
            clave = dorbeDex.StandardHelp.getSelectionCuenta(this, true, params, perfilSeleccionado.getPerfilId(), 1);
            if (clave != null) {
                txtCuentaId.setText(clave[0]);
                txtCuentaDsc.setText(clave[1]);
                cargoMoneda();
                cargoFechas();
                txtCuentaId.requestFocus();
            }
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void btnLegajosActionPerformed(java.awt.event.ActionEvent evt) {
        legajos();
    }

    /**
     * Opens the file window for the typed account; an empty account is passed as is.
     */
    private void legajos() {
        try {
            new LegajosClientes(params, txtCuentaId.getText());
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Like the account field, it skips validation when focus leaves to no component or the field
     * is empty; the result of controloTipoNumDoc is only shown to the user, not stored.
     */
    private void txtTipoDocIdFocusLost(java.awt.event.FocusEvent evt) {
        if (evt.getOppositeComponent() != null){
            if (!txtTipoDocId.getText().equals("")) {
                descripcion(txtTipoDocId, txtTipoDocDsc, "CTO", "CTO", "0021", "Tipo documento inexistente");
                controloTipoNumDoc();
            }
        }
    }

    /**
     * After a selection from the list, the type is not checked against the number until focus
     * leaves the field or a search runs.
     */
    private void btnAyuTipoDocActionPerformed(java.awt.event.ActionEvent evt) {
        ayuda(txtTipoDocId, txtTipoDocDsc, "CTO", 0, 0);
        txtTipoDocId.requestFocus();

    }

    /**
     * Runs on every focus loss, with no test for an empty field or the opposite component, so a
     * failing pair shows its message each time the field loses focus.
     */
    private void txtNroDocFocusLost(java.awt.event.FocusEvent evt) {
        controloTipoNumDoc();
    }

    /**
     * Returns true when the profile does not control type and number. Otherwise the server reply
     * must start with "OK"; any other reply is shown and returns false, and an exception is
     * reported and also returns false.
     */
    private boolean controloTipoNumDoc() {
        if (perfilSeleccionado.getCompCuerpoPerf().getControlaNumDoc()) {
            try{
                String respuesta = cashController.controlTipoNumDoc(perfilSeleccionado.getPerfilId(),
                        txtCuentaId.getText(), txtTipoDocId.getText(), txtNroDoc.getText());
                if (respuesta.substring(0, 2).equals("OK")) {
                    return true;
                } else {
                    JOptionPane.showMessageDialog(null, respuesta, "Atención!!!",
                            JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
            return false;
        }
        return true;
    }

    /**
     * The field is disabled and filled only by cargoMoneda, so this handler has nothing to
     * validate.
     */
    private void txtMonedaIdFocusLost(java.awt.event.FocusEvent evt) {
    }

    /**
     * The rate is reloaded before each search, so tipoCambioFinal matches the account currency at
     * that moment; confirmo later sends the value from the last Buscar.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            cargoTC();
            buscar();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Sets tipoCambioFinal by the profile's rate mode. "T" takes the rate passed in. "P" looks up
     * today's rate for the profile's high currency when the account currency is "00", and for its
     * low currency otherwise. Any other mode looks up the account's own currency, with "00"
     * replaced by "01"; for example, account currency "02" asks for rate "02" today. A failed
     * lookup leaves 0.
     */
    private void cargoTC() {
        SimpleDateFormat formater = new SimpleDateFormat ("ddMMyyyy");
        String fecha = formater.format(new Date());

        String modtc = perfilSeleccionado.getCompMonTCPerf().getModoRenTC();
        if (modtc.equals("T")) {
            tipoCambioFinal = tipoCambio;
        } else if (modtc.equals("P")) {
            String lamo = "";
            if (txtMonedaId.getText().equals("00")) {
                lamo = perfilSeleccionado.getCompMonTCPerf().getMonedaAlta();
            } else {
                lamo = perfilSeleccionado.getCompMonTCPerf().getMonedaBaja();
            }

            try {
                TiposCambio tc = cashController.getTipoCambio(lamo, fecha);
                tipoCambioFinal = tc.getExchange().getValor();

            } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                    tipoCambioFinal = 0;
            }
        } else {
            try {
                String mone = "";
                if (txtMonedaId.getText().equals("00")) {
                    mone = "01";
                } else {
                    mone = txtMonedaId.getText();
                }
                TiposCambio tc = cashController.getTipoCambio(mone, fecha);
                tipoCambioFinal = tc.getExchange().getValor();

            } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                    tipoCambioFinal = 0;
            }
        }
    }

    /**
     * Only the primary button updates the editor; right or middle clicks leave it unchanged.
     */
    private void jTable1MouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON1) {
            elclick();
        }
    }

    /**
     * Runs on key release, when the selection has already moved, so the editor shows the newly
     * selected row.
     */
    private void jTable1KeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN){
            elclick();
        }
    }

    /**
     * Applies the typed amount to the selected row when it does not exceed the conciliated amount.
     * Column 8 is written before column 9 so TableCheckListener, fired by the check, caps the new
     * amount. For example, conciliated 1000, typed 400 and 300 still to cancel leave 300 in the
     * row.
     */
    private void btnModificarActionPerformed(java.awt.event.ActionEvent evt) {
        int fila = jTable1.getSelectedRow();
        if (fila < 0) {
            return;
        }
        // Converting from view to model index is needed because the sorter reorders rows.
        int i = jTable1.convertRowIndexToModel(fila);
        double conci = txtConciliado.getValue();
        double apa = txtApagar.getValue();
        if (apa > conci) {
            JOptionPane.showMessageDialog(null, "El monto a pagar no puede superar el conciliado");
        } else {
            mgd.setValueAt(apa, i, 8);
            mgd.setValueAt(true, i, 9);
            calculoTotales();
        }
    }

    /**
     * Mode 2 of the same account list as btnAyuda2, shown only under "SPLF".
     */
    private void btnAyudaSociosActionPerformed(java.awt.event.ActionEvent evt) {
        String[] clave = null;
        try {
            clave = dorbeDex.StandardHelp.getSelectionCuenta(this, true, params, perfilSeleccionado.getPerfilId(), 2);
            if (clave != null) {
                txtCuentaId.setText(clave[0]);
                txtCuentaDsc.setText(clave[1]);
                cargoMoneda();
                cargoFechas();
                txtCuentaId.requestFocus();
            }
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Numeric cost-center check on focus loss; empty and "000" mean no center and are not looked
     * up, while an unknown or failed center clears both fields.
     */
    private void txtCentroCostoIdNumFocusLost(java.awt.event.FocusEvent evt) {
        if (evt.getOppositeComponent() != null){
            if (!txtCentroCostoIdNum.getText().equals("") && !txtCentroCostoIdNum.getText().equals("000")) {
                try {
                    String desc = basicController.getDescripcionDeClave("CEC", txtCentroCostoIdNum.getText(), "CEC", "0001");
                    if (desc != null) {
                        txtCentroCostoDsc.setText(desc);
                    } else {
                        JOptionPane.showMessageDialog(null, "Centro de costo inexistente",
                                "Atención!!!", JOptionPane.WARNING_MESSAGE);

                        txtCentroCostoIdNum.setText("");
                        txtCentroCostoDsc.setText("");
                    }
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);

                    txtCentroCostoIdNum.setText("");
                    txtCentroCostoDsc.setText("");
                }
            }
        }
    }

    /**
     * Same check for the alphanumeric field; only one of the two is visible, as chosen by
     * alfanumerico.
     */
    private void txtCentroCostoIdAlfaFocusLost(java.awt.event.FocusEvent evt) {
       if (evt.getOppositeComponent() != null){
            if (!txtCentroCostoIdAlfa.getText().equals("") && !txtCentroCostoIdAlfa.getText().equals("000")) {
                try {
                    String desc = basicController.getDescripcionDeClave("CEC", txtCentroCostoIdAlfa.getText(), "CEC", "0001");
                    if (desc != null) {
                        txtCentroCostoDsc.setText(desc);
                    } else {
                        JOptionPane.showMessageDialog(null, "Centro de costo inexistente",
                                "Atención!!!", JOptionPane.WARNING_MESSAGE);
                        txtCentroCostoIdAlfa.setText("");
                        txtCentroCostoDsc.setText("");
                    }
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);

                    txtCentroCostoIdAlfa.setText("");
                    txtCentroCostoDsc.setText("");
                }
            }
        }
    }

    /**
     * Writes the selected code into whichever id field is visible and its description into the
     * shared description field; cancelling leaves all three unchanged.
     */
    private void btnAyuCentroCostoActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            String[] clave = StandardHelp.getSelection(this, true, params, "CEC", 0, 0, "0");
            if (clave != null) {
                if (alfanumerico) {
                    txtCentroCostoIdAlfa.setText(clave[0]);
                } else {
                    txtCentroCostoIdNum.setText(clave[0]);
                }
                txtCentroCostoDsc.setText(clave[1]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Lets the user distribute a grid row's amount over cost centers and stores the result on that
     * row's record. In the special case it first opens CentrosCostoEspUI with the account and
     * currency; if that returns no centers it falls back to CentrosCostoUI with the record's
     * current list. The list passed in is cleared before the dialog's result replaces it.
     */
    private void cargoCC(int fila) throws Exception{
        if (ccespecial()) {
            ConstructorMP elmp = new ConstructorMP();
            elmp.setCuentaMPId(txtCuentaId.getText());
            elmp.setCuentaMPDsc(txtCuentaDsc.getText());
            elmp.setMoneda(txtMonedaId.getText());
            elmp.setMonedaDsc(txtMonedaDsc.getText());

            int i = jTable1.convertRowIndexToModel(fila);
            RegistroContable ren = (RegistroContable) mgd.getValueAt(i, 11);
            ArrayList<DetalleRenglonCC> alcentros;
            if (ren.getCentrosCosto() != null) {
                alcentros = ren.getCentrosCosto();
            } else {
                alcentros = null;
            }

            // The amount to distribute is the row's amount to pay from column 8, not the
            // conciliated amount.
            CentrosCostoEspUI esp = new CentrosCostoEspUI(null, true, params, perfilSeleccionado, elmp, (Double) mgd.getValueAt(i, 8));
            if (esp.getCentros() != null) {
                alcentros.clear();
                alcentros = esp.getCentros();

                if (alcentros != null) {
                    alcentros.clear();
                }
                alcentros = esp.getCentros();
                ren.setCentrosCosto(alcentros);
            } else {
                if (ren.getCentrosCosto() != null) {
                    alcentros = ren.getCentrosCosto();
                } else {
                    alcentros = null;
                }

                CentrosCostoUI cc = new CentrosCostoUI(null, true, params, (Double) mgd.getValueAt(i, 8),
                        inicaja.getComportamientosGenerales().getAlfanumerico(), alcentros, null);
                if (alcentros != null) {
                    alcentros.clear();
                }
                alcentros = cc.getCentros();
                ren.setCentrosCosto(alcentros);
            }
        } else {
            int i = jTable1.convertRowIndexToModel(fila);
            RegistroContable ren = (RegistroContable) mgd.getValueAt(i, 11);
            ArrayList<DetalleRenglonCC> alcentros;
            if (ren.getCentrosCosto() != null) {
                alcentros = ren.getCentrosCosto();
            } else {
                alcentros = null;
            }

            CentrosCostoUI cc = new CentrosCostoUI(null, true, params, (Double) mgd.getValueAt(i, 8),
                    inicaja.getComportamientosGenerales().getAlfanumerico(), alcentros, null);
            if (alcentros != null) {
                alcentros.clear();
            }
            alcentros = cc.getCentros();
            ren.setCentrosCosto(alcentros);
        }
    }

    /**
     * True only under "SPLF", for a principal profile whose header direction is "S".
     */
    private boolean ccespecial() {
        String entsal = perfilSeleccionado.getCompDatosCabezalPerf().getEntradaSalida();
        if (params.getShortName().equals("SPLF") && entsal.equals("S") && perfilSeleccionado.isPrincipal()) {
            return true;
        }
        return false;
    }

    /**
     * True only when the account's MAE lookup at "0477" returns exactly "S"; a missing value or a
     * failed lookup counts as false.
     */
    private boolean manejaCC() {
        try {
            String imputa = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0477");
            if (imputa == null) {
                return false;
            } else {
                if (!imputa.equals("S")) {
                    return false;
                }
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }
        return true;
    }

    /**
     * Sums every row with its sign restored: total uses the conciliated column and the selected
     * sum uses the amount to pay of checked rows only. For example, +1000 checked paying 600 and
     * -200 unchecked give total 800, selected 600 and pending 200; with a cap of 500, the
     * remaining amount is -100. Row order does not matter, so reading model rows by view count is
     * enough.
     */
    private void calculoTotales() {
        double total = 0;
        double sele = 0;
        int cant = jTable1.getRowCount();

        for (int i = 0; i < cant; i++) {
            double valo = (Double) mgd.getValueAt(i, 5);
            double apa= (Double) mgd.getValueAt(i, 8);
            boolean marcado = (Boolean) mgd.getValueAt(i, 9);
            String signo = (String) mgd.getValueAt(i, 4);
            if (signo.equals(" -")) {
                valo = valo * -1;
                apa = apa * -1;
            }
            total = total + valo;
            if (marcado) {
               sele = sele + apa;
            }
        }

        txtTotal.setValue(OpusMath.redondear(total, 2));
        txtSeleccionado.setValue(OpusMath.redondear(sele, 2));
        txtPendiente.setValue(OpusMath.redondear(total - sele, 2));
        // A cap of zero means any amount may be cancelled, so nothing is shown as still missing.
        if (txtMontoACancelar.getValue() == 0) {
            txtFaltanteACancelar.setValue(0);
        } else {
            txtFaltanteACancelar.setValue(OpusMath.redondear(txtMontoACancelar.getValue() - sele, 2));
        }
    }

    /**
     * Copies the selected row's conciliated amount and amount to pay into the editor fields and
     * enables editing, so Modificar works on the row last clicked or reached with the arrow keys.
     */
    private void elclick() {
        int fila = jTable1.getSelectedRow();
        int i = jTable1.convertRowIndexToModel(fila);

        txtConciliado.setValue(((Double) mgd.getValueAt(i, 5)).doubleValue());
        txtApagar.setValue(((Double) mgd.getValueAt(i, 8)).doubleValue());
        txtApagar.setEnabled(true);
        btnModificar.setEnabled(true);
    }

    /**
     * Collects checked rows in the sorted view order and writes the amount to pay and the "+1" or
     * "-1" sign back onto each record. With none checked it only shows a message. A desde of "M"
     * yields one DetalleModoPago per record. Otherwise the server builds the transfer lines, which
     * get the account and the record's sequence, terminal and CAE fields. The dialog closes only
     * on success.
     */
    private void confirmo() {
        RegistrosContables regis = new RegistrosContables();
        ArrayList<RegistroContable> alreg = new ArrayList<>();
        boolean hayuno = false;

        // Iterating by view index keeps the Vencimiento order, which later pairs records with
        // server lines by position.
        for (int i = 0; i < jTable1.getRowCount(); i++) {
            int fila = jTable1.convertRowIndexToModel(i);

            boolean marcado = (Boolean) mgd.getValueAt(fila, 9);
            if (marcado) {
                RegistroContable reco = (RegistroContable) mgd.getValueAt(fila, 11);
                reco.setSelectedAmount(((Double) mgd.getValueAt(fila, 8)).doubleValue());
                if (mgd.getValueAt(fila, 4).equals(" -")) {
                    reco.setSigno("-1");
                } else {
                    reco.setSigno("+1");
                }
                hayuno = true;
                alreg.add(reco);
            }
        }
        regis.setRegistros(alreg);

        if (hayuno) {
            try {
                devol = new ArrayList<>();
                devol2 = new ArrayList<>();

                // On the "M" path no server call is made; each record gives number, type and
                // selected amount directly.
                if (perfilSeleccionado.getDesde().equals("M")) {
                    for (int i = 0; i < regis.getRegistros().size(); i++) {
                        DetalleModoPago deta = new DetalleModoPago();
                        deta.setDetalleND(regis.getRegistros().get(i).getDocument());
                        deta.setDetalleTD(regis.getRegistros().get(i).getType());
                        deta.setMonto(regis.getRegistros().get(i).getSelectedAmount());
                        devol2.add(deta);
                    }
                } else {

                    String desde = perfilSeleccionado.getDesde();
                    // Under "SPLF" a chosen cost center is appended to desde with no separator, so
                    // "C" with center "012" gives "C012".
                    if (params.getShortName().equals("SPLF")) {
                        if (alfanumerico) {
                            if (!txtCentroCostoIdAlfa.getText().equals("") && !txtCentroCostoIdAlfa.getText().equals("000")) {
                                desde = desde.concat(txtCentroCostoIdAlfa.getText());
                            }
                        } else {
                            if (!txtCentroCostoIdNum.getText().equals("") && !txtCentroCostoIdNum.getText().equals("000")) {
                                desde = desde.concat(txtCentroCostoIdNum.getText());
                            }
                        }
                    }

                    // The server receives desde, profile, the document type and number from the
                    // fields, the rate from the last Buscar and the header currency, and returns
                    // the transfer lines.
                    TransferenciaCajas latra = cashController.setRegistrosContables(
                            desde, perfilSeleccionado.getPerfilId(),
                            txtTipoDocId.getText(), txtNroDoc.getText(), tipoCambioFinal, lamoneda, regis);

                    // Only the first transfer is read, and line i is paired with record i, so the
                    // server must return the lines in the same order and count as the records
                    // sent.
                    for (int i = 0; i < latra.getListTransfCaja().get(0).getListRenglonesTrans().size(); i++) {
                        latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i).setDesde("C");
                        latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i).setCuentaId(txtCuentaId.getText());
                        latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i).setCuentaDsc(txtCuentaDsc.getText());
                        latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i).setSecuency(regis.getRegistros().get(i).getSecuency());
                        latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i).setTerminalId(regis.getRegistros().get(i).getTerminalId());
                        latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i).setNcae(regis.getRegistros().get(i).getNcae());
                        latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i).setScae(regis.getRegistros().get(i).getScae());
                        latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i).setTcae(regis.getRegistros().get(i).getTcae());
                        devol.add(latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i));
                    }
                }
                // Reached only after both lists are built; an exception leaves the dialog open
                // with the error shown.
                dispose();
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, "No hay registros marcados");
        }
    }

    /**
     * Reacts to check-box changes in column 9, whether made in the grid or by btnModificar, and
     * treats the selected row as the changed one. Unchecking resets the amount to pay to the
     * conciliated amount. Checking with a non-zero cap lowers the amount to pay to what is still
     * missing: with a cap of 1000, 700 already selected and a row paying 500, the row drops to
     * 300. If nothing is missing, the row takes that zero or negative value.
     */
    class TableCheckListener implements TableModelListener {
        @Override public void tableChanged(TableModelEvent e) {
            if (e.getColumn() == 9) {
                int fila = jTable1.getSelectedRow();
                int i = jTable1.convertRowIndexToModel(fila);
                boolean sele = (Boolean) mgd.getValueAt(i, 9);

                if (!sele) {
                        double conci = (Double) mgd.getValueAt(i, 5);
                        // Writing column 8 fires another model event for column 8, which the
                        // column 9 filter above ignores, so there is no loop.
                        mgd.setValueAt(conci, i, 8);
                } else {
                    if (manejaCC()) {
                    }
                }

                if (sele) {
                    double apagar = (Double) mgd.getValueAt(i, 8);
                    // This is the value from before this check, because calculoTotales has not yet
                    // counted the newly checked row.
                    double mefalta = txtFaltanteACancelar.getValue();
                    double montoacancelar = txtMontoACancelar.getValue();
                    if (montoacancelar != 0){
                        if (apagar > mefalta) {
                            mgd.setValueAt(mefalta, i, 8);
                        }
                    }
                }
                // Recalculates after any change so the remaining amount is up to date for the next
                // check.
                calculoTotales();
            }
        }
    }

    /**
     * Fills the currency id and description from the account; when the account has no currency it
     * shows a message and leaves both fields as they were, which cargoTC then reads.
     */
    private void cargoMoneda() throws Exception {
        String moncta = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0327");
        if (moncta != null) {
            txtMonedaId.setText(moncta);
            String desmon = basicController.getDescripcionDeClave("MON", txtMonedaId.getText(), "MON", "0001");
            if (desmon != null) {
                txtMonedaDsc.setText(desmon);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Cuenta sin moneda configurada");
        }
    }

    /**
     * Standalone launcher that shows the dialog with a sample profile, sample cash-start settings,
     * an empty held-lines list, header currency "00", rate 31 and no cap. It uses Nimbus when
     * installed; the four catches only log a look-and-feel failure and keep the default.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(SelMovCtaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SelMovCtaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SelMovCtaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SelMovCtaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {

                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(true);
                    params.setEntDescription("La empresa 0000");

                    Perfiles perfilseleccionado = new Perfiles();
                    perfilseleccionado.setPerfilId("001");
                    CompCuerpoPerf cocu = new CompCuerpoPerf();
                    cocu.setCuentaId("00000023");
                    cocu.setCuentaDsc("La cuenta 23");
                    cocu.setPermiteModifCta(true);
                    cocu.setTipoAyudaCta("M");
                    cocu.setControlaRangosCtas(true);
                    cocu.setPideTipoDoc(true);
                    cocu.setTipoDocumento("01");
                    cocu.setPideNumDoc(true);
                    cocu.setNumeroDocumento("1600");
                    cocu.setControlaNumDoc(true);
                    cocu.setRenglonModo("D");
                    cocu.setCuentaDescuentos("01000023");
                    cocu.setCuentaIVADescuentos("00000001");
                    cocu.setPermiteModifCtaDto(false);
                    cocu.setPermiteModifIVACtaDto(false);
                    cocu.setTasaIvaDto(22);
                    cocu.setPideConceptoObligado(false);

                    perfilseleccionado.setCompCuerpoPerf(cocu);

                    CompMonTCPerf como = new CompMonTCPerf();
                    como.setPideRenTC(true);
                    perfilseleccionado.setCompMonTCPerf(como);

                    // Sample cash start with only the general settings set, which is all that
                    // seteoComponentes, controlCuenta and the cost-center code read from it.
                    InicioCaja inicaja = new InicioCaja();

                    ComportamientosGenerales compo = new ComportamientosGenerales();
                compo.setCajaId("000001");
                compo.setSucursalId("0001");
                compo.setAlfanumerico(true);
                inicaja.setComportamientosGenerales(compo);

                String mon = "00";
                ArrayList<TransferenciaDetRenglon> recibidos = new ArrayList<TransferenciaDetRenglon>();

                double tcam = 31;
                // Zero here means no cap on the selected total, so the remaining amount stays at
                // zero and no row amount is lowered by TableCheckListener.
                double monto = 0;

                SelMovCtaUI dialog =
                        new SelMovCtaUI(null, true, params, perfilseleccionado, inicaja, recibidos, tcam, mon, monto);
                // Ends the process when the window-closing event arrives, since this launcher has
                // no other window to return to.
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    /**
     * Widget fields created by initComponents; they are null until it runs, which is why the
     * constructor calls it before initComponents2.
     */
    private JButton btnAyuCentroCosto;
    private JButton btnAyuCuenta;
    private JButton btnAyuTipoDoc;
    private JButton btnAyuda2;
    private JButton btnAyudaSocios;
    private JButton btnBuscar;
    private JButton btnCancelar1;
    private JButton btnConfirmar;
    private JButton btnLegajos;
    private JButton btnModificar;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JImagePanel jImagePanel2;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel27;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    private JLabel lblCec;
    private JLabel lblTitulo;
    private JPanel pnlTitulo;
    private JOpusDecimal txtApagar;
    private JOpusText txtCentroCostoDsc;
    private JOpusText txtCentroCostoIdAlfa;
    private JOpusInteger txtCentroCostoIdNum;
    private JOpusDecimal txtConciliado;
    private JOpusText txtCuentaDsc;
    private JOpusAccount txtCuentaId;
    private JOpusDecimal txtFaltanteACancelar;
    private JOpusCalendar txtFechaFinal;
    private JOpusCalendar txtFechaInicial;
    private JOpusText txtMonedaDsc;
    private JOpusInteger txtMonedaId;
    private JOpusDecimal txtMontoACancelar;
    private JOpusInteger txtNroDoc;
    private JOpusDecimal txtPendiente;
    private JOpusDecimal txtSeleccionado;
    private JOpusText txtTipoDocDsc;
    private JOpusInteger txtTipoDocId;
    private JOpusDecimal txtTotal;
}
