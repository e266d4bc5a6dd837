/*
 * Swing window for searching cash transfers by transaction, date, branch, currency, account,
 * profile and terminal ranges, showing them in a sortable grid, opening one in a detail view and
 * printing its receipt again. The load button checks the ranges and starts a Worker. The Worker
 * asks OpusCashController for the matching transfers, keeps them in transferencias and rebuilds
 * the grid so that model row i is list item i. Zoom and print convert the selected view row to a
 * model index, then query the server again for that one transaction with movement details. The
 * print layout is chosen by params.getShortName().
 */
package caja;

import miriVex.MiriVex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

import opus.domain.OpusParameters;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaCajas;
import opus.domain.print.OpusReporterConfig;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.reporter.print.OpusRepoPrinter;
import opus.tools.binding.ClassXMLBinding;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusFrame;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.impresionCaja.ImpresionCaja;
import opus.ui.impresionCaja.ImpresionCajaSPLF;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.menu.OpusPopMenuHelper;
import opus.ui.tools.table.renderers.TableCheckRenderer;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ui.tools.zoom.ZoomUI;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;
import opus.ws.persistence.OpusLoginController;
import opus.ws.tools.OpusFileController;

import utiles.DateUtils;

/**
 * Borderless frame. Its own title panel provides drag, minimize and close. The bottom strip shows
 * enterprise, user and terminal, plus a busy indicator while a Worker runs.
 */
public class ReimpresionUI extends JOpusFrame {
   /**
    * Session settings passed in at construction. Every controller and lookup dialog is built from
    * them, and their short name picks the print layout.
    */
   private OpusParameters params;
   /**
    * Looks up the descriptions of branch, currency, account and profile codes when those fields
    * lose focus.
    */
   private OpusBasicController basicController;
   /**
    * Fetches the opening cash data and answers every transfer query: the grid load, zoom and all
    * print paths use it.
    */
   private OpusCashController cashController;
   /**
    * Branch id read from the opening cash data at startup. Any value other than 0000 locks the
    * branch filter to this id.
    */
   private String sucursal;
   /**
    * Opening cash data read once in initComponents2; only its branch id is used here.
    */
   private InicioCaja inicaja;
   /**
    * The three renderers are applied to the table columns again after each load, because setting
    * the model recreates the columns.
    */
   private TableStringRenderer stringRender;
   private TableDoubleRenderer dblRender;
   private TableCheckRenderer chkRender;
   private OpusPopMenuHelper popup;
   /**
    * Result of the last range query, replaced on every load even when the answer is empty or null.
    * Its list order matches the table model rows, so a model index from convertRowIndexToModel
    * selects the matching transfer.
    */
   private TransferenciaCajas transferencias;
   /**
    * Downloads report templates and other files from server paths for the print methods.
    */
   private OpusFileController fileController;
   /**
    * Created once and refilled with setDataVector on each load. It is attached to tblCaja only by
    * cargarGrilla, on the first load that returns rows.
    */
   private GenericJTableModel model;
   /**
    * Twelve titles whose positions match the row array built in cargarGrilla: column 8 is the
    * amount, 10 the single-row check and 11 the void flag, which adjustColumns removes from the
    * view.
    */
   private final String[] columnsName = {"TransId", "Fecha", "Perfil ID", "Descripción", "Cuenta Id ", "Descripción", "TT", "Mon.", "Importe", "Concepto", "M", "Anulada"};
   /**
    * Row data for the model. It is null until a load and is set back to null before each rebuild.
    */
   private Object[][] objes;
   /**
    * Column classes matched to columnsName by position. Double on the amount and Boolean on the
    * two flags let the renderers treat those cells as numbers and check boxes.
    */
   private final Class[] columnsType = {String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Double.class, String.class, Boolean.class, Boolean.class};
   /**
    * All twelve entries are false, so no grid cell is editable through the table.
    */
   private final boolean[] canEdit = {false, false, false, false, false, false, false, false, false, false, false, false};
   private JButton btnAyuCuentaFin;
   private JButton btnAyuCuentaIni;
   private JButton btnAyuMoneda;
   private JButton btnAyuPerfilFin;
   private JButton btnAyuPerfilIni;
   private JButton btnAyuSucursal;
   private JButton btnCancelar;
   private JButton btnImprimir;
   private JButton btnZooming;
   private JButton jButton1;
   private JButton jButton2;
   private JButton jButton6;
   private JImagePanel jImagePanel1;
   private JImagePanel jImagePanel2;
   private JLabel jLabel1;
   private JLabel jLabel10;
   private JLabel jLabel11;
   private JLabel jLabel12;
   private JLabel jLabel14;
   private JLabel jLabel15;
   private JLabel jLabel16;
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
   private JScrollPane jScrollPane1;
   /**
    * The label lblLoad and the one below it form the busy indicator. Worker shows them for the
    * length of one background task.
    */
   private JLabel lblLoad;
   private JLabel lblProcesando;
   private JLabel lblTerminal;
   private JLabel lblTitulo;
   private JPanel pnlGrilla;
   private JPanel pnlTitulo;
   private JTable tblCaja;
   private JOpusInteger txtCuentaFin;
   private JOpusText txtCuentaFinDsc;
   private JOpusInteger txtCuentaIni;
   private JOpusText txtCuentaIniDsc;
   private JOpusCalendar txtFecFin;
   private JOpusCalendar txtFecIni;
   private JOpusText txtMonedaDsc;
   private JOpusInteger txtMonedaId;
   private JOpusInteger txtPerfilFin;
   private JOpusText txtPerfilFinDsc;
   private JOpusInteger txtPerfilIni;
   private JOpusText txtPerfilIniDsc;
   private JOpusInteger txtSucursal;
   private JOpusText txtSucursalDsc;
   private JOpusText txtTerminalFin;
   private JOpusText txtTerminalIni;
   private JOpusText txtTransFin;
   private JOpusText txtTransIni;

   /**
    * Creates the widgets first and then connects data to them; initComponents2 uses fields that
    * initComponents creates. A failure while reaching the server propagates as Throwable, and the
    * frame is not shown.
    */
   public ReimpresionUI(final OpusParameters params) throws Throwable {
      this.params = params;
      initComponents();
      initComponents2();
   }

   /**
    * Finishes the setup that needs the server. It makes the title bar drag the window, loads the
    * icons, creates the three controllers, reads the branch, presets the date range and builds the
    * table model. Until a load fills the model, the table keeps the empty placeholder model from
    * initComponents.
    */
   private void initComponents2() throws Throwable {
      // The frame has no native decoration, so dragging this title panel is the only way to move
      // it.
      MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
      pnlTitulo.addMouseListener(mm);
      pnlTitulo.addMouseMotionListener(mm);

      Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/cubito.png"));
      setIconImage(icon);

      // Animated loading icon. Registering the label as image observer makes each frame repaint on
      // it.
      ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/loading2aaa.gif")));

      lblLoad.setIcon(loadin);
      loadin.setImageObserver(lblLoad);
      lblLoad.setSize(27, 27);
      // Hidden until a Worker starts, and hidden again in its done method.
      lblLoad.setVisible(false);
      lblProcesando.setVisible(false);
      setLocationRelativeTo(null);

      // The three controllers share params. They must exist before getInicioCaja runs and before
      // any field listener fires.
      basicController = new OpusBasicController(params);
      cashController = new OpusCashController(params);
      fileController = new OpusFileController(params);

      inicaja = cashController.getInicioCaja();
      
      // The branch comes from the general behaviour settings inside the opening cash data.
      sucursal = inicaja.getComportamientosGenerales().getSucursalId();

      // Presets a wide fixed date span, so a first load without edits is limited only by the other
      // ranges.
      txtFecIni.setDate(DateUtils.convertStringToDate("01011980"));
      txtFecFin.setDate(DateUtils.convertStringToDate("31122079"));

      // A fixed branch disables the code field and its help button and fills the description, so
      // the query always uses that single branch. With 0000, the user must type or pick a branch,
      // and valida refuses an empty one.
      if (!sucursal.equals("0000")) {
         txtSucursal.setEnabled(false);
         btnAyuSucursal.setEnabled(false);
         String desc = basicController.getDescripcionDeClave("SUC", sucursal, "SUC", "0001");
         txtSucursal.setText(sucursal);
         txtSucursalDsc.setText(desc);
      }

      // Zoom stays disabled until a load returns at least one transfer.
      btnZooming.setEnabled(false);

      stringRender = new TableStringRenderer();
      // Amounts show with grouping and two decimals, for example 1234.5 as 1,234.50.
      dblRender = new TableDoubleRenderer("#,##0.00");
      chkRender = new TableCheckRenderer();
      // Status text: enterprise id and its description separated by a space, then user and
      // terminal, each after a slash.
      lblTerminal.setText(params.getEnterprise() + " " + params.getEntDescription() + "/" + params.getUser() + "/" + params.getTerminal());
      // objes is still null at this point, so the model starts with no rows.
      model = new GenericJTableModel(objes, columnsName, canEdit, columnsType);
      // Keeps at most one row ticked in column 10.
      model.addTableModelListener(new TableCheckListener());
      // Sorting makes view rows differ from model rows. Every handler therefore converts the
      // selected view row with convertRowIndexToModel before indexing transferencias.
      tblCaja.setAutoCreateRowSorter(true);

   }

