// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools;

import opus.domain.OpusParameters;

public class AlertaLegajos {

    public AlertaLegajos(OpusParameters params, String tipo, String cuenta, String codigo) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }
}
