// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.components;

import javax.swing.JFormattedTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JOpusText extends JFormattedTextField {

    private int maxCharacters = Integer.MAX_VALUE;
    private boolean daVuelta;

    public JOpusText() {
        setDocument(new PlainDocument() {
            @Override
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                if (str == null) {
                    return;
                }
                if (daVuelta) {
                    str = str.toUpperCase();
                }
                int room = maxCharacters - getLength();
                if (room > 0) {
                    super.insertString(offs, str.length() > room ? str.substring(0, room) : str, a);
                }
            }
        });
    }

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
    }

    public void setDaVuelta(boolean daVuelta) {
        this.daVuelta = daVuelta;
    }
}