   /**
    * Resets the transaction, account, profile and currency filters to the same widest defaults
    * that initComponents puts in them. Dates, branch and terminals are left as they are.
    */
   private void cargoDefectos() {
      txtTransIni.setText("0000000000");
      txtTransFin.setText("9999999999");
      txtCuentaIni.setText("00000000");
      txtCuentaFin.setText("99999999");
      txtPerfilIni.setText("000");
      txtPerfilFin.setText("999");
      txtMonedaId.setText("00");
   }

   /**
    * Creates and lays out every widget: a black title panel at the top, the filter form and grid
    * in the centre, and a status strip at the bottom. Filter fields start with their widest
    * ranges. Their focus-loss and Ctrl+A handlers fill in descriptions, and each button routes to
    * a handler method further down.
    */
   @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        btnCancelar = new JButton();
        jPanel3 = new JPanel();
        lblTerminal = new JLabel();
        jPanel4 = new JPanel();
        lblProcesando = new JLabel();
        lblLoad = new JLabel();
        pnlTitulo = new JPanel();
        jPanel5 = new JPanel();
        jButton1 = new JButton();
        jButton6 = new JButton();
        jImagePanel2 = new JImagePanel();
        jPanel6 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        jImagePanel1 = new JImagePanel();
        jPanel7 = new JPanel();
        btnZooming = new JButton();
        btnImprimir = new JButton();
        jPanel8 = new JPanel();
        jLabel1 = new JLabel();
        txtTransIni = new JOpusText();
        jLabel2 = new JLabel();
        txtTransFin = new JOpusText();
        jLabel3 = new JLabel();
        jLabel12 = new JLabel();
        jLabel16 = new JLabel();
        jLabel15 = new JLabel();
        jLabel5 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        txtFecIni = new JOpusCalendar();
        jLabel4 = new JLabel();
        txtFecFin = new JOpusCalendar();
        txtSucursal = new JOpusInteger();
        txtSucursalDsc = new JOpusText();
        txtMonedaId = new JOpusInteger();
        txtMonedaDsc = new JOpusText();
        btnAyuMoneda = new JButton();
        btnAyuSucursal = new JButton();
        txtCuentaIni = new JOpusInteger();
        txtCuentaIniDsc = new JOpusText();
        btnAyuCuentaIni = new JButton();
        txtCuentaFin = new JOpusInteger();
        txtPerfilIni = new JOpusInteger();
        txtPerfilFin = new JOpusInteger();
        txtTerminalIni = new JOpusText();
        txtCuentaFinDsc = new JOpusText();
        txtPerfilIniDsc = new JOpusText();
        txtPerfilFinDsc = new JOpusText();
        btnAyuCuentaFin = new JButton();
        btnAyuPerfilIni = new JButton();
        btnAyuPerfilFin = new JButton();
        jLabel11 = new JLabel();
        txtTerminalFin = new JOpusText();
        jButton2 = new JButton();
        jLabel14 = new JLabel();
        pnlGrilla = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblCaja = new JTable();

        // Closing the frame ends the JVM. The window listener added just below still runs first
        // and releases the terminal.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setMinimumSize(new Dimension(1000, 600));
        // Undecorated, so the minimize and close buttons in the title panel replace the native
        // ones.
        setUndecorated(true);
        setPreferredSize(new Dimension(1000, 600));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Bottom status strip: close button on the right, session text on the left, busy indicator
        // in the centre.
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel1.setMinimumSize(new Dimension(1000, 50));
        jPanel1.setPreferredSize(new Dimension(1000, 50));
        jPanel1.setLayout(new BorderLayout());

        jPanel2.setPreferredSize(new Dimension(250, 48));
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCancelar.setBackground(Color.black);
        btnCancelar.setFont(new Font("Tahoma", 1, 11));
        btnCancelar.setForeground(Color.white);
        btnCancelar.setText("Cerrar");
        btnCancelar.setMaximumSize(new Dimension(100, 25));
        btnCancelar.setMinimumSize(new Dimension(100, 25));
        btnCancelar.setPreferredSize(new Dimension(100, 25));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel2.add(btnCancelar);

        jPanel1.add(jPanel2, BorderLayout.LINE_END);

        jPanel3.setPreferredSize(new Dimension(250, 48));
        jPanel3.setLayout(new FlowLayout(FlowLayout.LEADING, 10, 12));

        lblTerminal.setFont(new Font("Tahoma", 0, 12));
        lblTerminal.setText("jLabel30");
        jPanel3.add(lblTerminal);

        jPanel1.add(jPanel3, BorderLayout.LINE_START);

        jPanel4.setLayout(new FlowLayout(FlowLayout.LEADING, 10, 12));

        // Made invisible by initComponents2, then toggled by Worker around each task.
        lblProcesando.setText("Procesando");
        jPanel4.add(lblProcesando);
        jPanel4.add(lblLoad);

        jPanel1.add(jPanel4, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(1000, 30));
        pnlTitulo.setPreferredSize(new Dimension(1000, 30));
        pnlTitulo.setLayout(new BorderLayout());

