/*
 * Runs a command through the rexec service, with 512 set as the default port. execute requires a
 * non-empty remoteUser and hands the user, the password and the command to the inherited start.
 * Setting the command property runs it at once rather than storing it.
 */
package $core$teltetix$50$1284;

/** rexec client (rexecd(8), port 512): runs a command as remoteUser with remotePassword. */
public class RexecEngine extends RexecBase {
    public String remoteUser = "";
    public String remotePassword = "";

    public RexecEngine(Object owner, RexecEventSink sink) {
        super(owner, sink);
        remotePort = 512;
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
