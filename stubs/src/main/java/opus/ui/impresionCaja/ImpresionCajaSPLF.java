// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.impresionCaja;

import opus.domain.OpusParameters;
import opus.domain.stock.Rangos;
import opus.ws.persistence.OpusCashController;
import opus.ws.tools.OpusFileController;

// The SPLF receipt: the same receipt as ImpresionCaja under its own title.
public class ImpresionCajaSPLF extends ImpresionCaja {

    public ImpresionCajaSPLF(OpusParameters params, OpusCashController cashController, OpusFileController fileController, Rangos rangos) {
        super(cashController, rangos, "Recibo de caja SPLF");
    }
}
