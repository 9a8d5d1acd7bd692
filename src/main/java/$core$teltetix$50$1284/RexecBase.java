package $core$teltetix$50$1284;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The rexec/rsh connection (rexecd(8), rshd(8)) on TcpControl: the optional
 * stderr back-channel on stderrPort, the credentials and the command, the
 * status byte. rsh binds reserved local ports (512 to 1023). Output on the
 * main connection is stdout and on the back-channel stderr, both read in
 * doEvents() and split at eol and errEol.
 */
public class RexecBase extends TcpControl {
    public String command = "";
    public boolean enableStderr = true;
    public byte[] errEol = new byte[0];
    public int stderrPort;
    public String errorMessage = "";

    /** rsh: the local ports must be reserved ones. */
    protected boolean reservedPorts;
    protected transient TcpControl stderr;
    private RexecEventSink sink;

    public RexecBase(Object owner, RexecEventSink sink) {
        super(null, owner);
        this.sink = sink;
    }

    protected void fireConnected(int statusCode, String description) {
        if (sink != null) sink.fireConnected(statusCode, description);
    }

    protected void fireError(int errorCode, String description) {
        if (sink != null) sink.fireError(errorCode, description);
    }

    protected void fireStdout(byte[] text, boolean eolFound) {
        if (sink != null) sink.fireStdout(text, eolFound);
    }

    protected void fireStderr(byte[] text, boolean eolFound) {
        if (sink != null) sink.fireStderr(text, eolFound);
    }

    protected void fireDataIn(byte[] text, boolean eolFound) {
        fireStdout(text, eolFound);
    }

    public void setEnableStderr(boolean enableStderr) throws SslException {
        this.enableStderr = enableStderr;
    }

    public void setErrEOL(byte[] errEol) throws SslException {
        this.errEol = errEol == null ? new byte[0] : errEol;
    }

    public void setErrEOL(byte[] errEol, int offset, int length) throws SslException {
        setErrEOL(java.util.Arrays.copyOfRange(errEol, offset, offset + length));
    }

    public void setStdin(byte[] data) throws SslException {
        send(data);
    }

    public void setStdin(byte[] data, int offset, int length) throws SslException {
        setDataToSend(data, offset, length);
    }

    /**
     * The reserved ports (512 to 1023) to try, or just the given one. The search starts at a random
     * port: a port pair used a moment ago may still be held by the peer (TIME_WAIT).
     */
    private static int[] reservedPorts(int port) {
        // A chosen local port is the only one tried, and a failure to bind it is thrown rather
        // than skipped.
        if (port != 0) return new int[] {port};
        int[] ports = new int[512];
        int start = (int) (Math.random() * 512);
        // Every reserved port is listed exactly once, wrapping at 1023. For example, start 300
        // gives 812 to 1023, then 512 to 811.
        for (int i = 0; i < 512; i++) ports[i] = 512 + (start + i) % 512;
        return ports;
    }

    /** A listener on a free reserved port (or on the given one). */
    private static ServerSocket reservedListener(int port) throws IOException {
        int[] ports = reservedPorts(port);
        for (int i = 0; i < ports.length; i++) {
            ServerSocket listener = new ServerSocket();
            try {
                listener.bind(new InetSocketAddress(ports[i]));
                return listener;
            } catch (IOException e) {
                listener.close();
                // A bind failure moves on to the next port only when the search is over the whole
                // range.
                if (port != 0) throw e;
            }
        }
        throw new IOException("No free reserved port.");
    }

    /** A connection to remoteHost from a usable reserved port (or localPort). */
    private Socket reservedSocket() throws IOException {
        int[] ports = reservedPorts(localPort);
        for (int i = 0; i < ports.length; i++) {
            Socket s = new Socket();
            try {
                s.bind(new InetSocketAddress(ports[i]));
                // timeout is in seconds. In Java, 0 means no limit on the connect and on each
                // read.
                s.connect(new InetSocketAddress(remoteHost, remotePort), timeout * 1000);
                s.setSoTimeout(timeout * 1000);
                return s;
            } catch (IOException e) {
                s.close();
                // During the search, only a port already in use moves on to the next port. A
                // refused or timed-out connection throws at once.
                if (localPort != 0 || !(e instanceof BindException || String.valueOf(e.getMessage()).contains("in use"))) throw e;
            }
        }
        throw new IOException("No free reserved port.");
    }

