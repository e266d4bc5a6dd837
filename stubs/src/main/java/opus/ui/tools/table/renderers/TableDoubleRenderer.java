// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools.table.renderers;

import java.text.DecimalFormat;
import javax.swing.table.DefaultTableCellRenderer;

public class TableDoubleRenderer extends DefaultTableCellRenderer {

    private final DecimalFormat formato;

    public TableDoubleRenderer(String patron) {
        formato = new DecimalFormat(patron);
        setHorizontalAlignment(RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Number ? formato.format(value) : "");
    }
}
