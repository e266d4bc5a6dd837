// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools.table.renderers;

import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.table.DefaultTableCellRenderer;

public class TableDateRenderer extends DefaultTableCellRenderer {

    public TableDateRenderer() {
        setHorizontalAlignment(CENTER);
    }

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Date ? new SimpleDateFormat("dd/MM/yyyy").format((Date) value) : "");
    }
}
