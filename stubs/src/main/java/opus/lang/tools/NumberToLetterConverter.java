// Stand-in for the Opus framework, written from the program's calls.
package opus.lang.tools;

public class NumberToLetterConverter {

    private static final String[] UNIDADES = {"", "UN", "DOS", "TRES", "CUATRO", "CINCO", "SEIS", "SIETE", "OCHO", "NUEVE",
        "DIEZ", "ONCE", "DOCE", "TRECE", "CATORCE", "QUINCE", "DIECISEIS", "DIECISIETE", "DIECIOCHO", "DIECINUEVE",
        "VEINTE", "VEINTIUN", "VEINTIDOS", "VEINTITRES", "VEINTICUATRO", "VEINTICINCO", "VEINTISEIS", "VEINTISIETE", "VEINTIOCHO", "VEINTINUEVE"};
    private static final String[] DECENAS = {"", "", "", "TREINTA", "CUARENTA", "CINCUENTA", "SESENTA", "SETENTA", "OCHENTA", "NOVENTA"};
    private static final String[] CENTENAS = {"", "CIENTO", "DOSCIENTOS", "TRESCIENTOS", "CUATROCIENTOS", "QUINIENTOS",
        "SEISCIENTOS", "SETECIENTOS", "OCHOCIENTOS", "NOVECIENTOS"};

    // The amount in Spanish words; with centavos, "CON nn/100" follows.
    public static String convertNumberToLetter(double importe, boolean centavos) {
        long cents = Math.round(Math.abs(importe) * 100);
        long entero = cents / 100;
        String letras = entero == 0 ? "CERO" : enLetras(entero);
        if (centavos) {
            letras += String.format(" CON %02d/100", cents % 100);
        }
        return letras;
    }

    private static String enLetras(long n) {
        if (n >= 1000000) {
            long millones = n / 1000000;
            String resto = n % 1000000 == 0 ? "" : " " + enLetras(n % 1000000);
            return (millones == 1 ? "UN MILLON" : enLetras(millones) + " MILLONES") + resto;
        }
        if (n >= 1000) {
            long miles = n / 1000;
            String resto = n % 1000 == 0 ? "" : " " + enLetras(n % 1000);
            return (miles == 1 ? "MIL" : enLetras(miles) + " MIL") + resto;
        }
        if (n >= 100) {
            String resto = n % 100 == 0 ? "" : " " + enLetras(n % 100);
            return (n == 100 ? "CIEN" : CENTENAS[(int) (n / 100)]) + resto;
        }
        if (n < 30) {
            return UNIDADES[(int) n];
        }
        return DECENAS[(int) (n / 10)] + (n % 10 == 0 ? "" : " Y " + UNIDADES[(int) (n % 10)]);
    }
}
