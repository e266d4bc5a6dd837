// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

public class DetalleRenglonCC {

    private double montoCC;
    private double montoAImputar;
    private String idCC = "";
    private double porcentajeCC;
    private String descripcionCC = "";
    private int numeroCC;

    public double getMontoCC() {
        return montoCC;
    }

    public void setMontoCC(double montoCC) {
        this.montoCC = montoCC;
    }

    public double getMontoAImputar() {
        return montoAImputar;
    }

    public void setMontoAImputar(double montoAImputar) {
        this.montoAImputar = montoAImputar;
    }

    public String getIdCC() {
        return idCC;
    }

    public void setIdCC(String idCC) {
        this.idCC = idCC;
    }

    public double getPorcentajeCC() {
        return porcentajeCC;
    }

    public void setPorcentajeCC(double porcentajeCC) {
        this.porcentajeCC = porcentajeCC;
    }

    public String getDescripcionCC() {
        return descripcionCC;
    }

    public void setDescripcionCC(String descripcionCC) {
        this.descripcionCC = descripcionCC;
    }

    public int getNumeroCC() {
        return numeroCC;
    }

    public void setNumeroCC(int numeroCC) {
        this.numeroCC = numeroCC;
    }
}
