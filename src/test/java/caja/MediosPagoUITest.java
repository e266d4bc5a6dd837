/*
 * Tests the payment-methods dialog on its own, built through MediosPagoUI's constructors or its
 * demo main instead of through the menu. The dialog is built for 2000 pesos with a profile read
 * from the store. Inherited helpers find components by name, type text and read values. The field
 * mp is the fixture for the open dialog, and pagos holds what the dialog hands back. Each test
 * adds rows by choosing a method and an amount and pressing insert; some methods open their own
 * card, cheque, voucher, cost-centre, account or document dialog, whose confirm button inserts the
 * row. Checks read the decimal fields and the grid, and some tests save through OpusCashController
 * to follow the effect on the store.
 */
package caja;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JTable;
import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TransferenciaCaja;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusDecimal;
import opus.ws.persistence.OpusCashController;
import org.assertj.swing.data.TableCell;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JTableFixture;
import org.junit.jupiter.api.Test;

class MediosPagoUITest extends PruebaSwing {

    /**
     * Fixture of the dialog opened by the current test; each opening helper replaces it.
     */
    private DialogFixture mp;
    /**
     * Filled from the opening lambda, which calls getMediosPago on the dialog; it stays unset when
     * the dialog comes from the demo main.
     */
    private AtomicReference<ArrayList<ConstructorMP>> pagos;

    // The screen as CajaUI opens it: profile and register from the store, 2000 pesos to pay.
    private void abroConPerfil(String shortName, String perfilId, boolean difiere, Date fechaTC) throws Exception {
        OpusParameters params = params(shortName);
        OpusCashController cash = new OpusCashController(params);
        Perfiles perfil = cash.getPerfil(perfilId);
        // Overrides the profile's deferred-entry flag in memory only, before the dialog reads it.
        perfil.getCompMediosPagoPerf().setDifiereAsiento(difiere);
        // A null fechaTC picks the constructor without a rate date; otherwise the date is passed
        // as the extra last argument.
        pagos = abro(() -> (fechaTC == null
                ? new MediosPagoUI(null, true, params, "00", 2000, new ArrayList<>(), perfil, cash.getInicioCaja(), "000001", null)
                : new MediosPagoUI(null, true, params, "00", 2000, new ArrayList<>(), perfil, cash.getInicioCaja(), "000001", null, fechaTC)).getMediosPago());
        mp = dialogo(MediosPagoUI.class);
    }

    private void abroDemo() {
        // The demo main brings its own profile and rate, and pagos is not filled.
        MediosPagoUI.main(new String[0]);
        mp = dialogo(MediosPagoUI.class);
    }

    private void medio(String id) {
        escribo(texto(mp, "txtMedioPagoId"), id);
    }

    private void importe(String valor) {
        escribo(texto(mp, "txtImpoMonMP"), valor);
    }

    /**
     * Clicks the change checkbox; rows inserted while it is set come back with devolucion true.
     */
    private void vuelto() {
        new org.assertj.swing.fixture.JCheckBoxFixture(robot, (javax.swing.JCheckBox) campo(mp.target(), "chkVuelto")).click();
    }

    // The default payment method left in the field is checked when the field loses the focus: clear it first.
    private void confirmo() {
        escribo(texto(mp, "txtMedioPagoId"), "");
        boton(mp, "btnConfirmar").click();
    }

    private void inserto() {
        boton(mp, "btnInsertar").click();
    }

    private double valor(String nombre) {
        JOpusDecimal campo = campo(mp.target(), nombre);
        return leo(campo::getValue);
    }

    private Object grilla(int fila, int columna) {
        return celda(campo(mp.target(), "jTable1"), fila, columna);
    }

    private ConstructorMP renglon(int fila) {
        // Column 10 of the grid holds the row's ConstructorMP.
        return (ConstructorMP) grilla(fila, 10);
    }

    private static Date dias(int dias) {
        // The long literal makes the product long: 30 days is 2,592,000,000 ms, which is above
        // Integer.MAX_VALUE and would overflow as an int.
        return new Date(System.currentTimeMillis() + dias * 86400000L);
    }

