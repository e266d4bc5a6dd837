/*
 * Drives the whole cash program end to end: each test calls Llamador.main with the shared start
 * string plus a menu option, waits for a frame of the expected class and steers it with an AssertJ
 * Swing robot. The tests run in their declared order and share the static grabada, which is the
 * central piece of shared state. The entry test saves a transaction and stores its id, and the
 * view and annulment tests then look that id up, so running either of them alone fails on a null
 * id. Results are checked both on screen and through OpusCashController queries and BaseDatos SQL.
 * After each test every window is disposed on the event thread, so the next launch finds only its
 * own frame.
 */
package caja;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;
import static org.assertj.swing.data.TableCell.row;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import obvotor.ObvoTorUI;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.stock.Rangos;
import opus.logic.tools.ParamsBuilder;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusInteger;
import opus.ws.persistence.BaseDatos;
import opus.ws.persistence.OpusCashController;
import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.JOptionPaneFinder;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.fixture.JTableFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import soporte.Entorno;

// The program started through Llamador with a start string, as a user starts it.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LlamadorTest {

    /**
     * Semicolon-separated key=value pairs for Llamador. The string ends with an empty
     * dynamicParams, so abro sets that value by appending the option digit. The controllers in the
     * tests parse the same string with "4" or "9" appended, so they reach the same server,
     * enterprise and user as the screens.
     */
    private static final String INICIO = "server=localhost:8080;opusPath=/home/paquete;enterprise=0000;user=DEMO;password=124;terminal=AP;"
            + "tipoServidor=Jb;shortName=;entDescription=Empresa 0000;tty=999;dynamicParams=";
    /**
     * Id of the transaction saved by the entry test, read by the view and annulment tests. It is
     * static because JUnit builds a new instance for each test method, and it stays null if the
     * entry test fails.
     */
    private static String grabada;
    private Robot robot;

    @BeforeAll
    static void entorno() throws Exception {
        Entorno.preparar();
    }

    @BeforeEach
    void robot() {
        // A fresh robot for each test, built over the current AWT hierarchy, so its lookups see
        // the frames launched inside that test.
        robot = BasicRobot.robotWithCurrentAwtHierarchy();
    }

    @AfterEach
    void cierro() {
        // Disposes every window on the event thread, including dialogs left open by a failed
        // assertion; the robot is then released without disposing the windows a second time.
        GuiActionRunner.execute(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
        robot.cleanUpWithoutDisposingWindows();
    }

    @ParameterizedTest
    @Order(1)
    @CsvSource({"1, caja.CajaUI, Alta de transacciones", "2, caja.CajaUI, Visualización de transacciones",
        "3, caja.CajaUI, Anulación de transacciones", "4, caja.ReimpresionUI, Reimpresión de transacciones",
        "5, obvotor.ObvoTorUI, Cancelaciones pendientes", "9, caja.ControlArqueosUI, Control de arqueos"})
    void cadaOpcionAbreSuPantalla(String opcion, String clase, String titulo) throws Exception {
        // Each CSV row gives the option digit, the frame class name and part of its title. The
        // class is loaded by name so that abro waits for a frame of exactly that type.
        FrameFixture f = abro(opcion, Class.forName(clase));
        f.label(etiqueta(titulo)).requireVisible();
        // The header label joins the enterprise code, its description, the user and the terminal,
        // all taken from INICIO.
        f.label(etiqueta("0000 Empresa 0000/DEMO/AP")).requireVisible();
    }

    @Test
    @Order(2)
    void altaGrabaDocumentosYPagosEImprime() throws Exception {
        FrameFixture f = abro("1", CajaUI.class);
        f.button("btnConfirmar").click();
        // Confirming before any profile is typed must show this error. The dialog takes focus from
        // the frame, so activo gives it back before typing.
        assertThat(aceptoMensaje()).isEqualTo("Debe ingresar el perfil");
        activo(f);
        f.textBox("txtPerfilId").enterText("001");
        f.textBox("txtConcepto").click();
        // Leaving the profile field fills the account and currency of profile 001, so both must
        // hold these values before the concept is typed.
        f.textBox("txtCuentaId").requireText("00000023");
        f.textBox("txtMonedaId").requireText("00");
        f.textBox("txtConcepto").enterText("Cobro de prueba");

        f.button("btnDocumentos").click();
        DialogFixture sel = WindowFinder.findDialog(SelMovCtaUI.class).withTimeout(10, SECONDS).using(robot);
        activo(sel);
        // leaving the account (00000023, focused) brings its dates and its client alert
        sel.textBox(tipo(JOpusAccount.class, "00000023")).requireFocused();
        // Clicking the six-digit field moves the focus off the account field; that is what brings
        // up the alert accepted next.
        sel.textBox(tipo(JOpusInteger.class, "\\d{6}")).click();
        assertThat(aceptoMensaje()).contains("Cliente con atraso en pagos");
        activo(sel);
        // Types nanoTime modulo 1000000, padded to six digits: a value ending in 123456 gives
        // "123456", and a remainder of 42 gives "000042".
        sel.textBox(tipo(JOpusInteger.class, "\\d{6}")).deleteText().enterText(String.format("%06d", System.nanoTime() % 1000000));
        sel.button(boton("Buscar")).click();
        JTableFixture docs = sel.table();
        // Waits up to ten seconds for at least two documents; the pause fails the test if they
        // never arrive.
        Pause.pause(filas(docs, 2), 10000);
        // Clicking column 9 marks a row, and the first two rows are marked here.
        docs.cell(row(0).column(9)).click();
        docs.cell(row(1).column(9)).click();
        sel.button(boton("Confirmar")).click();

        JTableFixture renglones = f.table("tblRenglones");
        Pause.pause(filas(renglones, 2), 10000);
        // The expected amount is the sum of column 4 of both lines, read straight from the table
        // model as Double.
        double total = (Double) renglones.target().getValueAt(0, 4) + (Double) renglones.target().getValueAt(1, 4);
        // The amount is formatted with grouping and two decimals in the default locale, for
        // example 1234.5 as "1,234.50", and it must be read-only once documents fill it.
        f.textBox("txtImporte").requireText(String.format("%,.2f", total)).requireDisabled();

        f.button("btnConfirmar").click();
        DialogFixture mp = WindowFinder.findDialog(MediosPagoUI.class).withTimeout(10, SECONDS).using(robot);
        activo(mp);
        // Tabbing out of the payment account field commits 01000000 before the insert button is
        // pressed.
        mp.textBox(tipo(JOpusAccount.class, "01000000")).focus().pressAndReleaseKeys(KeyEvent.VK_TAB);
        mp.button(insertar()).click();
        Pause.pause(filas(mp.table(), 2), 10000);
        mp.button(boton("Confirmar")).click();
        // Accepts up to three messages and stops once the save message arrives. "Transacción
        // grabada: " is 21 characters long, so the substring keeps only the id. The only other
        // message tolerated is the duplicate-method warning.
        for (int i = 0; i < 3 && grabada == null; i++) {
            String mensaje = aceptoMensaje();
            if (mensaje.startsWith("Transacción grabada: ")) {
                grabada = mensaje.substring(21);
            } else {
                assertThat(mensaje).isEqualTo("Medio de pago ya ingresado");
            }
        }
        assertThat(grabada).isNotNull();
        // After the save the form resets to an empty, editable profile field.
        f.textBox("txtPerfilId").requireText("").requireEnabled();

        // The false flag leaves annulled transactions out, which is fine because this transaction
        // is still active here.
        TransferenciaCaja t = busco(grabada, false);
        assertThat(t.getPerfilId()).isEqualTo("001");
        assertThat(t.getConcepto()).isEqualTo("Cobro de prueba");
        assertThat(t.getImporte()).isEqualTo(total);
        // Both lines must cancel documents of type 05 or 06, matched by the regular expression.
        assertThat(t.getListRenglonesTrans()).hasSize(2).allMatch(r -> r.getTipoDocCancela().matches("05|06"));
        assertThat(t.getListPayMode()).extracting(ConstructorMP::getCuentaMPId, ConstructorMP::getMontoMonMP)
                .containsExactly(tuple("01000000", total));
        // A receipt PDF whose name starts with "Recibo caja " plus the id must exist in the JVM
        // temp directory.
        File[] recibos = new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("Recibo caja " + grabada) && n.endsWith(".pdf"));
        assertThat(recibos).isNotEmpty();
    }

    @Test
    @Order(3)
    void visualizacionMuestraLaTransaccion() throws Exception {
        FrameFixture f = abro("2", CajaUI.class);
        // An id with no transaction behind it must produce the no-data message rather than opening
        // the zoom.
        f.textBox("txtTransaccion").enterText("9999999999");
        f.button("btnVer").click();
        assertThat(aceptoMensaje()).isEqualTo("No hay datos para mostrar");
        activo(f);

        // parseLong drops any leading zeros, for example "0000000123" becomes "123". The screen
        // must accept the unpadded number, and the zoom must still show grabada exactly as
        // returned.
        f.textBox("txtTransaccion").deleteText().enterText(String.valueOf(Long.parseLong(grabada)));
        f.button("btnVer").click();
        // The zoom dialog is matched by its simple class name and by being visible.
        DialogFixture zoom = WindowFinder.findDialog(new GenericTypeMatcher<JDialog>(JDialog.class) {
            @Override
            protected boolean isMatching(JDialog d) {
                return d.getClass().getSimpleName().equals("ZoomUI") && d.isShowing();
            }
        }).withTimeout(10, SECONDS).using(robot);
        zoom.textBox(new GenericTypeMatcher<JTextComponent>(JTextComponent.class) {
            @Override
            protected boolean isMatching(JTextComponent c) {
                return grabada.equals(c.getText());
            }
        }).requireVisible();
    }

    @Test
    @Order(4)
    void bajaAnulaUnaVezYRechazaLaSegunda() throws Exception {
        FrameFixture f = abro("3", CajaUI.class);
        f.textBox("txtTransaccion").enterText(grabada);
        f.button("btnBuscar").click();
        // The summary names the transaction and its concept and does not yet carry the annulment
        // mark.
        assertThat(f.textBox("txtResumen").text()).contains(grabada, "Cobro de prueba").doesNotContain("ANULADA");
        f.button("btnAnular").click();
        JOptionPaneFixture confirmo = JOptionPaneFinder.findOptionPane().withTimeout(10, SECONDS).using(robot);
        confirmo.requireMessage("¿Confirma la anulación de la transacción " + grabada + "?").yesButton().click();
        assertThat(aceptoMensaje()).isEqualTo("Transacción " + grabada + " anulada");
        assertThat(f.textBox("txtResumen").text()).contains("ANULADA");
        // Once annulled, the transaction is found only when annulled ones are included in the
        // search.
        assertThat(busco(grabada, true).getAnulado()).isTrue();
        assertThat(busco(grabada, false)).isNull();

        // A second annulment of the same transaction is refused with a message.
        f.button("btnAnular").click();
        assertThat(aceptoMensaje()).contains("ya esta anulada");
    }

    @Test
    @Order(5)
    void obvoTorListaLasCancelacionesPendientes() throws Exception {
        FrameFixture f = abro("5", ObvoTorUI.class);
        f.button("btnBuscar").click();
        JTableFixture grilla = f.table("tblPendientes");
        Pause.pause(filas(grilla, 2), 10000);
        // Each grid row is compared by its leading columns (number, date and account) and must
        // also contain the document type and number somewhere.
        assertThat(Arrays.asList(grilla.contents())).anySatisfy(r -> assertThat(r).startsWith("0000000001", "02/11/2026", "00000023").contains("05", "00001000"))
                .anySatisfy(r -> assertThat(r).startsWith("0000000004", "01/12/2026", "00000024").contains("05", "00002000"));

        activo(f);
        // Narrowing the end account to 00000023 must leave only that account in column 2.
        f.textBox("txtCuentaFin").deleteText().enterText("00000023");
        f.button("btnBuscar").click();
        Pause.pause(new Condition("solo la cuenta 00000023") {
            @Override
            public boolean test() {
                String[][] c = grilla.contents();
                // The length check keeps an empty grid from passing, since allMatch on an empty
                // stream is true while the grid reloads.
                return c.length > 0 && Arrays.stream(c).allMatch(r -> r[2].equals("00000023"));
            }
        }, 10000);
    }

    @Test
    @Order(6)
    void controlArqueosTotalizaElArqueoDeLaCaja() throws Exception {
        FrameFixture f = abro("9", ControlArqueosUI.class);
        // Holds three values read through the screen: the count, the pesos total and the 01000000
        // total of arqueo 00000001.
        double[] antes = totales(f);

        OpusCashController cash = new OpusCashController(ParamsBuilder.getParameters(INICIO + "9").getParams());
        TransferenciaCaja t = new TransferenciaCaja();
        t.setPerfilId("001");
        t.setCuentaId("00000023");
        t.setMonedaId("00");
        // A 100-peso transaction with a single line, paid with 150 and given 50 back as change.
        // That nets 100, so the count grows by 1 and both totals grow by 100.
        t.setImporte(100);
        TransferenciaDetRenglon ren = new TransferenciaDetRenglon();
        ren.setCuentaId("00000023");
        ren.setMontoMonTransf(100);
        t.getListRenglonesTrans().add(ren);
        t.getListPayMode().add(pago(150, false));
        t.getListPayMode().add(pago(50, true));
        String id = cash.grabarTransferencia(t).getTransferenciaId();

        double[] despues = totales(f);
        assertThat(despues).containsExactly(antes[0] + 1, antes[1] + 100, antes[2] + 100);

        // Annulling returns "OK" and must restore all three values exactly.
        assertThat(cash.anularTransferencia(id)).isEqualTo("OK");
        assertThat(totales(f)).containsExactly(antes);

        // The start date is cleared on the event thread through the calendar component itself, so
        // Buscar finds a missing date.
        GuiActionRunner.execute(() -> robot.finder().findByName(f.target(), "txtFecIni", JOpusCalendar.class).setDate(null));
        f.button("btnBuscar").click();
        assertThat(aceptoMensaje()).isEqualTo("Debe ingresar las fechas");
    }

    // Without today's rate of the dollar (which quotes pesos) the error shows and nothing is saved.
    @Test
    @Order(7)
    void altaSinTipoDeCambioNoGraba() throws Exception {
        // Keeps the currency-01 rate rows before deleting them; the finally block inserts each row
        // back even if the test fails.
        ArrayList<Object[]> tasas = BaseDatos.consulta("SELECT MONEDA_ID, FECHA, VALOR FROM TIPOS_CAMBIO WHERE MONEDA_ID = '01'");
        BaseDatos.ejecuto("DELETE FROM TIPOS_CAMBIO WHERE MONEDA_ID = '01'");
        // Counts the transfers so that the test can later show nothing was saved.
        Object grabadas = BaseDatos.valor("SELECT COUNT(*) FROM TRANSFERENCIAS");
        try {
            FrameFixture f = abro("1", CajaUI.class);
            f.textBox("txtPerfilId").enterText("001");
            f.textBox("txtConcepto").click();
            f.textBox("txtMonedaId").requireText("00");
            // The amount is set directly on the decimal field, on the event thread, because no
            // documents are chosen here.
            GuiActionRunner.execute(() -> ((JOpusDecimal) f.textBox("txtImporte").target()).setValue(100.0));
            f.button("btnConfirmar").click();
            DialogFixture mp = WindowFinder.findDialog(MediosPagoUI.class).withTimeout(10, SECONDS).using(robot);
            cierroMensajes(); // the payment screen finds no rate either
            activo(mp);
            mp.textBox(tipo(JOpusAccount.class, "01000000")).focus().pressAndReleaseKeys(KeyEvent.VK_TAB);
            cierroMensajes();
            activo(mp);
            mp.button(insertar()).click();
            Pause.pause(filas(mp.table(), 2), 10000);
            mp.button(boton("Confirmar")).click();
            // Polls for up to twenty seconds, closing any message each time, until the payment
            // dialog has hidden.
            Pause.pause(new Condition("medios de pago confirmados") {
                @Override
                public boolean test() {
                    cierroMensajes();
                    return !mp.target().isShowing();
                }
            }, 20000);
            ArrayList<String> alGrabar = new ArrayList<>();
            // Up to 20 rounds, each with the half-second pause inside cierroMensajes, so about ten
            // seconds for the save error to appear.
            for (int i = 0; i < 20 && alGrabar.isEmpty(); i++) {
                alGrabar.addAll(cierroMensajes());
            }
            assertThat(alGrabar).anyMatch(m -> m.startsWith("No hay tipo de cambio de la moneda 01 al"));
            // The count is unchanged, so the failed save left no transfer behind.
            assertThat(BaseDatos.valor("SELECT COUNT(*) FROM TRANSFERENCIAS")).isEqualTo(grabadas);
        } finally {
            for (Object[] t : tasas) {
                BaseDatos.ejecuto("INSERT INTO TIPOS_CAMBIO VALUES (?, ?, ?)", t);
            }
        }
    }

    // Closes the messages that show (an error's is its first line) and gives them.
    private java.util.List<String> cierroMensajes() {
        // Half a second for a message raised by the last action to show; callers that loop on this
        // method use it as their polling interval.
        Pause.pause(500);
        // Runs on the event thread. A dialog counts as a message when the first component of its
        // content pane is a JOptionPane; each such dialog is disposed as its text is read.
        return GuiActionRunner.execute(() -> Arrays.stream(Window.getWindows())
                .filter(w -> w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof javax.swing.JOptionPane).map(w -> {
                    Object mensaje = ((javax.swing.JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage();
                    w.dispose();
                    return String.valueOf(mensaje instanceof Object[] ? ((Object[]) mensaje)[0] : mensaje);
                }).toList());
    }

    // Buscar, select arqueo 00000001: its count, its pesos total and the total of payment account 01000000.
    private double[] totales(FrameFixture f) {
        f.button("btnBuscar").click();
        JTableFixture arqueos = f.table("tblArqueos");
        // Row index of arqueo 00000001 by column 0, or -1 if it is absent, which the next
        // assertion rejects.
        int fila = Arrays.asList(arqueos.contents()).stream().map(r -> r[0]).toList().indexOf("00000001");
        assertThat(fila).isNotNegative();
        // Guards the column index used for the pesos total, because the value is read by position.
        assertThat(arqueos.target().getColumnName(2)).isEqualTo("Total Pesos");
        arqueos.selectRows(fila);
        JTable mps = f.table("tblMP").target();
        double mp = 0;
        // Keeps column 3 of the last row whose account is 01000000; if no row matches, the value
        // stays at 0.
        for (int i = 0; i < mps.getRowCount(); i++) {
            if (mps.getValueAt(i, 0).equals("01000000")) {
                mp = (Double) mps.getValueAt(i, 3);
            }
        }
        // The casts expect the table model to hold the count as Integer and the total as Double.
        return new double[]{(Integer) arqueos.target().getValueAt(fila, 1), (Double) arqueos.target().getValueAt(fila, 2), mp};
    }

    /**
     * A peso row on account 01000000 at rate 1, with the same amount in the method and the
     * document currency; vuelto marks it as change given back.
     */
    private static ConstructorMP pago(double monto, boolean vuelto) {
        ConstructorMP mp = new ConstructorMP();
        mp.setCuentaMPId("01000000");
        mp.setMoneda("00");
        mp.setTipoCambio(1);
        mp.setMontoMonMP(monto);
        mp.setMontoMonDoc(monto);
        mp.setDevolucion(vuelto);
        mp.setDesde("N");
        return mp;
    }

    private FrameFixture abro(String opcion, Class<?> tipo) {
        // Launches the program with the option appended to INICIO.
        Llamador.main(new String[]{INICIO + opcion});
        // Waits up to ten seconds for a showing frame that is an instance of tipo, so subclasses
        // also match.
        FrameFixture fixture = WindowFinder.findFrame(new GenericTypeMatcher<JFrame>(JFrame.class) {
            @Override
            protected boolean isMatching(JFrame fr) {
                return tipo.isInstance(fr) && fr.isShowing();
            }
        }).withTimeout(10, SECONDS).using(robot);
        activo(fixture);
        return fixture;
    }

    // Without a window manager a window closed over the frame leaves it without focus: a click on its title bar gives it back.
    private void activo(org.assertj.swing.fixture.AbstractWindowFixture<?, ?, ?> f) {
        // Does nothing when the window already has the focus; otherwise it clicks and then waits
        // up to five seconds for the focus to return.
        if (!f.target().isFocused()) {
            robot.click(f.target(), new java.awt.Point(60, 12));
            Pause.pause(new Condition("foco en la pantalla") {
                @Override
                public boolean test() {
                    return f.target().isFocused();
                }
            }, 5000);
        }
    }

    /**
     * A range whose start and end are the same id narrows the search to that transaction, with its
     * details. The method returns the first match, or null when none is found.
     */
    private TransferenciaCaja busco(String id, boolean anulados) throws Exception {
        Rangos rangos = new Rangos();
        rangos.getPrincipales().setTransaccionInicial(id);
        rangos.getPrincipales().setTransaccionFinal(id);
        rangos.getMovimientos().setDetalleMovimientos(true);
        rangos.getMovimientos().setVanAnulados(anulados);
        ArrayList<TransferenciaCaja> lista = new OpusCashController(ParamsBuilder.getParameters(INICIO + "4").getParams()).getTransferencias(rangos).getListTransfCaja();
        return lista.isEmpty() ? null : lista.get(0);
    }

    private String aceptoMensaje() {
        // Waits up to fifteen seconds for an option pane and times out if none shows. It returns
        // the trimmed message after clicking OK.
        JOptionPaneFixture op = JOptionPaneFinder.findOptionPane().withTimeout(15, SECONDS).using(robot);
        String mensaje = String.valueOf(op.target().getMessage()).trim();
        op.okButton().click();
        return mensaje;
    }

    /**
     * Becomes true once the table has at least minimo rows; Pause.pause fails the test if that
     * does not happen before its timeout.
     */
    private static Condition filas(JTableFixture tabla, int minimo) {
        return new Condition("al menos " + minimo + " filas") {
            @Override
            public boolean test() {
                return tabla.target().getRowCount() >= minimo;
            }
        };
    }

    /**
     * Matches any visible label whose text contains texto, so a title inside a longer header still
     * matches.
     */
    private static GenericTypeMatcher<JLabel> etiqueta(String texto) {
        return new GenericTypeMatcher<JLabel>(JLabel.class) {
            @Override
            protected boolean isMatching(JLabel l) {
                return l.getText() != null && l.getText().contains(texto) && l.isShowing();
            }
        };
    }

    /**
     * Matches a visible button whose text equals texto exactly.
     */
    private static GenericTypeMatcher<JButton> boton(String texto) {
        return new GenericTypeMatcher<JButton>(JButton.class) {
            @Override
            protected boolean isMatching(JButton b) {
                return texto.equals(b.getText()) && b.isShowing();
            }
        };
    }

    // The payment screen's button that inserts the row.
    private static GenericTypeMatcher<JButton> insertar() {
        return new GenericTypeMatcher<JButton>(JButton.class) {
            @Override
            protected boolean isMatching(JButton b) {
                // The button is told apart only by its icon, whose string form must contain
                // "confirmarVerde".
                return b.getIcon() != null && b.getIcon().toString().contains("confirmarVerde");
            }
        };
    }

    /**
     * Matches a visible, enabled field of the given class whose whole text matches the regular
     * expression, since String.matches anchors both ends.
     */
    private static <T extends JTextComponent> GenericTypeMatcher<T> tipo(Class<T> clase, String patron) {
        return new GenericTypeMatcher<T>(clase) {
            @Override
            protected boolean isMatching(T c) {
                return c.isShowing() && c.isEnabled() && c.getText().matches(patron);
            }
        };
    }
}
