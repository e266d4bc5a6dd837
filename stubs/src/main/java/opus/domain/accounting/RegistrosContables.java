// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.accounting;

import java.util.ArrayList;

public class RegistrosContables {

    private ArrayList<RegistroContable> registros = new ArrayList<>();

    public ArrayList<RegistroContable> getRegistros() {
        return registros;
    }

    public void setRegistros(ArrayList<RegistroContable> registros) {
        this.registros = registros;
    }
}
