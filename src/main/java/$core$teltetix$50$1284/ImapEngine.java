/*
 * Speaks IMAP over the inherited connection. Each command method builds a command line from the
 * public fields and passes it to imap, which tags it "a1", "a2" and so on and calls response to
 * read lines until the reply with that tag. Untagged lines are split into a kind and tokens,
 * parsed with token when the kind carries structured data, and dispatched by untagged, which
 * updates counters or hands FETCH data to fetched, parts and body. Results reach the caller
 * through public fields and sink events, while trail gathers each response line for the PITrail
 * event. connect has to succeed first, because read calls requireConnection before touching the
 * stream.
 */
package $core$teltetix$50$1284;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * IMAP4rev1 client (RFC 3501): tagged commands, untagged responses parsed into
 * lists of atoms, strings and literals; message figures from ENVELOPE, FLAGS
 * and BODYSTRUCTURE; bodies in transfer events and messageText or localFile.
 */
public class ImapEngine extends ProtocolConnection {
    /**
     * Last code passed to setAction; its finally block resets it, so it reads 0 again once the
     * call returns.
     */
    public int action;
    /**
     * Replaced by each EXISTS response and lowered by one for each EXPUNGE response.
     */
    public int messageCount;
    public int messageSize;
    public int recentMessageCount;
    public String mailbox = "";
    /**
     * Space-joined flag list from the most recent untagged FLAGS response.
     */
    public String mailboxFlags = "";
    public String messageContentEncoding = "";
    public String messageContentType = "";
    public String messageDate = "";
    public String messageDeliveryTime = "";
    public String messageFlags = "";
    public String messageFrom = "";
    public String messageHeaders = "";
    public String messageId = "";
    public String messageInReplyTo = "";
    public String messageNetId = "";
    public String messageReplyTo = "";
    public String messageSender = "";
    /**
     * Sequence or UID set text; set() rejects an empty value before any copy, fetch or store
     * command is sent.
     */
    public String messageSet = "";
    public String messageSubject = "";
    public String messageText = "";
    public String newMailbox = "";
    public String partId = "";
    public String password = "";
    public String searchCriteria = "";
    public String user = "";
    /**
     * When above 0, fetchMessagePart asks for a partial range that starts at startByte and has a
     * length of endByte minus startByte; for example, 100 and 600 send <100.500>.
     */
    public int endByte;
    /**
     * Makes section build BODY.PEEK[...] in place of BODY[...].
     */
    public boolean peekMode;
    public int startByte;
    /**
     * Prefixes commands with UID and makes fetched report the UID as messageId whenever the server
     * returned one.
     */
    public boolean uidMode;

    /**
     * Address lists from the last ENVELOPE, each entry formatted by address; every envelope
     * replaces them whole, and item reads them by index.
     */
    private List messageTo = new ArrayList(), messageCc = new ArrayList(), messageBCc = new ArrayList();
    private ComponentCallback sink;
    /**
     * Incremented before each use, so the first tag sent is "a1".
     */
    private int tag;
    /**
     * Characters of the response line being read, without CR, LF or literal bytes; response and
     * connect start a new buffer for each line.
     */
    private transient StringBuffer trail;
    /**
     * While true, read leaves the byte out of trail; it is set for literal data and during peek,
     * so no byte is logged twice.
     */
    private transient boolean inLiteral;

    public ImapEngine(ComponentCallback sink, Object owner) {
        super(owner);
        this.sink = sink;
        // Standard port for unencrypted IMAP.
        remotePort = 143;
    }

    protected void firePITrail(int direction, String message) {
        sink.firePITrail(direction, message);
    }

