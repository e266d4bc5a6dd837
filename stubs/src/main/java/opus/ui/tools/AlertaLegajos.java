// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools;

import javax.swing.JOptionPane;
import opus.domain.OpusParameters;
import opus.domain.helps.RegistroAyuda;
import opus.ws.persistence.OpusBasicController;

public class AlertaLegajos {

    // Shows the stored files of the given code for the account; nothing when there are none.
    public AlertaLegajos(OpusParameters params, String tipo, String cuenta, String codigo) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (RegistroAyuda r : new OpusBasicController(params).getLegajos(cuenta).getRegistros()) {
            if (r.getClave().equals(codigo)) {
                sb.append(r.getDato1(), 0, 2).append('/').append(r.getDato1(), 2, 4).append('/').append(r.getDato1().substring(4))
                        .append("  ").append(r.getDescripcion()).append('\n');
            }
        }
        if (sb.length() > 0) {
            JOptionPane.showMessageDialog(null, sb.toString(), "Alerta " + tipo + " " + cuenta, JOptionPane.WARNING_MESSAGE);
        }
    }
}
