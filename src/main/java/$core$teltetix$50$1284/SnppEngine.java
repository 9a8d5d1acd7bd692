/*
 * Sends pages over an SNPP connection on default port 444, built on the line-based client. connect
 * reads the greeting. send issues PAGE, an optional CALL, MESS and SEND. Each command's reply is
 * checked, so an error reply of 400 or above throws and stops the sequence. Every command and
 * reply line is forwarded to the sink's PITrail.
 */
package $core$teltetix$50$1284;

/** SNPP client (RFC 1861): PAGE, CALL (when a caller id is set), MESS and SEND; RESE, QUIT and raw commands. */
public class SnppEngine extends ProtocolConnection {
    public int action;
    public String callerId = "";
    public String message = "";
    public String pagerId = "";

    private SnppEventSink sink;

    public SnppEngine(Object owner, SnppEventSink sink) {
        super(owner);
        this.sink = sink;
        remotePort = 444;
    }

    protected void firePITrail(int direction, String message) {
        sink.firePITrail(direction, message);
    }

    /**
     * Codes 0 to 4 mean none, connect, disconnect, send and reset; action reads back as 0
     * afterwards.
     */
    public void setAction(int action) throws SslException {
        this.action = action;
        try {
            switch (action) {
            case 0: break;
            case 1: connect(); break;
            case 2: disconnect(); break;
            case 3: send(); break;
            case 4: reset(); break;
            default: throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
            }
        } finally {
            this.action = 0;
        }
    }

    /** HELP answers with "214 " lines (RFC 1861) up to its closing reply. */
    protected int readReply() throws SslException {
        int code;
        while ((code = super.readReply()) == 214) ;
        return code;
    }

    public void setCallerId(String callerId) throws SslException {
        this.callerId = callerId;
    }

    public void setMessage(String message) throws SslException {
        this.message = message;
    }

    public void setPagerId(String pagerId) throws SslException {
        this.pagerId = pagerId;
    }

    public void connect() throws SslException {
        if (isConnected()) return;
        open();
        try {
            // A refused or failed greeting closes the socket before the error is rethrown, so the
            // next connect starts fresh.
            check(readReply());
        } catch (SslException e) {
            close();
            throw e;
        }
    }

    public void disconnect() throws SslException {
        if (!isConnected()) return;
        try {
            // The socket is closed even when QUIT fails or draws an error reply.
            command("QUIT");
        } finally {
            close();
        }
    }

    public void setCommand(String command) throws SslException {
        // Sends any line as it is, connecting first when needed.
        connect();
        command(command);
    }

    public void reset() throws SslException {
        connect();
        command("RESE");
    }

    public void send() throws SslException {
        if (pagerId.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No PagerId specified.");
        if (message.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No Message specified.");
        connect();
        command("PAGE " + pagerId);
        if (callerId.length() > 0) command("CALL " + callerId);
        command("MESS " + message);
        command("SEND");
    }
}
