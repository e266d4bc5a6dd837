// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

import opus.domain.cash.compGenerales.CompLegajosGrales;
import opus.domain.cash.compGenerales.CompMediosPagoGrales;

public class ComportamientosGenerales {

    private String cajaId = "";
    private String sucursalId = "";
    private boolean alfanumerico;
    private CompMediosPagoGrales compMediosPagoGrales = new CompMediosPagoGrales();
    private CompLegajosGrales compLegajosGrales = new CompLegajosGrales();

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

    public boolean getAlfanumerico() {
        return alfanumerico;
    }

    public void setAlfanumerico(boolean alfanumerico) {
        this.alfanumerico = alfanumerico;
    }

    public CompMediosPagoGrales getCompMediosPagoGrales() {
        return compMediosPagoGrales;
    }

    public void setCompMediosPagoGrales(CompMediosPagoGrales compMediosPagoGrales) {
        this.compMediosPagoGrales = compMediosPagoGrales;
    }

    public CompLegajosGrales getCompLegajosGrales() {
        return compLegajosGrales;
    }

    public void setCompLegajosGrales(CompLegajosGrales compLegajosGrales) {
        this.compLegajosGrales = compLegajosGrales;
    }
}
