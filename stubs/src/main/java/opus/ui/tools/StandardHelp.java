// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools;

import java.awt.Window;
import opus.domain.OpusParameters;

public class StandardHelp {

    public static String[] getSelection(Window parent, boolean modal, OpusParameters params, String tabla, int key, int largo) throws Exception {
        return getSelection(parent, modal, params, tabla, key, largo, "0");
    }

    public static String[] getSelection(Window parent, boolean modal, OpusParameters params, String tabla, int key, int largo, String tbus) throws Exception {
        throw new UnsupportedOperationException("pendiente");
    }
}
