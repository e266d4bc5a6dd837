package caja;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.JOptionPaneFinder;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.assertj.swing.timing.Pause;
import org.junit.jupiter.api.AfterEach;
import opus.domain.OpusParameters;
import soporte.PruebaGui;

// Robot, finders and access to the screens' unnamed fields for the caja screen tests.
abstract class PruebaSwing extends PruebaGui {

    /**
     * Runs after every test, so a failed test cannot leave a window that a later test's finder
     * would pick up.
     */
    @AfterEach
    void limpio() {
        // a screen may still open a message once its dialog is gone: close whatever shows before the next test
        for (int i = 0; i < 10; i++) {
            Pause.pause(100);
            // Windows are disposed on the event thread; ten rounds of 100 ms close anything that
            // opens up to about a second late.
            GuiActionRunner.execute(() -> {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w.isShowing()) {
                        w.dispose();
                    }
                }
            });
        }
    }

    // The demo mains' parameters, with a client short name.
    static OpusParameters params(String shortName) {
        // All tests share these values. Only the short name changes between them.
        OpusParameters params = new OpusParameters("localhost:8080", "/home/paquete/", "0000", "DEMO", "124", "AP", "Jb");
        params.setShortName(shortName);
        return params;
    }

    // Opens a modal screen on the event thread as its callers do; the returned reference gets what its getter hands back.
    <T> AtomicReference<T> abro(Callable<T> pantalla) {
        AtomicReference<T> resultado = new AtomicReference<>();
        // invokeLater returns at once, so the test thread can drive the modal screen while call()
        // is still running. The reference stays empty until call() returns. An exception ends up
        // on the event thread, not in the test, and the test only sees the reference stay empty.
        SwingUtilities.invokeLater(() -> {
            try {
                resultado.set(pantalla.call());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        return resultado;
    }

    DialogFixture dialogo(Class<? extends JDialog> clase) {
        return WindowFinder.findDialog(clase).withTimeout(10000).using(robot);
    }

    // A dialog of the framework stand-in, known by one of its named fields.
    DialogFixture dialogoCon(String nombreCampo) {
        return WindowFinder.findDialog(new org.assertj.swing.core.GenericTypeMatcher<JDialog>(JDialog.class) {
            @Override
            protected boolean isMatching(JDialog d) {
                // Matched by a named component rather than by class. isShowing leaves out dialogs
                // that are hidden or disposed but still listed among the windows.
                return d.isShowing() && !robot.finder().findAll(d, c -> nombreCampo.equals(c.getName())).isEmpty();
            }
        }).withTimeout(10000).using(robot);
    }

    /**
     * Waits up to 5 s for a non-null value. A getter that returns null looks the same as a screen
     * that is still open, and both end in the pause timing out.
     */
    static <T> T esperado(AtomicReference<T> resultado) {
        Pause.pause(new org.assertj.swing.timing.Condition("resultado") {
            @Override
            public boolean test() {
                return resultado.get() != null;
            }
        }, 5000);
        return resultado.get();
    }

    void mensaje(String texto) {
        JOptionPaneFixture op = JOptionPaneFinder.findOptionPane().withTimeout(5000).using(robot);
        // texto is a regular expression, here and below, so callers escape characters such as
        // parentheses.
        op.requireMessage(texto);
        // without a window manager a click may land before the message is ready: click again while it stays open
        for (int i = 0; i < 3 && op.target().isShowing(); i++) {
            op.okButton().click();
            for (int j = 0; j < 20 && op.target().isShowing(); j++) {
                Pause.pause(100);
            }
        }
        robot.waitForIdle();
        // the screens check fields when they lose the focus: the same message may come once more as the focus settles
        for (int j = 0; j < 5; j++) {
            Pause.pause(100);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                // A dialog without an option pane gives "null" through String.valueOf, so only a
                // pattern that matches that word would close it.
                if (w.isShowing() && w instanceof JDialog && leo(() -> String.valueOf(mensajeDe((JDialog) w)).matches(texto))) {
                    GuiActionRunner.execute(w::dispose);
                }
            }
        }
    }

    private static Object mensajeDe(JDialog d) {
        // Only a dialog whose first content component is a JOptionPane counts as a message; any
        // other dialog yields null.
        return d.getContentPane().getComponentCount() > 0 && d.getContentPane().getComponent(0) instanceof javax.swing.JOptionPane
                ? ((javax.swing.JOptionPane) d.getContentPane().getComponent(0)).getMessage() : null;
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object pantalla, String nombre) {
        try {
            // getDeclaredField looks only at the runtime class itself. A field declared in a
            // superclass fails here, with the field's name as the message.
            Field f = pantalla.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return (T) f.get(pantalla);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(nombre, ex);
        }
    }

    JTextComponentFixture texto(DialogFixture d, String nombre) {
        return new JTextComponentFixture(robot, (JTextComponent) campo(d.target(), nombre));
    }

    JButtonFixture boton(DialogFixture d, String nombre) {
        return new JButtonFixture(robot, (JButton) campo(d.target(), nombre));
    }

    // Fills a field and leaves it, so that its focus-lost handling runs. The text is set and committed as the Opus fields
    // do while typing (the stand-in's formatted fields do not take the robot's keystrokes reliably).
    void escribo(JTextComponentFixture t, String valor) {
        t.click();
        GuiActionRunner.execute(() -> {
            t.target().setText(valor);
            if (t.target() instanceof JFormattedTextField) {
                ((JFormattedTextField) t.target()).commitEdit();
            }
            // Returning a value makes the lambda a Callable, which lets commitEdit throw its
            // checked exception. A text that does not parse fails the call.
            return null;
        });
        robot.pressAndReleaseKeys(java.awt.event.KeyEvent.VK_TAB);
    }

    static void pongo(JTextComponentFixture t, String valor) {
        // No click and no Tab, so the field's focus-lost check does not run. Use this to clear or
        // set a field without triggering that check.
        GuiActionRunner.execute(() -> t.target().setText(valor));
    }

    // The client alert comes each time the account field loses the focus, Buscar's click too: close each and search until rows come.
    void buscoPasandoAlertas(DialogFixture sel, Component docs) {
        boton(sel, "btnBuscar").click();
        // Up to 50 rounds of 200 ms, about 10 s. The loop stops as soon as the grid has a row.
        for (int i = 0; i < 50 && filas(docs) == 0; i++) {
            Pause.pause(200);
            boolean habia = GuiActionRunner.execute(() -> {
                boolean cerre = false;
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w.isShowing() && w instanceof javax.swing.JDialog && ((javax.swing.JDialog) w).getTitle().startsWith("Alerta")) {
                        w.dispose();
                        cerre = true;
                    }
                }
                return cerre;
            });
            // Buscar is clicked again only after an alert was closed. When no alert showed, the
            // round just waits for rows.
            if (habia) {
                boton(sel, "btnBuscar").click();
            }
        }
    }

    static <T> T leo(Callable<T> lectura) {
        return GuiActionRunner.execute(lectura);
    }

    static Object celda(Component tabla, int fila, int columna) {
        // Reads model coordinates. Callers with a sorted grid convert a view row first.
        return leo(() -> ((JTable) tabla).getModel().getValueAt(fila, columna));
    }

    static int filas(Component tabla) {
        return leo(() -> ((JTable) tabla).getModel().getRowCount());
    }
}
