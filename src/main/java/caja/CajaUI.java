/*
 * Builds one screen whose layout depends on modo. In "A" the user fills profile, account,
 * currency, amount and concept, optionally picks documents, chooses payment methods and saves the
 * transaction, which is then printed. In the other modes the user types a transaction number that
 * is looked up, then zoomed ("V") or summarised with an option to annul it ("B"). Key fields are
 * checked on focus loss through the basic controller, which also fills their read-only description
 * fields; a filled description is what later checks take as a validated key. The chosen profile
 * and the picked document lines live in perfilSeleccionado and renglones, and while lines exist
 * the header fields stay locked.
 */
package caja;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaCajas;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.lang.tools.OpusMath;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.impresionCaja.ImpresionCaja;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.zoom.ZoomUI;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;
import opus.ws.tools.OpusFileController;

// Cash transactions: Alta ("A"), Visualización ("V") and Baja ("B").
public class CajaUI extends PantallaCaja {

    private final String s1;
    private final String s2;
    /**
     * Fixed for the screen's life. "A" gets the entry layout; any other value gets the search
     * layout, and only "B" adds the summary and the Anular button.
     */
    private final String modo;
    private OpusBasicController basicController;
    private OpusCashController cashController;
    private OpusFileController fileController;
    /**
     * Read once in initComponents2. It supplies the cash box and branch ids to the save and to the
     * payment dialog.
     */
    private InicioCaja inicaja;
    /**
     * Loaded by cargoPerfil. Null means no valid profile, which controlCabezal rejects.
     */
    private Perfiles perfilSeleccionado;
    /**
     * Document lines picked through SelMovCtaUI. When non-empty they, not a synthesized line, make
     * up the saved transaction.
     */
    private ArrayList<TransferenciaDetRenglon> renglones = new ArrayList<>();
    /**
     * Transaction found by buscar in the search modes. anular works on it, and buscar resets it to
     * null before each search.
     */
    private TransferenciaCaja transferencia;

    /**
     * Importe is the only numeric column and gets the two-decimal renderer. Every cell is
     * read-only.
     */
    private final String[] columns = {"TDoc", "NroDoc", "Cuenta", "Concepto", "Importe"};
    private final Class[] columnType = {String.class, String.class, String.class, String.class, Double.class};
    private final boolean[] canEdit = {false, false, false, false, false};
    private GenericJTableModel mgd;

    private JOpusInteger txtPerfilId;
    private JOpusText txtPerfilDsc;
    private JOpusAccount txtCuentaId;
    private JOpusText txtCuentaDsc;
    private JOpusInteger txtMonedaId;
    private JOpusText txtMonedaDsc;
    private JOpusDecimal txtImporte;
    private JOpusText txtConcepto;
    private JOpusText txtTransaccion;
    private JTextArea txtResumen;
    private JTable tblRenglones;
    /**
     * Kept so that cargoRenglones can disable the three help buttons together with the key fields.
     */
    private JButton[] ayudas;
    private JButton btnDocumentos;
    private JButton btnConfirmar;
    private JButton btnBuscar;
    private JButton btnAnular;

