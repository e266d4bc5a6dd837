// Stand-in for the Opus server, written from the program's calls.
package opus.ws.persistence;

import opus.domain.OpusParameters;

public class OpusAccountingController {

    private final OpusParameters params;

    public OpusAccountingController(OpusParameters params) throws Exception {
        this.params = params;
    }

    public String getDeudasFecIni(String cuenta) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }
}
