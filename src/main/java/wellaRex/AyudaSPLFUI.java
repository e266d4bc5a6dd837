/*
 * A modal lookup dialog that lets the user filter lote records by ramo range, centro range and
 * date range, load the matches from the cash controller on a SwingWorker, and return the lote id
 * of the chosen row. The static getLote builds the dialog; the constructor lays out the form,
 * finishes setup and shows it, so a modal call blocks until a handler fills devol and disposes the
 * dialog. Cargar runs valida, then the Worker, which disables the buttons, calls cargar off the
 * event thread, and fills the table back on the event thread through cargarGrilla and
 * adjustColumns. Focus-lost and Ctrl+A handlers fill each code field's description through the
 * basic controller or the StandardHelp picker.
 */
package wellaRex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

import opus.domain.OpusParameters;
import opus.domain.cash.LoteSPLF;
import opus.domain.cash.LotesSPLF;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.UITools;
import opus.ui.tools.table.renderers.TableDateRenderer;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;

import utiles.DateUtils;

/**
 * Undecorated JDialog whose only result is the devol field, read by getLote after the dialog
 * closes.
 */
public class AyudaSPLFUI extends JDialog {

    /**
     * Used only to look up the description for a typed ramo or centro code when its field loses
     * focus.
     */
    private final OpusBasicController basicController;
    /**
     * Supplies both the lote query and the parameters passed to the help picker.
     */
    private final OpusCashController cashController;
    /**
     * Taken from the cash controller in the constructor and handed to StandardHelp.getSelection on
     * every lookup.
     */
    private final OpusParameters params;

    /**
     * Built once in initComponents2 and reused for every load; cargarGrilla and deleteGrid swap
     * its data vector and reinstall it on the table.
     */
    private GenericJTableModel modelPrincipal;
    /**
     * Eight headers, one per slot that cargarGrilla writes in each row; the two "Descripción"
     * entries belong to the ramo and the centro.
     */
    private final String[] columnsNamePrincipal = {"Lote", "Ramo ID", "Descripción", "CEC ID", "Descripción", "Fecha", "Monto Conf", "Monto Rech"};
    /**
     * Rows for the table model; null until the first load, rebuilt as a fresh array on each load
     * and set back to null by deleteGrid.
     */
    private Object[][] objesPrincipal;
    private final Class[] columnsTypePrincipal = new Class[]{String.class, String.class, String.class, String.class, Date.class, Double.class, Double.class};
    /**
     * Every entry is false, so every cell of the lote table is read-only and a double click
     * selects rather than edits.
     */
    private final boolean[] canEditPrincipal = new boolean[]{false, false, false, false, false, false, false, false};
    /**
     * Shared renderer instances, created in initComponents2 and reapplied to columns by
     * adjustColumns after each model swap.
     */
    private TableStringRenderer stringRender;
    private TableDoubleRenderer dblRender;
    private TableDateRenderer dateRender;

    /**
     * Result of the latest query, written by cargar on the worker thread and read by the
     * event-thread code that fills the grid.
     */
    private LotesSPLF lotes;
    
    /**
     * Selected lote id; stays null on cancel, close, or when the dialog is dismissed without a
     * choice, and is set from column 0 of the selected row on confirm or double click.
     */
    private String devol;

    /**
     * Shows the dialog from inside the constructor, so with modal true construction does not
     * return until the dialog is disposed.
     */
    public AyudaSPLFUI(Frame parent, boolean modal, OpusBasicController basicController, OpusCashController cashController) throws Exception {
        super(parent, modal);
        this.basicController = basicController;
        this.cashController = cashController;
        this.params = cashController.getParams();
        // Order matters: initComponents creates the components that initComponents2 configures, so
        // swapping these calls would hit null fields.
        initComponents();
        initComponents2();
        // For a modal dialog this call blocks until a handler calls dispose; for a non-modal one
        // it returns at once with devol still null.
        setVisible(true);
    }

    /**
     * Entry point for callers: returns the chosen lote id, or null if the user cancelled, closed
     * the window or picked nothing.
     */
    public static String getLote(Frame parent, boolean modal, OpusBasicController basicController, OpusCashController cashController) throws Exception {
        AyudaSPLFUI ayu = new AyudaSPLFUI(parent, modal, basicController, cashController);
        // Reading devol here is only meaningful when modal is true, because only then has the user
        // finished with the dialog.
        return ayu.devol;
    }    
    
