// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

import java.util.Date;

public class LoteSPLF {

    private String loteId = "";
    private String ramoId = "";
    private String ramoDsc = "";
    private String cecId = "";
    private String cecDsc = "";
    private Date fecha;
    private double montoConf;
    private double montoRech;

    public String getLoteId() {
        return loteId;
    }

    public void setLoteId(String loteId) {
        this.loteId = loteId;
    }

    public String getRamoId() {
        return ramoId;
    }

    public void setRamoId(String ramoId) {
        this.ramoId = ramoId;
    }

    public String getRamoDsc() {
        return ramoDsc;
    }

    public void setRamoDsc(String ramoDsc) {
        this.ramoDsc = ramoDsc;
    }

    public String getCecId() {
        return cecId;
    }

    public void setCecId(String cecId) {
        this.cecId = cecId;
    }

    public String getCecDsc() {
        return cecDsc;
    }

    public void setCecDsc(String cecDsc) {
        this.cecDsc = cecDsc;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public double getMontoConf() {
        return montoConf;
    }

    public void setMontoConf(double montoConf) {
        this.montoConf = montoConf;
    }

    public double getMontoRech() {
        return montoRech;
    }

    public void setMontoRech(double montoRech) {
        this.montoRech = montoRech;
    }
}
