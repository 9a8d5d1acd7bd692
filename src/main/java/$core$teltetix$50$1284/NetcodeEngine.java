/*
 * Converts bytes between plain and encoded form in one of five formats chosen by format, either in
 * memory or through files. Callers set the data, file fields and format, then call setAction or
 * one of the four public actions. encode and decode dispatch on format to the UU, BASE64 and
 * quoted-printable routines here, or to the JDK URL and charset converters. fileName and mode are
 * shared state: uuEncode reads them for its begin line, and uuDecode overwrites them from the
 * begin line it finds, which decodeToFile then uses as the output name.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Base64;

/**
 * Encoder and decoder: UUEncode, BASE64 (RFC 2045), quoted-printable (RFC 2045),
 * URL encoding and JIS (Shift_JIS to and from ISO-2022-JP).
 * The ...ToString actions work from memory to memory. The ...ToFile actions have
 * the encoded side in files: encodeToFile writes the encoded decodedData into
 * fileName (split into fileName.001, .002, ... when maxFileSize is set);
 * decodeToFile reads the file named by encodedData (or its .001, .002, ...
 * pieces) into decodedData and writes it into fileName (or, when that is empty,
 * the name on the uuencoded begin line, in the working folder). fileCnt counts the encoded files.
 */
public class NetcodeEngine extends SslConfigBase {
    /**
     * Values for format; encode and decode switch on them, and any other value throws
     * BAD_ARGUMENT.
     */
    public static final int UU = 0, BASE64 = 1, QP = 2, URL = 3, JIS = 4;
    private static final byte[] CRLF = {'\r', '\n'};

    /**
     * Nonzero only while setAction runs the chosen action.
     */
    public int action;
    public byte[] decodedData = new byte[0];
    public byte[] encodedData = new byte[0];
    public String fileName = "";
    /**
     * Upper bound for each encoded file piece in bytes; zero or less writes one file.
     */
    public int maxFileSize;
    /**
     * Permission text for the uuencoded begin line; uuDecode replaces it with the mode it reads.
     */
    public String mode = "0755";
    public int progressStep = 1;
    public int format;
    /**
     * When true, uuDecode joins every begin…end section; when false, it decodes only the first.
     */
    public boolean intelliCode = true;
    /**
     * When false, an existing output file makes encodeToFile and decodeToFile throw FILE_ERROR
     * before writing.
     */
    public boolean overwrite;
    /**
     * Set by encodeToFile to the pieces written and by decodeToFile to the files read.
     */
    public int fileCnt;

    private EngineHost host;

    public NetcodeEngine(Object owner, EngineHost host) {
        this.host = host;
    }

    public void setAction(int action) throws SslException {
        this.action = action;
        // Maps 1 to decodeToFile, 2 to encodeToFile, 3 to decodeToString and 4 to encodeToString;
        // other values run nothing.
        try {
            if (action == 1) decodeToFile();
            else if (action == 2) encodeToFile();
            else if (action == 3) decodeToString();
            else if (action == 4) encodeToString();
        } finally {
            // Runs even when the action throws, so action reads 0 after every call.
            this.action = 0;
        }
    }

    public void setDecodedData(byte[] data) {
        // Stores the caller's array itself, not a copy; null becomes an empty array.
        decodedData = data == null ? new byte[0] : data;
    }

    public void setDecodedData(byte[] data, int offset, int length) throws SslException {
        // Copies the slice, so later changes to the caller's array do not reach decodedData; a
        // negative offset or length throws from copyOfRange.
        decodedData = Arrays.copyOfRange(data, offset, offset + length);
    }

    public void setEncodedData(byte[] data) {
        encodedData = data == null ? new byte[0] : data;
    }

