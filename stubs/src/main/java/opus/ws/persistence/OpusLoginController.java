// Stand-in for the Opus server, written from the program's calls.
package opus.ws.persistence;

import opus.domain.OpusParameters;

public class OpusLoginController {

    private final OpusParameters params;

    public OpusLoginController(OpusParameters params) throws Exception {
        this.params = params;
    }

    // Releases this terminal (taken by OpusCashController.getInicioCaja).
    public void liberoTT() throws Exception {
        BaseDatos.ejecuto("UPDATE TERMINALES SET EN_USO = FALSE WHERE TERMINAL_ID = ?", params.getTerminal());
    }
}
