// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.stock;

import java.util.Date;

public class RangoPrincipal {

    private String transaccionInicial = "";
    private String transaccionFinal = "";
    private Date fechaInicial;
    private Date fechaFinal;
    private String cuentaInicial = "";
    private String cuentaFinal = "";
    private String sucursalInicial = "";
    private String sucursalFinal = "";
    private String perfilInicial = "";
    private String perfilFinal = "";
    private String terminalInicial = "";
    private String terminalFinal = "";
    private String monedaInicial = "";
    private String documentoInicial = "";

    public String getTransaccionInicial() {
        return transaccionInicial;
    }

    public void setTransaccionInicial(String transaccionInicial) {
        this.transaccionInicial = transaccionInicial;
    }

    public String getTransaccionFinal() {
        return transaccionFinal;
    }

    public void setTransaccionFinal(String transaccionFinal) {
        this.transaccionFinal = transaccionFinal;
    }

    public Date getFechaInicial() {
        return fechaInicial;
    }

    public void setFechaInicial(Date fechaInicial) {
        this.fechaInicial = fechaInicial;
    }

    public Date getFechaFinal() {
        return fechaFinal;
    }

    public void setFechaFinal(Date fechaFinal) {
        this.fechaFinal = fechaFinal;
    }

    public String getCuentaInicial() {
        return cuentaInicial;
    }

    public void setCuentaInicial(String cuentaInicial) {
        this.cuentaInicial = cuentaInicial;
    }

    public String getCuentaFinal() {
        return cuentaFinal;
    }

    public void setCuentaFinal(String cuentaFinal) {
        this.cuentaFinal = cuentaFinal;
    }

    public String getSucursalInicial() {
        return sucursalInicial;
    }

    public void setSucursalInicial(String sucursalInicial) {
        this.sucursalInicial = sucursalInicial;
    }

    public String getSucursalFinal() {
        return sucursalFinal;
    }

    public void setSucursalFinal(String sucursalFinal) {
        this.sucursalFinal = sucursalFinal;
    }

    public String getPerfilInicial() {
        return perfilInicial;
    }

    public void setPerfilInicial(String perfilInicial) {
        this.perfilInicial = perfilInicial;
    }

    public String getPerfilFinal() {
        return perfilFinal;
    }

    public void setPerfilFinal(String perfilFinal) {
        this.perfilFinal = perfilFinal;
    }

    public String getTerminalInicial() {
        return terminalInicial;
    }

    public void setTerminalInicial(String terminalInicial) {
        this.terminalInicial = terminalInicial;
    }

    public String getTerminalFinal() {
        return terminalFinal;
    }

    public void setTerminalFinal(String terminalFinal) {
        this.terminalFinal = terminalFinal;
    }

    public String getMonedaInicial() {
        return monedaInicial;
    }

    public void setMonedaInicial(String monedaInicial) {
        this.monedaInicial = monedaInicial;
    }

    public String getDocumentoInicial() {
        return documentoInicial;
    }

    public void setDocumentoInicial(String documentoInicial) {
        this.documentoInicial = documentoInicial;
    }
}
