// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash;

public class TiposCambio {

    private TipoCambio exchange = new TipoCambio();

    public TipoCambio getExchange() {
        return exchange;
    }

    public void setExchange(TipoCambio exchange) {
        this.exchange = exchange;
    }
}
