// Stand-in for the Opus server, written from the program's calls.
package opus.ws.persistence;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import opus.domain.OpusParameters;
import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.RegistroAyuda;

public class OpusBasicController {

    // Sort columns of the socios help, in the order of its combo (1..16).
    private static final String[] ORDEN_SOCIOS = {"SOCIO_ID", "APELLIDO", "NOMBRE", "TELEFONO", "TARJETA", "CEDULA", "DIRECCION", "BPS",
        "ODONT", "RUT", "COMEF", "PADRON", "CONAPROLE", "CELULAR", "PSIG", "SPLF"};

    private final OpusParameters params;

    public OpusBasicController(OpusParameters params) throws Exception {
        this.params = params;
    }

    public String getDescripcionDeClave(String tabla, String clave, String mascara, String posicion) throws Exception {
        return BaseDatos.descripcion(tabla, clave, posicion);
    }

    public AyudaEstandar getAyudaCuentas(String perfil) throws Exception {
        return ayuda(BaseDatos.consulta("SELECT P.CUENTA_ID, C.VALOR, '' FROM CUENTAS_PERFIL P LEFT JOIN CLAVES C ON C.TABLA = 'MAE'"
                + " AND C.CLAVE = P.CUENTA_ID AND C.POSICION = '0001' WHERE P.PERFIL_ID = ? ORDER BY P.CUENTA_ID", perfil));
    }

    public AyudaEstandar getAyudaSocios(String orden, String desde, String patron) throws Exception {
        int i = Integer.parseInt(orden);
        String col = ORDEN_SOCIOS[i >= 1 && i <= ORDEN_SOCIOS.length ? i - 1 : 0];
        return ayuda(BaseDatos.consulta("SELECT SOCIO_ID, APELLIDO || ', ' || NOMBRE, TIPO FROM SOCIOS WHERE " + col + " >= ?"
                + " AND (APELLIDO || ', ' || NOMBRE LIKE ? OR " + col + " LIKE ?) ORDER BY " + col + ", SOCIO_ID",
                desde == null ? "" : desde, "%" + (patron == null ? "" : patron) + "%", "%" + (patron == null ? "" : patron) + "%"));
    }

    // New member: the client's files (legajos) of an account; clave = code, descripcion = text, dato1 = date ddMMyyyy.
    public AyudaEstandar getLegajos(String cuentaId) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
        ArrayList<Object[]> filas = BaseDatos.consulta("SELECT CODIGO, TEXTO, FECHA FROM LEGAJOS WHERE CUENTA_ID = ? ORDER BY FECHA DESC", cuentaId);
        for (Object[] f : filas) {
            f[2] = f[2] == null ? "" : sdf.format((java.util.Date) f[2]);
        }
        return ayuda(filas);
    }

    private static AyudaEstandar ayuda(ArrayList<Object[]> filas) {
        AyudaEstandar ayuda = new AyudaEstandar();
        for (Object[] f : filas) {
            RegistroAyuda r = new RegistroAyuda();
            r.setClave((String) f[0]);
            r.setDescripcion(f[1] == null ? "" : (String) f[1]);
            r.setDato1(f[2] == null ? "" : (String) f[2]);
            ayuda.getRegistros().add(r);
        }
        return ayuda;
    }
}
