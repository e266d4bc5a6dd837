// Stand-in for the Opus framework (opus.domain): the start parameters, written from the program's calls.
package opus.domain;

public class OpusParameters {

    private String server = "";
    private String opusPath = "";
    private String enterprise = "";
    private String user = "";
    private String password = "";
    private String terminal = "";
    private String tipoServidor = "";
    private String shortName = "";
    private String entDescription = "";
    private String tty = "";
    private String tipoServWS = "";
    private int lart;
    private boolean artNum;

    public OpusParameters() {
    }

    public OpusParameters(String server, String opusPath, String enterprise, String user, String password, String terminal, String tipoServidor) {
        this.server = server;
        this.opusPath = opusPath;
        this.enterprise = enterprise;
        this.user = user;
        this.password = password;
        this.terminal = terminal;
        this.tipoServidor = tipoServidor;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getOpusPath() {
        return opusPath;
    }

    public void setOpusPath(String opusPath) {
        this.opusPath = opusPath;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getTipoServidor() {
        return tipoServidor;
    }

    public void setTipoServidor(String tipoServidor) {
        this.tipoServidor = tipoServidor;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getEntDescription() {
        return entDescription;
    }

    public void setEntDescription(String entDescription) {
        this.entDescription = entDescription;
    }

    public String getTty() {
        return tty;
    }

    public void setTty(String tty) {
        this.tty = tty;
    }

    public String getTipoServWS() {
        return tipoServWS;
    }

    public void setTipoServWS(String tipoServWS) {
        this.tipoServWS = tipoServWS;
    }

    public int getLart() {
        return lart;
    }

    public void setLart(int lart) {
        this.lart = lart;
    }

    public boolean getArtNum() {
        return artNum;
    }

    public void setArtNum(boolean artNum) {
        this.artNum = artNum;
    }
}