    public void setEncodedData(byte[] data, int offset, int length) throws SslException {
        encodedData = Arrays.copyOfRange(data, offset, offset + length);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMaxFileSize(int maxFileSize) throws SslException {
        this.maxFileSize = maxFileSize;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setProgressStep(int progressStep) {
        this.progressStep = progressStep;
    }

    public int getFileCnt() {
        return fileCnt;
    }

    public void encodeToString() throws SslException {
        host.fireProgress(0);
        encodedData = encode(decodedData);
        host.fireProgress(100);
    }

    public void decodeToString() throws SslException {
        host.fireProgress(0);
        decodedData = decode(encodedData);
        host.fireProgress(100);
    }

    public void encodeToFile() throws SslException {
        if (fileName.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No file name specified.");
        host.fireProgress(0);
        byte[] encoded = encode(decodedData);
        // Without a size limit, the whole output is one piece.
        int pieceSize = maxFileSize > 0 ? maxFileSize : encoded.length;
        fileCnt = 0;
        // The fileCnt == 0 test runs the loop once even for empty output, so an empty file is
        // still written.
        for (int start = 0; start < encoded.length || fileCnt == 0; fileCnt++) {
            int end = Math.min(encoded.length, start + pieceSize);
            // Cuts after the last LF inside the limit so no encoded line spans two files: with
            // limit 100 and the last LF of bytes 0..99 at 77, the first piece is bytes 0..77. With
            // no LF in range, the cut stays at the limit.
            if (end < encoded.length) {
                int lineEnd = lastIndexOf(encoded, (byte) '\n', start, end);
                if (lineEnd >= start) end = lineEnd + 1;
            }
            // Numbered names such as name.001 and name.002 are used only when the output exceeds
            // the limit; otherwise the plain name is used.
            String name = maxFileSize > 0 && encoded.length > maxFileSize ? pieceName(fileCnt + 1) : fileName;
            if (new File(name).exists() && !overwrite) {
                throw new SslException(SslException.FILE_ERROR, "File exists: " + name);
            }
            writeFile(name, Arrays.copyOfRange(encoded, start, end));
            start = end;
            // Percent of encoded bytes written so far, e.g. 78 of 250 reports 31.
            host.fireProgress(encoded.length == 0 ? 100 : start * 100 / encoded.length);
        }
        // Leaves the file name in encodedData, the form decodeToFile reads, so the same engine can
        // decode what it wrote.
        encodedData = fileName.getBytes();
    }

    public void decodeToFile() throws SslException {
        // encodedData holds an input file name here; target keeps the requested output name before
        // uuDecode can change fileName.
        String name = new String(encodedData), target = fileName;
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        fileCnt = 0;
        // A file with the exact name wins; otherwise numbered pieces are read from .001 up to the
        // first missing number.
        if (new File(name).exists()) {
            byte[] whole = readFile(name);
            encoded.write(whole, 0, whole.length);
            fileCnt = 1;
        } else {
            // pieceName builds on fileName, so fileName is swapped to the input name for the loop
            // and then restored.
            String saved = fileName;
            fileName = name;
            while (new File(pieceName(fileCnt + 1)).exists()) {
                byte[] piece = readFile(pieceName(++fileCnt));
                encoded.write(piece, 0, piece.length);
            }
            fileName = saved;
            if (fileCnt == 0) throw new SslException(SslException.FILE_ERROR, "File not found: " + name);
        }
        host.fireProgress(0);
        decodedData = decode(encoded.toByteArray());
        // With no requested name, the output takes the base name of fileName as uuDecode set it: a
        // begin-line name dir/a.txt becomes a.txt in the working folder. Other formats leave
        // fileName empty here, so the next check throws.
        fileName = target.length() > 0 ? target : new File(fileName).getName();
        if (fileName.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No file name specified.");
        if (new File(fileName).exists() && !overwrite) throw new SslException(SslException.FILE_ERROR, "File exists: " + fileName);
        writeFile(fileName, decodedData);
        host.fireProgress(100);
    }

    private String pieceName(int number) {
        // Pads to three digits: 1 gives .001, 12 gives .012, 123 gives .123, and 1000 gives .1000.
        return fileName + "." + (number < 10 ? "00" : number < 100 ? "0" : "") + number;
    }

    private static int lastIndexOf(byte[] data, byte b, int from, int to) {
        // Searches backwards over [from, to) and returns -1 when b is absent.
        for (int i = to - 1; i >= from; i--) {
            if (data[i] == b) return i;
        }
        return -1;
    }

    /**
     * Reads the whole file into memory; any IOException, including a missing file, becomes
     * FILE_ERROR with the JDK message.
     */
    static byte[] readFile(String name) throws SslException {
        try {
            InputStream in = new FileInputStream(name);
            try {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) data.write(buf, 0, n);
                return data.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new SslException(SslException.FILE_ERROR, e.getMessage());
        }
    }

    /**
     * Creates or truncates the file; the stream is closed even when the write fails.
     */
    static void writeFile(String name, byte[] data) throws SslException {
        try {
            OutputStream out = new FileOutputStream(name);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new SslException(SslException.FILE_ERROR, e.getMessage());
        }
    }

    private byte[] encode(byte[] data) throws SslException {
        try {
            switch (format) {
            case UU:
                return uuEncode(data);
            case BASE64:
                return base64Encode(data);
            case QP:
                return qpEncode(data);
            case URL:
                // ISO-8859-1 maps each byte to one char and back, so every byte survives;
                // URLEncoder turns a space into + and other bytes outside letters, digits and .-*_
                // into %XX.
                return URLEncoder.encode(new String(data, "ISO-8859-1"), "ISO-8859-1").getBytes("ISO-8859-1");
            case JIS:
                // Reads the input as Shift_JIS text and writes it as ISO-2022-JP; invalid input
                // bytes are replaced by String rather than reported.
                return new String(data, "Shift_JIS").getBytes("ISO-2022-JP");
            default:
                throw new SslException(SslException.BAD_ARGUMENT, "Invalid format: " + format);
            }
        } catch (UnsupportedEncodingException e) {
            throw new SslException(SslException.BAD_ARGUMENT, e.getMessage());
        }
    }

    private byte[] decode(byte[] data) throws SslException {
        try {
            switch (format) {
            case UU:
                return uuDecode(data);
            case BASE64:
                return base64Decode(data);
            case QP:
                return qpDecode(data);
            case URL:
                return URLDecoder.decode(new String(data, "ISO-8859-1"), "ISO-8859-1").getBytes("ISO-8859-1");
            case JIS:
                return new String(data, "ISO-2022-JP").getBytes("Shift_JIS");
            default:
                throw new SslException(SslException.BAD_ARGUMENT, "Invalid format: " + format);
            }
        } catch (UnsupportedEncodingException e) {
            throw new SslException(SslException.BAD_ARGUMENT, e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new SslException(SslException.BAD_ARGUMENT, "Invalid URL encoding: " + e.getMessage());
        }
    }

    /** BASE64 in lines of 76 characters, separated by CRLF. */
    public static byte[] base64Encode(byte[] data) {
        // The MIME encoder adds no break after the last line; empty input gives empty output.
        return Base64.getMimeEncoder().encode(data);
    }

    /** Decodes BASE64, ignoring line breaks and white space; anything else outside the alphabet is an error. */
    public static byte[] base64Decode(byte[] data) throws SslException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // Strips CR, LF, space and tab because the basic decoder rejects them: QUJD, CRLF, RA==
        // becomes QUJDRA==, which decodes to ABCD.
        for (int i = 0; i < data.length; i++) {
            if (data[i] != '\r' && data[i] != '\n' && data[i] != ' ' && data[i] != '\t') text.write(data[i]);
        }
        try {
            // Padding is optional for this decoder, so QQ decodes to A just as QQ== does.
            return Base64.getDecoder().decode(text.toByteArray());
        } catch (IllegalArgumentException e) {
            throw new SslException(SslException.BAD_ARGUMENT, "Invalid BASE64 data: " + e.getMessage());
        }
    }

    /** Quoted-printable: CRLF stays a line break, lines are broken softly before 76 characters. */
    public static byte[] qpEncode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int column = 0;
        for (int i = 0; i < data.length; i++) {
            int b = data[i] & 0xFF;
            // A CR LF pair passes through as a hard line break and resets the column.
            if (b == '\r' && i + 1 < data.length && data[i + 1] == '\n') {
                out.write(CRLF, 0, 2);
                column = 0;
                i++;
                continue;
            }
            // True when this byte is the last one or is directly followed by CR LF.
            boolean lineEnd = i + 1 == data.length || (data[i + 1] == '\r' && i + 2 < data.length && data[i + 2] == '\n');
            // Printable ASCII except = stays literal; space and tab stay literal only away from a
            // line end, so a trailing space becomes =20. Every other byte, including a lone CR or
            // LF, becomes =XX in upper-case hex.
            boolean literal = (b >= 33 && b <= 126 && b != '=') || ((b == ' ' || b == '\t') && !lineEnd);
            String piece = literal ? String.valueOf((char) b) : String.format("=%02X", b);
            // A soft break goes before any piece that would pass column 75, so with its = each
            // line stays within 76 characters: at column 74, the piece =3D forces a break first,
            // and an =XX triple is never split.
            if (column + piece.length() > 75) {
                out.write('=');
                out.write(CRLF, 0, 2);
                column = 0;
            }
            out.write(piece.getBytes(), 0, piece.length());
            column += piece.length();
        }
        return out.toByteArray();
    }

    public static byte[] qpDecode(byte[] data) throws SslException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i++) {
            // Bytes other than = pass through, including line breaks and whitespace.
            if (data[i] != '=') {
                out.write(data[i]);
                continue;
            }
            // An = before LF or CR LF is a soft break and is dropped together with the break.
            if (i + 1 < data.length && data[i + 1] == '\n') {
                i++;
            } else if (i + 2 < data.length && data[i + 1] == '\r' && data[i + 2] == '\n') {
                i += 2;
            } else if (i + 2 < data.length && Character.digit(data[i + 1], 16) >= 0 && Character.digit(data[i + 2], 16) >= 0) {
                out.write(Character.digit(data[i + 1], 16) * 16 + Character.digit(data[i + 2], 16));
                i += 2;
            } else {
                // Any other use of =, including one in the last two bytes, throws with its offset.
                throw new SslException(SslException.BAD_ARGUMENT, "Invalid quoted-printable data at offset " + i + ".");
            }
        }
        return out.toByteArray();
    }

    private static char uuChar(int value) {
        // Zero maps to a backquote instead of a space; values 1..63 become chars 33..95, e.g. 45
        // becomes M.
        return value == 0 ? '`' : (char) (value + 32);
    }

    /** begin mode name, lines of up to 45 bytes, a "`" line and end. */
    private byte[] uuEncode(byte[] data) {
        StringBuffer text = new StringBuffer();
        // Only the base name goes on the begin line; an empty fileName gives -.
        String name = fileName.length() > 0 ? new File(fileName).getName() : "-";
        text.append("begin ").append(mode).append(' ').append(name).append("\r\n");
        // Full lines hold 45 bytes, so they start with M and carry 60 data chars.
        for (int start = 0; start < data.length; start += 45) {
            int n = Math.min(45, data.length - start);
            text.append(uuChar(n));
            for (int i = start; i < start + n; i += 3) {
                int b0 = data[i] & 0xFF;
                // Bytes past the line's end count as zero: Hi (72, 105) gives six-bit values 18,
                // 6, 36 and 0, which become 2, &, D and a backquote.
                int b1 = i + 1 < start + n ? data[i + 1] & 0xFF : 0;
                int b2 = i + 2 < start + n ? data[i + 2] & 0xFF : 0;
                text.append(uuChar(b0 >> 2)).append(uuChar(((b0 << 4) | (b1 >> 4)) & 0x3F))
                    .append(uuChar(((b1 << 2) | (b2 >> 6)) & 0x3F)).append(uuChar(b2 & 0x3F));
            }
            text.append("\r\n");
        }
        // The backquote line is a zero-length data line; empty input yields only begin, this line
        // and end.
        text.append("`\r\nend\r\n");
        return text.toString().getBytes();
    }

    /** Decodes the begin ... end sections (all of them with intelliCode), taking mode and name from the begin line. */
    private byte[] uuDecode(byte[] data) throws SslException {
        // Splits on LF with an optional CR, so both line-break styles decode.
        String[] lines = new String(data).split("\r?\n");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean inside = false, found = false;
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l];
            if (!inside) {
                // Once a section is found, later begin lines are skipped unless intelliCode is
                // set.
                if (line.startsWith("begin ") && (!found || intelliCode)) {
                    // The limit of 3 keeps spaces inside the name; a begin line lacking mode and
                    // name still opens a section but keeps the old values.
                    String[] fields = line.split(" ", 3);
                    if (fields.length == 3) {
                        mode = fields[1];
                        fileName = fields[2];
                    }
                    inside = found = true;
                }
                continue;
            }
            if (line.equals("end")) {
                inside = false;
                continue;
            }
            if (line.length() == 0) continue;
            // Undoes uuChar; the mask turns a backquote (96) into 0, just as a space (32) is.
            int n = (line.charAt(0) - 32) & 0x3F;
            // Needs 4 chars per started group of 3 bytes: n = 45 needs 61 chars and n = 2 needs 5.
            // Shorter lines throw; longer ones are accepted.
            if (line.length() < 1 + (n + 2) / 3 * 4) {
                throw new SslException(SslException.BAD_ARGUMENT, "Invalid UUEncoded line: " + line);
            }
            for (int i = 0, c = 1; i < n; c += 4) {
                int[] v = new int[4];
                for (int k = 0; k < 4; k++) v[k] = (line.charAt(c + k) - 32) & 0x3F;
                // Each 4-char group yields up to 3 bytes; the ++i tests drop the padding of the
                // last group, so each line writes exactly n bytes.
                out.write((v[0] << 2) | (v[1] >> 4));
                if (++i < n) out.write(((v[1] << 4) | (v[2] >> 2)) & 0xFF);
                if (++i < n) out.write(((v[2] << 6) | v[3]) & 0xFF);
                i++;
            }
        }
        // Input with no begin line throws; a section without end still decodes to the end of the
        // input.
        if (!found) throw new SslException(SslException.BAD_ARGUMENT, "No UUEncoded data found (no begin line).");
        return out.toByteArray();
    }
}
