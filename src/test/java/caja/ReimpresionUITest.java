/*
 * Drives the reprint screen through the robot inherited from PruebaGui. Range fields are set by
 * reflection, Cargar loads the grid, and each test then either zooms a row or prints it and reads
 * back the newest PDF in java.io.tmpdir. The print tests open the screen through Llamador with
 * INICIO plus a client short name, so that name picks the receipt layout. The last test skips the
 * screen: it builds two receipts side by side with CreoSql and queries their tables.
 */
package caja;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.core.matcher.JButtonMatcher.withText;
import static org.assertj.swing.data.TableCell.row;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.JOptionPaneFinder;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JTableFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.assertj.swing.timing.Timeout;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.stock.Rangos;
import opus.logic.tools.ParamsBuilder;
import opus.ui.tools.zoom.ZoomUI;
import opus.ws.persistence.OpusCashController;
import soporte.PruebaGui;

// ReimpresionUI searches transactions by ranges, zooms one, and prints it the way of each client (shortName).
class ReimpresionUITest extends PruebaGui {

    // opusPath ends in "/": the reports are then asked for as /home/paquete//unit0/...
    private static final String INICIO = "server=localhost:8080;opusPath=/home/paquete/;enterprise=0000;user=DEMO;password=124;"
            + "terminal=AP;tipoServidor=Jb;entDescription=Empresa 0000;tty=999;dynamicParams=4;shortName=";

    // The search and the zoom run in the background; the screen is changed on the event thread only.
    @Test
    void buscaPorRangosValidaYMuestraElZoom() throws Exception {
        soloEnElEdt(this::buscoYMuestroElZoom);
    }

    private void buscoYMuestroElZoom() throws Exception {
        ReimpresionUI.main(new String[0]);
        FrameFixture pantalla = WindowFinder.findFrame(ReimpresionUI.class).withTimeout(10000).using(robot);

        // A final transaction before the initial one (9, then 1) must make Cargar refuse to load
        // and show this message, which is then dismissed.
        texto(pantalla, "txtTransIni", "0000000009");
        texto(pantalla, "txtTransFin", "0000000001");
        pantalla.button(withText("Cargar")).click();
        JOptionPaneFinder.findOptionPane().withTimeout(5000).using(robot)
                .requireMessage("Transaccion final no puede ser anterior a Transaccion inicial").okButton().click();

        // The transaction range widens to every ten-digit number while the profile range narrows
        // to 011 alone, so every loaded row must show 011 in column 2.
        texto(pantalla, "txtTransFin", "9999999999");
        texto(pantalla, "txtTransIni", "0000000000");
        texto(pantalla, "txtPerfilIni", "011");
        texto(pantalla, "txtPerfilFin", "011");
        JTableFixture grilla = cargo(pantalla);
        for (int i = 0; i < grilla.rowCount(); i++) {
            assertThat(grilla.valueAt(row(i).column(2))).isEqualTo("011");
        }
        // The first row's transaction number is kept to compare with the one the zoom dialog
        // shows.
        String id = grilla.valueAt(row(0).column(0));

        grilla.selectRows(0);
        pantalla.button(withText("Zoom de Datos")).click();
        DialogFixture zoom = WindowFinder.findDialog(ZoomUI.class).withTimeout(10000).using(robot);
        zoom.textBox("txtTransaccion").requireText(id);
        assertThat(zoom.table("tblRenglones").rowCount()).isPositive();
        assertThat(zoom.table("tblPagos").rowCount()).isPositive();
        zoom.button("btnCerrar").click();
        zoom.requireNotVisible();
    }

