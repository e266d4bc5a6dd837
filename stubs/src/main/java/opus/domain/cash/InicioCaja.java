// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

public class InicioCaja {

    private ComportamientosGenerales comportamientosGenerales = new ComportamientosGenerales();

    public ComportamientosGenerales getComportamientosGenerales() {
        return comportamientosGenerales;
    }

    public void setComportamientosGenerales(ComportamientosGenerales comportamientosGenerales) {
        this.comportamientosGenerales = comportamientosGenerales;
    }
}
