// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

import opus.domain.cash.compPerfiles.CompCuerpoPerf;
import opus.domain.cash.compPerfiles.CompDatosCabezalPerf;
import opus.domain.cash.compPerfiles.CompMediosPagoPerf;
import opus.domain.cash.compPerfiles.CompMismoMPPerf;
import opus.domain.cash.compPerfiles.CompMonTCPerf;
import opus.domain.cash.compPerfiles.CompSeleccionContMPPerf;

public class Perfiles {

    private String perfilId = "";
    private CompCuerpoPerf compCuerpoPerf = new CompCuerpoPerf();
    private CompMonTCPerf compMonTCPerf = new CompMonTCPerf();
    private CompMediosPagoPerf compMediosPagoPerf = new CompMediosPagoPerf();
    private CompDatosCabezalPerf compDatosCabezalPerf = new CompDatosCabezalPerf();
    private CompMismoMPPerf compMismoMPPerf = new CompMismoMPPerf();
    private CompSeleccionContMPPerf compSeleccionContMPPerf = new CompSeleccionContMPPerf();
    private boolean principal;
    private String desde = "";

    public String getPerfilId() {
        return perfilId;
    }

    public void setPerfilId(String perfilId) {
        this.perfilId = perfilId;
    }

    public CompCuerpoPerf getCompCuerpoPerf() {
        return compCuerpoPerf;
    }

    public void setCompCuerpoPerf(CompCuerpoPerf compCuerpoPerf) {
        this.compCuerpoPerf = compCuerpoPerf;
    }

    public CompMonTCPerf getCompMonTCPerf() {
        return compMonTCPerf;
    }

    public void setCompMonTCPerf(CompMonTCPerf compMonTCPerf) {
        this.compMonTCPerf = compMonTCPerf;
    }

    public CompMediosPagoPerf getCompMediosPagoPerf() {
        return compMediosPagoPerf;
    }

    public void setCompMediosPagoPerf(CompMediosPagoPerf compMediosPagoPerf) {
        this.compMediosPagoPerf = compMediosPagoPerf;
    }

    public CompDatosCabezalPerf getCompDatosCabezalPerf() {
        return compDatosCabezalPerf;
    }

    public void setCompDatosCabezalPerf(CompDatosCabezalPerf compDatosCabezalPerf) {
        this.compDatosCabezalPerf = compDatosCabezalPerf;
    }

    public CompMismoMPPerf getCompMismoMPPerf() {
        return compMismoMPPerf;
    }

    public void setCompMismoMPPerf(CompMismoMPPerf compMismoMPPerf) {
        this.compMismoMPPerf = compMismoMPPerf;
    }

    public CompSeleccionContMPPerf getCompSeleccionContMPPerf() {
        return compSeleccionContMPPerf;
    }

    public void setCompSeleccionContMPPerf(CompSeleccionContMPPerf compSeleccionContMPPerf) {
        this.compSeleccionContMPPerf = compSeleccionContMPPerf;
    }

    public boolean isPrincipal() {
        return principal;
    }

    public void setPrincipal(boolean principal) {
        this.principal = principal;
    }

    public String getDesde() {
        return desde;
    }

    public void setDesde(String desde) {
        this.desde = desde;
    }
}
