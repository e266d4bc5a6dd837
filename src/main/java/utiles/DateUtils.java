/*
 * Converts the ddMMyyyy date text used by the screens into Date and counts days between two dates.
 */
package utiles;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    public static Date convertStringToDate(String fecha) throws ParseException {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; non-lenient, so
        // "32011980" throws ParseException instead of rolling over.
        SimpleDateFormat formato = new SimpleDateFormat("ddMMyyyy");
        formato.setLenient(false);
        return formato.parse(fecha);
    }

    // Calendar days from desde to hasta; 0 when either is missing.
    public static int diasEntreFechas(Date desde, Date hasta) {
        if (desde == null || hasta == null) {
            return 0;
        }
        ZoneId zona = ZoneId.systemDefault();
        // Time of day is dropped, so 23:00 on the 1st to 01:00 on the 2nd counts 1, and a hasta
        // before desde gives a negative count.
        return (int) ChronoUnit.DAYS.between(desde.toInstant().atZone(zona).toLocalDate(), hasta.toInstant().atZone(zona).toLocalDate());
    }
}
