// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.components;

import java.awt.event.WindowEvent;
import javax.swing.JFrame;

public class JOpusFrame extends JFrame {

    public JOpusFrame() {
    }

    public void close() {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
}