    /**
     * The empty short name falls to the switch's default branch, so the plain receipt is checked
     * along with the three named clients.
     */
    @ParameterizedTest
    @ValueSource(strings = {"", "CADOREL", "MULTISER", "SPLF"})
    void imprimeElReciboSegunElCliente(String cliente) throws Exception {
        FrameFixture pantalla = abro(cliente);
        JTableFixture grilla = cargo(pantalla);
        // A row of a profile other than 011 is taken here, because SPLF prints the UTE stub for
        // 011, which has its own test.
        int fila = fila(grilla, false);
        String id = grilla.valueAt(row(fila).column(0));
        // Grouping and two decimals follow the default locale's symbols; in an English locale
        // 1234.5 becomes "1,234.50", which every layout must contain.
        String importe = new DecimalFormat("#,##0.00").format(importe(pantalla, fila));

        String pdf = imprimo(pantalla, grilla, fila);

        assertThat(pdf).contains(importe);
        switch (cliente) {
            case "CADOREL": // salidaCaja's query has no transaction number: its account and payments show instead
                assertThat(pdf).contains("Salida de caja", grilla.valueAt(row(fila).column(4)), "Usuario: DEMO");
                break;
            case "MULTISER":
                assertThat(pdf).contains("RECIBO", id, "Documentos", "Medios de pago");
                break;
            case "SPLF":
                assertThat(pdf).contains("Recibo de caja SPLF", id);
                break;
            default:
                assertThat(pdf).contains("Recibo de caja", id);
        }
    }

    @Test
    void splfImprimeElTalonUTEDelPerfil011() throws Exception {
        FrameFixture pantalla = abro("SPLF");
        JTableFixture grilla = cargo(pantalla);
        int fila = fila(grilla, true);

        String pdf = imprimo(pantalla, grilla, fila);

        // The amount is concatenated as a plain double, so 1500.0 is looked for as "Monto $
        // 1500.0", along with the row's column 9 value.
        assertThat(pdf).contains("Monto $ " + importe(pantalla, fila), grilla.valueAt(row(fila).column(9)));
    }

    // Two receipts built at once keep their own data; a payment's currency is written as its symbol.
    @Test
    void dosRecibosALaVezConservanSusDatos() throws Exception {
        // INICIO ends in "shortName=" with nothing after it, so these parameters carry an empty
        // short name.
        OpusParameters params = ParamsBuilder.getParameters(INICIO).getParams();
        TransferenciaCaja pesos = transferencia(params, "0000000001");
        TransferenciaCaja dolares = transferencia(params, "0000000002");
        // Only the second transaction gets this extra payment in currency "01". Its row is
        // expected to show U$S, while the first shows $.
        ConstructorMP tarjeta = new ConstructorMP();
        tarjeta.setCuentaMPId("02000001");
        tarjeta.setTipoVentana("02");
        tarjeta.setMoneda("01");
        tarjeta.setMonedaDsc("Dolares");
        tarjeta.setMontoMonDoc(10);
        dolares.getListPayMode().add(tarjeta);
        String sql = "SELECT c.trans, m.simbMon FROM cabReciboGen c INNER JOIN mediosPagoReciboGen m ON c.nroRecibo = m.nroRecibo";

        // Both receipts are constructed before either is queried, so the check catches a second
        // construction overwriting the first one's data.
        CreoSql primero = new CreoSql(pesos, sql, params);
        CreoSql segundo = new CreoSql(dolares, sql, params);

        // The first receipt is read through a fresh statement on its own connection and the second
        // through obtengoResultSet; each must give exactly one joined row.
        assertThat(filas(primero.getConnection().createStatement().executeQuery(sql))).containsExactly("0000000001 $");
        assertThat(filas(segundo.obtengoResultSet())).containsExactly("0000000002 U$S");
        primero.getConnection().close();
        segundo.getConnection().close();
    }

    /**
     * Asks for one transaction by a range whose start and end are both the id, with movement
     * detail and voided ones included. get(0) throws when nothing comes back.
     */
    private static TransferenciaCaja transferencia(OpusParameters params, String id) throws Exception {
        Rangos rangos = new Rangos();
        rangos.getPrincipales().setTransaccionInicial(id);
        rangos.getPrincipales().setTransaccionFinal(id);
        rangos.getMovimientos().setDetalleMovimientos(true);
        rangos.getMovimientos().setVanAnulados(true);
        return new OpusCashController(params).getTransferencias(rangos).getListTransfCaja().get(0);
    }

