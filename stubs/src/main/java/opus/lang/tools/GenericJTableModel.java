// Stand-in for the Opus framework, written from the program's calls.
package opus.lang.tools;

import javax.swing.table.DefaultTableModel;

public class GenericJTableModel extends DefaultTableModel {

    private final boolean[] canEdit;
    private final Class[] types;

    public GenericJTableModel(Object[][] data, String[] cols, boolean[] canEdit, Class[] types) {
        super(data, cols);
        this.canEdit = canEdit;
        this.types = types;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return canEdit != null && column < canEdit.length && canEdit[column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return types != null && column < types.length ? types[column] : Object.class;
    }
}