    /**
     * Code 0 does nothing, codes 1 to 25 run one command each, and any other code throws
     * BAD_ARGUMENT; code 24 adds the flags held in messageFlags.
     */
    public void setAction(int action) throws SslException {
        this.action = action;
        try {
            switch (action) {
            case 0: break;
            case 1: noop(); break;
            case 2: connect(); break;
            case 3: disconnect(); break;
            case 4: selectMailbox(); break;
            case 5: examineMailbox(); break;
            case 6: createMailbox(); break;
            case 7: deleteMailbox(); break;
            case 8: renameMailbox(); break;
            case 9: searchMailbox(); break;
            case 10: appendToMailbox(); break;
            case 11: copyToMailbox(); break;
            case 12: checkMailbox(); break;
            case 13: expungeMailbox(); break;
            case 14: closeMailbox(); break;
            case 15: listMailboxes(); break;
            case 16: listSubscribedMailboxes(); break;
            case 17: subscribeMailbox(); break;
            case 18: unsubscribeMailbox(); break;
            case 19: fetchMessageInfo(); break;
            case 20: fetchMessageHeaders(); break;
            case 21: fetchMessageText(); break;
            case 22: fetchMessagePart(); break;
            case 23: resetMessageFlags(); break;
            case 24: addMessageFlags(messageFlags); break;
            case 25: unsetMessageFlags(); break;
            default: throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
            }
        } finally {
            // Runs even when the command throws, so action never keeps a nonzero value afterwards.
            this.action = 0;
        }
    }

    /** Declared without a checked exception: the bean calls it outside a try. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean getConnected() {
        return isConnected();
    }

    public void setMailbox(String mailbox) throws SslException {
        this.mailbox = mailbox;
    }

    public void setMessageFlags(String messageFlags) throws SslException {
        this.messageFlags = messageFlags;
    }

    public void setMessageHeaders(String messageHeaders) throws SslException {
        this.messageHeaders = messageHeaders;
    }

    public void setMessageSet(String messageSet) throws SslException {
        this.messageSet = messageSet;
    }

    public void setMessageText(String messageText) throws SslException {
        this.messageText = messageText;
    }

    public void setNewMailbox(String newMailbox) throws SslException {
        this.newMailbox = newMailbox;
    }

    public void setPartId(String partId) throws SslException {
        this.partId = partId;
    }

    public void setPassword(String password) throws SslException {
        this.password = password;
    }

    public void setSearchCriteria(String searchCriteria) throws SslException {
        this.searchCriteria = searchCriteria;
    }

    public void setUser(String user) throws SslException {
        this.user = user;
    }

    /**
     * Past the end of the list this returns an empty string; a negative index still reaches
     * list.get and throws.
     */
    private static String item(List list, int index) {
        return index < list.size() ? (String) list.get(index) : "";
    }

    public String getMessageTo(int index) {
        return item(messageTo, index);
    }

    public String getMessageCc(int index) {
        return item(messageCc, index);
    }

    public String getMessageBCc(int index) {
        return item(messageBCc, index);
    }

    // ---- reading responses

