// Stand-in for the Opus server, written from the program's calls.
package opus.ws.persistence;

import opus.domain.OpusParameters;

public class OpusLoginController {

    private final OpusParameters params;

    public OpusLoginController(OpusParameters params) throws Exception {
        this.params = params;
    }

    public void liberoTT() throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }
}
