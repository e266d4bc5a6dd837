// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.stock;

public class Rangos {

    private RangoPrincipal principales = new RangoPrincipal();
    private RangoMovimientos movimientos = new RangoMovimientos();
    private RangoEspecial especial = new RangoEspecial();

    public RangoPrincipal getPrincipales() {
        return principales;
    }

    public void setPrincipales(RangoPrincipal principales) {
        this.principales = principales;
    }

    public RangoMovimientos getMovimientos() {
        return movimientos;
    }

    public void setMovimientos(RangoMovimientos movimientos) {
        this.movimientos = movimientos;
    }

    public RangoEspecial getEspecial() {
        return especial;
    }

    public void setEspecial(RangoEspecial especial) {
        this.especial = especial;
    }
}
