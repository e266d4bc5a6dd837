/*
 * Lists the arqueos of the terminal's own register in a chosen date range and, for the selected
 * arqueo, totals per payment account and currency. Buscar asks the cash controller for the
 * branch's transfers. It keeps only this register's non-annulled ones, grouped by arqueo id in
 * arqueos, and collects their currencies in monedas. cargoArqueos then builds a table model with
 * one total column per currency. Selecting a row makes cargoMediosPago sum that arqueo's payment
 * lines from the same map, so both tables reflect the last search.
 */
package caja;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaCajas;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.lang.tools.OpusMath;
import opus.ui.components.JOpusCalendar;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;

import utiles.DateUtils;

// Control de arqueos: the arqueos of this terminal's register in a date range, with totals per currency and per payment account.
public class ControlArqueosUI extends PantallaCaja {

    private OpusBasicController basicController;
    private OpusCashController cashController;
    private InicioCaja inicaja;
    /**
     * Transfers grouped by arqueo id; the TreeMap keeps keys sorted, so the arqueos table lists
     * them in key order. Filled only by buscar and read by both cargo methods.
     */
    private final TreeMap<String, ArrayList<TransferenciaCaja>> arqueos = new TreeMap<>();
    /**
     * Distinct currency ids of the kept transfers, sorted; the position of an id here gives its
     * column in the arqueos table, column 2 + index.
     */
    private final ArrayList<String> monedas = new ArrayList<>();

    private final String[] columnsMP = {"Cuenta MP", "Descripción", "Moneda", "Total"};
    private GenericJTableModel mgdArqueos;
    private GenericJTableModel mgdMP;

    private JLabel lblCaja;
    private JOpusCalendar txtFecIni;
    private JOpusCalendar txtFecFin;
    private JTable tblArqueos;
    private JTable tblMP;

