// Stand-in for the Opus framework, written from the program's calls.
package opus.logic.tools;

import opus.domain.OpusParameters;

public class ExecParams {

    private final OpusParameters params;
    private final String[] dynamicParams;

    public ExecParams(OpusParameters params, String[] dynamicParams) {
        this.params = params;
        this.dynamicParams = dynamicParams;
    }

    public OpusParameters getParams() {
        return params;
    }

    public String[] getDynamicParams() {
        return dynamicParams;
    }
}
