/*
 * Keeps one TCP connection and turns its traffic into events passed to an EventSink. setConnected
 * or connect opens the socket through openSocket, which checks the target, applies socket options,
 * optionally binds locally, and connects either directly or to a firewall. Through a firewall it
 * runs the tunnel, SOCKS4 or SOCKS5 handshake on the same socket before attach takes the streams.
 * After that, send writes synchronously, and doEvents or poll must be called repeatedly to read;
 * received splits the bytes into dataIn events, keeping partial lines in pending. disconnect, end
 * of stream and read errors all go through close, which clears socket, in and out so isConnected
 * becomes false.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Base64;

/**
 * TCP client: Ipport's engine and the base of every TCP engine. Connects
 * directly or through a firewall (HTTP CONNECT tunnel, SOCKS4, SOCKS5), sends,
 * and reads what arrives in doEvents(), in whole lines when an EOL is set.
 */
public class TcpControl extends SslConfigBase {
    /**
     * Firewall types accepted by setFirewallType, which rejects any other value with BAD_ARGUMENT;
     * with FW_NONE, openSocket connects straight to the remote host.
     */
    public static final int FW_NONE = 0, FW_TUNNEL = 1, FW_SOCKS4 = 2, FW_SOCKS5 = 3;

    /**
     * When false, poll returns at once without reading, so incoming bytes wait in the socket until
     * this is set true again.
     */
    public boolean acceptData = true;
    /**
     * An empty EOL makes received fire each read as one chunk; a non-empty one switches to line
     * mode, where the EOL bytes are stripped from each line.
     */
    public byte[] eol = new byte[0];
    public byte[] firewallData = new byte[0];
    public String firewallHost = "";
    public String firewallPassword = "";
    public String firewallUser = "";
    public int firewallPort;
    public int firewallType;
    /**
     * In line mode, a pending line that reaches this many bytes without an EOL is fired as it is
     * with eolFound false; zero or less means no limit.
     */
    public int maxLineLength = 2048;
    public String remoteHost = "";
    public int remotePort;
    public String localHost = "";
    public int localPort;
    /**
     * Seconds; multiplied by 1000 for both the connect timeout and the read timeout, where zero
     * means wait without limit.
     */
    public int timeout;
    /**
     * Used both as the socket's receive buffer size and as the size of the read buffer in poll.
     */
    public int inBufferSize = 2048;
    public int outBufferSize = 2048;
    public boolean keepAlive;
    public boolean linger = true;
    /**
     * Set by send to the length of the last array written, and reset to zero by attach.
     */
    public int bytesSent;

    protected transient Socket socket;
    protected transient InputStream in;
    protected transient OutputStream out;
    /**
     * Bytes of an unfinished line in line mode, created afresh by attach so each connection starts
     * empty.
     */
    private transient ByteArrayOutputStream pending;
    private EventSink sink;

    public TcpControl(EventSink sink, Object owner) {
        this.sink = sink;
    }

    /**
     * All events go through these methods, which do nothing when no sink was given.
     */
    protected void fireConnected(int statusCode, String description) {
        if (sink != null) sink.fireConnected(statusCode, description);
    }

    protected void fireDataIn(byte[] text, boolean eolFound) {
        if (sink != null) sink.fireDataIn(text, eolFound);
    }

    protected void fireDisconnected(int statusCode, String description) {
        if (sink != null) sink.fireDisconnected(statusCode, description);
    }

    protected void fireError(int errorCode, String description) {
        if (sink != null) sink.fireError(errorCode, description);
    }

    protected void fireReadyToSend() {
        if (sink != null) sink.fireReadyToSend();
    }

    public void setAcceptData(boolean acceptData) {
        this.acceptData = acceptData;
    }

    public int getBytesSent() {
        return bytesSent;
    }

    public boolean isConnected() {
        return socket != null;
    }

