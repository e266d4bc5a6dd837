// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.print;

public class OpusReporterConfig {

    private int altoHoja;
    private int anchoHoja;
    private String lugarSalida = "";
    private int cantidadCopias;
    private String nombreDoc = "";
    private String duplex = "";
    private String paper = "";
    private String nombreImpresora = "";
    private String consulta = "";
    private String nombreArchivo = "";
    private String metodoSalida = "";

    public int getAltoHoja() {
        return altoHoja;
    }

    public void setAltoHoja(int altoHoja) {
        this.altoHoja = altoHoja;
    }

    public int getAnchoHoja() {
        return anchoHoja;
    }

    public void setAnchoHoja(int anchoHoja) {
        this.anchoHoja = anchoHoja;
    }

    public String getLugarSalida() {
        return lugarSalida;
    }

    public void setLugarSalida(String lugarSalida) {
        this.lugarSalida = lugarSalida;
    }

    public int getCantidadCopias() {
        return cantidadCopias;
    }

    public void setCantidadCopias(int cantidadCopias) {
        this.cantidadCopias = cantidadCopias;
    }

    public String getNombreDoc() {
        return nombreDoc;
    }

    public void setNombreDoc(String nombreDoc) {
        this.nombreDoc = nombreDoc;
    }

    public String getDuplex() {
        return duplex;
    }

    public void setDuplex(String duplex) {
        this.duplex = duplex;
    }

    public String getPaper() {
        return paper;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public String getNombreImpresora() {
        return nombreImpresora;
    }

    public void setNombreImpresora(String nombreImpresora) {
        this.nombreImpresora = nombreImpresora;
    }

    public String getConsulta() {
        return consulta;
    }

    public void setConsulta(String consulta) {
        this.consulta = consulta;
    }

    public String getNombreArchivo() {
        return nombreArchivo;
    }

    public void setNombreArchivo(String nombreArchivo) {
        this.nombreArchivo = nombreArchivo;
    }

    public String getMetodoSalida() {
        return metodoSalida;
    }

    public void setMetodoSalida(String metodoSalida) {
        this.metodoSalida = metodoSalida;
    }
}