    private int read() throws SslException {
        // Returns the next byte as 0 to 255. End of stream closes the connection and throws
        // SOCKET_ERROR, a socket timeout throws TIMEOUT without closing, and other I/O errors
        // close and throw SOCKET_ERROR.
        requireConnection();
        try {
            int c = in.read();
            if (c < 0) {
                close();
                throw new SslException(SslException.SOCKET_ERROR, "Connection closed by the remote host.");
            }
            // Literal data and line breaks stay out of the trail, so a fetched body does not swell
            // the logged line.
            if (!inLiteral && c != '\r' && c != '\n') trail.append((char) c);
            return c;
        } catch (SocketTimeoutException e) {
            throw new SslException(SslException.TIMEOUT, "Timeout.");
        } catch (IOException e) {
            close();
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
    }

    private int peek() throws SslException {
        // Looks ahead one byte through mark(1) and reset. inLiteral is forced true so that read
        // does not log the byte, and the finally block restores it even when read throws.
        requireConnection();
        in.mark(1);
        boolean literal = inLiteral;
        inLiteral = true;
        int c;
        try {
            c = read();
        } finally {
            inLiteral = literal;
        }
        try {
            in.reset();
        } catch (IOException e) {
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
        return c;
    }

    /**
     * Consumes a run of spaces and stops at the first other byte without consuming it.
     */
    private void skipSpaces() throws SslException {
        while (peek() == ' ') read();
    }

    /**
     * True when the next byte is CR or LF; that byte is left unread.
     */
    private boolean atLineEnd() throws SslException {
        int c = peek();
        return c == '\r' || c == '\n';
    }

    /**
     * Consumes through the next LF and returns the text before it, with CRs dropped and the result
     * trimmed; for example, " OK done\r\n" gives "OK done".
     */
    private String restOfLine() throws SslException {
        StringBuffer text = new StringBuffer();
        int c;
        while ((c = read()) != '\n') {
            if (c != '\r') text.append((char) c);
        }
        return text.toString().trim();
    }

    /** One value: a parenthesized list, a quoted string, a literal, NIL (null) or an atom. */
    private Object token() throws SslException {
        // Chooses the value kind from the first byte without consuming it; anything other than
        // '(', '"' or '{' is read as an atom.
        int c = peek();
        if (c == '(') {
            read();
            List list = new ArrayList();
            // Reads nested values until ')'. A line end before ')' ends the list without consuming
            // the line end, so an unclosed list returns what was read.
            while (true) {
                skipSpaces();
                if (peek() == ')') {
                    read();
                    return list;
                }
                if (atLineEnd()) return list;
                list.add(token());
            }
        }
        // A backslash makes the next byte literal, so "a\"b" yields a"b, without the surrounding
        // quotes.
        if (c == '"') {
            read();
            StringBuffer s = new StringBuffer();
            while ((c = read()) != '"') {
                if (c == '\\') c = read();
                s.append((char) c);
            }
            return s.toString();
        }
        // Literal {n}: reads the count, throws away the rest of the line through LF, then reads
        // exactly n bytes with inLiteral set; "{5}\r\nhello" returns "hello". The bytes are turned
        // into a string by MimeEngine.latin1.
        if (c == '{') {
            read();
            StringBuffer digits = new StringBuffer();
            while ((c = read()) != '}') digits.append((char) c);
            while (read() != '\n') {
            }
            // A count that is not a number makes parseInt throw NumberFormatException, which is
            // not wrapped in SslException.
            int length = Integer.parseInt(digits.toString().trim());
            byte[] data = new byte[length];
            inLiteral = true;
            try {
                for (int i = 0; i < length; i++) data[i] = (byte) read();
            } finally {
                inLiteral = false;
            }
            return MimeEngine.latin1(data);
        }
        // Atom: stops at a space, a parenthesis, a brace or a line end, but only at bracket depth
        // 0. That keeps "BODY[HEADER.FIELDS (FROM)]" as one token, because '[' raises the depth to
        // 1 and ']' lowers it back to 0.
        StringBuffer atom = new StringBuffer();
        int depth = 0;
        while (true) {
            c = peek();
            if (c == '\r' || c == '\n' || (depth == 0 && (c == ' ' || c == ')' || c == '(' || c == '{'))) break;
            if (c == '[') depth++;
            if (c == ']') depth--;
            atom.append((char) read());
        }
        // A lone ')' with no open list gives an empty atom; it is consumed as a one-character atom
        // so the caller's loop still moves forward.
        if (atom.length() == 0) atom.append((char) read());
        // Only the exact upper-case text NIL becomes null; "nil" stays a string.
        return atom.toString().equals("NIL") ? null : atom.toString();
    }

    /**
     * Reads up to a space or line end and then consumes one following space; it returns "" when
     * the next byte is already a space or a line end.
     */
    private String word() throws SslException {
        StringBuffer w = new StringBuffer();
        while (peek() != ' ' && !atLineEnd()) w.append((char) read());
        if (peek() == ' ') read();
        return w.toString();
    }

    /** Sends a tagged command and handles the responses up to its tagged reply; NO and BAD throw. */
    private void imap(String command) throws SslException {
        // The same tag goes to response, which returns only at the tagged reply carrying it and
        // skips replies with any other tag.
        String t = "a" + (++tag);
        sendLine(t + " " + command);
        response(t);
    }

    /** Reads responses until the tagged reply (or a "+" continuation when tag is null). */
    private void response(String t) throws SslException {
        while (true) {
            // A new buffer for each line makes each PITrail event hold exactly one response line.
            trail = new StringBuffer();
            String first = word();
            // With no tag, a "+" continuation ends the wait, which is how appendToMailbox learns
            // it may send its literal. With a tag, a "+" line falls through to the next branch and
            // is logged and skipped.
            if (first.equals("+") && t == null) {
                restOfLine();
                firePITrail(PI_SERVER, trail.toString());
                return;
            }
            // Any line that does not start with "*" is read as a tagged reply; for example, "a3 NO
            // no such mailbox" sets lastReply to the whole line and, when a3 is the awaited tag,
            // throws SERVER_ERROR.
            if (!first.equals("*")) {
                String status = word();
                restOfLine();
                lastReply = trail.toString();
                firePITrail(PI_SERVER, lastReply);
                // With no tag, any tagged reply counts as the final one, so an APPEND rejected
                // before its continuation throws here.
                if (t != null && !first.equals(t)) continue;
                if (!status.equalsIgnoreCase("OK")) throw new SslException(SslException.SERVER_ERROR, lastReply);
                return;
            }
            String second = word();
            List tokens = new ArrayList();
            tokens.add(second);
            // "* 12 EXISTS" gives tokens ["12", "EXISTS"], while "* FLAGS (...)" gives ["FLAGS"];
            // in both cases the kind is the last word read.
            if (second.matches("\\d+")) tokens.add(word());
            String kind = ((String) tokens.get(tokens.size() - 1)).toUpperCase();
            // Only these kinds are parsed value by value up to the line end; for example, "* 3
            // FETCH (FLAGS (\Seen) UID 9)" gives ["3", "FETCH", [FLAGS, [\Seen], UID, "9"]]. Every
            // other kind keeps the rest of its line as one string.
            if (kind.equals("FETCH") || kind.equals("LIST") || kind.equals("LSUB") || kind.equals("FLAGS") || kind.equals("SEARCH")) {
                while (true) {
                    skipSpaces();
                    if (atLineEnd()) break;
                    tokens.add(token());
                }
                restOfLine();
            } else {
                tokens.add(restOfLine());
            }
            firePITrail(PI_SERVER, trail.toString());
            // The line is logged before dispatch, so its PITrail event comes before any message or
            // mailbox event it causes.
            untagged(kind, tokens);
        }
    }

    /**
     * A null value, which comes from NIL, becomes "".
     */
    private static String text(Object o) {
        return o == null ? "" : o.toString();
    }

    /**
     * Joins the entries with single spaces, with NIL entries as empty strings; a null list gives
     * "".
     */
    private static String join(List list) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; list != null && i < list.size(); i++) s.append(i > 0 ? " " : "").append(text(list.get(i)));
        return s.toString();
    }

