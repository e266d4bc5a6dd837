// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.compPerfiles;

public class CompMediosPagoPerf {

    private String modoPedidoMP = "";
    private String cuentaPesosDef = "";
    private String cuentaDolaresDef = "";
    private Boolean difiereAsiento;
    private boolean admiteChequesIguales;
    private String modoSalidaCheque = "";

    public String getModoPedidoMP() {
        return modoPedidoMP;
    }

    public void setModoPedidoMP(String modoPedidoMP) {
        this.modoPedidoMP = modoPedidoMP;
    }

    public String getCuentaPesosDef() {
        return cuentaPesosDef;
    }

    public void setCuentaPesosDef(String cuentaPesosDef) {
        this.cuentaPesosDef = cuentaPesosDef;
    }

    public String getCuentaDolaresDef() {
        return cuentaDolaresDef;
    }

    public void setCuentaDolaresDef(String cuentaDolaresDef) {
        this.cuentaDolaresDef = cuentaDolaresDef;
    }

    public Boolean getDifiereAsiento() {
        return difiereAsiento;
    }

    public void setDifiereAsiento(Boolean difiereAsiento) {
        this.difiereAsiento = difiereAsiento;
    }

    public boolean getAdmiteChequesIguales() {
        return admiteChequesIguales;
    }

    public void setAdmiteChequesIguales(boolean admiteChequesIguales) {
        this.admiteChequesIguales = admiteChequesIguales;
    }

    public String getModoSalidaCheque() {
        return modoSalidaCheque;
    }

    public void setModoSalidaCheque(String modoSalidaCheque) {
        this.modoSalidaCheque = modoSalidaCheque;
    }
}
