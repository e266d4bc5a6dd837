/*
 * Holds the extra data captured for a payment line, such as a cheque's serie, number, bank,
 * accounts, portfolios and due date, plus two amounts. It is a plain set of properties with no
 * checks. IngresoChequeUI fills one on confirm and hands it back to its caller.
 */
package caja;

import java.util.Date;

public class DatosExtra {

    /**
     * Text properties start as empty strings, so a getter returns "" rather than null until a
     * setter stores something else, null included.
     */
    private String serie = "";
    private String nroDoc = "";
    private String autorizacion = "";
    /**
     * Null until set; unlike the text properties it has no default.
     */
    private Date fechaVencimiento;
    private boolean esXnet;
    private String tarjeta = "";
    private String plan = "";
    private String lote = "";
    private String ticket = "";
    private String tarjetaCreditoODebito = "";
    private String cartera = "";
    private String bancoId = "";
    private String sucursal = "";
    private String cuentaFirmante = "";
    private String cuentaEmisor = "";
    /**
     * IngresoChequeUI sets this only when its profile asks for a destination portfolio; otherwise
     * it stays empty.
     */
    private String carteraDestino = "";
    /**
     * Both amounts are 0 when never set.
     */
    private double montoMonTrn;
    private double montoMonMp;

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNroDoc() {
        return nroDoc;
    }

    public void setNroDoc(String nroDoc) {
        this.nroDoc = nroDoc;
    }

    public String getAutorizacion() {
        return autorizacion;
    }

    public void setAutorizacion(String autorizacion) {
        this.autorizacion = autorizacion;
    }

    public Date getFechaVencimiento() {
        return fechaVencimiento;
    }

    public void setFechaVencimiento(Date fechaVencimiento) {
        // Stores the caller's Date object itself, so a later change to that object shows through
        // getFechaVencimiento.
        this.fechaVencimiento = fechaVencimiento;
    }

    public boolean isEsXnet() {
        return esXnet;
    }

    public void setEsXnet(boolean esXnet) {
        this.esXnet = esXnet;
    }

    public String getTarjeta() {
        return tarjeta;
    }

    public void setTarjeta(String tarjeta) {
        this.tarjeta = tarjeta;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTarjetaCreditoODebito() {
        return tarjetaCreditoODebito;
    }

    public void setTarjetaCreditoODebito(String tarjetaCreditoODebito) {
        this.tarjetaCreditoODebito = tarjetaCreditoODebito;
    }

    public String getCartera() {
        return cartera;
    }

    public void setCartera(String cartera) {
        this.cartera = cartera;
    }

    public String getBancoId() {
        return bancoId;
    }

    public void setBancoId(String bancoId) {
        this.bancoId = bancoId;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public String getCuentaFirmante() {
        return cuentaFirmante;
    }

    public void setCuentaFirmante(String cuentaFirmante) {
        this.cuentaFirmante = cuentaFirmante;
    }

    public String getCuentaEmisor() {
        return cuentaEmisor;
    }

    public void setCuentaEmisor(String cuentaEmisor) {
        this.cuentaEmisor = cuentaEmisor;
    }

    public String getCarteraDestino() {
        return carteraDestino;
    }

    public void setCarteraDestino(String carteraDestino) {
        this.carteraDestino = carteraDestino;
    }

    public double getMontoMonTrn() {
        return montoMonTrn;
    }

    public void setMontoMonTrn(double montoMonTrn) {
        this.montoMonTrn = montoMonTrn;
    }

    public double getMontoMonMp() {
        return montoMonMp;
    }

    public void setMontoMonMp(double montoMonMp) {
        this.montoMonMp = montoMonMp;
    }
}