    private void untagged(String kind, List tokens) throws SslException {
        if (kind.equals("EXISTS")) {
            // Numbered kinds keep the number at index 0; for FLAGS, LIST, LSUB and SEARCH, index 0
            // holds the kind and the data starts at index 1.
            messageCount = Integer.parseInt((String) tokens.get(0));
        } else if (kind.equals("RECENT")) {
            recentMessageCount = Integer.parseInt((String) tokens.get(0));
        } else if (kind.equals("EXPUNGE")) {
            // Each EXPUNGE line accounts for one removed message.
            messageCount--;
        } else if (kind.equals("FLAGS")) {
            mailboxFlags = join((List) tokens.get(1));
        } else if (kind.equals("LIST") || kind.equals("LSUB")) {
            // "* LIST (\HasNoChildren) "/" INBOX" gives [LIST, [\HasNoChildren], "/", "INBOX"]:
            // the name comes from index 3, the delimiter from index 2 and the joined flags from
            // index 1; a NIL delimiter becomes "".
            sink.fireMailboxList(text(tokens.get(3)), text(tokens.get(2)), join((List) tokens.get(1)));
        } else if (kind.equals("SEARCH")) {
            // Each number after SEARCH fires a messageInfo event with only the id filled in and
            // size 0; an empty result fires no event.
            for (int i = 1; i < tokens.size(); i++) sink.fireMessageInfo((String) tokens.get(i), "", "", "", "", 0);
        } else if (kind.equals("FETCH")) {
            // FETCH tokens are [number, FETCH, item list].
            fetched((String) tokens.get(0), (List) tokens.get(2));
        }
    }

