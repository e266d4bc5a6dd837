// Stand-in for the Opus framework, written from the program's calls.
package opus.ui.components;

import com.toedter.calendar.JDateChooser;

public class JOpusCalendar extends JDateChooser {

    public JOpusCalendar() {
        setDateFormatString("dd/MM/yyyy");
    }
}
