/*
 * Operations are called directly or through setAction, whose numeric codes map onto them. Each
 * operation builds its protocolOp with Ber. request wraps it in an LDAPMessage with the next
 * messageId and sends it. response reads messages until one with that id arrives, and result
 * copies its LDAPResult into the result fields before the listener is told. Three parallel lists
 * hold attribute types, values and modify operations. These lists are the input for add, modify,
 * compare and the search attribute list, and search overwrites them with each returned entry.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * LDAP v2/v3 client (RFC 4511) on TcpControl: requests in BER, the string
 * search filters of RFC 4515, results in the result, searchResult and
 * searchComplete events. Each operation connects first when needed and waits
 * for its response; LDAP result codes are reported, not thrown.
 */
public class LdapClient extends TcpControl {
    /**
     * Modify operation codes, sent as the ENUMERATED operation of each change; setAttrModOp
     * rejects anything outside 0 to 2.
     */
    public static final int AMO_ADD = 0, AMO_DELETE = 1, AMO_REPLACE = 2;

    public int action;
    public int abandonMessageId;
    public int attrCount;
    public boolean deleteOldRDN;
    public String dn = "";
    public int ldapVersion = 3;
    /**
     * The id for the next message. Every request and every unbind takes one, including abandon,
     * which waits for no reply.
     */
    public int messageId = 1;
    public String newRDN = "";
    public String password = "";
    public int resultCode;
    public String resultDN = "";
    public String resultDescription = "";
    public int searchDerefAliases;
    public String searchFilter = "";
    public boolean searchReturnValues = true;
    public int searchScope = 2;
    public int searchSizeLimit;
    public int searchTimeLimit;

    /**
     * Index i in each list is one attribute entry. setAttrCount is the only method that changes
     * their length, so the three lists stay equal in size.
     */
    private List attrTypes = new ArrayList(), attrValues = new ArrayList(), attrModOps = new ArrayList();
    private LdapEventSink sink;

    public LdapClient(Object owner, LdapEventSink sink) {
        super(null, owner);
        this.sink = sink;
        // 389 is the standard LDAP port; set remotePort to use another.
        remotePort = 389;
    }

    protected void fireError(int errorCode, String description) {
        sink.fireError(errorCode, description);
    }

    public void setAction(int action) throws SslException {
        this.action = action;
        try {
            // Codes 1 to 9 select bind, unbind, search, modify, modifyRDN, add, delete, compare
            // and abandon, and 0 does nothing. The finally block resets action even when the
            // operation throws.
            switch (action) {
            case 0: break;
            case 1: bind(); break;
            case 2: unbind(); break;
            case 3: search(); break;
            case 4: modify(); break;
            case 5: modifyRDN(); break;
            case 6: add(); break;
            case 7: delete(); break;
            case 8: compare(); break;
            case 9: abandon(); break;
            default: throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
            }
        } finally {
            this.action = 0;
        }
    }

    /** Responses are read by the operation that waits for them. */
    public void doEvents() throws SslException {
    }

    public void setDN(String dn) {
        this.dn = dn;
    }

