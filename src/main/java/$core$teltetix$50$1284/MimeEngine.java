/*
 * Keeps an indexed list of Part records that callers fill through the part accessors, turns them
 * into a multipart body in message with its top-level header fields in messageHeaders, and parses
 * such a body back into a new list of parts. encode and decode do the work; the encodeTo and
 * decodeFrom methods and setAction choose whether message holds the data itself or a file name,
 * and progress goes to the MimeEventSink as a percentage. boundary, contentType and
 * contentTypeAttr are inputs when encoding and outputs when decoding.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MIME multipart messages (RFC 2045, 2046, 2183): encodes the parts into
 * message and messageHeaders, and decodes a message back into its parts. For
 * the ...File actions, message holds the name of the file.
 */
public class MimeEngine extends SslConfigBase {
    /**
     * Each constant is the index of its name in ENCODINGS; setPartEncoding keeps part encodings
     * within 0 to 4 so encode's lookup stays in range.
     */
    public static final int PE_7BIT = 0, PE_QP = 1, PE_BASE64 = 2, PE_8BIT = 3, PE_BINARY = 4;
    /**
     * Must stay in the constants' order; decode maps a Content-Transfer-Encoding value back to a
     * constant by its position here.
     */
    private static final String[] ENCODINGS = {"7bit", "quoted-printable", "base64", "8bit", "binary"};

    public int action;
    public String boundary = "";
    public String contentType = "";
    public String contentTypeAttr = "";
    /**
     * Encoded body without the top-level headers, or, for the file actions, the bytes of the file
     * name.
     */
    public byte[] message = new byte[0];
    public String messageHeaders = "";
    /**
     * Mirrors parts.size() after setPartCount or a decode.
     */
    public int partCount;

    private List parts = new ArrayList();
    private MimeEventSink sink;

    /** One part: its header fields and its decoded body. */
    private static class Part implements java.io.Serializable {
        String contentDisposition = "", contentDispositionAttr = "", contentId = "", contentType = "", contentTypeAttr = "";
        /**
         * When decodedFile is set, encode reads the body from that file and replaces whatever
         * decoded held before.
         */
        String decodedFile = "", filename = "", headers = "", name = "";
        byte[] decoded = new byte[0];
        int encoding;
    }

    public MimeEngine(Object owner, MimeEventSink sink) {
        this.sink = sink;
    }

    private Part part(int index) throws SslException {
        // Every per-part accessor goes through here, so an index outside 0 to partCount - 1 raises
        // BAD_ARGUMENT.
        if (index < 0 || index >= parts.size()) throw new SslException(SslException.BAD_ARGUMENT, "Invalid part index: " + index);
        return (Part) parts.get(index);
    }

    public void setAction(int action) throws SslException {
        this.action = action;
        try {
            // 1 decodes from a file, 2 from message, 3 encodes to a file, 4 encodes into message,
            // 5 resets; other values do nothing, and action returns to 0 in every case.
            if (action == 1) decodeFromFile();
            else if (action == 2) decodeFromString();
            else if (action == 3) encodeToFile();
            else if (action == 4) encodeToString();
            else if (action == 5) resetData();
        } finally {
            this.action = 0;
        }
    }

    public void setBoundary(String boundary) throws SslException {
        this.boundary = boundary;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) throws SslException {
        this.contentType = contentType;
    }

    public String getContentTypeAttr() {
        return contentTypeAttr;
    }

    public void setContentTypeAttr(String contentTypeAttr) throws SslException {
        this.contentTypeAttr = contentTypeAttr;
    }

    public byte[] getMessage() {
        return message;
    }

    public void setMessage(byte[] message) throws SslException {
        // null is stored as an empty array so later length checks need no null test.
        this.message = message == null ? new byte[0] : message;
    }

    public void setMessage(byte[] message, int offset, int length) throws SslException {
        setMessage(Arrays.copyOfRange(message, offset, offset + length));
    }

    public String getMessageHeaders() {
        return messageHeaders;
    }

