/*
 * Drives the AyudaSPLFUI lot search with AssertJ Swing. Before each test a dialog is opened
 * through getLote on the event thread, and its answer is stored in elegido. One test fills the
 * ramo through the child help dialog, loads lots and returns the chosen one, with thread checks
 * on. The other checks the centre range message, filters by centre and start date, and cancels.
 * Loading goes through cargo, which clicks Cargar and waits for an exact row count.
 */
package wellaRex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.core.matcher.JButtonMatcher.withText;
import static org.assertj.swing.data.TableCell.row;

import java.awt.EventQueue;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import com.toedter.calendar.JDateChooser;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.JOptionPaneFinder;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JTableFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.assertj.swing.timing.Timeout;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import opus.domain.OpusParameters;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;
import soporte.PruebaGui;
import utiles.DateUtils;

// AyudaSPLFUI searches the SPLF lots by ramo, cost centre and dates and hands back the one picked.
class AyudaSPLFUITest extends PruebaGui {

    /**
     * The sentinel tells "no answer yet" from the null that Cancelar returns.
     */
    private final AtomicReference<String> elegido = new AtomicReference<>("sin respuesta");
    private AyudaSPLFUI pantalla;
    private DialogFixture dialogo;

    @BeforeEach
    void abro() {
        // getLote does not return before the dialog is answered, so it runs on the event thread
        // while the test drives it.
        EventQueue.invokeLater(() -> {
            try { // as its demo main builds it
                OpusParameters params = new OpusParameters("localhost:8080", "/home/paquete/", "0000", "USUARIO", "124", "99", "Jb");
                params.setLart(4);
                elegido.set(AyudaSPLFUI.getLote(null, true, new OpusBasicController(params), new OpusCashController(params)));
            } catch (Exception ex) {
                // The exception text ends the waits and makes the expected-value assertions fail
                // showing it.
                elegido.set(ex.toString());
            }
        });
        dialogo = WindowFinder.findDialog(AyudaSPLFUI.class).withTimeout(10000).using(robot);
        // Kept so campo can read the dialog's private fields.
        pantalla = (AyudaSPLFUI) dialogo.target();
    }

    // The search runs in the background; the screen is changed on the event thread only.
    @Test
    void buscaLotesPorRamoConLaAyudaYDevuelveElElegido() throws Exception {
        // The steps run through a method reference so their checked exceptions pass through
        // Pasos.run.
        soloEnElEdt(this::buscoPorRamo);
    }

    private void buscoPorRamo() throws Exception {
        robot.click((JButton) campo("btnAyuRamoIni"));
        // The main dialog is a JDialog too, so the match takes only a showing dialog owned by
        // pantalla.
        DialogFixture ayuda = WindowFinder.findDialog(new GenericTypeMatcher<JDialog>(JDialog.class) {
            protected boolean isMatching(JDialog d) {
                return d.isShowing() && d.getOwner() == pantalla;
            }
        }).withTimeout(5000).using(robot);
        ayuda.textBox("txtFiltro").enterText("gan");
        ayuda.button(withText("Confirmar")).click();
        // Confirmar in the help fills both the code and its description.
        assertThat(((JTextComponent) campo("txtRamoIni")).getText()).isEqualTo("02");
        assertThat(((JTextComponent) campo("txtRamoIniDsc")).getText()).isEqualTo("Ganadero");

        texto("txtRamoFin").enterText("02");
        JTableFixture lotes = cargo(2);
        assertThat(new String[]{lotes.valueAt(row(0).column(0)), lotes.valueAt(row(1).column(0))}).containsExactly("L0003", "L0004");
        JTable tabla = lotes.target();
        // getModelIndex reads the model's Double value for each named column, whatever the view's
        // column order.
        assertThat(tabla.getModel().getValueAt(0, tabla.getColumn("Monto Conf").getModelIndex())).isEqualTo(15500.0);
        assertThat(tabla.getModel().getValueAt(0, tabla.getColumn("Monto Rech").getModelIndex())).isEqualTo(1200.0);
        // The end ramo's description is filled too, though only its code was typed.
        assertThat(((JTextComponent) campo("txtRamoFinDsc")).getText()).isEqualTo("Ganadero");

        lotes.selectRows(1);
        dialogo.button(withText("Confirmar")).click();
        Pause.pause(new Condition("lote devuelto") {
            public boolean test() {
                return !"sin respuesta".equals(elegido.get());
            }
        }, Timeout.timeout(5000));
        assertThat(elegido.get()).isEqualTo("L0004");
    }

    @Test
    void validaLosRangosYFiltraPorCentroYFecha() throws Exception {
        texto("txtCentroIni").enterText("003");
        texto("txtCentroFin").enterText("001");
        dialogo.button(withText("Cargar")).click();
        // With start centre "003" above end "001" nothing loads and this message shows.
        JOptionPaneFinder.findOptionPane().withTimeout(5000).using(robot)
                .requireMessage("Centro inicial es mayor al centro final").okButton().click();

        texto("txtCentroIni").deleteText().enterText("001");
        // JDateChooser is not a text field, so the date is set on the event thread through
        // GuiActionRunner.
        GuiActionRunner.execute(() -> ((JDateChooser) campo("txtFecIni")).setDate(DateUtils.convertStringToDate("01102026")));
        // Centre 001 to 001 with that start date leaves only lot L0003.
        assertThat(cargo(1).valueAt(row(0).column(0))).isEqualTo("L0003");

        dialogo.button(withText("Cancelar")).click();
        Pause.pause(new Condition("cancelado") {
            public boolean test() {
                // Cancelar makes getLote return null.
                return elegido.get() == null;
            }
        }, Timeout.timeout(5000));
    }

    /**
     * Clicks Cargar and waits up to 5 seconds for exactly filas rows; otherwise Pause fails the
     * test.
     */
    private JTableFixture cargo(int filas) throws Exception {
        dialogo.button(withText("Cargar")).click();
        JTable tabla = (JTable) campo("tblLotes");
        Pause.pause(new Condition("lotes cargados") {
            public boolean test() {
                return tabla.getRowCount() == filas;
            }
        }, Timeout.timeout(5000));
        return new JTableFixture(robot, tabla);
    }

    private JTextComponentFixture texto(String nombre) throws Exception {
        JTextComponent c = (JTextComponent) campo(nombre);
        robot.click(c); // gives the window back its focus after a closed child dialog (no window manager under Xvfb)
        return new JTextComponentFixture(robot, c);
    }

    /**
     * Reads from pantalla, the dialog opened before each test, so it works only after abro.
     */
    private Object campo(String nombre) throws Exception {
        Field f = AyudaSPLFUI.class.getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(pantalla);
    }
}
