/*
 * Copies one file to or from a remote host by running rcp -f or rcp -t through RexecBase.start,
 * over rexec or rsh, then speaking rcp's byte protocol on the connection's streams. setProtocol
 * picks the remote port and whether reserved local ports are used. Each getFile or putFile call,
 * direct or through setAction, is a whole session: it connects, transfers, and ends in finish,
 * which disconnects before any error is rethrown. Remote stderr and all errors reach the
 * RcpComponent sink as error events, and copy reports progress in percent.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * rcp: copies a file with the remote "rcp -f" (get) or "rcp -t" (put) over a
 * rexec (protocol 0, user and password) or rsh (protocol 1, user) connection.
 */
public class RcpCore extends RexecBase {
    /**
     * Values for protocol; setProtocol accepts only these two.
     */
    public static final int REXEC = 0, RSHELL = 1;

    /**
     * Last value given to setAction; it reads 0 again once setAction returns, whether the transfer
     * worked or threw.
     */
    public int action;
    /**
     * Four octal digits sent in putFile's header line as the remote file's permissions;
     * setFileMode checks the format, but direct writes to the field are not checked.
     */
    public String fileMode = "0600";
    public int protocol;
    public String remoteFile = "";
    public String localFile = "";
    public String user = "";
    public String password = "";

    private RcpComponent sink;

    /**
     * No RexecEventSink goes to RexecBase, so its own sink calls are skipped and events reach the
     * RcpComponent only through the overrides below; port 512 matches the default protocol 0.
     */
    public RcpCore(RcpComponent sink, Object owner) {
        super(owner, null);
        this.sink = sink;
        remotePort = 512;
    }

    protected void fireConnected(int statusCode, String description) {
        sink.fireConnected(statusCode, description);
    }

    protected void fireDisconnected(int statusCode, String description) {
        // RexecBase first drains and closes the stderr channel, reporting nothing since its sink
        // is null, and then the RcpComponent is told.
        super.fireDisconnected(statusCode, description);
        sink.fireDisconnected(statusCode, description);
    }

    protected void fireError(int errorCode, String description) {
        sink.fireError(errorCode, description);
    }

    protected void fireStderr(byte[] text, boolean eolFound) {
        // Each chunk of the remote command's stderr becomes a SERVER_ERROR event, decoded with the
        // platform charset.
        sink.fireError(SslException.SERVER_ERROR, new String(text));
    }

    /**
     * 1 downloads, 2 uploads, 0 does nothing, and any other value throws BAD_ARGUMENT; the finally
     * keeps the field from staying nonzero.
     */
    public void setAction(int action) throws SslException {
        this.action = action;
        try {
            if (action == 1) getFile();
            else if (action == 2) putFile();
            else if (action != 0) throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
        } finally {
            this.action = 0;
        }
    }

    public void setFileMode(String fileMode) throws SslException {
        // Exactly four digits 0 to 7: 0644 passes, while 644 and 0800 throw.
        if (!fileMode.matches("[0-7]{4}")) throw new SslException(SslException.BAD_ARGUMENT, "Invalid file mode: " + fileMode);
        this.fileMode = fileMode;
    }

    /** rexec or rsh, and the port of that service. */
    public void setProtocol(int protocol) throws SslException {
        if (protocol != REXEC && protocol != RSHELL) throw new SslException(SslException.BAD_ARGUMENT, "Invalid protocol: " + protocol);
        this.protocol = protocol;
        // rsh on 514 binds reserved local ports; rexec on 512 does not.
        reservedPorts = protocol == RSHELL;
        remotePort = protocol == RSHELL ? 514 : 512;
    }