    @Test
    void pagaDosMilConDosMediosUnoEnDolaresYConfirmaSoloEnCero() {
        abroDemo();
        // The demo opens with a dollar rate of 42.5.
        assertThat(valor("txtTipoCambioTrn")).isEqualTo(42.5);
        medio("10000001");
        assertThat(texto(mp, "txtMonedaMPId").text()).isEqualTo("01");
        // the demo's profile names no currency for the row's rate: the cashier types it (pideTCMP "S")
        escribo(texto(mp, "txtTipoCambio"), "42.5");
        // The whole 2000 converted at 42.5 gives 47.0588, shown rounded as 47.06.
        assertThat(valor("txtImpoMonMP")).isEqualTo(47.06);
        importe("20");
        // 20 dollars at 42.5 is 850 pesos, which leaves 2000 − 850 = 1150 pending after the
        // insert.
        assertThat(valor("txtImpoMonTrn")).isEqualTo(850.0);
        inserto();
        assertThat(valor("txtPendiente")).isEqualTo(1150.0);
        confirmo();
        mensaje("El monto pendiente debe ser igual a cero");
        medio("06000001");
        // The next method defaults to the pending 1150.
        assertThat(valor("txtImpoMonMP")).isEqualTo(1150.0);
        inserto();
        assertThat(valor("txtPendiente")).isEqualTo(0.0);
        // Column 1 holds the method, column 5 the amount in the method's currency and column 6 the
        // amount in pesos.
        assertThat(grilla(0, 1)).isEqualTo("10000001");
        assertThat(grilla(0, 5)).isEqualTo(20.0);
        assertThat(grilla(0, 6)).isEqualTo(850.0);
        assertThat(grilla(1, 1)).isEqualTo("06000001");
        assertThat(grilla(1, 6)).isEqualTo(1150.0);
        confirmo();
        // Confirming with nothing pending closes the dialog.
        mp.requireNotVisible();
    }

    @Test
    void mismoMedioYSegundoEfectivoRechazadosYElExcesoVuelveComoVuelto() throws Exception {
        abroConPerfil("", "001", false, null);
        medio("01000000");
        importe("2500");
        inserto();
        // Paying 2500 against 2000 leaves −500 pending.
        assertThat(valor("txtPendiente")).isEqualTo(-500.0);
        medio("01000000");
        // Typing a method already in the grid is rejected, and so is a second cash method.
        mensaje("Medio de pago ya ingresado");
        medio("10000001");
        mensaje("Solo se admite un unico medio de pago en efectivo");
        vuelto();
        medio("01000000");
        // With change marked, cash defaults to the 500 paid in excess, which brings the pending
        // amount to zero.
        assertThat(valor("txtImpoMonMP")).isEqualTo(500.0);
        inserto();
        assertThat(valor("txtPendiente")).isEqualTo(0.0);
        confirmo();
        ArrayList<ConstructorMP> devueltos = esperado(pagos);
        // The cash row comes back first at 2500 and then as a 500 change row.
        assertThat(devueltos).extracting(ConstructorMP::getCuentaMPId, ConstructorMP::getDevolucion, ConstructorMP::getMontoMonDoc)
                .containsExactly(tuple("01000000", false, 2500.0), tuple("01000000", true, 500.0));
    }

    @Test
    void documentosConDistintosDiasDeDiferidoRechazados() throws Exception {
        abroConPerfil("", "001", true, null);
        // Two document methods with due dates 30 and 60 days ahead; with deferred entries on, the
        // next method is refused because the deferral days differ.
        documento("04000001", "V-1", 30);
        documento("04000002", "C-7", 60);
        assertThat(renglon(0).getNroDocumento()).isEqualTo("V-1");
        // The second row is marked as a document and carries the credit side.
        assertThat(renglon(1).getDesde()).isEqualTo("DOC");
        assertThat(renglon(1).getDebitoCredito()).isEqualTo("C");
        medio("01000000");
        mensaje("Hay medios de pago con distintos dias de diferido");
    }

    private void documento(String medio, String numero, int dias) {
        medio(medio);
        importe("300");
        inserto();
        DialogFixture doc = dialogo(VentanaDocumentoUI.class);
        // Confirming before a number is typed is refused first.
        doc.button("btnConfirmar").click();
        mensaje("Debe ingresar el número de documento");
        pongo(doc.textBox("txtNroDoc"), numero);
        fecha(doc, dias);
        doc.button("btnConfirmar").click();
        doc.requireNotVisible();
    }

    private void fecha(DialogFixture d, int dias) {
        JOpusCalendar cal = (JOpusCalendar) d.robot().finder().findByName(d.target(), "txtVencimiento");
        // Sets the date through leo, returning null only because leo expects a value.
        leo(() -> {
            cal.setDate(dias(dias));
            return null;
        });
    }

