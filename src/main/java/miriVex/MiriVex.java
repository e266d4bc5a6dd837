/*
 * Prints a one-row report. It fills a report configuration and reads a report template from the
 * configured Opus path through the file controller. It then builds XML that holds the five stored
 * texts as attributes of one Linea element. Template, XML and configuration go to the printer
 * together, and each call picks a new timestamped file name.
 */
package miriVex;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.OpusParameters;
import opus.domain.print.OpusReporterConfig;
import opus.reporter.print.OpusRepoPrinter;
import opus.ws.tools.OpusFileController;

public class MiriVex {
    private OpusParameters params;
    private OpusFileController fileController;
    private String txt1;
    private String txt2;
    private String txt3;
    private String txt4;
    private String txt5;

    public MiriVex(OpusParameters params,OpusFileController fileController,String txt1,String txt2,String txt3,String txt4,String txt5) {
        this.fileController=fileController;
        this.txt1=txt1;
        this.txt2=txt2;
        this.txt3=txt3;
        this.txt4=txt4;
        this.txt5=txt5;
        this.params=params;
    }
    
    public void imprimo()throws Throwable {          
        OpusReporterConfig config = new OpusReporterConfig();
        config.setAltoHoja(0);
        config.setAnchoHoja(0);
        config.setLugarSalida(System.getProperty("java.io.tmpdir") + File.separator);
        config.setCantidadCopias(1);
        config.setNombreDoc("Listado");
        config.setDuplex("N");
        config.setPaper("A4");
        config.setNombreImpresora("");
        // The query selects the Linea elements under the Lineas root, which matches the XML built
        // below, where there is exactly one row.
        config.setConsulta("/Lineas/Linea");
        Calendar cal1 = Calendar.getInstance();
        // The pattern gives day, month, four-digit year, hours, minutes and seconds with no
        // separators, so two prints within the same second get the same name.
        config.setNombreArchivo("Listado Caja" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+".pdf");
       
        config.setMetodoSalida("IMP");
        OpusRepoPrinter printer = new OpusRepoPrinter();
        String file = params.getOpusPath()+"/unit0/reportes/talonUTE.jrxml";
        
        // The template is read whole into memory and wrapped in a stream for the printer.
        byte[] reportData = fileController.getFile(file);
        ByteArrayInputStream reportStream = new ByteArrayInputStream(reportData);
        
        String xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n";

        xml = xml + "<Lineas>\n";
        // Each text sits inside a double-quoted attribute, so it is escaped first; an unescaped
        // quote or ampersand would make the XML malformed.
        xml = xml + "<Linea Texto1=\""+escapeXml(txt1)+"\" Texto2=\""+escapeXml(txt2)+
                "\" Texto3=\""+escapeXml(txt3)+"\" Texto4=\""+escapeXml(txt4)+
                       "\" Texto5=\""+escapeXml(txt5)+"\" />\n";
        xml = xml + "</Lineas>";
        
        printer.generateReport(reportStream, xml, config);
    }

    // Escapes a value for use inside an XML attribute; null is written as "null"
    private String escapeXml(String value) {
        String text = String.valueOf(value);
        // The ampersand is replaced first so entities added by later replacements are not escaped
        // again; for a<b&"c" the result is a&lt;b&amp;&quot;c&quot;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
