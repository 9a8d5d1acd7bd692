/*
 * Holds a mail's address, subject and date fields, writes them as a header block and delivers the
 * message in one SMTP session over the inherited connection. send asks the overridable
 * contentHeaders and content for the MIME headers and body, plain UTF-8 text here, and sendMail
 * validates the fields, runs the SMTP dialogue and streams headers plus body through writeData,
 * which reports progress to the MailComponent sink. setAction(1) is another route to send.
 */
package $core$teltetix$50$1284;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * SMTP sending (RFC 5321) and the message header fields (RFC 5322) that the
 * mailers share; FilemailerCore and MailEngine build the content.
 */
public class MailHeaders extends ProtocolConnection {
    public String bcc = "";
    public String cc = "";
    public String date = "";
    public String from = "";
    public String replyTo = "";
    public String sendTo = "";
    public String subject = "";
    public String otherHeaders = "";
    public String messageText = "";
    /**
     * Passed to fold for every header written by headers, but not applied to the otherHeaders
     * lines, which are copied as given.
     */
    public int maxHeaderLength = 80;
    /**
     * Reads 0 except while setAction is running.
     */
    public int action;

    private MailComponent sink;

    public MailHeaders(Object owner, MailComponent sink) {
        super(owner);
        this.sink = sink;
        // Default SMTP port; remotePort is inherited and can be changed before sending.
        remotePort = 25;
    }

    protected void firePITrail(int direction, String message) {
        sink.firePITrail(direction, message);
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) throws SslException {
        this.action = action;
        try {
            // Action 1 sends and 0 does nothing; anything else is rejected. The finally block puts
            // action back to 0 whether the send succeeds or throws.
            if (action == 1) send();
            else if (action != 0) throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
        } finally {
            this.action = 0;
        }
    }

