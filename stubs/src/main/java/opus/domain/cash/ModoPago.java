// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

public class ModoPago {

    private double monto;
    private String pagoId = "";
    private double porcentajePago;
    private String pagoDsc = "";
    private int numPago;

    public double getMonto() {
        return monto;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }

    public String getPagoId() {
        return pagoId;
    }

    public void setPagoId(String pagoId) {
        this.pagoId = pagoId;
    }

    public double getPorcentajePago() {
        return porcentajePago;
    }

    public void setPorcentajePago(double porcentajePago) {
        this.porcentajePago = porcentajePago;
    }

    public String getPagoDsc() {
        return pagoDsc;
    }

    public void setPagoDsc(String pagoDsc) {
        this.pagoDsc = pagoDsc;
    }

    public int getNumPago() {
        return numPago;
    }

    public void setNumPago(int numPago) {
        this.numPago = numPago;
    }
}