    /**
     * Post-layout setup: window dragging, icon, centering, the hidden loading indicator, default
     * date range, renderers and the table model.
     */
    private void initComponents2() throws Exception {
        // The window is undecorated, so dragging the black title panel through this listener is
        // the only way to move it.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        /*----- para mover la ventana -----*/
        pnlTitulo.addMouseListener(mm);
        // Both the press and the motion events are needed for a drag, so the same listener is
        // registered twice.
        pnlTitulo.addMouseMotionListener(mm);
        /*----- Icono para la ventana ----*/
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/cubito.png"));
        // Centering with a null argument places the dialog in the middle of the screen rather than
        // over the parent frame.
        setIconImage(icon);
        /*----- Centra la ventana -----*/
        setLocationRelativeTo(null);

        /*------ gif de carga ------*/
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/loading2aaa.gif")));
        // Registering the label as image observer lets the animated loading image repaint its
        // frames inside the label.
        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(27, 27);
        // The loading image and the "Procesando" text stay hidden until the Worker shows them
        // while a query runs.
        lblLoad.setVisible(false);
        lblProcesando.setVisible(false);

        // Presets both dates from fixed eight-digit day-month-year strings so an untouched form
        // searches a very wide date span; valida still requires the start not to be after the end.
        txtFecIni.setDate(DateUtils.convertStringToDate("01011980"));
        txtFecFin.setDate(DateUtils.convertStringToDate("31122079"));

        /*---------- Carga renders de la tabla principal----------*/
        stringRender = new TableStringRenderer();
        // The double renderer receives the pattern "#,##0.00", in DecimalFormat notation thousands
        // grouping with two decimals, used for both amount columns.
        dblRender = new TableDoubleRenderer("#,##0.00");
        dateRender = new TableDateRenderer();
        // objesPrincipal is still null here, so the model starts with no rows; cargarGrilla later
        // replaces its data vector.
        modelPrincipal = new GenericJTableModel(objesPrincipal, columnsNamePrincipal, canEditPrincipal, columnsTypePrincipal);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the whole form: a black title bar at the top, the filter grid and lote table in
        // the center, and the status area with Confirmar and Cancelar at the bottom.
        pnlTitulo = new JPanel();
        jPanel2 = new JPanel();
        jButton6 = new JButton();
        jImagePanel2 = new JImagePanel();
        jPanel3 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        btnConfirmar = new JButton();
        btnCancelar = new JButton();
        jPanel5 = new JPanel();
        lblProcesando = new JLabel();
        lblLoad = new JLabel();
        jPanel6 = new JPanel();
        jPanel7 = new JPanel();
        jPanel8 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel8 = new JLabel();
        txtRamoIni = new JOpusInteger();
        txtRamoFin = new JOpusInteger();
        txtCentroIni = new JOpusInteger();
        txtCentroFin = new JOpusInteger();
        txtFecIni = new JOpusCalendar();
        txtFecFin = new JOpusCalendar();
        txtRamoIniDsc = new JOpusText();
        btnAyuRamoIni = new JButton();
        txtRamoFinDsc = new JOpusText();
        btnAyuRamoFin = new JButton();
        txtCentroIniDsc = new JOpusText();
        btnAyuCentroIni = new JButton();
        txtCentroFinDsc = new JOpusText();
        btnAyuCentroFin = new JButton();
        btnCargar = new JButton();
        jLabel9 = new JLabel();
        jPanel9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblLotes = new JTable();

        // Disposing on close is what releases a modal setVisible call, so the window's close path
        // behaves like Cancelar with devol left null.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(700, 500));
        // No native title bar or border; pnlTitulo and its X button stand in for both.
        setUndecorated(true);
        setPreferredSize(new Dimension(700, 500));

        // Black title bar holding the logo image at the left, the title labels in the center and
        // the close button at the right.
        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMaximumSize(new Dimension(600, 30));
        pnlTitulo.setMinimumSize(new Dimension(600, 30));
        pnlTitulo.setPreferredSize(new Dimension(600, 30));
        pnlTitulo.setLayout(new BorderLayout());

        jPanel2.setMaximumSize(new Dimension(105, 28));
        jPanel2.setMinimumSize(new Dimension(105, 28));
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(105, 28));
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The X button follows the same path as Cancelar: devol is cleared before dispose.
                jButton6ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton6);

        pnlTitulo.add(jPanel2, BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setMaximumSize(new Dimension(30, 28));
        jImagePanel2.setMinimumSize(new Dimension(30, 28));

        GroupLayout jImagePanel2Layout = new GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 30, Short.MAX_VALUE));
        jImagePanel2Layout.setVerticalGroup(jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 28, Short.MAX_VALUE));

        pnlTitulo.add(jImagePanel2, BorderLayout.LINE_START);

        jPanel3.setMaximumSize(new Dimension(665, 28));
        jPanel3.setMinimumSize(new Dimension(665, 28));
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new Dimension(665, 28));
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24));
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22));
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel3.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setText("      Seleccion de Lote");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, BorderLayout.CENTER);

        // PAGE_START pins the title bar to the top of the content pane.
        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        // Bottom strip: left side carries the progress label and loading image, right side the two
        // action buttons, center an empty panel.
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel1.setMaximumSize(new Dimension(600, 50));
        jPanel1.setMinimumSize(new Dimension(600, 50));
        jPanel1.setPreferredSize(new Dimension(600, 50));
        jPanel1.setLayout(new BorderLayout());

        jPanel4.setMaximumSize(new Dimension(250, 48));
        jPanel4.setMinimumSize(new Dimension(250, 48));
        jPanel4.setPreferredSize(new Dimension(250, 48));
        jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(Color.black);
        btnConfirmar.setFont(new Font("Tahoma", 1, 11));
        btnConfirmar.setForeground(Color.white);
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        jPanel4.add(btnConfirmar);

        btnCancelar.setBackground(Color.black);
        btnCancelar.setFont(new Font("Tahoma", 1, 11));
        btnCancelar.setForeground(Color.white);
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(90, 25));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel4.add(btnCancelar);

        jPanel1.add(jPanel4, BorderLayout.LINE_END);

        jPanel5.setMaximumSize(new Dimension(250, 48));
        jPanel5.setMinimumSize(new Dimension(250, 48));
        jPanel5.setPreferredSize(new Dimension(250, 48));
        jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        lblProcesando.setText("Procesando");
        jPanel5.add(lblProcesando);
        jPanel5.add(lblLoad);

        jPanel1.add(jPanel5, BorderLayout.LINE_START);

        jPanel6.setMinimumSize(new Dimension(300, 48));
        jPanel6.setPreferredSize(new Dimension(300, 48));
        jPanel6.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 12));
        jPanel1.add(jPanel6, BorderLayout.CENTER);

        // PAGE_END pins the action strip to the bottom; the center region below gets the filter
        // grid and the table.
        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        jPanel7.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel7.setLayout(new BorderLayout());

        jPanel8.setPreferredSize(new Dimension(698, 200));
        // Filter grid: rows 0 and 1 hold ramo start and end, rows 2 and 3 centro start and end,
        // row 4 the two dates, row 6 the Cargar button; columns run label, code field, description
        // spanning four columns, then the help button in column 6.
        jPanel8.setLayout(new GridBagLayout());

        jLabel1.setText("Ramo Inicial");
        // Constraints with default grid positions place this label in the first cell, row 0 column
        // 0.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Ramo Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel2, gridBagConstraints);

        // Labels are added out of visual order; gridy alone decides the row, so "Centro Final"
        // sits in row 3 below "Centro Inicial" in row 2.
        jLabel3.setText("Centro Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel3, gridBagConstraints);

        jLabel4.setText("Centro Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel4, gridBagConstraints);

        jLabel5.setText("Fecha Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel5, gridBagConstraints);

        // A blank label in row 5 keeps that row from collapsing, leaving a gap between the date
        // row and the Cargar button.
        jLabel8.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel8, gridBagConstraints);

        txtRamoIni.setMascaraOpus("");
        // Ramo codes are limited to two characters and centro codes to three; valida compares
        // these texts as strings.
        txtRamoIni.setMaxCharacters(2);
        txtRamoIni.setMinimumSize(new Dimension(60, 25));
        txtRamoIni.setPreferredSize(new Dimension(60, 25));
        // On focus loss the typed code is resolved to its description through genericFocusLost.
        txtRamoIni.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtRamoIniFocusLost(evt);
            }
        });
        // Ctrl+A inside the field opens the help picker for the same code table.
        txtRamoIni.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtRamoIniKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        // Default relative positioning puts this field just after the "Ramo Inicial" label in row
        // 0.
        jPanel8.add(txtRamoIni, gridBagConstraints);

        txtRamoFin.setMascaraOpus("");
        txtRamoFin.setMaxCharacters(2);
        txtRamoFin.setMinimumSize(new Dimension(60, 25));
        txtRamoFin.setPreferredSize(new Dimension(60, 25));
        txtRamoFin.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtRamoFinFocusLost(evt);
            }
        });
        txtRamoFin.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtRamoFinKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtRamoFin, gridBagConstraints);

        txtCentroIni.setMaxCharacters(3);
        txtCentroIni.setMinimumSize(new Dimension(60, 25));
        txtCentroIni.setPreferredSize(new Dimension(60, 25));
        txtCentroIni.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCentroIniFocusLost(evt);
            }
        });
        txtCentroIni.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCentroIniKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtCentroIni, gridBagConstraints);

        txtCentroFin.setMaxCharacters(3);
        txtCentroFin.setMinimumSize(new Dimension(60, 25));
        txtCentroFin.setPreferredSize(new Dimension(60, 25));
        txtCentroFin.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCentroFinFocusLost(evt);
            }
        });
        txtCentroFin.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCentroFinKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtCentroFin, gridBagConstraints);

        txtFecIni.setMinimumSize(new Dimension(130, 25));
        txtFecIni.setPreferredSize(new Dimension(130, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        // The start date spans columns 1 and 2 so the "Fecha Final" label and the end date can
        // take columns 3 and 4 on the same row.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtFecIni, gridBagConstraints);

        txtFecFin.setMinimumSize(new Dimension(130, 25));
        txtFecFin.setPreferredSize(new Dimension(130, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtFecFin, gridBagConstraints);

        // Description fields are disabled so only lookups can fill them; black disabled text keeps
        // them readable.
        txtRamoIniDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtRamoIniDsc.setEnabled(false);
        txtRamoIniDsc.setMinimumSize(new Dimension(280, 25));
        txtRamoIniDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // Spanning four columns pushes the help button out to column 6 on every code row.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtRamoIniDsc, gridBagConstraints);

        // Each magnifier button opens the StandardHelp picker for its row's table and field pair.
        btnAyuRamoIni.setIcon(new ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuRamoIni.setFocusable(false);
        btnAyuRamoIni.setMinimumSize(new Dimension(25, 25));
        btnAyuRamoIni.setPreferredSize(new Dimension(25, 25));
        btnAyuRamoIni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuRamoIniActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(btnAyuRamoIni, gridBagConstraints);

        txtRamoFinDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtRamoFinDsc.setEnabled(false);
        txtRamoFinDsc.setMinimumSize(new Dimension(280, 25));
        txtRamoFinDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtRamoFinDsc, gridBagConstraints);

        btnAyuRamoFin.setIcon(new ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuRamoFin.setFocusable(false);
        btnAyuRamoFin.setMinimumSize(new Dimension(25, 25));
        btnAyuRamoFin.setPreferredSize(new Dimension(25, 25));
        btnAyuRamoFin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuRamoFinActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(btnAyuRamoFin, gridBagConstraints);

        txtCentroIniDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCentroIniDsc.setEnabled(false);
        txtCentroIniDsc.setMinimumSize(new Dimension(280, 25));
        txtCentroIniDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtCentroIniDsc, gridBagConstraints);

        btnAyuCentroIni.setIcon(new ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuCentroIni.setFocusable(false);
        btnAyuCentroIni.setMinimumSize(new Dimension(25, 25));
        btnAyuCentroIni.setPreferredSize(new Dimension(25, 25));
        btnAyuCentroIni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuCentroIniActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(btnAyuCentroIni, gridBagConstraints);

        txtCentroFinDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCentroFinDsc.setEnabled(false);
        txtCentroFinDsc.setMinimumSize(new Dimension(280, 25));
        txtCentroFinDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtCentroFinDsc, gridBagConstraints);

        btnAyuCentroFin.setIcon(new ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuCentroFin.setFocusable(false);
        btnAyuCentroFin.setMinimumSize(new Dimension(25, 25));
        btnAyuCentroFin.setPreferredSize(new Dimension(25, 25));
        btnAyuCentroFin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuCentroFinActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(btnAyuCentroFin, gridBagConstraints);

        btnCargar.setBackground(Color.black);
        btnCargar.setFont(new Font("Tahoma", 1, 11));
        btnCargar.setForeground(Color.white);
        btnCargar.setText("Cargar");
        btnCargar.setPreferredSize(new Dimension(90, 25));
        btnCargar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        // Cargar spans columns 1 to 4 of row 6 and, with no anchor set, is centered across them.
        gridBagConstraints.gridwidth = 4;
        jPanel8.add(btnCargar, gridBagConstraints);

        jLabel9.setText("Fecha Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel9, gridBagConstraints);

        jPanel7.add(jPanel8, BorderLayout.PAGE_START);

        jPanel9.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), "Listado de Lotes"));

        // Starts with an empty model; the first successful load installs modelPrincipal in its
        // place.
        tblLotes.setModel(new DefaultTableModel(new Object[][] {}, new String[] {}));
        tblLotes.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // Double click selects and returns a lote, the same as Confirmar.
                tblLotesMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblLotes);

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        // The scroll pane stretches with the panel horizontally and vertically, so the lote list
        // takes the remaining height.
        jPanel9Layout.setHorizontalGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel9Layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 668, Short.MAX_VALUE).addContainerGap()));
        jPanel9Layout.setVerticalGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel9Layout.createSequentialGroup().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE).addContainerGap()));

        jPanel7.add(jPanel9, BorderLayout.CENTER);

        getContentPane().add(jPanel7, BorderLayout.CENTER);

        // Packing sizes the dialog from its preferred size; initComponents2 then centers it, so
        // centering must follow this call.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Title bar close button: clears any result and closes, which returns control to getLote with
     * null.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        devol = null;
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        devol = null;
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * With no row selected the click does nothing and the dialog stays open.
     */
    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        if (tblLotes.getSelectedRow() >= 0) {
            // Column 0 in the current view holds the lote id written by cargarGrilla.
            devol = (String) tblLotes.getValueAt(tblLotes.getSelectedRow(), 0);
            dispose();
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Help for the ramo start field against table "RAM"; the trailing arguments are passed through
     * unchanged to StandardHelp.
     */
    private void btnAyuRamoIniActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuRamoIniActionPerformed
        ayuda(txtRamoIni, txtRamoIniDsc, "RAM", 0, 0, "0");
    }//GEN-LAST:event_btnAyuRamoIniActionPerformed

    private void btnAyuRamoFinActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuRamoFinActionPerformed
        ayuda(txtRamoFin, txtRamoFinDsc, "RAM", 0, 0, "0");
    }//GEN-LAST:event_btnAyuRamoFinActionPerformed

    /**
     * Shared picker path for all four code fields, reached from the magnifier buttons and from
     * Ctrl+A.
     */
    private void ayuda(JTextComponent txtClave, JTextComponent txtDesc, String tabla, int key, int largo, String tbus) {
        try {
            // The picker returns the chosen key in element 0 and its description in element 1, or
            // null when nothing is picked.
            String[] clave = StandardHelp.getSelection(this, true, params, tabla, key, largo, tbus);
            // On null both fields keep their current text, so cancelling the picker does not erase
            // a previous entry.
            if (clave != null) {
                txtClave.setText(clave[0]);
                txtDesc.setText(clave[1]);
            }
        } catch (Throwable ex) {
            // On any failure the error dialog is shown and both fields are cleared, so no stale
            // key stays paired with a description.
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtClave.setText("");
            txtDesc.setText("");
        }
    }

    private void btnAyuCentroIniActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuCentroIniActionPerformed
        ayuda(txtCentroIni, txtCentroIniDsc, "CEC", 0, 0, "0");
    }//GEN-LAST:event_btnAyuCentroIniActionPerformed

    private void btnAyuCentroFinActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuCentroFinActionPerformed
        ayuda(txtCentroFin, txtCentroFinDsc, "CEC", 0, 0, "0");
    }//GEN-LAST:event_btnAyuCentroFinActionPerformed

    private void txtRamoIniFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtRamoIniFocusLost
        genericFocusLost(evt, txtRamoIni, txtRamoIniDsc, "RAM", "RAM", false);
    }//GEN-LAST:event_txtRamoIniFocusLost

    private void txtRamoFinFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtRamoFinFocusLost
        genericFocusLost(evt, txtRamoFin, txtRamoFinDsc, "RAM", "RAM", false);
    }//GEN-LAST:event_txtRamoFinFocusLost

    /**
     * Resolves a typed code to its description when focus leaves the field; controla decides
     * whether an unknown code is wiped and warned about.
     */
    private void genericFocusLost(FocusEvent evt, JFormattedTextField text, JFormattedTextField textDsc, String tabla, String mascara, boolean controla) {
        // The lookup is skipped when the event reports no opposite component or the field is
        // empty, so tabbing through blank fields never queries the controller.
        if (evt.getOppositeComponent() != null && !text.getText().equals("")) {
            try {
                // The same string is passed as both table and mask by every caller in this class.
                String desc = basicController.getDescripcionDeClave(tabla, text.getText(), mascara, "0001");
                // A found description replaces the text beside the code; every caller here passes
                // controla false, so an unknown code leaves the previous description in place.
                if (desc != null) {
                    textDsc.setText(desc);
                } else if (controla) {
                    // Only with controla true: the code and description are cleared before the
                    // warning so the bad value cannot be submitted.
                    text.setText("");
                    textDsc.setText("");
                    JOptionPane.showMessageDialog(null, "No existe el elemento en la tabla " + tabla, "Atención!!", JOptionPane.WARNING_MESSAGE);
                }
            } catch (Throwable ex) {
                // A failed lookup clears both fields before reporting, matching the failure
                // handling in ayuda.
                text.setText("");
                textDsc.setText("");
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }

    private void txtCentroIniFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCentroIniFocusLost
        genericFocusLost(evt, txtCentroIni, txtCentroIniDsc, "CEC", "CEC", false);
    }//GEN-LAST:event_txtCentroIniFocusLost

    private void txtCentroFinFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCentroFinFocusLost
        genericFocusLost(evt, txtCentroFin, txtCentroFinDsc, "CEC", "CEC", false);
    }//GEN-LAST:event_txtCentroFinFocusLost

    /**
     * Ctrl+A is the keyboard route to the picker; plain A, without Control held, is typed as
     * usual.
     */
    private void txtRamoIniKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtRamoIniKeyPressed
        if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_A) {
            ayuda(txtRamoIni, txtRamoIniDsc, "RAM", 0, 0, "0");
        }
    }//GEN-LAST:event_txtRamoIniKeyPressed

    private void txtRamoFinKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtRamoFinKeyPressed
        if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_A) {
            ayuda(txtRamoFin, txtRamoFinDsc, "RAM", 0, 0, "0");
        }
    }//GEN-LAST:event_txtRamoFinKeyPressed

    private void txtCentroIniKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtCentroIniKeyPressed
        if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_A) {
            ayuda(txtCentroIni, txtCentroIniDsc, "CEC", 0, 0, "0");
        }
    }//GEN-LAST:event_txtCentroIniKeyPressed

    private void txtCentroFinKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtCentroFinKeyPressed
        if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_A) {
            ayuda(txtCentroFin, txtCentroFinDsc, "CEC", 0, 0, "0");
        }
    }//GEN-LAST:event_txtCentroFinKeyPressed

    /**
     * Loading only starts when the three ranges pass valida; otherwise valida has already shown a
     * warning.
     */
    private void btnCargarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        // A new Worker is created per click because a SwingWorker runs only once.
        if (valida()) {
            Worker wk = new Worker();
            wk.execute();
        }
    }//GEN-LAST:event_btnCargarActionPerformed

    private void tblLotesMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblLotesMouseClicked
        // Requires both a selected row and a click count of 2; single clicks only move the
        // selection.
        if (tblLotes.getSelectedRow() >= 0 && evt.getClickCount() == 2) {
            devol = (String) tblLotes.getValueAt(tblLotes.getSelectedRow(), 0);
            dispose();
        }
    }//GEN-LAST:event_tblLotesMouseClicked

    /**
     * Checks each range in turn and stops at the first failure, showing one warning for it.
     */
    private boolean valida() {
        // Codes are compared as strings, not numbers: "9" against "10" counts as greater and is
        // rejected, an empty start always passes, and a start of "3" with an empty end is
        // rejected.
        if (txtRamoIni.getText().compareTo(txtRamoFin.getText()) > 0) {
            JOptionPane.showMessageDialog(this, "Ramo inicial es mayor al rango final", "Atención!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Same lexicographic rule for the three-character centro codes.
        if (txtCentroIni.getText().compareTo(txtCentroFin.getText()) > 0) {
            JOptionPane.showMessageDialog(this, "Centro inicial es mayor al centro final", "Atención!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Dates are compared as instants; equal start and end dates pass, since after is false for
        // equal values.
        if (txtFecIni.getDate().after(txtFecFin.getDate())) {
            JOptionPane.showMessageDialog(this, "Fecha inicial es mayor a la fecha final", "Atención!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Runs the query off the event thread and returns any failure as its result instead of
     * throwing it.
     */
    public class Worker extends SwingWorker<Throwable, Object> {

        @Override
        protected Throwable doInBackground() {
            try {
                // invokeAndWait makes the controls disabled and the indicator visible before the
                // query starts, so Cargar cannot be pressed twice meanwhile.
                EventQueue.invokeAndWait(() -> {
                    lblLoad.setVisible(true);
                    lblProcesando.setVisible(true);
                    btnCargar.setEnabled(false);
                    btnCancelar.setEnabled(false);
                    btnConfirmar.setEnabled(false);
                });

                // Blocks this worker thread for the remote call and then for the event-thread grid
                // update inside cargar.
                cargar();

                return null;
            } catch (Throwable e) {
                // Any failure, including from invokeAndWait, becomes the worker's result and is
                // reported in done.
                return e;
            }
        }

        @Override
        protected void done() {
            // Runs on the event thread after doInBackground finishes, whether it succeeded or not.
            try {
                // Controls are restored before the result is inspected, so a failed load still
                // leaves the dialog usable.
                lblLoad.setVisible(false);
                lblProcesando.setVisible(false);
                btnCargar.setEnabled(true);
                btnCancelar.setEnabled(true);
                btnConfirmar.setEnabled(true);

                // get returns the Throwable captured in doInBackground, or null on success;
                // interruption or cancellation errors from get itself fall into the same catch.
                Throwable throwable = get();
                if (throwable != null) {
                    // Rethrowing sends the captured failure through the single reporting path
                    // below.
                    throw throwable;
                }

            } catch (Throwable e) {
                e.printStackTrace();
                ShowThrowable.showThrowable(e);
            }
        }
    }

    /**
     * Queries lotes for the six filter values, then fills the grid or reports an empty result on
     * the event thread.
     */
    private void cargar() throws Throwable {
        // The controller takes dates as eight digits: two for day, two for month, four for year,
        // with no separators.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");

        // Codes are passed as their raw field text, so an empty field is sent as an empty string.
        lotes = cashController.getLotesSPLF(txtRamoIni.getText(), txtRamoFin.getText(), txtCentroIni.getText(), txtCentroFin.getText(), sdf.format(txtFecIni.getDate()),
                sdf.format(txtFecFin.getDate()));

        // The table model and message dialog are touched only on the event thread; waiting keeps
        // the worker from finishing before the grid is filled.
        EventQueue.invokeAndWait(() -> {
            try {
                // A null result and an empty list both lead to the "No hay datos" message, and the
                // table keeps whatever rows it showed before.
                if (lotes != null && lotes.getListLotesSPLF().size() > 0) {
                    cargarGrilla();
                } else {
                    JOptionPane.showMessageDialog(this, "No hay datos para mostrar", "Información!", JOptionPane.INFORMATION_MESSAGE);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ShowThrowable.showThrowable(e);
            }
        });
    }

    /**
     * Rebuilds the table from lotes: clears it, copies each LoteSPLF into an eight-slot row,
     * installs the model and restores column settings.
     */
    private void cargarGrilla() throws Throwable {
        // Clearing first empties the table even if copying the new rows later throws.
        deleteGrid();
        ArrayList<LoteSPLF> listLotesSPLF = lotes.getListLotesSPLF();
        // One row per lote with eight slots in the order of columnsNamePrincipal; for three lotes
        // this is a 3 by 8 array.
        objesPrincipal = new Object[listLotesSPLF.size()][8];
        for (int i = 0; i < listLotesSPLF.size(); i++) {
            LoteSPLF lote = listLotesSPLF.get(i);
            objesPrincipal[i][0] = lote.getLoteId();
            objesPrincipal[i][1] = lote.getRamoId();
            objesPrincipal[i][2] = lote.getRamoDsc();
            objesPrincipal[i][3] = lote.getCecId();
            objesPrincipal[i][4] = lote.getCecDsc();
            objesPrincipal[i][5] = lote.getFecha();
            objesPrincipal[i][6] = lote.getMontoConf();
            objesPrincipal[i][7] = lote.getMontoRech();
        }
        // The same model instance is reused; only its data vector and headers change.
        modelPrincipal.setDataVector(objesPrincipal, columnsNamePrincipal);
        // Setting the model makes the table rebuild its columns, dropping earlier renderers and
        // widths, so adjustColumns must follow.
        tblLotes.setModel(modelPrincipal);
        adjustColumns();
    }

    /**
     * Empties the table by installing a null data vector through the shared model.
     */
    private void deleteGrid() {
        objesPrincipal = null;
        modelPrincipal.setDataVector(objesPrincipal, columnsNamePrincipal);
        tblLotes.setModel(modelPrincipal);
    }

    /**
     * Reapplies renderers and preferred widths by view column index; it assumes the eight columns
     * created from columnsNamePrincipal.
     */
    private void adjustColumns() throws Exception {
        TableColumn tcol;

        // Columns 0 to 4 are text: lote id, ramo id and description, centro id and description.
        tcol = tblLotes.getColumnModel().getColumn(0);
        tcol.setCellRenderer(stringRender);
        tcol.setPreferredWidth(80);

        tcol = tblLotes.getColumnModel().getColumn(1);
        tcol.setCellRenderer(stringRender);
        tcol.setPreferredWidth(50);

        tcol = tblLotes.getColumnModel().getColumn(2);
        tcol.setCellRenderer(stringRender);
        tcol.setPreferredWidth(120);

        tcol = tblLotes.getColumnModel().getColumn(3);
        tcol.setCellRenderer(stringRender);
        tcol.setPreferredWidth(80);

        tcol = tblLotes.getColumnModel().getColumn(4);
        tcol.setCellRenderer(stringRender);
        tcol.setPreferredWidth(120);

        tcol = tblLotes.getColumnModel().getColumn(5);
        // Column 5 holds the lote date from getFecha.
        tcol.setCellRenderer(dateRender);
        tcol.setPreferredWidth(80);

        tcol = tblLotes.getColumnModel().getColumn(6);
        // Columns 6 and 7 hold the confirmed and rejected amounts, both drawn with the grouped
        // two-decimal pattern.
        tcol.setCellRenderer(dblRender);
        tcol.setPreferredWidth(80);

        tcol = tblLotes.getColumnModel().getColumn(7);
        tcol.setCellRenderer(dblRender);
        tcol.setPreferredWidth(80);

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Nimbus is set before any component is created so the dialog picks up that look.
        UITools.setNimbusUI();
        // The demo builds and shows the dialog on the event thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete/", "0000", "USUARIO", "124", "99", "Jb");
                    // The demo sets one extra parameter on top of the constructor values before
                    // creating the controllers.
                    params.setLart(4);
                    // Modal true makes getLote wait until the user confirms or cancels.
                    String lote = AyudaSPLFUI.getLote(null, true, new OpusBasicController(params), new OpusCashController(params));
                    // Only a confirmed selection is printed; cancel or close yields null and
                    // prints nothing.
                    if (lote != null)
                        System.out.println(lote);
                } catch (Throwable ex) {
                    // Any failure while building the controllers or the dialog is shown in the
                    // error trace dialog.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration//GEN-BEGIN:variables
    private JButton btnAyuCentroFin;
    private JButton btnAyuCentroIni;
    private JButton btnAyuRamoFin;
    private JButton btnAyuRamoIni;
    private JButton btnCancelar;
    private JButton btnCargar;
    private JButton btnConfirmar;
    private JButton jButton6;
    private JImagePanel jImagePanel2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    /**
     * Shows the animated loading image while the Worker runs; hidden otherwise.
     */
    private JLabel lblLoad;
    private JLabel lblProcesando;
    private JLabel lblTitulo;
    private JPanel pnlTitulo;
    /**
     * Lote list; its model is replaced by modelPrincipal on each load, and column 0 of the
     * selected row is the returned value.
     */
    private JTable tblLotes;
    private JOpusInteger txtCentroFin;
    private JOpusText txtCentroFinDsc;
    private JOpusInteger txtCentroIni;
    private JOpusText txtCentroIniDsc;
    private JOpusCalendar txtFecFin;
    private JOpusCalendar txtFecIni;
    private JOpusInteger txtRamoFin;
    private JOpusText txtRamoFinDsc;
    private JOpusInteger txtRamoIni;
    private JOpusText txtRamoIniDsc;
    // End of variables declaration//GEN-END:variables
}
