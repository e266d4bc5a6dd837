// Stand-in for the Opus framework, written from the program's calls.
package opus.reporter.print;

import java.io.InputStream;
import java.io.StringReader;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.util.JRXmlUtils;
import opus.domain.print.OpusReporterConfig;
import org.xml.sax.InputSource;

public class OpusRepoPrinter {

    public OpusRepoPrinter() {
    }

    public void generateReport(InputStream jrxml, String xmlData, OpusReporterConfig config) throws Exception {
        JRXmlDataSource datos = new JRXmlDataSource(JRXmlUtils.parse(new InputSource(new StringReader(xmlData))), config.getConsulta());
        imprimo(jrxml, datos, config, new HashMap<>());
    }

    public void generateReport(InputStream jrxml, ResultSet datos, OpusReporterConfig config, HashMap<String, Object> parametros) throws Exception {
        imprimo(jrxml, new JRResultSetDataSource(datos), config, parametros);
    }

    // No printer exists here: for metodoSalida "IMP" the PDF written to lugarSalida + nombreArchivo is the printed copy
    private void imprimo(InputStream jrxml, JRDataSource datos, OpusReporterConfig config, Map<String, Object> parametros) throws Exception {
        JasperReport reporte = JasperCompileManager.compileReport(jrxml);
        JasperPrint impreso = JasperFillManager.fillReport(reporte, parametros, datos);
        JasperExportManager.exportReportToPdfFile(impreso, config.getLugarSalida() + config.getNombreArchivo());
    }
}
