package $core$teltetix$50$1284;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Line-based client on TcpControl: sends command lines and reads their replies,
 * numbered ones (RFC 959 style, multi-line "nnn-" ... "nnn ") or plain lines.
 * Every command and reply line goes to PITrail; the last reply is kept in
 * lastReply.
 */
public class ProtocolConnection extends TcpControl {
    public static final int PI_CLIENT = 0, PI_SERVER = 1;

    public String lastReply = "";
    public String localFile = "";
    public String attachedFile = "";

    public ProtocolConnection(Object owner) {
        super(null, owner);
    }

    /** Receives each command (0), reply line (1) and information (2). */
    protected void firePITrail(int direction, String message) {
    }

    /** Nothing arrives on its own: replies are read by the command that asks for them. */
    public void doEvents() throws SslException {
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    /** The mail server and its port are the remote host and port. */
    public String getMailServer() {
        return remoteHost;
    }

    public void setMailServer(String mailServer) throws SslException {
        setRemoteHost(mailServer);
    }

    public int getMailPort() {
        return remotePort;
    }

    public void setMailPort(int mailPort) throws SslException {
        setRemotePort(mailPort);
    }

    /** Makes two parallel lists count long, adding empty strings. */
    protected static void resize(java.util.List names, java.util.List values, int count) {
        while (names.size() > count) {
            names.remove(names.size() - 1);
            values.remove(values.size() - 1);
        }
        while (names.size() < count) {
            names.add("");
            values.add("");
        }
    }

    /** Folds a header line at spaces so that its lines stay within maxHeaderLength. */
    protected static String fold(int maxHeaderLength, String name, String value) {
        String line = name + ": " + value;
        StringBuffer folded = new StringBuffer();
        while (maxHeaderLength > 0 && line.length() > maxHeaderLength) {
            int at = line.lastIndexOf(' ', maxHeaderLength);
            if (at <= name.length() + 1) at = line.indexOf(' ', maxHeaderLength);
            if (at < 0) break;
            folded.append(line.substring(0, at)).append("\r\n");
            line = line.substring(at);
        }
        return folded.append(line).append("\r\n").toString();
    }

    /** Connects to remoteHost:remotePort and buffers the input. */
    protected void open() throws SslException {
        setConnected(true);
        in = new BufferedInputStream(in);
    }

    protected void requireConnection() throws SslException {
        if (socket == null) throw new SslException(SslException.BAD_STATE, "Not connected.");
    }

    /** Sends a line with CRLF; PITrail shows it. */
    protected void sendLine(String line) throws SslException {
        requireConnection();
        firePITrail(PI_CLIENT, line);
        try {
            out.write((line + "\r\n").getBytes("ISO-8859-1"));
            out.flush();
        } catch (IOException e) {
            close();
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
    }

    /** Reads one line without its line break, bytes as ISO-8859-1. */
    protected String readLine() throws SslException {
        requireConnection();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        try {
            int c;
            while ((c = in.read()) != '\n') {
                if (c < 0) {
                    close();
                    throw new SslException(SslException.SOCKET_ERROR, "Connection closed by the remote host.");
                }
                line.write(c);
            }
        } catch (SocketTimeoutException e) {
            throw new SslException(SslException.TIMEOUT, "Timeout.");
        } catch (IOException e) {
            close();
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
        byte[] b = line.toByteArray();
        int length = b.length > 0 && b[b.length - 1] == '\r' ? b.length - 1 : b.length;
        return MimeEngine.latin1(java.util.Arrays.copyOf(b, length));
    }

    /** Reads a reply line: PITrail shows it and lastReply keeps it. */
    protected String readReplyLine() throws SslException {
        String line = readLine();
        firePITrail(PI_SERVER, line);
        lastReply = line;
        return line;
    }

    /** Reads a numbered reply, with all its lines; returns its code. */
    protected int readReply() throws SslException {
        String line = readReplyLine();
        if (line.length() < 3) throw new SslException(SslException.PROTOCOL_ERROR, "Malformed reply: " + line);
        String code = line.substring(0, 3);
        if (line.length() > 3 && line.charAt(3) == '-') {
            do {
                line = readReplyLine();
            } while (!(line.startsWith(code) && (line.length() == 3 || line.charAt(3) == ' ')));
        }
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            throw new SslException(SslException.PROTOCOL_ERROR, "Malformed reply: " + line);
        }
    }

    /** Throws the reply as an error when its code is 400 or above. */
    protected int check(int code) throws SslException {
        if (code >= 400) throw new SslException(code, lastReply);
        return code;
    }

    /** Sends a command and reads its numbered reply; an error reply throws. */
    protected int command(String line) throws SslException {
        sendLine(line);
        return check(readReply());
    }
}
