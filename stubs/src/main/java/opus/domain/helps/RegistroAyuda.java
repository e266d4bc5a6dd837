// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.helps;

public class RegistroAyuda {

    private String clave = "";
    private String descripcion = "";
    private String dato1 = "";

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDato1() {
        return dato1;
    }

    public void setDato1(String dato1) {
        this.dato1 = dato1;
    }
}
