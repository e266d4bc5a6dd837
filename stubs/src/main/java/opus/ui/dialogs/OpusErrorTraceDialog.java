// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.dialogs;

import java.io.PrintWriter;
import java.io.StringWriter;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class OpusErrorTraceDialog {

    public static void showErrorDialog(Throwable error) {
        StringWriter traza = new StringWriter();
        error.printStackTrace(new PrintWriter(traza));
        error.printStackTrace();
        SwingUtilities.invokeLater(() -> {
            JTextArea texto = new JTextArea(traza.toString(), 15, 60);
            texto.setEditable(false);
            JOptionPane.showMessageDialog(null, new Object[]{String.valueOf(error.getMessage()), new JScrollPane(texto)},
                    "Error", JOptionPane.ERROR_MESSAGE);
        });
    }
}
