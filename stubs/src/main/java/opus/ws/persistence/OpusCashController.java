// Stand-in for the Opus server, written from the program's calls.
package opus.ws.persistence;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import opus.domain.OpusParameters;
import opus.domain.accounting.RegistroContable;
import opus.domain.accounting.RegistrosContables;
import opus.domain.cash.CancelacionesPendientes;
import opus.domain.cash.CheckData;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.DetalleModoPago;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.LoteSPLF;
import opus.domain.cash.LotesSPLF;
import opus.domain.cash.PayMethod;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TipoCambio;
import opus.domain.cash.TiposCambio;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaCajas;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.cash.mediosPago.MedioPago;
import opus.domain.cash.mediosPago.MediosPago;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;

public class OpusCashController {

    private final OpusParameters params;

    public OpusCashController(OpusParameters params) throws Exception {
        this.params = params;
    }

    public OpusParameters getParams() {
        return params;
    }

    // The register of this terminal; the terminal is marked in use until OpusLoginController.liberoTT.
    public InicioCaja getInicioCaja() throws Exception {
        ArrayList<Object[]> filas = BaseDatos.consulta("SELECT C.CAJA_ID, C.SUCURSAL_ID, C.ALFANUMERICO, C.PERMITE_REPETIR_MP, C.VEO_LEGAJOS"
                + " FROM TERMINALES T JOIN CAJAS C ON C.CAJA_ID = T.CAJA_ID WHERE T.TERMINAL_ID = ?", params.getTerminal());
        if (filas.isEmpty()) {
            throw new Exception("La terminal " + params.getTerminal() + " no tiene caja asignada");
        }
        Object[] f = filas.get(0);
        BaseDatos.ejecuto("UPDATE TERMINALES SET EN_USO = TRUE WHERE TERMINAL_ID = ?", params.getTerminal());
        InicioCaja inicio = new InicioCaja();
        ComportamientosGenerales cg = inicio.getComportamientosGenerales();
        cg.setCajaId((String) f[0]);
        cg.setSucursalId((String) f[1]);
        cg.setAlfanumerico((Boolean) f[2]);
        cg.getCompMediosPagoGrales().setPermiteRepetirMP((Boolean) f[3]);
        cg.getCompLegajosGrales().setVeoLegajos((Boolean) f[4]);
        return inicio;
    }

    public TransferenciaCajas getTransferencias(Rangos rangos) throws Exception {
        RangoPrincipal p = rangos.getPrincipales();
        StringBuilder sql = new StringBuilder("SELECT TRANSFERENCIA_ID FROM TRANSFERENCIAS WHERE 1 = 1");
        ArrayList<Object> valores = new ArrayList<>();
        rango(sql, valores, "FECHA", p.getFechaInicial() == null ? null : new java.sql.Date(p.getFechaInicial().getTime()),
                p.getFechaFinal() == null ? null : new java.sql.Date(p.getFechaFinal().getTime()));
        rango(sql, valores, "CUENTA_ID", p.getCuentaInicial(), p.getCuentaFinal());
        if (!"0000".equals(p.getSucursalInicial()) || !"0000".equals(p.getSucursalFinal())) {
            rango(sql, valores, "SUCURSAL_ID", p.getSucursalInicial(), p.getSucursalFinal());
        }
        rango(sql, valores, "PERFIL_ID", p.getPerfilInicial(), p.getPerfilFinal());
        rango(sql, valores, "TRANSFERENCIA_ID", p.getTransaccionInicial(), p.getTransaccionFinal());
        rango(sql, valores, "TERMINAL_ID", p.getTerminalInicial(), p.getTerminalFinal());
        rango(sql, valores, "MONEDA_ID", p.getMonedaInicial(), p.getMonedaInicial());
        if (!rangos.getMovimientos().getVanAnulados()) {
            sql.append(" AND ANULADO = FALSE");
        }
        if (rangos.getEspecial().getDetPendientesProcesar()) {
            sql.append(" AND PENDIENTE_PROCESAR = TRUE");
        }
        sql.append(" ORDER BY TRANSFERENCIA_ID");
        TransferenciaCajas cajas = new TransferenciaCajas();
        for (Object[] f : BaseDatos.consulta(sql.toString(), valores.toArray())) {
            cajas.getListTransfCaja().add(cargoTransferencia((String) f[0], rangos.getMovimientos().getDetalleMovimientos()));
        }
        return cajas;
    }

    // Adds "col between ini and fin"; an empty or null end leaves that side open.
    private static void rango(StringBuilder sql, ArrayList<Object> valores, String col, Object ini, Object fin) {
        if (ini != null && !"".equals(ini)) {
            sql.append(" AND ").append(col).append(" >= ?");
            valores.add(ini);
        }
        if (fin != null && !"".equals(fin)) {
            sql.append(" AND ").append(col).append(" <= ?");
            valores.add(fin);
        }
    }

