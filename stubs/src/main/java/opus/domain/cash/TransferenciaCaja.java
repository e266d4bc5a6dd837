// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

import java.util.ArrayList;
import java.util.Date;

public class TransferenciaCaja {

    private String transferenciaId = "";
    private String nroDocumento = "";
    private String cuentaId = "";
    private String cuentaDsc = "";
    private String rut = "";
    private String direccion = "";
    private String monedaId = "";
    private String monedaDsc = "";
    private String monedaSimb = "";
    private double tipoCambio;
    private String perfilId = "";
    private String perfilDsc = "";
    private String cajaId = "";
    private String sucursalId = "";
    private String arqId = "";
    private Date fecha;
    private double importe;
    private String concepto = "";
    private String terminalId = "";
    private String horaCreada = "";
    private boolean anulado;
    private ArrayList<ConstructorMP> listPayMode = new ArrayList<>();
    private ArrayList<TransferenciaDetRenglon> listRenglonesTrans = new ArrayList<>();

    public String getTransferenciaId() {
        return transferenciaId;
    }

    public void setTransferenciaId(String transferenciaId) {
        this.transferenciaId = transferenciaId;
    }

    public String getNroDocumento() {
        return nroDocumento;
    }

    public void setNroDocumento(String nroDocumento) {
        this.nroDocumento = nroDocumento;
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

    public String getRut() {
        return rut;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getMonedaId() {
        return monedaId;
    }

    public void setMonedaId(String monedaId) {
        this.monedaId = monedaId;
    }

    public String getMonedaDsc() {
        return monedaDsc;
    }

    public void setMonedaDsc(String monedaDsc) {
        this.monedaDsc = monedaDsc;
    }

    public String getMonedaSimb() {
        return monedaSimb;
    }

    public void setMonedaSimb(String monedaSimb) {
        this.monedaSimb = monedaSimb;
    }

    public double getTipoCambio() {
        return tipoCambio;
    }

    public void setTipoCambio(double tipoCambio) {
        this.tipoCambio = tipoCambio;
    }

    public String getPerfilId() {
        return perfilId;
    }

    public void setPerfilId(String perfilId) {
        this.perfilId = perfilId;
    }

    public String getPerfilDsc() {
        return perfilDsc;
    }

    public void setPerfilDsc(String perfilDsc) {
        this.perfilDsc = perfilDsc;
    }

    public String getCajaId() {
        return cajaId;
    }

    public void setCajaId(String cajaId) {
        this.cajaId = cajaId;
    }

    public String getSucursalId() {
        return sucursalId;
    }

    public void setSucursalId(String sucursalId) {
        this.sucursalId = sucursalId;
    }

    public String getArqId() {
        return arqId;
    }

    public void setArqId(String arqId) {
        this.arqId = arqId;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public double getImporte() {
        return importe;
    }

    public void setImporte(double importe) {
        this.importe = importe;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getHoraCreada() {
        return horaCreada;
    }

    public void setHoraCreada(String horaCreada) {
        this.horaCreada = horaCreada;
    }

    public boolean getAnulado() {
        return anulado;
    }

    public void setAnulado(boolean anulado) {
        this.anulado = anulado;
    }

    public ArrayList<ConstructorMP> getListPayMode() {
        return listPayMode;
    }

    public void setListPayMode(ArrayList<ConstructorMP> listPayMode) {
        this.listPayMode = listPayMode;
    }

    public ArrayList<TransferenciaDetRenglon> getListRenglonesTrans() {
        return listRenglonesTrans;
    }

    public void setListRenglonesTrans(ArrayList<TransferenciaDetRenglon> listRenglonesTrans) {
        this.listRenglonesTrans = listRenglonesTrans;
    }
}
