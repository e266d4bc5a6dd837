package caja;

import opus.domain.OpusParameters;
import opus.ui.components.JOpusFrame;

public class CajaUI extends JOpusFrame {

    public CajaUI(OpusParameters params, String s1, String s2, String modo) throws Throwable {
        throw new UnsupportedOperationException("pendiente");
    }
}