    private TransferenciaCaja cargoTransferencia(String id, boolean detalle) throws Exception {
        Object[] f = BaseDatos.consulta("SELECT TRANSFERENCIA_ID, NRO_DOCUMENTO, FECHA, HORA, CAJA_ID, SUCURSAL_ID, ARQ_ID, TERMINAL_ID,"
                + " PERFIL_ID, CUENTA_ID, RUT, DIRECCION, MONEDA_ID, TIPO_CAMBIO, IMPORTE, CONCEPTO, ANULADO FROM TRANSFERENCIAS"
                + " WHERE TRANSFERENCIA_ID = ?", id).get(0);
        TransferenciaCaja t = new TransferenciaCaja();
        t.setTransferenciaId((String) f[0]);
        t.setNroDocumento((String) f[1]);
        t.setFecha(new Date(((Date) f[2]).getTime()));
        t.setHoraCreada((String) f[3]);
        t.setCajaId((String) f[4]);
        t.setSucursalId((String) f[5]);
        t.setArqId((String) f[6]);
        t.setTerminalId((String) f[7]);
        t.setPerfilId((String) f[8]);
        t.setCuentaId((String) f[9]);
        t.setRut((String) f[10]);
        t.setDireccion((String) f[11]);
        t.setMonedaId((String) f[12]);
        t.setTipoCambio((Double) f[13]);
        t.setImporte((Double) f[14]);
        t.setConcepto((String) f[15]);
        t.setAnulado((Boolean) f[16]);
        describo(t);
        if (detalle) {
            for (Object[] r : BaseDatos.consulta("SELECT TIPO_DOC, NUMERO_DOC, TIPO_DOC_CANCELA, NUM_DOC_CANCELA, NUM_DOC_CANCELA2, CUENTA_ID,"
                    + " CONCEPTO, MONTO_MON_TRANSF, MONTO_MON_CTA, SIMBOLO, COMISION FROM RENGLONES WHERE TRANSFERENCIA_ID = ? ORDER BY LINEA", id)) {
                TransferenciaDetRenglon ren = new TransferenciaDetRenglon();
                ren.setTipoDoc((String) r[0]);
                ren.setNumeroDoc((String) r[1]);
                ren.setTipoDocCancela((String) r[2]);
                ren.setNumDocCancela((String) r[3]);
                ren.setNumDocCancela2((String) r[4]);
                ren.setCuentaId((String) r[5]);
                ren.setCuentaDsc(texto(BaseDatos.descripcion("MAE", (String) r[5], "0001")));
                ren.setConcepto((String) r[6]);
                ren.setMontoMonTransf((Double) r[7]);
                ren.setMontoMonCta((Double) r[8]);
                ren.setSimboloMoneda((String) r[9]);
                ren.setComisionPrecio((Double) r[10]);
                t.getListRenglonesTrans().add(ren);
            }
            for (Object[] r : BaseDatos.consulta("SELECT CUENTA_MP_ID, MONEDA_ID, TIPO_VENTANA, TIPO_DOCUMENTO, NRO_DOCUMENTO, SERIE, VOUCHER,"
                    + " FECHA_VTO, TIPO_CAMBIO, MONTO_MON_MP, MONTO_MON_DOC, DEVOLUCION, DESDE FROM PAGOS WHERE TRANSFERENCIA_ID = ? ORDER BY LINEA", id)) {
                ConstructorMP mp = new ConstructorMP();
                mp.setCuentaMPId((String) r[0]);
                mp.setCuentaMPDsc(texto(BaseDatos.descripcion("MAE", (String) r[0], "0001")));
                mp.setMoneda((String) r[1]);
                mp.setMonedaDsc(texto(BaseDatos.descripcion("MON", (String) r[1], "0001")));
                mp.setTipoVentana((String) r[2]);
                mp.setTipoDocumento((String) r[3]);
                mp.setNroDocumento((String) r[4]);
                mp.setSerie((String) r[5]);
                mp.setVoucher((String) r[6]);
                mp.setFechaVencimiento(r[7] == null ? null : new Date(((Date) r[7]).getTime()));
                mp.setTipoCambio((Double) r[8]);
                mp.setMontoMonMP((Double) r[9]);
                mp.setMontoMonDoc((Double) r[10]);
                mp.setDevolucion((Boolean) r[11]);
                mp.setDesde((String) r[12]);
                t.getListPayMode().add(mp);
            }
        }
        return t;
    }

    // Fills the descriptions of the header from the generic table.
    private static void describo(TransferenciaCaja t) throws Exception {
        t.setPerfilDsc(texto(BaseDatos.descripcion("NMVS", t.getPerfilId(), "0001")));
        t.setCuentaDsc(texto(BaseDatos.descripcion("MAE", t.getCuentaId(), "0001")));
        t.setMonedaDsc(texto(BaseDatos.descripcion("MON", t.getMonedaId(), "0001")));
        t.setMonedaSimb(texto(BaseDatos.descripcion("MON", t.getMonedaId(), "0021")));
    }