    @Test
    void ventanasDeTarjetaChequeVouchersCentrosYChequesEnCarteraInsertanSusRenglones() throws Exception {
        abroConPerfil("", "001", false, null);
        medio("02000001");
        importe("300");
        inserto();
        DialogFixture tar = dialogo(TarjetasUI.class);
        pongo(tar.textBox("txtTarjeta"), "VISA");
        pongo(tar.textBox("txtNroDoc"), "4111");
        // Item 1 of the combo makes the card row a debit, as the check on the row shows.
        tar.comboBox("cmbCreditoDebito").selectItem(1);
        tar.button("btnConfirmar").click();
        assertThat(renglon(0).getDesde()).isEqualTo("TAR");
        assertThat(renglon(0).getTarjetaId()).isEqualTo("VISA");
        assertThat(renglon(0).getDebitoCredito()).isEqualTo("D");
        assertThat(grilla(0, 8)).isEqualTo("4111");

        chequeRecibido("400", "");
        chequeRecibido("400", "");
        // The same cheque (series, number and bank) entered twice is refused.
        mensaje("Cheque ya ingresado");
        assertThat(renglon(1).getDesde()).isEqualTo("CHE");
        assertThat(renglon(1).getBancoId()).isEqualTo("001");
        assertThat(renglon(1).getMontoMonMP()).isEqualTo(400.0);

        medio("05000001");
        inserto();
        DialogFixture vou = dialogo(VoucherUI.class);
        // Two vouchers, of 100 and 50, which become two grid rows.
        for (String[] v : new String[][]{{"1", "100"}, {"2", "50"}}) {
            pongo(vou.textBox("txtNroDoc"), v[0]);
            escribo(vou.textBox("txtMonto"), v[1]);
            vou.button("btnAgregar").click();
        }
        vou.button("btnConfirmar").click();
        assertThat(grilla(2, 8)).isEqualTo("1");
        assertThat(grilla(3, 6)).isEqualTo(50.0);
        // 2000 − 300 card − 400 cheque − 150 vouchers = 1150 pending.
        assertThat(valor("txtPendiente")).isEqualTo(1150.0);

        medio("07000001");
        importe("250");
        inserto();
        DialogFixture cc = dialogo(CentrosCostoUI.class);
        centro(cc, "001", "txtPorcentaje", "60");
        centro(cc, "002", "txtMonto", "90");
        cc.button("btnConfirmar").click();
        // 60% of 250 is 150; adding 90 gives 240, which is not 250, so the confirm is refused.
        // With 100 the sum is 250, and 100 is stored as 40%.
        mensaje("La suma de los montos debe ser igual al monto a imputar");
        centro(cc, "002", "txtMonto", "100");
        cc.button("btnConfirmar").click();
        assertThat(renglon(4).getListModoPago()).extracting("pagoId", "monto", "porcentajePago")
                .containsExactly(tuple("001", 150.0, 60.0), tuple("002", 100.0, 40.0));

        vuelto();
        boton(mp, "btnCheques").click();
        DialogFixture sel = dialogo(SeleccionChequesUI.class);
        // Two cheques are in the portfolio. The first, series A, becomes row 5 as change; the next
        // selection then lists only series B.
        assertThat(filas(sel.table("grdCheques").target())).isEqualTo(2);
        sel.table("grdCheques").cell(org.assertj.swing.data.TableCell.row(0).column(0)).click();
        sel.button("btnConfirmar").click();
        assertThat(renglon(5).getDesde()).isEqualTo("CHS");
        assertThat(renglon(5).getSerie()).isEqualTo("A");
        assertThat(renglon(5).getDevolucion()).isTrue();
        vuelto();
        boton(mp, "btnCheques").click();
        sel = dialogo(SeleccionChequesUI.class);
        assertThat(celda(sel.table("grdCheques").target(), 0, 1)).isEqualTo("B");
        assertThat(filas(sel.table("grdCheques").target())).isEqualTo(1);
        sel.button("btnCancelar").click();
    }

    // Cheque Z 999 of bank 001 received with 03000001 through IngresoChequeUI.
    private void chequeRecibido(String monto, String emisor) {
        medio("03000001");
        importe(monto);
        inserto();
        DialogFixture che = dialogo(IngresoChequeUI.class);
        pongo(che.textBox("txtSerie"), "Z");
        pongo(che.textBox("txtNroDoc"), "999");
        pongo(che.textBox("txtBanco"), "001");
        pongo(che.textBox("txtCuentaEmisor"), emisor);
        fecha(che, 10);
        che.button("btnConfirmar").click();
    }

