/*
 * Fetches the time from an RFC 868 time server and, on request, sets the system clock to it.
 * setAction starts getTime or getAndSetTime by code and returns action to IDLE afterwards. Both go
 * through query, which sends an empty UDP datagram to timeServer:timePort and reads a 32-bit count
 * of seconds since 1900. query converts that count to seconds since 1970 and stores the two
 * formatted strings; getAndSetTime then passes the seconds to the date command. The socket field
 * is set only while query runs.
 */
package $core$teltetix$50$1284;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time Protocol client (RFC 868) over UDP. serverTime is the server's time in
 * UTC and localTime the same instant in the local time zone, both formatted
 * "yyyy-MM-dd HH:mm:ss".
 */
public class NetclockEngine extends SslConfigBase {
    /**
     * Values that setAction acts on; any other value does nothing and leaves action IDLE.
     */
    public static final int IDLE = 0, GET_TIME = 1, GET_AND_SET_TIME = 2;
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    public int action;
    public String localTime = "";
    public String serverTime = "";
    public String localHost = "";
    public String timeServer = "";
    public int timePort = 37;
    public int timeout;

    private transient DatagramSocket socket;

    public NetclockEngine(Object owner, NetclockCallbacks callbacks) {
    }

    public void setAction(int action) throws SslException {
        this.action = action;
        try {
            if (action == GET_TIME) getTime();
            else if (action == GET_AND_SET_TIME) getAndSetTime();
        } finally {
            // The reset sits in finally, so action reads IDLE after the call, even when it fails.
            this.action = IDLE;
        }
    }

    public String getLocalHost() {
        return localHost;
    }

    public void setLocalHost(String localHost) throws SslException {
        this.localHost = localHost;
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

    public int getTimePort() {
        return timePort;
    }

    public void setTimePort(int timePort) throws SslException {
        this.timePort = timePort;
    }

    public String getTimeServer() {
        return timeServer;
    }

    public void setTimeServer(String timeServer) throws SslException {
        this.timeServer = timeServer;
    }

    public void doEvents() throws SslException {
    }

    /** Asks the time server for its time; returns it in seconds since 1970. */
    private long query() throws SslException {
        if (timeServer == null || timeServer.length() == 0) {
            throw new SslException(SslException.BAD_ARGUMENT, "No time server specified.");
        }
        try {
            // The socket is bound to localHost when it is set, otherwise to any local address, on
            // a port the system picks.
            socket = new DatagramSocket(new InetSocketAddress(localHost.length() > 0 ? InetAddress.getByName(localHost) : null, 0));
            // timeout is in seconds; 0 makes receive wait with no limit.
            socket.setSoTimeout(timeout * 1000);
            // An empty datagram is the request, and the server's reply carries the time.
            socket.send(new DatagramPacket(new byte[0], 0, InetAddress.getByName(timeServer), timePort));
            DatagramPacket reply = new DatagramPacket(new byte[64], 64);
            socket.receive(reply);
            // Fewer than four bytes cannot hold the time, so they throw PROTOCOL_ERROR.
            if (reply.getLength() < 4) throw new SslException(SslException.PROTOCOL_ERROR, "Malformed reply from the time server.");
            byte[] b = reply.getData();
            // Reads four bytes, high byte first, masked as longs so the result is unsigned; bytes
            // 83 AA 7E 80 give 2208988800.
            long value = ((b[0] & 0xFFL) << 24) | ((b[1] & 0xFFL) << 16) | ((b[2] & 0xFFL) << 8) | (b[3] & 0xFFL);
            // Values with the top bit clear are taken as past the 32-bit rollover and get 2^32
            // added, so 16 becomes 4294967312.
            if (value < 0x80000000L) value += 0x100000000L;
            // A server value of 2208988800 gives 0 seconds here.
            long seconds = value - SECONDS_1900_TO_1970;
            Date date = new Date(seconds * 1000);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The formatter starts in the local time zone, so localTime is formatted first;
            // serverTime reuses the formatter after it switches to UTC.
            localTime = format.format(date);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            serverTime = format.format(date);
            return seconds;
        } catch (SocketTimeoutException e) {
            throw new SslException(SslException.TIMEOUT, "Timeout: no answer from the time server.");
        } catch (IOException e) {
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        } finally {
            // Closed and cleared on every path, so getSocketHandle returns null outside query.
            if (socket != null) socket.close();
            socket = null;
        }
    }

    public void getTime() throws SslException {
        query();
    }

    /** Gets the time and sets the system clock to it with date(1), which needs the right to set the clock. */
    public void getAndSetTime() throws SslException {
        // The clock is set only after query has succeeded.
        long seconds = query();
        try {
            // Runs date -u -s @seconds with stderr merged into stdout, so any message from date
            // ends up in the captured text.
            Process p = new ProcessBuilder("date", "-u", "-s", "@" + seconds).redirectErrorStream(true).start();
            InputStream output = p.getInputStream();
            StringBuffer text = new StringBuffer();
            int c;
            while ((c = output.read()) >= 0) text.append((char) c);
            // A nonzero exit status throws BAD_STATE with the trimmed output as the reason.
            if (p.waitFor() != 0) {
                throw new SslException(SslException.BAD_STATE, "Cannot set the system time: " + text.toString().trim());
            }
        } catch (IOException e) {
            // A process that fails to start and an interrupted wait both also end in BAD_STATE.
            throw new SslException(SslException.BAD_STATE, "Cannot set the system time: " + e.getMessage());
        } catch (InterruptedException e) {
            throw new SslException(SslException.BAD_STATE, "Cannot set the system time: interrupted.");
        }
    }
}
