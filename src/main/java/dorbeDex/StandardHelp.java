/*
 * Shows a modal, undecorated search dialog that lets the user pick one row and hands its first two
 * cells back to the caller. In modo 1 the rows come from getAyudaCuentas, loaded once for the
 * given profile and then filtered locally; in any other modo each search sends the ordering choice
 * and both text fields to getAyudaSocios. The static getSelection methods build the dialog, whose
 * constructor ends in setVisible(true), so for a modal dialog they read reg only after the user
 * closes it. Every search fills objes and pushes it into the shared table model mgd, after which
 * setProperties reapplies column widths and renderers. The case toggle's state is read from and
 * saved to a per-user .ini file in a folder chosen by operating system.
 */
package dorbeDex;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.RegistroAyuda;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.UITools;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;

public class StandardHelp extends JDialog {

    /**
     * Single table model reused by every refresh; each search replaces its data vector instead of
     * creating a new model.
     */
    private GenericJTableModel mgd;
    private boolean[] canEdit;
    /**
     * Rows currently shown; null means an empty grid that still keeps its column headers.
     */
    private Object objes[][];
    private String columns[];
    private Class columnType[];
    /**
     * Result read by the static getSelection methods after the dialog closes; it holds column 0
     * and column 1 of the chosen row, or null when the user cancels or never selects.
     */
    private String reg[] = null;
    /**
     * In modo 1 this is the full list loaded once at startup and filtered in memory; in other
     * modes it holds the latest server reply.
     */
    private AyudaEstandar registros;
    private OpusParameters params;
    private OpusBasicController basicController;
    private int modo;
    private Window parent;
    private String perfil;
    private TableStringRenderer stringRender;
    private boolean mayusPressed = false;
    
    private JButton btnGrabar;
    private JButton btnBuscar;
    private JButton btnCancelar;
    private JToggleButton btnMayus;
    private JButton btnSeleccionar;
    private JComboBox<String> cmbOrdenamiento;
    private JTable grdHelp;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JLabel lblOrdenamiento;
    private JPanel pnlTitlebar;
    private JOpusText txtDesde;
    private JOpusText txtPatron;

    /**
     * initComponents must run first because initComponents2 uses the widgets it creates; when
     * modal is true this constructor returns only after the dialog is disposed, since
     * initComponents2 ends with setVisible(true).
     */
    public StandardHelp(JDialog parent, boolean modal, OpusParameters params, String perfil, int modo) throws Throwable {
        super(parent, modal);
        this.parent = parent;
        this.params = params;
        this.modo = modo;
        this.perfil = perfil;
        initComponents();
        initComponents2();
    }

    /**
     * Same setup as the dialog-owned constructor, for a frame owner.
     */
    public StandardHelp(JFrame parent, boolean modal, OpusParameters params, String perfil, int modo) throws Throwable {
        super(parent, modal);
        this.params = params;
        this.parent = parent;
        this.modo = modo;
        this.perfil = perfil;
        initComponents();
        initComponents2();
    }

    /**
     * Wires dragging onto the custom title bar, creates the controller, loads data for modo 1,
     * restores the case setting and installs the empty model before showing the dialog.
     */
    private void initComponents2() throws Throwable {
        MoveMouseListener mm = new MoveMouseListener(pnlTitlebar);
        pnlTitlebar.addMouseListener(mm);
        pnlTitlebar.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        stringRender = new TableStringRenderer();
        // Modo 1 loads its whole list up front and hides the ordering controls, because its search
        // is done locally and ignores the ordering.
        if (modo == 1) {
            registros = basicController.getAyudaCuentas(perfil);
            lblOrdenamiento.setVisible(false);
            cmbOrdenamiento.setVisible(false);
        }
        else {
            jLabel1.setText("Buscar desde");
        }
        // searchFile sets the toggle and text fields, so it must come after initComponents;
        // createMGD must run before setVisible so the grid shows headers on first paint.
        searchFile();
        createMGD();
        setLocationRelativeTo(parent);
        // For a modal dialog this call blocks until dispose, which is what lets getSelectionCuenta
        // and getSelectionSocio return reg afterwards.
        setVisible(true);
    }

