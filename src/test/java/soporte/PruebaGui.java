package soporte;

import java.io.IOException;
import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.FailOnThreadViolationRepaintManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

// Base of the screen tests: the run's environment, and for each test a robot that disposes the windows it opened.
public abstract class PruebaGui {

    protected Robot robot;

    @BeforeAll
    static void entorno() throws IOException {
        Entorno.preparar();
    }

    @BeforeEach
    void abroRobot() {
        // This robot sees only the windows opened after it is made, and cleanUp disposes them
        // after each test.
        robot = BasicRobot.robotWithNewAwtHierarchy();
    }

    @AfterEach
    void cierroRobot() {
        robot.cleanUp();
    }

    // Runs the steps with a repaint manager that fails when the screen is changed outside the event thread.
    protected static void soloEnElEdt(Pasos pasos) throws Exception {
        FailOnThreadViolationRepaintManager.install();
        try {
            pasos.run();
        } finally {
            // Removed in finally so that a failing step does not leave the check on for later
            // tests.
            FailOnThreadViolationRepaintManager.uninstall();
        }
    }

    protected interface Pasos {
        void run() throws Exception;
    }
}
