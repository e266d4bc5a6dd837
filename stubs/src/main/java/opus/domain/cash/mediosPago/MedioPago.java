// Stand-in for the Opus framework (opus.domain): a plain bean written from the program's calls.
package opus.domain.cash.mediosPago;

import opus.domain.cash.ConstructorMP;

public class MedioPago {

    private String medioPagoId = "";
    private ConstructorMP constructorMP = new ConstructorMP();
    private MedioPagoStatus status = new MedioPagoStatus();
    private CompMediosPagoMP compMediosPagoMP = new CompMediosPagoMP();
    private CompSeleccionMPContMP compSeleccionMPContMP = new CompSeleccionMPContMP();
    private CompGrabacionMP compGrabacionMP = new CompGrabacionMP();

    public String getMedioPagoId() {
        return medioPagoId;
    }

    public void setMedioPagoId(String medioPagoId) {
        this.medioPagoId = medioPagoId;
    }

    public ConstructorMP getConstructorMP() {
        return constructorMP;
    }

    public void setConstructorMP(ConstructorMP constructorMP) {
        this.constructorMP = constructorMP;
    }

    public MedioPagoStatus getStatus() {
        return status;
    }

    public void setStatus(MedioPagoStatus status) {
        this.status = status;
    }

    public CompMediosPagoMP getCompMediosPagoMP() {
        return compMediosPagoMP;
    }

    public void setCompMediosPagoMP(CompMediosPagoMP compMediosPagoMP) {
        this.compMediosPagoMP = compMediosPagoMP;
    }

    public CompSeleccionMPContMP getCompSeleccionMPContMP() {
        return compSeleccionMPContMP;
    }

    public void setCompSeleccionMPContMP(CompSeleccionMPContMP compSeleccionMPContMP) {
        this.compSeleccionMPContMP = compSeleccionMPContMP;
    }

    public CompGrabacionMP getCompGrabacionMP() {
        return compGrabacionMP;
    }

    public void setCompGrabacionMP(CompGrabacionMP compGrabacionMP) {
        this.compGrabacionMP = compGrabacionMP;
    }
}