    public void setNewRDN(String newRDN) {
        this.newRDN = newRDN;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSearchFilter(String searchFilter) {
        this.searchFilter = searchFilter;
    }

    public void setAttrCount(int count) throws SslException {
        if (count < 0) throw new SslException(SslException.BAD_ARGUMENT, "Invalid attribute count: " + count);
        // Shrinking trims all three lists from the end. Growing appends an empty type, an empty
        // value and AMO_ADD, so setAttrCount(2) on empty lists gives two such entries.
        while (attrTypes.size() > count) {
            attrTypes.remove(attrTypes.size() - 1);
            attrValues.remove(attrValues.size() - 1);
            attrModOps.remove(attrModOps.size() - 1);
        }
        while (attrTypes.size() < count) {
            attrTypes.add("");
            attrValues.add(new byte[0]);
            attrModOps.add(Integer.valueOf(AMO_ADD));
        }
        attrCount = count;
    }

    private void checkIndex(int index) throws SslException {
        if (index < 0 || index >= attrTypes.size()) throw new SslException(SslException.BAD_ARGUMENT, "Invalid attribute index: " + index);
    }

    public int getAttrModOp(int index) throws SslException {
        checkIndex(index);
        return ((Integer) attrModOps.get(index)).intValue();
    }

    public void setAttrModOp(int index, int op) throws SslException {
        checkIndex(index);
        if (op < AMO_ADD || op > AMO_REPLACE) throw new SslException(SslException.BAD_ARGUMENT, "Invalid modify operation: " + op);
        attrModOps.set(index, Integer.valueOf(op));
    }

    public String getAttrType(int index) throws SslException {
        checkIndex(index);
        return (String) attrTypes.get(index);
    }

    public void setAttrType(int index, String type) throws SslException {
        checkIndex(index);
        attrTypes.set(index, type);
    }

    public byte[] getAttrValue(int index) throws SslException {
        checkIndex(index);
        return (byte[]) attrValues.get(index);
    }

    public void setAttrValue(int index, byte[] value) throws SslException {
        checkIndex(index);
        // null is stored as an empty array, which attribute then skips as no value.
        attrValues.set(index, value == null ? new byte[0] : value);
    }

    public void setAttrValue(int index, byte[] value, int offset, int length) throws SslException {
        setAttrValue(index, java.util.Arrays.copyOfRange(value, offset, offset + length));
    }

    // ---- messages

    private static byte[] utf8(String s) {
        try {
            return s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s.getBytes();
        }
    }

    /** Sends LDAPMessage { messageID, op } and returns its id. */
    private int request(byte[] op) throws SslException {
        // Connects on first use, so an operation can be called without setConnected.
        if (!isConnected()) setConnected(true);
        int id = messageId++;
        send(Ber.tlv(Ber.SEQUENCE, Ber.integer(Ber.INTEGER, id), op));
        return id;
    }

    /** Reads LDAPMessages until the one for id with a tag in tags; returns its protocolOp. */
    private Ber.Reader response(int id) throws SslException {
        try {
            while (true) {
                // Ber.read returns one whole message, and next() opens its SEQUENCE, whose first
                // element is the messageID and second the protocolOp. Messages for other ids are
                // dropped.
                Ber.Reader message = new Ber.Reader(Ber.read(in)).next();
                int got = (int) message.next().integer();
                Ber.Reader op = message.next();
                if (got == id) return op;
                // messageID 0 marks an unsolicited notification. It is treated as the server
                // ending the session: the connection is closed and SERVER_ERROR is thrown.
                if (got == 0) {
                    close();
                    throw new SslException(SslException.SERVER_ERROR, "The server closed the connection.");
                }
            }
        } catch (SocketTimeoutException e) {
            // A timeout keeps the connection open; any other I/O error closes it.
            throw new SslException(SslException.TIMEOUT, "Timeout.");
        } catch (IOException e) {
            close();
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
    }

    /** Reads an LDAPResult into the result fields. */
    private void result(Ber.Reader op) throws SslException {
        // Reads only the first three LDAPResult fields, in order; anything after them is ignored.
        resultCode = (int) op.next().integer();
        resultDN = op.next().string();
        resultDescription = op.next().string();
    }

    private void simple(byte[] op) throws SslException {
        int id = request(op);
        result(response(id));
        sink.fireResult(id, resultDN, resultCode, resultDescription);
    }

    public void bind() throws SslException {
        // Simple bind: the version, dn as the name, and the password's UTF-8 bytes under tag 0x80.
        simple(Ber.tlv(0x60, Ber.integer(Ber.INTEGER, ldapVersion), Ber.string(Ber.OCTET_STRING, dn), Ber.tlv(0x80, utf8(password))));
    }

    public void unbind() throws SslException {
        // Does nothing when not connected. The unbind has a zero-length operation and gets no
        // reply, so the connection is dropped right after sending.
        if (!isConnected()) return;
        send(Ber.tlv(Ber.SEQUENCE, Ber.integer(Ber.INTEGER, messageId++), new byte[] {0x42, 0x00}));
        disconnect();
    }

    public void abandon() throws SslException {
        // Sends the id to abandon as the operation's integer contents; no response is read.
        request(Ber.integer(0x50, abandonMessageId));
    }

    public void delete() throws SslException {
        simple(Ber.string(0x4A, dn));
    }

    public void modifyRDN() throws SslException {
        // deleteOldRDN is written as a BOOLEAN: 0xFF for true, 0 for false.
        simple(Ber.tlv(0x6C, Ber.string(Ber.OCTET_STRING, dn), Ber.string(Ber.OCTET_STRING, newRDN), Ber.bool(0x01, deleteOldRDN)));
    }

    public void compare() throws SslException {
        // Uses only entry 0 as the assertion. With no attributes, checkIndex throws BAD_ARGUMENT
        // before anything is sent.
        checkIndex(0);
        simple(Ber.tlv(0x6E, Ber.string(Ber.OCTET_STRING, dn),
            Ber.tlv(Ber.SEQUENCE, Ber.string(Ber.OCTET_STRING, getAttrType(0)), Ber.tlv(Ber.OCTET_STRING, getAttrValue(0)))));
    }

    /** { type, SET OF values } for the run of indices from start with the same type (and operation). */
    private int attribute(int start, boolean sameOp, ByteArrayOutputStream into) {
        // Merges a run of adjacent entries whose types match ignoring case (and, for modify, whose
        // operations match) into one attribute, skipping empty values, and returns the index after
        // the run. Types [mail, mail, cn] with values [a, b, c] give mail {a, b} and cn {c}, while
        // [mail, cn, mail] gives three attributes.
        String type = (String) attrTypes.get(start);
        ByteArrayOutputStream values = new ByteArrayOutputStream();
        int i = start;
        for (; i < attrTypes.size() && type.equalsIgnoreCase((String) attrTypes.get(i))
            && (!sameOp || attrModOps.get(i).equals(attrModOps.get(start))); i++) {
            byte[] v = (byte[]) attrValues.get(i);
            if (v.length > 0) {
                byte[] value = Ber.tlv(Ber.OCTET_STRING, v);
                values.write(value, 0, value.length);
            }
        }
        byte[] a = Ber.tlv(Ber.SEQUENCE, Ber.string(Ber.OCTET_STRING, type), Ber.tlv(Ber.SET, values.toByteArray()));
        into.write(a, 0, a.length);
        return i;
    }

    public void add() throws SslException {
        ByteArrayOutputStream attributes = new ByteArrayOutputStream();
        // Each call consumes at least the entry at start, which always matches itself, so the loop
        // ends.
        for (int i = 0; i < attrTypes.size();) i = attribute(i, false, attributes);
        simple(Ber.tlv(0x68, Ber.string(Ber.OCTET_STRING, dn), Ber.tlv(Ber.SEQUENCE, attributes.toByteArray())));
    }

    public void modify() throws SslException {
        ByteArrayOutputStream changes = new ByteArrayOutputStream();
        for (int i = 0; i < attrTypes.size();) {
            ByteArrayOutputStream modification = new ByteArrayOutputStream();
            // The run takes its operation from its first entry. An entry with an empty value
            // yields an empty value set under that operation.
            int op = ((Integer) attrModOps.get(i)).intValue();
            i = attribute(i, true, modification);
            byte[] change = Ber.tlv(Ber.SEQUENCE, Ber.integer(Ber.ENUMERATED, op), modification.toByteArray());
            changes.write(change, 0, change.length);
        }
        simple(Ber.tlv(0x66, Ber.string(Ber.OCTET_STRING, dn), Ber.tlv(Ber.SEQUENCE, changes.toByteArray())));
    }

    /** SearchRequest; each entry loads the attribute arrays and fires searchResult, then searchComplete. */
    public void search() throws SslException {
        // Parsed first, so a malformed filter throws before connecting or using a messageId.
        byte[] filter = filter(searchFilter);
        ByteArrayOutputStream requested = new ByteArrayOutputStream();
        // Entries with empty types are left out of the requested attribute list.
        for (int i = 0; i < attrTypes.size(); i++) {
            if (((String) attrTypes.get(i)).length() == 0) continue;
            byte[] a = Ber.string(Ber.OCTET_STRING, (String) attrTypes.get(i));
            requested.write(a, 0, a.length);
        }
        int id = request(Ber.tlv(0x63, Ber.string(Ber.OCTET_STRING, dn), Ber.integer(Ber.ENUMERATED, searchScope),
            Ber.integer(Ber.ENUMERATED, searchDerefAliases), Ber.integer(Ber.INTEGER, searchSizeLimit),
            Ber.integer(Ber.INTEGER, searchTimeLimit), Ber.bool(0x01, !searchReturnValues), filter,
            Ber.tlv(Ber.SEQUENCE, requested.toByteArray())));
        while (true) {
            Ber.Reader op = response(id);
            // Entries and the final result are told apart by tag; messages for this id with any
            // other tag are skipped.
            if (op.tag == 0x64) {
                String objectName = op.next().string();
                // The lists are cleared for each entry, so after the search they hold the last
                // entry's attributes, and the next search or add uses them as input.
                setAttrCount(0);
                Ber.Reader attributes = op.next();
                while (attributes.more()) {
                    Ber.Reader attribute = attributes.next();
                    String type = attribute.next().string();
                    Ber.Reader values = attribute.next();
                    // An attribute returned without values still gets one entry, with an empty
                    // value.
                    if (!values.more()) {
                        setAttrCount(attrCount + 1);
                        attrTypes.set(attrCount - 1, type);
                    }
                    // Every value gets its own entry that repeats the type, so three mail values
                    // fill three consecutive indexes.
                    while (values.more()) {
                        setAttrCount(attrCount + 1);
                        attrTypes.set(attrCount - 1, type);
                        attrValues.set(attrCount - 1, values.next().bytes());
                    }
                }
                sink.fireSearchResult(id, objectName);
            } else if (op.tag == 0x65) {
                result(op);
                sink.fireSearchComplete(id, resultDN, resultCode, resultDescription);
                return;
            }
        }
    }

    // ---- RFC 4515 filters

    /** The BER form of a string filter; a malformed one throws before anything is sent. */
    static byte[] filter(String text) throws SslException {
        // An empty filter becomes (objectClass=*), and a bare item gets parentheses, so "cn=a"
        // becomes "(cn=a)". Text after the first complete filter is rejected: parsing "(a=1)(b=2)"
        // stops at 5 of 10 characters.
        String f = text.trim();
        if (f.length() == 0) f = "(objectClass=*)";
        if (!f.startsWith("(")) f = "(" + f + ")";
        // A one-element array, so every recursive call advances the same position.
        int[] pos = {0};
        byte[] result = parseFilter(f, pos);
        if (pos[0] != f.length()) throw badFilter(text);
        return result;
    }

    private static SslException badFilter(String text) {
        return new SslException(SslException.BAD_ARGUMENT, "Invalid search filter: " + text);
    }

    private static byte[] parseFilter(String f, int[] pos) throws SslException {
        if (pos[0] >= f.length() || f.charAt(pos[0]) != '(') throw badFilter(f);
        pos[0]++;
        if (pos[0] >= f.length()) throw badFilter(f);
        char c = f.charAt(pos[0]);
        byte[] result;
        if (c == '&' || c == '|') {
            pos[0]++;
            ByteArrayOutputStream list = new ByteArrayOutputStream();
            // & and | take one or more nested filters, read for as long as the next character
            // opens one.
            while (pos[0] < f.length() && f.charAt(pos[0]) == '(') {
                byte[] item = parseFilter(f, pos);
                list.write(item, 0, item.length);
            }
            if (list.size() == 0) throw badFilter(f);
            result = Ber.tlv(c == '&' ? 0xA0 : 0xA1, list.toByteArray());
        } else if (c == '!') {
            pos[0]++;
            result = Ber.tlv(0xA2, parseFilter(f, pos));
        } else {
            // A simple item runs to the next ')', so a parenthesis inside a value must be written
            // as an escape.
            int close = f.indexOf(')', pos[0]);
            if (close < 0) throw badFilter(f);
            result = item(f.substring(pos[0], close), f);
            // Left on the ')' so that the shared check below consumes it for every branch.
            pos[0] = close;
        }
        if (pos[0] >= f.length() || f.charAt(pos[0]) != ')') throw badFilter(f);
        pos[0]++;
        return result;
    }

    private static byte[] item(String item, String f) throws SslException {
        int eq = item.indexOf('=');
        if (eq <= 0) throw badFilter(f);
        // The character before '=' picks the match type: "age>=30" gives attr age, value 30 and
        // tag 0xA5. A ':' form is rejected.
        char op = item.charAt(eq - 1);
        String attr = (op == '>' || op == '<' || op == '~' || op == ':') ? item.substring(0, eq - 1) : item.substring(0, eq);
        String value = item.substring(eq + 1);
        if (attr.length() == 0 || !attr.matches("[A-Za-z0-9.;-]+")) throw badFilter(f);
        byte[] type = Ber.string(Ber.OCTET_STRING, attr);
        if (op == '>' || op == '<' || op == '~') {
            return Ber.tlv(op == '>' ? 0xA5 : op == '<' ? 0xA6 : 0xA8, type, Ber.tlv(Ber.OCTET_STRING, unescape(value, f)));
        }
        if (op == ':') throw badFilter(f);
        // Presence: "cn=*" sends the attribute name itself as the contents of 0x87.
        if (value.equals("*")) return Ber.tlv(0x87, utf8(attr));
        if (value.indexOf('*') < 0) return Ber.tlv(0xA3, type, Ber.tlv(Ber.OCTET_STRING, unescape(value, f)));
        // The split keeps empty pieces, so each piece's position is known. "a*b*c" gives initial a
        // (0x80), any b (0x81) and final c (0x82); "*b*" gives only any b; "a*" gives only initial
        // a.
        String[] pieces = value.split("\\*", -1);
        ByteArrayOutputStream substrings = new ByteArrayOutputStream();
        for (int i = 0; i < pieces.length; i++) {
            if (pieces[i].length() == 0) continue;
            byte[] s = Ber.tlv(i == 0 ? 0x80 : i == pieces.length - 1 ? 0x82 : 0x81, unescape(pieces[i], f));
            substrings.write(s, 0, s.length);
        }
        return Ber.tlv(0xA4, type, Ber.tlv(Ber.SEQUENCE, substrings.toByteArray()));
    }

    /** A filter value with its \XX escapes decoded. */
    private static byte[] unescape(String value, String f) throws SslException {
        byte[] raw = utf8(value);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Works on UTF-8 bytes. A raw parenthesis is rejected, and a backslash needs two hex
        // digits after it, so \2a becomes the byte 0x2A.
        for (int i = 0; i < raw.length; i++) {
            if (raw[i] == '(' || raw[i] == ')') throw badFilter(f);
            if (raw[i] != '\\') {
                out.write(raw[i]);
                continue;
            }
            if (i + 2 >= raw.length || Character.digit(raw[i + 1], 16) < 0 || Character.digit(raw[i + 2], 16) < 0) throw badFilter(f);
            out.write(Character.digit(raw[i + 1], 16) * 16 + Character.digit(raw[i + 2], 16));
            i += 2;
        }
        return out.toByteArray();
    }
}
