// Stand-in for the Opus server, written from the program's calls.
package opus.ws.persistence;

import java.util.ArrayList;
import opus.domain.OpusParameters;
import opus.domain.accounting.RegistrosContables;
import opus.domain.cash.CancelacionesPendientes;
import opus.domain.cash.CheckData;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.LotesSPLF;
import opus.domain.cash.PayMethod;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TiposCambio;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaCajas;
import opus.domain.cash.mediosPago.MediosPago;
import opus.domain.stock.Rangos;

public class OpusCashController {

    private final OpusParameters params;

    public OpusCashController(OpusParameters params) throws Exception {
        this.params = params;
    }

    public OpusParameters getParams() {
        return params;
    }

    public InicioCaja getInicioCaja() throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public TransferenciaCajas getTransferencias(Rangos rangos) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public CancelacionesPendientes getCancelacionesPendientes(Rangos rangos) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public LotesSPLF getLotesSPLF(String ramoIni, String ramoFin, String cecIni, String cecFin, String fecIni, String fecFin) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public ArrayList<PayMethod> PayMethods(String sucursalId, String perfilId, String cajaId, String cajaDestino, boolean todos, boolean noVueltos) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public TiposCambio getTipoCambio(String moneda, String fecha) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public MediosPago getMedios(String tipo, String perfilId, String medioPagoId, String monedaTrn, String cajaId, String sucursalId, boolean noEsVuelto, String cajaDestino) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public String controlCuenta(String cuenta, String perfilId, String monedaCuenta, String cajaId, String sucursalId) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public String controlTipoNumDoc(String perfilId, String cuenta, String tipoDoc, String nroDoc) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public RegistrosContables getRegistrosContables(String cuenta, String fecIni, String fecFin, String perfilId, String tipo, String positivo) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    public TransferenciaCajas setRegistrosContables(String desde, String perfilId, String tipoDoc, String nroDoc, double tipoCambio, String moneda, RegistrosContables seleccionados) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    // New member: a cash profile by id with its Comp*Perf parts; null when absent.
    public Perfiles getPerfil(String perfilId) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    // New member: saves a transaction (lines, payments); sets and returns its number, date, time, register, arqueo, branch, terminal.
    public TransferenciaCaja grabarTransferencia(TransferenciaCaja transferencia) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    // New member: annuls a transaction; "OK" or the reason it is refused.
    public String anularTransferencia(String transferenciaId) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }

    // New member: the cheques held (in portfolio) in a currency.
    public ArrayList<CheckData> getChequesCartera(String monedaId) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }
}
