// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools;

import opus.domain.stock.Rangos;
import opus.ws.persistence.OpusBasicController;

public class OpusPasswordDialog {

    public static boolean confirmPassword(String empresa, String funcion, OpusBasicController basicController, Rangos rangos) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }
}