    /**
     * Looks in the OS-dependent folder for the current user's settings file and sets the case
     * toggle and both text fields from its CaseConfiguration line.
     */
    private void searchFile()throws FileNotFoundException, IOException {
        String path="";
        // Only Windows and Linux get a folder; on any other system path stays empty.
        if (System.getProperty("os.name").toLowerCase().contains("windows"))       
            path = "C:\\Windows\\SIG\\";
        else if (System.getProperty("os.name").toLowerCase().contains("linux"))
            path = "/home/opus/bin/";
        File pfile = new File(path);
        File dires[] = pfile.listFiles();
        // A folder that cannot be listed is treated as empty, so the loop below does nothing and
        // the toggle keeps its initial unselected state.
        if (dires == null) {
            dires = new File[0];
        }
        for (File g : dires) {
            // Match is on the whole lowercased name; for user "JB" the file must be named "save
            // case sensitive configuration jb.ini" in any letter case, which matches what
            // saveFileConfiguration writes.
            if (g.getName().toLowerCase().equals("save case sensitive configuration " + params.getUser().toLowerCase() + ".ini")) {
                try (FileReader fr = new FileReader(g); BufferedReader br = new BufferedReader(fr)) {
                    String linea = "";
                    while ((linea = br.readLine()) != null) {
                        if (linea.toLowerCase().contains("caseconfiguration")) {
                            // For the saved line "CaseConfiguration: TRUE", indexOf gives 17, so
                            // posi is 19 and value is "TRUE", which equals "true" once lowercased;
                            // if the line has no ": ", indexOf returns -1 and the value starts at
                            // the line's second character.
                            int posi = linea.indexOf(": ") + 2;
                            String value = linea.substring(posi);
                            if (value.toLowerCase().equals("true")) {
                                mayusPressed = true;
                                btnMayus.setSelected(true);
                                btnMayus.setText("A");
                                txtDesde.setDaVuelta(true);
                                txtPatron.setDaVuelta(true);
                            }
                            else {
                                btnMayus.setSelected(false);
                                btnMayus.setText("a");
                                txtDesde.setDaVuelta(false);
                                txtPatron.setDaVuelta(false);
                            }
                        }
                    }
                }
                // Leaving here skips the last-entry check below, so a matching file that is last
                // in the listing keeps the state read from it.
                break;
            }
            // Reaching the last listed entry without a match resets the toggle to lowercase mode.
            if (dires[dires.length - 1].equals(g)) {
                btnMayus.setSelected(false);
                btnMayus.setText("a");
                txtDesde.setDaVuelta(false);
                txtPatron.setDaVuelta(false);
            }
        }
    }

    /**
     * Builds headers and types for the current modo: two read-only String columns in modo 1, three
     * otherwise, with an extra "Tipo" column filled from getDato1.
     */
    private void createMGD() {
        if (modo == 1) {
            canEdit = new boolean[2];
            canEdit[0] = false;
            canEdit[1] = false;
            columns = new String[2];
            columns[0] = "Cuenta";
            columns[1] = "Descripcion";
            columnType = new Class[2];
            columnType[0] = String.class;
            columnType[1] = String.class;
        }
        else {
            canEdit = new boolean[3];
            canEdit[0] = false;
            canEdit[1] = false;
            canEdit[2] = false;
            columns = new String[3];
            columns[0] = "Cuenta";
            columns[1] = "Descripcion";
            columns[2] = "Tipo";
            columnType = new Class[3];
            columnType[0] = String.class;
            columnType[1] = String.class;
            columnType[2] = String.class;
        }
        // Starts with no rows so the grid shows only headers until the first search.
        objes = null;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        grdHelp.setModel(mgd);
    }

    /**
     * Returns the chosen key and description, or null if the user cancels or closes the dialog;
     * with modal false the constructor returns at once and reg is read before any choice is made.
     */
    public static String[] getSelectionCuenta(Window parent, boolean modal, OpusParameters params, String perfil, int modo) throws Throwable {
        StandardHelp frm;
        // A null parent fails this test and is cast to JDialog, giving a dialog with no owner.
        if (parent instanceof JFrame) {
            frm = new StandardHelp((JFrame) parent, modal, params, perfil, modo);
        }
        else {
            frm = new StandardHelp((JDialog) parent, modal, params, perfil, modo);
        }
        return frm.reg;
    }

