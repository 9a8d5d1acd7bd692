/*
 * Looks up the MX records for the domain of an e-mail address. Calling resolve, or
 * setEmailAddress, clears the results and takes the text after the last '@'. It then picks
 * dnsServer or the system name server, builds a query with query, sends it with exchange and walks
 * the reply with u16 and readName. Each MX answer fires a response, the lowest preference becomes
 * mailServer, and status ends up as the reply code's text. The socket field is set only while
 * exchange runs, and requestId goes up by one per lookup.
 */
package $core$teltetix$50$1284;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

/**
 * Finds the mail servers of an e-mail address: an RFC 1035 MX query over UDP to
 * DNSServer:DNSPort (the first nameserver of /etc/resolv.conf when DNSServer is
 * empty). response fires once per MX record; mailServer is the most preferred.
 */
public class MxEngine extends SslConfigBase {
    /**
     * Texts for reply codes 0 to 5, indexed by the RCODE value; resolve formats any higher code as
     * "Error n".
     */
    private static final String[] RCODES = {"OK", "Format Error", "Server Failure", "Name Error", "Not Implemented", "Refused"};

    public String emailAddress = "";
    public String mailServer = "";
    public String status = "";
    public String dnsServer = "";
    public int dnsPort = 53;
    public String localHost = "";
    public int requestId = 1;
    public int timeout;

    /**
     * Non-null only while exchange is waiting for a reply, so getSocketHandle returns null at
     * other times.
     */
    private transient DatagramSocket socket;
    private MxCallbacks sink;

    public MxEngine(Object owner, MxCallbacks callbacks) {
        sink = callbacks;
    }

    public int getDNSPort() {
        return dnsPort;
    }

    public void setDNSPort(int dnsPort) throws SslException {
        this.dnsPort = dnsPort;
    }

    public String getDNSServer() {
        return dnsServer;
    }

    public void setDNSServer(String dnsServer) throws SslException {
        this.dnsServer = dnsServer;
    }

    /**
     * Setting the address runs a full lookup at once, blocking until a reply or the timeout, and
     * may throw.
     */
    public void setEmailAddress(String emailAddress) throws SslException {
        resolve(emailAddress);
    }

    public String getLocalHost() {
        return localHost;
    }

    public void setLocalHost(String localHost) throws SslException {
        this.localHost = localHost;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) throws SslException {
        this.requestId = requestId;
    }

    public Object getSocketHandle() {
        return socket;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void doEvents() throws SslException {
    }

    public void resolve(String address) throws SslException {
        emailAddress = address;
        mailServer = "";
        status = "";
        String domain = address == null ? "" : address.substring(address.lastIndexOf('@') + 1);
        if (domain.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No domain in the e-mail address.");
        String server = dnsServer.length() > 0 ? dnsServer : systemNameServer();
        // The ID is read before the increment, and only its low 16 bits go on the wire: requestId
        // 65537 sends ID 1, while fireResponse reports the unmasked value.
        int id = requestId++;
        byte[] reply = exchange(server, query(id & 0xFFFF, domain), id & 0xFFFF);
        // RCODE is the low four bits of the fourth header byte.
        int rcode = reply[3] & 0x0F;
        // One-element array used as a cursor that readName advances; it starts just past the
        // 12-byte header.
        int[] pos = {12};
        int questions = u16(reply, 4), answers = u16(reply, 6);
        for (int i = 0; i < questions; i++) {
            readName(reply, pos);
            // Each question is a name followed by QTYPE and QCLASS, two bytes each, which are
            // skipped here.
            pos[0] += 4;
        }
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < answers; i++) {
            readName(reply, pos);
            int type = u16(reply, pos[0]);
            // TTL is the four bytes after TYPE and CLASS, joined from two unsigned halves into a
            // long and then cast to int; bytes 00 01 51 80 give 86400.
            long ttl = ((long) u16(reply, pos[0] + 4) << 16) | u16(reply, pos[0] + 6);
            int length = u16(reply, pos[0] + 8);
            // The fixed fields take 10 bytes, followed by RDLENGTH bytes of data. next is worked
            // out before RDATA is read, so the cursor lands on the following record whatever
            // readName consumed.
            int next = pos[0] + 10 + length;
            // Type 15 is MX; answers of any other type are skipped through next.
            if (type == 15) {
                int preference = u16(reply, pos[0] + 10);
                // Skips the 10 fixed bytes and the 2-byte preference so readName starts at the
                // exchange name.
                pos[0] += 12;
                String exchange = readName(reply, pos);
                // The strict comparison keeps the first of equal preferences: answers 10 a, 5 b, 5
                // c leave mailServer b.
                if (preference < best) {
                    best = preference;
                    mailServer = exchange;
                }
                sink.fireResponse(id, domain, exchange, preference, (int) ttl, rcode, "OK");
            }
            pos[0] = next;
        }
        // Reply code 3 gives "Name Error", and code 9 gives "Error 9".
        status = rcode < RCODES.length ? RCODES[rcode] : "Error " + rcode;
        // With no MX answer, a success code becomes "No MX records". A single response then
        // carries an empty server, preference and TTL of 0, and the status text.
        if (mailServer.length() == 0) {
            if (rcode == 0) status = "No MX records";
            sink.fireResponse(id, domain, "", 0, 0, rcode, status);
        }
    }

    /**
     * Returns the value of the first "nameserver" line of /etc/resolv.conf. A missing or
     * unreadable file ends in the same BAD_ARGUMENT exception as a file with no such line.
     */
    private static String systemNameServer() throws SslException {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/etc/resolv.conf"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] fields = line.trim().split("\\s+");
                    // Lines are trimmed and split on any run of whitespace, so tab-separated lines
                    // match; a bare "nameserver" with no value is passed over.
                    if (fields.length > 1 && fields[0].equals("nameserver")) return fields[1];
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
        }
        throw new SslException(SslException.BAD_ARGUMENT, "No DNS server specified.");
    }

