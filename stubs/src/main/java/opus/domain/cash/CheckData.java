// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

import java.util.Date;

public class CheckData {

    private String serie = "";
    private String number = "";
    private String bankId = "";
    private String bancoSucursal = "";
    private String carteraId = "";
    private String accountId = "";
    private String cuentaFirmanteId = "";
    private String cuentaMPId = "";
    private String cuentaMP = "";
    private Date fechaVto;
    private String monedaId = "";
    private double monto;
    private double montoMonTr;
    private double tipoCambio;

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBancoSucursal() {
        return bancoSucursal;
    }

    public void setBancoSucursal(String bancoSucursal) {
        this.bancoSucursal = bancoSucursal;
    }

    public String getCarteraId() {
        return carteraId;
    }

    public void setCarteraId(String carteraId) {
        this.carteraId = carteraId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCuentaFirmanteId() {
        return cuentaFirmanteId;
    }

    public void setCuentaFirmanteId(String cuentaFirmanteId) {
        this.cuentaFirmanteId = cuentaFirmanteId;
    }

    public String getCuentaMPId() {
        return cuentaMPId;
    }

    public void setCuentaMPId(String cuentaMPId) {
        this.cuentaMPId = cuentaMPId;
    }

    public String getCuentaMP() {
        return cuentaMP;
    }

    public void setCuentaMP(String cuentaMP) {
        this.cuentaMP = cuentaMP;
    }

    public Date getFechaVto() {
        return fechaVto;
    }

    public void setFechaVto(Date fechaVto) {
        this.fechaVto = fechaVto;
    }

    public String getMonedaId() {
        return monedaId;
    }

    public void setMonedaId(String monedaId) {
        this.monedaId = monedaId;
    }

    public double getMonto() {
        return monto;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }

    public double getMontoMonTr() {
        return montoMonTr;
    }

    public void setMontoMonTr(double montoMonTr) {
        this.montoMonTr = montoMonTr;
    }

    public double getTipoCambio() {
        return tipoCambio;
    }

    public void setTipoCambio(double tipoCambio) {
        this.tipoCambio = tipoCambio;
    }
}
