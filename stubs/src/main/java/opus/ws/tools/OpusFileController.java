// Stand-in for the Opus server, written from the program's calls.
package opus.ws.tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import net.sf.jasperreports.engine.JasperCompileManager;
import opus.domain.OpusParameters;

public class OpusFileController {

    private final OpusParameters params;

    public OpusFileController(OpusParameters params) {
        this.params = params;
    }

    // The server's file tree is a local folder (-Dopus.archivos) standing for params.getOpusPath()
    public byte[] getFile(String path) throws Exception {
        String ruta = path.replaceAll("/+", "/");
        String raiz = params.getOpusPath().replaceAll("/+", "/");
        if (raiz.endsWith("/")) {
            raiz = raiz.substring(0, raiz.length() - 1);
        }
        String carpeta = System.getProperty("opus.archivos");
        if (carpeta != null && !raiz.isEmpty() && ruta.startsWith(raiz + "/")) {
            ruta = carpeta + ruta.substring(raiz.length());
        }
        File archivo = new File(ruta);
        if (!archivo.exists() && ruta.endsWith(".jasper")) {
            File fuente = new File(ruta.substring(0, ruta.length() - ".jasper".length()) + ".jrxml");
            ByteArrayOutputStream salida = new ByteArrayOutputStream();
            try (InputStream entrada = Files.newInputStream(fuente.toPath())) {
                JasperCompileManager.compileReportToStream(entrada, salida);
            }
            return salida.toByteArray();
        }
        return Files.readAllBytes(archivo.toPath());
    }
}