    private static String texto(String s) {
        return s == null ? "" : s;
    }

    // Saved transactions in the ranges (dates, accounts) whose lines cancel documents and are still pending processing.
    public CancelacionesPendientes getCancelacionesPendientes(Rangos rangos) throws Exception {
        RangoPrincipal p = rangos.getPrincipales();
        StringBuilder sql = new StringBuilder("SELECT T.TRANSFERENCIA_ID FROM TRANSFERENCIAS T WHERE T.ANULADO = FALSE AND T.PENDIENTE_PROCESAR = TRUE"
                + " AND EXISTS (SELECT 1 FROM RENGLONES R WHERE R.TRANSFERENCIA_ID = T.TRANSFERENCIA_ID AND R.TIPO_DOC_CANCELA <> '')");
        ArrayList<Object> valores = new ArrayList<>();
        rango(sql, valores, "T.FECHA", p.getFechaInicial() == null ? null : new java.sql.Date(p.getFechaInicial().getTime()),
                p.getFechaFinal() == null ? null : new java.sql.Date(p.getFechaFinal().getTime()));
        rango(sql, valores, "T.CUENTA_ID", p.getCuentaInicial(), p.getCuentaFinal());
        sql.append(" ORDER BY T.TRANSFERENCIA_ID");
        CancelacionesPendientes pendientes = new CancelacionesPendientes();
        for (Object[] f : BaseDatos.consulta(sql.toString(), valores.toArray())) {
            TransferenciaCaja t = cargoTransferencia((String) f[0], true);
            t.getListRenglonesTrans().removeIf(r -> r.getTipoDocCancela().isEmpty());
            pendientes.getListTransfCaja().add(t);
        }
        return pendientes;
    }

