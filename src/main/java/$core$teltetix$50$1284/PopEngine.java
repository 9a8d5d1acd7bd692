/*
 * Runs a POP3 session over the connection inherited from ProtocolConnection. setAction maps codes
 * 1 to 5 to connect, disconnect, retrieve, delete and reset, then returns action to 0. connect
 * logs on with USER and PASS and fills messageCount and totalSize from STAT. Setting messageNumber
 * while connected fetches that message's size and UID; retrieve and delete need a positive
 * messageNumber on an open connection. Commands go out through popCommand, which throws on any
 * reply that does not start with "+OK".
 */
package $core$teltetix$50$1284;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/** POP3 client (RFC 1939): logon, mailbox figures, retrieve (RETR or TOP), delete, reset. */
public class PopEngine extends ProtocolConnection {
    public int action;
    public int maxLines;
    public int messageNumber;
    public String password = "";
    public String user = "";
    public int messageCount;
    public String messageHeaders = "";
    public int messageSize;
    public String messageText = "";
    public String messageUID = "";
    public int totalSize;

    private PopEventSink sink;

    public PopEngine(PopEventSink sink, Object owner) {
        super(owner);
        this.sink = sink;
        // Default POP3 port, set before any connect, so a caller can still change remotePort.
        remotePort = 110;
    }

    protected void firePITrail(int direction, String message) {
        sink.firePITrail(direction, message);
    }