    public void setRemoteFile(String remoteFile) throws SslException {
        this.remoteFile = remoteFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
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

    public void interrupt() throws SslException {
        disconnect();
    }

    /**
     * Both names must be set before connecting. rsh sends the user as both local and remote user,
     * and rexec sends user and password. The remote name is single-quoted, with each quote written
     * as '\'' , so a'b goes out as 'a'\''b'.
     */
    private void run(String command) throws SslException {
        if (remoteFile.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No remote file specified.");
        if (localFile.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No local file specified.");
        start(user, protocol == RSHELL ? user : password, command + " '" + remoteFile.replace("'", "'\\''") + "'");
    }

    /** Reads rcp's answer: 0 is OK; 1 or 2 and a line of text are an error. */
    private void ack() throws SslException, IOException {
        // 0 is success and a negative value is end of stream; any other byte is followed by a text
        // line that becomes the error message.
        int status = in.read();
        if (status == 0) return;
        if (status < 0) throw new SslException(SslException.SOCKET_ERROR, "Connection closed by the remote host.");
        throw new SslException(SslException.SERVER_ERROR, readLine().trim());
    }

    /**
     * Reads one byte per char up to end of stream or \n, which is consumed but not returned.
     */
    private String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') line.write(c);
        return line.toString("ISO-8859-1");
    }

    /**
     * A null socket means the connection is already closed.
     */
    private void finish(SslException error) throws SslException {
        if (socket != null) disconnect();
        if (error != null) throw error;
    }

    public void getFile() throws SslException {
        run("rcp -f");
        SslException error = null;
        try {
            // This first zero tells the remote rcp -f to start sending.
            out.write(0);
            out.flush();
            int type;
            String line;
            while (true) {
                type = in.read();
                if (type == 1 || type == 2 || type < 0) {
                    throw new SslException(SslException.SERVER_ERROR, type < 0 ? "Connection closed by the remote host." : readLine().trim());
                }
                line = readLine();
                // Only a C record ends the loop; any other record is acknowledged with a zero and
                // skipped.
                if (type == 'C') break;
                out.write(0);
                out.flush();
            }
            // The type byte was read apart, so the line looks like 0644 1234 name and field 1
            // gives a size of 1234. A missing field or a non-number throws a RuntimeException,
            // reported below as PROTOCOL_ERROR.
            long size = Long.parseLong(line.split(" ")[1]);
            out.write(0);
            out.flush();
            // localFile is created or truncated only after the header is accepted.
            OutputStream file = new FileOutputStream(localFile);
            try {
                copy(in, file, size);
            } finally {
                file.close();
            }
            // The sender ends with its own status byte, and the last zero acknowledges it.
            ack();
            out.write(0);
            out.flush();
        } catch (SslException e) {
            error = e;
        } catch (IOException e) {
            error = SslException.of(e);
        } catch (RuntimeException e) {
            error = new SslException(SslException.PROTOCOL_ERROR, "Malformed rcp reply.");
        }
        finish(error);
    }

    public void putFile() throws SslException {
        File local = new File(localFile);
        if (!local.isFile()) throw new SslException(SslException.FILE_ERROR, "Cannot read " + localFile);
        run("rcp -t");
        SslException error = null;
        try {
            ack();
            // Header C<mode> <size> <name>: a 1234-byte data.txt gives C0600 1234 data.txt. Only
            // the last part of the local path is sent; the remote path comes from the command.
            out.write(("C" + fileMode + " " + local.length() + " " + local.getName() + "\n").getBytes("ISO-8859-1"));
            out.flush();
            ack();
            InputStream file = new FileInputStream(local);
            try {
                copy(file, out, local.length());
            } finally {
                file.close();
            }
            // A zero after the data marks it complete, and the final ack is the remote's answer
            // for the written file.
            out.write(0);
            out.flush();
            ack();
        } catch (SslException e) {
            error = e;
        } catch (IOException e) {
            error = SslException.of(e);
        }
        finish(error);
    }

    /** Copies size bytes, with progress events. */
    private void copy(InputStream from, OutputStream to, long size) throws IOException {
        byte[] buf = new byte[8192];
        long done = 0;
        sink.fireProgress(0);
        while (done < size) {
            int n = from.read(buf, 0, (int) Math.min(buf.length, size - done));
            if (n < 0) throw new IOException("Connection closed during the transfer.");
            to.write(buf, 0, n);
            done += n;
            sink.fireProgress((int) (done * 100 / size));
        }
        to.flush();
    }
}