    public void setMessageHeaders(String messageHeaders) throws SslException {
        this.messageHeaders = messageHeaders;
    }

    public void setPartCount(int count) throws SslException {
        // Shrinks from the end or appends blank parts; existing parts keep their settings.
        if (count < 0) throw new SslException(SslException.BAD_ARGUMENT, "Invalid part count: " + count);
        while (parts.size() > count) parts.remove(parts.size() - 1);
        while (parts.size() < count) parts.add(new Part());
        partCount = count;
    }

    public String getPartContentDisposition(int i) throws SslException {
        return part(i).contentDisposition;
    }

    public void setPartContentDisposition(int i, String value) throws SslException {
        part(i).contentDisposition = value;
    }

    public String getPartContentDispositionAttr(int i) throws SslException {
        return part(i).contentDispositionAttr;
    }

    public void setPartContentDispositionAttr(int i, String value) throws SslException {
        part(i).contentDispositionAttr = value;
    }

    public String getPartContentId(int i) throws SslException {
        return part(i).contentId;
    }

    public void setPartContentId(int i, String value) throws SslException {
        part(i).contentId = value;
    }

    public String getPartContentType(int i) throws SslException {
        return part(i).contentType;
    }

    public void setPartContentType(int i, String value) throws SslException {
        part(i).contentType = value;
    }

    public String getPartContentTypeAttr(int i) throws SslException {
        return part(i).contentTypeAttr;
    }

    public void setPartContentTypeAttr(int i, String value) throws SslException {
        part(i).contentTypeAttr = value;
    }

    /** The file holding the part's decoded body: the one set before, or a new temporary file with the decoded bytes. */
    public String getPartDecodedFile(int i) throws SslException {
        Part p = part(i);
        // A temporary file is created once, prefixed mime and suffixed with - and the base name of
        // filename (docs/report.pdf gives -report.pdf), then filled with the decoded bytes; later
        // calls return the same path.
        if (p.decodedFile.length() == 0) {
            try {
                p.decodedFile = File.createTempFile("mime", p.filename.length() > 0 ? "-" + new File(p.filename).getName() : "")
                    .getPath();
            } catch (IOException e) {
                throw new SslException(SslException.FILE_ERROR, e.getMessage());
            }
            NetcodeEngine.writeFile(p.decodedFile, p.decoded);
        }
        return p.decodedFile;
    }

    public void setPartDecodedFile(int i, String value) throws SslException {
        part(i).decodedFile = value;
    }

    public byte[] getPartDecodedString(int i) throws SslException {
        return part(i).decoded;
    }

    public void setPartDecodedString(int i, byte[] value) throws SslException {
        part(i).decoded = value == null ? new byte[0] : value;
        // Clearing decodedFile makes encode use these bytes and makes getPartDecodedFile write a
        // fresh file.
        part(i).decodedFile = "";
    }

    public void setPartDecodedString(int i, byte[] value, int offset, int length) throws SslException {
        setPartDecodedString(i, Arrays.copyOfRange(value, offset, offset + length));
    }

    public int getPartEncoding(int i) throws SslException {
        return part(i).encoding;
    }

    public void setPartEncoding(int i, int value) throws SslException {
        if (value < PE_7BIT || value > PE_BINARY) throw new SslException(SslException.BAD_ARGUMENT, "Invalid encoding: " + value);
        part(i).encoding = value;
    }

    public String getPartFilename(int i) throws SslException {
        return part(i).filename;
    }

    public void setPartFilename(int i, String value) throws SslException {
        part(i).filename = value;
    }

    public String getPartHeaders(int i) throws SslException {
        return part(i).headers;
    }

    public void setPartHeaders(int i, String value) throws SslException {
        part(i).headers = value;
    }

    public String getPartName(int i) throws SslException {
        return part(i).name;
    }

    public void setPartName(int i, String value) throws SslException {
        part(i).name = value;
    }

    public int getPartSize(int i) throws SslException {
        // Counts the bytes in memory; a decodedFile set by path is not read until encode.
        return part(i).decoded.length;
    }