    public void setAction(int action) throws SslException {
        this.action = action;
        try {
            switch (action) {
            case 0: break;
            case 1: connect(); break;
            case 2: disconnect(); break;
            case 3: retrieve(); break;
            case 4: delete(); break;
            case 5: reset(); break;
            // Unknown codes throw BAD_ARGUMENT, and the finally still resets action.
            default: throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
            }
        } finally {
            this.action = 0;
        }
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public String getMessageHeaders() {
        return messageHeaders;
    }

    public int getMessageSize() {
        return messageSize;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageUID() {
        return messageUID;
    }

    public int getTotalSize() {
        return totalSize;
    }

    /** Reads a "+OK" or "-ERR" reply; an error throws with the server's text. */
    private String okReply() throws SslException {
        String reply = readReplyLine();
        // The whole reply line, including "-ERR", becomes the exception's description.
        if (!reply.startsWith("+OK")) throw new SslException(SslException.SERVER_ERROR, reply);
        return reply;
    }

    private String popCommand(String line) throws SslException {
        sendLine(line);
        return okReply();
    }

    /** The number after the message number in a "+OK n value" reply. */
    private static String field(String reply, int index) {
        // Splits on whitespace, so "+OK 2 320" gives "2" at index 1 and "320" at index 2. A
        // missing field gives "", which makes the callers' Integer.parseInt throw
        // NumberFormatException.
        String[] f = reply.split("\\s+");
        return f.length > index ? f[index] : "";
    }

    public void setMessageNumber(int messageNumber) throws SslException {
        this.messageNumber = messageNumber;
        // Before connecting, or for a number of 0 or less, the number is only stored.
        if (!isConnected() || messageNumber <= 0) return;
        // LIST n answers "+OK n size", and field 2 is the size. An error reply throws here and
        // leaves messageUID as it was.
        messageSize = Integer.parseInt(field(popCommand("LIST " + messageNumber), 2));
        sendLine("UIDL " + messageNumber);
        // The reply is read without okReply, so a server that refuses UIDL leaves messageUID empty
        // instead of failing.
        String reply = readReplyLine();
        messageUID = reply.startsWith("+OK") ? field(reply, 2) : "";
    }

    public void setCommand(String command) throws SslException {
        popCommand(command);
    }

    public void connect() throws SslException {
        if (isConnected()) throw new SslException(SslException.BAD_STATE, "Already connected.");
        // The server greeting must be +OK before the logon commands are sent.
        open();
        try {
            okReply();
            popCommand("USER " + user);
            popCommand("PASS " + password);
            String stat = popCommand("STAT");
            // STAT answers "+OK count size"; the count and total size come from fields 1 and 2.
            messageCount = Integer.parseInt(field(stat, 1));
            totalSize = Integer.parseInt(field(stat, 2));
        } catch (SslException e) {
            // Any failure during logon closes the connection, so connect can be called again.
            close();
            throw e;
        }
    }

    public void disconnect() throws SslException {
        if (!isConnected()) return;
        try {
            popCommand("QUIT");
        } finally {
            // The connection is closed even when QUIT fails, and the exception still propagates.
            close();
        }
    }

    private void requireMessage() throws SslException {
        requireConnection();
        if (messageNumber <= 0) throw new SslException(SslException.BAD_ARGUMENT, "No MessageNumber specified.");
    }

    public void delete() throws SslException {
        requireMessage();
        popCommand("DELE " + messageNumber);
    }

    public void reset() throws SslException {
        popCommand("RSET");
    }

    public void interrupt() throws SslException {
        // Drops the connection without sending QUIT.
        close();
    }

    /** A header event per field, then startTransfer for the body. */
    private void fireHeaders(String headers) {
        List fields = MimeEngine.headerFields(headers);
        // Each entry is used as a two-element array, with the field name at 0 and the value at 1.
        for (int i = 0; i < fields.size(); i++) sink.fireHeader(((String[]) fields.get(i))[0], ((String[]) fields.get(i))[1]);
        sink.fireStartTransfer();
    }

    /**
     * RETR (or TOP with maxLines): header events and messageHeaders, then the body
     * in transfer events and messageText. With localFile set, the body goes to
     * that file instead of messageText.
     */
    public void retrieve() throws SslException {
        requireMessage();
        // Refreshes messageSize and messageUID before the download.
        setMessageNumber(messageNumber);
        OutputStream file = null;
        try {
            // The file is opened before the command, so a bad path fails before the server starts
            // sending.
            if (localFile.length() > 0) file = new FileOutputStream(localFile);
            popCommand(maxLines > 0 ? "TOP " + messageNumber + " " + maxLines : "RETR " + messageNumber);
            StringBuffer headers = new StringBuffer(), text = new StringBuffer();
            boolean inHeaders = true;
            int total = 0;
            String line;
            // The reply ends at a line that is exactly ".". That check comes before unstuffing, so
            // a stuffed ".." line is kept as "." data.
            while (!(line = readLine()).equals(".")) {
                if (line.startsWith(".")) line = line.substring(1);
                // The first empty line ends the headers. Header events fire at that point, and the
                // empty line goes into neither buffer.
                if (inHeaders) {
                    if (line.length() > 0) {
                        headers.append(line).append("\r\n");
                        continue;
                    }
                    inHeaders = false;
                    fireHeaders(headers.toString());
                    continue;
                }
                // With localFile set, messageText ends up empty.
                if (file == null) text.append(line).append("\r\n");
                else file.write((line + "\r\n").getBytes("ISO-8859-1"));
                // Transfer events cut each line into pieces of at most maxLineLength bytes, or the
                // whole line when that is 0. total adds each piece, plus 2 for the CRLF on the
                // last piece, which alone has EOL true. A 10-byte line with maxLineLength 4 fires
                // 4, 4 and 2 bytes with totals 4, 8 and 12.
                byte[] bytes = line.getBytes("ISO-8859-1");
                int piece = maxLineLength > 0 ? maxLineLength : bytes.length;
                int start = 0;
                // The do-while fires one event even for an empty body line: an empty array with
                // EOL true, raising total by 2.
                do {
                    int end = Math.min(bytes.length, start + piece);
                    total += end - start + (end == bytes.length ? 2 : 0);
                    sink.fireTransfer(total, java.util.Arrays.copyOfRange(bytes, start, end), end == bytes.length);
                    start = end;
                } while (start < bytes.length);
            }
            // A message with no empty line after its headers still gets its header events and
            // startTransfer here.
            if (inHeaders) fireHeaders(headers.toString());
            sink.fireEndTransfer();
            // Both results are stored only after the whole reply has been read.
            messageHeaders = headers.toString();
            messageText = text.toString();
        } catch (IOException e) {
            // IOExceptions caught here, such as those from opening or writing localFile, become
            // FILE_ERROR.
            throw new SslException(SslException.FILE_ERROR, e.getMessage());
        } finally {
            try {
                // Errors while closing the file are ignored.
                if (file != null) file.close();
            } catch (IOException e) {
            }
        }
    }
}