    /**
     * Connecting opens the socket with local binding and any firewall handshake, then fires
     * connected and readyToSend; if taking over the streams fails, the socket is closed and no
     * event fires. Asking for the current state does nothing.
     */
    public void setConnected(boolean connected) throws SslException {
        if (connected == isConnected()) return;
        if (!connected) {
            disconnect();
            return;
        }
        Socket s = openSocket(remoteHost, remotePort, true);
        try {
            attach(s);
        } catch (IOException e) {
            close();
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
        fireConnected(0, "OK");
        fireReadyToSend();
    }

    /** Takes over a connected socket. */
    void attach(Socket s) throws IOException {
        socket = s;
        in = s.getInputStream();
        out = s.getOutputStream();
        // Resetting here keeps line bytes and the sent count of an earlier connection out of the
        // new one.
        bytesSent = 0;
        pending = new ByteArrayOutputStream();
    }

    public void setDataToSend(byte[] data) throws SslException {
        send(data);
    }

    public void setDataToSend(byte[] data, int offset, int length) throws SslException {
        // Copies the range so send gets exactly length bytes; offset 2 and length 3 send data[2],
        // data[3] and data[4].
        send(Arrays.copyOfRange(data, offset, offset + length));
    }

    public void setEOL(byte[] eol) throws SslException {
        // null becomes an empty array, which turns line mode off.
        this.eol = eol == null ? new byte[0] : eol;
    }

    public void setEOL(byte[] eol, int offset, int length) throws SslException {
        setEOL(Arrays.copyOfRange(eol, offset, offset + length));
    }

    public void setFirewallData(byte[] data) throws SslException {
        firewallData = data == null ? new byte[0] : data;
    }

    public void setFirewallData(byte[] data, int offset, int length) throws SslException {
        setFirewallData(Arrays.copyOfRange(data, offset, offset + length));
    }

    public void setFirewallHost(String firewallHost) throws SslException {
        this.firewallHost = firewallHost;
    }

    public void setFirewallPassword(String firewallPassword) throws SslException {
        this.firewallPassword = firewallPassword;
    }

    public void setFirewallPort(int firewallPort) throws SslException {
        this.firewallPort = firewallPort;
    }

    public void setFirewallType(int firewallType) throws SslException {
        if (firewallType < FW_NONE || firewallType > FW_SOCKS5) {
            throw new SslException(SslException.BAD_ARGUMENT, "Invalid firewall type: " + firewallType);
        }
        this.firewallType = firewallType;
    }

    public void setFirewallUser(String firewallUser) throws SslException {
        this.firewallUser = firewallUser;
    }

    public int getInBufferSize() {
        return inBufferSize;
    }

    public void setInBufferSize(int inBufferSize) throws SslException {
        this.inBufferSize = inBufferSize;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isLinger() {
        return linger;
    }

    public void setLinger(boolean linger) throws SslException {
        this.linger = linger;
    }

    public String getLocalHost() {
        // While connected, the address and port actually bound are reported; otherwise the
        // configured values.
        return socket != null ? socket.getLocalAddress().getHostAddress() : localHost;
    }

    public void setLocalHost(String localHost) throws SslException {
        this.localHost = localHost;
    }

    public int getLocalPort() {
        return socket != null ? socket.getLocalPort() : localPort;
    }

    public void setLocalPort(int localPort) throws SslException {
        this.localPort = localPort;
    }

    public void setMaxLineLength(int maxLineLength) throws SslException {
        this.maxLineLength = maxLineLength;
    }

    public int getOutBufferSize() {
        return outBufferSize;
    }

    public void setOutBufferSize(int outBufferSize) throws SslException {
        this.outBufferSize = outBufferSize;
    }

    public void setRemoteHost(String remoteHost) throws SslException {
        this.remoteHost = remoteHost;
    }

    public void setRemotePort(int remotePort) throws SslException {
        this.remotePort = remotePort;
    }

    /** The server and its port are the remote host and port. */
    public String getServerName() {
        return remoteHost;
    }

    public void setServerName(String serverName) throws SslException {
        setRemoteHost(serverName);
    }

    public int getServerPort() {
        return remotePort;
    }

    public void setServerPort(int serverPort) throws SslException {
        setRemotePort(serverPort);
    }

    public Object getSocketHandle() {
        return socket;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) throws SslException {
        this.timeout = timeout;
    }

    public void connect(String host, int port) throws SslException {
        setRemoteHost(host);
        setRemotePort(port);
        setConnected(true);
    }

    public void disconnect() throws SslException {
        if (socket == null) return;
        // A pending partial line is fired as dataIn with eolFound false before the socket closes,
        // so no received bytes are dropped; disconnected then fires with code 0.
        flushPending();
        close();
        fireDisconnected(0, "OK");
    }

    /** Waits up to a second for input and fires what arrived. */
    public void doEvents() throws SslException {
        poll(1000);
    }

    /** Waits up to wait milliseconds for input and fires what arrived; true if anything did. */
    boolean poll(int wait) {
        if (socket == null || !acceptData) return false;
        try {
            // The wait applies to this call only; each path that keeps the socket open restores
            // the configured timeout afterwards.
            socket.setSoTimeout(wait);
            // The floor of one byte keeps a zero or negative inBufferSize from giving an empty
            // buffer, for which read returns 0 at once.
            byte[] buf = new byte[Math.max(inBufferSize, 1)];
            int n;
            try {
                n = in.read(buf);
            } catch (SocketTimeoutException e) {
                socket.setSoTimeout(timeout * 1000);
                return false;
            }
            // After the first blocking read, only what available reports is read, so the loop
            // never blocks again; it stops if the socket was closed or acceptData cleared while
            // the data was handed on.
            while (n > 0) {
                received(buf, n);
                if (socket == null || !acceptData || in.available() == 0) break;
                n = in.read(buf, 0, Math.min(buf.length, in.available()));
            }
            // A read of -1 means the peer ended the stream: leftover line bytes are fired, the
            // socket is closed, and disconnected fires with code 0.
            if (n < 0) {
                flushPending();
                close();
                fireDisconnected(0, "Connection closed by the remote host.");
            } else if (socket != null) {
                socket.setSoTimeout(timeout * 1000);
            }
        } catch (IOException e) {
            // Closing before the events lets handlers already see isConnected as false; error and
            // disconnected both carry SOCKET_ERROR.
            close();
            fireError(SslException.SOCKET_ERROR, e.getMessage());
            fireDisconnected(SslException.SOCKET_ERROR, e.getMessage());
        }
        // True means a read went past the wait, even if the connection then ended or failed; false
        // only for no socket, acceptData off, or a timeout.
        return true;
    }

    public void send(byte[] data) throws SslException {
        if (socket == null) throw new SslException(SslException.BAD_STATE, "Not connected.");
        try {
            out.write(data);
            out.flush();
            bytesSent = data.length;
        } catch (IOException e) {
            // A write failure closes the socket and fires disconnected, and the exception is still
            // thrown to the caller.
            close();
            fireDisconnected(SslException.SOCKET_ERROR, e.getMessage());
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
    }

    /** Hands received bytes on as dataIn: chunks, or lines when an EOL is set. */
    protected void received(byte[] buf, int length) {
        if (eol.length == 0) {
            fireDataIn(Arrays.copyOf(buf, length), false);
            return;
        }
        // Bytes enter pending one at a time and the line is checked after each, so an EOL split
        // across reads is still found: with CR LF as EOL, reads "ab\r" then "\ncd" fire "ab" with
        // true and leave "cd" pending.
        for (int i = 0; i < length; i++) {
            pending.write(buf[i]);
            byte[] line = pending.toByteArray();
            if (endsWith(line, eol)) {
                pending.reset();
                fireDataIn(Arrays.copyOf(line, line.length - eol.length), true);
            } else if (maxLineLength > 0 && line.length >= maxLineLength) {
                pending.reset();
                fireDataIn(line, false);
            }
        }
    }

    private static boolean endsWith(byte[] data, byte[] end) {
        // Compares the tail of data with end byte by byte; data shorter than end cannot match.
        if (data.length < end.length) return false;
        for (int i = 0; i < end.length; i++) {
            if (data[data.length - end.length + i] != end[i]) return false;
        }
        return true;
    }

    private void flushPending() {
        if (pending != null && pending.size() > 0) {
            byte[] rest = pending.toByteArray();
            pending.reset();
            fireDataIn(rest, false);
        }
    }

    /** Closes the socket without firing events. */
    protected void close() {
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
        }
        // The fields are cleared even when closing threw, so isConnected reports false afterwards.
        socket = null;
        in = null;
        out = null;
    }

    /**
     * Opens a TCP connection to host:port, through the firewall when one is set.
     * bindLocal binds the socket to localHost and localPort first.
     */
    protected Socket openSocket(String host, int port, boolean bindLocal) throws SslException {
        // These checks run before any socket is created, so bad arguments throw BAD_ARGUMENT
        // without network traffic.
        if (host == null || host.length() == 0) {
            throw new SslException(SslException.BAD_ARGUMENT, "No remote host specified.");
        }
        if (port <= 0) throw new SslException(SslException.BAD_ARGUMENT, "No remote port specified.");
        String connectHost = host;
        int connectPort = port;
        if (firewallType != FW_NONE) {
            if (firewallHost == null || firewallHost.length() == 0) {
                throw new SslException(SslException.BAD_ARGUMENT, "No firewall host specified.");
            }
            connectHost = firewallHost;
            // A firewallPort of 0 picks the usual port: 80 for the HTTP tunnel, 1080 for either
            // SOCKS version.
            connectPort = firewallPort != 0 ? firewallPort : (firewallType == FW_TUNNEL ? 80 : 1080);
        }
        Socket s = new Socket();
        try {
            s.setKeepAlive(keepAlive);
            if (inBufferSize > 0) s.setReceiveBufferSize(inBufferSize);
            if (outBufferSize > 0) s.setSendBufferSize(outBufferSize);
            // SO_LINGER on with zero time makes close drop unsent data and reset the connection
            // instead of closing gracefully.
            if (!linger) s.setSoLinger(true, 0);
            // Binding happens only when a local address or port is set; an empty localHost with a
            // port binds on the wildcard address.
            if (bindLocal && (localHost.length() > 0 || localPort != 0)) {
                s.bind(new InetSocketAddress(localHost.length() > 0 ? InetAddress.getByName(localHost) : null, localPort));
            }
            // With a firewall this reaches the proxy, and the handshake below names the real host
            // and port, so the returned socket carries the remote host's data; the handshake reads
            // run under the same timeout.
            s.connect(new InetSocketAddress(connectHost, connectPort), timeout * 1000);
            s.setSoTimeout(timeout * 1000);
            if (firewallType == FW_TUNNEL) {
                tunnel(s, host, port);
            } else if (firewallType == FW_SOCKS4) {
                socks4(s, host, port);
            } else if (firewallType == FW_SOCKS5) {
                socks5(s, host, port);
            }
            return s;
        } catch (IOException e) {
            // Failures close the half-open socket before rethrowing; IOExceptions are mapped by
            // SslException.of to TIMEOUT or SOCKET_ERROR.
            closeQuietly(s);
            throw SslException.of(e);
        } catch (SslException e) {
            closeQuietly(s);
            throw e;
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
        }
    }

    private void tunnel(Socket s, String host, int port) throws IOException, SslException {
        StringBuffer request = new StringBuffer();
        request.append("CONNECT ").append(host).append(':').append(port).append(" HTTP/1.1\r\n");
        request.append("Host: ").append(host).append(':').append(port).append("\r\n");
        if (firewallUser.length() > 0) request.append("Proxy-Authorization: ").append(basic(firewallUser, firewallPassword)).append("\r\n");
        request.append("\r\n");
        OutputStream os = s.getOutputStream();
        os.write(request.toString().getBytes("ISO-8859-1"));
        os.flush();
        InputStream is = s.getInputStream();
        // The status line is read, then header lines are skipped up to the blank line ending the
        // reply, so no header bytes reach the caller's first read.
        String status = readHeaderLine(is);
        String line;
        do {
            line = readHeaderLine(is);
        } while (line.length() > 0);
        int code = 0;
        // The second space-separated field is the code, so "HTTP/1.1 200 Connection established"
        // gives 200; a status without a parsable code leaves 0 and is refused.
        String[] parts = status.split(" ", 3);
        try {
            code = Integer.parseInt(parts[1]);
        } catch (Exception e) {
        }
        if (code < 200 || code > 299) {
            throw new SslException(SslException.FIREWALL_ERROR, "Firewall error: " + status);
        }
    }

    /** Basic credentials (RFC 7617) for an Authorization or Proxy-Authorization header. */
    protected static String basic(String user, String password) {
        // The user and password are turned into bytes with the platform default charset.
        return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
    }

    private static String readHeaderLine(InputStream is) throws IOException {
        StringBuffer line = new StringBuffer();
        int c;
        // Reads one byte at a time, taken as an ISO-8859-1 character with CR dropped, so nothing
        // past the LF ending the line is consumed.
        while ((c = is.read()) != '\n') {
            if (c < 0) throw new IOException("Connection closed by the firewall.");
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    private void socks4(Socket s, String host, int port) throws IOException, SslException {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        // SOCKS4 CONNECT: version 4, command 1, the port big-endian, the first four bytes of the
        // locally resolved address, the user ID, and a closing zero byte.
        request.write(4);
        request.write(1);
        request.write(port >> 8);
        request.write(port);
        InetAddress address = InetAddress.getByName(host);
        request.write(address.getAddress(), 0, 4);
        request.write(firewallUser.getBytes("ISO-8859-1"));
        request.write(0);
        s.getOutputStream().write(request.toByteArray());
        s.getOutputStream().flush();
        byte[] reply = readFully(s.getInputStream(), 8);
        // Byte 1 of the reply is the status; 0x5A means granted, and any other value is reported
        // as an unsigned number.
        if (reply[1] != 0x5A) {
            throw new SslException(SslException.FIREWALL_ERROR, "SOCKS4 request rejected: " + (reply[1] & 0xFF));
        }
    }

    private void socks5(Socket s, String host, int port) throws IOException, SslException {
        OutputStream os = s.getOutputStream();
        InputStream is = s.getInputStream();
        boolean auth = firewallUser.length() > 0;
        // The greeting offers no authentication (method 0), plus username and password (method 2)
        // when a user is set.
        os.write(auth ? new byte[] {5, 2, 0, 2} : new byte[] {5, 1, 0});
        os.flush();
        byte[] method = readFully(is, 2);
        // Username and password sub-negotiation: version 1, then the user and the password, each
        // after a one-byte length; byte 1 of the reply must be 0.
        if (method[1] == 2 && auth) {
            ByteArrayOutputStream request = new ByteArrayOutputStream();
            byte[] user = firewallUser.getBytes("ISO-8859-1");
            byte[] password = firewallPassword.getBytes("ISO-8859-1");
            request.write(1);
            request.write(user.length);
            request.write(user);
            request.write(password.length);
            request.write(password);
            os.write(request.toByteArray());
            os.flush();
            if (readFully(is, 2)[1] != 0) {
                throw new SslException(SslException.FIREWALL_ERROR, "SOCKS5 authentication failed.");
            }
        } else if (method[1] != 0) {
            throw new SslException(SslException.FIREWALL_ERROR, "SOCKS5 server accepts none of the offered methods.");
        }
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        // CONNECT with address type 3, so the proxy resolves the host name, sent after a one-byte
        // length and followed by the big-endian port.
        request.write(new byte[] {5, 1, 0, 3});
        byte[] name = host.getBytes("ISO-8859-1");
        request.write(name.length);
        request.write(name);
        request.write(port >> 8);
        request.write(port);
        os.write(request.toByteArray());
        os.flush();
        byte[] reply = readFully(is, 4);
        if (reply[1] != 0) {
            throw new SslException(SslException.FIREWALL_ERROR, "SOCKS5 request rejected: " + reply[1]);
        }
        // The bound address and port that end the reply are skipped so the stream starts with
        // tunneled data: 4 address bytes for type 1, 16 for type 4, otherwise a length byte then
        // that many bytes, plus 2 port bytes.
        int rest = reply[3] == 1 ? 4 : reply[3] == 4 ? 16 : (readFully(is, 1)[0] & 0xFF);
        readFully(is, rest + 2);
    }

    /**
     * Loops because read may return fewer bytes than asked; if the stream ends first, the
     * IOException is mapped by openSocket to SOCKET_ERROR.
     */
    protected static byte[] readFully(InputStream is, int length) throws IOException {
        byte[] data = new byte[length];
        int done = 0;
        while (done < length) {
            int n = is.read(data, done, length - done);
            if (n < 0) throw new IOException("Connection closed.");
            done += n;
        }
        return data;
    }
}
