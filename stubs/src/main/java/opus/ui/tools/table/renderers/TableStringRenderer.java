// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools.table.renderers;

import javax.swing.table.DefaultTableCellRenderer;

public class TableStringRenderer extends DefaultTableCellRenderer {

    public TableStringRenderer() {
    }

    @Override
    protected void setValue(Object value) {
        setText(value == null ? "" : value.toString());
    }
}