    private void centro(DialogFixture cc, String id, String campo, String valor) {
        escribo(cc.textBox("txtCentroId"), id);
        escribo(cc.textBox(campo), valor);
        cc.button("btnAgregar").click();
    }

    @Test
    void cuentaPedidaParaClienteAYClaveParaAbrirElTipoDeCambioEnLayva() throws Exception {
        // Under this short name, method 06000001 asks for an account: an unknown one is refused
        // and the accepted one lands in column 9.
        abroConPerfil("CLIENTE A", "001", false, null);
        medio("06000001");
        importe("500");
        inserto();
        DialogFixture cta = dialogo(PidoCuentaUI.class);
        pongo(cta.textBox("txtCuentaId"), "00000099");
        cta.button("btnConfirmar").click();
        mensaje("Cuenta inexistente");
        pongo(cta.textBox("txtCuentaId"), "00000030");
        cta.button("btnConfirmar").click();
        assertThat(grilla(0, 9)).isEqualTo("00000030");
        mp.close();

        // Under this short name, the rate field stays locked until the key is accepted; a wrong
        // key leaves it disabled.
        abroConPerfil("LAYVA", "001", false, null);
        medio("10000001");
        texto(mp, "txtTipoCambio").requireDisabled();
        clave("9999");
        mensaje("Contraseña incorrecta");
        texto(mp, "txtTipoCambio").requireDisabled();
        clave("1234");
        texto(mp, "txtTipoCambio").requireEnabled();
    }

    private void clave(String clave) {
        boton(mp, "btnCandadoTC").click();
        DialogFixture pwd = dialogoCon("txtClave");
        pongo(pwd.textBox("txtClave"), clave);
        pwd.button(org.assertj.swing.core.matcher.JButtonMatcher.withText("Confirmar")).click();
    }

    // Profile 001 asking the payment method from a list: the card row takes the method chosen there.
    @Test
    void tarjetaElegidaEnLaListaLlevaSuCuenta() throws Exception {
        OpusParameters params = params("");
        OpusCashController cash = new OpusCashController(params);
        Perfiles perfil = cash.getPerfil("001");
        // Mode "L" makes the method a choice in a combo, selected by its description.
        perfil.getCompMediosPagoPerf().setModoPedidoMP("L");
        abro(() -> new MediosPagoUI(null, true, params, "00", 2000, new ArrayList<>(), perfil, cash.getInicioCaja(), "000001", null).getMediosPago());
        mp = dialogo(MediosPagoUI.class);
        new org.assertj.swing.fixture.JComboBoxFixture(robot, (javax.swing.JComboBox<?>) campo(mp.target(), "cmbMedioPago")).selectItem("Tarjeta VISA");
        importe("300");
        inserto();
        DialogFixture tar = dialogo(TarjetasUI.class);
        pongo(tar.textBox("txtTarjeta"), "VISA");
        pongo(tar.textBox("txtNroDoc"), "4111");
        tar.button("btnConfirmar").click();
        assertThat(renglon(0).getCuentaMPId()).isEqualTo("02000001");
        assertThat(renglon(0).getCuentaMPDsc()).isEqualTo("Tarjeta VISA");
    }

    @Test
    void centroDeCostoEspecialDeSplfTomaElDelLote() throws Exception {
        abroConPerfil("SPLF", "011", false, null);
        medio("07000001");
        importe("800");
        inserto();
        DialogFixture esp = dialogo(CentrosCostoEspUI.class);
        pongo(esp.textBox("txtLote"), "L0002");
        // Enter in the lot field fills the centre from lot L0002, and the whole 800 goes to centre
        // 002.
        esp.textBox("txtLote").click();
        robot.pressAndReleaseKeys(KeyEvent.VK_ENTER);
        esp.textBox("txtCentro").requireText("002  Ventas");
        esp.button("btnConfirmar").click();
        assertThat(renglon(0).getListModoPago()).extracting("pagoId", "monto").containsExactly(tuple("002", 800.0));
    }

    @Test
    void tipoDeCambioDeLaFechaPedida() throws Exception {
        abroConPerfil("", "001", false, new SimpleDateFormat("ddMMyyyy").parse("15052026"));
        // The rate of the given date is 40, so 2000 pesos shown in dollars is 50.
        assertThat(valor("txtTipoCambioTrn")).isEqualTo(40.0);
        medio("10000001");
        assertThat(valor("txtTipoCambio")).isEqualTo(40.0);
        assertThat(valor("txtImpoMonMP")).isEqualTo(50.0);
    }

