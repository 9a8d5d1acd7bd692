/*
 * Splits the byte stream of a Telnet connection into plain data and Telnet events, and escapes
 * outgoing data so the peer can tell the two apart. received runs a byte-by-byte state machine.
 * Its state and suboption buffer live in fields, so a sequence cut across two reads resumes where
 * it stopped, and fireConnected puts it back to plain data for each new connection. Each parsed
 * piece goes to the TelnetEventSink in the order it arrived on the wire. Outgoing commands, option
 * requests and subnegotiations are framed with IAC here and passed straight to TcpControl's send.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Telnet (RFC 854, 855): a TcpControl that parses the IAC commands, option
 * requests and subnegotiations out of the data it receives, and escapes the
 * data it sends. With transparent set, bytes pass unchanged both ways.
 */
public class TelnetCore extends TcpControl {
    static final int IAC = 255, DONT = 254, DO = 253, WONT = 252, WILL = 251, SB = 250, SE = 240;
    /**
     * States of the receive parser: plain data, just after an IAC, after DO/DONT/WILL/WONT while
     * the option byte is awaited, inside a subnegotiation, and after an IAC inside one.
     */
    private static final int DATA = 0, COMMAND = 1, OPTION = 2, SUBOPTION = 3, SUBOPTION_IAC = 4;

    public boolean transparent;

    private TelnetEventSink sink;
    private int state = DATA;
    /**
     * The DO, DONT, WILL or WONT byte, kept until the option byte that follows it arrives,
     * possibly in a later read.
     */
    private int verb;
    /**
     * Collects the bytes between IAC SB and IAC SE. The field is transient, so it is null after
     * deserialization, and received recreates it when needed.
     */
    private transient ByteArrayOutputStream subOption = new ByteArrayOutputStream();

    public TelnetCore(TelnetEventSink sink, Object owner) {
        super(null, owner);
        this.sink = sink;
        // The well-known Telnet port, used unless the caller sets another.
        remotePort = 23;
    }

    protected void fireConnected(int statusCode, String description) {
        // A new connection starts outside any sequence, even if the last one ended in the middle
        // of a command.
        state = DATA;
        sink.fireConnected(statusCode, description);
    }

    /**
     * The end-of-line flag is dropped; the sink gets only the bytes.
     */
    protected void fireDataIn(byte[] text, boolean eolFound) {
        sink.fireDataIn(text);
    }

    protected void fireDisconnected(int statusCode, String description) {
        sink.fireDisconnected(statusCode, description);
    }

    protected void fireError(int errorCode, String description) {
        sink.fireError(errorCode, description);
    }

    protected void fireReadyToSend() {
        sink.fireReadyToSend();
    }

    /** The server's Synch (IAC DM) comes as urgent data: read it in line with the rest. */
    void attach(java.net.Socket s) throws IOException {
        s.setOOBInline(true);
        super.attach(s);
    }

    public void connect(String host) throws SslException {
        setRemoteHost(host);
        setConnected(true);
    }