        jPanel5.setOpaque(false);
        jPanel5.setPreferredSize(new Dimension(105, 28));
        jPanel5.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        // Minimize button for the undecorated frame.
        jButton1.setBackground(new Color(153, 153, 153));
        jButton1.setFont(new Font("Tahoma", 1, 10));
        jButton1.setText("_");
        jButton1.setFocusable(false);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton1);

        // Closes the frame through the same close() call as the Cerrar button.
        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton6);

        pnlTitulo.add(jPanel5, BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new Dimension(30, 28));

        GroupLayout jImagePanel2Layout = new GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(
            jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(
            jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel2, BorderLayout.LINE_START);

        jPanel6.setOpaque(false);

        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEADING, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24));
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22));
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        // Leading spaces push the title away from the logo text in the flow layout.
        lblTitulo.setText("                         Reimpresión de transacciones");
        jPanel6.add(lblTitulo);

        pnlTitulo.add(jPanel6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(1000, 520));
        jImagePanel1.setPreferredSize(new Dimension(1000, 520));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel7.setMinimumSize(new Dimension(998, 50));
        jPanel7.setPreferredSize(new Dimension(998, 50));
        jPanel7.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 12));

        btnZooming.setBackground(Color.black);
        btnZooming.setFont(new Font("Tahoma", 1, 11));
        btnZooming.setForeground(Color.white);
        btnZooming.setText("Zoom de Datos");
        btnZooming.setMaximumSize(new Dimension(130, 25));
        btnZooming.setMinimumSize(new Dimension(130, 25));
        btnZooming.setPreferredSize(new Dimension(130, 25));
        btnZooming.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnZoomingActionPerformed(evt);
            }
        });
        jPanel7.add(btnZooming);

        btnImprimir.setBackground(Color.black);
        btnImprimir.setFont(new Font("Tahoma", 1, 11));
        btnImprimir.setForeground(Color.white);
        btnImprimir.setText("Imprimir");
        btnImprimir.setMaximumSize(new Dimension(130, 25));
        btnImprimir.setMinimumSize(new Dimension(130, 25));
        btnImprimir.setPreferredSize(new Dimension(130, 25));
        btnImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        jPanel7.add(btnImprimir);

        jImagePanel1.add(jPanel7, BorderLayout.PAGE_END);

        // Filter form on a GridBagLayout. Column 0 holds labels, column 1 the start values,
        // columns 4 and 5 the end label and value where a row has a pair, and column 6 the help
        // buttons. Rows 1 to 9 are: transaction, date, branch, currency, start account, end
        // account, start profile, end profile and terminal.
        jPanel8.setMinimumSize(new Dimension(998, 270));
        jPanel8.setPreferredSize(new Dimension(998, 270));
        jPanel8.setLayout(new GridBagLayout());

        jLabel1.setText("Transacción Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel1, gridBagConstraints);

        // The default transaction range covers every ten-digit id, so the text comparison in
        // valida passes as is.
        txtTransIni.setText("0000000000");
        txtTransIni.setMaxCharacters(10);
        txtTransIni.setMaximumSize(new Dimension(100, 25));
        txtTransIni.setMinimumSize(new Dimension(100, 25));
        txtTransIni.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtTransIni, gridBagConstraints);

        jLabel2.setText("Transacción Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel2, gridBagConstraints);

        txtTransFin.setText("9999999999");
        txtTransFin.setMaxCharacters(10);
        txtTransFin.setMaximumSize(new Dimension(100, 25));
        txtTransFin.setMinimumSize(new Dimension(100, 25));
        txtTransFin.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtTransFin, gridBagConstraints);

        jLabel3.setText("Fecia Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel3, gridBagConstraints);

        jLabel12.setText("Sucursal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel12, gridBagConstraints);

        jLabel16.setText("Mon.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel16, gridBagConstraints);

        jLabel15.setText("Cuenta Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel15, gridBagConstraints);

        jLabel5.setText("Cuenta Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel5, gridBagConstraints);

        jLabel8.setText("Perfil Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel8, gridBagConstraints);

        jLabel9.setText("Perfil Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel9, gridBagConstraints);

        jLabel10.setText("Terminal Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel10, gridBagConstraints);

        txtFecIni.setMaximumSize(new Dimension(120, 25));
        txtFecIni.setMinimumSize(new Dimension(120, 25));
        txtFecIni.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtFecIni, gridBagConstraints);

        jLabel4.setText("Fecha Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel4, gridBagConstraints);

        txtFecFin.setMaximumSize(new Dimension(120, 25));
        txtFecFin.setMinimumSize(new Dimension(120, 25));
        txtFecFin.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtFecFin, gridBagConstraints);

        txtSucursal.setDisabledTextColor(new Color(0, 0, 0));
        // Four characters, the same width as the branch id compared against 0000 in
        // initComponents2.
        txtSucursal.setMaxCharacters(4);
        txtSucursal.setMaximumSize(new Dimension(80, 25));
        txtSucursal.setMinimumSize(new Dimension(80, 25));
        txtSucursal.setPreferredSize(new Dimension(80, 25));
        // On focus loss the code is checked and its description filled; Ctrl+A opens the lookup
        // dialog.
        txtSucursal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtSucursalFocusLost(evt);
            }
        });
        txtSucursal.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtSucursalKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtSucursal, gridBagConstraints);

        txtSucursalDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtSucursalDsc.setEnabled(false);
        txtSucursalDsc.setMinimumSize(new Dimension(220, 25));
        txtSucursalDsc.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtSucursalDsc, gridBagConstraints);

        // Default currency code, sent to the query as the currency start value.
        txtMonedaId.setText("00");
        txtMonedaId.setDisabledTextColor(new Color(0, 0, 0));
        txtMonedaId.setMaxCharacters(2);
        txtMonedaId.setPreferredSize(new Dimension(30, 25));
        txtMonedaId.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtMonedaIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtMonedaId, gridBagConstraints);

        txtMonedaDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtMonedaDsc.setEnabled(false);
        txtMonedaDsc.setPreferredSize(new Dimension(50, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtMonedaDsc, gridBagConstraints);

        // This help button has its own handler, which also reads the description again, unlike the
        // others that go through ayuda.
        btnAyuMoneda.setIcon(new ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuMoneda.setPreferredSize(new Dimension(25, 25));
        btnAyuMoneda.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuMonedaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(btnAyuMoneda, gridBagConstraints);

        btnAyuSucursal.setIcon(new ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuSucursal.setFocusable(false);
        btnAyuSucursal.setMinimumSize(new Dimension(25, 25));
        btnAyuSucursal.setPreferredSize(new Dimension(25, 25));
        btnAyuSucursal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuSucursalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(btnAyuSucursal, gridBagConstraints);

        // Account range defaults span every eight-digit code.
        txtCuentaIni.setText("00000000");
        txtCuentaIni.setMaxCharacters(8);
        txtCuentaIni.setMaximumSize(new Dimension(80, 25));
        txtCuentaIni.setMinimumSize(new Dimension(80, 25));
        txtCuentaIni.setPreferredSize(new Dimension(80, 25));
        txtCuentaIni.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCuentaIniFocusLost(evt);
            }
        });
        txtCuentaIni.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCuentaIniKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtCuentaIni, gridBagConstraints);

        txtCuentaIniDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaIniDsc.setEnabled(false);
        txtCuentaIniDsc.setMinimumSize(new Dimension(220, 25));
        txtCuentaIniDsc.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtCuentaIniDsc, gridBagConstraints);

        btnAyuCuentaIni.setIcon(new ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuCuentaIni.setFocusable(false);
        btnAyuCuentaIni.setMinimumSize(new Dimension(25, 25));
        btnAyuCuentaIni.setPreferredSize(new Dimension(25, 25));
        btnAyuCuentaIni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuCuentaIniActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(btnAyuCuentaIni, gridBagConstraints);

        txtCuentaFin.setText("99999999");
        txtCuentaFin.setMaxCharacters(8);
        txtCuentaFin.setMaximumSize(new Dimension(80, 25));
        txtCuentaFin.setMinimumSize(new Dimension(80, 25));
        txtCuentaFin.setPreferredSize(new Dimension(80, 25));
        txtCuentaFin.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCuentaFinFocusLost(evt);
            }
        });
        txtCuentaFin.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCuentaFinKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtCuentaFin, gridBagConstraints);

        txtPerfilIni.setText("000");
        txtPerfilIni.setMaxCharacters(3);
        txtPerfilIni.setMaximumSize(new Dimension(80, 25));
        txtPerfilIni.setMinimumSize(new Dimension(80, 25));
        txtPerfilIni.setPreferredSize(new Dimension(80, 25));
        txtPerfilIni.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPerfilIniFocusLost(evt);
            }
        });
        txtPerfilIni.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtPerfilIniKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtPerfilIni, gridBagConstraints);

        txtPerfilFin.setText("999");
        txtPerfilFin.setMaxCharacters(3);
        txtPerfilFin.setMaximumSize(new Dimension(80, 25));
        txtPerfilFin.setMinimumSize(new Dimension(80, 25));
        txtPerfilFin.setPreferredSize(new Dimension(80, 25));
        txtPerfilFin.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPerfilFinFocusLost(evt);
            }
        });
        txtPerfilFin.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtPerfilFinKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtPerfilFin, gridBagConstraints);

        // An empty start terminal sorts before any end value in valida, so the default terminal
        // pair passes.
        txtTerminalIni.setMaxCharacters(2);
        txtTerminalIni.setMaximumSize(new Dimension(40, 25));
        txtTerminalIni.setMinimumSize(new Dimension(40, 25));
        txtTerminalIni.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtTerminalIni, gridBagConstraints);

        txtCuentaFinDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaFinDsc.setEnabled(false);
        txtCuentaFinDsc.setMinimumSize(new Dimension(220, 25));
        txtCuentaFinDsc.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtCuentaFinDsc, gridBagConstraints);

        txtPerfilIniDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtPerfilIniDsc.setEnabled(false);
        txtPerfilIniDsc.setMinimumSize(new Dimension(220, 25));
        txtPerfilIniDsc.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtPerfilIniDsc, gridBagConstraints);

        txtPerfilFinDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtPerfilFinDsc.setEnabled(false);
        txtPerfilFinDsc.setMinimumSize(new Dimension(220, 25));
        txtPerfilFinDsc.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtPerfilFinDsc, gridBagConstraints);

        btnAyuCuentaFin.setIcon(new ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuCuentaFin.setFocusable(false);
        btnAyuCuentaFin.setMinimumSize(new Dimension(25, 25));
        btnAyuCuentaFin.setPreferredSize(new Dimension(25, 25));
        btnAyuCuentaFin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuCuentaFinActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(btnAyuCuentaFin, gridBagConstraints);

        btnAyuPerfilIni.setIcon(new ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuPerfilIni.setFocusable(false);
        btnAyuPerfilIni.setMinimumSize(new Dimension(25, 25));
        btnAyuPerfilIni.setPreferredSize(new Dimension(25, 25));
        btnAyuPerfilIni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuPerfilIniActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(btnAyuPerfilIni, gridBagConstraints);

        btnAyuPerfilFin.setIcon(new ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuPerfilFin.setFocusable(false);
        btnAyuPerfilFin.setMinimumSize(new Dimension(25, 25));
        btnAyuPerfilFin.setPreferredSize(new Dimension(25, 25));
        btnAyuPerfilFin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuPerfilFinActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(btnAyuPerfilFin, gridBagConstraints);

        jLabel11.setText("Terminal Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel11, gridBagConstraints);

        // Default end terminal, passed to the query as the upper bound of the terminal range.
        txtTerminalFin.setText("~");
        txtTerminalFin.setMaxCharacters(2);
        txtTerminalFin.setMaximumSize(new Dimension(40, 25));
        txtTerminalFin.setMinimumSize(new Dimension(40, 25));
        txtTerminalFin.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtTerminalFin, gridBagConstraints);

        // Load button: checks the ranges, then runs the query and grid rebuild in the background.
        jButton2.setText("Cargar");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        jPanel8.add(jButton2, gridBagConstraints);

        // Blank label that reserves width in column 7, keeping the form from collapsing to the
        // left.
        jLabel14.setText("                                                              ");
        jLabel14.setMinimumSize(new Dimension(250, 14));
        jLabel14.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel14, gridBagConstraints);

        jImagePanel1.add(jPanel8, BorderLayout.PAGE_START);

        pnlGrilla.setMinimumSize(new Dimension(998, 200));
        pnlGrilla.setPreferredSize(new Dimension(998, 200));

        // Empty placeholder model. cargarGrilla replaces it with the shared model on the first
        // load that returns rows.
        tblCaja.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Single selection, so zoom and print always act on exactly one row.
        tblCaja.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A double click opens the detail view through the same background task as the zoom
        // button.
        tblCaja.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblCajaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblCaja);

        GroupLayout pnlGrillaLayout = new GroupLayout(pnlGrilla);
        pnlGrilla.setLayout(pnlGrillaLayout);
        pnlGrillaLayout.setHorizontalGroup(
            pnlGrillaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlGrillaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 978, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlGrillaLayout.setVerticalGroup(
            pnlGrillaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlGrillaLayout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)
                .addContainerGap())
        );

        jImagePanel1.add(pnlGrilla, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

   private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
      close();
   }//GEN-LAST:event_btnCancelarActionPerformed

   private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
      setState(JFrame.ICONIFIED);
   }//GEN-LAST:event_jButton1ActionPerformed

   private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
      close();
   }//GEN-LAST:event_jButton6ActionPerformed

   /**
    * Zoom needs a selected row. The server call then runs in a Worker so the event thread stays
    * free.
    */
   private void btnZoomingActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnZoomingActionPerformed
      if (tblCaja.getSelectedRow() < 0) {
         JOptionPane.showMessageDialog(null, "Debe seleccionar una transacción", "Atención!!!", JOptionPane.WARNING_MESSAGE);
         return;
      }
      // Mode 3 runs cargarZooming off the event thread.
      Worker ws = new Worker("3");
      ws.execute();
   }//GEN-LAST:event_btnZoomingActionPerformed

   private void tblCajaMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblCajaMouseClicked
      if (evt.getClickCount() == 2) {
         Worker ws = new Worker("3");
         ws.execute();
      }
   }//GEN-LAST:event_tblCajaMouseClicked

   /**
    * Runs one server task off the event thread, chosen by modo: 1 loads the grid and 3 opens the
    * detail of the selected row. It shows the busy indicator before the task and hides it in done.
    * Task errors are reported inside doInBackground, which returns null in every case.
    */
   public class Worker extends SwingWorker<Throwable, Object> {

      private final String modo;

      public Worker(final String modo) {
         this.modo = modo;
      }

      @Override
      protected Throwable doInBackground() {
         try {
            // invokeAndWait makes the indicator visible before the server call starts.
            EventQueue.invokeAndWait(() -> {
               lblLoad.setVisible(true);
               lblProcesando.setVisible(true);
            });
            switch (modo) {
               case "1":
                  cargar();
                  break;
               case "2":
                  popup.excel(tblCaja);
                  break;
               case "3":
                  cargarZooming();
                  break;
            }
         } catch (Throwable e) {
            OpusErrorTraceDialog.showErrorDialog(e);
         }
         return null;
      }

      /**
       * Runs on the event thread after the task. It hides the indicator first, so the indicator
       * goes away even when get throws.
       */
      @Override
      protected void done() {
         try {
            lblLoad.setVisible(false);
            lblProcesando.setVisible(false);
            // get returns the null task result. Exceptions from get itself, such as cancellation
            // or interruption, fall into the catch and are shown through ShowThrowable.
            final Throwable throwable = get();
            if (throwable != null) {
               throw throwable;
            }
         } catch (Throwable e) {
            ShowThrowable.showThrowable(e);
         }
      }
   }

   /**
    * Opens the detail view for the selected grid row. The view row becomes a model index, which is
    * also the index into transferencias because cargarGrilla builds row i from item i. The server
    * is queried again with a transaction range of that single id and movement details on. The
    * first result goes to ZoomUI on the event thread.
    */
   private void cargarZooming() throws Throwable {
      int fila = tblCaja.getSelectedRow();
      int conv = tblCaja.convertRowIndexToModel(fila);
      TransferenciaCaja transf = transferencias.getListTransfCaja().get(conv);

      Rangos rangos = new Rangos();
      RangoPrincipal principales = new RangoPrincipal();
      // Setting the start and end to the same id selects exactly one transfer.
      principales.setTransaccionInicial(transf.getTransferenciaId());
      principales.setTransaccionFinal(transf.getTransferenciaId());
      RangoMovimientos movimientos = new RangoMovimientos();
      // Details are on, so the zoom view receives the movement lines.
      movimientos.setDetalleMovimientos(true);

      rangos.setPrincipales(principales);
      rangos.setMovimientos(movimientos);
      // Writes the request as XML to standard output; the response is written the same way below.
      System.out.println(ClassXMLBinding.getXML(rangos));

      TransferenciaCajas transferencias1 = cashController.getTransferencias(rangos);
      System.out.println(ClassXMLBinding.getXML(transferencias1));
      EventQueue.invokeAndWait(() -> {
         try {
            // A null or empty answer shows a message instead of the zoom view.
            if (transferencias1 != null && transferencias1.getListTransfCaja().size() > 0) {
               // Inside the lambda, this is the frame, because a lambda keeps the enclosing
               // instance.
               ZoomUI.instanceZoom(this, true, params, transferencias1.getListTransfCaja().get(0));
            } else {
               JOptionPane.showMessageDialog(null, "No hay datos para mostrar", "INFO!", JOptionPane.INFORMATION_MESSAGE);
            }
         } catch (Throwable e) {
            OpusErrorTraceDialog.showErrorDialog(e);
         }
      });
   }

   /**
    * Builds a range query from the form and replaces transferencias with the server's answer. The
    * branch start and end both come from the single branch field, and currency gets only a start
    * value. The movement-detail and pending-to-process flags are off, so the list holds header
    * rows only. The grid update runs on the event thread. A null or empty answer disables zoom and
    * shows a message.
    */
   private void cargar() throws Throwable {
      Rangos rangos = new Rangos();

      RangoPrincipal principales = new RangoPrincipal();
      principales.setFechaInicial(txtFecIni.getDate());
      principales.setFechaFinal(txtFecFin.getDate());
      principales.setCuentaInicial(txtCuentaIni.getText());
      principales.setCuentaFinal(txtCuentaFin.getText());
      principales.setSucursalInicial(txtSucursal.getText());
      principales.setSucursalFinal(txtSucursal.getText());
      principales.setPerfilInicial(txtPerfilIni.getText());
      principales.setPerfilFinal(txtPerfilFin.getText());
      principales.setTransaccionInicial(txtTransIni.getText());
      principales.setTransaccionFinal(txtTransFin.getText());
      principales.setTerminalInicial(txtTerminalIni.getText());
      principales.setTerminalFinal(txtTerminalFin.getText());
      principales.setMonedaInicial(txtMonedaId.getText());
      
      RangoMovimientos movimientos = new RangoMovimientos();
      // Header rows only; zoom and print fetch the movement details for one transaction later.
      movimientos.setDetalleMovimientos(false);
      movimientos.setVanAnulados(false);

      RangoEspecial especiales = new RangoEspecial();
      especiales.setDetPendientesProcesar(false);

      rangos.setPrincipales(principales);
      rangos.setMovimientos(movimientos);
      rangos.setEspecial(especiales);

      // Runs on the Worker thread. The answer replaces the shared list before the grid rebuild
      // below reads it.
      transferencias = cashController.getTransferencias(rangos);
      EventQueue.invokeAndWait(() -> {
         try {
            if (transferencias != null && transferencias.getListTransfCaja().size() > 0) {
               cargarGrilla();
               btnZooming.setEnabled(true);
            } else {
               btnZooming.setEnabled(false);
               // Here this is the frame, used as parent of the message dialog.
               JOptionPane.showMessageDialog(this, "No hay datos para mostrar", "INFO!!", JOptionPane.INFORMATION_MESSAGE);
            }
         } catch (Throwable e) {
            OpusErrorTraceDialog.showErrorDialog(e);
         }
      });
   }

   /**
    * Rebuilds the table from transferencias. It clears the old rows, fills a twelve-column array
    * where row i is list item i, installs the array in the shared model, attaches the model to the
    * table and applies renderers and widths again. It must run on the event thread, which cargar
    * ensures through invokeAndWait.
    */
   private void cargarGrilla() throws Throwable {
      // Dates show as day/month/year with a four-digit year; a null date becomes an empty cell.
      SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
      borrarGrilla();
      ArrayList<TransferenciaCaja> listTransfCaja = transferencias.getListTransfCaja();
      // Width 12 matches columnsName and columnsType.
      objes = new Object[listTransfCaja.size()][12];

      for (int i = 0; i < listTransfCaja.size(); i++) {
         TransferenciaCaja transferenciaCaja = listTransfCaja.get(i);
         objes[i][0] = transferenciaCaja.getTransferenciaId();
         objes[i][1] = transferenciaCaja.getFecha() != null ? sdf.format(transferenciaCaja.getFecha()) : "";
         objes[i][2] = transferenciaCaja.getPerfilId();
         objes[i][3] = transferenciaCaja.getPerfilDsc();
         objes[i][4] = transferenciaCaja.getCuentaId();
         objes[i][5] = transferenciaCaja.getCuentaDsc();
         objes[i][6] = transferenciaCaja.getTerminalId();
         objes[i][7] = transferenciaCaja.getMonedaId();
         objes[i][8] = transferenciaCaja.getImporte();
         objes[i][9] = transferenciaCaja.getConcepto();
         // The check column always starts unticked; TableCheckListener then allows at most one
         // tick.
         objes[i][10] = false;
         // Void flag, kept in the model although adjustColumns removes its column from the view.
         objes[i][11] = transferenciaCaja.getAnulado();
      }
      model.setDataVector(objes, columnsName);
      // Setting the model recreates the view columns, so adjustColumns has to follow.
      tblCaja.setModel(model);
      pnlGrilla.setVisible(true);
      adjustColumns();
   }

   /**
    * Empties the model and hides the grid panel; cargarGrilla shows the panel again once the new
    * rows are in place.
    */
   private void borrarGrilla() throws Throwable {
      objes = null;
      model.setDataVector(objes, columnsName);
      pnlGrilla.setVisible(false);
   }

   /**
    * Sets each view column's renderer and width, for example 150 for the two description columns
    * and 30 for terminal and currency. It removes the void column from the view only. Each
    * setModel brings the count back to 12, so the check removes that column once per load. The
    * model keeps 12 columns, so model index 10 used by TableCheckListener is unaffected.
    */
   private void adjustColumns() {
      TableColumn tcol = tblCaja.getColumnModel().getColumn(0);
      tcol.setCellRenderer(stringRender);
      tcol.setPreferredWidth(70);

      tcol = tblCaja.getColumnModel().getColumn(1);
      tcol.setCellRenderer(stringRender);
      tcol.setPreferredWidth(80);

      tcol = tblCaja.getColumnModel().getColumn(2);
      tcol.setCellRenderer(stringRender);
      tcol.setPreferredWidth(50);

      tcol = tblCaja.getColumnModel().getColumn(3);
      tcol.setCellRenderer(stringRender);
      tcol.setPreferredWidth(150);

      tcol = tblCaja.getColumnModel().getColumn(4);
      tcol.setCellRenderer(stringRender);
      tcol.setPreferredWidth(70);

      tcol = tblCaja.getColumnModel().getColumn(5);
      tcol.setCellRenderer(stringRender);
      tcol.setPreferredWidth(150);

      tcol = tblCaja.getColumnModel().getColumn(6);
      tcol.setCellRenderer(stringRender);
      tcol.setPreferredWidth(30);

      tcol = tblCaja.getColumnModel().getColumn(7);
      tcol.setCellRenderer(stringRender);
      tcol.setPreferredWidth(30);

      tcol = tblCaja.getColumnModel().getColumn(8);
      // The amount column uses the two-decimal number renderer.
      tcol.setCellRenderer(dblRender);
      tcol.setPreferredWidth(60);

      tcol = tblCaja.getColumnModel().getColumn(9);
      tcol.setCellRenderer(stringRender);
      tcol.setPreferredWidth(80);

      tcol = tblCaja.getColumnModel().getColumn(10);
      // Column 10 shows its Boolean values as check boxes.
      tcol.setCellRenderer(chkRender);
      tcol.setPreferredWidth(40);

      if (tblCaja.getColumnCount() == 12) {
         TableColumn tcol11 = tblCaja.getColumnModel().getColumn(11);
         tblCaja.removeColumn(tcol11);
      }
   }

   /**
    * Checks the branch code when focus moves to another component of the application and the field
    * is not empty. A known code fills the description. An unknown code shows a warning and clears
    * both fields, and a lookup error does the same after showing the trace; valida then stops a
    * load because the branch is empty.
    */
   private void txtSucursalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtSucursalFocusLost
      if (evt.getOppositeComponent() != null && !txtSucursal.getText().equals("")) {
         try {
            String desc = basicController.getDescripcionDeClave("SUC", txtSucursal.getText(), "SUC", "0001");
            if (desc != null) {
               txtSucursalDsc.setText(desc);
            } else {
               JOptionPane.showMessageDialog(null, "Sucursal inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
               txtSucursal.setText("");
               txtSucursalDsc.setText("");
            }
         } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtSucursal.setText("");
            txtSucursalDsc.setText("");
         }
      }
   }//GEN-LAST:event_txtSucursalFocusLost

   /**
    * Ctrl+A opens the branch lookup, the same as the help button.
    */
   private void txtSucursalKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtSucursalKeyPressed
      if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_A) {
         ayuda(txtSucursal, txtSucursalDsc, "SUC", 0, 0, "0");
      }
   }//GEN-LAST:event_txtSucursalKeyPressed

   /**
    * Same steps as the branch field, applied to the currency code: a null description warns and
    * clears both fields, and a failure shows the error and clears them. This handler catches only
    * Exception, while the branch and account handlers catch Throwable.
    */
   private void txtMonedaIdFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtMonedaIdFocusLost
      if (evt.getOppositeComponent() != null && !txtMonedaId.getText().equals("")) {
         try {
            String desc = basicController.getDescripcionDeClave("MON", txtMonedaId.getText(), "MON", "0021");
            if (desc != null) {
               txtMonedaDsc.setText(desc);
            } else {
               JOptionPane.showMessageDialog(null, "Caja inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
               txtMonedaId.setText("");
               txtMonedaDsc.setText("");
            }
         } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtMonedaId.setText("");
            txtMonedaDsc.setText("");
         }
      }
   }//GEN-LAST:event_txtMonedaIdFocusLost

   /**
    * Currency help: element 0 of the row returned by StandardHelp is the code, and the description
    * is then fetched again instead of taken from the selection. A null selection leaves both
    * fields unchanged.
    */
   private void btnAyuMonedaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuMonedaActionPerformed
      try {
         String[] clave = StandardHelp.getSelection(this, true, params, "MON", 0, 0);
         if (clave != null) {
            String desc = basicController.getDescripcionDeClave("MON", clave[0], "MON", "0021");
            txtMonedaId.setText(clave[0]);
            txtMonedaDsc.setText(desc);
         }

      } catch (Exception ex) {
         OpusErrorTraceDialog.showErrorDialog(ex);
      }
   }//GEN-LAST:event_btnAyuMonedaActionPerformed

   /**
    * Branch help goes through ayuda with the branch table.
    */
   private void btnAyuSucursalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuSucursalActionPerformed
      ayuda(txtSucursal, txtSucursalDsc, "SUC", 0, 0, "0");
   }//GEN-LAST:event_btnAyuSucursalActionPerformed

   /**
    * Start account lookup, using the same table as the end account field. An unknown code warns
    * and clears both fields; an error is shown and both fields are cleared.
    */
   private void txtCuentaIniFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCuentaIniFocusLost
      if (evt.getOppositeComponent() != null && !txtCuentaIni.getText().equals("")) {
         try {
            String desc = basicController.getDescripcionDeClave("MAE", txtCuentaIni.getText(), "MAE", "0001");
            if (desc != null) {
               txtCuentaIniDsc.setText(desc);
            } else {
               JOptionPane.showMessageDialog(null, "Cuenta inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
               txtCuentaIni.setText("");
               txtCuentaIniDsc.setText("");
            }
         } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtCuentaIni.setText("");
            txtCuentaIniDsc.setText("");
         }
      }
   }//GEN-LAST:event_txtCuentaIniFocusLost

   /**
    * Ctrl+A opens the account lookup for the start account.
    */
   private void txtCuentaIniKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtCuentaIniKeyPressed
      if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_A) {
         ayuda(txtCuentaIni, txtCuentaIniDsc, "MAE", 0, 0, "0");
      }
   }//GEN-LAST:event_txtCuentaIniKeyPressed

   private void btnAyuCuentaIniActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuCuentaIniActionPerformed
      ayuda(txtCuentaIni, txtCuentaIniDsc, "MAE", 0, 0, "0");
   }//GEN-LAST:event_btnAyuCuentaIniActionPerformed

   /**
    * Same steps as the start account handler, applied to the end account field.
    */
   private void txtCuentaFinFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCuentaFinFocusLost
      if (evt.getOppositeComponent() != null && !txtCuentaFin.getText().equals("")) {
         try {
            String desc = basicController.getDescripcionDeClave("MAE", txtCuentaFin.getText(), "MAE", "0001");
            if (desc != null) {
               txtCuentaFinDsc.setText(desc);
            } else {
               JOptionPane.showMessageDialog(null, "Cuenta inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
               txtCuentaFin.setText("");
               txtCuentaFinDsc.setText("");
            }
         } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtCuentaFin.setText("");
            txtCuentaFinDsc.setText("");
         }
      }
   }//GEN-LAST:event_txtCuentaFinFocusLost

   private void txtCuentaFinKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtCuentaFinKeyPressed
      if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_A) {
         ayuda(txtCuentaFin, txtCuentaFinDsc, "MAE", 0, 0, "0");
      }
   }//GEN-LAST:event_txtCuentaFinKeyPressed

   /**
    * Profile lookup. A found description is shown, but a null one leaves both fields as they are,
    * unlike the branch and account fields; only a failed lookup clears them.
    */
   private void txtPerfilIniFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtPerfilIniFocusLost
      if (evt.getOppositeComponent() != null && !txtPerfilIni.getText().equals("")) {
         try {
            String desc = basicController.getDescripcionDeClave("NMVS", txtPerfilIni.getText(), "nnV", "0001");
            if (desc != null) {
               txtPerfilIniDsc.setText(desc);
            }
         } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtPerfilIni.setText("");
            txtPerfilIniDsc.setText("");
         }
      }
   }//GEN-LAST:event_txtPerfilIniFocusLost

   private void txtPerfilIniKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtPerfilIniKeyPressed
      if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_A) {
         ayuda(txtPerfilIni, txtPerfilIniDsc, "NMVS", 0, 0, "0");
      }
   }//GEN-LAST:event_txtPerfilIniKeyPressed

   /**
    * Same steps as the start profile handler, applied to the end profile field.
    */
   private void txtPerfilFinFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtPerfilFinFocusLost
      if (evt.getOppositeComponent() != null && !txtPerfilFin.getText().equals("")) {
         try {
            String desc = basicController.getDescripcionDeClave("NMVS", txtPerfilFin.getText(), "nnV", "0001");
            if (desc != null) {
               txtPerfilFinDsc.setText(desc);
            }
         } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtPerfilFin.setText("");
            txtPerfilFinDsc.setText("");
         }
      }
   }//GEN-LAST:event_txtPerfilFinFocusLost

   private void txtPerfilFinKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtPerfilFinKeyPressed
      if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_A) {
         ayuda(txtPerfilFin, txtPerfilFinDsc, "NMVS", 0, 0, "0");
      }
   }//GEN-LAST:event_txtPerfilFinKeyPressed

   private void btnAyuCuentaFinActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuCuentaFinActionPerformed
      ayuda(txtCuentaFin, txtCuentaFinDsc, "MAE", 0, 0, "0");
   }//GEN-LAST:event_btnAyuCuentaFinActionPerformed

   private void btnAyuPerfilIniActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuPerfilIniActionPerformed
      ayuda(txtPerfilIni, txtPerfilIniDsc, "NMVS", 0, 0, "0");
   }//GEN-LAST:event_btnAyuPerfilIniActionPerformed

   private void btnAyuPerfilFinActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuPerfilFinActionPerformed
      ayuda(txtPerfilFin, txtPerfilFinDsc, "NMVS", 0, 0, "0");
   }//GEN-LAST:event_btnAyuPerfilFinActionPerformed

   /**
    * Loads only when valida accepts the ranges; the query and grid rebuild then run in a Worker.
    */
   private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
      if (valida()) {
         Worker wk = new Worker("1");
         wk.execute();
      }

   }//GEN-LAST:event_jButton2ActionPerformed

   /**
    * Prints the receipt of the selected row. Each print path uses the model index converted from
    * the view row to pick the transfer from transferencias. The layout depends on
    * params.getShortName(): two short names have their own methods, a third builds a report
    * inline, and any other goes to imprimoEstandar. Errors that reach here are printed to the
    * error stream and shown in a dialog; with no selection a warning is shown.
    */
   private void btnImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
      int fila = tblCaja.getSelectedRow();
      if (fila >= 0) {
         try {
            int conv = tblCaja.convertRowIndexToModel(fila);

            // Short names are compared exactly, with case mattering.
            if (params.getShortName().equals("MULTISER")) {
               imprimoPulso(conv);
            } else if (params.getShortName().equals("SPLF")) {
               imprimoSPLF(conv);
            } else if (params.getShortName().equals("CADOREL")) {
               // Inline report branch: fetch the transaction with movement details, download the
               // report template to the temp directory, run it over a result set built by CreoSql
               // and print it.
               TransferenciaCaja transf = transferencias.getListTransfCaja().get(conv);

               Rangos rangos = new Rangos();
               RangoPrincipal principales = new RangoPrincipal();
               principales.setTransaccionInicial(transf.getTransferenciaId());
               principales.setTransaccionFinal(transf.getTransferenciaId());
               RangoMovimientos movimientos = new RangoMovimientos();
               movimientos.setDetalleMovimientos(true);
               rangos.setPrincipales(principales);
               rangos.setMovimientos(movimientos);

               TransferenciaCajas transferencias1 = cashController.getTransferencias(rangos);

               OpusReporterConfig config = new OpusReporterConfig();
               config.setAltoHoja(0);
               config.setAnchoHoja(0);
               // The output directory is the JVM temp directory, ending in a separator.
               config.setLugarSalida(System.getProperty("java.io.tmpdir") + File.separator);
               config.setCantidadCopias(1);
               config.setNombreDoc("Impresion caja");
               config.setDuplex("N");
               config.setPaper("A4");
               config.setNombreImpresora("");
               // Joins header columns to the payment-method lines by receipt number, giving one
               // row per payment line in item order. CreoSql receives this query text along with
               // the transfer.
               String sqlConsulta = "SELECT c.caja, c.arq, c.fecha, c.hora, c.tty, c.nroCta, c.desCta, c.perCod, c.perDsc, c.observacion, c.codSucur, c.nroMon, c.desMon, c.simMon, c.monto, m.cuentaMP, m.desCuentaMP, m.importeC FROM cabReciboGen c INNER JOIN mediosPagoReciboGen m ON c.nroRecibo=m.nroRecibo ORDER BY m.item";
               config.setConsulta(sqlConsulta);
               Calendar cal1 = Calendar.getInstance();
               // The file name carries a timestamp down to the second; a print at 14:05:09 ends in
               // 140509.pdf, so two prints in the same second get the same name.
               config.setNombreArchivo("Impresion caja" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".pdf");
               config.setMetodoSalida("IMP");
               OpusRepoPrinter printer = new OpusRepoPrinter();
               String file = params.getOpusPath() + "/unit0/reportes/salidaCaja.jrxml";
               byte[] reportData = fileController.getFile(file);
               String destino = System.getProperty("java.io.tmpdir") + File.separator;
               // The template is written to a temp file and opened again, because generateReport
               // is given an InputStream.
               FileOutputStream fs = new FileOutputStream(destino + "salidaCaja.jrxml");
               fs.write(reportData);
               fs.flush();
               fs.close();
               FileInputStream fis = new FileInputStream(destino + "salidaCaja.jrxml");
               // Only the first transfer of the detailed answer feeds the report. An empty answer
               // throws IndexOutOfBoundsException, which reaches the catch below.
               CreoSql cc = new CreoSql(transferencias1.getListTransfCaja().get(0), sqlConsulta, params);
               ResultSet rset = cc.obtengoResultSet();
               System.out.println("*******************");
               HashMap<String, Object> hm = new HashMap<>();
               System.out.println("usuario= " + params.getUser());
               // The report receives the user name as the parameter usuario.
               hm.put("usuario", params.getUser());
               printer.generateReport(fis, rset, config, hm);
               fis.close();
               // The connection behind the result set is closed after printing.
               cc.getConnection().close();
            } else {
               imprimoEstandar(conv);
            }

         } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
         }
      } else {
         JOptionPane.showMessageDialog(null, "Debe seleccionar una transacción", "Atención!!!", JOptionPane.WARNING_MESSAGE);
      }
   }//GEN-LAST:event_btnImprimirActionPerformed

   /**
    * Prints a receipt from a main report and two subreports on A5 paper. The transaction is
    * fetched again with movement details, and all five report files are downloaded and written
    * into the same temp directory. The main template then runs against a CreoSql result set. The
    * subreports receive the same connection and that directory through report parameters.
    */
   private void imprimoPulso(int fila) throws Exception {
      // fila is already a model index
      TransferenciaCaja transf = transferencias.getListTransfCaja().get(fila);

      Rangos rangos = new Rangos();
      RangoPrincipal principales = new RangoPrincipal();
      principales.setTransaccionInicial(transf.getTransferenciaId());
      principales.setTransaccionFinal(transf.getTransferenciaId());
      RangoMovimientos movimientos = new RangoMovimientos();
      movimientos.setDetalleMovimientos(true);
      rangos.setPrincipales(principales);
      rangos.setMovimientos(movimientos);

      System.out.println(ClassXMLBinding.getXML(rangos));

      TransferenciaCajas transferencias1 = cashController.getTransferencias(rangos);
      
      System.out.println(ClassXMLBinding.getXML(transferencias1));

      OpusReporterConfig config = new OpusReporterConfig();
      config.setAltoHoja(0);
      config.setAnchoHoja(0);
      config.setLugarSalida(System.getProperty("java.io.tmpdir") + File.separator);
      config.setCantidadCopias(1);
      config.setNombreDoc("Impresion caja");
      config.setDuplex("N");
      config.setPaper("A5");
      config.setNombreImpresora("");
      // Joins the receipt header with its copy rows and with document settings by branch, ordered
      // by receipt and then by copy.
      String sqlConsulta = "SELECT * FROM cabReciboGen c INNER JOIN viasDocumentos v ON c.nroRecibo = v.nroDocumento INNER JOIN empDocumentos s ON c.codSucur = s.empresa ORDER BY c.nroRecibo, v.via";
      config.setConsulta(sqlConsulta);
      Calendar cal1 = Calendar.getInstance();
      config.setNombreArchivo("Impresion caja" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".pdf");
      config.setMetodoSalida("IMP");
      OpusRepoPrinter printer = new OpusRepoPrinter();
      String file = params.getOpusPath() + "/unit0/reportes/reciboPulso.jrxml";
      String file1 = params.getOpusPath() + "/unit0/reportes/reciboPulso_subreport1.jrxml";
      // The compiled subreports are downloaded along with their templates. SUBREPORT_DIR points
      // the main report at this temp directory so it can find them.
      String file2 = params.getOpusPath() + "/unit0/reportes/reciboPulso_subreport1.jasper";
      String file3 = params.getOpusPath() + "/unit0/reportes/reciboPulso_subreport2.jrxml";
      String file4 = params.getOpusPath() + "/unit0/reportes/reciboPulso_subreport2.jasper";

      byte[] reportData = fileController.getFile(file);
      byte[] reportData1 = fileController.getFile(file1);
      byte[] reportData2 = fileController.getFile(file2);

      byte[] reportData3 = fileController.getFile(file3);
      byte[] reportData4 = fileController.getFile(file4);

      String destino = System.getProperty("java.io.tmpdir") + File.separator;
      FileOutputStream fs = new FileOutputStream(destino + "reciboPulso.jrxml");
      fs.write(reportData);
      fs.flush();
      fs.close();
      FileOutputStream fs1 = new FileOutputStream(destino + "reciboPulso_subreport1.jrxml");
      fs1.write(reportData1);
      fs1.flush();
      fs1.close();

      FileOutputStream fs2 = new FileOutputStream(destino + "reciboPulso_subreport1.jasper");
      fs2.write(reportData2);
      fs2.flush();
      fs2.close();

      FileOutputStream fs3 = new FileOutputStream(destino + "reciboPulso_subreport2.jrxml");
      fs3.write(reportData3);
      fs3.flush();
      fs3.close();

      FileOutputStream fs4 = new FileOutputStream(destino + "reciboPulso_subreport2.jasper");
      fs4.write(reportData4);
      fs4.flush();
      fs4.close();

      FileInputStream fis = new FileInputStream(destino + "reciboPulso.jrxml");
      // Only the first transfer of the answer is used, as in the inline branch.
      CreoSql cc = new CreoSql(transferencias1.getListTransfCaja().get(0), sqlConsulta, params);
      ResultSet rset = cc.obtengoResultSet();
      System.out.println("*******************");
      HashMap<String, Object> hm = new HashMap<>();
      // The subreports use the same connection, so it is closed only after generateReport returns.
      hm.put("SUBREPORT_CONNECTION", cc.getConnection());
      hm.put("SUBREPORT_DIR", destino);
      printer.generateReport(fis, rset, config, hm);
      fis.close();
      cc.getConnection().close();
   }

   /**
    * Print path for another short name. Profile id 011 builds five text lines from the detailed
    * transfer and passes them to MiriVex: branch with cash box and arqId, date, the first
    * movement's concept, amount, and a summary line with today's date. Any other profile goes to
    * ImpresionCajaSPLF with the single-transaction ranges.
    */
   private void imprimoSPLF(int fila) throws Exception {
      TransferenciaCaja transf = transferencias.getListTransfCaja().get(fila);
      Rangos rangos = new Rangos();
      RangoPrincipal principales = new RangoPrincipal();

      principales.setTransaccionInicial(transf.getTransferenciaId());
      principales.setTransaccionFinal(transf.getTransferenciaId());
      RangoMovimientos movimientos = new RangoMovimientos();
      movimientos.setDetalleMovimientos(true);

      rangos.setPrincipales(principales);
      rangos.setMovimientos(movimientos);

      if (transf.getPerfilId().equals("011")) {
         // Only profile 011 fetches the detail here; the other branch gives the ranges to
         // ImpresionCajaSPLF, which runs the query.
         TransferenciaCajas latra = cashController.getTransferencias(rangos);

         // Every line reads item 0 of the answer, so an empty answer throws before printing, and
         // the exception reaches the catch in btnImprimir.
         String texto1 = "SUR 02901 " + latra.getListTransfCaja().get(0).getSucursalId() + " Caja: " + latra.getListTransfCaja().get(0).getCajaId() + " Arqueo: " + latra.getListTransfCaja().get(0).getArqId();
         SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yy");
         // Two-digit year here, unlike the four-digit year in the grid.
         String texto2 = "Fecha: " + formater.format(latra.getListTransfCaja().get(0).getFecha());
         // The concept comes from the first movement line, not the header; a transfer with no
         // lines throws here.
         String texto3 = "Concepto: " + latra.getListTransfCaja().get(0).getListRenglonesTrans().get(0).getConcepto();
         String texto4 = "Monto $ " + latra.getListTransfCaja().get(0).getImporte();
         SimpleDateFormat formater2 = new SimpleDateFormat("dd/MM/yyyy");
         // The summary line carries the current date, not the transfer date.
         String lafe = formater2.format(new Date());
         String texto5 = "* SUR 02901 * " + lafe + " * " + latra.getListTransfCaja().get(0).getConcepto() + " * " + latra.getListTransfCaja().get(0).getImporte();
         MiriVex ita = new MiriVex(params, fileController, texto1, texto2, texto3, texto4, texto5);
         // Errors from printing are shown here and do not reach the caller.
         try {
            ita.imprimo();
         } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
         }
      } else {
         try {
            ImpresionCajaSPLF ica = new ImpresionCajaSPLF(params, cashController, fileController, rangos);
            ica.imprimo();
            ica = null;
            this.finalize();
         } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
         }
      }
   }

   /**
    * Default print path. It builds a single-transaction range with movement details and gives it
    * to ImpresionCaja, which runs the query and the printing itself. Errors are shown here.
    */
   private void imprimoEstandar(int fila) throws Exception {
      TransferenciaCaja transf = transferencias.getListTransfCaja().get(fila);

      Rangos rangos = new Rangos();
      RangoPrincipal principales = new RangoPrincipal();
      principales.setTransaccionInicial(transf.getTransferenciaId());
      principales.setTransaccionFinal(transf.getTransferenciaId());
      RangoMovimientos movimientos = new RangoMovimientos();
      movimientos.setDetalleMovimientos(true);

      rangos.setPrincipales(principales);
      rangos.setMovimientos(movimientos);

      try {
         ImpresionCaja ica = new ImpresionCaja(params, cashController, fileController, rangos);
         ica.imprimo();
         ica = null;
         this.finalize();
      } catch (Throwable ex) {
         OpusErrorTraceDialog.showErrorDialog(ex);
      }
   }

   /**
    * Releases the terminal session through the login controller when the window closes. A failure
    * is shown but does not stop the close.
    */
   private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
      try {
         OpusLoginController logController = new OpusLoginController(params);
         logController.liberoTT();
      } catch (Exception ex) {
         OpusErrorTraceDialog.showErrorDialog(ex);
      }
   }//GEN-LAST:event_formWindowClosing

   /**
    * Checks the form before a load and warns on the first problem found. Transaction, profile and
    * terminal ranges are compared as text, so values of equal width order like numbers: 0000000000
    * against 9999999999 gives a negative result and passes, while a start above its end fails.
    * Dates are compared as Date values, and branch and currency must not be empty. Account ranges
    * are not checked.
    */
   private boolean valida() {
      if (txtTransIni.getText().compareTo(txtTransFin.getText()) > 0) {
         JOptionPane.showMessageDialog(null, "Transaccion final no puede ser anterior a Transaccion inicial", "Atención!!!", JOptionPane.WARNING_MESSAGE);
         return false;
      }
      // Both calendars need a date; a null start date would throw here.
      if (txtFecIni.getDate().after(txtFecFin.getDate())) {
         JOptionPane.showMessageDialog(null, "Fecha final no puede ser anterior a Fecha inicial", "Atención!!!", JOptionPane.WARNING_MESSAGE);
         return false;
      }
      if (txtSucursal.getText().equals("")) {
         JOptionPane.showMessageDialog(null, "Sucursal no puede estar vacia", "Atención!!!", JOptionPane.WARNING_MESSAGE);
         return false;
      }
      if (txtMonedaId.getText().equals("")) {
         JOptionPane.showMessageDialog(null, "Moneda no puede estar vacia", "Atención!!!", JOptionPane.WARNING_MESSAGE);
         return false;
      }
      if (txtPerfilIni.getText().compareTo(txtPerfilFin.getText()) > 0) {
         JOptionPane.showMessageDialog(null, "Perfil final no puede ser anterior a Perfil inicial", "Atención!!!", JOptionPane.WARNING_MESSAGE);
         return false;
      }

      // An empty start terminal sorts before any end value, so the default pair passes.
      if (txtTerminalIni.getText().compareTo(txtTerminalFin.getText()) > 0) {
         JOptionPane.showMessageDialog(null, "Terminal final no puede ser anterior a Terminal inicial", "Atención!!!", JOptionPane.WARNING_MESSAGE);
         return false;
      }
      return true;
   }

   /**
    * Opens the StandardHelp lookup for a table and copies the chosen row into the code and
    * description fields, taking element 0 as code and element 1 as description. A null selection
    * changes nothing. A failure shows the trace and clears both fields. Every caller in this class
    * passes key 0, length 0 and search type 0.
    */
   private void ayuda(final JTextComponent txtClave, final JTextComponent txtDesc, final String tabla, final int key, final int largo, final String tbus) {
      try {
         String[] clave = StandardHelp.getSelection(this, true, params, tabla, key, largo, tbus);
         if (clave != null) {
            txtClave.setText(clave[0]);
            txtDesc.setText(clave[1]);
         }
      } catch (Throwable ex) {
         OpusErrorTraceDialog.showErrorDialog(ex);
         txtClave.setText("");
         txtDesc.setText("");
      }
   }

   /**
    * Allows at most one row to be ticked in column 10. On a change to that column it takes the
    * selected view row as the changed one. If that row is now ticked and any other row is ticked
    * as well, it warns and unticks it. Unticking fires another event with false, which skips the
    * scan, so the listener does not loop.
    */
   class TableCheckListener implements TableModelListener {

      @Override
      public void tableChanged(TableModelEvent e) {
         // setDataVector fires an event for all columns, whose column value is not 10, so a reload
         // is ignored here.
         if (e.getColumn() == 10) {
            // The selection stands for the changed row; the row carried by the event is not read.
            int fila = tblCaja.getSelectedRow();
            int conv = tblCaja.convertRowIndexToModel(fila);
            boolean sele = (Boolean) model.getValueAt(conv, 10);

            if (sele) {
               // Scans view rows and converts each one to a model row, so the check behaves the
               // same whether the grid is sorted or not.
               for (int i = 0; i < tblCaja.getRowCount(); i++) {
                  int conv2 = tblCaja.convertRowIndexToModel(i);
                  if (conv != conv2) {
                     boolean marcado = (Boolean) model.getValueAt(conv2, 10);
                     if (marcado) {
                        JOptionPane.showMessageDialog(null, "No se pueden seleccionar mas de una transacción");
                        model.setValueAt(false, conv, 10);
                        return;
                     }
                  }
               }
            }
         }
      }
   }

    /**
     * Standalone launcher. It switches to Nimbus when installed; otherwise it logs any error and
     * keeps the default look and feel. It then builds fixed session parameters and opens the frame
     * on the event thread. The short name set here selects the inline report branch of
     * btnImprimir.
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ReimpresionUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(ReimpresionUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ReimpresionUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(ReimpresionUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fixed server, path, enterprise, user and terminal values for running this
                    // window alone.
                    OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete", "0000", "OPERADOR", "PASSWORD_PLACEHOLDER", "GA", "GA");
                    params.setShortName("CADOREL");
                    params.setTty("999");
                    params.setTipoServWS("W");
                    params.setEntDescription("Empresa 0000");

                    // Construction contacts the server, so a failure is caught and shown instead
                    // of opening the window.
                    new ReimpresionUI(params).setVisible(true);
                } catch (Throwable ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
}
