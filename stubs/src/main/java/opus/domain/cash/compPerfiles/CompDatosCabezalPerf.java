// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.compPerfiles;

public class CompDatosCabezalPerf {

    private String entradaSalida = "";

    public String getEntradaSalida() {
        return entradaSalida;
    }

    public void setEntradaSalida(String entradaSalida) {
        this.entradaSalida = entradaSalida;
    }
}