    private static List<String> filas(ResultSet rs) throws Exception {
        List<String> filas = new ArrayList<>();
        while (rs.next()) {
            filas.add(rs.getString(1) + " " + rs.getString(2));
        }
        return filas;
    }

    private FrameFixture abro(String cliente) {
        // The client is appended to INICIO's "shortName=", so "SPLF" opens the screen with
        // shortName=SPLF.
        GuiActionRunner.execute(() -> Llamador.main(new String[]{INICIO + cliente}));
        return WindowFinder.findFrame(ReimpresionUI.class).withTimeout(10000).using(robot);
    }

    /**
     * Waits up to ten seconds for at least one row and exactly 11 columns. The helpers below read
     * view columns up to 9 and model column 8.
     */
    private JTableFixture cargo(FrameFixture pantalla) {
        pantalla.button(withText("Cargar")).click();
        JTableFixture grilla = pantalla.table();
        JTable tabla = grilla.target();
        Pause.pause(new Condition("la grilla con transacciones") {
            @Override
            public boolean test() {
                return tabla.getRowCount() > 0 && tabla.getColumnCount() == 11;
            }
        }, Timeout.timeout(10000));
        return grilla;
    }

    // the first row of profile 011 (or of another profile)
    private static int fila(JTableFixture grilla, boolean perfil011) {
        // Returns the first view row whose column 2 is "011" when perfil011 is true, or is not
        // when it is false. With no such row, the test fails naming the case.
        for (int i = 0; i < grilla.rowCount(); i++) {
            if (grilla.valueAt(row(i).column(2)).equals("011") == perfil011) {
                return i;
            }
        }
        throw new AssertionError("no hay transacciones " + (perfil011 ? "del perfil 011" : "de otro perfil"));
    }

    private static double importe(FrameFixture pantalla, int fila) {
        JTable tabla = (JTable) pantalla.table().target();
        // The view row is mapped to its model row before model column 8 is read as a Double, since
        // a sorted grid shows rows in another order than its model.
        return (Double) tabla.getModel().getValueAt(tabla.convertRowIndexToModel(fila), 8);
    }

    // prints the row and returns the text of the new PDF in java.io.tmpdir
    private String imprimo(FrameFixture pantalla, JTableFixture grilla, int fila) {
        File carpeta = new File(System.getProperty("java.io.tmpdir"));
        // Each PDF's name and modification time are recorded before printing. A file then counts
        // as new if its name is absent here (get returns null, which no Long equals) or its time
        // changed.
        Map<String, Long> antes = new HashMap<>();
        for (File f : carpeta.listFiles((d, n) -> n.endsWith(".pdf"))) {
            antes.put(f.getName(), f.lastModified());
        }
        grilla.selectRows(fila);
        pantalla.button(withText("Imprimir")).click();
        String[] texto = new String[1];
        Pause.pause(new Condition("un PDF nuevo") {
            @Override
            public boolean test() {
                for (File f : carpeta.listFiles((d, n) -> n.endsWith(".pdf"))) {
                    if (!Long.valueOf(f.lastModified()).equals(antes.get(f.getName()))) {
                        try {
                            PdfReader lector = new PdfReader(f.getPath());
                            StringBuilder sb = new StringBuilder();
                            for (int p = 1; p <= lector.getNumberOfPages(); p++) {
                                sb.append(new PdfTextExtractor(lector).getTextFromPage(p)).append('\n');
                            }
                            lector.close();
                            texto[0] = sb.toString();
                            return true;
                        } catch (Exception e) {
                            return false; // still being written
                        }
                    }
                }
                return false;
            }
        }, Timeout.timeout(20000));
        return texto[0];
    }

    private static void texto(FrameFixture pantalla, String campo, String valor) throws Exception {
        // The screen's text fields are private, so each is reached by reflection on the shown
        // frame and set on the event thread, with no typing or focus change.
        Field f = ReimpresionUI.class.getDeclaredField(campo);
        f.setAccessible(true);
        JTextComponent txt = (JTextComponent) f.get(pantalla.target());
        GuiActionRunner.execute(() -> txt.setText(valor));
    }
}