    public LotesSPLF getLotesSPLF(String ramoIni, String ramoFin, String cecIni, String cecFin, String fecIni, String fecFin) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
        StringBuilder sql = new StringBuilder("SELECT LOTE_ID, RAMO_ID, CEC_ID, FECHA, MONTO_CONF, MONTO_RECH FROM LOTES_SPLF WHERE 1 = 1");
        ArrayList<Object> valores = new ArrayList<>();
        rango(sql, valores, "RAMO_ID", ramoIni, ramoFin);
        rango(sql, valores, "CEC_ID", cecIni, cecFin);
        rango(sql, valores, "FECHA", fecIni == null || fecIni.isEmpty() ? null : new java.sql.Date(sdf.parse(fecIni).getTime()),
                fecFin == null || fecFin.isEmpty() ? null : new java.sql.Date(sdf.parse(fecFin).getTime()));
        sql.append(" ORDER BY LOTE_ID");
        LotesSPLF lotes = new LotesSPLF();
        for (Object[] f : BaseDatos.consulta(sql.toString(), valores.toArray())) {
            LoteSPLF l = new LoteSPLF();
            l.setLoteId((String) f[0]);
            l.setRamoId((String) f[1]);
            l.setRamoDsc(texto(BaseDatos.descripcion("RAM", (String) f[1], "0001")));
            l.setCecId((String) f[2]);
            l.setCecDsc(texto(BaseDatos.descripcion("CEC", (String) f[2], "0001")));
            l.setFecha(new Date(((Date) f[3]).getTime()));
            l.setMontoConf((Double) f[4]);
            l.setMontoRech((Double) f[5]);
            lotes.getListLotesSPLF().add(l);
        }
        return lotes;
    }

    // The payment methods of a profile: the main side (noVueltos) or the change side.
    public ArrayList<PayMethod> PayMethods(String sucursalId, String perfilId, String cajaId, String cajaDestino, boolean todos, boolean noVueltos) throws Exception {
        ArrayList<PayMethod> lista = new ArrayList<>();
        for (Object[] f : BaseDatos.consulta("SELECT M.MEDIO_ID, C.VALOR FROM MEDIOS_PERFIL M LEFT JOIN CLAVES C ON C.TABLA = 'MEPA'"
                + " AND C.CLAVE = M.MEDIO_ID AND C.POSICION = '0001' WHERE M.PERFIL_ID = ? AND M.VUELTO = ? ORDER BY M.MEDIO_ID", perfilId, !noVueltos)) {
            PayMethod pm = new PayMethod();
            pm.setId((String) f[0]);
            pm.setDescription(texto((String) f[1]));
            lista.add(pm);
        }
        return lista;
    }

    // The rate of a currency on a date: the latest one on or before it.
    public TiposCambio getTipoCambio(String moneda, String fecha) throws Exception {
        Date dia = new SimpleDateFormat("ddMMyyyy").parse(fecha);
        ArrayList<Object[]> filas = BaseDatos.consulta("SELECT FECHA, VALOR FROM TIPOS_CAMBIO WHERE MONEDA_ID = ? AND FECHA <= ?"
                + " ORDER BY FECHA DESC LIMIT 1", moneda, new java.sql.Date(dia.getTime()));
        if (filas.isEmpty()) {
            throw new Exception("No hay tipo de cambio de la moneda " + moneda + " al " + fecha);
        }
        TiposCambio tc = new TiposCambio();
        TipoCambio cambio = tc.getExchange();
        cambio.setMonedaId(moneda);
        cambio.setFecha(new Date(((Date) filas.get(0)[0]).getTime()));
        cambio.setValor((Double) filas.get(0)[1]);
        return tc;
    }

    // The payment method with its window type and flags; status false when it does not exist or the profile/side does not allow it.
    public MediosPago getMedios(String tipo, String perfilId, String medioPagoId, String monedaTrn, String cajaId, String sucursalId, boolean noEsVuelto, String cajaDestino) throws Exception {
        MediosPago medios = new MediosPago();
        MedioPago mp = new MedioPago();
        mp.setMedioPagoId(medioPagoId);
        medios.getListMediosPago().add(mp);
        ArrayList<Object[]> filas = BaseDatos.consulta("SELECT MONEDA_ID, TIPO_VENTANA, ES_EFECTIVO, PIDE_CUENTA, PERMITE_CANCELAR, TIPO_DOC_MP"
                + " FROM MEDIOS WHERE MEDIO_ID = ?", medioPagoId);
        if (filas.isEmpty()) {
            mp.getStatus().setMensaje("Medio de pago inexistente");
            return medios;
        }
        if (BaseDatos.valor("SELECT 1 FROM MEDIOS_PERFIL WHERE PERFIL_ID = ? AND MEDIO_ID = ? AND VUELTO = ?", perfilId, medioPagoId, !noEsVuelto) == null) {
            mp.getStatus().setMensaje("Medio de pago " + medioPagoId + " no habilitado " + (noEsVuelto ? "como pago" : "como vuelto") + " en el perfil " + perfilId);
            return medios;
        }
        Object[] f = filas.get(0);
        mp.getStatus().setStatus(true);
        ConstructorMP c = mp.getConstructorMP();
        c.setCuentaMPId(medioPagoId);
        c.setCuentaMPDsc(texto(BaseDatos.descripcion("MAE", medioPagoId, "0001")));
        c.setMoneda((String) f[0]);
        c.setMonedaDsc(texto(BaseDatos.descripcion("MON", (String) f[0], "0001")));
        c.setTipoVentana((String) f[1]);
        c.setTipoDocumento((String) f[5]);
        mp.getCompMediosPagoMP().setEsEfectivo((Boolean) f[2]);
        mp.getCompMediosPagoMP().setPideCuenta((Boolean) f[3]);
        mp.getCompSeleccionMPContMP().setPermiteCancelarMP((Boolean) f[4]);
        mp.getCompGrabacionMP().setTipoDocMP((String) f[5]);
        return medios;
    }

    public String controlCuenta(String cuenta, String perfilId, String monedaCuenta, String cajaId, String sucursalId) throws Exception {
        if (BaseDatos.descripcion("MAE", cuenta, "0001") == null) {
            return "Cuenta " + cuenta + " inexistente";
        }
        if (monedaCuenta == null || monedaCuenta.isEmpty()) {
            return "Cuenta sin moneda configurada";
        }
        if (BaseDatos.valor("SELECT 1 FROM CUENTAS_PERFIL WHERE PERFIL_ID = ? AND CUENTA_ID = ?", perfilId, cuenta) == null) {
            return "Cuenta " + cuenta + " no habilitada para el perfil " + perfilId;
        }
        return "OK";
    }

    public String controlTipoNumDoc(String perfilId, String cuenta, String tipoDoc, String nroDoc) throws Exception {
        if (BaseDatos.descripcion("CTO", tipoDoc, "0001") == null) {
            return "Tipo de documento " + tipoDoc + " inexistente";
        }
        Object usado = BaseDatos.valor("SELECT R.TRANSFERENCIA_ID FROM RENGLONES R JOIN TRANSFERENCIAS T ON T.TRANSFERENCIA_ID = R.TRANSFERENCIA_ID"
                + " WHERE T.ANULADO = FALSE AND R.TIPO_DOC = ? AND R.NUMERO_DOC = ?", tipoDoc, nroDoc);
        if (usado != null) {
            return "Documento " + tipoDoc + "-" + nroDoc + " ya ingresado en la transaccion " + usado;
        }
        return "OK";
    }

    // Open documents of the account between the dates; signo "+1" on the side asked ("D"/"H", optionally "N" + cost centre).
    public RegistrosContables getRegistrosContables(String cuenta, String fecIni, String fecFin, String perfilId, String tipo, String positivo) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
        String lado = positivo.substring(0, 1);
        String sql = "SELECT TIPO, NUMERO, FECHA, FECHA_VTO, LADO, PENDIENTE, DESCRIPCION, SECUENCIA, TERMINAL_ID, CEC_ID FROM DOCUMENTOS"
                + " WHERE CUENTA_ID = ? AND PENDIENTE > 0 AND FECHA >= ? AND FECHA <= ?";
        ArrayList<Object> valores = new ArrayList<>();
        valores.add(cuenta);
        valores.add(new java.sql.Date(sdf.parse(fecIni).getTime()));
        valores.add(new java.sql.Date(sdf.parse(fecFin).getTime()));
        if (positivo.length() > 2 && positivo.charAt(1) == 'N') {
            sql += " AND CEC_ID = ?";
            valores.add(positivo.substring(2));
        }
        RegistrosContables regs = new RegistrosContables();
        for (Object[] f : BaseDatos.consulta(sql + " ORDER BY FECHA, TIPO, NUMERO", valores.toArray())) {
            RegistroContable r = new RegistroContable();
            r.setAccountId(cuenta);
            r.setType((String) f[0]);
            r.setDocument((String) f[1]);
            r.setFecha(new Date(((Date) f[2]).getTime()));
            r.setFechaVto(new Date(((Date) f[3]).getTime()));
            r.setSigno(lado.equals(f[4]) ? "+1" : "-1");
            r.setPendAmount(BigDecimal.valueOf((Double) f[5]));
            r.setDiscRate(BigDecimal.ZERO);
            r.setDiscAmoT(BigDecimal.ZERO);
            r.setTxtDescription((String) f[6]);
            r.setSecuency((String) f[7]);
            r.setTerminalId((String) f[8]);
            regs.getRegistros().add(r);
        }
        return regs;
    }

    // One line per selected document, in the same order, its amount converted with the rate into the transaction currency.
    public TransferenciaCajas setRegistrosContables(String desde, String perfilId, String tipoDoc, String nroDoc, double tipoCambio, String moneda, RegistrosContables seleccionados) throws Exception {
        TransferenciaCajas cajas = new TransferenciaCajas();
        TransferenciaCaja t = new TransferenciaCaja();
        t.setPerfilId(perfilId);
        t.setMonedaId(moneda);
        t.setTipoCambio(tipoCambio);
        cajas.getListTransfCaja().add(t);
        String simbolo = texto(BaseDatos.descripcion("MON", moneda, "0021"));
        for (RegistroContable r : seleccionados.getRegistros()) {
            double monto = r.getSelectedAmount() * ("-1".equals(r.getSigno()) ? -1 : 1);
            String monCta = BaseDatos.descripcion("MAE", r.getAccountId(), "0327");
            TransferenciaDetRenglon ren = new TransferenciaDetRenglon();
            ren.setDesde(desde);
            ren.setTipoDoc(tipoDoc);
            ren.setNumeroDoc(nroDoc);
            ren.setTipoDocCancela(r.getType());
            ren.setNumDocCancela(String.format("%6s", r.getType()).replace(' ', '0') + r.getDocument());
            ren.setNumDocCancela2(r.getDocument());
            ren.setCuentaId(r.getAccountId());
            ren.setConcepto(texto(BaseDatos.descripcion("CTO", r.getType(), "0021")) + " " + r.getDocument());
            ren.setMontoMonCta(monto);
            ren.setMontoMonTransf(Math.round(convierto(monto, monCta == null ? moneda : monCta, moneda, tipoCambio) * 100) / 100.0);
            ren.setSimboloMoneda(simbolo);
            ren.setSecuency(r.getSecuency());
            ren.setTerminalId(r.getTerminalId());
            t.getListRenglonesTrans().add(ren);
            t.setImporte(t.getImporte() + ren.getMontoMonTransf());
        }
        return cajas;
    }

    // MediosPagoUI's rule: same currency, same amount; from pesos divide by the rate; otherwise multiply.
    private double convierto(double monto, String origen, String destino, double tc) throws Exception {
        if (origen.equals(destino)) {
            return monto;
        }
        if (tc == 0) {
            tc = getTipoCambio("01", new SimpleDateFormat("ddMMyyyy").format(new Date())).getExchange().getValor();
        }
        return origen.equals("00") ? monto / tc : monto * tc;
    }

    // New member: a cash profile by id with its Comp*Perf parts; null when absent.
    public Perfiles getPerfil(String perfilId) throws Exception {
        ArrayList<Object[]> filas = BaseDatos.consulta("SELECT ENTRADA_SALIDA, PRINCIPAL, CUENTA_ID, PERMITE_MODIF_CTA, TIPO_AYUDA_CTA, CONTROLA_RANGOS,"
                + " PIDE_TIPO_DOC, TIPO_DOC, PIDE_NUM_DOC, CONTROLA_NUM_DOC, RENGLON_MODO, PIDE_CONCEPTO, PIDE_TC_MP, PIDE_REN_TC, MONEDA_ALTA,"
                + " MONEDA_BAJA, MODO_REN_TC, CONTROLA_REN_MC, MODO_PEDIDO_MP, CTA_PESOS_DEF, CTA_DOLARES_DEF, DIFIERE_ASIENTO, CHEQUES_IGUALES,"
                + " MODO_SALIDA_CHEQUE, MISMO_MP, CONCILIA_MP FROM PERFILES WHERE PERFIL_ID = ?", perfilId);
        if (filas.isEmpty()) {
            return null;
        }
        Object[] f = filas.get(0);
        Perfiles p = new Perfiles();
        p.setPerfilId(perfilId);
        p.getCompDatosCabezalPerf().setEntradaSalida((String) f[0]);
        p.setPrincipal((Boolean) f[1]);
        p.getCompCuerpoPerf().setCuentaId((String) f[2]);
        p.getCompCuerpoPerf().setCuentaDsc(texto(BaseDatos.descripcion("MAE", (String) f[2], "0001")));
        p.getCompCuerpoPerf().setPermiteModifCta((Boolean) f[3]);
        p.getCompCuerpoPerf().setTipoAyudaCta((String) f[4]);
        p.getCompCuerpoPerf().setControlaRangosCtas((Boolean) f[5]);
        p.getCompCuerpoPerf().setPideTipoDoc((Boolean) f[6]);
        p.getCompCuerpoPerf().setTipoDocumento((String) f[7]);
        p.getCompCuerpoPerf().setPideNumDoc((Boolean) f[8]);
        p.getCompCuerpoPerf().setNumeroDocumento(proximoNumero(perfilId));
        p.getCompCuerpoPerf().setControlaNumDoc((Boolean) f[9]);
        p.getCompCuerpoPerf().setRenglonModo((String) f[10]);
        p.getCompCuerpoPerf().setPideConceptoObligado((Boolean) f[11]);
        p.getCompMonTCPerf().setPideTCMP((String) f[12]);
        p.getCompMonTCPerf().setPideRenTC((Boolean) f[13]);
        p.getCompMonTCPerf().setMonedaAlta((String) f[14]);
        p.getCompMonTCPerf().setMonedaBaja((String) f[15]);
        p.getCompMonTCPerf().setModoRenTC((String) f[16]);
        p.getCompMonTCPerf().setControlaRenMC((Boolean) f[17]);
        p.getCompMediosPagoPerf().setModoPedidoMP((String) f[18]);
        p.getCompMediosPagoPerf().setCuentaPesosDef((String) f[19]);
        p.getCompMediosPagoPerf().setCuentaDolaresDef((String) f[20]);
        p.getCompMediosPagoPerf().setDifiereAsiento((Boolean) f[21]);
        p.getCompMediosPagoPerf().setAdmiteChequesIguales((Boolean) f[22]);
        p.getCompMediosPagoPerf().setModoSalidaCheque((String) f[23]);
        p.getCompMismoMPPerf().setMismoMedioPago((Boolean) f[24]);
        p.getCompSeleccionContMPPerf().setConciliaMP((Boolean) f[25]);
        return p;
    }

    // The next document number of a profile's transactions.
    private static String proximoNumero(String perfilId) throws Exception {
        Object max = BaseDatos.valor("SELECT MAX(CAST(NRO_DOCUMENTO AS INT)) FROM TRANSFERENCIAS WHERE PERFIL_ID = ?", perfilId);
        return String.format("%06d", max == null ? 1 : ((Number) max).intValue() + 1);
    }

    // New member: saves a transaction (lines, payments); sets and returns its number, date, time, register, arqueo, branch, terminal.
    public TransferenciaCaja grabarTransferencia(TransferenciaCaja t) throws Exception {
        ArrayList<Object[]> caja = BaseDatos.consulta("SELECT C.CAJA_ID, C.SUCURSAL_ID, C.ARQ_ID FROM TERMINALES T JOIN CAJAS C ON C.CAJA_ID = T.CAJA_ID"
                + " WHERE T.TERMINAL_ID = ?", params.getTerminal());
        if (caja.isEmpty()) {
            throw new Exception("La terminal " + params.getTerminal() + " no tiene caja asignada");
        }
        synchronized (BaseDatos.class) {
            Object max = BaseDatos.valor("SELECT MAX(CAST(TRANSFERENCIA_ID AS BIGINT)) FROM TRANSFERENCIAS");
            t.setTransferenciaId(String.format("%010d", max == null ? 1 : ((Number) max).longValue() + 1));
            t.setNroDocumento(proximoNumero(t.getPerfilId()));
            Date ahora = new Date();
            t.setFecha(ahora);
            t.setHoraCreada(new SimpleDateFormat("HHmmss").format(ahora));
            t.setCajaId((String) caja.get(0)[0]);
            t.setSucursalId((String) caja.get(0)[1]);
            t.setArqId((String) caja.get(0)[2]);
            t.setTerminalId(params.getTerminal());
            t.setAnulado(false);
            boolean cancela = false;
            int linea = 0;
            for (TransferenciaDetRenglon r : t.getListRenglonesTrans()) {
                cancela |= !r.getTipoDocCancela().isEmpty();
                BaseDatos.ejecuto("INSERT INTO RENGLONES VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)", t.getTransferenciaId(), ++linea, r.getTipoDoc(),
                        r.getNumeroDoc(), r.getTipoDocCancela(), r.getNumDocCancela(), r.getNumDocCancela2(), r.getCuentaId(), r.getConcepto(),
                        r.getMontoMonTransf(), r.getMontoMonCta(), r.getSimboloMoneda(), r.getComisionPrecio());
                if (!r.getTipoDocCancela().isEmpty()) {
                    BaseDatos.ejecuto("UPDATE DOCUMENTOS SET PENDIENTE = PENDIENTE - ? WHERE CUENTA_ID = ? AND TIPO = ? AND NUMERO = ?",
                            Math.abs(r.getMontoMonCta()), r.getCuentaId(), r.getTipoDocCancela(), r.getNumDocCancela2());
                }
            }
            String entsal = (String) BaseDatos.valor("SELECT ENTRADA_SALIDA FROM PERFILES WHERE PERFIL_ID = ?", t.getPerfilId());
            linea = 0;
            for (ConstructorMP mp : t.getListPayMode()) {
                if (mp.getTipoVentana().isEmpty()) {
                    mp.setTipoVentana(texto((String) BaseDatos.valor("SELECT TIPO_VENTANA FROM MEDIOS WHERE MEDIO_ID = ?", mp.getCuentaMPId())));
                }
                BaseDatos.ejecuto("INSERT INTO PAGOS VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", t.getTransferenciaId(), ++linea, mp.getCuentaMPId(),
                        mp.getMoneda(), mp.getTipoVentana(), mp.getTipoDocumento(), mp.getNroDocumento(), mp.getSerie(), mp.getVoucher(),
                        mp.getFechaVencimiento(), mp.getTipoCambio(), mp.getMontoMonMP(), mp.getMontoMonDoc(), mp.getDevolucion(), mp.getDesde());
                if (mp.getDesde().equals("CHE") && "E".equals(entsal) != mp.getDevolucion()) {
                    BaseDatos.ejecuto("INSERT INTO CHEQUES VALUES (?,?,?,?,?,?,?,?,?,?,?,TRUE)", mp.getSerie(), mp.getNroDocumento(), mp.getBancoId(),
                            mp.getBancoSucursal(), mp.getCarteraDestino().isEmpty() ? mp.getCarteraOrigen() : mp.getCarteraDestino(),
                            mp.getCuentaEmisor(), mp.getCuentaFirmante(), mp.getCuentaMPId(), mp.getFechaVencimiento(), mp.getMoneda(), mp.getMontoMonMP());
                } else if (mp.getDesde().equals("CHS")) {
                    BaseDatos.ejecuto("UPDATE CHEQUES SET EN_CARTERA = FALSE WHERE SERIE = ? AND NUMERO = ?", mp.getSerie(), mp.getNroDocumento());
                }
                // the documents this payment cancels (marked in SelMovCtaUI, no account given): kept for the annulment
                for (DetalleModoPago d : mp.getListDetModoPago() == null ? new ArrayList<DetalleModoPago>() : mp.getListDetModoPago()) {
                    BaseDatos.ejecuto("INSERT INTO CANCELACIONES_MP VALUES (?,?,?,?)", t.getTransferenciaId(), d.getDetalleTD(), d.getDetalleND(), d.getMonto());
                    BaseDatos.ejecuto("UPDATE DOCUMENTOS SET PENDIENTE = PENDIENTE - ? WHERE TIPO = ? AND NUMERO = ?", d.getMonto(), d.getDetalleTD(), d.getDetalleND());
                }
            }
            BaseDatos.ejecuto("INSERT INTO TRANSFERENCIAS VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", t.getTransferenciaId(), t.getNroDocumento(),
                    t.getFecha(), t.getHoraCreada(), t.getCajaId(), t.getSucursalId(), t.getArqId(), t.getTerminalId(), t.getPerfilId(),
                    t.getCuentaId(), t.getRut(), t.getDireccion(), t.getMonedaId(), t.getTipoCambio(), t.getImporte(), t.getConcepto(), false, cancela);
        }
        describo(t);
        return t;
    }

    // New member: annuls a transaction; "OK" or the reason it is refused. The documents it cancelled are open again,
    // the cheques it received leave the portfolio and the ones it gave out come back.
    public String anularTransferencia(String transferenciaId) throws Exception {
        Object anulado = BaseDatos.valor("SELECT ANULADO FROM TRANSFERENCIAS WHERE TRANSFERENCIA_ID = ?", transferenciaId);
        if (anulado == null) {
            return "Transaccion " + transferenciaId + " inexistente";
        }
        if ((Boolean) anulado) {
            return "La transaccion " + transferenciaId + " ya esta anulada";
        }
        BaseDatos.ejecuto("UPDATE TRANSFERENCIAS SET ANULADO = TRUE WHERE TRANSFERENCIA_ID = ?", transferenciaId);
        for (Object[] r : BaseDatos.consulta("SELECT CUENTA_ID, TIPO_DOC_CANCELA, NUM_DOC_CANCELA2, MONTO_MON_CTA FROM RENGLONES"
                + " WHERE TRANSFERENCIA_ID = ? AND TIPO_DOC_CANCELA <> ''", transferenciaId)) {
            BaseDatos.ejecuto("UPDATE DOCUMENTOS SET PENDIENTE = PENDIENTE + ? WHERE CUENTA_ID = ? AND TIPO = ? AND NUMERO = ?",
                    Math.abs((Double) r[3]), r[0], r[1], r[2]);
        }
        for (Object[] d : BaseDatos.consulta("SELECT MONTO, TIPO, NUMERO FROM CANCELACIONES_MP WHERE TRANSFERENCIA_ID = ?", transferenciaId)) {
            BaseDatos.ejecuto("UPDATE DOCUMENTOS SET PENDIENTE = PENDIENTE + ? WHERE TIPO = ? AND NUMERO = ?", d);
        }
        String entsal = (String) BaseDatos.valor("SELECT P.ENTRADA_SALIDA FROM PERFILES P JOIN TRANSFERENCIAS T ON T.PERFIL_ID = P.PERFIL_ID"
                + " WHERE T.TRANSFERENCIA_ID = ?", transferenciaId);
        for (Object[] c : BaseDatos.consulta("SELECT DESDE, DEVOLUCION, SERIE, NRO_DOCUMENTO FROM PAGOS WHERE TRANSFERENCIA_ID = ?", transferenciaId)) {
            if (c[0].equals("CHS")) {
                BaseDatos.ejecuto("UPDATE CHEQUES SET EN_CARTERA = TRUE WHERE SERIE = ? AND NUMERO = ?", c[2], c[3]);
            } else if (c[0].equals("CHE") && "E".equals(entsal) != (Boolean) c[1]) {
                BaseDatos.ejecuto("DELETE FROM CHEQUES WHERE SERIE = ? AND NUMERO = ?", c[2], c[3]);
            }
        }
        return "OK";
    }

    // New member: the cheques held (in portfolio) in a currency.
    public ArrayList<CheckData> getChequesCartera(String monedaId) throws Exception {
        ArrayList<CheckData> cheques = new ArrayList<>();
        double tc = 1;
        if (!"00".equals(monedaId)) {
            tc = getTipoCambio(monedaId, new SimpleDateFormat("ddMMyyyy").format(new Date())).getExchange().getValor();
        }
        for (Object[] f : BaseDatos.consulta("SELECT SERIE, NUMERO, BANCO_ID, BANCO_SUCURSAL, CARTERA_ID, CUENTA_ID, CUENTA_FIRMANTE_ID,"
                + " CUENTA_MP_ID, FECHA_VTO, MONEDA_ID, MONTO FROM CHEQUES WHERE MONEDA_ID = ? AND EN_CARTERA ORDER BY FECHA_VTO, SERIE, NUMERO", monedaId)) {
            CheckData c = new CheckData();
            c.setSerie((String) f[0]);
            c.setNumber((String) f[1]);
            c.setBankId((String) f[2]);
            c.setBancoSucursal((String) f[3]);
            c.setCarteraId((String) f[4]);
            c.setAccountId((String) f[5]);
            c.setCuentaFirmanteId((String) f[6]);
            c.setCuentaMPId((String) f[7]);
            c.setCuentaMP(texto(BaseDatos.descripcion("MAE", (String) f[7], "0001")));
            c.setFechaVto(f[8] == null ? null : new Date(((Date) f[8]).getTime()));
            c.setMonedaId((String) f[9]);
            c.setMonto((Double) f[10]);
            c.setMontoMonTr((Double) f[10]);
            c.setTipoCambio(tc);
            cheques.add(c);
        }
        return cheques;
    }
}
