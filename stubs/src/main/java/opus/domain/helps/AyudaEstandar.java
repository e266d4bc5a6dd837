// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.helps;

import java.util.ArrayList;

public class AyudaEstandar {

    private ArrayList<RegistroAyuda> registros = new ArrayList<>();

    public ArrayList<RegistroAyuda> getRegistros() {
        return registros;
    }

    public void setRegistros(ArrayList<RegistroAyuda> registros) {
        this.registros = registros;
    }
}
