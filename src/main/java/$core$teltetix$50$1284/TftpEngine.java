/*
 * Reads or writes one file on a TFTP server in octet mode, over the UDP socket that UdpportEngine
 * opens with setActive. begin checks the settings, resolves the server, sets each receive to wait
 * retransmitTimeout seconds, and sets a deadline for the whole transfer. getFile and putFile then
 * run a lockstep loop through exchange, which sends a packet, resends it on each receive timeout,
 * and adopts the server's answering port as the transfer ID. Blocks reach the TftpHost sink as
 * transfer events, and both transfers call setActive(false) however they end.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * TFTP client (RFC 1350) in octet mode on UdpportEngine: getFile and putFile in
 * 512-byte blocks, each packet resent up to maxRetransmits times when no
 * answer comes within retransmitTimeout seconds.
 */
public class TftpEngine extends UdpportEngine {
    /**
     * Opcodes 1 to 5; BLOCK is the data size of a full block, so a shorter DATA packet is the last
     * one.
     */
    private static final int RRQ = 1, WRQ = 2, DATA = 3, ACK = 4, ERROR = 5, BLOCK = 512;

    public int action;
    public String localFile = "";
    public String remoteFile = "";
    /**
     * exchange sends a packet at most 1 + maxRetransmits times: with 3, that is one send and three
     * resends before it throws.
     */
    public int maxRetransmits = 3;
    public int retransmitTimeout = 5;
    /**
     * Only the request goes here; later packets go to the port kept in tid.
     */
    public int tftpPort = 69;

    private TftpHost sink;
    private transient InetAddress server;
    /**
     * The server's transfer port, learned from its first valid answer; 0 until then.
     */
    private transient int tid;
    /**
     * End of the whole transfer in milliseconds, checked only when timeout is above 0.
     */
    private transient long deadline;

    public TftpEngine(TftpHost sink, Object owner) {
        super(null, owner);
        this.sink = sink;
    }

    protected void fireError(int errorCode, String description) {
        sink.fireError(errorCode, description);
    }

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

    public void setLocalFile(String localFile) throws SslException {
        this.localFile = localFile;
    }

    public void setRemoteFile(String remoteFile) throws SslException {
        this.remoteFile = remoteFile;
    }

    public void setMaxRetransmits(int maxRetransmits) throws SslException {
        this.maxRetransmits = maxRetransmits;
    }

    public String getTFTPServer() {
        return remoteHost;
    }

