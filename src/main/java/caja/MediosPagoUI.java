/*
 * Runs a modal Swing dialog that splits the amount of a cash transaction over one or more
 * payment-method rows, each with its own account, currency, exchange rate and amounts, and hands
 * the rows back once the pending balance is settled. The constructors store the context,
 * initComponents builds the widgets, and initComponents2 loads the method lists, the header rate
 * and the starting grid. The grid always ends in an "Insertar nuevo" placeholder row: selecting it
 * prepares a new entry, and selecting any other row edits that row's ConstructorMP, which is kept
 * in a hidden eleventh column. Inserting dispatches on the method's window type to card, cheque,
 * document, voucher or plain handlers, which may open further dialogs for cost centres, account
 * movements or an account number. Every change ends by recomputing the totals, and getMediosPago
 * returns the confirmed list or null.
 */
package caja;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.cash.CheckData;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.DetalleModoPago;
import opus.domain.cash.DetalleRenglonCC;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.ModoPago;
import opus.domain.cash.PayMethod;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TiposCambio;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.cash.compGenerales.CompMediosPagoGrales;
import opus.domain.cash.compPerfiles.CompCuerpoPerf;
import opus.domain.cash.compPerfiles.CompDatosCabezalPerf;
import opus.domain.cash.compPerfiles.CompMediosPagoPerf;
import opus.domain.cash.compPerfiles.CompMismoMPPerf;
import opus.domain.cash.compPerfiles.CompMonTCPerf;
import opus.domain.cash.mediosPago.MedioPago;
import opus.domain.cash.mediosPago.MediosPago;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.lang.tools.OpusMath;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.OpusPasswordDialog;
import opus.ui.tools.table.renderers.TableCheckRenderer;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;

import utiles.DateUtils;

public class MediosPagoUI extends javax.swing.JDialog {

    /**
     * Connection and enterprise settings. Both controllers are built from it, and its short name
     * switches several behaviours on or off throughout the dialog.
     */
    private OpusParameters params;
    private OpusBasicController basicController;
    /**
     * Code of the currency the amount to settle is expressed in. Each row's currency is compared
     * with it to decide whether amounts need converting and which default account the profile
     * offers.
     */
    private String monedaTransaccion;
    private OpusCashController cashController;
    /**
     * Amount to settle in the transaction currency. initComponents2 rounds it to two decimals, and
     * calculoTotales uses it as the target, so the pending figure is this value minus the net of
     * the rows.
     */
    private double montoACancelar;
    /**
     * Rows the caller passes in to pre-fill the grid. This may be null or empty, in which case the
     * grid starts with only the placeholder row.
     */
    private ArrayList<ConstructorMP> medios;
    /**
     * Profile whose sub-settings decide how the method is chosen, whether the rate is editable,
     * whether only one method is allowed, and how cost centres and cheques behave. The dialog also
     * writes the principal and desde flags into it before opening sub-dialogs that read them.
     */
    private Perfiles perfilSeleccionado;
    /**
     * Entry mode read from the profile in seteoComponentes. "L" shows the combo box, "N" fixes the
     * profile's default account, and any other value shows an editable account field with a help
     * button. It must be set before cargoGrilla runs, because elClick and cargoDefectos branch on
     * it.
     */
    private String pidemp;
    /**
     * Cash-session data. It supplies the branch and register ids for every server query and
     * general settings such as whether a payment method may repeat.
     */
    private InicioCaja inicaja;
    private String cajaDestino;
    /**
     * Result list. It stays null until confirmo copies the grid rows into it, so a null return
     * from getMediosPago means the dialog was closed without confirming.
     */
    private ArrayList<ConstructorMP> devol;
    /**
     * Set once the cost-centre dialog has run for the entry in progress, so the insert handlers
     * attach alcentros instead of asking again. inserto clears it after each add or edit pass that
     * reaches its final steps.
     */
    private boolean pasePorCC = false;
    /**
     * Cost-centre split chosen last. cargoCC replaces it wholesale, and getCentrosConstructor
     * converts it to ModoPago lists for the next row that is stored.
     */
    private ArrayList<DetalleRenglonCC> alcentros = new ArrayList<DetalleRenglonCC>();
    /**
     * The profile header's entry/exit code, read once in initComponents2. The cheque rules compare
     * it with "E" for entries and "S" for exits.
     */
    private String entsal;
    /**
     * Rate fetched for the header in cargoCabezal. cargoMontosRenglon uses it to convert the
     * pending amount when a new row is in another currency. It stays 0.0 if the fetch fails.
     */
    private double eltc = 0.0;
    /**
     * Cost-centre split offered as a preload to the standard cost-centre dialog. getCCCheque also
     * uses it to spread a cheque amount by percentage. It may be null.
     */
    private ArrayList<DetalleRenglonCC> precarga;
    /**
     * Rate passed by the second constructor, 1.0 otherwise. For one configured short name it
     * replaces the fetched rate shown in the header and in each new row.
     */
    private double tcamColeccion = 1.0;
    /**
     * Mirrors whether the rate field was unlocked by the padlock. manejoTC reads it to choose
     * between locking the field and asking for the password.
     */
    private boolean candadoAbierto = false;
    /**
     * Document reference sent to the password check in manejoTC as part of the permission range.
     * It is empty unless the second constructor supplies it.
     */
    private String documentoOriginal = "";
    /**
     * Set by inserto for the row being added. When true, insertoRenglon asks for an account number
     * before storing the row.
     */
    private boolean pidoCuenta = false;
    /**
     * Date for which exchange rates are fetched. The first two constructors use the current
     * moment; the third takes it from the caller.
     */
    private Date fechaTC = null;

    /**
     * Builds the dialog for the current date and the default collection rate. The table model must
     * exist before initComponents, because initComponents binds jTable1 to it. objes is still null
     * at that point, and cargoGrilla fills the model later in initComponents2.
     */
    public MediosPagoUI(java.awt.Frame parent, boolean modal, OpusParameters params, String monedaTransaccion, double montoACancelar,
            ArrayList<ConstructorMP> medios, Perfiles perfilSeleccionado, InicioCaja inicaja, String cajaDestino,
            ArrayList<DetalleRenglonCC> precarga) throws Exception {
        super(parent, modal);
        this.params = params;
        this.monedaTransaccion = monedaTransaccion;
        this.montoACancelar = montoACancelar;
        this.medios = medios;
        this.perfilSeleccionado = perfilSeleccionado;
        this.inicaja = inicaja;
        this.cajaDestino = cajaDestino;
        this.precarga = precarga;
        this.fechaTC = new Date();
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * Same as the first constructor, but it also takes the collection rate used by the rate
     * override and the document reference used by the rate password check.
     */
    public MediosPagoUI(java.awt.Frame parent, boolean modal, OpusParameters params, String monedaTransaccion, double montoACancelar,
            ArrayList<ConstructorMP> medios, Perfiles perfilSeleccionado, InicioCaja inicaja, String cajaDestino,
            ArrayList<DetalleRenglonCC> precarga, double tcamColeccion, String documentoOriginal) throws Exception {
        super(parent, modal);
        this.params = params;
        this.monedaTransaccion = monedaTransaccion;
        this.montoACancelar = montoACancelar;
        this.medios = medios;
        this.perfilSeleccionado = perfilSeleccionado;
        this.inicaja = inicaja;
        this.cajaDestino = cajaDestino;
        this.precarga = precarga;
        this.tcamColeccion = tcamColeccion;
        this.documentoOriginal = documentoOriginal;
        this.fechaTC = new Date();
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }
    
    /**
     * Same as the first constructor, but rates are fetched for the given date instead of the
     * current one.
     */
    public MediosPagoUI(java.awt.Frame parent, boolean modal, OpusParameters params, String monedaTransaccion, double montoACancelar,
            ArrayList<ConstructorMP> medios, Perfiles perfilSeleccionado, InicioCaja inicaja, String cajaDestino,
            ArrayList<DetalleRenglonCC> precarga, Date fechaTC) throws Exception {
        super(parent, modal);
        this.params = params;
        this.monedaTransaccion = monedaTransaccion;
        this.montoACancelar = montoACancelar;
        this.medios = medios;
        this.perfilSeleccionado = perfilSeleccionado;
        this.inicaja = inicaja;
        this.cajaDestino = cajaDestino;
        this.precarga = precarga;
        this.fechaTC = fechaTC;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * Shows the dialog and returns the confirmed rows. When the dialog is modal, setVisible does
     * not return until it is disposed, so devol is read only after confirmo, a cancel button or
     * closing has run.
     */
    public ArrayList<ConstructorMP> getMediosPago() {
        this.setVisible(true);
        return devol;
    }

    /**
     * Runs after the widgets exist. The controllers are created before seteoComponentes because
     * cargoMPS queries the server through cashController. cargoGrilla goes last because its
     * selection of the placeholder row triggers elClick, which needs pidemp, the method lists and
     * both controllers.
     */
    private void initComponents2() throws Exception {
        // The title panel gets the drag listener because the dialog is undecorated and has no
        // native title bar to move it by.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        this.setLocationRelativeTo(null);
        basicController = new OpusBasicController(params);
        cashController = new OpusCashController(params);
        entsal = perfilSeleccionado.getCompDatosCabezalPerf().getEntradaSalida();
        // Rounding here, before cargoCabezal and calculoTotales run, makes the header, the totals
        // and the final zero check all work from the same two-decimal value.
        montoACancelar = OpusMath.redondear(montoACancelar, 2);
        seteoComponentes();
        cargoCabezal();
        cargoGrilla();
    }

    /**
     * Sets up the method widgets for the entry mode, locks the cancel controls for single-method
     * profiles, and shows the rate padlock for one configured short name only.
     */
    private void seteoComponentes() {
        // The renderer paints every item in black, including when the combo is disabled while a
        // stored row is selected.
        cmbMedioPago.setRenderer(new DefaultListCellRenderer() {
            @Override
            public void paint(Graphics g) {
                setForeground(Color.BLACK);
                super.paint(g);
            }
        });
        boolean veoCombo = false;
        pidemp = perfilSeleccionado.getCompMediosPagoPerf().getModoPedidoMP();
        if (pidemp.equals("L")) {
            veoCombo = true;
        }
        // In list mode the combo replaces the account code, description and help button, is
        // stretched to their combined width, and gets its two method lists. In the other modes the
        // combo is hidden and the text field drives entry.
        if (veoCombo) {
            txtMedioPagoId.setVisible(false);
            txtMedioPagoDsc.setVisible(false);
            btnAyuMedioPago.setVisible(false);
            Dimension dime = new Dimension(420, 25);
            cmbMedioPago.setPreferredSize(dime);
            cmbMedioPago.setMinimumSize(dime);
            cmbMedioPago.setMaximumSize(dime);
            cargoMPS();
        } else {
            cmbMedioPago.setVisible(false);
        }
        // With a single-method profile, Cancelar and the X button are disabled, so Confirmar is
        // the only button left to close the dialog.
        if (perfilSeleccionado.getCompMismoMPPerf().getMismoMedioPago()) {
            btnCancelar1.setEnabled(false);
            jButton6.setEnabled(false);
        }
        // The padlock that unlocks the rate field is visible for this one short name; for every
        // other value it stays hidden.
        if (params.getShortName().equals("LAYVA")) {
            btnCandadoTC.setVisible(true);
        } else {
            btnCandadoTC.setVisible(false);
        }
    }
    /**
     * Current combo model. Handlers read PayMethod items from it by index, so it is always
     * replaced together with the combo's own model.
     */
    private DefaultComboBoxModel mpmodel;

    /**
     * Loads the two lists that feed the combo. mpsnovueltos serves ordinary payments and
     * mpsvueltos serves change (vuelto) rows, as chkVueltoItemStateChanged and cargoRenglon show.
     * On any failure the error is shown and both lists become empty.
     */
    private void cargoMPS() {
        try {
            mpsnovueltos = cashController.PayMethods(inicaja.getComportamientosGenerales().getSucursalId(),
                    perfilSeleccionado.getPerfilId(), inicaja.getComportamientosGenerales().getCajaId(), cajaDestino, false, true);
            mpsvueltos = cashController.PayMethods(inicaja.getComportamientosGenerales().getSucursalId(),
                    perfilSeleccionado.getPerfilId(), inicaja.getComportamientosGenerales().getCajaId(), cajaDestino, false, false);
            // One PayMethod with an empty id goes first in both lists. That is why the combo
            // handlers treat index 0 as "nothing chosen" and getIndexMP starts at 1.
            PayMethod pm = new PayMethod();
            pm.setId("");
            pm.setDescription("Elija medio de pago");
            mpsvueltos.add(0, pm);
            mpsnovueltos.add(0, pm);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            mpsnovueltos = new ArrayList<PayMethod>();
            mpsvueltos = new ArrayList<PayMethod>();
        }
    }

    /**
     * Fills the header with the transaction currency code and description, the rate for fechaTC,
     * and the amount to settle. If the rate lookup fails, the error is shown, the field stays at 0
     * and eltc at 0.0.
     */
    private void cargoCabezal() throws Exception {
        txtMonedaTrnId.setText(monedaTransaccion);
        String desmon = basicController.getDescripcionDeClave("MON", txtMonedaTrnId.getText(), "MON", "0001");
        if (desmon != null) {
            txtMonedaTrnDsc.setText(desmon);
        }
        // Rates are requested with the date written as day, month and four-digit year without
        // separators, the same format cargoTipoCambioRenglon uses.
        SimpleDateFormat formater = new SimpleDateFormat("ddMMyyyy");
        String fecha = formater.format(fechaTC);
        try {

            String mon = "";
            // A transaction in "00" asks for the rate of "01" instead, the same mapping
            // cargoTipoCambioRenglon applies to row rates.
            if (txtMonedaTrnId.getText().equals("00")) {
                mon = "01";
            } else {
                mon = txtMonedaTrnId.getText();
            }
            TiposCambio tc = cashController.getTipoCambio(mon, fecha);
            txtTipoCambioTrn.setValue(tc.getExchange().getValor());
            eltc = tc.getExchange().getValor();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtTipoCambioTrn.setValue(0);
        }
        // For this short name the displayed header rate becomes tcamColeccion, while eltc keeps
        // the fetched value used for pre-filling amounts.
        if (params.getShortName().equals("LAYVA")) {
            txtTipoCambioTrn.setValue(tcamColeccion);
        }
        txtMontoACancelar.setValue(montoACancelar);
    }
    /**
     * Model shared by jTable1 and every handler. Column 10 holds each row's ConstructorMP;
     * setProperties hides it from the view, but handlers still read it through mgd.getValueAt, so
     * model and view row indexes are used interchangeably.
     */
    private final GenericJTableModel mgd;
    /**
     * Eleven headings: the change flag, account, description, currency, rate, amount in method
     * currency, amount in transaction currency, series, document, authorisation, and the unnamed
     * object column.
     */
    private String[] columns = {"Vuelto", "Cuenta MP", "Descripción", "Mon", "Tipo cambio", "Monto mon MP", "Monto mon trn.", "Serie", "Documento", "Autorización", ""};
    private Class[] columnType = new Class[]{String.class, String.class, String.class, String.class, Double.class, Double.class, Double.class, String.class,
        String.class, String.class, Object.class};
    /**
     * No cell is editable. Rows change only through the form fields and the insert, delete and
     * cheque buttons.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Backing array built by cargoGrilla with one extra row for the placeholder. After that, rows
     * are added and removed directly on mgd.
     */
    private Object[][] objes;
    /**
     * Method list for ordinary payments, with the placeholder at index 0. cargoDefectos,
     * cargoRenglon and chkVueltoItemStateChanged rebuild the combo from it.
     */
    private ArrayList<PayMethod> mpsnovueltos;
    private ArrayList<PayMethod> mpsvueltos;

    /**
     * Loads the caller's rows into the grid and appends the placeholder, whose only value is
     * "Insertar nuevo" in the description column. For example, two incoming rows give a three-row
     * array with the placeholder at index 2. With null or empty input the array has one row and
     * cant stays 0. The method then selects the placeholder, prepares the entry form and computes
     * the totals.
     */
    private void cargoGrilla() {
        if (medios != null && medios.size() > 0) {
            objes = new Object[medios.size() + 1][11];
        } else {
            objes = new Object[1][11];
        }
        int cant = 0;
        if (medios != null) {
            for (int i = 0; i < medios.size(); i++) {
                objes[i][0] = medios.get(i).getDevolucion();
                objes[i][1] = medios.get(i).getCuentaMPId();
                objes[i][2] = medios.get(i).getCuentaMPDsc();
                objes[i][3] = medios.get(i).getMonedaDsc();
                objes[i][4] = medios.get(i).getTipoCambio();
                objes[i][5] = medios.get(i).getMontoMonMP();
                objes[i][6] = medios.get(i).getMontoMonDoc();
                objes[i][7] = medios.get(i).getSerie();
                objes[i][8] = medios.get(i).getNroDocumento();
                objes[i][9] = medios.get(i).getAutorizacionGiftCard();
                // The object itself goes into the hidden column, so later edits through the
                // handlers change the caller's ConstructorMP instances in place.
                objes[i][10] = medios.get(i);
                cant++;
            }
        }
        objes[cant][2] = "Insertar nuevo";
        // setDataVector replaces the model's columns, so the renderers, widths and hidden column
        // must be applied again right after it.
        mgd.setDataVector(objes, columns);
        setProperties();
        // Selecting the last row and calling elClick directly is needed here, because a
        // programmatic selection does not trigger the mouse or key handlers that normally call it.
        int cant2 = jTable1.getRowCount();
        jTable1.setRowSelectionInterval(cant2 - 1, cant2 - 1);
        elClick();
        calculoTotales();
    }

    /**
     * Applies renderers and fixed widths to the visible columns; the description column is left
     * free so it takes the remaining width. Column 10 is removed only while the view still shows
     * all eleven columns, so a second call does not remove a visible one.
     */
    private void setProperties() {
        TableColumn tcol0 = jTable1.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableCheckRenderer());
        tcol0.setPreferredWidth(60);
        tcol0.setMinWidth(60);
        tcol0.setMaxWidth(60);

        TableColumn tcol1 = jTable1.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableStringRenderer());
        tcol1.setPreferredWidth(80);
        tcol1.setMinWidth(80);
        tcol1.setMaxWidth(80);

        TableColumn tcol2 = jTable1.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new TableStringRenderer());

        TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
        tcol3.setCellRenderer(new TableStringRenderer());
        tcol3.setPreferredWidth(50);
        tcol3.setMinWidth(50);
        tcol3.setMaxWidth(50);

        TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
        tcol4.setCellRenderer(new TableDoubleRenderer("#,##0.000"));
        tcol4.setPreferredWidth(100);
        tcol4.setMinWidth(100);
        tcol4.setMaxWidth(100);

        TableColumn tcol5 = jTable1.getColumnModel().getColumn(5);
        tcol5.setCellRenderer(new TableDoubleRenderer("#,##0.000"));
        tcol5.setPreferredWidth(100);
        tcol5.setMinWidth(100);
        tcol5.setMaxWidth(100);

        TableColumn tcol6 = jTable1.getColumnModel().getColumn(6);
        tcol6.setCellRenderer(new TableDoubleRenderer("#,##0.000"));
        tcol6.setPreferredWidth(100);
        tcol6.setMinWidth(100);
        tcol6.setMaxWidth(100);

        TableColumn tcol7 = jTable1.getColumnModel().getColumn(7);
        tcol7.setCellRenderer(new TableStringRenderer());
        tcol7.setPreferredWidth(60);
        tcol7.setMinWidth(60);
        tcol7.setMaxWidth(60);

        TableColumn tcol8 = jTable1.getColumnModel().getColumn(8);
        tcol8.setCellRenderer(new TableStringRenderer());
        tcol8.setPreferredWidth(100);
        tcol8.setMinWidth(100);
        tcol8.setMaxWidth(100);

        TableColumn tcol9 = jTable1.getColumnModel().getColumn(9);
        tcol9.setCellRenderer(new TableStringRenderer());
        tcol9.setPreferredWidth(150);
        tcol9.setMinWidth(150);
        tcol9.setMaxWidth(150);

