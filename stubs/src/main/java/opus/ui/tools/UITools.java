// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.tools;

import javax.swing.UIManager;

public class UITools {

    public static void setNimbusUI() {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