    public void setTFTPServer(String server) throws SslException {
        setRemoteHost(server);
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Seconds allowed for a whole transfer; 0 or less disables the limit.
     */
    public void setTimeout(int timeout) throws SslException {
        this.timeout = timeout;
    }

    public void interrupt() throws SslException {
        if (isActive()) setActive(false);
    }

    /**
     * Has nothing to do: transfers block and fire their events inside getFile and putFile.
     */
    public void doEvents() throws SslException {
    }

    /**
     * Layout: 0, opcode, name, 0, "octet", 0. For RRQ of a.txt that is 2 + 5 + 1 + 5 + 1 = 14
     * bytes. The name uses the platform charset.
     */
    private static byte[] request(int opcode, String file) {
        byte[] name = file.getBytes();
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(0);
        p.write(opcode);
        p.write(name, 0, name.length);
        p.write(0);
        p.write("octet".getBytes(), 0, 5);
        p.write(0);
        return p.toByteArray();
    }

    /**
     * Byte 0 stays 0 and byte 1 holds the opcode. The block number is big-endian in bytes 2 and 3,
     * so 258 gives 01 02, and the data follows. With length 0 it is a bare ACK.
     */
    private static byte[] packet(int opcode, int block, byte[] data, int length) {
        byte[] p = new byte[4 + length];
        p[1] = (byte) opcode;
        p[2] = (byte) (block >> 8);
        p[3] = (byte) block;
        if (length > 0) System.arraycopy(data, 0, p, 4, length);
        return p;
    }

    private void sendTo(byte[] p, int port) throws IOException, SslException {
        if (socket == null) throw new SslException(SslException.BAD_STATE, "Transfer aborted.");
        socket.send(new DatagramPacket(p, p.length, server, port));
    }

    /**
     * Sends p (unless it was sent already), then waits for the answer of the transfer's peer, sending p again on
     * each retransmit timeout; refuses packets from another port; an ERROR throws.
     */
    private DatagramPacket exchange(byte[] p, boolean sent) throws SslException, IOException {
        if (!sent) sendTo(p, tid != 0 ? tid : tftpPort);
        for (int tries = 0;;) {
            // This is checked only between receives, so a transfer can overrun by up to one
            // receive wait.
            if (timeout > 0 && System.currentTimeMillis() > deadline) throw new SslException(SslException.TIMEOUT, "Timeout.");
            // 516 bytes hold a full DATA packet: 4 header bytes plus 512 data bytes.
            DatagramPacket answer = new DatagramPacket(new byte[BLOCK + 4], BLOCK + 4);
            try {
                socket.receive(answer);
            } catch (SocketTimeoutException e) {
                if (++tries > maxRetransmits) throw new SslException(SslException.TIMEOUT, "No answer from the TFTP server.");
                sendTo(p, tid != 0 ? tid : tftpPort);
                continue;
            }
            // Packets from another address, or from another port once tid is known, get an ERROR
            // reply and are skipped without counting as a try.
            if (!answer.getAddress().equals(server) || (tid != 0 && answer.getPort() != tid)) {
                byte[] error = "\0\5\0\5Unknown transfer ID\0".getBytes();
                socket.send(new DatagramPacket(error, error.length, answer.getAddress(), answer.getPort()));
                continue;
            }
            byte[] d = answer.getData();
            // The server's error code in bytes 2 and 3 becomes the exception code, and the text up
            // to its zero or the packet end becomes the message.
            if (d[1] == ERROR) {
                int end = 4;
                while (end < answer.getLength() && d[end] != 0) end++;
                throw new SslException(((d[2] & 0xFF) << 8) | (d[3] & 0xFF), new String(d, 4, end - 4));
            }
            tid = answer.getPort();
            return answer;
        }
    }

    private void begin() throws SslException {
        if (remoteHost == null || remoteHost.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No TFTP server specified.");
        if (remoteFile.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No remote file specified.");
        if (!isActive()) setActive(true);
        try {
            server = InetAddress.getByName(remoteHost);
            // setSoTimeout(0) would wait forever, so a retransmitTimeout of 0 or less still gives
            // 1 second.
            socket.setSoTimeout(Math.max(retransmitTimeout, 1) * 1000);
        } catch (IOException e) {
            setActive(false);
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
        tid = 0;
        deadline = System.currentTimeMillis() + timeout * 1000L;
    }

    /** RRQ, then DATA blocks acknowledged one by one into localFile and the transfer events. */
    public void getFile() throws SslException {
        begin();
        OutputStream file = null;
        try {
            byte[] last = request(RRQ, remoteFile);
            int expected = 1, total = 0;
            while (true) {
                // last is the request at first, then the ACK of the newest block; each timeout
                // sends it again.
                DatagramPacket answer = exchange(last, false);
                byte[] d = answer.getData();
                int block = ((d[2] & 0xFF) << 8) | (d[3] & 0xFF);
                // Any other packet, such as a repeat of the previous block, loops back; exchange
                // then sends last again. The mask wraps the count, so after block 65535 the next
                // expected number is 0.
                if (d[1] != DATA || block != (expected & 0xFFFF)) continue;
                int length = answer.getLength() - 4;
                if (expected == 1) sink.fireStartTransfer();
                // The file is opened only when block 1 arrives, so a refused request leaves an
                // existing file untouched. With no localFile, the data reaches only the events.
                if (expected == 1 && localFile.length() > 0) file = new FileOutputStream(localFile);
                if (file != null) file.write(d, 4, length);
                total += length;
                sink.fireTransfer(total, Arrays.copyOfRange(d, 4, 4 + length));
                last = packet(ACK, block, null, 0);
                expected++;
                // A block under 512 bytes, even an empty one, is the last; its ACK is sent once
                // and the method returns.
                if (length < BLOCK) {
                    sendTo(last, tid);
                    sink.fireEndTransfer();
                    return;
                }
            }
        } catch (IOException e) {
            // Socket and file failures alike become FILE_ERROR here.
            throw new SslException(SslException.FILE_ERROR, e.getMessage());
        } finally {
            try {
                if (file != null) file.close();
            } catch (IOException e) {
            }
            setActive(false);
        }
    }

    /** WRQ, then localFile in DATA blocks, each sent until it is acknowledged. */
    public void putFile() throws SslException {
        if (localFile.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No local file specified.");
        InputStream file;
        try {
            // The file is opened before begin, so a missing file throws before any packet is sent.
            file = new FileInputStream(localFile);
        } catch (IOException e) {
            throw new SslException(SslException.FILE_ERROR, e.getMessage());
        }
        begin();
        try {
            byte[] last = request(WRQ, remoteFile);
            // Block 0 stands for the ACK of the WRQ. length starts at BLOCK so that this ACK is
            // never taken for the last one.
            int block = 0, total = 0, length = BLOCK;
            boolean sent = false;
            byte[] buf = new byte[BLOCK];
            while (true) {
                DatagramPacket answer = exchange(last, sent);
                byte[] d = answer.getData();
                int acked = ((d[2] & 0xFF) << 8) | (d[3] & 0xFF);
                // a duplicate ACK of the block before is not answered: the block goes again only on a timeout
                sent = d[1] != ACK || acked != (block & 0xFFFF);
                if (sent) continue;
                // ACK n confirms block n. A 1000-byte file ends at ACK 2 with 488 bytes; a
                // 1024-byte file needs an empty block 3.
                if (block == 0) {
                    sink.fireStartTransfer();
                } else {
                    total += length;
                    sink.fireTransfer(total, Arrays.copyOf(buf, length));
                    if (length < BLOCK) {
                        sink.fireEndTransfer();
                        return;
                    }
                }
                length = 0;
                int n;
                while (length < BLOCK && (n = file.read(buf, length, BLOCK - length)) > 0) length += n;
                block++;
                last = packet(DATA, block & 0xFFFF, buf, length);
            }
        } catch (IOException e) {
            throw new SslException(SslException.FILE_ERROR, e.getMessage());
        } finally {
            try {
                file.close();
            } catch (IOException e) {
            }
            setActive(false);
        }
    }
}
