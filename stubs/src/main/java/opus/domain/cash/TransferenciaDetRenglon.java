// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

public class TransferenciaDetRenglon {

    private String numDocCancela2 = "";
    private String tipoDoc = "";
    private double montoMonTransf;
    private String simboloMoneda = "";
    private double comisionPrecio;
    private String concepto = "";
    private String cuentaId = "";
    private String cuentaDsc = "";
    private String tipoDocCancela = "";
    private String numDocCancela = "";
    private String numeroDoc = "";
    private double montoMonCta;
    private String desde = "";
    private String secuency = "";
    private String terminalId = "";
    private String ncae = "";
    private String scae = "";
    private String tcae = "";

    public String getNumDocCancela2() {
        return numDocCancela2;
    }

    public void setNumDocCancela2(String numDocCancela2) {
        this.numDocCancela2 = numDocCancela2;
    }

    public String getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(String tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public double getMontoMonTransf() {
        return montoMonTransf;
    }

    public void setMontoMonTransf(double montoMonTransf) {
        this.montoMonTransf = montoMonTransf;
    }

    public String getSimboloMoneda() {
        return simboloMoneda;
    }

    public void setSimboloMoneda(String simboloMoneda) {
        this.simboloMoneda = simboloMoneda;
    }

    public double getComisionPrecio() {
        return comisionPrecio;
    }

    public void setComisionPrecio(double comisionPrecio) {
        this.comisionPrecio = comisionPrecio;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public String getCuentaId() {
        return cuentaId;
    }

    public void setCuentaId(String cuentaId) {
        this.cuentaId = cuentaId;
    }

    public String getCuentaDsc() {
        return cuentaDsc;
    }

    public void setCuentaDsc(String cuentaDsc) {
        this.cuentaDsc = cuentaDsc;
    }

    public String getTipoDocCancela() {
        return tipoDocCancela;
    }

    public void setTipoDocCancela(String tipoDocCancela) {
        this.tipoDocCancela = tipoDocCancela;
    }

    public String getNumDocCancela() {
        return numDocCancela;
    }

    public void setNumDocCancela(String numDocCancela) {
        this.numDocCancela = numDocCancela;
    }

    public String getNumeroDoc() {
        return numeroDoc;
    }

    public void setNumeroDoc(String numeroDoc) {
        this.numeroDoc = numeroDoc;
    }

    public double getMontoMonCta() {
        return montoMonCta;
    }

    public void setMontoMonCta(double montoMonCta) {
        this.montoMonCta = montoMonCta;
    }

    public String getDesde() {
        return desde;
    }

    public void setDesde(String desde) {
        this.desde = desde;
    }

    public String getSecuency() {
        return secuency;
    }

    public void setSecuency(String secuency) {
        this.secuency = secuency;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getNcae() {
        return ncae;
    }

    public void setNcae(String ncae) {
        this.ncae = ncae;
    }

    public String getScae() {
        return scae;
    }

    public void setScae(String scae) {
        this.scae = scae;
    }

    public String getTcae() {
        return tcae;
    }

    public void setTcae(String tcae) {
        this.tcae = tcae;
    }
}
