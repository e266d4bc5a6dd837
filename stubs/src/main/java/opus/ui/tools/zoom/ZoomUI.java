// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools.zoom;

import java.awt.Frame;
import opus.domain.OpusParameters;
import opus.domain.cash.TransferenciaCaja;

public class ZoomUI {

    public static void instanceZoom(Frame parent, boolean modal, OpusParameters params, TransferenciaCaja transferencia) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }
}