    private static String address(List a) {
        // An ENVELOPE address is (name route mailbox host); (NIL NIL "box" "host") gives
        // "box@host", and a non-NIL name gives name <box@host>.
        String mailbox = text(a.get(2)) + (a.get(3) != null ? "@" + text(a.get(3)) : "");
        return a.get(0) != null ? a.get(0) + " <" + mailbox + ">" : mailbox;
    }

    private static List addresses(Object list) {
        List result = new ArrayList();
        // A NIL address list gives an empty list.
        for (int i = 0; list != null && i < ((List) list).size(); i++) result.add(address((List) ((List) list).get(i)));
        return result;
    }

    /** One "* n FETCH (...)" response: fills the message fields and fires its events. */
    private void fetched(String number, List items) throws SslException {
        List envelope = null, structure = null;
        String uid = null;
        // Items alternate key and value; a trailing key with no value is ignored.
        for (int i = 0; i + 1 < items.size(); i += 2) {
            String key = text(items.get(i)).toUpperCase();
            Object value = items.get(i + 1);
            if (key.equals("ENVELOPE")) envelope = (List) value;
            else if (key.equals("BODYSTRUCTURE")) structure = (List) value;
            else if (key.equals("UID")) uid = text(value);
            else if (key.equals("FLAGS")) messageFlags = join((List) value);
            else if (key.equals("INTERNALDATE")) messageDeliveryTime = text(value);
            else if (key.equals("RFC822.SIZE")) messageSize = Integer.parseInt(text(value));
            else if (key.startsWith("BODY[")) body(key, text(value));
        }
        // Uses the UID when uidMode is on and the response carried one; otherwise uses the
        // sequence number.
        messageId = uidMode && uid != null ? uid : number;
        // Fetches without ENVELOPE, such as header, text, part or STORE replies, stop here. They
        // fire no messageInfo event and leave the envelope fields as they were.
        if (envelope == null) return;
        // ENVELOPE order is date, subject, from, sender, reply-to, to, cc, bcc, in-reply-to and
        // message-id.
        messageDate = text(envelope.get(0));
        messageSubject = text(envelope.get(1));
        List from = addresses(envelope.get(2));
        // Only the first address of from, sender and reply-to is kept.
        messageFrom = from.isEmpty() ? "" : (String) from.get(0);
        List sender = addresses(envelope.get(3));
        messageSender = sender.isEmpty() ? "" : (String) sender.get(0);
        List replyTo = addresses(envelope.get(4));
        messageReplyTo = replyTo.isEmpty() ? "" : (String) replyTo.get(0);
        messageTo = addresses(envelope.get(5));
        messageCc = addresses(envelope.get(6));
        messageBCc = addresses(envelope.get(7));
        messageInReplyTo = text(envelope.get(8));
        messageNetId = text(envelope.get(9));
        if (structure != null) {
            // A multipart BODYSTRUCTURE starts with one nested list per part, followed by the
            // subtype; a single part starts with its type string.
            boolean multipart = structure.get(0) instanceof List;
            // (...)(...) "ALTERNATIVE" gives "multipart/alternative", and ("TEXT" "PLAIN" ...)
            // gives "text/plain".
            messageContentType = multipart ? "multipart/" + text(structure.get(subtypeIndex(structure))).toLowerCase()
                : (text(structure.get(0)) + "/" + text(structure.get(1))).toLowerCase();
            // The transfer encoding is field 5 of a single part; a multipart has no encoding
            // field.
            messageContentEncoding = multipart ? "" : text(structure.get(5)).toLowerCase();
        }
        sink.fireMessageInfo(messageId, messageSubject, messageDate, messageFrom, messageFlags, messageSize);
        // Part events follow the messageInfo event for the same message.
        if (structure != null) parts(structure, "", "");
    }

