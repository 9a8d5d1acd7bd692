/*
 * Builds BER tag-length-value byte arrays and parses them back. Encoders nest by value: tlv
 * concatenates already-encoded children and prefixes a tag and a length, so integer, string, bool
 * and oid each return a complete element that can be passed into an outer tlv call. read takes
 * exactly one element off a stream, header included. Reader then walks that element in place:
 * every Reader shares the same array and only narrows its start and end bounds, and next advances
 * the parent past the child it returns.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** BER (X.690) encoding and decoding of the messages of LdapClient and SnmpEngine. */
class Ber {
    static final int INTEGER = 0x02, OCTET_STRING = 0x04, NULL = 0x05, OID = 0x06, ENUMERATED = 0x0A, SEQUENCE = 0x30, SET = 0x31;

    /** tag, length and the concatenated contents. */
    static byte[] tlv(int tag, byte[]... contents) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < contents.length; i++) body.write(contents[i], 0, contents[i].length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = body.size();
        // Lengths below 128 use the short form. Longer ones write 0x80 plus the count of length
        // bytes, then the length big-endian: for 300 contents bytes, bytes = 2, giving 0x82 0x01
        // 0x2C.
        if (length < 0x80) {
            out.write(length);
        } else {
            int bytes = length > 0xFFFFFF ? 4 : length > 0xFFFF ? 3 : length > 0xFF ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) out.write(length >> (8 * i));
        }
        byte[] b = body.toByteArray();
        out.write(b, 0, b.length);
        return out.toByteArray();
    }

    /**
     * Writes the fewest two's-complement bytes: the loop grows while the bits from the top byte's
     * sign bit upward are neither all zeros nor all ones. 128 needs {0x00, 0x80} so it is not read
     * back as negative, -129 gives {0xFF, 0x7F}, and 0 gives {0x00}.
     */
    static byte[] integer(int tag, long value) {
        int bytes = 1;
        while (bytes < 8 && (value >> (8 * bytes - 1)) != 0 && (value >> (8 * bytes - 1)) != -1) bytes++;
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++) b[i] = (byte) (value >> (8 * (bytes - 1 - i)));
        return tlv(tag, b);
    }

    static byte[] string(int tag, String value) {
        try {
            // The catch handles the checked exception that getBytes(String) declares, falling back
            // to the platform charset.
            return tlv(tag, value.getBytes("UTF-8"));
        } catch (IOException e) {
            return tlv(tag, value.getBytes());
        }
    }

    static byte[] bool(int tag, boolean value) {
        return tlv(tag, new byte[] {(byte) (value ? 0xFF : 0)});
    }

    /** An OBJECT IDENTIFIER from its dotted form. */
    static byte[] oid(String dotted) throws SslException {
        try {
            String[] parts = dotted.startsWith(".") ? dotted.substring(1).split("\\.") : dotted.split("\\.");
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            long first = Long.parseLong(parts[0]) * 40 + (parts.length > 1 ? Long.parseLong(parts[1]) : 0);
            for (int i = 1; i < parts.length; i++) {
                long v = i == 1 ? first : Long.parseLong(parts[i]);
                int groups = 1;
                while (groups < 10 && (v >> (7 * groups)) != 0) groups++;
                // Base-128, most significant group first, with the high bit set on every byte but
                // the last: 840 becomes 0x86 0x48.
                for (int g = groups - 1; g >= 0; g--) b.write((int) ((v >> (7 * g)) & 0x7F) | (g > 0 ? 0x80 : 0));
            }
            // A single arc skips the loop, so it is written alone as that arc times 40, in one
            // byte.
            if (parts.length == 1) b.write((int) first);
            return tlv(OID, b.toByteArray());
        } catch (NumberFormatException e) {
            throw new SslException(SslException.BAD_ARGUMENT, "Invalid OID: " + dotted);
        }
    }

    /** Reads one whole TLV from a stream. */
    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int tag = in.read();
        if (tag < 0) throw new IOException("Connection closed by the remote host.");
        out.write(tag);
        int first = in.read();
        if (first < 0) throw new IOException("Connection closed by the remote host.");
        out.write(first);
        // Long form: the low seven bits of the first byte count the length bytes that follow.
        long length = first;
        if (first >= 0x80) {
            length = 0;
            for (int i = 0; i < (first & 0x7F); i++) {
                int b = in.read();
                if (b < 0) throw new IOException("Connection closed by the remote host.");
                out.write(b);
                length = (length << 8) | b;
            }
        }
        // The returned array keeps the header as well as the contents, so callers parse it with
        // new Reader(...).next().
        byte[] content = TcpControl.readFully(in, (int) length);
        out.write(content, 0, content.length);
        return out.toByteArray();
    }

    /** A reader over a run of TLVs; each next() gives the contents of the following one. */
    static class Reader {
        final byte[] data;
        int pos;
        final int end;
        /** The tag of the TLV whose contents this reader covers. */
        int tag;

        Reader(byte[] data) {
            this(data, 0, data.length, 0);
        }

        Reader(byte[] data, int start, int end, int tag) {
            this.data = data;
            this.pos = start;
            this.end = end;
            this.tag = tag;
        }

        boolean more() {
            return pos < end;
        }

        Reader next() throws SslException {
            // At least a tag and one length byte must remain. A truncated header, or contents
            // running past end, throws PROTOCOL_ERROR.
            if (pos + 2 > end) throw new SslException(SslException.PROTOCOL_ERROR, "Malformed BER data.");
            int t = data[pos++] & 0xFF;
            int length = data[pos++] & 0xFF;
            if (length >= 0x80) {
                int bytes = length & 0x7F;
                length = 0;
                for (int i = 0; i < bytes; i++) length = (length << 8) | (data[pos++] & 0xFF);
            }
            if (length < 0 || pos + length > end) throw new SslException(SslException.PROTOCOL_ERROR, "Malformed BER data.");
            // The child covers only the contents and carries the tag read here, so callers can
            // dispatch on it.
            Reader r = new Reader(data, pos, pos + length, t);
            pos += length;
            return r;
        }

        byte[] bytes() {
            return java.util.Arrays.copyOfRange(data, pos, end);
        }

        String string() {
            try {
                return new String(data, pos, end - pos, "UTF-8");
            } catch (IOException e) {
                return new String(data, pos, end - pos);
            }
        }

        long integer() {
            // Sign-extends from the first byte: {0xFF, 0x7F} starts at -1 and yields -129. Empty
            // contents give 0.
            long v = end > pos && data[pos] < 0 ? -1 : 0;
            for (int i = pos; i < end; i++) v = (v << 8) | (data[i] & 0xFF);
            return v;
        }

        long unsigned() {
            long v = 0;
            for (int i = pos; i < end; i++) v = (v << 8) | (data[i] & 0xFF);
            return v;
        }

        String oid() {
            StringBuffer s = new StringBuffer();
            long v = 0;
            boolean first = true;
            for (int i = pos; i < end; i++) {
                // Seven bits per byte accumulate until a byte without the high bit ends a
                // subidentifier. The first subidentifier splits into two arcs, the leading arc
                // capped at 2: 43 gives "1.3" and 100 gives "2.20".
                v = (v << 7) | (data[i] & 0x7F);
                if ((data[i] & 0x80) != 0) continue;
                if (first) {
                    long a = Math.min(2, v / 40);
                    s.append(a).append('.').append(v - 40 * a);
                    first = false;
                } else {
                    s.append('.').append(v);
                }
                v = 0;
            }
            return s.toString();
        }
    }
}
