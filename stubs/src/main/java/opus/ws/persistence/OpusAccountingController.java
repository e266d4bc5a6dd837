// Stand-in for the Opus server, written from the program's calls.
package opus.ws.persistence;

import java.text.SimpleDateFormat;
import opus.domain.OpusParameters;

public class OpusAccountingController {

    private final OpusParameters params;

    public OpusAccountingController(OpusParameters params) throws Exception {
        this.params = params;
    }

    // The date of the earliest open document of the account, "ddMMyyyy"; null when none.
    public String getDeudasFecIni(String cuenta) throws Exception {
        Object fecha = BaseDatos.valor("SELECT MIN(FECHA) FROM DOCUMENTOS WHERE CUENTA_ID = ? AND PENDIENTE > 0", cuenta);
        return fecha == null ? null : new SimpleDateFormat("ddMMyyyy").format((java.util.Date) fecha);
    }
}