    /**
     * Connects and starts the command: stderr port, the two strings (user and
     * password, or local and remote user), the command; then reads the status
     * byte. A refusal fires disconnected with the server's message and throws.
     */
    protected void start(String first, String second, String command) throws SslException {
        if (isConnected()) throw new SslException(SslException.BAD_STATE, "Already connected.");
        if (remoteHost == null || remoteHost.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No remote host specified.");
        this.command = command;
        errorMessage = "";
        ServerSocket listener = null;
        try {
            Socket s;
            if (reservedPorts) {
                s = reservedSocket();
            } else {
                s = openSocket(remoteHost, remotePort, true);
            }
            attach(s);
            fireConnected(0, "OK");
            if (enableStderr) {
                if (reservedPorts) {
                    listener = reservedListener(stderrPort);
                } else {
                    listener = new ServerSocket();
                    // The back-channel listens on the same local address as the main connection.
                    // With stderrPort 0, the system picks the port.
                    listener.bind(new InetSocketAddress(socket.getLocalAddress(), stderrPort));
                }
                listener.setSoTimeout(timeout * 1000);
                // The port actually bound is the one sent in the request, so 0 becomes the port
                // the system picked.
                stderrPort = listener.getLocalPort();
            }
            // The request is the stderr port in decimal, then three NUL-terminated strings. The
            // port "0" tells the server to open no back-channel.
            String request = (enableStderr ? String.valueOf(stderrPort) : "0") + "\0" + first + "\0" + second + "\0" + command + "\0";
            // ISO-8859-1 writes each char below 256 as exactly one byte.
            out.write(request.getBytes("ISO-8859-1"));
            out.flush();
            if (listener != null) {
                final RexecBase owner = this;
                stderr = new TcpControl(null, this) {
                    protected void fireDataIn(byte[] text, boolean eolFound) {
                        owner.fireStderr(text, eolFound);
                    }
                };
                stderr.eol = errEol;
                stderr.maxLineLength = maxLineLength;
                stderr.timeout = timeout;
                // The accept must come after the flush, because the server connects back only once
                // it has read the port. It waits up to timeout seconds.
                stderr.attach(listener.accept());
            }
            // End of stream reads as -1, which is not 0, so a silent close counts as a refusal.
            int status = in.read();
            if (status != 0) {
                StringBuffer message = new StringBuffer();
                int c;
                while ((c = in.read()) >= 0 && c != '\n') message.append((char) c);
                errorMessage = message.toString().trim();
                if (errorMessage.length() == 0) errorMessage = "Connection closed by the server.";
                // closeAll drops stderr first, so fireDisconnected does not wait on a back-channel
                // here.
                closeAll();
                fireDisconnected(SslException.SERVER_ERROR, errorMessage);
                throw new SslException(SslException.SERVER_ERROR, errorMessage);
            }
        } catch (IOException e) {
            closeAll();
            throw SslException.of(e);
        } finally {
            try {
                // The listener is closed on every path. An accepted back-channel stays open on its
                // own socket.
                if (listener != null) listener.close();
            } catch (IOException e) {
            }
        }
    }

    private void closeAll() {
        close();
        if (stderr != null) stderr.close();
        stderr = null;
    }

    /** Reads stdout and stderr for up to a second; when the command ends, the rest of stderr, then disconnected. */
    public void doEvents() throws SslException {
        long end = System.currentTimeMillis() + 1000;
        boolean busy = false;
        // The loop ends at the first poll that reports activity, after one second, or once the
        // socket is gone.
        while (!busy && socket != null && System.currentTimeMillis() < end) {
            if (stderr != null && stderr.poll(10)) busy = true;
            if (poll(10)) busy = true;
        }
    }

    /** The command ended or the connection was closed: stderr is read to its end first. */
    protected void fireDisconnected(int statusCode, String description) {
        if (stderr != null) {
            // At most 100 polls of 50 ms, so about 5 seconds are spent reading the rest of stderr.
            for (int i = 0; i < 100 && stderr.isConnected(); i++) stderr.poll(50);
            stderr.close();
            stderr = null;
        }
        if (sink != null) sink.fireDisconnected(statusCode, description);
    }

    public void disconnect() throws SslException {
        // Disconnecting twice fires nothing the second time.
        if (socket == null) return;
        super.disconnect();
    }
}
