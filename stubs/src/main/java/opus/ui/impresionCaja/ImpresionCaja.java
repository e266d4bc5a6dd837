// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.impresionCaja;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.print.OpusReporterConfig;
import opus.domain.stock.Rangos;
import opus.reporter.print.OpusRepoPrinter;
import opus.ws.persistence.OpusCashController;
import opus.ws.tools.OpusFileController;

// Prints the receipt of the one transaction of the ranges (template reciboCaja.jrxml) as a PDF in java.io.tmpdir.
public class ImpresionCaja {

    private final OpusCashController cashController;
    private final Rangos rangos;
    private final String titulo;
    private final DecimalFormat fn = new DecimalFormat("#,##0.00");

    public ImpresionCaja(OpusParameters params, OpusCashController cashController, OpusFileController fileController, Rangos rangos) {
        this(cashController, rangos, "Recibo de caja");
    }

    protected ImpresionCaja(OpusCashController cashController, Rangos rangos, String titulo) {
        this.cashController = cashController;
        this.rangos = rangos;
        this.titulo = titulo;
    }

    public void imprimo() throws Exception {
        TransferenciaCaja t = cashController.getTransferencias(rangos).getListTransfCaja().get(0);
        StringBuilder xml = new StringBuilder("<Recibo");
        atributo(xml, "titulo", titulo + (t.getAnulado() ? " (ANULADA)" : ""));
        atributo(xml, "transaccion", t.getTransferenciaId());
        atributo(xml, "documento", t.getNroDocumento());
        String hora = t.getHoraCreada().length() >= 6 ? t.getHoraCreada().substring(0, 2) + ":" + t.getHoraCreada().substring(2, 4) + ":" + t.getHoraCreada().substring(4, 6) : t.getHoraCreada();
        atributo(xml, "fecha", (t.getFecha() != null ? new SimpleDateFormat("dd/MM/yyyy").format(t.getFecha()) : "") + " " + hora);
        atributo(xml, "caja", "Sucursal: " + t.getSucursalId() + "   Caja: " + t.getCajaId() + "   Arqueo: " + t.getArqId() + "   TT: " + t.getTerminalId());
        atributo(xml, "perfil", t.getPerfilId() + " " + t.getPerfilDsc());
        atributo(xml, "cuenta", t.getCuentaId() + " " + t.getCuentaDsc());
        atributo(xml, "moneda", t.getMonedaId() + " " + t.getMonedaDsc());
        atributo(xml, "importe", t.getMonedaSimb() + " " + fn.format(t.getImporte()));
        atributo(xml, "concepto", t.getConcepto());
        xml.append(">\n");
        for (TransferenciaDetRenglon r : t.getListRenglonesTrans()) {
            linea(xml, "Documentos", r.getTipoDoc() + " " + r.getConcepto(), r.getNumDocCancela2(), r.getSimboloMoneda() + " " + fn.format(r.getMontoMonTransf()));
        }
        for (ConstructorMP mp : t.getListPayMode()) {
            String numero = !mp.getNroDocumento().isEmpty() ? mp.getNroDocumento() : mp.getVoucher();
            linea(xml, "Medios de pago", mp.getCuentaMPId() + " " + mp.getCuentaMPDsc(), numero, mp.getMonedaDsc() + " " + fn.format(mp.getMontoMonDoc()));
        }
        xml.append("</Recibo>");

        OpusReporterConfig config = new OpusReporterConfig();
        config.setLugarSalida(System.getProperty("java.io.tmpdir") + File.separator);
        config.setCantidadCopias(1);
        config.setNombreDoc(titulo);
        config.setDuplex("N");
        config.setPaper("A4");
        config.setNombreImpresora("");
        config.setConsulta("/Recibo/Linea");
        config.setNombreArchivo("Recibo caja " + t.getTransferenciaId() + " " + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".pdf");
        config.setMetodoSalida("IMP");
        try (InputStream jrxml = ImpresionCaja.class.getResourceAsStream("reciboCaja.jrxml")) {
            new OpusRepoPrinter().generateReport(jrxml, xml.toString(), config);
        }
    }

    private void linea(StringBuilder xml, String seccion, String detalle, String numero, String monto) {
        xml.append("<Linea");
        atributo(xml, "seccion", seccion);
        atributo(xml, "detalle", detalle);
        atributo(xml, "numero", numero);
        atributo(xml, "monto", monto);
        xml.append("/>\n");
    }

    private void atributo(StringBuilder xml, String nombre, String valor) {
        String texto = valor == null ? "" : valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        xml.append(' ').append(nombre).append("=\"").append(texto).append('"');
    }
}
