// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Pattern;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import opus.domain.OpusParameters;
import opus.lang.tools.GenericJTableModel;
import opus.ws.persistence.BaseDatos;

// Lookup of the rows (clave, descripcion) of a table of the store; {clave, descripcion} of the chosen row, or null.
public class StandardHelp {

    public static String[] getSelection(Window parent, boolean modal, OpusParameters params, String tabla, int key, int largo) throws Exception {
        return getSelection(parent, modal, params, tabla, key, largo, "0");
    }

    public static String[] getSelection(Window parent, boolean modal, OpusParameters params, String tabla, int key, int largo, String tbus) throws Exception {
        Object[][] filas = BaseDatos.consulta("SELECT CLAVE, VALOR FROM CLAVES WHERE TABLA = ? AND POSICION = '0001' ORDER BY CLAVE", tabla)
                .toArray(new Object[0][]);
        Ayuda ayuda = new Ayuda(parent, modal, tabla, filas);
        ayuda.setVisible(true);
        return ayuda.elegida;
    }

    private static class Ayuda extends DialogoOpus {

        private final JTable tblAyuda = new JTable();
        private String[] elegida;

        Ayuda(Window parent, boolean modal, String tabla, Object[][] filas) {
            super(parent, modal, "Ayuda " + tabla);
            GenericJTableModel modelo = new GenericJTableModel(filas, new String[]{"Clave", "Descripcion"}, new boolean[]{false, false},
                    new Class[]{String.class, String.class});
            tblAyuda.setModel(modelo);
            tblAyuda.setName("tblAyuda");
            tblAyuda.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            tblAyuda.getColumnModel().getColumn(0).setPreferredWidth(90);
            tblAyuda.getColumnModel().getColumn(1).setPreferredWidth(330);
            TableRowSorter<TableModel> sorter = new TableRowSorter<>(modelo);
            tblAyuda.setRowSorter(sorter);
            JTextField txtFiltro = new JTextField(25);
            txtFiltro.setName("txtFiltro");
            txtFiltro.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    filtro();
                }

                public void removeUpdate(DocumentEvent e) {
                    filtro();
                }

                public void changedUpdate(DocumentEvent e) {
                    filtro();
                }

                private void filtro() {
                    sorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(txtFiltro.getText())));
                    if (tblAyuda.getRowCount() > 0) {
                        tblAyuda.setRowSelectionInterval(0, 0);
                    }
                }
            });
            tblAyuda.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2) {
                        confirmo();
                    }
                }
            });
            JPanel pnlFiltro = new JPanel(new FlowLayout(FlowLayout.LEFT));
            pnlFiltro.setOpaque(false);
            pnlFiltro.add(new JLabel("Buscar"));
            pnlFiltro.add(txtFiltro);
            pnlCuerpo.add(pnlFiltro, BorderLayout.NORTH);
            JScrollPane scroll = new JScrollPane(tblAyuda);
            scroll.setPreferredSize(new Dimension(440, 260));
            pnlCuerpo.add(scroll, BorderLayout.CENTER);
            if (tblAyuda.getRowCount() > 0) {
                tblAyuda.setRowSelectionInterval(0, 0);
            }
            pack();
            setLocationRelativeTo(parent);
        }

        @Override
        protected void confirmo() {
            int fila = tblAyuda.getSelectedRow();
            if (fila >= 0) {
                elegida = new String[]{(String) tblAyuda.getValueAt(fila, 0), (String) tblAyuda.getValueAt(fila, 1)};
                super.confirmo();
            }
        }
    }
}
