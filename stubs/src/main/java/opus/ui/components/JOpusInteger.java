// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.components;

import javax.swing.JFormattedTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JOpusInteger extends JFormattedTextField {

    private int maxCharacters = Integer.MAX_VALUE;
    private String mascaraOpus = "";

    public JOpusInteger() {
        setDocument(new PlainDocument() {
            @Override
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                if (str == null) {
                    return;
                }
                String digitos = str.replaceAll("[^0-9]", "");
                int room = maxCharacters - getLength();
                if (room > 0) {
                    super.insertString(offs, digitos.length() > room ? digitos.substring(0, room) : digitos, a);
                }
            }
        });
    }

    public void setMascaraOpus(String mascaraOpus) {
        this.mascaraOpus = mascaraOpus;
    }

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
    }
}
