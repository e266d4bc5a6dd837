// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.impresionCaja;

import opus.domain.OpusParameters;
import opus.domain.stock.Rangos;
import opus.ws.persistence.OpusCashController;
import opus.ws.tools.OpusFileController;

public class ImpresionCaja {

    public ImpresionCaja(OpusParameters params, OpusCashController cashController, OpusFileController fileController, Rangos rangos) {
    }

    public void imprimo() throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }
}
