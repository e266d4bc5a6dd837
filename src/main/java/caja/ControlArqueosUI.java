package caja;

import opus.domain.OpusParameters;
import opus.ui.components.JOpusFrame;

public class ControlArqueosUI extends JOpusFrame {

    public ControlArqueosUI(OpusParameters params) throws Throwable {
        throw new UnsupportedOperationException("pendiente");
    }
}