    public CajaUI(OpusParameters params, String s1, String s2, String modo) throws Throwable {
        super(params, "Caja - " + (modo.equals("A") ? "Alta de transacciones" : modo.equals("V") ? "Visualización de transacciones" : "Anulación de transacciones"));
        this.s1 = s1;
        this.s2 = s2;
        this.modo = modo;
        // initComponents must run first because it reads modo, which is set just above, to choose
        // the layout. The controllers are created afterwards, and only the event handlers use
        // them.
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Throwable {
        basicController = new OpusBasicController(params);
        cashController = new OpusCashController(params);
        fileController = new OpusFileController(params);
        inicaja = cashController.getInicioCaja();
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        // the title a little smaller and the buttons a little wider than on the other screens
        lblTitulo.setFont(new Font("Arial", 0, 22));
        btnCerrar.setPreferredSize(new Dimension(120, 25));
        JPanel campos = new JPanel(new GridBagLayout());
        campos.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel botones = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 12));
        if (modo.equals("A")) {
            txtPerfilId = entero("txtPerfilId", 3, 50);
            txtPerfilDsc = descripcion("txtPerfilDsc");
            txtCuentaId = new JOpusAccount();
            txtCuentaId.setName("txtCuentaId");
            txtCuentaId.setPreferredSize(new Dimension(90, 25));
            txtCuentaDsc = descripcion("txtCuentaDsc");
            txtMonedaId = entero("txtMonedaId", 2, 50);
            txtMonedaDsc = descripcion("txtMonedaDsc");
            txtImporte = new JOpusDecimal();
            txtImporte.setName("txtImporte");
            txtImporte.setPreferredSize(new Dimension(120, 25));
            txtConcepto = new JOpusText();
            txtConcepto.setName("txtConcepto");
            txtConcepto.setMaxCharacters(60);
            txtConcepto.setPreferredSize(new Dimension(400, 25));
            // Each help button fills key and description from a table help. NMVS and MAE then also
            // run the profile or account loading that the focus listeners would run.
            ayudas = new JButton[]{botonAyuda(() -> ayuda(txtPerfilId, txtPerfilDsc, "NMVS")),
                botonAyuda(() -> ayuda(txtCuentaId, txtCuentaDsc, "MAE")), botonAyuda(() -> ayuda(txtMonedaId, txtMonedaDsc, "MON"))};
            fila(campos, 0, "Perfil", txtPerfilId, txtPerfilDsc, ayudas[0]);
            fila(campos, 1, "Cuenta", txtCuentaId, txtCuentaDsc, ayudas[1]);
            fila(campos, 2, "Moneda", txtMonedaId, txtMonedaDsc, ayudas[2]);
            fila(campos, 3, "Importe", txtImporte, null, null);
            fila(campos, 4, "Concepto", txtConcepto, null, null);
            txtPerfilId.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent evt) {
                    // Skips the check when the opposite component is null, as when focus goes to a
                    // window outside this application, so switching away does not pop a warning.
                    if (evt.getOppositeComponent() != null) {
                        cargoPerfil();
                    }
                }
            });
            txtCuentaId.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent evt) {
                    if (evt.getOppositeComponent() != null) {
                        cargoCuenta();
                    }
                }
            });
            txtMonedaId.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent evt) {
                    if (evt.getOppositeComponent() != null) {
                        // Cleared first so that an empty or failed key leaves no stale description
                        // for controlCabezal to accept.
                        txtMonedaDsc.setText("");
                        if (!txtMonedaId.getText().equals("")) {
                            descripcion(txtMonedaId, txtMonedaDsc, "MON", "MON", "Moneda inexistente");
                        }
                    }
                }
            });
            mgd = new GenericJTableModel(null, columns, canEdit, columnType);
            tblRenglones = new JTable(mgd);
            tblRenglones.setName("tblRenglones");
            tblRenglones.getColumnModel().getColumn(4).setCellRenderer(new TableDoubleRenderer("#,##0.00"));
            JScrollPane scroll = new JScrollPane(tblRenglones);
            scroll.setPreferredSize(new Dimension(740, 150));
            // The document grid sits below the five field rows and spans all four columns.
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 5;
            gbc.gridwidth = 4;
            gbc.insets = new Insets(8, 2, 2, 2);
            campos.add(scroll, gbc);
            btnDocumentos = boton("Documentos", this::documentos);
            btnConfirmar = boton("Confirmar", this::confirmar);
            botones.add(btnDocumentos);
            botones.add(btnConfirmar);
            botones.add(boton("Limpiar", this::limpiar));
        } else {
            txtTransaccion = new JOpusText();
            txtTransaccion.setName("txtTransaccion");
            txtTransaccion.setMaxCharacters(10);
            txtTransaccion.setPreferredSize(new Dimension(100, 25));
            // Pressing Enter in the number field runs the same search as the button.
            txtTransaccion.addActionListener(e -> buscar());
            fila(campos, 0, "Transacción", txtTransaccion, null, null);
            btnBuscar = boton(modo.equals("V") ? "Ver" : "Buscar", this::buscar);
            botones.add(btnBuscar);
            // Only "B" creates txtResumen and btnAnular. buscar tests btnAnular for null before it
            // touches either one.
            if (modo.equals("B")) {
                txtResumen = new JTextArea(8, 60);
                txtResumen.setName("txtResumen");
                txtResumen.setEditable(false);
                txtResumen.setFont(new Font("Monospaced", 0, 12));
                GridBagConstraints gbc = new GridBagConstraints();
                gbc.gridx = 0;
                gbc.gridy = 1;
                gbc.gridwidth = 4;
                gbc.insets = new Insets(8, 2, 2, 2);
                campos.add(new JScrollPane(txtResumen), gbc);
                btnAnular = boton("Anular", this::anular);
                // Disabled until resumen has shown a found transaction.
                btnAnular.setEnabled(false);
                botones.add(btnAnular);
            }
        }
        cuerpo.add(campos, BorderLayout.CENTER);
        cuerpo.add(botones, BorderLayout.PAGE_END);
        pack();
    }

    private JButton boton(String texto, Runnable accion) {
        return boton(texto, 120, accion);
    }

    /**
     * Not focusable, so clicking it does not take focus off a key field and fire that field's
     * focus-lost check first.
     */
    private JButton botonAyuda(Runnable accion) {
        JButton btn = new JButton("...");
        btn.setPreferredSize(new Dimension(30, 25));
        btn.setFocusable(false);
        btn.addActionListener(e -> accion.run());
        return btn;
    }

    /**
     * largo limits the number of typed characters and ancho sets the pixel width; the height is
     * always 25.
     */
    private JOpusInteger entero(String nombre, int largo, int ancho) {
        JOpusInteger txt = new JOpusInteger();
        txt.setName(nombre);
        txt.setMaxCharacters(largo);
        txt.setPreferredSize(new Dimension(ancho, 25));
        return txt;
    }

    /**
     * Description fields are disabled but drawn in black, so they read as output rather than as
     * unavailable input.
     */
    private JOpusText descripcion(String nombre) {
        JOpusText txt = new JOpusText();
        txt.setName(nombre);
        txt.setEnabled(false);
        txt.setDisabledTextColor(Color.black);
        txt.setPreferredSize(new Dimension(300, 25));
        return txt;
    }

    /**
     * Lays out one grid row: label in column 0, key in column 1, then description and help in
     * columns 2 and 3. Without a description the key spans three columns and ayuda is never added,
     * so the help is only placed when desc is given.
     */
    private void fila(JPanel panel, int y, String texto, JComponent clave, JComponent desc, JComponent ayuda) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = y;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.gridx = 0;
        panel.add(new JLabel(texto), gbc);
        gbc.gridx = 1;
        gbc.gridwidth = desc == null ? 3 : 1;
        panel.add(clave, gbc);
        // Reset so that the description and help cells take one column each.
        gbc.gridwidth = 1;
        if (desc != null) {
            gbc.gridx = 2;
            panel.add(desc, gbc);
            gbc.gridx = 3;
            panel.add(ayuda, gbc);
        }
    }

    /**
     * Opens the standard help for tabla, where clave[0] is the key and clave[1] its description. A
     * null result changes nothing, and any error goes to the error dialog.
     */
    private void ayuda(JTextComponent txtClave, JTextComponent txtDesc, String tabla) {
        try {
            String[] clave = StandardHelp.getSelection(this, true, params, tabla, 0, 0);
            if (clave != null) {
                txtClave.setText(clave[0]);
                txtDesc.setText(clave[1]);
                if (tabla.equals("NMVS")) {
                    cargoPerfil();
                } else if (tabla.equals("MAE")) {
                    cargoCuenta();
                }
            }
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Looks up the typed key in tabla with mask mascara and "0001" as the last argument, shows the
     * description found and returns true. If the key is not found, mensaje is shown. Both that
     * case and a lookup error fall through to clearing key and description, so a failed field
     * never keeps a half-valid state.
     */
    private boolean descripcion(JTextComponent txtClave, JTextComponent txtDesc, String tabla, String mascara, String mensaje) {
        try {
            String desc = basicController.getDescripcionDeClave(tabla, txtClave.getText(), mascara, "0001");
            if (desc != null) {
                txtDesc.setText(desc);
                return true;
            }
            JOptionPane.showMessageDialog(null, mensaje, "Atención!!!", JOptionPane.WARNING_MESSAGE);
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        txtClave.setText("");
        txtDesc.setText("");
        return false;
    }

    /**
     * Re-entry guard. Focus loss and the help can both call this for the same id, and returning
     * here keeps the loaded profile and its document lines.
     */
    private void cargoPerfil() {
        if (perfilSeleccionado != null && perfilSeleccionado.getPerfilId().equals(txtPerfilId.getText())) {
            return;
        }
        // The old profile is forgotten before validating, so a failed lookup leaves
        // perfilSeleccionado null and controlCabezal rejects the header.
        perfilSeleccionado = null;
        txtPerfilDsc.setText("");
        if (txtPerfilId.getText().equals("")) {
            return;
        }
        // Document lines were chosen under the previous profile, so they are discarded when the
        // profile changes.
        if (!renglones.isEmpty()) {
            limpioRenglones();
        }
        // Two steps: the key must exist in NMVS, then the full profile is read from the cash
        // controller. Either step can report the profile as missing.
        if (descripcion(txtPerfilId, txtPerfilDsc, "NMVS", "nnV", "Perfil inexistente")) {
            try {
                perfilSeleccionado = cashController.getPerfil(txtPerfilId.getText());
                if (perfilSeleccionado == null) {
                    JOptionPane.showMessageDialog(null, "Perfil inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                    txtPerfilId.setText("");
                    txtPerfilDsc.setText("");
                } else if (!perfilSeleccionado.getCompCuerpoPerf().getCuentaId().equals("")) {
                    txtCuentaId.setText(perfilSeleccionado.getCompCuerpoPerf().getCuentaId());
                    cargoCuenta();
                }
            } catch (Throwable ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }

    /**
     * Validates the account. If the lookup with "0327" returns a non-empty value, that value
     * becomes the currency id and is validated too, so picking an account also sets its currency.
     * An empty result leaves any currency already typed.
     */
    private void cargoCuenta() {
        txtCuentaDsc.setText("");
        if (txtCuentaId.getText().equals("")) {
            return;
        }
        if (descripcion(txtCuentaId, txtCuentaDsc, "MAE", "MAE", "Cuenta inexistente")) {
            try {
                String mone = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0327");
                if (mone != null && !mone.equals("")) {
                    txtMonedaId.setText(mone);
                    descripcion(txtMonedaId, txtMonedaDsc, "MON", "MON", "Moneda inexistente");
                }
            } catch (Throwable ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }

    /**
     * Checks the header in a fixed order and reports only the first gap. Account and currency are
     * judged by their description fields, which descripcion clears on any failed lookup, so a
     * filled description means a validated key.
     */
    private boolean controlCabezal() {
        String mensaje = null;
        if (perfilSeleccionado == null) {
            mensaje = "Debe ingresar el perfil";
        } else if (txtCuentaDsc.getText().equals("")) {
            mensaje = "Debe ingresar la cuenta";
        } else if (txtMonedaDsc.getText().equals("")) {
            mensaje = "Debe ingresar la moneda";
        }
        if (mensaje != null) {
            JOptionPane.showMessageDialog(null, mensaje, "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    // Today's rate of the transaction's currency ("00" is quoted by "01"); a missing rate stops the transaction.
    private double tipoCambio() throws Exception {
        String mon = txtMonedaId.getText().equals("00") ? "01" : txtMonedaId.getText();
        return cashController.getTipoCambio(mon, new SimpleDateFormat("ddMMyyyy").format(new Date())).getExchange().getValor();
    }

    /**
     * Opens the document selection for the validated header and appends whatever lines it returns.
     * A null result leaves the list as it was.
     */
    private void documentos() {
        if (!controlCabezal()) {
            return;
        }
        try {
            // This writes into the profile object itself: desde "C" and the typed account replace
            // the profile's own values for SelMovCtaUI and stay on perfilSeleccionado afterwards.
            perfilSeleccionado.setDesde("C");
            perfilSeleccionado.getCompCuerpoPerf().setCuentaId(txtCuentaId.getText());
            // The current lines and today's rate are passed along. tipoCambio() is evaluated
            // before the dialog is built, so a failure there reaches the error dialog and nothing
            // opens.
            ArrayList<TransferenciaDetRenglon> nuevos = new SelMovCtaUI(this, true, params, perfilSeleccionado, inicaja, renglones,
                    tipoCambio(), txtMonedaId.getText(), 0).getRenglones();
            if (nuevos != null) {
                renglones.addAll(nuevos);
                cargoRenglones();
            }
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Rebuilds the grid from renglones and sets the amount to their total rounded to two decimals;
     * for example, lines of 120.50 and 79.50 give 200.00. While any line exists, the amount,
     * profile, account, currency and help buttons are disabled so the header cannot drift from the
     * documents. An empty list re-enables them with the amount at 0.
     */
    private void cargoRenglones() {
        mgd.setRowCount(0);
        double total = 0;
        for (TransferenciaDetRenglon ren : renglones) {
            mgd.addRow(new Object[]{ren.getTipoDocCancela(), ren.getNumDocCancela2(), ren.getCuentaId(), ren.getConcepto(), ren.getMontoMonTransf()});
            total = total + ren.getMontoMonTransf();
        }
        txtImporte.setValue(OpusMath.redondear(total, 2));
        txtImporte.setEnabled(renglones.isEmpty());
        txtPerfilId.setEnabled(renglones.isEmpty());
        txtCuentaId.setEnabled(renglones.isEmpty());
        txtMonedaId.setEnabled(renglones.isEmpty());
        for (JButton ayuda : ayudas) {
            ayuda.setEnabled(renglones.isEmpty());
        }
    }

    /**
     * Replaces the list and refreshes the grid, which also re-enables the header fields.
     */
    private void limpioRenglones() {
        renglones = new ArrayList<>();
        cargoRenglones();
    }

    /**
     * Returns the entry screen to its empty state after a save or on Limpiar. The concept field is
     * cleared but never disabled.
     */
    private void limpiar() {
        perfilSeleccionado = null;
        for (JTextComponent txt : new JTextComponent[]{txtPerfilId, txtPerfilDsc, txtCuentaId, txtCuentaDsc, txtMonedaId, txtMonedaDsc, txtConcepto}) {
            txt.setText("");
        }
        limpioRenglones();
        txtImporte.setValue(0);
    }

    /**
     * Validates the header, the amount and, when the profile demands it, the concept. It then asks
     * MediosPagoUI for payment methods covering the amount, builds and saves the transaction,
     * prints it and clears the screen. A null result from the payment dialog ends the method
     * before anything is saved.
     */
    private void confirmar() {
        if (!controlCabezal()) {
            return;
        }
        // Rounded to two decimals before the checks, so the payment dialog, the header and any
        // synthesized line all use the same value.
        double importe = OpusMath.redondear(txtImporte.getValue(), 2);
        if (importe <= 0) {
            JOptionPane.showMessageDialog(null, "El importe debe ser mayor a cero", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // trim() makes a concept of only blanks count as missing.
        if (perfilSeleccionado.getCompCuerpoPerf().getPideConceptoObligado() && txtConcepto.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar el concepto", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return;
        }
        try {
            String cajaId = inicaja.getComportamientosGenerales().getCajaId();
            ArrayList<ConstructorMP> medios = new MediosPagoUI(this, true, params, txtMonedaId.getText(), importe,
                    new ArrayList<ConstructorMP>(), perfilSeleccionado, inicaja, cajaId, null).getMediosPago();
            if (medios == null) {
                return;
            }
            TransferenciaCaja trn = new TransferenciaCaja();
            trn.setPerfilId(perfilSeleccionado.getPerfilId());
            trn.setPerfilDsc(txtPerfilDsc.getText());
            trn.setCuentaId(txtCuentaId.getText());
            trn.setCuentaDsc(txtCuentaDsc.getText());
            trn.setMonedaId(txtMonedaId.getText());
            trn.setMonedaDsc(txtMonedaDsc.getText());
            // The rate is read again at save time rather than reused from documentos.
            trn.setTipoCambio(tipoCambio());
            trn.setImporte(importe);
            trn.setConcepto(txtConcepto.getText());
            trn.setNroDocumento(perfilSeleccionado.getCompCuerpoPerf().getNumeroDocumento());
            trn.setCajaId(cajaId);
            trn.setSucursalId(inicaja.getComportamientosGenerales().getSucursalId());
            trn.setTerminalId(params.getTerminal());
            // Without documents, one line is synthesized for the whole amount, using the typed
            // account and the profile's document type and number.
            if (renglones.isEmpty()) {
                TransferenciaDetRenglon ren = new TransferenciaDetRenglon();
                ren.setCuentaId(txtCuentaId.getText());
                ren.setCuentaDsc(txtCuentaDsc.getText());
                ren.setTipoDoc(perfilSeleccionado.getCompCuerpoPerf().getTipoDocumento());
                ren.setNumeroDoc(perfilSeleccionado.getCompCuerpoPerf().getNumeroDocumento());
                ren.setMontoMonTransf(importe);
                // The account's currency, found by the same lookup that cargoCuenta uses.
                String monCta = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0327");
                double tc = trn.getTipoCambio();
                // The amount in the account's currency equals the transaction amount when that
                // currency is unknown, matches the transaction's currency, or the rate is 0, which
                // also avoids dividing by zero. Otherwise "00" divides by the rate and any other
                // currency multiplies: 100 at rate 40 gives 2.50 from "00" and 4000.00 from
                // another currency.
                if (monCta == null || monCta.equals(trn.getMonedaId()) || tc == 0) {
                    ren.setMontoMonCta(importe);
                } else {
                    ren.setMontoMonCta(OpusMath.redondear(trn.getMonedaId().equals("00") ? importe / tc : importe * tc, 2));
                }
                trn.getListRenglonesTrans().add(ren);
            } else {
                trn.getListRenglonesTrans().addAll(renglones);
            }
            // Any line with an empty concept, whether synthesized or picked, takes the header
            // concept.
            for (TransferenciaDetRenglon ren : trn.getListRenglonesTrans()) {
                if (ren.getConcepto().equals("")) {
                    ren.setConcepto(txtConcepto.getText());
                }
            }
            trn.getListPayMode().addAll(medios);
            // The controller returns the saved transaction, which carries the id used for printing
            // and for the message.
            trn = cashController.grabarTransferencia(trn);
            // imprimo catches its own errors, so a saved transaction is still reported and the
            // screen cleared even if printing fails.
            imprimo(trn.getTransferenciaId());
            JOptionPane.showMessageDialog(this, "Transacción grabada: " + trn.getTransferenciaId(), "INFO!!", JOptionPane.INFORMATION_MESSAGE);
            limpiar();
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Builds a query range whose start and end are the same transaction, with movement detail.
     * Annulled transactions are included in every mode except "A", so the search modes still find
     * and show them.
     */
    private Rangos rangos(String transaccion) {
        Rangos rangos = new Rangos();
        RangoPrincipal principales = new RangoPrincipal();
        principales.setTransaccionInicial(transaccion);
        principales.setTransaccionFinal(transaccion);
        RangoMovimientos movimientos = new RangoMovimientos();
        movimientos.setDetalleMovimientos(true);
        movimientos.setVanAnulados(!modo.equals("A"));
        rangos.setPrincipales(principales);
        rangos.setMovimientos(movimientos);
        return rangos;
    }

    /**
     * Any printing failure shows the error dialog and is not passed to the caller.
     */
    private void imprimo(String transaccion) {
        try {
            new ImpresionCaja(params, cashController, fileController, rangos(transaccion)).imprimo();
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Looks up the typed transaction; anular also calls it to refresh after annulling. State from
     * the previous search is cleared first, so Anular cannot act on an old result.
     */
    private void buscar() {
        transferencia = null;
        if (btnAnular != null) {
            btnAnular.setEnabled(false);
            txtResumen.setText("");
        }
        String nro = txtTransaccion.getText().trim();
        if (nro.equals("")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar la transacción", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // An all-digit number is left-padded with zeros to ten characters and written back; for
        // example, "123" becomes "0000000123". Any other text is searched as typed.
        if (nro.matches("[0-9]+")) {
            nro = String.format("%10s", nro).replace(' ', '0');
            txtTransaccion.setText(nro);
        }
        try {
            TransferenciaCajas trns = cashController.getTransferencias(rangos(nro));
            if (trns == null || trns.getListTransfCaja().isEmpty()) {
                JOptionPane.showMessageDialog(this, "No hay datos para mostrar", "INFO!!", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Only the first result is used, since the range asks for a single id.
            transferencia = trns.getListTransfCaja().get(0);
            if (modo.equals("V")) {
                ZoomUI.instanceZoom(this, true, params, transferencia);
            } else {
                resumen();
            }
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Builds a fixed-layout text for the monospaced area. A six-character creation time is shown
     * as hh:mm:ss, so "093015" becomes "09:30:15", and any other length is shown raw. The amount
     * is prefixed by the currency symbol, or by the currency id when the symbol is empty, and
     * formatted with grouping and two decimals.
     */
    private void resumen() {
        TransferenciaCaja t = transferencia;
        StringBuilder sb = new StringBuilder();
        sb.append("Transacción: ").append(t.getTransferenciaId());
        sb.append("   Fecha: ").append(t.getFecha() != null ? new SimpleDateFormat("dd/MM/yyyy").format(t.getFecha()) : "").append(' ').append(t.getHoraCreada().length() == 6 ? t.getHoraCreada().replaceAll("(..)(..)(..)", "$1:$2:$3") : t.getHoraCreada());
        sb.append("\nPerfil:      ").append(t.getPerfilId()).append(' ').append(t.getPerfilDsc());
        sb.append("\nCuenta:      ").append(t.getCuentaId()).append(' ').append(t.getCuentaDsc());
        sb.append("\nImporte:     ").append(t.getMonedaSimb().equals("") ? t.getMonedaId() : t.getMonedaSimb()).append(' ').append(String.format("%,.2f", t.getImporte()));
        sb.append("\nConcepto:    ").append(t.getConcepto());
        sb.append("\nCaja: ").append(t.getCajaId()).append("  Arqueo: ").append(t.getArqId()).append("  Terminal: ").append(t.getTerminalId());
        sb.append("\nDocumentos:  ").append(t.getListRenglonesTrans().size()).append("   Medios de pago: ").append(t.getListPayMode().size());
        if (t.getAnulado()) {
            sb.append("\n*** TRANSACCIÓN ANULADA ***");
        }
        txtResumen.setText(sb.toString());
        // Enabled for annulled transactions too. anular then skips its confirmation and shows
        // whatever the controller answers.
        btnAnular.setEnabled(true);
    }

    /**
     * Asks for confirmation only when the transaction is not yet annulled. A reply starting with
     * "OK" counts as success, and any other reply is shown as a warning.
     */
    private void anular() {
        if (transferencia == null) {
            return;
        }
        if (!transferencia.getAnulado()) {
            int resp = JOptionPane.showConfirmDialog(this, "¿Confirma la anulación de la transacción " + transferencia.getTransferenciaId() + "?",
                    "Atención!!!", JOptionPane.YES_NO_OPTION);
            if (resp != JOptionPane.YES_OPTION) {
                return;
            }
        }
        try {
            String respuesta = cashController.anularTransferencia(transferencia.getTransferenciaId());
            if (respuesta.startsWith("OK")) {
                // The id is read before buscar, which sets transferencia to null before reloading
                // it.
                String id = transferencia.getTransferenciaId();
                // Reloads the transaction so the summary shows the annulled mark.
                buscar();
                JOptionPane.showMessageDialog(this, "Transacción " + id + " anulada", "INFO!!", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(this, respuesta, "Atención!!!", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
}
