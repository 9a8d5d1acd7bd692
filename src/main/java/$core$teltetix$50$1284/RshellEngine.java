/*
 * Runs a command through the rsh service, with 514 as the default port and reservedPorts switched
 * on. execute requires a non-empty remoteUser before handing the local account, the remote account
 * and the command to the inherited start.
 */
package $core$teltetix$50$1284;

/** rsh client (rshd(8), port 514): runs a command as remoteUser, trusted for localUser, from reserved ports. */
public class RshellEngine extends RexecBase {
    public String remoteUser = "";
    public String localUser = "";

    public RshellEngine(Object owner, RshellEventSink sink) {
        super(owner, sink);
        remotePort = 514;
        reservedPorts = true;
    }

    public String getRemoteUser() {
        return remoteUser;
    }

    public void setRemoteUser(String remoteUser) throws SslException {
        this.remoteUser = remoteUser;
    }

    public String getLocalUser() {
        return localUser;
    }

    public void setLocalUser(String localUser) throws SslException {
        this.localUser = localUser;
    }

    public void setCommand(String command) throws SslException {
        execute(command);
    }

    public void execute(String command) throws SslException {
        if (remoteUser.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No remote user specified.");
        // An empty localUser falls back to remoteUser, so setting only remoteUser "admin" sends
        // "admin" as both the local and the remote account.
        start(localUser.length() > 0 ? localUser : remoteUser, remoteUser, command);
    }
}