    // Profile 001 reconciles payment methods and 08000001 may cancel documents: the row takes the ones marked in SelMovCtaUI.
    // Saved as CajaUI saves it, the payment cancels them, the cheque received is held under its issuer and the one given out
    // leaves the portfolio; the annulment undoes all three.
    @Test
    void medioQueCancelaDocumentosLlevaLosMarcadosEnSelMovCta() throws Exception {
        abroConPerfil("", "001", false, null);
        medio("08000001");
        importe("1500");
        inserto();
        DialogFixture sel = dialogo(SelMovCtaUI.class);
        escribo(texto(sel, "txtCuentaId"), "00000023");
        mensaje("(?s).*Cliente con atraso en pagos.*");
        JTableFixture docs = new JTableFixture(robot, (JTable) campo(sel.target(), "jTable1"));
        buscoPasandoAlertas(sel, docs.target());
        // Marks the row of document 00001001 by clicking its column 9.
        docs.cell(TableCell.row(docs.cell("00001001").row()).column(9)).click();
        boton(sel, "btnConfirmar").click();
        sel.requireNotVisible();
        assertThat(renglon(0).getCuentaMPId()).isEqualTo("08000001");
        assertThat(renglon(0).getListDetModoPago()).extracting("detalleTD", "detalleND", "monto")
                .containsExactly(tuple("05", "00001001", 1500.0));

        // 1500 + 2500 = 4000 against 2000, so the cheque picked from the portfolio next goes out
        // as change.
        chequeRecibido("2500", "00000030");
        // paid in excess: the next row is already change
        boton(mp, "btnCheques").click();
        DialogFixture chs = dialogo(SeleccionChequesUI.class);
        chs.table("grdCheques").cell(TableCell.row(0).column(0)).click();
        chs.button("btnConfirmar").click();
        confirmo();

        OpusCashController cash = new OpusCashController(params(""));
        TransferenciaCaja t = new TransferenciaCaja();
        t.setPerfilId("001");
        t.setCuentaId("00000023");
        t.setMonedaId("00");
        t.setImporte(2000);
        t.getListPayMode().addAll(esperado(pagos));
        String id = cash.grabarTransferencia(t).getTransferenciaId();
        // After the save, document 00001001 is no longer pending, cheque Z is held under issuer
        // 00000030 and A has left the portfolio.
        assertThat(abiertos(cash)).noneMatch(d -> d.startsWith("00001001"));
        assertThat(cash.getChequesCartera("00")).extracting("serie", "accountId")
                .containsExactlyInAnyOrder(tuple("Z", "00000030"), tuple("B", "00000030"));

        assertThat(cash.anularTransferencia(id)).isEqualTo("OK");
        // The annulment brings back the 1500 pending, returns A to the portfolio under 00000023
        // and removes Z.
        assertThat(abiertos(cash)).contains("00001001 1500.0");
        assertThat(cash.getChequesCartera("00")).extracting("serie", "accountId")
                .containsExactlyInAnyOrder(tuple("A", "00000023"), tuple("B", "00000030"));
    }

    private static List<String> abiertos(OpusCashController cash) throws Exception {
        // Pending records of account 00000023 between the two dates, in the form "document
        // amount", for example "00001001 1500.0".
        return cash.getRegistrosContables("00000023", "01011980", "31122079", "001", "", "D").getRegistros().stream()
                .map(r -> r.getDocument() + " " + r.getPendAmount().doubleValue()).toList();
    }

    // Three lines whose sum carries a binary rounding error: the fields hold two decimals, so pending is 0.00 and they are handed back.
    @Test
    void tresRenglonesConErrorDeRedondeoConfirmanConPendienteCero() throws Exception {
        abroConPerfil("", "001", false, null);
        for (String monto : new String[]{"1030.90", "485.66"}) {
            medio("06000001");
            importe(monto);
            inserto();
        }
        medio("06000001");
        // 2000 − 1030.90 − 485.66 leaves 483.44 as the default amount.
        assertThat(valor("txtImpoMonMP")).isEqualTo(483.44);
        inserto();
        confirmo();
        assertThat(esperado(pagos)).extracting(ConstructorMP::getMontoMonMP).containsExactly(1030.9, 485.66, 483.44);
    }
}
