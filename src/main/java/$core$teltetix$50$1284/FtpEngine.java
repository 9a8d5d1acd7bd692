/*
 * Runs an FTP session over the control connection inherited from ProtocolConnection, with its
 * settings held in public fields set before each call. setAction maps a number to one operation.
 * Logon must succeed first, because each file, directory, listing and transfer operation checks
 * loggedOn and the connection. A transfer opens a second, data connection in openData, moves bytes
 * in receive or send while firing FtpEventSink events, and ends in closeData, which reads the
 * server's final reply. An abort or interrupt during a transfer only raises a flag that the copy
 * loops test between reads; closeData then sends ABOR.
 */
package $core$teltetix$50$1284;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * FTP client (RFC 959): logon, transfers over passive or active data
 * connections, listings, file and directory commands.
 */
public class FtpEngine extends ProtocolConnection {
    /**
     * Code of the running operation; setAction resets it to 0 when the operation ends, so it reads
     * 0 between calls.
     */
    public int action;
    public String altFile = "";
    /**
     * Chooses PASV, where the client connects to the server, over PORT, where the server connects
     * back to a local listener; openData acts on it.
     */
    public boolean passive;
    public String password = "";
    public String remoteFile = "";
    /**
     * Restart offset as text; restartOffset parses it, and an empty or null value means starting
     * at byte 0.
     */
    public String startByte = "";
    /**
     * 0 sends no TYPE command, 1 sends TYPE A and 2 sends TYPE I; setTransferMode accepts only 0
     * to 2.
     */
    public int transferMode;
    public String user = "";
    /**
     * Before logon, the directory that logon changes to; after it, the path the server reported to
     * PWD.
     */
    public String remotePath = "";

    private FtpEventSink sink;
    /**
     * Set only after USER, and PASS when asked for, succeed; logoff and a failed logon clear it.
     */
    private boolean loggedOn;
    /**
     * Raised by abort or interrupt while a transfer runs; the copy loops stop on it and closeData
     * clears it.
     */
    private transient boolean aborted;
    /**
     * True only while receive or send is copying, and decides whether abort raises the flag or
     * sends ABOR at once.
     */
    private transient boolean transferring;
    /**
     * Reply to the transfer command that opened the last data connection, kept because later
     * replies overwrite lastReply; storeUnique reads the server's file name from it.
     */
    private transient String openReply = "";

    public FtpEngine(FtpEventSink sink, Object owner) {
        super(owner);
        this.sink = sink;
        // 21 is the FTP control port, used unless the caller sets another.
        remotePort = 21;
    }

    protected void firePITrail(int direction, String message) {
        sink.firePITrail(direction, message);
    }

    public void setAction(int action) throws SslException {
        // Stored first so that events fired during the operation can read the current code.
        this.action = action;
        try {
            switch (action) {
            case 0: break;
            case 1: abort(); break;
            case 2: logon(); break;
            case 3: logoff(); break;
            case 4: download(); break;
            case 5: upload(); break;
            case 6: deleteFile(); break;
            case 7: renameFile(); break;
            case 8: listDirectory(); break;
            case 9: listDirectoryLong(); break;
            case 10: makeDirectory(); break;
            case 11: removeDirectory(); break;
            case 12: append(); break;
            case 13: storeUnique(); break;
            default: throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
            }
        } finally {
            // Runs even when the operation throws, so a failed action also leaves 0.
            this.action = 0;
        }
    }

    /** Declared without a checked exception: the bean calls it outside a try. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAltFile(String altFile) {
        this.altFile = altFile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemoteFile(String remoteFile) {
        this.remoteFile = remoteFile;
    }

    public void setStartByte(String startByte) {
        this.startByte = startByte;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getRemotePath() {
        return remotePath;
    }

    /** Changes the working directory when logged on (CWD), and reads it back (PWD). */
    public void setRemotePath(String path) throws SslException {
        // Not logged on yet: the path is only stored, and logon applies it with CWD.
        if (!loggedOn) {
            remotePath = path;
            return;
        }
        command("CWD " + path);
        // remotePath then holds the server's own spelling from PWD, not the argument.
        printWorkingDirectory();
    }

    public void setTransferMode(int mode) throws SslException {
        if (mode < 0 || mode > 2) throw new SslException(SslException.BAD_ARGUMENT, "Invalid transfer mode: " + mode);
        transferMode = mode;
        // The mode is sent at once only on a live session; otherwise logon sends it after CWD.
        if (loggedOn) sendType();
    }