    private static int subtypeIndex(List multipart) {
        // Counts the leading nested lists, and that count is both the number of parts and the
        // index of the subtype; two parts followed by "MIXED" return 2.
        int i = 0;
        while (i < multipart.size() && multipart.get(i) instanceof List) i++;
        return i;
    }

    /** Fires messagePart for each leaf of a BODYSTRUCTURE, with its section number. */
    private void parts(List structure, String prefix, String mode) {
        // A multipart recurses into its children with longer section prefixes, and each child gets
        // the enclosing subtype as its mode; a mixed message whose first part is alternative
        // yields the ids 1.1, 1.2 and 2.
        if (structure.get(0) instanceof List) {
            int subtype = subtypeIndex(structure);
            String subMode = text(structure.get(subtype)).toLowerCase();
            for (int i = 0; i < subtype; i++) parts((List) structure.get(i), prefix + (i + 1) + ".", subMode);
            return;
        }
        // Drops the trailing dot of the prefix; a single part at top level has an empty prefix and
        // gets id "1".
        String id = prefix.length() > 0 ? prefix.substring(0, prefix.length() - 1) : "1";
        // Field 2 holds the parameters as name/value pairs, or NIL.
        List params = (List) structure.get(2);
        StringBuffer parameters = new StringBuffer();
        String filename = "";
        for (int i = 0; params != null && i + 1 < params.size(); i += 2) {
            parameters.append(parameters.length() > 0 ? "; " : "").append(text(params.get(i))).append('=').append(text(params.get(i + 1)));
            // A name parameter supplies a filename, but a disposition filename found in the
            // extension fields overrides it.
            if (text(params.get(i)).equalsIgnoreCase("name")) filename = text(params.get(i + 1));
        }
        // Extension data follows field 6. The disposition is found by its shape: a two-item list
        // whose first item is a string and whose second is a list or NIL. Other lists, such as an
        // embedded message's envelope, do not match.
        for (int i = 7; i < structure.size(); i++) {
            Object ext = structure.get(i);
            if (ext instanceof List && ((List) ext).size() == 2 && ((List) ext).get(0) instanceof String
                && !(((List) ext).get(1) instanceof String)) {
                List dispositionParams = (List) ((List) ext).get(1);
                for (int k = 0; dispositionParams != null && k + 1 < dispositionParams.size(); k += 2) {
                    if (text(dispositionParams.get(k)).equalsIgnoreCase("filename")) filename = text(dispositionParams.get(k + 1));
                }
            }
        }
        // Field 6 is the size in bytes; a NIL or non-numeric value leaves the size at 0.
        int size = 0;
        try {
            size = Integer.parseInt(text(structure.get(6)));
        } catch (NumberFormatException e) {
        }
        // The type comes from fields 0 and 1 and the encoding from field 5, all lower-cased.
        sink.fireMessagePart(id, size, (text(structure.get(0)) + "/" + text(structure.get(1))).toLowerCase(), filename,
            text(structure.get(5)).toLowerCase(), parameters.toString(), mode);
    }