    /** Header (RD set, one question) and the question: QTYPE MX, QCLASS IN. */
    private static byte[] query(int id, String domain) {
        ByteArrayOutputStream q = new ByteArrayOutputStream();
        // The ID goes high byte first, followed by the flag bytes; every count except the question
        // count is zero.
        byte[] header = {(byte) (id >> 8), (byte) id, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0};
        q.write(header, 0, header.length);
        String[] labels = domain.split("\\.");
        for (int i = 0; i < labels.length; i++) {
            // Empty labels are dropped, so "example.com." and "example..com" encode the same as
            // "example.com".
            if (labels[i].length() == 0) continue;
            // Each label goes out as one length byte followed by its characters.
            q.write(labels[i].length());
            q.write(labels[i].getBytes(), 0, labels[i].length());
        }
        // A zero byte ends the name, before QTYPE 15 and QCLASS 1.
        q.write(0);
        byte[] question = {0, 15, 0, 1};
        q.write(question, 0, question.length);
        return q.toByteArray();
    }

    /** Sends the query, again every two seconds, until the reply to it arrives or the timeout passes. */
    private byte[] exchange(String server, byte[] query, int id) throws SslException {
        // timeout is in seconds; zero or less means there is no deadline.
        long deadline = timeout > 0 ? System.currentTimeMillis() + timeout * 1000L : Long.MAX_VALUE;
        try {
            // The socket is bound to localHost when it is set, otherwise to all local addresses,
            // on a port the system picks.
            socket = new DatagramSocket(new InetSocketAddress(localHost.length() > 0 ? InetAddress.getByName(localHost) : null, 0));
            DatagramPacket packet = new DatagramPacket(query, query.length, InetAddress.getByName(server), dnsPort);
            while (true) {
                socket.send(packet);
                // Each send waits at most two seconds, less when the deadline is near. With
                // timeout 5, the query goes out at about 0, 2 and 4 seconds and the last wait is
                // cut to 1 second. The send after that finds no time left and throws TIMEOUT.
                long wait = Math.min(2000, deadline - System.currentTimeMillis());
                if (wait <= 0) throw new SslException(SslException.TIMEOUT, "Timeout: no answer from the DNS server.");
                socket.setSoTimeout((int) wait);
                try {
                    while (true) {
                        DatagramPacket reply = new DatagramPacket(new byte[4096], 4096);
                        socket.receive(reply);
                        byte[] data = reply.getData();
                        // Datagrams shorter than a header, with another ID, or without the QR
                        // (response) bit are ignored while the wait goes on. The whole 4096-byte
                        // buffer is returned, with zeros past the reply.
                        if (reply.getLength() >= 12 && u16(data, 0) == id && (data[2] & 0x80) != 0) return data;
                    }
                } catch (SocketTimeoutException e) {
                }
            }
        } catch (IOException e) {
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        } finally {
            // Closing and clearing happen in finally, so they run on success, timeout and errors
            // alike.
            if (socket != null) socket.close();
            socket = null;
        }
    }

    /**
     * Unsigned big-endian 16-bit value at offset, from 0 to 65535; bytes 01 00 give 256.
     */
    private static int u16(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    /** Reads a domain name at pos[0], following compression pointers, and moves pos past it. */
    private static String readName(byte[] data, int[] pos) {
        StringBuffer name = new StringBuffer();
        int p = pos[0];
        boolean jumped = false;
        // The cap of 64 steps bounds the walk when pointers loop.
        for (int hops = 0; hops < 64; hops++) {
            int length = data[p] & 0xFF;
            // A byte with its top two bits set starts a compression pointer; the 14-bit offset
            // spans this byte and the next.
            if ((length & 0xC0) == 0xC0) {
                // Only the first pointer moves the caller's cursor, to just past its two bytes;
                // later jumps stay inside the referenced data.
                if (!jumped) pos[0] = p + 2;
                jumped = true;
                p = ((length & 0x3F) << 8) | (data[p + 1] & 0xFF);
                continue;
            }
            p++;
            // A zero length byte ends the name, and p has already moved past it.
            if (length == 0) break;
            if (name.length() > 0) name.append('.');
            name.append(new String(data, p, length));
            p += length;
        }
        // Without any pointer, the cursor ends just after the terminating zero.
        if (!jumped) pos[0] = p;
        return name.toString();
    }
}