    private void sendType() throws SslException {
        if (transferMode != 0) command(transferMode == 1 ? "TYPE A" : "TYPE I");
    }

    private void printWorkingDirectory() throws SslException {
        command("PWD");
        // A PWD reply puts the path between its first and last double quote, with inner quotes
        // doubled: for 257 "/a""b" the path becomes /a"b. With fewer than two quotes, remotePath
        // stays as it was.
        int first = lastReply.indexOf('"'), last = lastReply.lastIndexOf('"');
        if (first >= 0 && last > first) remotePath = lastReply.substring(first + 1, last).replace("\"\"", "\"");
    }

    public void setCommand(String command) throws SslException {
        requireConnection();
        command(command);
    }

    public void logon() throws SslException {
        // Logging on again first ends the current session.
        if (isConnected()) logoff();
        open();
        try {
            // Reads the greeting; check returns the reply code, which the USER step below tests.
            check(readReply());
            sendLine("USER " + user);
            int code = check(readReply());
            // 331 asks for a password and 230 means USER alone logged on; any other code ends the
            // logon with that code and the reply text.
            if (code == 331) command("PASS " + password);
            else if (code != 230) throw new SslException(code, lastReply);
            loggedOn = true;
            // A remotePath set before logon picks the starting directory, and PWD then records the
            // directory the server actually chose.
            if (remotePath.length() > 0) command("CWD " + remotePath);
            printWorkingDirectory();
            sendType();
        } catch (SslException e) {
            loggedOn = false;
            close();
            throw e;
        }
    }

    public void logoff() throws SslException {
        if (!isConnected()) return;
        try {
            // The finally block disconnects and clears loggedOn even when QUIT fails.
            command("QUIT");
        } finally {
            loggedOn = false;
            disconnect();
        }
    }

    private void requireLogon() throws SslException {
        if (!loggedOn || !isConnected()) throw new SslException(SslException.BAD_STATE, "Not logged on.");
    }

