package obvotor;

import opus.domain.OpusParameters;
import opus.ui.components.JOpusFrame;

public class ObvoTorUI extends JOpusFrame {

    public ObvoTorUI(OpusParameters params) throws Throwable {
        throw new UnsupportedOperationException("pendiente");
    }
}
