/*
 * Exercises the account movement selection dialog. abro opens it on the event thread and stores
 * its fixture in sel, which every helper reads, so abro must run first in each test. Accounts are
 * typed and tabbed out of, so the dialog's focus-lost checks and client alerts fire and mensaje
 * closes them. Documents are found by number in the sorted grid and then marked or given an
 * amount, and the confirmed lines come back through the reference abro returns.
 */
package caja;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import java.awt.Component;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import legajos.LegajosClientes;
import opus.domain.OpusParameters;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.ws.persistence.OpusCashController;
import org.assertj.swing.data.TableCell;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JTableFixture;
import org.junit.jupiter.api.Test;

class SelMovCtaUITest extends PruebaSwing {

    private DialogFixture sel;

    // The screen as CajaUI opens it for the documents of a transaction: profile and register from the store.
    private AtomicReference<ArrayList<TransferenciaDetRenglon>> abro(boolean controlaMoneda, double montoACancelar) throws Exception {
        OpusParameters params = params("");
        OpusCashController cash = new OpusCashController(params);
        Perfiles perfil = cash.getPerfil("001");
        // Profile 001 comes from the store, and only its currency control flag varies; with the
        // flag on, account 00000024 is refused for its currency.
        perfil.getCompMonTCPerf().setControlaRenMC(controlaMoneda);
        // The reference stays null until the constructor and getRenglones return, which esperado
        // waits for after Confirmar.
        AtomicReference<ArrayList<TransferenciaDetRenglon>> renglones = abro(() ->
                new SelMovCtaUI(null, true, params, perfil, cash.getInicioCaja(), new ArrayList<>(), 42.5, "00", montoACancelar).getRenglones());
        sel = dialogo(SelMovCtaUI.class);
        return renglones;
    }

    private void cuenta(String cuenta) {
        escribo(texto(sel, "txtCuentaId"), cuenta);
    }

    private Component grilla() {
        return campo(sel.target(), "jTable1");
    }

    // The view row of a document (the grid is sorted by due date).
    private int fila(String documento) {
        JTableFixture t = new JTableFixture(robot, (javax.swing.JTable) grilla());
        for (int i = 0; i < t.rowCount(); i++) {
            if (t.valueAt(TableCell.row(i).column(1)).equals(documento)) {
                return i;
            }
        }
        throw new AssertionError(documento);
    }

    private void clic(String documento, int columna) {
        new JTableFixture(robot, (javax.swing.JTable) grilla()).cell(TableCell.row(fila(documento)).column(columna)).click();
    }

    /**
     * Clicking column 1 picks the document's row before the amount is typed and Modificar applies
     * it.
     */
    private void aPagar(String documento, String monto) {
        clic(documento, 1);
        escribo(texto(sel, "txtApagar"), monto);
        boton(sel, "btnModificar").click();
    }

    @Test
    void buscaLosDocumentosDeLaCuentaMarcaDosYLosConfirmaEnRenglones() throws Exception {
        AtomicReference<ArrayList<TransferenciaDetRenglon>> renglones = abro(false, 0);
        cuenta("00000023");
        // (?s) lets .* cross line breaks in the alert text.
        mensaje("(?s).*Cliente con atraso en pagos.*");
        boton(sel, "btnBuscar").click();
        assertThat(filas(grilla())).isEqualTo(3);
        boton(sel, "btnConfirmar").click();
        mensaje("No hay registros marcados");
        sel.requireVisible();
        aPagar("00001001", "1000");
        clic("00000501", 9);
        // Marking 00000501 in column 9 adds its -300 to the 1000 set for 00001001, so the selected
        // total is 700.
        assertThat(leo(() -> ((opus.ui.components.JOpusDecimal) campo(sel.target(), "txtSeleccionado")).getValue())).isEqualTo(700.0);

        boton(sel, "btnLegajos").click();
        DialogFixture leg = dialogo(LegajosClientes.class);
        assertThat(celda(leg.table("grdLegajos").target(), 0, 0)).isEqualTo("01");
        assertThat(filas(leg.table("grdLegajos").target())).isEqualTo(2);
        leg.button("btnCancelar").click();

        boton(sel, "btnConfirmar").click();
        // Exactly these two lines must come back, in this order: the 1000 typed and 00000501's
        // -300.
        assertThat(esperado(renglones)).extracting(TransferenciaDetRenglon::getCuentaId, TransferenciaDetRenglon::getNumDocCancela2,
                TransferenciaDetRenglon::getMontoMonCta).containsExactly(tuple("00000023", "00001001", 1000.0), tuple("00000023", "00000501", -300.0));
    }

    @Test
    void cuentaDeOtraMonedaVaciaOMontosDeMasRechazados() throws Exception {
        abro(true, 2000);
        cuenta("00000024");
        // The parentheses are escaped because mensaje also matches the text as a regex. The same
        // refusal comes again when Buscar is clicked.
        mensaje("La cuenta ingresada debe ser en la misma moneda que el cabezal \\(00\\)");
        boton(sel, "btnBuscar").click();
        mensaje("La cuenta ingresada debe ser en la misma moneda que el cabezal \\(00\\)");
        assertThat(filas(grilla())).isZero();

        // pongo clears the field without leaving it, so no focus-lost check runs before Buscar.
        pongo(texto(sel, "txtCuentaId"), "");
        boton(sel, "btnBuscar").click();
        mensaje("Cuenta inexistente");
        boton(sel, "btnLegajos").click();
        mensaje("Debe ingresar una cuenta");

        cuenta("00000023");
        mensaje("(?s).*Cliente con atraso en pagos.*");
        // Clicking Buscar takes the focus off the account and brings the alert back, so the search
        // is retried while alerts are closed.
        buscoPasandoAlertas(sel, grilla());
        // 1200 exceeds the conciliated amount, so Modificar is refused with the message below.
        aPagar("00001002", "1200");
        mensaje("El monto a pagar no puede superar el conciliado");
        clic("00001001", 9);
        clic("00001002", 9);
        // 2000 to cancel: the second document only takes what is still missing
        assertThat(celda(grilla(), leo(() -> ((javax.swing.JTable) grilla()).convertRowIndexToModel(fila("00001002"))), 8)).isEqualTo(500.0);
    }
}