    public void resetData() throws SslException {
        message = new byte[0];
        // Drops every part and clears boundary, so the next encode generates a new one.
        messageHeaders = boundary = contentType = contentTypeAttr = "";
        setPartCount(0);
    }

    public void encodeToString() throws SslException {
        message = encode();
    }

    public void encodeToFile() throws SslException {
        // message must hold the target file name; it keeps that name afterwards, and the encoded
        // bytes go only to the file.
        if (message.length == 0) throw new SslException(SslException.BAD_ARGUMENT, "No file name in Message.");
        String file = new String(message);
        NetcodeEngine.writeFile(file, encode());
    }

    public void decodeFromString() throws SslException {
        decode(message);
    }

    public void decodeFromFile() throws SslException {
        // The file named by message is read and parsed; message still holds the name afterwards.
        decode(NetcodeEngine.readFile(new String(message)));
    }

    /** Builds the multipart body; fills messageHeaders and each part's headers. */
    private byte[] encode() throws SslException {
        // An empty part list is rejected before any progress event.
        if (parts.isEmpty()) throw new SslException(SslException.BAD_ARGUMENT, "No parts to encode.");
        sink.fireProgress(0);
        // A missing boundary is generated from the clock and a random number as ----=_Part_
        // followed by two hex numbers; it stays set, so later encodes reuse it.
        if (boundary.length() == 0) boundary = "----=_Part_" + Long.toHexString(System.nanoTime()) + "_" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        if (contentType.length() == 0) contentType = "multipart/mixed";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < parts.size(); i++) {
            Part p = (Part) parts.get(i);
            // A decodedFile is read again on each encode and replaces the bytes in memory.
            if (p.decodedFile.length() > 0) p.decoded = NetcodeEngine.readFile(p.decodedFile);
            StringBuffer h = new StringBuffer();
            // Content-Type falls back to text/plain, then contentTypeAttr and a name parameter are
            // appended, followed by the transfer encoding line.
            h.append("Content-Type: ").append(p.contentType.length() > 0 ? p.contentType : "text/plain");
            if (p.contentTypeAttr.length() > 0) h.append("; ").append(p.contentTypeAttr);
            if (p.name.length() > 0) h.append("; name=\"").append(p.name).append('"');
            h.append("\r\nContent-Transfer-Encoding: ").append(ENCODINGS[p.encoding]).append("\r\n");
            // Content-Disposition appears only when a disposition or a filename is set, defaulting
            // to attachment, and the filename parameter carries only the base name.
            if (p.contentDisposition.length() > 0 || p.filename.length() > 0) {
                h.append("Content-Disposition: ").append(p.contentDisposition.length() > 0 ? p.contentDisposition : "attachment");
                if (p.contentDispositionAttr.length() > 0) h.append("; ").append(p.contentDispositionAttr);
                if (p.filename.length() > 0) h.append("; filename=\"").append(new File(p.filename).getName()).append('"');
                h.append("\r\n");
            }
            if (p.contentId.length() > 0) h.append("Content-ID: ").append(p.contentId).append("\r\n");
            // Stored so callers can read back the exact headers written for the part.
            p.headers = h.toString();
            write(out, "--" + boundary + "\r\n" + p.headers + "\r\n");
            // Quoted-printable and base64 transform the body; 7bit, 8bit and binary write the
            // bytes unchanged.
            byte[] body = p.encoding == PE_QP ? NetcodeEngine.qpEncode(p.decoded)
                : p.encoding == PE_BASE64 ? NetcodeEngine.base64Encode(p.decoded) : p.decoded;
            out.write(body, 0, body.length);
            write(out, "\r\n");
            // With three parts this reports 25, 50 and 75, leaving 100 for the end.
            sink.fireProgress((i + 1) * 100 / (parts.size() + 1));
        }
        write(out, "--" + boundary + "--\r\n");
        // The top-level headers go to messageHeaders only; the returned body starts at the first
        // delimiter.
        messageHeaders = "MIME-Version: 1.0\r\nContent-Type: " + contentType + "; boundary=\"" + boundary + "\""
            + (contentTypeAttr.length() > 0 ? "; " + contentTypeAttr : "") + "\r\n";
        sink.fireProgress(100);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] b = text.getBytes();
        out.write(b, 0, b.length);
    }

    /** Splits a message (with or without its own header block) into its parts. */
    private void decode(byte[] data) throws SslException {
        sink.fireProgress(0);
        // ISO-8859-1 maps each byte to one character, so string offsets equal byte offsets and
        // part bodies can be turned back into the exact bytes.
        String text = latin1(data);
        int bodyStart = 0;
        // When the data does not begin with a delimiter and starts with a field name (printable
        // characters except space and colon) followed by a colon, its leading block replaces
        // messageHeaders; otherwise the messageHeaders already set describe the body.
        if (!text.startsWith("--") && text.matches("(?s)[!-9;-~]+:.*")) {
            int blank = headerEnd(text, 0);
            messageHeaders = text.substring(0, blank);
            bodyStart = skipLineBreak(text, blank);
        }
        String type = headerValue(messageHeaders, "Content-Type");
        contentType = split(type)[0];
        contentTypeAttr = split(type)[1];
        boundary = parameter(type, "boundary");
        // Without a multipart type and a boundary the parts cannot be found, so decoding stops
        // with PROTOCOL_ERROR.
        if (!contentType.toLowerCase().startsWith("multipart/") || boundary.length() == 0) {
            throw new SslException(SslException.PROTOCOL_ERROR, "No MIME parts found: no multipart boundary.");
        }
        String delimiter = "--" + boundary;
        List found = new ArrayList();
        int at = text.indexOf(delimiter, bodyStart);
        // Each pass takes the text from the line after a delimiter up to the line break before the
        // next one, dropping a CR before that break. For --b CRLF CRLF A CRLF --b--, the part is
        // CRLF A, whose headers are empty and whose body is A. The loop ends at the closing
        // delimiter, or when a delimiter has no following line break or no later delimiter.
        while (at >= 0 && !text.startsWith(delimiter + "--", at)) {
            int start = text.indexOf('\n', at) + 1;
            int next = text.indexOf("\n" + delimiter, start);
            if (start == 0 || next < 0) break;
            int end = next > 0 && text.charAt(next - 1) == '\r' ? next - 1 : next;
            found.add(parsePart(text.substring(start, end)));
            // at lands on the next delimiter itself, one past its preceding LF.
            at = next + 1;
            // Capped at 99 so 100 is reported only after success.
            sink.fireProgress(Math.min(99, at * 100 / text.length()));
        }
        if (found.isEmpty()) throw new SslException(SslException.PROTOCOL_ERROR, "No MIME parts found.");
        // Parts are replaced only once at least one was found, so a failed decode leaves the old
        // part list.
        parts = found;
        partCount = parts.size();
        sink.fireProgress(100);
    }

    private Part parsePart(String raw) throws SslException {
        Part p = new Part();
        int blank = headerEnd(raw, 0);
        p.headers = raw.substring(0, blank);
        String body = raw.substring(skipLineBreak(raw, blank));
        String type = headerValue(p.headers, "Content-Type");
        p.contentType = split(type)[0];
        p.contentTypeAttr = split(type)[1];
        p.name = parameter(type, "name");
        String disposition = headerValue(p.headers, "Content-Disposition");
        p.contentDisposition = split(disposition)[0];
        p.contentDispositionAttr = split(disposition)[1];
        p.filename = parameter(disposition, "filename");
        // Without a filename parameter, the Content-Type name serves as filename.
        if (p.filename.length() == 0) p.filename = p.name;
        // Content-ID is kept as written, angle brackets included.
        p.contentId = headerValue(p.headers, "Content-ID");
        // Unknown or missing transfer encodings count as 7bit and leave the body bytes as they
        // are.
        p.encoding = Arrays.asList(ENCODINGS).indexOf(headerValue(p.headers, "Content-Transfer-Encoding").toLowerCase());
        if (p.encoding < 0) p.encoding = PE_7BIT;
        // Latin-1 turns the characters back into the original bytes.
        byte[] bytes = body.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        p.decoded = p.encoding == PE_QP ? NetcodeEngine.qpDecode(bytes)
            : p.encoding == PE_BASE64 ? NetcodeEngine.base64Decode(bytes) : bytes;
        return p;
    }

    /** A header value split into its first item and the parameters after the first ";". */
    private static String[] split(String value) {
        // text/plain; charset=UTF-8 gives text/plain and charset=UTF-8; an empty value gives two
        // empty strings.
        int semicolon = value.indexOf(';');
        return semicolon < 0 ? new String[] {value.trim(), ""} : new String[] {value.substring(0, semicolon).trim(), value.substring(semicolon + 1).trim()};
    }

    static String latin1(byte[] data) {
        return new String(data, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** The offset of the line break that ends the header block starting at from (the text's end if none). */
    static int headerEnd(String text, int from) {
        // For A: 1 CRLF CRLF body this returns 6, so the headers keep their last CRLF and
        // skipLineBreak moves to 8, the body start. A block starting with a line break has no
        // headers and returns from; the earlier of CRLF CRLF and LF LF wins; with no blank line
        // the whole text counts as headers.
        if (text.startsWith("\r\n", from) || text.startsWith("\n", from)) return from;
        int crlf = text.indexOf("\r\n\r\n", from), lf = text.indexOf("\n\n", from);
        if (crlf >= 0 && (lf < 0 || crlf < lf)) return crlf + 2;
        if (lf >= 0) return lf + 1;
        return text.length();
    }

    private static int skipLineBreak(String text, int at) {
        // Steps over one CRLF or LF, or nothing if neither starts at that offset.
        if (text.startsWith("\r\n", at)) return at + 2;
        if (text.startsWith("\n", at)) return at + 1;
        return at;
    }

    /** The fields of a header block as {name, value} pairs, continuation lines unfolded. */
    static List headerFields(String headers) {
        List fields = new ArrayList();
        String[] lines = headers.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            // Lines with no colon or a colon first, and continuation lines with no field before
            // them, are skipped; continuations are joined to their field with one space, so
            // Subject: a CRLF space b gives a b.
            if (colon <= 0 || Character.isWhitespace(lines[i].charAt(0))) continue;
            String name = lines[i].substring(0, colon).trim();
            StringBuffer value = new StringBuffer(lines[i].substring(colon + 1).trim());
            while (i + 1 < lines.length && lines[i + 1].length() > 0 && Character.isWhitespace(lines[i + 1].charAt(0))) {
                value.append(' ').append(lines[++i].trim());
            }
            fields.add(new String[] {name, value.toString()});
        }
        return fields;
    }

    /** The unfolded value of the first header field with that name, or "". */
    static String headerValue(String headers, String name) {
        List fields = headerFields(headers);
        for (int i = 0; i < fields.size(); i++) {
            String[] field = (String[]) fields.get(i);
            // Names compare without case, and only the first field with the name counts.
            if (field[0].equalsIgnoreCase(name)) return field[1];
        }
        return "";
    }

    /** The value of a parameter (name=value or name="value") of a header value, or "". */
    static String parameter(String value, String name) {
        String[] fields = value.split(";");
        // Index 0 is the main value and is skipped; multipart/mixed; boundary="abc" gives abc for
        // boundary.
        for (int i = 1; i < fields.length; i++) {
            int eq = fields[i].indexOf('=');
            if (eq < 0 || !fields[i].substring(0, eq).trim().equalsIgnoreCase(name)) continue;
            String v = fields[i].substring(eq + 1).trim();
            // Quotes are removed only when the value both starts and ends with one; an unquoted
            // value is returned as it stands.
            return v.length() > 1 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
        }
        return "";
    }
}
