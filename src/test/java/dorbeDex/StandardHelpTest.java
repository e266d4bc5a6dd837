/*
 * Drives the StandardHelp dialog with AssertJ Swing in two tests. The first opens the dialog
 * through getSelectionCuenta on the event thread, filters the account grid and checks the code and
 * name it returns. The second opens it through main, searches socios by order, from and pattern,
 * saves the case setting and checks that it is read back on reopening. Searches go through busco,
 * which clicks Buscar and waits for an exact row count, and fields are reached by their private
 * names through campo.
 */
package dorbeDex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.core.matcher.JButtonMatcher.withText;
import static org.assertj.swing.data.TableCell.row;

import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

import org.assertj.swing.finder.JOptionPaneFinder;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JTableFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.assertj.swing.timing.Timeout;
import org.junit.jupiter.api.Test;

import opus.domain.OpusParameters;
import soporte.PruebaGui;

// dorbeDex.StandardHelp lists the accounts of a cash profile and the socios by order, from and pattern, with its case setting.
class StandardHelpTest extends PruebaGui {

    /**
     * The second test deletes this file first and reads it after Grabar; its folder is made by
     * Entorno.preparar, which PruebaGui runs before all tests.
     */
    private static final File CONFIG = new File("/home/opus/bin/Save Case Sensitive Configuration DEMOUSER.ini");

    // Also opens on a system that is neither Windows nor Linux (no folder for its setting).
    @Test
    void listaYFiltraLasCuentasDelPerfil() throws Exception {
        // Stays null until getSelectionCuenta returns on the event thread, so the wait at the end
        // ends only once the dialog has answered.
        AtomicReference<String[]> elegida = new AtomicReference<>();
        // setProperty returns the previous value; it is put back only after the dialog is found,
        // because invokeLater builds the dialog later and it must still see the changed name.
        String sistema = System.setProperty("os.name", "SunOS");
        // The call does not return before the dialog is answered, so it runs on the event thread
        // while this thread drives the dialog.
        EventQueue.invokeLater(() -> {
            try {
                OpusParameters params = new OpusParameters("localhost:8080", "/home/paquete/", "0000", "DEMOUSER", "124", "99", "Jb");
                elegida.set(StandardHelp.getSelectionCuenta(null, true, params, "002", 1));
            } catch (Throwable ex) {
                // A failure becomes a one-element array, which ends the wait and makes the last
                // assertion fail showing the exception.
                elegida.set(new String[]{ex.toString()});
            }
        });
        DialogFixture ayuda;
        try {
            ayuda = WindowFinder.findDialog(StandardHelp.class).withTimeout(10000).using(robot);
        } finally {
            System.setProperty("os.name", sistema);
        }
        JTableFixture grilla = busco(ayuda, 2);
        assertThat(grilla.valueAt(row(0).column(0))).isEqualTo("00000050");
        assertThat(grilla.valueAt(row(1).column(1))).isEqualTo("Proveedor Dos");

        // A from value past the last account leaves the grid with 0 rows.
        texto(ayuda, "txtDesde").enterText("00000099");
        busco(ayuda, 0);
        // The from value is cleared so only the pattern filters next.
        texto(ayuda, "txtDesde").deleteText();

        texto(ayuda, "txtPatron").enterText("51");
        busco(ayuda, 1).selectRows(0);
        ayuda.button(withText("Seleccionar")).click();
        Pause.pause(new Condition("cuenta devuelta") {
            public boolean test() {
                return elegida.get() != null;
            }
        }, Timeout.timeout(5000));
        // The answer is code then name: pattern "51" leaves only "00000051", which is shown with
        // "Proveedor Dos".
        assertThat(elegida.get()).containsExactly("00000051", "Proveedor Dos");
    }

    @Test
    void buscaSociosPorOrdenDesdeYPatronYGuardaLaMayuscula() throws Exception {
        // Without the file the dialog opens with no saved case setting, and Grabar writes it
        // fresh.
        Files.deleteIfExists(CONFIG.toPath());
        StandardHelp.main(new String[0]);
        DialogFixture ayuda = WindowFinder.findDialog(StandardHelp.class).withTimeout(10000).using(robot);
        ayuda.comboBox().selectItem("Primer apellido");
        texto(ayuda, "txtDesde").enterText("L");
        JTableFixture grilla = busco(ayuda, 4);
        assertThat(new String[]{grilla.valueAt(row(0).column(1)), grilla.valueAt(row(3).column(1)), grilla.valueAt(row(3).column(2))})
                .containsExactly("LOPEZ, CARLOS", "RODRIGUEZ, ANA", "Adherente");

        // Buscar is clicked directly rather than through busco, because the empty result brings a
        // message that has to be closed.
        texto(ayuda, "txtDesde").deleteText();
        texto(ayuda, "txtPatron").enterText("gar");
        ayuda.button(withText("Buscar")).click(); // lower case finds no socio
        JOptionPaneFinder.findOptionPane().withTimeout(5000).using(robot).requireMessage("No hay datos para mostrar").okButton().click();
        assertThat(grilla.rowCount()).isZero();
        ayuda.toggleButton().click();
        // Once the toggle is on, typed text is upper-cased, so "gar" becomes "GAR" and matches two
        // socios.
        texto(ayuda, "txtPatron").deleteText().enterText("gar");
        assertThat(((JTextComponent) campo(ayuda, "txtPatron")).getText()).isEqualTo("GAR");
        grilla = busco(ayuda, 2);
        assertThat(new String[]{grilla.valueAt(row(0).column(0)), grilla.valueAt(row(1).column(0))}).containsExactly("1001", "1004");

        ayuda.button(withText("Grabar")).click();
        JOptionPaneFinder.findOptionPane().withTimeout(5000).using(robot).requireMessage("Configuración Guardada con exito").okButton().click();
        assertThat(Files.readString(CONFIG.toPath())).isEqualTo("CaseConfiguration: TRUE");
        ayuda.button(withText("Cancelar")).click();

        // A second dialog reads the saved file, so the toggle starts selected with text "A".
        StandardHelp.main(new String[0]);
        ayuda = WindowFinder.findDialog(StandardHelp.class).withTimeout(10000).using(robot);
        JToggleButton mayus = (JToggleButton) campo(ayuda, "btnMayus");
        assertThat(mayus.isSelected()).isTrue();
        assertThat(mayus.getText()).isEqualTo("A");
    }

    /**
     * Clicks Buscar and waits up to 5 seconds for exactly filas rows; otherwise Pause fails the
     * test.
     */
    private JTableFixture busco(DialogFixture ayuda, int filas) throws Exception {
        ayuda.button(withText("Buscar")).click();
        JTable tabla = (JTable) campo(ayuda, "grdHelp");
        Pause.pause(new Condition("grilla con " + filas + " filas") {
            public boolean test() {
                return tabla.getRowCount() == filas;
            }
        }, Timeout.timeout(5000));
        return new JTableFixture(robot, tabla);
    }

    /**
     * The click gives this field the focus, so enterText types into it.
     */
    private JTextComponentFixture texto(DialogFixture ayuda, String nombre) throws Exception {
        JTextComponent c = (JTextComponent) campo(ayuda, nombre);
        robot.click(c);
        return new JTextComponentFixture(robot, c);
    }

    /**
     * getDeclaredField sees only fields declared on StandardHelp itself; a wrong name throws
     * NoSuchFieldException.
     */
    private static Object campo(DialogFixture ayuda, String nombre) throws Exception {
        Field f = StandardHelp.class.getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(ayuda.target());
    }
}
