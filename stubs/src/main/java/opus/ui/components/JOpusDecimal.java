// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.components;

import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;
import opus.lang.tools.OpusMath;

public class JOpusDecimal extends JFormattedTextField {

    private int maxCharacters = 20;
    private int maxDecim = 2;

    public JOpusDecimal() {
        setHorizontalAlignment(RIGHT);
        setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        setValue(0.0);
    }

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
    }

    public void setMaxDecim(int maxDecim) {
        this.maxDecim = maxDecim;
    }

    // The typed text is committed before the focus listeners run, so they read the new value.
    @Override
    protected void processFocusEvent(FocusEvent e) {
        if (e.getID() == FocusEvent.FOCUS_LOST) {
            try {
                commitEdit();
            } catch (ParseException ex) {
                // an invalid text keeps the last value
            }
        }
        super.processFocusEvent(e);
    }

    // The field holds what it shows: its value at its own number of decimals.
    @Override
    public Double getValue() {
        Object valor = super.getValue();
        return valor instanceof Number ? OpusMath.redondear(((Number) valor).doubleValue(), maxDecim) : 0.0;
    }

    public void setValue(double valor) {
        super.setValue(valor);
    }
}
