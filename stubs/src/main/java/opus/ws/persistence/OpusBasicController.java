// Stand-in for the Opus server, written from the program's calls.
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.helps.AyudaEstandar;

public class OpusBasicController {

    private final OpusParameters params;

    public OpusBasicController(OpusParameters params) throws Exception {
        this.params = params;
    }

    public String getDescripcionDeClave(String tabla, String clave, String mascara, String posicion) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public AyudaEstandar getAyudaCuentas(String perfil) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public AyudaEstandar getAyudaSocios(String orden, String desde, String patron) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    // New member: the client's files (legajos) of an account; clave = code, descripcion = text, dato1 = date ddMMyyyy.
    public AyudaEstandar getLegajos(String cuentaId) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }
}
