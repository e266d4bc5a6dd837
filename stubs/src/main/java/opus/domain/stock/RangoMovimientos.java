// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.stock;

public class RangoMovimientos {

    private boolean detalleMovimientos;
    private boolean vanAnulados;

    public boolean getDetalleMovimientos() {
        return detalleMovimientos;
    }

    public void setDetalleMovimientos(boolean detalleMovimientos) {
        this.detalleMovimientos = detalleMovimientos;
    }

    public boolean getVanAnulados() {
        return vanAnulados;
    }

    public void setVanAnulados(boolean vanAnulados) {
        this.vanAnulados = vanAnulados;
    }
}
