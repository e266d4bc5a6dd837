// Stand-in for the Opus server, written from the program's calls.
package opus.ws.tools;

import opus.domain.OpusParameters;

public class OpusFileController {

    private final OpusParameters params;

    public OpusFileController(OpusParameters params) {
        this.params = params;
    }

    public byte[] getFile(String path) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }
}