    /** Separates data from Telnet sequences; the state survives a sequence split across reads. */
    protected void received(byte[] buf, int length) {
        // Transparent mode hands the raw bytes to TcpControl unparsed, so IAC sequences reach the
        // application as ordinary data.
        if (transparent) {
            super.received(buf, length);
            return;
        }
        if (subOption == null) subOption = new ByteArrayOutputStream();
        // Plain data from this read gathers here and is flushed before each event, so the sink
        // sees data and events in wire order. For example, 'a' IAC WILL 1 'b' gives dataIn "a",
        // then will(1), then dataIn "b".
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int i = 0; i < length; i++) {
            int b = buf[i] & 0xFF;
            switch (state) {
            case DATA:
                if (b == IAC) state = COMMAND;
                else data.write(b);
                break;
            case COMMAND:
                state = DATA;
                // IAC IAC is an escaped 255 data byte, not a command, so it joins the data without
                // a flush.
                if (b == IAC) {
                    data.write(b);
                    break;
                }
                flush(data);
                if (b == DO || b == DONT || b == WILL || b == WONT) {
                    verb = b;
                    state = OPTION;
                } else if (b == SB) {
                    // Clears any bytes left over from an earlier subnegotiation.
                    subOption.reset();
                    state = SUBOPTION;
                } else {
                    // Any other byte after IAC is reported as a bare two-byte command.
                    sink.fireCommand(b);
                }
                break;
            case OPTION:
                state = DATA;
                // verb picks the callback. Only the four option verbs lead to this state, so
                // anything that is not DO, DONT or WILL is WONT.
                if (verb == DO) sink.fireDoDo(b);
                else if (verb == DONT) sink.fireDont(b);
                else if (verb == WILL) sink.fireWill(b);
                else sink.fireWont(b);
                break;
            case SUBOPTION:
                if (b == IAC) state = SUBOPTION_IAC;
                else subOption.write(b);
                break;
            default:
                // IAC SE ends the subnegotiation and hands over the collected bytes, option code
                // first. Any other byte after IAC, a second IAC included, is kept as one suboption
                // byte, and collection goes on.
                if (b == SE) {
                    state = DATA;
                    sink.fireSubOption(subOption.toByteArray());
                } else {
                    subOption.write(b);
                    state = SUBOPTION;
                }
            }
        }
        // Data left at the end of the read goes out now, while a sequence that is still open keeps
        // its state for the next read.
        flush(data);
    }

    /**
     * Fires dataIn only for non-empty data and empties the buffer for the next run.
     */
    private void flush(ByteArrayOutputStream data) {
        if (data.size() > 0) {
            sink.fireDataIn(data.toByteArray());
            data.reset();
        }
    }

    /** Sends data, with each IAC byte doubled unless transparent. */
    public void send(byte[] data) throws SslException {
        if (transparent) {
            super.send(data);
            return;
        }
        super.send(escape(data));
        // bytesSent reports the caller's length, not the escaped one: 3 bytes containing one IAC
        // put 4 bytes on the wire but count as 3.
        bytesSent = data.length;
    }

    private static byte[] escape(byte[] data) {
        ByteArrayOutputStream escaped = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i++) {
            escaped.write(data[i]);
            // Each 255 byte is written twice, so {0x41, 0xFF} becomes {0x41, 0xFF, 0xFF}.
            if ((data[i] & 0xFF) == IAC) escaped.write(IAC);
        }
        return escaped.toByteArray();
    }

    private void sendCommand(int command, int option) throws SslException {
        // A negative option sends the two-byte form IAC command; otherwise it sends IAC command
        // option. These bytes bypass escape, so the IAC stays a command marker.
        super.send(option < 0 ? new byte[] {(byte) IAC, (byte) command} : new byte[] {(byte) IAC, (byte) command, (byte) option});
    }

    public void setCommand(int command) throws SslException {
        sendCommand(command, -1);
    }

    public void setDoOption(int option) throws SslException {
        sendCommand(DO, option);
    }

    public void setDontOption(int option) throws SslException {
        sendCommand(DONT, option);
    }

    public void setWillOption(int option) throws SslException {
        sendCommand(WILL, option);
    }

    public void setWontOption(int option) throws SslException {
        sendCommand(WONT, option);
    }

    /** Sends IAC SB subOption IAC SE; subOption starts with the option code. */
    public void setDoSubOption(byte[] subOption) throws SslException {
        // Escaping the body keeps a 255 inside it from being read as the closing IAC SE. The frame
        // adds four bytes, so {24, 0} goes out as IAC SB 24 0 IAC SE.
        byte[] body = escape(subOption);
        byte[] message = new byte[body.length + 4];
        message[0] = (byte) IAC;
        message[1] = (byte) SB;
        System.arraycopy(body, 0, message, 2, body.length);
        message[message.length - 2] = (byte) IAC;
        message[message.length - 1] = (byte) SE;
        super.send(message);
    }

    public void setDoSubOption(byte[] subOption, int offset, int length) throws SslException {
        setDoSubOption(Arrays.copyOfRange(subOption, offset, offset + length));
    }

    /** Sends the bytes as TCP urgent data. */
    public void setUrgentData(byte[] data) throws SslException {
        // Urgent data needs the open socket; without one the call fails with BAD_STATE.
        if (socket == null) throw new SslException(SslException.BAD_STATE, "Not connected.");
        try {
            // Socket.sendUrgentData takes one byte per call, so the bytes go out one by one. An
            // I/O failure partway through leaves the earlier bytes already sent.
            for (int i = 0; i < data.length; i++) socket.sendUrgentData(data[i]);
        } catch (IOException e) {
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
    }

    public void setUrgentData(byte[] data, int offset, int length) throws SslException {
        setUrgentData(Arrays.copyOfRange(data, offset, offset + length));
    }
}
