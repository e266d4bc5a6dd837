// Stand-in for the Opus framework, written from the program's calls.
package opus.reporter.print;

import java.io.InputStream;
import java.sql.ResultSet;
import java.util.HashMap;
import opus.domain.print.OpusReporterConfig;

public class OpusRepoPrinter {

    public OpusRepoPrinter() {
    }

    public void generateReport(InputStream jrxml, String xmlData, OpusReporterConfig config) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public void generateReport(InputStream jrxml, ResultSet datos, OpusReporterConfig config, HashMap<String, Object> parametros) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }
}
