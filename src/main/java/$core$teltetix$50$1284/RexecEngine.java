package $core$teltetix$50$1284;

/** rexec client (rexecd(8), port 512): runs a command as remoteUser with remotePassword. */
public class RexecEngine extends RexecBase {
    public String remoteUser = "";
    public String remotePassword = "";

    private RexecEventSink sink;

    public RexecEngine(Object owner, RexecEventSink sink) {
        super(owner);
        this.sink = sink;
        remotePort = 512;
    }

    protected void fireConnected(int statusCode, String description) {
        sink.fireConnected(statusCode, description);
    }

    protected void fireDisconnected(int statusCode, String description) {
        super.fireDisconnected(statusCode, description);
        sink.fireDisconnected(statusCode, description);
    }

    protected void fireError(int errorCode, String description) {
        sink.fireError(errorCode, description);
    }

    protected void fireStdout(byte[] text, boolean eolFound) {
        sink.fireStdout(text, eolFound);
    }

    protected void fireStderr(byte[] text, boolean eolFound) {
        sink.fireStderr(text, eolFound);
    }

    public String getRemoteUser() {
        return remoteUser;
    }

    public void setRemoteUser(String remoteUser) {
        this.remoteUser = remoteUser;
    }

    public String getRemotePassword() {
        return remotePassword;
    }

    public void setRemotePassword(String remotePassword) {
        this.remotePassword = remotePassword;
    }

    public void setCommand(String command) throws SslException {
        execute(command);
    }

    public void execute(String command) throws SslException {
        if (remoteUser.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No remote user specified.");
        start(remoteUser, remotePassword, command);
    }
}
