// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.accounting;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import opus.domain.cash.DetalleRenglonCC;

public class RegistroContable {

    private String type = "";
    private String document = "";
    private String accountId = "";
    private Date fecha;
    private Date fechaVto;
    private String signo = "";
    private BigDecimal pendAmount;
    private BigDecimal discRate;
    private BigDecimal discAmoT;
    private String txtDescription = "";
    private double selectedAmount;
    private ArrayList<DetalleRenglonCC> centrosCosto = new ArrayList<>();
    private String secuency = "";
    private String terminalId = "";
    private String ncae = "";
    private String scae = "";
    private String tcae = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFechaVto() {
        return fechaVto;
    }

    public void setFechaVto(Date fechaVto) {
        this.fechaVto = fechaVto;
    }

    public String getSigno() {
        return signo;
    }

    public void setSigno(String signo) {
        this.signo = signo;
    }

    public BigDecimal getPendAmount() {
        return pendAmount;
    }

    public void setPendAmount(BigDecimal pendAmount) {
        this.pendAmount = pendAmount;
    }

    public BigDecimal getDiscRate() {
        return discRate;
    }

    public void setDiscRate(BigDecimal discRate) {
        this.discRate = discRate;
    }

    public BigDecimal getDiscAmoT() {
        return discAmoT;
    }

    public void setDiscAmoT(BigDecimal discAmoT) {
        this.discAmoT = discAmoT;
    }

    public String getTxtDescription() {
        return txtDescription;
    }

    public void setTxtDescription(String txtDescription) {
        this.txtDescription = txtDescription;
    }

    public double getSelectedAmount() {
        return selectedAmount;
    }

    public void setSelectedAmount(double selectedAmount) {
        this.selectedAmount = selectedAmount;
    }

    public ArrayList<DetalleRenglonCC> getCentrosCosto() {
        return centrosCosto;
    }

    public void setCentrosCosto(ArrayList<DetalleRenglonCC> centrosCosto) {
        this.centrosCosto = centrosCosto;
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
