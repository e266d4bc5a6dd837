// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.compPerfiles;

public class CompCuerpoPerf {

    private String cuentaId = "";
    private String cuentaDsc = "";
    private boolean permiteModifCta;
    private String tipoAyudaCta = "";
    private boolean controlaRangosCtas;
    private boolean pideTipoDoc;
    private String tipoDocumento = "";
    private boolean pideNumDoc;
    private String numeroDocumento = "";
    private boolean controlaNumDoc;
    private String renglonModo = "";
    private String cuentaDescuentos = "";
    private String cuentaIVADescuentos = "";
    private boolean permiteModifCtaDto;
    private boolean permiteModifIVACtaDto;
    private double tasaIvaDto;
    private boolean pideConceptoObligado;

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

    public boolean getPermiteModifCta() {
        return permiteModifCta;
    }

    public void setPermiteModifCta(boolean permiteModifCta) {
        this.permiteModifCta = permiteModifCta;
    }

    public String getTipoAyudaCta() {
        return tipoAyudaCta;
    }

    public void setTipoAyudaCta(String tipoAyudaCta) {
        this.tipoAyudaCta = tipoAyudaCta;
    }

    public boolean getControlaRangosCtas() {
        return controlaRangosCtas;
    }

    public void setControlaRangosCtas(boolean controlaRangosCtas) {
        this.controlaRangosCtas = controlaRangosCtas;
    }

    public boolean getPideTipoDoc() {
        return pideTipoDoc;
    }

    public void setPideTipoDoc(boolean pideTipoDoc) {
        this.pideTipoDoc = pideTipoDoc;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public boolean getPideNumDoc() {
        return pideNumDoc;
    }

    public void setPideNumDoc(boolean pideNumDoc) {
        this.pideNumDoc = pideNumDoc;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public boolean getControlaNumDoc() {
        return controlaNumDoc;
    }

    public void setControlaNumDoc(boolean controlaNumDoc) {
        this.controlaNumDoc = controlaNumDoc;
    }

    public String getRenglonModo() {
        return renglonModo;
    }

    public void setRenglonModo(String renglonModo) {
        this.renglonModo = renglonModo;
    }

    public String getCuentaDescuentos() {
        return cuentaDescuentos;
    }

    public void setCuentaDescuentos(String cuentaDescuentos) {
        this.cuentaDescuentos = cuentaDescuentos;
    }

    public String getCuentaIVADescuentos() {
        return cuentaIVADescuentos;
    }

    public void setCuentaIVADescuentos(String cuentaIVADescuentos) {
        this.cuentaIVADescuentos = cuentaIVADescuentos;
    }

    public boolean getPermiteModifCtaDto() {
        return permiteModifCtaDto;
    }

    public void setPermiteModifCtaDto(boolean permiteModifCtaDto) {
        this.permiteModifCtaDto = permiteModifCtaDto;
    }

    public boolean getPermiteModifIVACtaDto() {
        return permiteModifIVACtaDto;
    }

    public void setPermiteModifIVACtaDto(boolean permiteModifIVACtaDto) {
        this.permiteModifIVACtaDto = permiteModifIVACtaDto;
    }

    public double getTasaIvaDto() {
        return tasaIvaDto;
    }

    public void setTasaIvaDto(double tasaIvaDto) {
        this.tasaIvaDto = tasaIvaDto;
    }

    public boolean getPideConceptoObligado() {
        return pideConceptoObligado;
    }

    public void setPideConceptoObligado(boolean pideConceptoObligado) {
        this.pideConceptoObligado = pideConceptoObligado;
    }
}