        if (jTable1.getColumnCount() == 11) {
            TableColumn tcol10 = jTable1.getColumnModel().getColumn(10);
            // removeColumn drops the column from the table view only; the model keeps the
            // ConstructorMP in column 10.
            jTable1.removeColumn(tcol10);
        }
    }

    /**
     * Prepares the form for the selected row. The placeholder gets defaults for a new entry, and
     * any other row shows its stored values. The rate field and padlock start locked. After
     * loading, the rate becomes editable only when the profile's getPideTCMP is "S" and the short
     * name is not the one that fixes the rate.
     */
    private void elClick() {
        txtTipoCambio.setEnabled(false);
        btnCandadoTC.setIcon(new ImageIcon(getClass().getResource("/Images/cerrado_2.png")));
        btnCandadoTC.setEnabled(false);
        try {
            int fila = jTable1.getSelectedRow();
            int cant = jTable1.getRowCount();
            // The last row is always the placeholder, so comparing with the row count tells a new
            // entry from an edit.
            if (fila == cant - 1) {
                cargoDefectos();
            } else {
                cargoRenglon(fila);
            }
            if (perfilSeleccionado.getCompMonTCPerf().getPideTCMP().equals("S")) {
                txtTipoCambio.setEnabled(true);
                if (params.getShortName().equals("LAYVA")) {
                    txtTipoCambio.setEnabled(false);
                }
            } else {
                txtTipoCambio.setEnabled(false);
            }
            // The padlock is re-enabled only when loading succeeded; an exception leaves it
            // disabled and shows the error.
            btnCandadoTC.setEnabled(true);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Clears and enables the entry fields for a new row and disables delete, so the placeholder
     * cannot be removed. Each entry mode then pre-selects the profile's default account:
     * getCuentaPesosDef when the transaction currency is "00", and getCuentaDolaresDef for any
     * other currency.
     */
    private void cargoDefectos() throws Exception {
        // Clearing a ticked change box fires chkVueltoItemStateChanged, which in list mode swaps
        // the combo back to the ordinary-payment list before it is rebuilt below.
        chkVuelto.setSelected(false);
        txtMedioPagoId.setText("");
        txtMedioPagoDsc.setText("");
        txtMonedaMPId.setText("");
        txtMonedaMPDsc.setText("");
        txtTipoCambio.setValue(0);
        txtImpoMonMP.setValue(0);
        txtImpoMonTrn.setValue(0);
        chkVuelto.setEnabled(true);
        txtMedioPagoId.setEnabled(true);
        txtTipoCambio.setEnabled(true);
        if (params.getShortName().equals("LAYVA")) {
            txtTipoCambio.setEnabled(false);
        }
        txtImpoMonMP.setEnabled(true);
        txtImpoMonTrn.setEnabled(true);
        btnInsertar.setEnabled(true);
        btnBorrar.setEnabled(false);
        btnAyuMedioPago.setEnabled(true);
        cmbMedioPago.setEnabled(true);
        btnCandadoTC.setEnabled(true);
        // In fixed mode the account cannot be changed, and its description comes from the "MAE"
        // lookup.
        if (pidemp.equals("N")) {
            txtMedioPagoId.setEnabled(false);
            btnAyuMedioPago.setEnabled(false);
            cmbMedioPago.setEnabled(false);
            if (monedaTransaccion.equals("00")) {
                txtMedioPagoId.setText(perfilSeleccionado.getCompMediosPagoPerf().getCuentaPesosDef());
                String des = basicController.getDescripcionDeClave("MAE", txtMedioPagoId.getText(), "MAE", "0001");
                txtMedioPagoDsc.setText(des);
            } else {
                txtMedioPagoId.setText(perfilSeleccionado.getCompMediosPagoPerf().getCuentaDolaresDef());
                String des = basicController.getDescripcionDeClave("MAE", txtMedioPagoId.getText(), "MAE", "0001");
                txtMedioPagoDsc.setText(des);
            }
        } else if (pidemp.equals("L")) {
            // List mode rebuilds the combo from the ordinary list and finds the default with
            // getIndexMP. Selecting an index other than 0 fires cmbMedioPagoItemStateChanged,
            // which validates the method and fills currency, rate and amounts just as a user's
            // choice would. A default missing from the list leaves the placeholder selected.
            mpmodel = new DefaultComboBoxModel<>(mpsnovueltos.toArray());
            cmbMedioPago.setModel(mpmodel);
            if (monedaTransaccion.equals("00")) {
                int indice = getIndexMP(perfilSeleccionado.getCompMediosPagoPerf().getCuentaPesosDef());
                cmbMedioPago.setSelectedIndex(indice);
            } else {
                int indice = getIndexMP(perfilSeleccionado.getCompMediosPagoPerf().getCuentaDolaresDef());
                cmbMedioPago.setSelectedIndex(indice);
            }
        } else {
            // In free-entry mode the default is only pre-filled, and its description comes from
            // the "MEPA"/"CMP" lookup. Validation waits until the field loses focus, which is why
            // focus is requested here.
            if (monedaTransaccion.equals("00")) {
                txtMedioPagoId.setText(perfilSeleccionado.getCompMediosPagoPerf().getCuentaPesosDef());
                String des = basicController.getDescripcionDeClave("MEPA", txtMedioPagoId.getText(), "CMP", "0001");
                txtMedioPagoDsc.setText(des);
            } else {
                txtMedioPagoId.setText(perfilSeleccionado.getCompMediosPagoPerf().getCuentaDolaresDef());
                String des = basicController.getDescripcionDeClave("MEPA", txtMedioPagoId.getText(), "CMP", "0001");
                txtMedioPagoDsc.setText(des);
            }
            txtMedioPagoId.requestFocus();
        }
    }

    /**
     * Shows a stored row for editing. The change flag and method are locked, amounts and rate stay
     * editable, and delete is enabled. Changing the combo in list mode fires
     * cmbMedioPagoItemStateChanged even though the combo is disabled, so the method is revalidated
     * and the rate field is fetched again through construyoRenglon. cargoMontosRenglon leaves the
     * amounts alone because the selected row is not the last.
     */
    private void cargoRenglon(int fila) {
        ConstructorMP mp = (ConstructorMP) mgd.getValueAt(fila, 10);
        chkVuelto.setSelected(mp.getDevolucion());
        txtMonedaMPId.setText(mp.getMoneda());
        txtMonedaMPDsc.setText(mp.getMonedaDsc());
        txtTipoCambio.setValue(mp.getTipoCambio());
        txtImpoMonMP.setValue(mp.getMontoMonMP());
        txtImpoMonTrn.setValue(mp.getMontoMonDoc());
        chkVuelto.setEnabled(false);
        txtMedioPagoId.setEnabled(false);
        txtTipoCambio.setEnabled(true);
        if (params.getShortName().equals("LAYVA")) {
            txtTipoCambio.setEnabled(false);
        }
        btnCandadoTC.setEnabled(true);
        txtImpoMonMP.setEnabled(true);
        txtImpoMonTrn.setEnabled(true);
        btnInsertar.setEnabled(true);
        btnBorrar.setEnabled(true);
        btnAyuMedioPago.setEnabled(true);
        cmbMedioPago.setEnabled(false);
        // The combo list must match the row's change flag, otherwise elijoMPCombo could not find a
        // method that appears only in the other list.
        if (pidemp.equals("L")) {
            if (mp.getDevolucion()) {
                mpmodel = new DefaultComboBoxModel<>(mpsvueltos.toArray());
                cmbMedioPago.setModel(mpmodel);
                cmbMedioPago.setSelectedIndex(0);
            } else {
                mpmodel = new DefaultComboBoxModel<>(mpsnovueltos.toArray());
                cmbMedioPago.setModel(mpmodel);
                cmbMedioPago.setSelectedIndex(0);
            }
            elijoMPCombo(mp.getCuentaMPId());
        } else {
            txtMedioPagoId.setText(mp.getCuentaMPId());
            txtMedioPagoDsc.setText(mp.getCuentaMPDsc());
        }
    }

    /**
     * Selects the first combo entry whose id equals the given account, starting at index 0. With
     * no match, the current selection is kept.
     */
    private void elijoMPCombo(String mp) {
        for (int i = 0; i < cmbMedioPago.getItemCount(); i++) {
            PayMethod elpm = (PayMethod) mpmodel.getElementAt(i);
            if (elpm.getId().equals(mp)) {
                cmbMedioPago.setSelectedIndex(i);
                break;
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar1 = new javax.swing.JButton();
        jPanel13 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        btnCheques = new javax.swing.JButton();
        pnlTitulo = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        jImagePanel2 = new opus.ui.components.JImagePanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        txtACancelar = new opus.ui.components.JOpusDecimal();
        jLabel14 = new javax.swing.JLabel();
        txtCancelado = new opus.ui.components.JOpusDecimal();
        jLabel15 = new javax.swing.JLabel();
        txtPendiente = new opus.ui.components.JOpusDecimal();
        jPanel7 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jPanel5 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jLabel12 = new javax.swing.JLabel();
        chkVuelto = new javax.swing.JCheckBox();
        jLabel9 = new javax.swing.JLabel();
        txtMedioPagoId = new opus.ui.components.JOpusAccount();
        txtMedioPagoDsc = new opus.ui.components.JOpusText();
        btnAyuMedioPago = new javax.swing.JButton();
        cmbMedioPago = new javax.swing.JComboBox<>();
        jLabel11 = new javax.swing.JLabel();
        txtMonedaMPId = new opus.ui.components.JOpusText();
        txtMonedaMPDsc = new opus.ui.components.JOpusText();
        jPanel11 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        txtTipoCambio = new opus.ui.components.JOpusDecimal();
        btnCandadoTC = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        txtImpoMonMP = new opus.ui.components.JOpusDecimal();
        jLabel8 = new javax.swing.JLabel();
        txtImpoMonTrn = new opus.ui.components.JOpusDecimal();
        btnInsertar = new javax.swing.JButton();
        btnBorrar = new javax.swing.JButton();
        jLabel16 = new javax.swing.JLabel();
        btnCentrosCosto = new javax.swing.JButton();
        jPanel9 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtMonedaTrnId = new opus.ui.components.JOpusText();
        txtMonedaTrnDsc = new opus.ui.components.JOpusText();
        jLabel2 = new javax.swing.JLabel();
        txtMontoACancelar = new opus.ui.components.JOpusDecimal();
        jLabel3 = new javax.swing.JLabel();
        txtTipoCambioTrn = new opus.ui.components.JOpusDecimal();
        jLabel10 = new javax.swing.JLabel();

        // The dialog is undecorated, so the X button in the custom title bar and Cancelar close it
        // by calling dispose directly. Either way devol stays null.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(1000, 580));
        setUndecorated(true);

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.setMinimumSize(new java.awt.Dimension(1000, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(1000, 50));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel12.setPreferredSize(new java.awt.Dimension(250, 48));
        jPanel12.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        jPanel12.add(btnConfirmar);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        jPanel12.add(btnCancelar1);

        jPanel1.add(jPanel12, java.awt.BorderLayout.EAST);

        javax.swing.GroupLayout jPanel13Layout = new javax.swing.GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        jPanel1.add(jPanel13, java.awt.BorderLayout.CENTER);

        jPanel14.setPreferredSize(new java.awt.Dimension(250, 25));
        jPanel14.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnCheques.setBackground(new java.awt.Color(0, 0, 0));
        btnCheques.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCheques.setForeground(new java.awt.Color(255, 255, 255));
        btnCheques.setText("Cheques");
        btnCheques.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCheques.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCheques.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnChequesActionPerformed(evt);
            }
        });
        jPanel14.add(btnCheques);

        jPanel1.add(jPanel14, java.awt.BorderLayout.WEST);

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
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton6);

        pnlTitulo.add(jPanel2, java.awt.BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new java.awt.Dimension(30, 28));

        javax.swing.GroupLayout jImagePanel2Layout = new javax.swing.GroupLayout(jImagePanel2);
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

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel3.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("                    Selección de medios de pago");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(1000, 500));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(1000, 500));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setMinimumSize(new java.awt.Dimension(998, 300));
        jPanel4.setPreferredSize(new java.awt.Dimension(998, 300));
        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel6.setMinimumSize(new java.awt.Dimension(998, 60));
        jPanel6.setPreferredSize(new java.awt.Dimension(998, 60));
        jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        jLabel13.setText("Monto a cancelar");
        jPanel6.add(jLabel13);

        txtACancelar.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtACancelar.setEnabled(false);
        txtACancelar.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtACancelar.setMaxCharacters(10);
        txtACancelar.setMaxDecim(2);
        txtACancelar.setMinimumSize(new java.awt.Dimension(100, 25));
        txtACancelar.setPreferredSize(new java.awt.Dimension(100, 25));
        txtACancelar.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtACancelarFocusLost(evt);
            }
        });
        jPanel6.add(txtACancelar);

        jLabel14.setText("Monto cancelado");
        jPanel6.add(jLabel14);

        txtCancelado.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCancelado.setEnabled(false);
        txtCancelado.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtCancelado.setMaxCharacters(10);
        txtCancelado.setMaxDecim(2);
        txtCancelado.setMinimumSize(new java.awt.Dimension(100, 25));
        txtCancelado.setPreferredSize(new java.awt.Dimension(100, 25));
        txtCancelado.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCanceladoFocusLost(evt);
            }
        });
        jPanel6.add(txtCancelado);

        jLabel15.setText("Monto pendiente");
        jPanel6.add(jLabel15);

        txtPendiente.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtPendiente.setEnabled(false);
        txtPendiente.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtPendiente.setMaxCharacters(10);
        txtPendiente.setMaxDecim(2);
        txtPendiente.setMinimumSize(new java.awt.Dimension(100, 25));
        txtPendiente.setPreferredSize(new java.awt.Dimension(100, 25));
        txtPendiente.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPendienteFocusLost(evt);
            }
        });
        jPanel6.add(txtPendiente);

        jPanel4.add(jPanel6, java.awt.BorderLayout.PAGE_END);

        jPanel7.setMinimumSize(new java.awt.Dimension(998, 240));

        // The table is bound to mgd here, which is why every constructor creates mgd before
        // calling initComponents.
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

        javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(jPanel7);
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
            .addGap(0, 240, Short.MAX_VALUE)
            .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 218, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        jPanel4.add(jPanel7, java.awt.BorderLayout.CENTER);

        jImagePanel1.add(jPanel4, java.awt.BorderLayout.PAGE_END);

        jPanel5.setMinimumSize(new java.awt.Dimension(998, 200));
        jPanel5.setPreferredSize(new java.awt.Dimension(998, 200));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel8.setMinimumSize(new java.awt.Dimension(998, 98));
        jPanel8.setPreferredSize(new java.awt.Dimension(998, 98));
        jPanel8.setLayout(new java.awt.BorderLayout());

        jPanel10.setMinimumSize(new java.awt.Dimension(998, 50));
        jPanel10.setPreferredSize(new java.awt.Dimension(998, 50));
        jPanel10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 10));

        jLabel12.setText("Es vuelto");
        jPanel10.add(jLabel12);

        chkVuelto.setEnabled(false);
        chkVuelto.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        // The change box is disabled at start; cargoDefectos enables it for new rows and
        // cargoRenglon locks it for stored rows.
        chkVuelto.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkVueltoItemStateChanged(evt);
            }
        });
        jPanel10.add(chkVuelto);

        jLabel9.setText("Medio de pago");
        jPanel10.add(jLabel9);

        txtMedioPagoId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMedioPagoId.setEnabled(false);
        txtMedioPagoId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtMedioPagoId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtMedioPagoId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMedioPagoIdFocusLost(evt);
            }
        });
        txtMedioPagoId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtMedioPagoIdKeyReleased(evt);
            }
        });
        jPanel10.add(txtMedioPagoId);

        txtMedioPagoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMedioPagoDsc.setEnabled(false);
        txtMedioPagoDsc.setMinimumSize(new java.awt.Dimension(270, 25));
        txtMedioPagoDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        jPanel10.add(txtMedioPagoDsc);

        btnAyuMedioPago.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuMedioPago.setEnabled(false);
        btnAyuMedioPago.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuMedioPago.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuMedioPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuMedioPagoActionPerformed(evt);
            }
        });
        jPanel10.add(btnAyuMedioPago);

        // These sample strings are replaced by PayMethod lists in list mode and are never shown in
        // the other modes, where the combo is hidden.
        cmbMedioPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbMedioPago.setMinimumSize(new java.awt.Dimension(150, 25));
        cmbMedioPago.setPreferredSize(new java.awt.Dimension(150, 25));
        cmbMedioPago.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbMedioPagoItemStateChanged(evt);
            }
        });
        jPanel10.add(cmbMedioPago);

        jLabel11.setText("Moneda");
        jPanel10.add(jLabel11);

        txtMonedaMPId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMonedaMPId.setEnabled(false);
        txtMonedaMPId.setMinimumSize(new java.awt.Dimension(40, 25));
        txtMonedaMPId.setPreferredSize(new java.awt.Dimension(40, 25));
        jPanel10.add(txtMonedaMPId);

        txtMonedaMPDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMonedaMPDsc.setEnabled(false);
        txtMonedaMPDsc.setMinimumSize(new java.awt.Dimension(180, 25));
        txtMonedaMPDsc.setPreferredSize(new java.awt.Dimension(180, 25));
        jPanel10.add(txtMonedaMPDsc);

        jPanel8.add(jPanel10, java.awt.BorderLayout.NORTH);

        jPanel11.setMinimumSize(new java.awt.Dimension(998, 50));
        jPanel11.setPreferredSize(new java.awt.Dimension(998, 50));
        jPanel11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 10));

        jLabel4.setText("Tipo de cambio");
        jPanel11.add(jLabel4);

        txtTipoCambio.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTipoCambio.setEnabled(false);
        // Three decimals here match the rounding that the conversion handlers apply to the rate.
        txtTipoCambio.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        txtTipoCambio.setMaxCharacters(10);
        txtTipoCambio.setMaxDecim(3);
        txtTipoCambio.setMinimumSize(new java.awt.Dimension(100, 25));
        txtTipoCambio.setPreferredSize(new java.awt.Dimension(100, 25));
        txtTipoCambio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtTipoCambioFocusLost(evt);
            }
        });
        jPanel11.add(txtTipoCambio);

        btnCandadoTC.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/cerrado.png"))); // NOI18N
        btnCandadoTC.setEnabled(false);
        btnCandadoTC.setMinimumSize(new java.awt.Dimension(25, 25));
        btnCandadoTC.setPreferredSize(new java.awt.Dimension(25, 25));
        btnCandadoTC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCandadoTCActionPerformed(evt);
            }
        });
        jPanel11.add(btnCandadoTC);

        jLabel5.setText("Importe moneda MP");
        jPanel11.add(jLabel5);

        txtImpoMonMP.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtImpoMonMP.setEnabled(false);
        // Amount fields keep two decimals, the precision the totals and the final zero check are
        // rounded to.
        txtImpoMonMP.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtImpoMonMP.setMaxCharacters(10);
        txtImpoMonMP.setMaxDecim(2);
        txtImpoMonMP.setMinimumSize(new java.awt.Dimension(100, 25));
        txtImpoMonMP.setPreferredSize(new java.awt.Dimension(100, 25));
        txtImpoMonMP.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtImpoMonMPFocusLost(evt);
            }
        });
        jPanel11.add(txtImpoMonMP);

        jLabel8.setText("Importe moneda transacción");
        jPanel11.add(jLabel8);

        txtImpoMonTrn.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtImpoMonTrn.setEnabled(false);
        txtImpoMonTrn.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtImpoMonTrn.setMaxCharacters(10);
        txtImpoMonTrn.setMaxDecim(2);
        txtImpoMonTrn.setMinimumSize(new java.awt.Dimension(100, 25));
        txtImpoMonTrn.setPreferredSize(new java.awt.Dimension(100, 25));
        txtImpoMonTrn.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtImpoMonTrnFocusLost(evt);
            }
        });
        jPanel11.add(txtImpoMonTrn);

        btnInsertar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/confirmarVerde.png"))); // NOI18N
        btnInsertar.setEnabled(false);
        btnInsertar.setMinimumSize(new java.awt.Dimension(25, 25));
        btnInsertar.setPreferredSize(new java.awt.Dimension(25, 25));
        btnInsertar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInsertarActionPerformed(evt);
            }
        });
        jPanel11.add(btnInsertar);

        btnBorrar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/cancelarRojo.png"))); // NOI18N
        btnBorrar.setEnabled(false);
        btnBorrar.setMinimumSize(new java.awt.Dimension(25, 25));
        btnBorrar.setPreferredSize(new java.awt.Dimension(25, 25));
        btnBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBorrarActionPerformed(evt);
            }
        });
        jPanel11.add(btnBorrar);

        jLabel16.setPreferredSize(new java.awt.Dimension(50, 14));
        jPanel11.add(jLabel16);

        btnCentrosCosto.setText("Centros costo");
        btnCentrosCosto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCentrosCostoActionPerformed(evt);
            }
        });
        jPanel11.add(btnCentrosCosto);

        jPanel8.add(jPanel11, java.awt.BorderLayout.SOUTH);

        jPanel5.add(jPanel8, java.awt.BorderLayout.PAGE_END);

        jPanel9.setMinimumSize(new java.awt.Dimension(998, 100));
        jPanel9.setPreferredSize(new java.awt.Dimension(998, 100));
        jPanel9.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Moneda de la transacción");
        jLabel1.setToolTipText("");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(jLabel1, gridBagConstraints);

        txtMonedaTrnId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMonedaTrnId.setEnabled(false);
        txtMonedaTrnId.setMinimumSize(new java.awt.Dimension(40, 25));
        txtMonedaTrnId.setPreferredSize(new java.awt.Dimension(40, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(txtMonedaTrnId, gridBagConstraints);

        txtMonedaTrnDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMonedaTrnDsc.setEnabled(false);
        txtMonedaTrnDsc.setMinimumSize(new java.awt.Dimension(180, 25));
        txtMonedaTrnDsc.setPreferredSize(new java.awt.Dimension(180, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(txtMonedaTrnDsc, gridBagConstraints);

        jLabel2.setText("Monto a cancelar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(jLabel2, gridBagConstraints);

        txtMontoACancelar.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMontoACancelar.setEnabled(false);
        txtMontoACancelar.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        txtMontoACancelar.setMinimumSize(new java.awt.Dimension(100, 25));
        txtMontoACancelar.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(txtMontoACancelar, gridBagConstraints);

        jLabel3.setText("Tipo de cambio de la transacción");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(jLabel3, gridBagConstraints);

        txtTipoCambioTrn.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTipoCambioTrn.setEnabled(false);
        txtTipoCambioTrn.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        txtTipoCambioTrn.setMinimumSize(new java.awt.Dimension(100, 25));
        txtTipoCambioTrn.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(txtTipoCambioTrn, gridBagConstraints);

        jLabel10.setPreferredSize(new java.awt.Dimension(140, 14));
        jPanel9.add(jLabel10, new java.awt.GridBagConstraints());

        jPanel5.add(jPanel9, java.awt.BorderLayout.CENTER);

        jImagePanel1.add(jPanel5, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes without confirming, so getMediosPago returns null. The button is disabled for
     * single-method profiles.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton6ActionPerformed
    {//GEN-HEADEREND:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnConfirmarActionPerformed
    {//GEN-HEADEREND:event_btnConfirmarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Cancels the same way as the X button and is disabled under the same profile setting.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnCancelar1ActionPerformed
    {//GEN-HEADEREND:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Validates a typed account code when focus moves to another component of the application. A
     * null opposite component, as when the whole window loses focus, skips validation. A blank
     * field, or the single fixed code compared below, is ignored. A valid method fills
     * description, currency, rate and amounts. A failure shows the error and clears the fields, or
     * resets the combo to its placeholder in list mode.
     */
    private void txtMedioPagoIdFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_txtMedioPagoIdFocusLost
    {//GEN-HEADEREND:event_txtMedioPagoIdFocusLost
        if (evt.getOppositeComponent() != null) {
            if (!txtMedioPagoId.getText().equals("") && !txtMedioPagoId.getText().equals("00000000")) {
                try {
                    MedioPago elmedio = this.getMedioPago();
                    boolean oki = controloMp(elmedio);
                    if (oki) {
                        txtMedioPagoDsc.setText(elmedio.getConstructorMP().getCuentaMPDsc());
                        construyoRenglon(elmedio);
                    }
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                    if (!pidemp.equals("L")) {
                        txtMedioPagoId.setText("");
                        txtMedioPagoDsc.setText("");
                    } else {
                        cmbMedioPago.setSelectedIndex(0);
                    }
                }
            }
        }
    }//GEN-LAST:event_txtMedioPagoIdFocusLost

    /**
     * Fills the currency from the chosen method and decides whether the rate field is editable. It
     * is editable when the profile mode is "C" and the method currency differs from the
     * transaction's, or when the mode is "S"; one configured short name keeps it locked either
     * way. It then loads the rate and, for a new row only, the amounts.
     */
    private void construyoRenglon(MedioPago elmedio) {
        txtMonedaMPId.setText(elmedio.getConstructorMP().getMoneda());
        txtMonedaMPDsc.setText(elmedio.getConstructorMP().getMonedaDsc());
        if ((perfilSeleccionado.getCompMonTCPerf().getPideTCMP().equals("C") && !monedaTransaccion.equals(elmedio.getConstructorMP().getMoneda()))
                || perfilSeleccionado.getCompMonTCPerf().getPideTCMP().equals("S")) {
            txtTipoCambio.setEnabled(true);
            if (params.getShortName().equals("LAYVA")) {
                txtTipoCambio.setEnabled(false);
            }
        } else {
            txtTipoCambio.setEnabled(false);
        }
        btnCandadoTC.setEnabled(true);
        cargoTipoCambioRenglon();
        cargoMontosRenglon();
    }

    /**
     * Pre-fills a new row with whatever is still pending, so accepting the defaults settles the
     * balance. A negative pending amount means the rows already exceed the total, so its absolute
     * value is offered and the change box is ticked. Example: 2000 to settle with rows netting
     * 2100 gives pending -100, and the new row becomes 100 of change. Stored rows are left
     * untouched.
     */
    private void cargoMontosRenglon() {
        int fila = jTable1.getSelectedRow();
        int cant = jTable1.getRowCount();
        if (fila == cant - 1) {
            // Rounding first makes a residue below half a cent count as zero instead of negative,
            // so it does not tick the change box.
            double pend = OpusMath.redondear(txtPendiente.getValue(), 2);
            if (pend < 0) {
                pend = pend * -1;
                chkVuelto.setSelected(true);
            }
            if (txtMonedaMPId.getText().equals(monedaTransaccion)) {
                txtImpoMonMP.setValue(pend);
                txtImpoMonTrn.setValue(pend);
            } else {
                // The method amount is converted with eltc, the header rate, not the rate just
                // loaded into the row's field.
                double conve = convierto(pend, monedaTransaccion, txtMonedaMPId.getText(), eltc);
                txtImpoMonMP.setValue(conve);
                txtImpoMonTrn.setValue(pend);
            }
        }
    }

    /**
     * Fetches the row's rate for fechaTC in the currency chosen by getMonTC, mapping "00" to "01"
     * as the header does. One configured short name replaces the result with tcamColeccion. A
     * failure shows the error and sets the field to 0.
     */
    private void cargoTipoCambioRenglon() {
        SimpleDateFormat formater = new SimpleDateFormat("ddMMyyyy");
        String fecha = formater.format(fechaTC);
        try {
            String moneda = getMonTC();
            if (moneda.equals("00")) {
                moneda = "01";
            }
            TiposCambio tc = cashController.getTipoCambio(moneda, fecha);
            txtTipoCambio.setValue(tc.getExchange().getValor());
            if (params.getShortName().equals("LAYVA")) {
                txtTipoCambio.setValue(tcamColeccion);
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtTipoCambio.setValue(0);
        }

    }

    /**
     * Chooses whose rate applies to the row. If the method currency equals the transaction
     * currency, that currency is used. Otherwise an "S" profile uses getMonedaBaja for a
     * transaction in "00" and getMonedaAlta for any other, while a non-"S" profile uses
     * getMonedaBaja for "01" and getMonedaAlta for any other. A configured "0" or "77" falls back
     * to the method's own currency. Example: an "E" profile with transaction "00", method "01" and
     * getMonedaAlta "0" returns "01".
     */
    private String getMonTC() {
        String moneda = "";
        if (txtMonedaMPId.getText().equals(monedaTransaccion)) {
            moneda = monedaTransaccion;
        } else {
            if (perfilSeleccionado.getCompDatosCabezalPerf().getEntradaSalida().equals("S")) {
                if (monedaTransaccion.equals("00")) {
                    if (perfilSeleccionado.getCompMonTCPerf().getMonedaBaja().equals("0") || perfilSeleccionado.getCompMonTCPerf().getMonedaBaja().equals("77")) {
                        moneda = txtMonedaMPId.getText();
                    } else {
                        moneda = perfilSeleccionado.getCompMonTCPerf().getMonedaBaja();
                    }
                } else {
                    if (perfilSeleccionado.getCompMonTCPerf().getMonedaAlta().equals("0") || perfilSeleccionado.getCompMonTCPerf().getMonedaAlta().equals("77")) {
                        moneda = txtMonedaMPId.getText();
                    } else {
                        moneda = perfilSeleccionado.getCompMonTCPerf().getMonedaAlta();
                    }
                }
            } else {
                if (monedaTransaccion.equals("01")) {
                    if (perfilSeleccionado.getCompMonTCPerf().getMonedaBaja().equals("0") || perfilSeleccionado.getCompMonTCPerf().getMonedaBaja().equals("77")) {
                        moneda = txtMonedaMPId.getText();
                    } else {
                        moneda = perfilSeleccionado.getCompMonTCPerf().getMonedaBaja();
                    }
                } else {
                    if (perfilSeleccionado.getCompMonTCPerf().getMonedaAlta().equals("0") || perfilSeleccionado.getCompMonTCPerf().getMonedaAlta().equals("77")) {
                        moneda = txtMonedaMPId.getText();
                    } else {
                        moneda = perfilSeleccionado.getCompMonTCPerf().getMonedaAlta();
                    }
                }
            }
        }
        return moneda;
    }

    /**
     * Asks the server for the chosen method under the profile, register, branch and destination
     * register. The boolean sent is true for ordinary payments and false for change. Only the
     * first result counts. A failed status becomes an exception carrying the server's message, and
     * a null or empty list becomes "Medio de pago inexistente", so callers handle both in their
     * catch blocks.
     */
    private MedioPago getMedioPago() throws Exception {
        String mpid = "";
        // In list mode with the placeholder selected, the id sent is the placeholder's empty id.
        if (pidemp.equals("L")) {
            PayMethod pm = (PayMethod) cmbMedioPago.getSelectedItem();
            mpid = pm.getId();
        } else {
            mpid = txtMedioPagoId.getText();
        }
        MediosPago mps = cashController.getMedios("C", perfilSeleccionado.getPerfilId(), mpid, txtMonedaTrnId.getText(),
                inicaja.getComportamientosGenerales().getCajaId(), inicaja.getComportamientosGenerales().getSucursalId(),
                !chkVuelto.isSelected(), cajaDestino);
        if (mps.getListMediosPago() != null && mps.getListMediosPago().size() > 0) {
            if (!mps.getListMediosPago().get(0).getStatus().getStatus()) {
                throw new Exception(mps.getListMediosPago().get(0).getStatus().getMensaje());
            } else {
                return mps.getListMediosPago().get(0);
            }
        } else {
            throw new Exception("Medio de pago inexistente");
        }
    }

    /**
     * Decides whether the chosen method may be used for the selected row, showing a message and
     * returning false at the first rule broken. The single-method and duplicate checks apply only
     * when the placeholder is selected; the one-per-kind check and the deferral check run for any
     * row. Both duplicate rules compare the change flag too, so one method may appear once as
     * payment and once as change.
     */
    private boolean controloMp(MedioPago elmedio) {
        int fila = jTable1.getSelectedRow();
        int cant = jTable1.getRowCount();
        if (!elmedio.getStatus().getStatus()) {
            JOptionPane.showMessageDialog(null, elmedio.getStatus().getMensaje());
            return false;
        }

        if (fila == cant - 1) {

            // cant includes the placeholder, so cant > 1 means at least one stored row already
            // exists.
            if (cant > 1 && perfilSeleccionado.getCompMismoMPPerf().getMismoMedioPago()) {
                JOptionPane.showMessageDialog(null, "Solo se permite un único medio de pago");
                return false;
            }

            // The duplicate scan runs only when controloRepe returns true, which happens for a
            // cash method while the general setting allows repeating methods.
            boolean repe = controloRepe(elmedio);
            if (repe) {
                for (int i = 0; i < cant - 1; i++) {
                    // Column 0 holds the Boolean that getDevolucion put there, so the unboxing
                    // cast is safe for stored rows; the loop stops before the placeholder, whose
                    // cells are null.
                    boolean vuelto = (Boolean) mgd.getValueAt(i, 0);
                    String mp = (String) mgd.getValueAt(i, 1);
                    String med = "";
                    // The candidate id comes from the combo or the text field according to the
                    // entry mode, the same choice every handler in this class makes.
                    if (pidemp.equals("L")) {
                        PayMethod pm = (PayMethod) cmbMedioPago.getSelectedItem();
                        med = pm.getId();
                    } else {
                        med = txtMedioPagoId.getText();
                    }

                    if (mp.equals(med)) {
                        if ((chkVuelto.isSelected() && vuelto) || (!chkVuelto.isSelected() && !vuelto)) {
                            JOptionPane.showMessageDialog(null, "Medio de pago ya ingresado");
                            return false;
                        }
                    }
                }
            }
        }
        // The lookup runs for the candidate and for each stored row. A stored row also marked "S"
        // with the same change flag causes a refusal. A lookup failure shows the error and refuses
        // the method.
        if (inicaja.getComportamientosGenerales().getCompMediosPagoGrales().getPermiteRepetirMP()) {
            // solo un efectivo
            try {
                // es efectivo "efe" el medio de pago
                String efe = basicController.getDescripcionDeClave("MEPA", elmedio.getMedioPagoId(), "CMP", "0030");
                if (efe != null && efe.equals("S")) {
                    for (int i = 0; i < cant - 1; i++) {
                        boolean vuelto = (Boolean) mgd.getValueAt(i, 0);
                        String mp = (String) mgd.getValueAt(i, 1);
                        String efe2 = basicController.getDescripcionDeClave("MEPA", mp, "CMP", "0030");
                        if (efe2 != null && efe2.equals("S")) {
                            if ((chkVuelto.isSelected() && vuelto) || (!chkVuelto.isSelected() && !vuelto)) {
                                JOptionPane.showMessageDialog(null, "Solo se admite un unico medio de pago en efectivo");
                                return false;
                            }
                        }
                    }

                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                return false;
            }
        }
        // With deferred posting, every stored row due on a day other than today must be the same
        // number of days away. Example: offsets of 30, 0 and 30 pass, while 30 and 60 stop at the
        // second row with a message. A null setting counts as off.
        if (perfilSeleccionado.getCompMediosPagoPerf().getDifiereAsiento() != null && perfilSeleccionado.getCompMediosPagoPerf().getDifiereAsiento()) {
            boolean prix = true;
            int diferidos = 0;
            Date hoy = new Date();
            for (int i = 0; i < cant - 1; i++) {
                ConstructorMP mm = (ConstructorMP) mgd.getValueAt(i, 10);
                Date vto = mm.getFechaVencimiento();
                // Days are counted from the current moment to each stored row's due date, and a
                // count of zero leaves the row out of the comparison.
                int dife = DateUtils.diasEntreFechas(hoy, vto);
                if (dife != 0) {
                    if (prix) {
                        diferidos = dife;
                        prix = false;
                    } else {
                        if (dife != diferidos) {
                            JOptionPane.showMessageDialog(null, "Hay medios de pago con distintos dias de diferido");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true only when the method is cash and the general setting permits repeating methods.
     * Every other combination returns false, so controloMp skips its duplicate scan.
     */
    private boolean controloRepe(MedioPago elmedio) {
        if (elmedio.getCompMediosPagoMP().getEsEfectivo()) {
            if (inicaja.getComportamientosGenerales().getCompMediosPagoGrales().getPermiteRepetirMP()) {
                return true;
            }
        }
        return false;
    }
    private void btnAyuMedioPagoActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAyuMedioPagoActionPerformed
    {//GEN-HEADEREND:event_btnAyuMedioPagoActionPerformed
        ayuMedios();
    }//GEN-LAST:event_btnAyuMedioPagoActionPerformed

    /**
     * Opens the help dialog for the current change flag and transaction currency. A chosen code is
     * written into the field and goes through the same fetch, check and fill steps as the
     * focus-lost handler. A null answer changes nothing. Errors from the help dialog itself are
     * printed and shown.
     */
    private void ayuMedios() {
        try {
            AyudaMediosPagoUI ayu = new AyudaMediosPagoUI(params, perfilSeleccionado, inicaja, !chkVuelto.isSelected(), monedaTransaccion);
            String clave = ayu.getMP();
            if (clave != null) {
                txtMedioPagoId.setText(clave);
                try {
                    MedioPago elmedio = this.getMedioPago();
                    boolean oki = controloMp(elmedio);
                    if (oki) {
                        txtMedioPagoDsc.setText(elmedio.getConstructorMP().getCuentaMPDsc());
                        construyoRenglon(elmedio);
                    }

                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                    if (!pidemp.equals("L")) {
                        txtMedioPagoId.setText("");
                        txtMedioPagoDsc.setText("");
                    } else {
                        cmbMedioPago.setSelectedIndex(0);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * In list mode, swaps the combo between the ordinary and change method lists whenever the box
     * is ticked or cleared; a fresh DefaultComboBoxModel starts on its first element, the
     * placeholder. Text modes ignore the box here and read it when the method is fetched.
     */
    private void chkVueltoItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_chkVueltoItemStateChanged
    {//GEN-HEADEREND:event_chkVueltoItemStateChanged
        if (chkVuelto.isSelected()) {
            if (pidemp.equals("L")) {
                mpmodel = new DefaultComboBoxModel<>(mpsvueltos.toArray());
                cmbMedioPago.setModel(mpmodel);
            }
        } else {
            if (pidemp.equals("L")) {
                mpmodel = new DefaultComboBoxModel<>(mpsnovueltos.toArray());
                cmbMedioPago.setModel(mpmodel);
            }
        }
    }//GEN-LAST:event_chkVueltoItemStateChanged

    /**
     * Reacts only to a newly selected entry other than the placeholder, so the deselection half of
     * each change does nothing. On failure the combo is reset to the placeholder; that fires this
     * handler again, and the second call is ignored.
     */
    private void cmbMedioPagoItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_cmbMedioPagoItemStateChanged
    {//GEN-HEADEREND:event_cmbMedioPagoItemStateChanged
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED && cmbMedioPago.getSelectedIndex() != 0) {
            try {
                MedioPago elmedio = this.getMedioPago();
                boolean oki = controloMp(elmedio);
                if (oki) {
                    construyoRenglon(elmedio);
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                if (!pidemp.equals("L")) {
                    txtMedioPagoId.setText("");
                    txtMedioPagoDsc.setText("");
                } else {
                    cmbMedioPago.setSelectedIndex(0);
                }
            }
        }
    }//GEN-LAST:event_cmbMedioPagoItemStateChanged

    /**
     * Converts the method amount into the transaction amount, using the rate rounded to three
     * decimals and keeping two decimals in the result. Example: 50 in "01" for a "00" transaction
     * at a rate of 40.1234 uses 40.123 and multiplies, giving 2006.15.
     */
    private void txtImpoMonMPFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_txtImpoMonMPFocusLost
    {//GEN-HEADEREND:event_txtImpoMonMPFocusLost
        double montomp = OpusMath.redondear(txtImpoMonMP.getValue(), 2);
        // importe mon mp a importe mon trn
        double tcam = OpusMath.redondear(txtTipoCambio.getValue(), 3);
        double conver = OpusMath.redondear(convierto(montomp, txtMonedaMPId.getText(), monedaTransaccion, tcam), 2);
        txtImpoMonTrn.setValue(conver);
    }//GEN-LAST:event_txtImpoMonMPFocusLost

    private void txtImpoMonTrnFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_txtImpoMonTrnFocusLost
    {//GEN-HEADEREND:event_txtImpoMonTrnFocusLost
        conviertoMontoMonTrn();
    }//GEN-LAST:event_txtImpoMonTrnFocusLost

    /**
     * Converts the transaction amount into the method amount, using the rate rounded to three
     * decimals. The result is rounded to whole units when the method currency is "00" and differs
     * from the transaction currency; otherwise two decimals are kept. Example: 50.25 in "01" at
     * 40.123 gives 2016.18075, stored as 2016 in "00".
     */
    private void conviertoMontoMonTrn() {
        // importe mon trn a importe mon mp
        double montotr = OpusMath.redondear(txtImpoMonTrn.getValue(), 2);
        double tcam = OpusMath.redondear(txtTipoCambio.getValue(), 3);
        int decimales = 2;
        if (!monedaTransaccion.equals(txtMonedaMPId.getText()) && txtMonedaMPId.getText().equals("00")) {
            decimales = 0;
        }
        double conver = OpusMath.redondear(convierto(montotr, monedaTransaccion, txtMonedaMPId.getText(), tcam), decimales);
        txtImpoMonMP.setValue(conver);
    }

    /**
     * A left click refreshes the form from the row just selected; other mouse buttons are ignored.
     */
    private void jTable1MouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jTable1MouseClicked
    {//GEN-HEADEREND:event_jTable1MouseClicked
        if (evt.getButton() == MouseEvent.BUTTON1) {
            elClick();
        }
    }//GEN-LAST:event_jTable1MouseClicked

    /**
     * Arrow keys move the selection without any mouse event, so releasing Up or Down refreshes the
     * form here.
     */
    private void jTable1KeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTable1KeyReleased
    {//GEN-HEADEREND:event_jTable1KeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            elClick();
        }
    }//GEN-LAST:event_jTable1KeyReleased

    /**
     * Refuses a zero or negative method amount before inserto runs. Any exception from the insert
     * path is shown, and the grid keeps whatever was applied before the failure.
     */
    private void btnInsertarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnInsertarActionPerformed
    {//GEN-HEADEREND:event_btnInsertarActionPerformed
        try {
            if (txtImpoMonMP.getValue() <= 0) {
                JOptionPane.showMessageDialog(null, "El importe neto debe ser mayor a cero");
            } else {
                inserto();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnInsertarActionPerformed

    /**
     * For single-method profiles, refuses as soon as the grid holds a stored row. inserto calls it
     * before both its add and edit branches.
     */
    private boolean mismoMP() {
        if (this.perfilSeleccionado.getCompMismoMPPerf().getMismoMedioPago()) {
            int cant = this.jTable1.getRowCount();
            if (cant > 1) {
                JOptionPane.showMessageDialog(null, "Perfil mismo medio de pago activo \npor lo que no se permite ingresar mas de un medio de pago (NMVS 437;1)");
                return false;
            }
        }
        return true;
    }

    
    
    /**
     * Adds a new row when the placeholder is selected, or applies the form to the selected stored
     * row. A new row's method is fetched and checked, then dispatched on its window type: "11" or
     * "12" to documents, "04" to the cheque rules, "13" to vouchers, "02" to cards, anything else
     * to mpComun. A stored row is dispatched on the desde tag its handler wrote. Afterwards the
     * placeholder is reselected, the form reset, the totals recomputed and pasePorCC cleared.
     */
    private void inserto() throws Exception {
        boolean permito = mismoMP();
        if (permito) {
            int fila = jTable1.getSelectedRow();
            int cant = jTable1.getRowCount();
            // Without a selection, getSelectedRow returns -1.
            if (fila < 0) {
                JOptionPane.showMessageDialog(null, "No hay seleccionado ningún renglón en la grilla");
            } else {
                if (fila == cant - 1) {
                    MedioPago elmedio = this.getMedioPago();
                    // The account-number prompt applies only when the method asks for it and the
                    // short name matches one configured value. The flag is reset otherwise, so a
                    // previous row's setting does not carry over.
                    if (elmedio.getCompMediosPagoMP().getPideCuenta() && params.getShortName().equals("CLIENTE A")) {
                        pidoCuenta = true;
                    } else {
                        pidoCuenta = false;
                    }

                    ConstructorMP cori = elmedio.getConstructorMP();
                    boolean oki = controloMp(elmedio);
                    // The principal flag is written into the shared profile before any sub-dialog
                    // runs, because ccespecial and the cost-centre dialogs read it from there.
                    perfilSeleccionado.setPrincipal(!chkVuelto.isSelected());
                    if (oki) {
                        if (cori.getTipoVentana().equals("11") || cori.getTipoVentana().equals("12")) {
                            ventanaDocumentos(cori, elmedio, true, fila);
                        } else if (cori.getTipoVentana().equals("04")) {
                            // A cheque method opens the cheque dialog only when
                            // abroVentanaChequeEntrada allows it; otherwise the row is stored as a
                            // plain one. One configured short name skips the direction rule below.
                            boolean abro = abroVentanaChequeEntrada();
                            if (abro) {
                                if (params.getShortName().equals("SPLF")) {
                                    ventanaIngresoCheque(true, fila, elmedio);
                                } else {
                                    // Because && binds tighter than ||, cheques are accepted as
                                    // payments on "E" and as change on "S"; one other configured
                                    // short name also accepts them on any "S". The early return
                                    // skips the reselect and total refresh at the end of the
                                    // method.
                                    if (entsal.equals("E") && !chkVuelto.isSelected() || entsal.equals("S") && chkVuelto.isSelected()) {
                                        ventanaIngresoCheque(true, fila, elmedio);
                                    } else {
                                        if (params.getShortName().equals("CADOREL") && entsal.equals("S")) {
                                            ventanaIngresoCheque(true, fila, elmedio);
                                        } else {
                                            JOptionPane.showMessageDialog(null, "No se puede ingresar un cheque como vuelto en una entrada ni como pago en una salida");
                                            return;
                                        }
                                    }
                                }
                            } else {
                                mpComun(true, fila, elmedio);
                            }
                        } else if (cori.getTipoVentana().equals("13")) {
                            ventanaVouchers(elmedio);
                        } else if (cori.getTipoVentana().equals("02")) {
                            ventanaTarjeta(cori, elmedio, true, fila);
                        } else {
                            mpComun(true, fila, elmedio);
                        }
                    }

                } else {
                    // The row's object is read from the hidden column, and the method is fetched
                    // again so its current settings feed the edit dialogs.
                    ConstructorMP mp = (ConstructorMP) mgd.getValueAt(fila, 10);
                    MedioPago elmedio = this.getMedioPago();
                    ConstructorMP cori = elmedio.getConstructorMP();
                    if (mp.getDesde().equals("N")) {
                        mpComun(false, fila, elmedio);
                    } else if (mp.getDesde().equals("VOU")) {
                        // Voucher rows cannot be edited; the user has to delete them and add them
                        // again.
                        JOptionPane.showMessageDialog(null, "No se pueden modificar vouchers, eliminelo e ingréselo nuevamente");
                    } else if (mp.getDesde().equals("CHE")) {
                        ventanaIngresoCheque(false, fila, elmedio);
                    } else if (mp.getDesde().equals("CHS")) {
                        ConstructorMP mpche = (ConstructorMP) mgd.getValueAt(fila, 10);
                        ArrayList<ModoPago> almop = new ArrayList<ModoPago>();
                        for (int i = 0; i < alcentros.size(); i++) {
                            ModoPago mopa = new ModoPago();
                            mopa.setMonto(alcentros.get(i).getMontoCC());
                            mopa.setPagoId(alcentros.get(i).getIdCC());
                            mopa.setPorcentajePago(alcentros.get(i).getPorcentajeCC());
                            mopa.setPagoDsc(alcentros.get(i).getDescripcionCC());
                            almop.add(mopa);
                        }
                        mpche.setListModoPago(almop);
                    } else if (mp.getDesde().equals("DOC")) {
                        ventanaDocumentos(cori, elmedio, false, fila);
                    } else if (mp.getDesde().equals("TAR")) {
                        ventanaTarjeta(cori, elmedio, false, fila);
                    } else {
                        JOptionPane.showMessageDialog(null, "Medio de pago sin identificar tipo de ventana");
                    }
                }
                // The same final steps as after a delete: reselect the placeholder, call elClick
                // directly and recompute the totals.
                int cant2 = jTable1.getRowCount();
                jTable1.setRowSelectionInterval(cant2 - 1, cant2 - 1);
                elClick();
                calculoTotales();
                pasePorCC = false;
            }
        }
    }

    /**
     * Returns true only when the profile reconciles payment methods and the method allows
     * cancelling movements. In that case the add and edit paths open the movement-selection
     * dialog.
     */
    private boolean abroSelMovCuenta(MedioPago elmedio) {
        if (this.perfilSeleccionado.getCompSeleccionContMPPerf().getConciliaMP()) {
            if (elmedio.getCompSeleccionMPContMP().getPermiteCancelarMP()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether a cheque method goes through the cheque dialog, using settings keyed by the
     * profile id followed by the method id. With no setting it returns true. For change rows, a
     * second setting equal to "S" returns false; for payment rows, the first setting equal to "S"
     * returns false. Any other value returns true, and so does a lookup failure.
     */
    private boolean abroVentanaChequeEntrada() {
        try {
            String med = "";
            if (pidemp.equals("L")) {
                PayMethod pm = (PayMethod) cmbMedioPago.getSelectedItem();
                med = pm.getId();
            } else {
                med = txtMedioPagoId.getText();
            }
            String devol = basicController.getDescripcionDeClave("IHMP", perfilSeleccionado.getPerfilId() + med, "ImP", "0001");
            if (devol == null) {
                return true;
            } else {
                if (chkVuelto.isSelected()) {
                    String manejaChe = basicController.getDescripcionDeClave("IHMP", perfilSeleccionado.getPerfilId() + med, "ImP", "0002");
                    if (manejaChe != null && manejaChe.equals("S")) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    if (devol.equals("S")) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            return true;
        }
    }

    /**
     * Replaces the placeholder with the new row and appends a fresh placeholder, so the
     * placeholder stays last. When pidoCuenta is set, the account dialog runs first. A null answer
     * drops the row. An exception is shown but the row is still stored without the account.
     */
    private void insertoRenglon(ConstructorMP mp) {
        boolean okidoki = true;
        if (pidoCuenta) {
            try {
                PidoCuentaUI pidocue = new PidoCuentaUI(null, true, params, mp);
                String lacu = pidocue.getCuenta();
                if (lacu != null) {
                    mp.setAutorizacionGiftCard(lacu);
                } else {
                    okidoki = false;
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
        if (okidoki) {
            int cant = jTable1.getRowCount();
            // The placeholder is always the last model row, so removing index cant - 1 removes it
            // and nothing else.
            mgd.removeRow(cant - 1);
            // Column order must match columns and cargoGrilla, because calculoTotales reads
            // columns 0 and 6 and the handlers read column 10.
            Object[] reg = new Object[11];
            reg[0] = mp.getDevolucion();
            reg[1] = mp.getCuentaMPId();
            reg[2] = mp.getCuentaMPDsc();
            reg[3] = mp.getMonedaDsc();
            reg[4] = mp.getTipoCambio();
            reg[5] = mp.getMontoMonMP();
            reg[6] = mp.getMontoMonDoc();
            reg[7] = mp.getSerie();
            reg[8] = mp.getNroDocumento();
            reg[9] = mp.getAutorizacionGiftCard();
            reg[10] = mp;
            mgd.addRow(reg);
            Object[] reg2 = new Object[11];
            reg2[2] = "Insertar nuevo";
            mgd.addRow(reg2);
        }
    }

    /**
     * Handles methods with no extra dialog. Adding builds a ConstructorMP from the form and stores
     * it through insertoRenglon. Editing reuses the row's object, so the change flag, account and
     * currency stay; only rate, amounts and selected movements change, both in the object and in
     * grid columns 4 to 6.
     */
    private void mpComun(boolean alta, int fila, MedioPago elmedio) throws Exception {
        if (alta) {
            String med = "";
            if (pidemp.equals("L")) {
                PayMethod pm = (PayMethod) cmbMedioPago.getSelectedItem();
                med = pm.getId();
            } else {
                med = txtMedioPagoId.getText();
            }
            ConstructorMP mp = new ConstructorMP();
            // The "N" tag makes inserto send later edits of this row back to mpComun.
            mp.setDesde("N");
            mp.setTipoDocumento(elmedio.getCompGrabacionMP().getTipoDocMP());
            mp.setNroDocumento("");
            mp.setSerie("");
            // Cost centres are asked for here only when the account uses them and the button has
            // not already been used for this entry; otherwise the split already in alcentros is
            // attached. A failure in the dialog is shown, and the row is stored without a split.
            if (this.manejaCC() && !pasePorCC) {
                try {
                    cargoCC();
                    mp.setListModoPago(getCentrosConstructor());
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            } else if (this.manejaCC() && pasePorCC) {
                mp.setListModoPago(getCentrosConstructor());
            }

            mp.setCuentaMPId(med);
            String descta = basicController.getDescripcionDeClave("MAE", med, "MAE", "0001");
            mp.setCuentaMPDsc(descta);
            mp.setDevolucion(chkVuelto.isSelected());
            mp.setMoneda(txtMonedaMPId.getText());
            mp.setMonedaDsc(txtMonedaMPDsc.getText());
            mp.setMontoMonDoc(txtImpoMonTrn.getValue());
            mp.setMontoMonMP(txtImpoMonMP.getValue());
            mp.setTipoCambio(txtTipoCambio.getValue());
            mp.setAutorizacionGiftCard("");

            // The movement dialog starts empty for a new row and its result is attached to the
            // row. A failure is shown and leaves the row without movements.
            if (this.abroSelMovCuenta(elmedio)) {
                ArrayList<TransferenciaDetRenglon> altra = new ArrayList<TransferenciaDetRenglon>();
                try {
                    // The profile's desde flag is set to "M" in the shared profile before the
                    // movement dialog receives it.
                    perfilSeleccionado.setDesde("M");
                    SelMovCtaUI selm = new SelMovCtaUI(null, true, params, perfilSeleccionado, inicaja, altra, txtTipoCambio.getValue(), txtMonedaMPId.getText(), txtImpoMonMP.getValue());
                    ArrayList<DetalleModoPago> aldeta = selm.getCancelaciones();
                    mp.setListDetModoPago(aldeta);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
            insertoRenglon(mp);
        } else {
            ConstructorMP mp = (ConstructorMP) mgd.getValueAt(fila, 10);
            if (this.abroSelMovCuenta(elmedio)) {
                // For an edit, the row's existing movements are turned into transfer lines, so the
                // dialog opens with them already selected.
                ArrayList<TransferenciaDetRenglon> altra = new ArrayList<TransferenciaDetRenglon>();
                for (int i = 0; i < mp.getListDetModoPago().size(); i++) {
                    TransferenciaDetRenglon tt = new TransferenciaDetRenglon();
                    tt.setNumeroDoc(mp.getListDetModoPago().get(i).getDetalleND());
                    tt.setTipoDoc(mp.getListDetModoPago().get(i).getDetalleTD());
                    tt.setMontoMonCta(mp.getListDetModoPago().get(i).getMonto());
                    altra.add(tt);
                }
                SelMovCtaUI selm;
                try {
                    perfilSeleccionado.setDesde("M");
                    selm = new SelMovCtaUI(null, true, params, perfilSeleccionado, inicaja, altra, txtTipoCambio.getValue(), txtMonedaMPId.getText(), txtImpoMonMP.getValue());
                    ArrayList<DetalleModoPago> aldeta = selm.getCancelaciones();
                    mp.setListDetModoPago(aldeta);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
            mp.setMontoMonMP(txtImpoMonMP.getValue());
            mp.setMontoMonDoc(txtImpoMonTrn.getValue());
            mp.setTipoCambio(txtTipoCambio.getValue());

            // The grid copy is updated separately, because calculoTotales sums column 6 of the
            // model, not the stored objects.
            mgd.setValueAt(txtImpoMonMP.getValue(), fila, 5);
            mgd.setValueAt(txtImpoMonTrn.getValue(), fila, 6);
            mgd.setValueAt(txtTipoCambio.getValue(), fila, 4);

        }
    }

    /**
     * Runs the card dialog. A new row gets a bare object carrying only account and currency; an
     * edit gets the row's object and its current card data. A null result leaves everything
     * unchanged. Otherwise the card data and amounts are written. A new row also gets account,
     * description, currency and change flag before insertoRenglon, while an edit updates the
     * grid's rate and amount columns in place.
     */
    private void ventanaTarjeta(ConstructorMP cori, MedioPago elmedio, boolean alta, int fila) throws Exception {
        String med = "";
        if (pidemp.equals("L")) {
            PayMethod pm = (PayMethod) cmbMedioPago.getSelectedItem();
            med = pm.getId();
        } else {
            med = txtMedioPagoId.getText();
        }
        ConstructorMP mp;
        ConstructorMP mpaux;
        DatosExtra elextra;
        if (alta) {
            mp = new ConstructorMP();
            mpaux = new ConstructorMP();
            mpaux.setCuentaMPId(med);
            mpaux.setMoneda(txtMonedaMPId.getText());
            elextra = null;
        } else {
            // Both references point to the same stored object, so the dialog reads the row and
            // this handler overwrites that same row.
            mp = (ConstructorMP) mgd.getValueAt(fila, 10);
            mpaux = (ConstructorMP) mgd.getValueAt(fila, 10);
            elextra = new DatosExtra();
            elextra.setSerie(mpaux.getSerie());
            elextra.setNroDoc(mpaux.getNroDocumento());
            elextra.setAutorizacion(mpaux.getDato1());
            elextra.setFechaVencimiento(mpaux.getFechaVencimiento());
            elextra.setEsXnet(mpaux.getXnet());
            elextra.setTarjeta(mpaux.getTarjetaId());
            elextra.setPlan(mpaux.getPlanTarjeta());
            elextra.setLote(mpaux.getDato2());
            elextra.setTicket(mpaux.getDato3());
            elextra.setTarjetaCreditoODebito(mpaux.getDebitoCredito());
            elextra.setCartera(mpaux.getCarteraOrigen());
        }

        // The dialog receives the payment flag, the inverse of the change box, and the current
        // method amount.
        TarjetasUI tarje = new TarjetasUI(null, true, params, elextra, mpaux, perfilSeleccionado, inicaja, !chkVuelto.isSelected(), txtImpoMonMP.getValue());
        DatosExtra extra = tarje.getTarjeta();
        if (extra != null) {
            mp.setDesde("TAR");
            mp.setSerie(extra.getSerie());
            mp.setNroDocumento(extra.getNroDoc());
            mp.setTipoDocumento(elmedio.getCompGrabacionMP().getTipoDocMP());
            mp.setDato1(extra.getAutorizacion());
            mp.setFechaVencimiento(extra.getFechaVencimiento());
            mp.setXnet(extra.isEsXnet());
            mp.setTarjetaId(extra.getTarjeta());
            mp.setPlanTarjeta(extra.getPlan());
            mp.setDato2(extra.getLote());
            mp.setDato3(extra.getTicket());
            mp.setDebitoCredito(extra.getTarjetaCreditoODebito());
            mp.setCarteraOrigen(extra.getCartera());
            // The split is first set from alcentros and is replaced below if the cost-centre
            // dialog runs.
            mp.setListModoPago(getCentrosConstructor());
            if (alta) {
                if (this.abroSelMovCuenta(elmedio)) {
                    ArrayList<TransferenciaDetRenglon> altra = new ArrayList<TransferenciaDetRenglon>();
                    try {
                        perfilSeleccionado.setDesde("M");
                        SelMovCtaUI selm = new SelMovCtaUI(null, true, params, perfilSeleccionado, inicaja, altra, txtTipoCambio.getValue(), txtMonedaMPId.getText(), txtImpoMonMP.getValue());
                        ArrayList<DetalleModoPago> aldeta = selm.getCancelaciones();
                        mp.setListDetModoPago(aldeta);
                    } catch (Exception ex) {
                        OpusErrorTraceDialog.showErrorDialog(ex);
                    }
                }
                mp.setMontoMonMP(txtImpoMonMP.getValue());
                mp.setMontoMonDoc(txtImpoMonTrn.getValue());
                mp.setTipoCambio(txtTipoCambio.getValue());
                mp.setDevolucion(chkVuelto.isSelected());
                mp.setCuentaMPId(med);
                String descta = basicController.getDescripcionDeClave("MAE", med, "MAE", "0001");
                mp.setCuentaMPDsc(descta);
                mp.setMoneda(txtMonedaMPId.getText());
                mp.setMonedaDsc(txtMonedaMPDsc.getText());
                mp.setAutorizacionGiftCard("");
                if (this.manejaCC() && !pasePorCC) {
                    try {
                        cargoCC();
                        mp.setListModoPago(getCentrosConstructor());
                    } catch (Exception ex) {
                        OpusErrorTraceDialog.showErrorDialog(ex);
                    }
                } else if (this.manejaCC() && pasePorCC) {
                    mp.setListModoPago(getCentrosConstructor());
                }

                insertoRenglon(mp);
            } else {
                if (this.abroSelMovCuenta(elmedio)) {
                    ArrayList<TransferenciaDetRenglon> altra = new ArrayList<TransferenciaDetRenglon>();
                    for (int i = 0; i < mp.getListDetModoPago().size(); i++) {
                        TransferenciaDetRenglon tt = new TransferenciaDetRenglon();
                        tt.setNumeroDoc(mp.getListDetModoPago().get(i).getDetalleND());
                        tt.setTipoDoc(mp.getListDetModoPago().get(i).getDetalleTD());
                        tt.setMontoMonCta(mp.getListDetModoPago().get(i).getMonto());
                        altra.add(tt);
                    }
                    SelMovCtaUI selm;
                    try {
                        perfilSeleccionado.setDesde("M");
                        selm = new SelMovCtaUI(null, true, params, perfilSeleccionado, inicaja, altra, txtTipoCambio.getValue(), txtMonedaMPId.getText(), txtImpoMonMP.getValue());
                        ArrayList<DetalleModoPago> aldeta = selm.getCancelaciones();
                        mp.setListDetModoPago(aldeta);
                    } catch (Exception ex) {
                        OpusErrorTraceDialog.showErrorDialog(ex);
                    }
                }
                mp.setMontoMonMP(txtImpoMonMP.getValue());
                mp.setMontoMonDoc(txtImpoMonTrn.getValue());
                mp.setTipoCambio(txtTipoCambio.getValue());
                if (this.manejaCC() && !pasePorCC) {
                    try {
                        cargoCC();
                        mp.setListModoPago(getCentrosConstructor());
                    } catch (Exception ex) {
                        OpusErrorTraceDialog.showErrorDialog(ex);
                    }
                } else if (this.manejaCC() && pasePorCC) {
                    mp.setListModoPago(getCentrosConstructor());
                }

                mgd.setValueAt(txtImpoMonMP.getValue(), fila, 5);
                mgd.setValueAt(txtImpoMonTrn.getValue(), fila, 6);
                mgd.setValueAt(txtTipoCambio.getValue(), fila, 4);
            }
        }
    }

    /**
     * Runs the cheque dialog, new or edit as in ventanaTarjeta, passing the payment flag, method
     * and amount. A null result changes nothing. Unless the profile admits equal cheques, a series
     * and number already used by another row is refused. Accepted data, cost centres, account,
     * currency and amounts are then written to the object. A new row is inserted; an edit is
     * updated in place.
     */
    private void ventanaIngresoCheque(boolean alta, int fila, MedioPago elmedio) throws Exception {
        ConstructorMP mpaux;
        ConstructorMP mp;
        if (!alta) {
            mpaux = (ConstructorMP) mgd.getValueAt(fila, 10);
            mp = (ConstructorMP) mgd.getValueAt(fila, 10);
        } else {
            mpaux = null;
            mp = new ConstructorMP();
        }
        String med = "";
        if (pidemp.equals("L")) {
            PayMethod pm = (PayMethod) cmbMedioPago.getSelectedItem();
            med = pm.getId();
        } else {
            med = txtMedioPagoId.getText();
        }
        IngresoChequeUI inche = new IngresoChequeUI(null, true, params, mpaux, perfilSeleccionado, !chkVuelto.isSelected(), med, txtImpoMonMP.getValue());
        DatosExtra extra = inche.getCheque();
        if (extra != null) {
            boolean okenro = true;
            if (!perfilSeleccionado.getCompMediosPagoPerf().getAdmiteChequesIguales()) {
                okenro = noRepiteCheque(extra, fila);
            }
            if (okenro) {
                mp.setSerie(extra.getSerie());
                mp.setNroDocumento(extra.getNroDoc());
                mp.setTipoDocumento(elmedio.getCompGrabacionMP().getTipoDocMP());
                mp.setBancoId(extra.getBancoId());
                mp.setBancoSucursal(extra.getSucursal());
                mp.setCuentaFirmante(extra.getCuentaFirmante());
                mp.setCuentaEmisor(extra.getCuentaEmisor());
                mp.setCarteraOrigen(extra.getCartera());
                // The destination portfolio is stored only when the profile's cheque exit mode is
                // "C".
                if (perfilSeleccionado.getCompMediosPagoPerf().getModoSalidaCheque().equals("C")) {
                    mp.setCarteraDestino(extra.getCarteraDestino());
                }
                mp.setFechaVencimiento(extra.getFechaVencimiento());
                mp.setDesde("CHE");
                if (this.manejaCC() && !pasePorCC) {
                    try {
                        cargoCC();
                        mp.setListModoPago(getCentrosConstructor());
                    } catch (Exception ex) {
                        OpusErrorTraceDialog.showErrorDialog(ex);
                    }
                } else if (this.manejaCC() && pasePorCC) {
                    mp.setListModoPago(getCentrosConstructor());
                }

                mp.setCuentaMPId(med);
                String descta = basicController.getDescripcionDeClave("MAE", med, "MAE", "0001");
                mp.setCuentaMPDsc(descta);
                mp.setDevolucion(chkVuelto.isSelected());
                mp.setMoneda(txtMonedaMPId.getText());
                mp.setMonedaDsc(txtMonedaMPDsc.getText());
                mp.setMontoMonDoc(txtImpoMonTrn.getValue());
                mp.setMontoMonMP(txtImpoMonMP.getValue());
                mp.setTipoCambio(txtTipoCambio.getValue());
                mp.setAutorizacionGiftCard("");

                if (alta) {
                    if (this.abroSelMovCuenta(elmedio)) {
                        ArrayList<TransferenciaDetRenglon> altra = new ArrayList<TransferenciaDetRenglon>();
                        try {
                            perfilSeleccionado.setDesde("M");
                            SelMovCtaUI selm = new SelMovCtaUI(null, true, params, perfilSeleccionado, inicaja, altra, txtTipoCambio.getValue(), txtMonedaMPId.getText(), txtImpoMonMP.getValue());
                            ArrayList<DetalleModoPago> aldeta = selm.getCancelaciones();
                            mp.setListDetModoPago(aldeta);
                        } catch (Exception ex) {
                            OpusErrorTraceDialog.showErrorDialog(ex);
                        }
                    }
                    insertoRenglon(mp);
                } else {
                    if (this.abroSelMovCuenta(elmedio)) {
                        ArrayList<TransferenciaDetRenglon> altra = new ArrayList<TransferenciaDetRenglon>();
                        for (int i = 0; i < mp.getListDetModoPago().size(); i++) {
                            TransferenciaDetRenglon tt = new TransferenciaDetRenglon();
                            tt.setNumeroDoc(mp.getListDetModoPago().get(i).getDetalleND());
                            tt.setTipoDoc(mp.getListDetModoPago().get(i).getDetalleTD());
                            tt.setMontoMonCta(mp.getListDetModoPago().get(i).getMonto());
                            altra.add(tt);
                        }
                        SelMovCtaUI selm;
                        try {
                            perfilSeleccionado.setDesde("M");
                            selm = new SelMovCtaUI(null, true, params, perfilSeleccionado, inicaja, altra, txtTipoCambio.getValue(), txtMonedaMPId.getText(), txtImpoMonMP.getValue());
                            ArrayList<DetalleModoPago> aldeta = selm.getCancelaciones();
                            mp.setListDetModoPago(aldeta);
                        } catch (Exception ex) {
                            OpusErrorTraceDialog.showErrorDialog(ex);
                        }
                    }
                    mp.setMontoMonMP(txtImpoMonMP.getValue());
                    mp.setMontoMonDoc(txtImpoMonTrn.getValue());
                    mp.setTipoCambio(txtTipoCambio.getValue());
                    mgd.setValueAt(txtImpoMonMP.getValue(), fila, 5);
                    mgd.setValueAt(txtImpoMonTrn.getValue(), fila, 6);
                    mgd.setValueAt(txtTipoCambio.getValue(), fila, 4);

                }
            }
        }
    }

    /**
     * Returns false with a message when any stored row other than fila has the same series and
     * number. Rows missing either value are skipped. On an add, fila is the placeholder index,
     * which the loop never reaches, so every stored row is checked.
     */
    private boolean noRepiteCheque(DatosExtra extra, int fila) {
        for (int i = 0; i < jTable1.getRowCount() - 1; i++) {
            if (fila != i) {
                ConstructorMP mp = (ConstructorMP) mgd.getValueAt(i, 10);
                if (mp.getSerie() != null && mp.getNroDocumento() != null) {
                    if (mp.getSerie().equals(extra.getSerie()) && mp.getNroDocumento().equals(extra.getNroDoc())) {
                        JOptionPane.showMessageDialog(null, "Cheque ya ingresado");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Runs the document dialog for window types "11" and "12". On edit it is preloaded with the
     * number, due date and debit/credit type. The returned number and the method's document type
     * are always set; due date and debit/credit are set only when present, so earlier values
     * survive. Account, currency, amounts and cost centres come from the form, and the row is then
     * inserted or updated in place.
     */
    private void ventanaDocumentos(ConstructorMP cori, MedioPago elmedio, boolean alta, int fila) throws Exception {
        String med = "";
        if (pidemp.equals("L")) {
            PayMethod pm = (PayMethod) cmbMedioPago.getSelectedItem();
            med = pm.getId();
        } else {
            med = txtMedioPagoId.getText();
        }
        ConstructorMP mp;
        DatosExtra extra;
        if (alta) {
            mp = new ConstructorMP();
            extra = null;
        } else {
            mp = (ConstructorMP) mgd.getValueAt(fila, 10);
            extra = new DatosExtra();
            extra.setNroDoc(mp.getNroDocumento());
            if (mp.getFechaVencimiento() != null) {
                extra.setFechaVencimiento(mp.getFechaVencimiento());
            }
            if (mp.getDebitoCredito() != null) {
                extra.setTarjetaCreditoODebito(mp.getDebitoCredito());
            }
        }

        mp.setDesde("DOC");
        // The tag is set before the dialog runs, so an edited row keeps "DOC" whatever the dialog
        // returns.
        VentanaDocumentoUI docui = new VentanaDocumentoUI(null, true, params, elmedio, cori, extra);
        DatosExtra extras = docui.getDatos();
        mp.setNroDocumento(extras.getNroDoc());
        mp.setTipoDocumento(elmedio.getCompGrabacionMP().getTipoDocMP());
        if (extras.getFechaVencimiento() != null) {
            mp.setFechaVencimiento(extras.getFechaVencimiento());
        }
        if (extras.getTarjetaCreditoODebito() != null) {
            mp.setDebitoCredito(extras.getTarjetaCreditoODebito());
        }
        if (this.manejaCC() && !pasePorCC) {
            try {
                cargoCC();
                mp.setListModoPago(getCentrosConstructor());
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else if (this.manejaCC() && pasePorCC) {
            mp.setListModoPago(getCentrosConstructor());
        }

        mp.setCuentaMPId(med);
        String descta = basicController.getDescripcionDeClave("MAE", med, "MAE", "0001");
        mp.setCuentaMPDsc(descta);
        mp.setDevolucion(chkVuelto.isSelected());
        mp.setMoneda(txtMonedaMPId.getText());
        mp.setMonedaDsc(txtMonedaMPDsc.getText());
        mp.setMontoMonDoc(txtImpoMonTrn.getValue());
        mp.setMontoMonMP(txtImpoMonMP.getValue());
        mp.setTipoCambio(txtTipoCambio.getValue());
        mp.setAutorizacionGiftCard("");
        if (alta) {
            if (this.abroSelMovCuenta(elmedio)) {
                ArrayList<TransferenciaDetRenglon> altra = new ArrayList<TransferenciaDetRenglon>();
                try {
                    perfilSeleccionado.setDesde("M");
                    SelMovCtaUI selm = new SelMovCtaUI(null, true, params, perfilSeleccionado, inicaja, altra, txtTipoCambio.getValue(), txtMonedaMPId.getText(), txtImpoMonMP.getValue());
                    ArrayList<DetalleModoPago> aldeta = selm.getCancelaciones();
                    mp.setListDetModoPago(aldeta);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
            insertoRenglon(mp);
        } else {
            if (this.abroSelMovCuenta(elmedio)) {
                ArrayList<TransferenciaDetRenglon> altra = new ArrayList<TransferenciaDetRenglon>();
                for (int i = 0; i < mp.getListDetModoPago().size(); i++) {
                    TransferenciaDetRenglon tt = new TransferenciaDetRenglon();
                    tt.setNumeroDoc(mp.getListDetModoPago().get(i).getDetalleND());
                    tt.setTipoDoc(mp.getListDetModoPago().get(i).getDetalleTD());
                    tt.setMontoMonCta(mp.getListDetModoPago().get(i).getMonto());
                    altra.add(tt);
                }
                SelMovCtaUI selm;
                try {
                    perfilSeleccionado.setDesde("M");
                    selm = new SelMovCtaUI(null, true, params, perfilSeleccionado, inicaja, altra, txtTipoCambio.getValue(), txtMonedaMPId.getText(), txtImpoMonMP.getValue());
                    ArrayList<DetalleModoPago> aldeta = selm.getCancelaciones();
                    mp.setListDetModoPago(aldeta);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
            mp.setMontoMonMP(txtImpoMonMP.getValue());
            mp.setMontoMonDoc(txtImpoMonTrn.getValue());
            mp.setTipoCambio(txtTipoCambio.getValue());
            mgd.setValueAt(txtImpoMonMP.getValue(), fila, 5);
            mgd.setValueAt(txtImpoMonTrn.getValue(), fila, 6);
            mgd.setValueAt(txtTipoCambio.getValue(), fila, 4);

        }
    }

    /**
     * Opens the voucher dialog for the chosen method, both currencies and the current rate. Each
     * returned voucher becomes its own row, and a null result adds nothing. Errors are shown, and
     * rows stored before the failure stay.
     */
    private void ventanaVouchers(MedioPago elmedio) {
        try {
            String med = "";
            if (pidemp.equals("L")) {
                PayMethod pm = (PayMethod) cmbMedioPago.getSelectedItem();
                med = pm.getId();
            } else {
                med = txtMedioPagoId.getText();
            }
            VoucherUI vhs = new VoucherUI(null, true, params, med, txtMonedaMPId.getText(), monedaTransaccion, null, txtTipoCambio.getValue());
            ArrayList<DatosExtra> alv = vhs.getVouchers();
            if (alv != null) {
                cargoVouchers(alv, elmedio);
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Builds one "VOU" row per voucher, with the voucher's own amounts, number and series but the
     * form's change flag and rate. Each row is inserted through insertoRenglon, so the placeholder
     * stays last. The window type is stored as "13" on every row.
     */
    private void cargoVouchers(ArrayList<DatosExtra> alv, MedioPago elmedio) throws Exception {
        String med = "";
        if (pidemp.equals("L")) {
            PayMethod pm = (PayMethod) cmbMedioPago.getSelectedItem();
            med = pm.getId();
        } else {
            med = txtMedioPagoId.getText();
        }
        for (int i = 0; i < alv.size(); i++) {
            ConstructorMP mp = new ConstructorMP();
            mp.setCuentaMPId(med);
            String descta = basicController.getDescripcionDeClave("MAE", med, "MAE", "0001");
            mp.setCuentaMPDsc(descta);
            mp.setDesde("VOU");
            mp.setDevolucion(chkVuelto.isSelected());
            mp.setMoneda(txtMonedaMPId.getText());
            mp.setMontoMonDoc(alv.get(i).getMontoMonTrn());
            mp.setMontoMonMP(alv.get(i).getMontoMonMp());
            mp.setNroDocumento(alv.get(i).getNroDoc());
            mp.setTipoDocumento(elmedio.getCompGrabacionMP().getTipoDocMP());
            mp.setSerie(alv.get(i).getSerie());
            mp.setTipoCambio(txtTipoCambio.getValue());
            mp.setTipoVentana("13");
            mp.setAutorizacionGiftCard("");

            insertoRenglon(mp);
        }
    }

    /**
     * Returns true when the lookup for the chosen account returns "S". A null or any other value
     * means no cost centres, and a failed lookup is shown and counts as false.
     */
    private boolean manejaCC() {
        try {
            String med = "";
            if (pidemp.equals("L")) {
                PayMethod pm = (PayMethod) cmbMedioPago.getSelectedItem();
                med = pm.getId();
            } else {
                med = txtMedioPagoId.getText();
            }
            String imputa = basicController.getDescripcionDeClave("MAE", med, "MAE", "0477");
            if (imputa != null && imputa.equals("S")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }
    }

    /**
     * Removes the selected row. The button is enabled only for stored rows, so the placeholder
     * stays. The placeholder is then reselected and the totals recomputed.
     */
    private void btnBorrarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnBorrarActionPerformed
    {//GEN-HEADEREND:event_btnBorrarActionPerformed
        int fila = jTable1.getSelectedRow();
        mgd.removeRow(fila);
        int cant2 = jTable1.getRowCount();
        jTable1.setRowSelectionInterval(cant2 - 1, cant2 - 1);
        elClick();
        calculoTotales();
    }//GEN-LAST:event_btnBorrarActionPerformed

    /**
     * Empty handler; the three total fields are disabled and only display values.
     */
    private void txtACancelarFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_txtACancelarFocusLost
    {//GEN-HEADEREND:event_txtACancelarFocusLost
    }//GEN-LAST:event_txtACancelarFocusLost

    private void txtCanceladoFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_txtCanceladoFocusLost
    {//GEN-HEADEREND:event_txtCanceladoFocusLost
    }//GEN-LAST:event_txtCanceladoFocusLost

    private void txtPendienteFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_txtPendienteFocusLost
    {//GEN-HEADEREND:event_txtPendienteFocusLost
    }//GEN-LAST:event_txtPendienteFocusLost

    /**
     * Lets the user pick existing cheques. This is allowed only for change on "E" and for payments
     * on "S". The series and numbers of cheques already picked this way go to the selection
     * dialog. Picked cheques become "CHS" rows, and then the totals and form are refreshed even if
     * nothing was picked.
     */
    private void btnChequesActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnChequesActionPerformed
    {//GEN-HEADEREND:event_btnChequesActionPerformed
        if (entsal.equals("E") && !chkVuelto.isSelected()) {
            JOptionPane.showMessageDialog(null, "En una entrada solo se habilita esta opción para los vueltos");
        } else if (entsal.equals("S") && chkVuelto.isSelected()) {
            JOptionPane.showMessageDialog(null, "En una salida solo no se habilita esta opción para los vueltos");
        } else {
            ArrayList<CheckData> entrada = new ArrayList<CheckData>();
            // The bound excludes the placeholder, whose hidden cell is null.
            for (int i = 0; i < jTable1.getRowCount() - 1; i++) {
                ConstructorMP mp = (ConstructorMP) mgd.getValueAt(i, 10);
                if (mp.getDesde().equals("CHS")) {
                    CheckData ch = new CheckData();
                    ch.setSerie(mp.getSerie());
                    ch.setNumber(mp.getNroDocumento());
                    entrada.add(ch);
                }
            }
            try {
                SeleccionChequesUI selche = new SeleccionChequesUI(null, true, params, monedaTransaccion, entrada);
                ArrayList<CheckData> cheques = selche.getCheques();
                if (cheques != null) {
                    armoCheques(cheques);
                }
                calculoTotales();
                int cant2 = jTable1.getRowCount();
                jTable1.setRowSelectionInterval(cant2 - 1, cant2 - 1);
                elClick();
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }//GEN-LAST:event_btnChequesActionPerformed

    /**
     * Appends each selected cheque as a "CHS" row built from the cheque's own account, currency,
     * rate and amounts plus the form's change flag. It uses the same remove-placeholder, add,
     * re-add pattern as insertoRenglon. The cost-centre split comes from getCCCheque and is left
     * unset when that returns null.
     */
    private void armoCheques(ArrayList<CheckData> cheques) {
        for (int i = 0; i < cheques.size(); i++) {
            int cant = jTable1.getRowCount();
            ConstructorMP mp = new ConstructorMP();
            mp.setBancoId(cheques.get(i).getBankId());
            mp.setBancoSucursal(cheques.get(i).getBancoSucursal());
            mp.setCarteraOrigen(cheques.get(i).getCarteraId());
            mp.setCuentaEmisor(cheques.get(i).getAccountId());
            mp.setCuentaFirmante(cheques.get(i).getCuentaFirmanteId());
            mp.setCuentaMPId(cheques.get(i).getCuentaMPId());
            mp.setCuentaMPDsc(cheques.get(i).getCuentaMP());
            mp.setDesde("CHS");
            mp.setDevolucion(chkVuelto.isSelected());
            mp.setFechaVencimiento(cheques.get(i).getFechaVto());
            mp.setMoneda(cheques.get(i).getMonedaId());
            mp.setMontoMonMP(cheques.get(i).getMonto());
            mp.setMontoMonDoc(cheques.get(i).getMontoMonTr());
            mp.setNroDocumento(cheques.get(i).getNumber());
            mp.setSerie(cheques.get(i).getSerie());
            mp.setTipoCambio(cheques.get(i).getTipoCambio());
            ArrayList<ModoPago> almo2 = getCCCheque(cheques.get(i).getCuentaMPId(), cheques.get(i));
            if (almo2 != null) {
                mp.setListModoPago(almo2);
            }

            mgd.removeRow(cant - 1);
            Object[] reg = new Object[11];
            reg[0] = mp.getDevolucion();
            reg[1] = mp.getCuentaMPId();
            reg[2] = mp.getCuentaMPDsc();
            reg[3] = mp.getMonedaDsc();
            reg[4] = mp.getTipoCambio();
            reg[5] = mp.getMontoMonMP();
            reg[6] = mp.getMontoMonDoc();
            reg[7] = mp.getSerie();
            reg[8] = mp.getNroDocumento();
            reg[9] = mp.getAutorizacionGiftCard();
            reg[10] = mp;
            mgd.addRow(reg);
            Object[] reg2 = new Object[11];
            reg2[2] = "Insertar nuevo";
            mgd.addRow(reg2);
        }
    }

    /**
     * Splits the cheque amount over the precarga cost centres by their percentages when the
     * account uses cost centres, rounding each share to two decimals. Example: 1000 split 60% and
     * 40% gives 600 and 400; 100 split into three shares of 33.333% gives 33.33 each, 99.99 in
     * all. It returns null when the account has no cost centres or the lookup fails. A null
     * precarga also ends in the catch block.
     */
    private ArrayList<ModoPago> getCCCheque(String mp, CheckData cheque) {
        try {
            String imputa = basicController.getDescripcionDeClave("MAE", mp, "MAE", "0477");
            if (imputa != null && imputa.equals("S")) {
                ArrayList<ModoPago> alcc = new ArrayList<ModoPago>();
                double monto = cheque.getMonto();
                for (int i = 0; i < precarga.size(); i++) {
                    ModoPago mopo = new ModoPago();
                    double impu = precarga.get(i).getPorcentajeCC() * monto / 100;
                    mopo.setMonto(OpusMath.redondear(impu, 2));
                    mopo.setNumPago(precarga.get(i).getNumeroCC());
                    mopo.setPagoDsc(precarga.get(i).getDescripcionCC());
                    mopo.setPagoId(precarga.get(i).getIdCC());
                    mopo.setPorcentajePago(precarga.get(i).getPorcentajeCC());
                    alcc.add(mopo);
                }
                return alcc;
            } else {
                return null;
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }

    /**
     * Lets the user choose cost centres before inserting. The method amount must be non-zero and
     * the account must use cost centres. A successful cargoCC sets pasePorCC, so the next insert
     * attaches this split instead of opening the dialog again.
     */
    private void btnCentrosCostoActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnCentrosCostoActionPerformed
    {//GEN-HEADEREND:event_btnCentrosCostoActionPerformed
        if (txtImpoMonMP.getValue() == 0) {
            JOptionPane.showMessageDialog(null, "El importe neto debe ser distinto de cero");
        } else {
            if (this.manejaCC()) {
                try {
                    cargoCC();
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            } else {
                JOptionPane.showMessageDialog(null, "La cuenta seleccionada no maneja centros de costo");
            }
        }
    }//GEN-LAST:event_btnCentrosCostoActionPerformed

    /**
     * Ctrl+A in the account field opens the help dialog, the same as the magnifier button.
     */
    private void txtMedioPagoIdKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_txtMedioPagoIdKeyReleased
    {//GEN-HEADEREND:event_txtMedioPagoIdKeyReleased
        if ((evt.getKeyCode() == KeyEvent.VK_A) && ((evt.getModifiers() & InputEvent.CTRL_MASK) != 0)) {
            ayuMedios();
        }
    }//GEN-LAST:event_txtMedioPagoIdKeyReleased

    private void btnCandadoTCActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnCandadoTCActionPerformed
    {//GEN-HEADEREND:event_btnCandadoTCActionPerformed
        manejoTC();
    }//GEN-LAST:event_btnCandadoTCActionPerformed

    /**
     * Recomputes the method amount from the unchanged transaction amount whenever the rate field
     * loses focus.
     */
    private void txtTipoCambioFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_txtTipoCambioFocusLost
    {//GEN-HEADEREND:event_txtTipoCambioFocusLost
        conviertoMontoMonTrn();
    }//GEN-LAST:event_txtTipoCambioFocusLost

    /**
     * Toggles the rate padlock. When it is open, the field is locked again without asking. When it
     * is closed, the password check runs for permission "CAMTCMP" with the account and document
     * reference as range. Success unlocks the field; a wrong password or an error keeps it locked.
     */
    private void manejoTC() {
        if (candadoAbierto) {
            txtTipoCambio.setEnabled(false);
            btnCandadoTC.setIcon(new ImageIcon(getClass().getResource("/Images/cerrado_2.png")));
        } else {
            try {
                Rangos rangos = new Rangos();
                RangoPrincipal rp = new RangoPrincipal();
                rp.setCuentaInicial(txtMedioPagoId.getText());
                rp.setDocumentoInicial(documentoOriginal);
                rangos.setPrincipales(rp);
                boolean paso = OpusPasswordDialog.confirmPassword(params.getEnterprise(), "CAMTCMP", basicController, rangos);
                if (paso) {
                    txtTipoCambio.setEnabled(true);
                    btnCandadoTC.setIcon(new ImageIcon(getClass().getResource("/Images/abierto_1.png")));
                } else {
                    JOptionPane.showMessageDialog(null, "Contraseña incorrecta");
                    txtTipoCambio.setEnabled(false);
                    btnCandadoTC.setIcon(new ImageIcon(getClass().getResource("/Images/cerrado_2.png")));
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                txtTipoCambio.setEnabled(false);
                btnCandadoTC.setIcon(new ImageIcon(getClass().getResource("/Images/cerrado_2.png")));
            }
        }
        // The flag is taken from the field's state right after the toggle, so the next click locks
        // or asks according to what the user sees.
        candadoAbierto = txtTipoCambio.isEnabled();
    }

    /**
     * Opens the cost-centre dialog that applies, stores its result in alcentros and sets
     * pasePorCC. In the case ccespecial reports, a dedicated dialog receives the account, currency
     * and amount; if it returns nothing, the standard dialog follows. The standard dialog receives
     * the amount, the alphanumeric setting, the selected stored row's current split and the
     * precarga split.
     */
    private void cargoCC() throws Exception {
        // The flag is written again because the button path reaches cargoCC without passing
        // through inserto, and ccespecial reads it.
        perfilSeleccionado.setPrincipal(!chkVuelto.isSelected());
        if (this.ccespecial()) {
            String med = "";
            if (pidemp.equals("L")) {
                PayMethod pm = (PayMethod) cmbMedioPago.getSelectedItem();
                med = pm.getId();
            } else {
                med = txtMedioPagoId.getText();
            }
            ConstructorMP elmp = new ConstructorMP();
            elmp.setCuentaMPId(med);
            String descta = basicController.getDescripcionDeClave("MAE", med, "MAE", "0001");
            elmp.setCuentaMPDsc(descta);
            elmp.setMoneda(txtMonedaMPId.getText());
            elmp.setMonedaDsc(txtMonedaMPDsc.getText());
            CentrosCostoEspUI esp = new CentrosCostoEspUI(null, true, params, perfilSeleccionado, elmp, this.txtImpoMonMP.getValue());
            if (esp.getCentros() != null) {
                alcentros.clear();
                alcentros = esp.getCentros();
                pasePorCC = true;
            } else {
                alcentros.clear();
                int fila = jTable1.getSelectedRow();
                int cant = jTable1.getRowCount();
                // The selected stored row's split is converted from ModoPago back to
                // DetalleRenglonCC to preload the dialog, so editing a row starts from its current
                // centres; the placeholder gets no preload.
                if (fila >= 0) {
                    if (fila != cant - 1) {
                        ConstructorMP cmp = (ConstructorMP) mgd.getValueAt(fila, 10);
                        if (cmp.getListModoPago() != null && cmp.getListModoPago().size() > 0) {
                            alcentros = new ArrayList<DetalleRenglonCC>();
                            for (int i = 0; i < cmp.getListModoPago().size(); i++) {
                                DetalleRenglonCC dtr = new DetalleRenglonCC();
                                dtr.setMontoCC(cmp.getListModoPago().get(i).getMonto());
                                dtr.setMontoAImputar(cmp.getListModoPago().get(i).getMonto());
                                dtr.setIdCC(cmp.getListModoPago().get(i).getPagoId());
                                dtr.setPorcentajeCC(cmp.getListModoPago().get(i).getPorcentajePago());
                                dtr.setDescripcionCC(cmp.getListModoPago().get(i).getPagoDsc());
                                alcentros.add(dtr);
                            }
                        }
                    }
                }
                CentrosCostoUI cc = new CentrosCostoUI(null, true, params, this.txtImpoMonMP.getValue(),
                        inicaja.getComportamientosGenerales().getAlfanumerico(), alcentros, precarga);
                alcentros.clear();
                alcentros = cc.getCentros();
                pasePorCC = true;
            }
        } else {
            alcentros.clear();
            int fila = jTable1.getSelectedRow();
            int cant = jTable1.getRowCount();
            if (fila >= 0) {
                if (fila != cant - 1) {
                    ConstructorMP cmp = (ConstructorMP) mgd.getValueAt(fila, 10);
                    if (cmp.getListModoPago() != null && cmp.getListModoPago().size() > 0) {
                        alcentros = new ArrayList<DetalleRenglonCC>();
                        for (int i = 0; i < cmp.getListModoPago().size(); i++) {
                            DetalleRenglonCC dtr = new DetalleRenglonCC();
                            dtr.setMontoCC(cmp.getListModoPago().get(i).getMonto());
                            dtr.setMontoAImputar(cmp.getListModoPago().get(i).getMonto());
                            dtr.setIdCC(cmp.getListModoPago().get(i).getPagoId());
                            dtr.setPorcentajeCC(cmp.getListModoPago().get(i).getPorcentajePago());
                            dtr.setDescripcionCC(cmp.getListModoPago().get(i).getPagoDsc());
                            alcentros.add(dtr);
                        }
                    }
                }
            }
            CentrosCostoUI cc = new CentrosCostoUI(null, true, params, this.txtImpoMonMP.getValue(),
                    inicaja.getComportamientosGenerales().getAlfanumerico(), alcentros, precarga);
            alcentros.clear();
            alcentros = cc.getCentros();
            pasePorCC = true;
        }
    }

    /**
     * Converts alcentros into the ModoPago list stored on a row, copying amount, id, percentage
     * and description. An empty alcentros gives an empty list.
     */
    private ArrayList<ModoPago> getCentrosConstructor() {
        ArrayList<ModoPago> alcc = new ArrayList<ModoPago>();
        for (int i = 0; i < alcentros.size(); i++) {
            ModoPago mopa = new ModoPago();
            mopa.setMonto(alcentros.get(i).getMontoCC());
            mopa.setPagoId(alcentros.get(i).getIdCC());
            mopa.setPorcentajePago(alcentros.get(i).getPorcentajeCC());
            mopa.setPagoDsc(alcentros.get(i).getDescripcionCC());
            alcc.add(mopa);
        }
        return alcc;
    }

    /**
     * Returns true only for one configured short name on an "S" profile whose principal flag is
     * set. inserto and cargoCC set that flag to the opposite of the change box.
     */
    private boolean ccespecial() {
        String entsal = perfilSeleccionado.getCompDatosCabezalPerf().getEntradaSalida();
        if (params.getShortName().equals("SPLF") && entsal.equals("S")) {
            if (perfilSeleccionado.isPrincipal()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts between two currencies with one rate. Equal codes return the amount unchanged, an
     * amount in "00" is divided by the rate, and an amount in any other origin is multiplied by
     * it. Example: 2000 in "00" at 40 gives 50 in the other currency, and 50 converted back gives
     * 2000. The rate is used as given; some callers round it first.
     */
    private double convierto(double montoAConvertir, String monori, String mondes, double tcam) {
        double convertido = 0.0;
        if (monori.equals(mondes)) {
            convertido = montoAConvertir;
        } else {
            if (monori.equals("00")) {
                convertido = montoAConvertir / tcam;
            } else {
                convertido = montoAConvertir * tcam;
            }
        }
        return convertido;
    }

    /**
     * Copies every row except the placeholder into devol and closes the dialog, which lets
     * getMediosPago return. A failed final check leaves the dialog open.
     */
    private void confirmo() {
        boolean oki = controlFinal();
        if (oki) {
            devol = new ArrayList<ConstructorMP>();
            for (int i = 0; i < jTable1.getRowCount() - 1; i++) {
                ConstructorMP mp = (ConstructorMP) mgd.getValueAt(i, 10);
                devol.add(mp);
            }
            this.dispose();
        }
    }

    /**
     * The pending amount, rounded to two decimals, must be exactly zero, unless the profile allows
     * a single method only, in which case any balance is accepted.
     */
    private boolean controlFinal() {
        if (perfilSeleccionado.getCompMismoMPPerf().getMismoMedioPago()) {
            //no control sobre pendiente a cero
        } else {
            if (OpusMath.redondear(txtPendiente.getValue(), 2) != 0) {
                JOptionPane.showMessageDialog(null, "El monto pendiente debe ser igual a cero");
                return false;
            }
        }
        return true;
    }

    /**
     * Nets column 6 of every stored row: payments add and change subtracts. Example: 2000 to
     * settle with payments of 1500 and 600 and change of 100 shows 2000 settled and 0 pending.
     * Overpaying leaves a negative pending amount, which cargoMontosRenglon then offers as change.
     */
    private void calculoTotales() {
        txtACancelar.setValue(montoACancelar);
        double ingre = 0;
        for (int i = 0; i < jTable1.getRowCount() - 1; i++) {
            // Column 6 holds the transaction-currency amount, so rows in any currency add up on
            // the same basis.
            double valo = (Double) mgd.getValueAt(i, 6);
            boolean esvuelto = (Boolean) mgd.getValueAt(i, 0);
            if (esvuelto) {
                ingre = ingre - valo;
            } else {
                ingre = ingre + valo;
            }
        }
        txtCancelado.setValue(ingre);
        txtPendiente.setValue(montoACancelar - ingre);
    }
    
    /**
     * Finds the default account in the combo, starting at index 1 to skip the placeholder. It
     * returns 0, the placeholder, when the account is not listed.
     */
    private int getIndexMP(String mp){
        for(int i=1;i<cmbMedioPago.getItemCount();i++){
            PayMethod pm = (PayMethod) mpmodel.getElementAt(i);
            if(pm.getId().equals(mp)){
                return i;
            }
        }
        return 0;
    }
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Sets the Nimbus look and feel when it is installed; on a failure the error is logged
            // and the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(MediosPagoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(MediosPagoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(MediosPagoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MediosPagoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(true);
                    params.setEntDescription("La empresa 0000");
                    params.setTipoServWS("W");

                    // Demonstration data: 2000 to settle in currency "00", with a text-entry
                    // profile ("C") whose rate mode is "S", an "E" header, no single-method rule,
                    // repeated methods allowed and no cost-centre preload.
                    String mon = "00";
                    double monto = 2000;
                    ArrayList<ConstructorMP> medios = new ArrayList<ConstructorMP>();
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
                    cocu.setTasaIvaDto(22.0);
                    cocu.setPideConceptoObligado(false);

                    perfilseleccionado.setCompCuerpoPerf(cocu);
                    CompMonTCPerf como = new CompMonTCPerf();
                    como.setPideRenTC(true);
                    como.setPideTCMP("S");
                    perfilseleccionado.setCompMonTCPerf(como);
                    CompMediosPagoPerf per = new CompMediosPagoPerf();
                    per.setCuentaDolaresDef("10000001");
                    per.setCuentaPesosDef("01000000");
                    per.setModoPedidoMP("C");
                    per.setDifiereAsiento(false);
                    perfilseleccionado.setCompMediosPagoPerf(per);
                    CompDatosCabezalPerf cppp = new CompDatosCabezalPerf();
                    cppp.setEntradaSalida("E");
                    perfilseleccionado.setCompDatosCabezalPerf(cppp);
                    CompMismoMPPerf mpmp = new CompMismoMPPerf();
                    mpmp.setMismoMedioPago(false);
                    perfilseleccionado.setCompMismoMPPerf(mpmp);

                    InicioCaja inicaja = new InicioCaja();
                    ComportamientosGenerales compo = new ComportamientosGenerales();
                    compo.setCajaId("000001");
                    compo.setSucursalId("0001");
                    compo.setAlfanumerico(true);
                    CompMediosPagoGrales gral1 = new CompMediosPagoGrales();
                    gral1.setPermiteRepetirMP(true);
                    compo.setCompMediosPagoGrales(gral1);

                    inicaja.setComportamientosGenerales(compo);
                    String cajaDestino = "000001";
                    ArrayList<DetalleRenglonCC> precarga = null;
                    // The demo shows the dialog directly instead of through getMediosPago, so the
                    // confirmed list is not read. A windowClosing event exits the process.
                    MediosPagoUI dialog = new MediosPagoUI(null, true, params, mon, monto, medios, perfilseleccionado, inicaja, cajaDestino, precarga);
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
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
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuMedioPago;
    private javax.swing.JButton btnBorrar;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCandadoTC;
    private javax.swing.JButton btnCentrosCosto;
    private javax.swing.JButton btnCheques;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnInsertar;
    private javax.swing.JCheckBox chkVuelto;
    private javax.swing.JComboBox<String> cmbMedioPago;
    private javax.swing.JButton jButton6;
    private opus.ui.components.JImagePanel jImagePanel1;
    private opus.ui.components.JImagePanel jImagePanel2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusDecimal txtACancelar;
    private opus.ui.components.JOpusDecimal txtCancelado;
    private opus.ui.components.JOpusDecimal txtImpoMonMP;
    private opus.ui.components.JOpusDecimal txtImpoMonTrn;
    private opus.ui.components.JOpusText txtMedioPagoDsc;
    private opus.ui.components.JOpusAccount txtMedioPagoId;
    private opus.ui.components.JOpusText txtMonedaMPDsc;
    private opus.ui.components.JOpusText txtMonedaMPId;
    private opus.ui.components.JOpusText txtMonedaTrnDsc;
    private opus.ui.components.JOpusText txtMonedaTrnId;
    private opus.ui.components.JOpusDecimal txtMontoACancelar;
    private opus.ui.components.JOpusDecimal txtPendiente;
    private opus.ui.components.JOpusDecimal txtTipoCambio;
    private opus.ui.components.JOpusDecimal txtTipoCambioTrn;
    // End of variables declaration//GEN-END:variables
}
