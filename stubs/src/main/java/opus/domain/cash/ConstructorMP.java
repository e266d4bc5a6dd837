// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

import java.util.ArrayList;
import java.util.Date;

public class ConstructorMP {

    private boolean devolucion;
    private String cuentaMPId = "";
    private String cuentaMPDsc = "";
    private String moneda = "";
    private String monedaDsc = "";
    private double tipoCambio;
    private double montoMonMP;
    private double montoMonDoc;
    private String serie = "";
    private String nroDocumento = "";
    private String autorizacionGiftCard = "";
    private String desde = "";
    private String tipoVentana = "";
    private String tipoDocumento = "";
    private ArrayList<ModoPago> listModoPago = new ArrayList<>();
    private ArrayList<DetalleModoPago> listDetModoPago = new ArrayList<>();
    private Date fechaVencimiento;
    private String dato1 = "";
    private String dato2 = "";
    private String dato3 = "";
    private boolean xnet;
    private String tarjetaId = "";
    private String planTarjeta = "";
    private String debitoCredito = "";
    private String carteraOrigen = "";
    private String carteraDestino = "";
    private String bancoId = "";
    private String bancoSucursal = "";
    private String cuentaFirmante = "";
    private String cuentaEmisor = "";
    private String voucher = "";

    public boolean getDevolucion() {
        return devolucion;
    }

    public void setDevolucion(boolean devolucion) {
        this.devolucion = devolucion;
    }

    public String getCuentaMPId() {
        return cuentaMPId;
    }

    public void setCuentaMPId(String cuentaMPId) {
        this.cuentaMPId = cuentaMPId;
    }

    public String getCuentaMPDsc() {
        return cuentaMPDsc;
    }

    public void setCuentaMPDsc(String cuentaMPDsc) {
        this.cuentaMPDsc = cuentaMPDsc;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getMonedaDsc() {
        return monedaDsc;
    }

    public void setMonedaDsc(String monedaDsc) {
        this.monedaDsc = monedaDsc;
    }

    public double getTipoCambio() {
        return tipoCambio;
    }

    public void setTipoCambio(double tipoCambio) {
        this.tipoCambio = tipoCambio;
    }

    public double getMontoMonMP() {
        return montoMonMP;
    }

    public void setMontoMonMP(double montoMonMP) {
        this.montoMonMP = montoMonMP;
    }

    public double getMontoMonDoc() {
        return montoMonDoc;
    }

    public void setMontoMonDoc(double montoMonDoc) {
        this.montoMonDoc = montoMonDoc;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNroDocumento() {
        return nroDocumento;
    }

    public void setNroDocumento(String nroDocumento) {
        this.nroDocumento = nroDocumento;
    }

    public String getAutorizacionGiftCard() {
        return autorizacionGiftCard;
    }

    public void setAutorizacionGiftCard(String autorizacionGiftCard) {
        this.autorizacionGiftCard = autorizacionGiftCard;
    }

    public String getDesde() {
        return desde;
    }

    public void setDesde(String desde) {
        this.desde = desde;
    }

    public String getTipoVentana() {
        return tipoVentana;
    }

    public void setTipoVentana(String tipoVentana) {
        this.tipoVentana = tipoVentana;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public ArrayList<ModoPago> getListModoPago() {
        return listModoPago;
    }

    public void setListModoPago(ArrayList<ModoPago> listModoPago) {
        this.listModoPago = listModoPago;
    }

    public ArrayList<DetalleModoPago> getListDetModoPago() {
        return listDetModoPago;
    }

    public void setListDetModoPago(ArrayList<DetalleModoPago> listDetModoPago) {
        this.listDetModoPago = listDetModoPago;
    }

    public Date getFechaVencimiento() {
        return fechaVencimiento;
    }

    public void setFechaVencimiento(Date fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }

    public String getDato1() {
        return dato1;
    }

    public void setDato1(String dato1) {
        this.dato1 = dato1;
    }

    public String getDato2() {
        return dato2;
    }

    public void setDato2(String dato2) {
        this.dato2 = dato2;
    }

    public String getDato3() {
        return dato3;
    }

    public void setDato3(String dato3) {
        this.dato3 = dato3;
    }

    public boolean getXnet() {
        return xnet;
    }

    public void setXnet(boolean xnet) {
        this.xnet = xnet;
    }

    public String getTarjetaId() {
        return tarjetaId;
    }

    public void setTarjetaId(String tarjetaId) {
        this.tarjetaId = tarjetaId;
    }

    public String getPlanTarjeta() {
        return planTarjeta;
    }

    public void setPlanTarjeta(String planTarjeta) {
        this.planTarjeta = planTarjeta;
    }

    public String getDebitoCredito() {
        return debitoCredito;
    }

    public void setDebitoCredito(String debitoCredito) {
        this.debitoCredito = debitoCredito;
    }

    public String getCarteraOrigen() {
        return carteraOrigen;
    }

    public void setCarteraOrigen(String carteraOrigen) {
        this.carteraOrigen = carteraOrigen;
    }

    public String getCarteraDestino() {
        return carteraDestino;
    }

    public void setCarteraDestino(String carteraDestino) {
        this.carteraDestino = carteraDestino;
    }

    public String getBancoId() {
        return bancoId;
    }

    public void setBancoId(String bancoId) {
        this.bancoId = bancoId;
    }

    public String getBancoSucursal() {
        return bancoSucursal;
    }

    public void setBancoSucursal(String bancoSucursal) {
        this.bancoSucursal = bancoSucursal;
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

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
