// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.components;

import javax.swing.JFormattedTextField;

public class JOpusAccount extends JFormattedTextField {

    public JOpusAccount() {
    }
}