    public ControlArqueosUI(OpusParameters params) throws Throwable {
        super(params, "Control de arqueos");
        // initComponents must run first, since initComponents2 writes into lblCaja and the date
        // fields.
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Throwable {
        // Uses the params field set by the PantallaCaja constructor; the register start data read
        // here gives the branch and register ids that every search is limited to.
        basicController = new OpusBasicController(params);
        cashController = new OpusCashController(params);
        inicaja = cashController.getInicioCaja();
        String sucursal = inicaja.getComportamientosGenerales().getSucursalId();
        // A null description leaves only the branch id on the label.
        String dessuc = basicController.getDescripcionDeClave("SUC", sucursal, "SUC", "0001");
        lblCaja.setText("Caja " + inicaja.getComportamientosGenerales().getCajaId() + "   Sucursal " + sucursal + " " + (dessuc != null ? dessuc : ""));
        // Both ends are preset so Buscar can run without typing dates.
        txtFecIni.setDate(DateUtils.convertStringToDate("01011980"));
        txtFecFin.setDate(DateUtils.convertStringToDate("31122079"));
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        JPanel campos = new JPanel(new GridLayout(2, 1, 0, 4));
        campos.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        lblCaja = new JLabel();
        lblCaja.setName("lblCaja");
        lblCaja.setFont(new Font("Tahoma", 1, 12));
        campos.add(lblCaja);
        JPanel fechas = new JPanel(new FlowLayout(FlowLayout.LEADING, 8, 0));
        campos.add(fechas);
        fechas.add(new JLabel("Fecha Inicial"));
        txtFecIni = new JOpusCalendar();
        txtFecIni.setName("txtFecIni");
        txtFecIni.setPreferredSize(new Dimension(150, 25));
        fechas.add(txtFecIni);
        fechas.add(new JLabel("Fecha Final"));
        txtFecFin = new JOpusCalendar();
        txtFecFin.setName("txtFecFin");
        txtFecFin.setPreferredSize(new Dimension(150, 25));
        fechas.add(txtFecFin);
        fechas.add(boton("Buscar", 110, this::buscar));
        cuerpo.add(campos, BorderLayout.PAGE_START);

        // Placeholder model with the two fixed columns; cargoArqueos swaps in a new model with the
        // currency columns on every search.
        mgdArqueos = new GenericJTableModel(null, new String[]{"Arqueo", "Transacciones"}, new boolean[]{false, false}, new Class[]{String.class, Integer.class});
        tblArqueos = new JTable(mgdArqueos);
        tblArqueos.setName("tblArqueos");
        tblArqueos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The listener sits on the selection model, which JTable keeps when cargoArqueos sets a
        // new table model, so it survives every search. Adjusting events are skipped so the
        // payment table reloads once per finished selection.
        tblArqueos.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                cargoMediosPago();
            }
        });
        mgdMP = new GenericJTableModel(null, columnsMP, new boolean[]{false, false, false, false}, new Class[]{String.class, String.class, String.class, Double.class});
        tblMP = new JTable(mgdMP);
        tblMP.setName("tblMP");
        tblMP.getColumnModel().getColumn(3).setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        JPanel grillas = new JPanel(new GridLayout(2, 1, 0, 8));
        grillas.setBorder(BorderFactory.createEmptyBorder(0, 8, 8, 8));
        grillas.add(new JScrollPane(tblArqueos));
        grillas.add(new JScrollPane(tblMP));
        grillas.setPreferredSize(new Dimension(800, 380));
        cuerpo.add(grillas, BorderLayout.CENTER);
        pack();
    }

    private void buscar() {
        // Both dates are required and must be in order; equal dates are accepted because only
        // after() is rejected.
        if (txtFecIni.getDate() == null || txtFecFin.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Debe ingresar las fechas", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (txtFecIni.getDate().after(txtFecFin.getDate())) {
            JOptionPane.showMessageDialog(null, "Fecha final no puede ser anterior a Fecha inicial", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return;
        }
        try {
            String cajaId = inicaja.getComportamientosGenerales().getCajaId();
            Rangos rangos = new Rangos();
            RangoPrincipal principales = new RangoPrincipal();
            principales.setFechaInicial(txtFecIni.getDate());
            principales.setFechaFinal(txtFecFin.getDate());
            // Initial and final branch are the same, so the query covers this branch only; the
            // register is filtered below.
            principales.setSucursalInicial(inicaja.getComportamientosGenerales().getSucursalId());
            principales.setSucursalFinal(inicaja.getComportamientosGenerales().getSucursalId());
            RangoMovimientos movimientos = new RangoMovimientos();
            movimientos.setDetalleMovimientos(true);
            movimientos.setVanAnulados(false);
            rangos.setPrincipales(principales);
            rangos.setMovimientos(movimientos);

            TransferenciaCajas transferencias = cashController.getTransferencias(rangos);
            // Both collections are emptied before refilling, so a new search never mixes with the
            // previous one; a null answer leaves them empty and the info message below appears.
            arqueos.clear();
            monedas.clear();
            if (transferencias != null) {
                for (TransferenciaCaja trn : transferencias.getListTransfCaja()) {
                    // Transfers of other registers in the branch, and annulled ones, are dropped
                    // here as well.
                    if (trn.getCajaId().equals(cajaId) && !trn.getAnulado()) {
                        arqueos.computeIfAbsent(trn.getArqId(), k -> new ArrayList<>()).add(trn);
                        if (!monedas.contains(trn.getMonedaId())) {
                            monedas.add(trn.getMonedaId());
                        }
                    }
                }
            }
            // Natural String order of the ids fixes the order of the currency columns.
            monedas.sort(null);
            cargoArqueos();
            if (arqueos.isEmpty()) {
                JOptionPane.showMessageDialog(this, "No hay datos para mostrar", "INFO!!", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cargoArqueos() throws Exception {
        // Two fixed columns plus one per currency: with monedas [A, B], cols is 4, and columns 2
        // and 3 hold the totals of A and B.
        int cols = 2 + monedas.size();
        String[] nombres = new String[cols];
        Class[] tipos = new Class[cols];
        nombres[0] = "Arqueo";
        tipos[0] = String.class;
        nombres[1] = "Transacciones";
        tipos[1] = Integer.class;
        for (int i = 0; i < monedas.size(); i++) {
            // The header uses the currency description, or the id when none is found.
            String dsc = basicController.getDescripcionDeClave("MON", monedas.get(i), "MON", "0001");
            nombres[2 + i] = "Total " + (dsc != null ? dsc : monedas.get(i));
            tipos[2 + i] = Double.class;
        }
        // A fresh boolean array is all false, so no cell is editable.
        mgdArqueos = new GenericJTableModel(null, nombres, new boolean[cols], tipos);
        for (String arq : arqueos.keySet()) {
            Object[] fila = new Object[cols];
            fila[0] = arq;
            fila[1] = arqueos.get(arq).size();
            double[] totales = new double[monedas.size()];
            for (TransferenciaCaja trn : arqueos.get(arq)) {
                // Each transfer's currency is in monedas because both were filled in the same
                // pass, so indexOf never gives -1 here. Example: imports 10.25 and 5 in currency A
                // add up to 15.25 in column 2.
                totales[monedas.indexOf(trn.getMonedaId())] += trn.getImporte();
            }
            for (int i = 0; i < totales.length; i++) {
                // Rounded once, after summing, to two decimals; a currency with no transfers in
                // this arqueo shows 0.
                fila[2 + i] = OpusMath.redondear(totales[i], 2);
            }
            mgdArqueos.addRow(fila);
        }
        // Setting a new model rebuilds the table's columns, so the amount renderers are applied
        // again afterwards.
        tblArqueos.setModel(mgdArqueos);
        for (int i = 2; i < cols; i++) {
            tblArqueos.getColumnModel().getColumn(i).setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        }
        // The new model has no selected row, so the payment table is emptied to match.
        mgdMP.setRowCount(0);
    }

    private void cargoMediosPago() {
        // Emptied first so that clearing the selection leaves the table blank.
        mgdMP.setRowCount(0);
        int fila = tblArqueos.getSelectedRow();
        if (fila < 0) {
            return;
        }
        // Maps the view row to the model row before reading the arqueo id from column 0.
        String arq = (String) mgdArqueos.getValueAt(tblArqueos.convertRowIndexToModel(fila), 0);
        LinkedHashMap<String, Object[]> totales = new LinkedHashMap<>();
        for (TransferenciaCaja trn : arqueos.get(arq)) {
            for (ConstructorMP mp : trn.getListPayMode()) {
                // Keyed by account and currency in first-seen order, so the same account in two
                // currencies gives two rows. Each value is the table row itself, with the running
                // total in its last cell. The currency cell shows the description, or the id when
                // the description is empty.
                Object[] tot = totales.computeIfAbsent(mp.getCuentaMPId() + "/" + mp.getMoneda(),
                        k -> new Object[]{mp.getCuentaMPId(), mp.getCuentaMPDsc(), mp.getMonedaDsc().equals("") ? mp.getMoneda() : mp.getMonedaDsc(), 0.0});
                // Returns subtract: a payment of 100 and a return of 30 on the same account and
                // currency give 70.
                double monto = mp.getDevolucion() ? -mp.getMontoMonMP() : mp.getMontoMonMP();
                // Rounded to two decimals after each addition, not only at the end.
                tot[3] = OpusMath.redondear((Double) tot[3] + monto, 2);
            }
        }
        for (Object[] tot : totales.values()) {
            mgdMP.addRow(tot);
        }
    }
}