    /** A BODY[...] value: transfer events, then messageHeaders, messageText or localFile. */
    private void body(String key, String data) throws SslException {
        // The whole value was already read into memory as a literal, so it arrives in a single
        // transfer event.
        sink.fireStartTransfer();
        sink.fireTransfer(data.length(), data);
        sink.fireEndTransfer();
        // Header sections always go to messageHeaders; other sections go to the inherited
        // localFile when it is set, and otherwise to messageText.
        if (key.startsWith("BODY[HEADER")) {
            messageHeaders = data;
        } else if (localFile.length() > 0) {
            try {
                // The file is overwritten for each BODY value, so when the set covers several
                // messages the file ends up holding the last one.
                FileOutputStream file = new FileOutputStream(localFile);
                try {
                    // Encoding as ISO-8859-1 writes each char of 255 or below back as a single
                    // byte.
                    file.write(data.getBytes("ISO-8859-1"));
                } finally {
                    file.close();
                }
            } catch (IOException e) {
                throw new SslException(SslException.FILE_ERROR, e.getMessage());
            }
        } else {
            messageText = data;
        }
    }

    // ---- commands

    private static String quote(String s) {
        // Backslashes are escaped before quotes, otherwise the backslashes added for quotes would
        // be doubled; a"b becomes "a\"b".
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private String uid() {
        return uidMode ? "UID " : "";
    }

    private String set() throws SslException {
        // Every command that takes a set goes through this check, so an empty messageSet fails
        // before anything is sent.
        if (messageSet.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No MessageSet specified.");
        return messageSet;
    }

    public void setCommand(String command) throws SslException {
        // Sends the caller's raw text through imap, so its untagged responses update the same
        // fields and fire the same events.
        requireConnection();
        imap(command);
    }

    public void connect() throws SslException {
        // Reads the greeting, which must be "* OK", so a PREAUTH greeting is rejected, and then
        // logs in with the quoted user and password. Any failure closes the connection before the
        // exception is rethrown.
        if (isConnected()) throw new SslException(SslException.BAD_STATE, "Already connected.");
        open();
        try {
            trail = new StringBuffer();
            String first = word(), status = word();
            restOfLine();
            lastReply = trail.toString();
            firePITrail(PI_SERVER, lastReply);
            if (!first.equals("*") || !status.equalsIgnoreCase("OK")) throw new SslException(SslException.SERVER_ERROR, lastReply);
            imap("LOGIN " + quote(user) + " " + quote(password));
        } catch (SslException e) {
            close();
            throw e;
        }
    }

    public void disconnect() throws SslException {
        // Does nothing when not connected; the BYE line that LOGOUT brings is ignored by untagged,
        // and the finally block closes even when LOGOUT fails.
        if (!isConnected()) return;
        try {
            imap("LOGOUT");
        } finally {
            close();
        }
    }

    public void noop() throws SslException {
        imap("NOOP");
    }

    public void interrupt() throws SslException {
        // Closes the connection without sending LOGOUT.
        close();
    }

    public void selectMailbox() throws SslException {
        imap("SELECT " + quote(mailbox));
    }

    public void examineMailbox() throws SslException {
        imap("EXAMINE " + quote(mailbox));
    }

    public void createMailbox() throws SslException {
        imap("CREATE " + quote(mailbox));
    }

    public void deleteMailbox() throws SslException {
        imap("DELETE " + quote(mailbox));
    }

    public void renameMailbox() throws SslException {
        if (newMailbox.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No NewMailbox specified.");
        imap("RENAME " + quote(mailbox) + " " + quote(newMailbox));
    }

    public void subscribeMailbox() throws SslException {
        imap("SUBSCRIBE " + quote(mailbox));
    }

    public void unsubscribeMailbox() throws SslException {
        imap("UNSUBSCRIBE " + quote(mailbox));
    }

    public void listMailboxes() throws SslException {
        // Uses an empty reference with mailbox as the pattern, and each match comes back as a LIST
        // line that fires a mailbox list event.
        imap("LIST \"\" " + quote(mailbox));
    }

    public void listSubscribedMailboxes() throws SslException {
        imap("LSUB \"\" " + quote(mailbox));
    }

    public void checkMailbox() throws SslException {
        imap("CHECK");
    }

    public void expungeMailbox() throws SslException {
        imap("EXPUNGE");
    }

    public void closeMailbox() throws SslException {
        imap("CLOSE");
    }

    public void searchMailbox() throws SslException {
        if (searchCriteria.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No SearchCriteria specified.");
        // The criteria are sent unquoted, exactly as given.
        imap(uid() + "SEARCH " + searchCriteria);
    }

    public void copyToMailbox() throws SslException {
        imap(uid() + "COPY " + set() + " " + quote(mailbox));
    }

    public void fetchMessageInfo() throws SslException {
        // ENVELOPE and BODYSTRUCTURE feed the messageInfo and part events in fetched; UID is
        // requested only in uidMode.
        imap(uid() + "FETCH " + set() + " (ENVELOPE FLAGS INTERNALDATE RFC822.SIZE BODYSTRUCTURE" + (uidMode ? " UID)" : ")"));
    }

    private String section(String section) {
        return (peekMode ? "BODY.PEEK[" : "BODY[") + section + "]";
    }

    public void fetchMessageHeaders() throws SslException {
        imap(uid() + "FETCH " + set() + " " + section("HEADER"));
    }

    public void fetchMessageText() throws SslException {
        imap(uid() + "FETCH " + set() + " " + section("TEXT"));
    }

    public void fetchMessagePart() throws SslException {
        if (partId.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No PartId specified.");
        // A range is added only when endByte is above 0; with startByte 0 and endByte 1024, part 2
        // is requested as BODY[2]<0.1024>.
        String range = endByte > 0 ? "<" + startByte + "." + (endByte - startByte) + ">" : "";
        imap(uid() + "FETCH " + set() + " " + section(partId) + range);
    }

    public void resetMessageFlags() throws SslException {
        // FLAGS replaces the whole flag set, +FLAGS adds and -FLAGS removes, and the untagged
        // FETCH replies then overwrite messageFlags in fetched.
        imap(uid() + "STORE " + set() + " FLAGS (" + messageFlags + ")");
    }

    public void addMessageFlags(String flags) throws SslException {
        imap(uid() + "STORE " + set() + " +FLAGS (" + flags + ")");
    }

    public void unsetMessageFlags() throws SslException {
        imap(uid() + "STORE " + set() + " -FLAGS (" + messageFlags + ")");
    }

    /** APPEND of messageHeaders and messageText as one literal, with messageFlags. */
    public void appendToMailbox() throws SslException {
        // Headers without a trailing newline get CRLF, so that the next CRLF forms the blank line
        // between header and body; "Subject: x" becomes "Subject: x\r\n\r\n" followed by the text.
        String headers = messageHeaders.length() == 0 || messageHeaders.endsWith("\n") ? messageHeaders : messageHeaders + "\r\n";
        byte[] message;
        try {
            // The literal count is in bytes, so the message is encoded before the command line is
            // built; chars outside ISO-8859-1 become '?'.
            message = (headers + "\r\n" + messageText).getBytes("ISO-8859-1");
        } catch (IOException e) {
            throw new SslException(SslException.BAD_ARGUMENT, e.getMessage());
        }
        // Tagged by hand because the exchange pauses midway: response(null) waits for the "+"
        // before the literal goes out, and response(t) then reads the tagged result.
        String t = "a" + (++tag);
        sendLine(t + " APPEND " + quote(mailbox) + (messageFlags.length() > 0 ? " (" + messageFlags + ")" : "") + " {"
            + message.length + "}");
        response(null);
        sink.fireStartTransfer();
        try {
            out.write(message);
            // The CRLF after the literal ends the APPEND command line.
            out.write("\r\n".getBytes());
            out.flush();
        } catch (IOException e) {
            close();
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
        sink.fireTransfer(message.length, MimeEngine.latin1(message));
        sink.fireEndTransfer();
        response(t);
    }
}