    private void requireRemoteFile() throws SslException {
        requireLogon();
        if (remoteFile.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No RemoteFile specified.");
    }

    public void deleteFile() throws SslException {
        requireRemoteFile();
        command("DELE " + remoteFile);
    }

    public void renameFile() throws SslException {
        requireRemoteFile();
        if (altFile.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No AltFile specified.");
        // RNFR names the source and must come before RNTO, which gives the new name.
        command("RNFR " + remoteFile);
        command("RNTO " + altFile);
    }

    public void makeDirectory() throws SslException {
        requireRemoteFile();
        command("MKD " + remoteFile);
    }

    public void removeDirectory() throws SslException {
        requireRemoteFile();
        command("RMD " + remoteFile);
    }

    /** Stops the transfer in progress (called from an event), or sends ABOR when idle. */
    public void abort() throws SslException {
        // During a transfer abort only raises the flag; the copy loop stops at its next read and
        // closeData sends ABOR.
        if (transferring) {
            aborted = true;
            return;
        }
        requireConnection();
        command("ABOR");
    }

    public void interrupt() throws SslException {
        // Unlike abort, it does nothing when no transfer runs.
        if (transferring) aborted = true;
    }

    private long restartOffset() throws SslException {
        if (startByte == null || startByte.length() == 0) return 0;
        try {
            // For example, a StartByte of " 1024 " gives 1024; text that is not a whole number
            // fails with BAD_ARGUMENT instead of being ignored.
            return Long.parseLong(startByte.trim());
        } catch (NumberFormatException e) {
            throw new SslException(SslException.BAD_ARGUMENT, "Invalid StartByte: " + startByte);
        }
    }

    /** Opens the data connection for the command and sends it: PASV and connect, or listen and PORT. */
    private Socket openData(String command, long offset) throws SslException {
        ServerSocket listener = null;
        Socket data = null;
        try {
            if (passive) {
                command("PASV");
                String reply = lastReply;
                String[] n = reply.substring(reply.indexOf('(') + 1, reply.indexOf(')')).split(",");
                String host = n[0].trim() + "." + n[1].trim() + "." + n[2].trim() + "." + n[3].trim();
                data = openSocket(host, Integer.parseInt(n[4].trim()) * 256 + Integer.parseInt(n[5].trim()), false);
            } else {
                listener = new ServerSocket();
                // Listens on the local address of the control connection, on a port the system
                // picks.
                listener.bind(new InetSocketAddress(socket.getLocalAddress(), 0));
                // The accept below waits at most timeout seconds, and running out surfaces as the
                // TIMEOUT error.
                listener.setSoTimeout(timeout * 1000);
                int port = listener.getLocalPort();
                // PORT sends the address with commas for dots and the port split into high and low
                // byte: port 50000 goes out as 195,80.
                command("PORT " + socket.getLocalAddress().getHostAddress().replace('.', ',') + "," + (port >> 8) + ","
                    + (port & 0xFF));
            }
            // REST has to come before the transfer command so that the server starts at offset.
            if (offset > 0) command("REST " + offset);
            command(command);
            // Saved here because the commands that follow replace lastReply.
            openReply = lastReply;
            // In active mode the server connects only after it has the transfer command, so accept
            // has to follow command.
            if (listener != null) data = listener.accept();
            // Reads on the data connection then time out after timeout seconds as well.
            data.setSoTimeout(timeout * 1000);
            sink.fireStartTransfer();
            return data;
        } catch (SocketTimeoutException e) {
            throw new SslException(SslException.TIMEOUT, "Timeout: no data connection.");
        } catch (IOException e) {
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        } catch (RuntimeException e) {
            throw new SslException(SslException.PROTOCOL_ERROR, "Malformed reply: " + lastReply);
        } finally {
            try {
                if (listener != null) listener.close();
            } catch (IOException e) {
            }
        }
    }

    /** Closes the data connection and reads the transfer's final reply. */
    private void closeData(Socket data) throws SslException {
        try {
            data.close();
        } catch (IOException e) {
        }
        // EndTransfer fires before the final reply is read, so it also comes when that reply is an
        // error.
        sink.fireEndTransfer();
        if (aborted) {
            aborted = false;
            // After ABOR the server sends one reply for the broken-off transfer and one for ABOR,
            // so both are read before throwing.
            sendLine("ABOR");
            readReply();
            readReply();
            throw new SslException(SslException.BAD_STATE, "Transfer aborted.");
        }
        check(readReply());
    }

    /** Reads the data connection: to localFile (from offset) when set, and to the transfer events. */
    private void receive(Socket data, long offset, boolean lines, boolean longList) throws SslException {
        RandomAccessFile file = null;
        transferring = true;
        try {
            // Listings never go to the file; a download truncates localFile to offset and writes
            // from there, keeping the first offset bytes already held locally.
            if (localFile.length() > 0 && !lines) {
                file = new RandomAccessFile(localFile, "rw");
                file.setLength(offset);
                file.seek(offset);
            }
            InputStream is = lines ? new java.io.BufferedInputStream(data.getInputStream()) : data.getInputStream();
            byte[] buf = new byte[8192];
            int total = 0, n;
            StringBuffer line = new StringBuffer();
            // Ends when the server closes the data connection and read returns -1, or when aborted
            // is raised.
            while (!aborted && (n = is.read(buf)) > 0) {
                total += n;
                if (file != null) file.write(buf, 0, n);
                // Each event gets a copy of just the bytes read, along with the running total.
                sink.fireTransfer(total, Arrays.copyOf(buf, n));
                if (!lines) continue;
                for (int i = 0; i < n; i++) {
                    // A line ends at LF and CR is dropped, so CRLF and bare LF listings give the
                    // same entries; each byte becomes one char as in ISO-8859-1.
                    if (buf[i] == '\n') {
                        dirEntry(line.toString(), longList);
                        line.setLength(0);
                    } else if (buf[i] != '\r') {
                        line.append((char) (buf[i] & 0xFF));
                    }
                }
            }
            // A last line with no line end is still reported.
            if (line.length() > 0) dirEntry(line.toString(), longList);
        } catch (IOException e) {
            // On a read or write error the data connection is still closed and the final reply
            // consumed, with closeData's own error dropped, so the socket error is the one
            // reported.
            try {
                closeData(data);
            } catch (SslException x) {
            }
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        } finally {
            // On the normal path this runs before closeData, so an abort from the EndTransfer
            // event sends ABOR directly instead of raising the flag.
            transferring = false;
            try {
                if (file != null) file.close();
            } catch (IOException e) {
            }
        }
        closeData(data);
    }

    /** Parses a listing line: Unix "ls -l" or DOS form when long, a bare name otherwise. */
    private void dirEntry(String entry, boolean longList) {
        // Blank lines, such as one from a trailing line end, fire no event.
        if (entry.length() == 0) return;
        // Short listings from NLST report the line as both entry and name, with no directory flag,
        // size -1 and an empty date.
        if (!longList) {
            sink.fireDirList(entry, entry, false, -1, "");
            return;
        }
        String[] f = entry.trim().split("\\s+");
        try {
            // Unix form: nine or more fields, the first starting with a type letter. In
            // "drwxr-xr-x 2 u g 4096 M D T my docs" the name is "my docs", because the split with
            // limit 9 keeps its spaces; the size is 4096, the directory flag is true and fields 6
            // to 8 are joined as the date.
            if (f.length >= 9 && "-dlcbps".indexOf(f[0].charAt(0)) >= 0) {
                String name = entry.trim().split("\\s+", 9)[8];
                sink.fireDirList(entry, name, f[0].charAt(0) == 'd', (int) Long.parseLong(f[4]), f[5] + " " + f[6] + " " + f[7]);
                return;
            }
            // DOS form: a leading digit of the date field, then the time, then "<DIR>" or the
            // size, then the name, whose spaces survive the limit-4 split.
            if (f.length >= 4 && Character.isDigit(f[0].charAt(0))) {
                boolean dir = f[2].equalsIgnoreCase("<DIR>");
                String name = entry.trim().split("\\s+", 4)[3];
                sink.fireDirList(entry, name, dir, dir ? 0 : (int) Long.parseLong(f[2]), f[0] + " " + f[1]);
                return;
            }
        } catch (NumberFormatException e) {
        }
        // Lines in neither form are passed on whole as their own name.
        sink.fireDirList(entry, entry, false, -1, "");
    }

    public void download() throws SslException {
        requireRemoteFile();
        long offset = restartOffset();
        // The same offset goes to REST and to receive, so the server and the local file restart at
        // the same byte.
        receive(openData("RETR " + remoteFile, offset), offset, false, false);
    }

    public void listDirectory() throws SslException {
        requireLogon();
        // A non-empty remoteFile narrows the listing to that path; listings never send REST.
        receive(openData(remoteFile.length() > 0 ? "NLST " + remoteFile : "NLST", 0), 0, true, false);
    }

    public void listDirectoryLong() throws SslException {
        requireLogon();
        receive(openData(remoteFile.length() > 0 ? "LIST " + remoteFile : "LIST", 0), 0, true, true);
    }

    public void upload() throws SslException {
        requireRemoteFile();
        // STOR uses StartByte both for REST and for the local skip, while APPE and STOU always
        // send the whole file.
        send("STOR " + remoteFile, restartOffset());
    }

    public void append() throws SslException {
        requireRemoteFile();
        send("APPE " + remoteFile, 0);
    }

    public void storeUnique() throws SslException {
        requireLogon();
        send("STOU", 0);
        // Takes the text after "FILE: " in the STOU reply as the name the server chose; without
        // it, remoteFile keeps its old value.
        int at = openReply.indexOf("FILE: ");
        if (at >= 0) remoteFile = openReply.substring(at + 6).trim();
    }

    /** Sends localFile, from offset, on the data connection of the command. */
    private void send(String command, long offset) throws SslException {
        if (localFile.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No LocalFile specified.");
        InputStream file;
        try {
            file = new FileInputStream(localFile);
            // Skips the local bytes the server already has when resuming.
            file.skip(offset);
        } catch (IOException e) {
            throw new SslException(SslException.FILE_ERROR, e.getMessage());
        }
        Socket data = null;
        try {
            data = openData(command, offset);
            // Set only after openData returns, so an abort from the StartTransfer event fired
            // inside openData takes the idle path and sends ABOR itself.
            transferring = true;
            OutputStream os = data.getOutputStream();
            byte[] buf = new byte[8192];
            int total = 0, n;
            // Ends at the end of the file, when read returns -1, or when aborted is raised.
            while (!aborted && (n = file.read(buf)) > 0) {
                os.write(buf, 0, n);
                total += n;
                sink.fireTransfer(total, Arrays.copyOf(buf, n));
            }
            // Flushed before closeData closes the socket, and that close marks the end of the
            // upload to the server.
            os.flush();
        } catch (IOException e) {
            try {
                closeData(data);
            } catch (SslException x) {
            }
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        } finally {
            transferring = false;
            try {
                file.close();
            } catch (IOException e) {
            }
        }
        closeData(data);
    }
}