    /**
     * Passes an empty profile; the profile is only used when modo is 1.
     */
    public static String[] getSelectionSocio(Window parent, boolean modal, OpusParameters params, int modo) throws Throwable {
        StandardHelp frm;
        if (parent instanceof JFrame) {
            frm = new StandardHelp((JFrame) parent, modal, params, "", modo);
        }
        else {
            frm = new StandardHelp((JDialog) parent, modal, params, "", modo);
        }
        return frm.reg;
    }

    /**
     * Builds every widget; the main panel uses absolute positions, so each component is given
     * bounds right after it is added.
     */
    private void initComponents() {

        jImagePanel1 = new JImagePanel();
        jLabel1 = new JLabel();
        txtDesde = new JOpusText();
        lblOrdenamiento = new JLabel();
        txtPatron = new JOpusText();
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        grdHelp = new JTable();
        btnSeleccionar = new JButton();
        btnCancelar = new JButton();
        jLabel3 = new JLabel();
        cmbOrdenamiento = new JComboBox<>();
        btnMayus = new JToggleButton();
        btnGrabar = new JButton();
        pnlTitlebar = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jButton6 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Mantenimiento de Negocios");
        setMinimumSize(new java.awt.Dimension(500, 420));
        // With no native frame, pnlTitlebar and its MoveMouseListener provide dragging and
        // jButton6 provides closing.
        setUndecorated(true);
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setImgName("fondo.jpg");
        jImagePanel1.setMinimumSize(new java.awt.Dimension(500, 390));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(500, 390));
        jImagePanel1.setLayout(null);

        jLabel1.setText("Buscar por ID");
        jImagePanel1.add(jLabel1);
        jLabel1.setBounds(10, 14, 120, 15);

        txtDesde.setMaxCharacters(80);
        jImagePanel1.add(txtDesde);
        txtDesde.setBounds(140, 10, 200, 25);

        lblOrdenamiento.setText("Ordenamiento");
        jImagePanel1.add(lblOrdenamiento);
        lblOrdenamiento.setBounds(10, 90, 120, 15);

