// Stand-in for the Opus framework, written from the program's calls.
package opus.logic.tools;

import java.util.HashMap;
import java.util.Map;
import opus.domain.OpusParameters;

public class ParamsBuilder {

    // The start string: name=value pairs separated by ';'. The names are those of OpusParameters
    // (server, opusPath, enterprise, user, password, terminal, tipoServidor, shortName, entDescription, tty, tipoServWS)
    // plus "dynamicParams", a comma-separated list.
    public static ExecParams getParameters(String texto) {
        Map<String, String> valores = new HashMap<>();
        for (String par : texto.split(";")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                valores.put(par.substring(0, igual).trim(), par.substring(igual + 1).trim());
            }
        }
        OpusParameters params = new OpusParameters(valores.getOrDefault("server", ""), valores.getOrDefault("opusPath", ""),
                valores.getOrDefault("enterprise", ""), valores.getOrDefault("user", ""), valores.getOrDefault("password", ""),
                valores.getOrDefault("terminal", ""), valores.getOrDefault("tipoServidor", ""));
        params.setShortName(valores.getOrDefault("shortName", ""));
        params.setEntDescription(valores.getOrDefault("entDescription", ""));
        params.setTty(valores.getOrDefault("tty", ""));
        params.setTipoServWS(valores.getOrDefault("tipoServWS", ""));
        return new ExecParams(params, valores.getOrDefault("dynamicParams", "").split(","));
    }
}
