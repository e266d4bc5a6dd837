// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools.throwables;

import opus.ui.dialogs.OpusErrorTraceDialog;

public class ShowThrowable {

    public static void showThrowable(Throwable error) {
        OpusErrorTraceDialog.showErrorDialog(error);
    }
}
