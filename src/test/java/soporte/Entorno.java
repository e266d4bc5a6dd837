package soporte;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

// Gives the tests of one run their own fresh opus.datos store, the repo's report folder and the Opus client folder.
public final class Entorno {

    private static boolean listo;

    private Entorno() {
    }

    /**
     * Only the first call in a JVM does the work, so all test classes share one temporary data
     * store.
     */
    public static synchronized void preparar() throws IOException {
        if (listo) {
            return;
        }
        System.setProperty("opus.datos", Files.createTempDirectory("opus-datos").toString());
        // A value given on the command line wins over the repo folder.
        if (System.getProperty("opus.archivos") == null) {
            System.setProperty("opus.archivos", new File("opus").getAbsolutePath());
        }
        new File("/home/opus/bin").mkdirs();
        listo = true;
    }
}
