// Stand-in for the Opus server's store, written from the program's calls: an HSQLDB file database filled once from seed.sql.
package opus.ws.persistence;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public final class BaseDatos {

    private static Connection conexion;

    private BaseDatos() {
    }

    // The shared connection; the first time the folder has no database, it is created from the seed script.
    public static synchronized Connection getConexion() throws Exception {
        if (conexion == null || conexion.isClosed()) {
            String carpeta = System.getProperty("opus.datos", System.getProperty("user.home") + File.separator + ".opus-caja");
            new File(carpeta).mkdirs();
            conexion = DriverManager.getConnection("jdbc:hsqldb:file:" + carpeta + File.separator + "caja;hsqldb.write_delay=false;shutdown=true", "SA", "");
            try (ResultSet rs = conexion.getMetaData().getTables(null, "PUBLIC", "CLAVES", null)) {
                if (!rs.next()) {
                    cargoSemilla();
                }
            }
        }
        return conexion;
    }

    private static void cargoSemilla() throws Exception {
        String texto;
        try (InputStream in = BaseDatos.class.getResourceAsStream("seed.sql")) {
            texto = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        StringBuilder sb = new StringBuilder();
        for (String linea : texto.split("\n")) {
            if (!linea.trim().startsWith("--")) {
                sb.append(linea).append('\n');
            }
        }
        try (Statement st = conexion.createStatement()) {
            for (String sentencia : sb.toString().split(";\\s*\n")) {
                if (!sentencia.trim().isEmpty()) {
                    st.execute(sentencia);
                }
            }
        }
    }

    // Runs a query and gives its rows as arrays of column values.
    public static ArrayList<Object[]> consulta(String sql, Object... valores) throws Exception {
        ArrayList<Object[]> filas = new ArrayList<>();
        synchronized (BaseDatos.class) {
            try (PreparedStatement ps = preparo(sql, valores); ResultSet rs = ps.executeQuery()) {
                int cols = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    Object[] fila = new Object[cols];
                    for (int i = 0; i < cols; i++) {
                        fila[i] = rs.getObject(i + 1);
                    }
                    filas.add(fila);
                }
            }
        }
        return filas;
    }

    // The first column of the first row, or null.
    public static Object valor(String sql, Object... valores) throws Exception {
        ArrayList<Object[]> filas = consulta(sql, valores);
        return filas.isEmpty() ? null : filas.get(0)[0];
    }

    public static int ejecuto(String sql, Object... valores) throws Exception {
        synchronized (BaseDatos.class) {
            try (PreparedStatement ps = preparo(sql, valores)) {
                return ps.executeUpdate();
            }
        }
    }

    private static PreparedStatement preparo(String sql, Object... valores) throws Exception {
        PreparedStatement ps = getConexion().prepareStatement(sql);
        for (int i = 0; i < valores.length; i++) {
            Object v = valores[i];
            if (v instanceof java.util.Date && !(v instanceof java.sql.Date)) {
                v = new java.sql.Date(((java.util.Date) v).getTime());
            }
            ps.setObject(i + 1, v);
        }
        return ps;
    }

    // The value of (tabla, clave, posicion) in the generic table; the position is normalised to 4 digits.
    public static String descripcion(String tabla, String clave, String posicion) throws Exception {
        String pos = posicion == null ? "" : posicion.trim();
        while (pos.length() < 4) {
            pos = "0" + pos;
        }
        return (String) valor("SELECT VALOR FROM CLAVES WHERE TABLA = ? AND CLAVE = ? AND POSICION = ?", tabla, clave, pos);
    }
}