    public void setBCc(String bcc) {
        this.bcc = bcc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Same field as setDate.
     */
    public void setMessageDate(String date) {
        this.date = date;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getOtherHeaders() {
        return otherHeaders;
    }

    public void setOtherHeaders(String otherHeaders) {
        this.otherHeaders = otherHeaders;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) throws SslException {
        this.messageText = messageText;
    }

    public void setMaxHeaderLength(int maxHeaderLength) {
        this.maxHeaderLength = maxHeaderLength;
    }

    public void interrupt() throws SslException {
        // Interrupting is done by closing the connection.
        close();
    }

    /** Sends the message; the subclass gives its MIME headers and body. */
    public void send() throws SslException {
        // Java evaluates arguments left to right, so contentHeaders runs before content;
        // MailEngine builds the body in contentHeaders and relies on that order.
        sendMail(contentHeaders(), content());
    }

    /** MIME-Version and Content-Type of a plain text message. */
    protected String contentHeaders() throws SslException {
        // Default for a plain message; subclasses override it together with content.
        return "MIME-Version: 1.0\r\nContent-Type: text/plain; charset=\"UTF-8\"\r\n";
    }

    protected byte[] content() throws SslException {
        return messageText.getBytes(StandardCharsets.UTF_8);
    }

    /** The addresses of a comma-separated list, the part in <...> where there is one. */
    static List addresses(String list) {
        List result = new ArrayList();
        String[] items = list.split(",");
        for (int i = 0; i < items.length; i++) {
            String item = items[i].trim();
            int lt = item.indexOf('<'), gt = item.indexOf('>');
            if (lt >= 0 && gt > lt) item = item.substring(lt + 1, gt).trim();
            if (item.length() > 0) result.add(item);
        }
        return result;
    }

    /** From, To, Cc, Subject, Date, Reply-To and otherHeaders; Bcc is not shown. */
    protected String headers() {
        StringBuffer h = new StringBuffer();
        // From and Subject are always written, even when empty; To, Cc and Reply-To only when set.
        h.append(fold(maxHeaderLength, "From", from));
        if (sendTo.length() > 0) h.append(fold(maxHeaderLength, "To", sendTo));
        if (cc.length() > 0) h.append(fold(maxHeaderLength, "Cc", cc));
        h.append(fold(maxHeaderLength, "Subject", subject));
        // Without a set date the current time is written in the RFC 5322 date format; Locale.US
        // keeps day and month names in English whatever the default locale.
        h.append(fold(maxHeaderLength, "Date", date.length() > 0 ? date
            : new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new Date())));
        if (replyTo.length() > 0) h.append(fold(maxHeaderLength, "Reply-To", replyTo));
        // otherHeaders may use CRLF or bare LF between lines; each non-empty line is ended with
        // CRLF here.
        String[] other = otherHeaders.split("\r?\n");
        for (int i = 0; i < other.length; i++) {
            if (other[i].length() > 0) h.append(other[i]).append("\r\n");
        }
        return h.toString();
    }

    /** One SMTP session: EHLO (or HELO), MAIL, RCPT for every recipient, DATA, QUIT. */
    protected void sendMail(String contentHeaders, byte[] body) throws SslException {
        // Bcc addresses join the RCPT list only, so they get the mail without appearing in the
        // headers; an address listed twice gets two RCPT commands.
        List recipients = addresses(sendTo);
        recipients.addAll(addresses(cc));
        recipients.addAll(addresses(bcc));
        // All three checks run before open, so a missing server, From or recipient costs no
        // connection.
        if (remoteHost == null || remoteHost.length() == 0) {
            throw new SslException(SslException.BAD_ARGUMENT, "No MailServer specified.");
        }
        if (addresses(from).isEmpty()) throw new SslException(SslException.BAD_ARGUMENT, "No From address specified.");
        if (recipients.isEmpty()) throw new SslException(SslException.BAD_ARGUMENT, "No recipients specified.");
        // The empty line ending this string separates the header block from the body; getBytes
        // uses the platform charset.
        byte[] message = (headers() + contentHeaders + "\r\n").getBytes();
        open();
        try {
            // The server's greeting is read and checked before EHLO.
            check(readReply());
            String name;
            try {
                // Local host name for EHLO or HELO, or localhost when it cannot be resolved.
                name = InetAddress.getLocalHost().getHostName();
            } catch (IOException e) {
                name = "localhost";
            }
            sendLine("EHLO " + name);
            // If the EHLO reply code is 400 or above, HELO is sent instead; the EHLO reply is read
            // directly rather than through command.
            if (readReply() >= 400) command("HELO " + name);
            // Only the first From address becomes the envelope sender.
            command("MAIL FROM:<" + addresses(from).get(0) + ">");
            for (int i = 0; i < recipients.size(); i++) command("RCPT TO:<" + recipients.get(i) + ">");
            command("DATA");
            sink.fireStartTransfer();
            // The running byte count continues from the headers into the body, so transfer events
            // count the whole message as sent, after stuffing.
            int total = writeData(message, 0, true);
            total = writeData(body, total, true);
            // The terminator is written without stuffing so its dot is not doubled; the stuffed
            // body write has already ended on a line break.
            writeData(".\r\n".getBytes(), total, false);
            sink.fireEndTransfer();
            // The reply to the end-of-data terminator tells whether the server accepted the
            // message.
            check(readReply());
            command("QUIT");
        } catch (SslException e) {
            // On any failure a QUIT is tried if still connected, and an error from it is ignored
            // so the original exception is the one rethrown; the connection is closed on both
            // paths.
            if (isConnected()) {
                try {
                    sendLine("QUIT");
                } catch (SslException ignored) {
                }
            }
            close();
            throw e;
        }
        close();
    }

    /** Writes message data with dot-stuffing and CRLF line ends; returns the running byte count. */
    private int writeData(byte[] data, int total, boolean stuff) throws SslException {
        // Example: a LF .b becomes a CRLF ..b CRLF: the bare LF gains a CR, the line beginning
        // with a dot gains a second dot, and a missing final line break is added. lineStart begins
        // true, so each call assumes its data starts on a new line, which holds because stuffed
        // writes always end with one.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        boolean lineStart = true;
        for (int i = 0; i < data.length; i++) {
            if (stuff && lineStart && data[i] == '.') out.write('.');
            // Only an LF not already preceded by CR gets one; the i == 0 test avoids reading
            // before the array.
            if (data[i] == '\n' && (i == 0 || data[i - 1] != '\r')) out.write('\r');
            out.write(data[i]);
            lineStart = data[i] == '\n';
        }
        // Makes the final terminator line start a line of its own.
        if (stuff && data.length > 0 && !lineStart) out.write("\r\n".getBytes(), 0, 2);
        byte[] bytes = out.toByteArray();
        try {
            // Sent in chunks of 8192 bytes, with a transfer event and a connection check after
            // each chunk; the local out shadows the inherited stream, hence this.out.
            for (int start = 0; start < bytes.length; start += 8192) {
                int n = Math.min(8192, bytes.length - start);
                this.out.write(bytes, start, n);
                total += n;
                sink.fireTransfer(total);
                requireConnection();
            }
            this.out.flush();
        } catch (IOException e) {
            // I/O failures surface as SOCKET_ERROR.
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
        return total;
    }
}
