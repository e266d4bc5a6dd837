// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools.menu;

import javax.swing.JTable;

public class OpusPopMenuHelper {

    public void excel(JTable tabla) {
        throw new UnsupportedOperationException("Exportar a Excel no está disponible");
    }
}
