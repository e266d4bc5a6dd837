// Stand-in for the Opus framework, written from the program's calls.
package opus.lang.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class OpusMath {

    public static double redondear(double valor, int decimales) {
        if (Double.isNaN(valor) || Double.isInfinite(valor)) {
            return valor;
        }
        return new BigDecimal(Double.toString(valor)).setScale(decimales, RoundingMode.HALF_UP).doubleValue();
    }
}