        txtPatron.setMaxCharacters(80);
        jImagePanel1.add(txtPatron);
        txtPatron.setBounds(140, 48, 200, 25);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/lupa_1.PNG"))); // NOI18N
        btnBuscar.setText("Buscar");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnBuscar);
        btnBuscar.setBounds(360, 50, 130, 25);

        // Placeholder model; createMGD replaces it before the dialog is shown.
        grdHelp.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // A double-click stores the clicked row as the result without closing the dialog.
        grdHelp.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                grdHelpMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(grdHelp);

        jImagePanel1.add(jScrollPane1);
        jScrollPane1.setBounds(10, 123, 480, 220);

        btnSeleccionar.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        btnSeleccionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/yes-button.png"))); // NOI18N
        btnSeleccionar.setText("Seleccionar");
        btnSeleccionar.setMaximumSize(new java.awt.Dimension(92, 30));
        btnSeleccionar.setMinimumSize(new java.awt.Dimension(92, 30));
        btnSeleccionar.setPreferredSize(new java.awt.Dimension(92, 30));
        btnSeleccionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSeleccionarActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnSeleccionar);
        btnSeleccionar.setBounds(110, 350, 140, 30);

        btnCancelar.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/no-button.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(78, 30));
        btnCancelar.setMinimumSize(new java.awt.Dimension(78, 30));
        btnCancelar.setPreferredSize(new java.awt.Dimension(78, 30));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnCancelar);
        btnCancelar.setBounds(260, 350, 140, 30);

        jLabel3.setText("Buscar patrón");
        jImagePanel1.add(jLabel3);
        jLabel3.setBounds(10, 52, 120, 15);

        // Item order matters: the selected index plus one is the ordering code sent to the server,
        // so inserting or reordering items changes what each code means.
        cmbOrdenamiento.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Numero de socio", "Primer apellido", "Primer nombre", "Numero de telefono", "Numero de tarjeta", "Cedula de identidad", "Direccion", "Numero de BPS", "Numero odontologico", "RUT", "Numero de COMEF", "Numero de padron", "Matricula CONAPROLE", "Numero de celular", "Numero PSIG", "Numero de SPLF" }));
        cmbOrdenamiento.setMaximumSize(new java.awt.Dimension(140, 25));
        cmbOrdenamiento.setMinimumSize(new java.awt.Dimension(140, 25));
        cmbOrdenamiento.setPreferredSize(new java.awt.Dimension(140, 25));
        jImagePanel1.add(cmbOrdenamiento);
        cmbOrdenamiento.setBounds(140, 86, 160, 20);

        btnMayus.setMaximumSize(new java.awt.Dimension(35, 25));
        btnMayus.setMinimumSize(new java.awt.Dimension(35, 25));
        btnMayus.setPreferredSize(new java.awt.Dimension(35, 25));
        btnMayus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnMayusActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnMayus);
        btnMayus.setBounds(360, 10, 40, 25);

        btnGrabar.setText("Grabar");
        btnGrabar.setPreferredSize(new java.awt.Dimension(25, 25));
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnGrabar);
        btnGrabar.setBounds(410, 10, 80, 25);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pnlTitlebar.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitlebar.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitlebar.setMinimumSize(new java.awt.Dimension(500, 30));
        pnlTitlebar.setPreferredSize(new java.awt.Dimension(500, 30));

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(204, 204, 204));
        jLabel6.setText("OPUS");

        jLabel7.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 255, 255));
        jLabel7.setText("Software");

        jLabel8.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel8.setForeground(new java.awt.Color(204, 204, 204));
        jLabel8.setText("ERP");

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.setIconTextGap(0);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        // Logo labels sit on the left and a stretchable gap pushes the close button to the right
        // edge.
        GroupLayout pnlTitlebarLayout = new GroupLayout(pnlTitlebar);
        pnlTitlebar.setLayout(pnlTitlebarLayout);
        pnlTitlebarLayout.setHorizontalGroup(
            pnlTitlebarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTitlebarLayout.createSequentialGroup()
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 216, Short.MAX_VALUE)
                .addComponent(jButton6)
                .addContainerGap())
        );
        pnlTitlebarLayout.setVerticalGroup(
            pnlTitlebarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTitlebarLayout.createSequentialGroup()
                .addGroup(pnlTitlebarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlTitlebarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(pnlTitlebarLayout.createSequentialGroup()
                        .addComponent(jButton6)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        getContentPane().add(pnlTitlebar, java.awt.BorderLayout.NORTH);

        // Sizes the dialog from the preferred sizes above; the minimum size set earlier still
        // applies.
        pack();
    }

    /**
     * Queries the server with the ordering code and both text fields, and shows key, description
     * and getDato1 in three columns.
     */
    private void seleccionaModoFiltradoSocios() throws Throwable {
        // Selecting "Primer nombre", index 2, sends the ordering code "3".
        registros = basicController.getAyudaSocios(String.valueOf(cmbOrdenamiento.getSelectedIndex() + 1), txtDesde.getText(), txtPatron.getText());
        // A null reply or an empty list clears the grid and shows an information message instead
        // of an empty table.
        if (registros != null && registros.getRegistros().size() > 0) {
            deleteGrid();
            objes = new Object[registros.getRegistros().size()][3];
            for (int i = 0; i < registros.getRegistros().size(); i++) {
                objes[i][0] = registros.getRegistros().get(i).getClave();
                objes[i][1] = registros.getRegistros().get(i).getDescripcion();
                objes[i][2] = registros.getRegistros().get(i).getDato1();
            }
            // setDataVector rebuilds the table columns, so setProperties has to follow to restore
            // widths and renderers.
            mgd.setDataVector(objes, columns);
            grdHelp.setModel(mgd);
            setProperties();
        }
        else {
            deleteGrid();
            JOptionPane.showMessageDialog(this, "No hay datos para mostrar", "Información", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Modo 1 searches the preloaded list in memory; any other modo asks the server each time; any
     * failure is shown in the error dialog.
     */
    private void btnBuscarActionPerformed(ActionEvent evt) {
        try {
            // An empty preloaded list gives a message without touching the grid.
            if (modo == 1) {
                if (registros != null && registros.getRegistros().size() > 0) {
                    seleccionaModoFiltradoCuenta();
                }
                else {
                    JOptionPane.showMessageDialog(this, "No hay datos para mostrar", "Información", JOptionPane.INFORMATION_MESSAGE);
                }
            }
            else {
                seleccionaModoFiltradoSocios();
            }
        }
        catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Filters the preloaded list in memory: both fields empty shows everything; otherwise txtDesde
     * takes priority over txtPatron, and only one of them is applied.
     */
    private void seleccionaModoFiltradoCuenta() throws Throwable {
        if (txtDesde.getText().equals("") && txtPatron.getText().equals("")) {
            deleteGrid();
            objes = new Object[registros.getRegistros().size()][2];
            for (int i = 0; i < registros.getRegistros().size(); i++) {
                objes[i][0] = registros.getRegistros().get(i).getClave();
                objes[i][1] = registros.getRegistros().get(i).getDescripcion();
            }
            mgd.setDataVector(objes, columns);
            grdHelp.setModel(mgd);
            setProperties();
        }
        else {
            // Exact, case-sensitive match of the key against txtDesde; only the first match is
            // shown, and with no match objes stays null so the grid is empty but keeps its
            // headers.
            if (!txtDesde.getText().equals("")) {
                objes = null;
                for (int i = 0; i < registros.getRegistros().size(); i++) {
                    if (registros.getRegistros().get(i).getClave().equals(txtDesde.getText())) {
                        objes = new Object[1][2];
                        objes[0][0] = registros.getRegistros().get(i).getClave();
                        objes[0][1] = registros.getRegistros().get(i).getDescripcion();
                        break;
                    }
                }
                mgd.setDataVector(objes, columns);
                grdHelp.setModel(mgd);
                setProperties();
            }
            else {
                // Substring match of txtPatron against the key only, not the description, using
                // case-sensitive String.contains.
                if (!txtPatron.getText().equals("")) {
                    // Two passes: the first counts matches to size the array, the second fills it;
                    // for pattern "11" and keys "1101", "2110", "300", cant becomes 2 and those
                    // two rows are shown.
                    int cant = 0;
                    for (int i = 0; i < registros.getRegistros().size(); i++) {
                        if (registros.getRegistros().get(i).getClave().contains(txtPatron.getText())) {
                            cant++;
                        }
                    }
                    // No match empties the grid and returns before setProperties, so no message is
                    // shown.
                    if (cant == 0) {
                        deleteGrid();
                        return;
                    }
                    objes = new Object[cant][2];
                    cant = 0;
                    for (int i = 0; i < registros.getRegistros().size(); i++) {
                        if (registros.getRegistros().get(i).getClave().contains(txtPatron.getText())) {
                            objes[cant][0] = registros.getRegistros().get(i).getClave();
                            objes[cant][1] = registros.getRegistros().get(i).getDescripcion();
                            cant++;
                        }
                    }
                    mgd.setDataVector(objes, columns);
                    grdHelp.setModel(mgd);
                    setProperties();
                }
            }
        }
    }

    /**
     * Clears rows but passes columns again so the headers stay.
     */
    private void deleteGrid() throws Exception {
        objes = null;
        mgd.setDataVector(objes, columns);
        grdHelp.setModel(mgd);
    }

    /**
     * Closes even when no row is selected; in that case reg keeps whatever an earlier double-click
     * stored, or null.
     */
    private void btnSeleccionarActionPerformed(ActionEvent evt) {
        selectItem();
        dispose();
    }

    /**
     * Copies only the first two cells of the selected row; the "Tipo" column is never returned,
     * and with no selection reg is left unchanged.
     */
    private void selectItem() {
        int fila = grdHelp.getSelectedRow();
        if (fila >= 0) {
            reg = new String[2];
            reg[0] = (String) mgd.getValueAt(fila, 0);
            reg[1] = (String) mgd.getValueAt(fila, 1);
        }
    }

    /**
     * Clearing reg makes the static callers return null.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        reg = null;
        dispose();
    }

    /**
     * Must run after each new data vector, because a JTable that rebuilds its columns from the
     * model drops the renderers and widths set earlier.
     */
    private void setProperties() {
        TableColumn tcol0 = grdHelp.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(stringRender);
        // The key column gets a fixed width of 150 in modo 1 and 80 otherwise, by setting
        // preferred, minimum and maximum to the same value.
        tcol0.setPreferredWidth(modo == 1 ? 150 : 80);
        tcol0.setMinWidth(modo == 1 ? 150 : 80);
        tcol0.setMaxWidth(modo == 1 ? 150 : 80);
        TableColumn tcol1 = grdHelp.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(stringRender);
        tcol1.setPreferredWidth(250);
        // The third column exists only outside modo 1, matching the column count set in createMGD.
        if (modo != 1) {
            TableColumn tcol2 = grdHelp.getColumnModel().getColumn(2);
            tcol2.setPreferredWidth(100);
            tcol2.setCellRenderer(stringRender);
        }
    }

    /**
     * Only double-clicks count; single clicks just move the table selection.
     */
    private void grdHelpMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            selectItem();
        }
    }

    /**
     * The title-bar close button behaves like Cancel.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        reg = null;
        dispose();
    }

    private void formKeyPressed(KeyEvent evt) {
    }
    
    /**
     * Writes the toggle state to the current user's settings file, replacing any existing one, in
     * the same folder searchFile reads.
     */
    private void saveFileConfiguration() throws Exception{
        String path="";
        if(System.getProperty("os.name").toLowerCase().contains("windows"))       
            path="C:\\Windows\\SIG\\";
        else if(System.getProperty("os.name").toLowerCase().contains("linux"))
            path="/home/opus/bin/";
        File pfile=new File(path);
        File dires[]=pfile.listFiles();
        for(File g:dires){
            // An existing file is found by lowercase name containment and deleted before the new
            // file is written.
            if(g.getName().toLowerCase().contains("save case sensitive configuration "+params.getUser().toLowerCase()+".ini")){
                g.delete();
                break;
            }
        }
        // The name keeps the user's original case; searchFile matches it regardless of case.
        FileWriter fw=new FileWriter(path+File.separator+"Save Case Sensitive Configuration "+params.getUser()+".ini");
        String conf=btnMayus.isSelected()?"TRUE":"FALSE";
        // Produces "CaseConfiguration: TRUE" or "CaseConfiguration: FALSE", which is the format
        // searchFile parses.
        fw.write("CaseConfiguration: "+conf);
        fw.flush();
        fw.close();
        JOptionPane.showMessageDialog(this, "Configuración Guardada con exito", "Información", JOptionPane.INFORMATION_MESSAGE);
    }

    private void btnMayusActionPerformed(ActionEvent evt) {
        setMode();
    }

    /**
     * Applies the toggle state to the button label and both text fields, matching the two branches
     * searchFile uses when loading.
     */
    private void setMode() {
        if (btnMayus.isSelected()) {
            btnMayus.setText("A");
            txtDesde.setDaVuelta(true);
            txtPatron.setDaVuelta(true);
        }
        else {
            btnMayus.setText("a");
            txtDesde.setDaVuelta(false);
            txtPatron.setDaVuelta(false);
        }
    }

    /**
     * Write failures are caught and shown in the error dialog instead of reaching the event
     * thread.
     */
    private void btnGrabarActionPerformed(ActionEvent evt) {
        try {
            saveFileConfiguration();
        }
        catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Launcher that sets the Nimbus look, builds sample parameters and opens the dialog in modo 2
     * with no owner on the Swing event thread.
     */
    public static void main(String args[]) {        
        UITools.setNimbusUI();        
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {                
                try {                    
                    OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete/", "0000", "DEMOUSER", "124", "99", "Jb");
                    params.setShortName("DEMO USUARIO");
                    params.setTipoServWS("W");
                    StandardHelp.getSelectionSocio(null, true, params, 2);
                }
                catch (Throwable ex) {
                    ShowThrowable.showThrowable(ex);
                }
            }
        });        
    }

}
