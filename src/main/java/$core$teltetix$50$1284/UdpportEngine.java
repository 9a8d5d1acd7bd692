/*
 * Binds a UDP socket from the configured fields, sends datagrams to the remote address and polls
 * for arriving datagrams, passing each one to a UdpportHost. setActive(true) creates and binds the
 * socket and stores it in socket; a non-null socket is the active state, and send, receive and the
 * local-address setters check it. doEvents drives receive, which calls received for each datagram.
 * Subclasses can override received, createSocket and activated to reuse the binding and polling.
 * setLocalHost and setLocalPort refuse changes while active, because they take effect only at bind
 * time.
 */
package $core$teltetix$50$1284;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * UDP: Udpport's engine and the base of the other UDP engines. setActive(true)
 * binds the socket; doEvents() reads the datagrams that arrived.
 */
public class UdpportEngine extends SslConfigBase {
    /**
     * When false, receive reads nothing and returns at once, and a running receive loop stops
     * after the current datagram.
     */
    public boolean acceptData = true;
    public boolean dontRoute;
    public boolean shareLocalPort;
    public boolean useConnection;
    /**
     * These are the SO_RCVBUF and SO_SNDBUF sizes, applied at activation only when positive; zero
     * or less leaves the system default.
     */
    public int inBufferSize = 2048;
    /**
     * The receive buffer size for each datagram. At least one byte is used, and a longer datagram
     * is cut to this size.
     */
    public int maxPacketSize = 2048;
    public int outBufferSize = 2048;
    public int remotePort;
    public String remoteHost = "";
    public String localHost = "";
    public int localPort;
    /**
     * The IP traffic class, applied at activation when nonzero and immediately by setQOSFlags
     * while active.
     */
    public int qosFlags;
    public int timeToLive;
    public int timeout;

    /**
     * Non-null exactly while the engine is active.
     */
    protected transient DatagramSocket socket;
    private UdpportHost sink;

    public UdpportEngine(UdpportHost sink, Object owner) {
        this.sink = sink;
    }

    protected void fireDataIn(byte[] datagram, String sourceAddress, int sourcePort) {
        // Events are dropped when the engine was built without a sink.
        if (sink != null) sink.fireDataIn(datagram, sourceAddress, sourcePort);
    }

    protected void fireError(int errorCode, String description) {
        if (sink != null) sink.fireError(errorCode, description);
    }

    protected void fireReadyToSend() {
        if (sink != null) sink.fireReadyToSend();
    }

    public void setAcceptData(boolean acceptData) throws SslException {
        this.acceptData = acceptData;
    }

    public boolean isActive() {
        return socket != null;
    }

    public void setActive(boolean active) throws SslException {
        // Asking for the current state does nothing, so a second setActive(true) neither rebinds
        // nor fires readyToSend again.
        if (active == isActive()) return;
        if (!active) {
            deactivate();
            return;
        }
        DatagramSocket s = null;
        try {
            s = createSocket();
            // Address reuse is set before bind, because SO_REUSEADDR has no defined effect once
            // the socket is bound.
            s.setReuseAddress(shareLocalPort);
            // An empty localHost binds to the wildcard address, and localPort 0 lets the system
            // choose a port; getLocalPort then reports the real one.
            s.bind(new InetSocketAddress(localHost.length() > 0 ? InetAddress.getByName(localHost) : null, localPort));
            if (inBufferSize > 0) s.setReceiveBufferSize(inBufferSize);
            if (outBufferSize > 0) s.setSendBufferSize(outBufferSize);
            if (qosFlags != 0) s.setTrafficClass(qosFlags);
            // With useConnection the socket is connected to the remote address. send then takes
            // the connected path, and only that peer's datagrams are received.
            if (useConnection) s.connect(InetAddress.getByName(remoteHost), remotePort);
            // socket is assigned only after every step has succeeded, so a failure leaves the
            // engine inactive.
            socket = s;
            activated();
        } catch (IOException e) {
            // A partly set-up socket is closed on failure, and the cause is rethrown as
            // SOCKET_ERROR.
            if (s != null) s.close();
            socket = null;
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        } catch (SslException e) {
            s.close();
            socket = null;
            throw e;
        }
        // readyToSend fires only after a successful activation.
        fireReadyToSend();
    }

    /** The socket setActive binds. */
    protected DatagramSocket createSocket() throws IOException {
        // The socket is created unbound, so setActive can set options on it before binding.
        return new DatagramSocket(null);
    }

    /** Called once the socket is bound. */
    protected void activated() throws IOException, SslException {
    }

    protected void deactivate() throws SslException {
        socket.close();
        socket = null;
    }

    public void setDataToSend(byte[] data) throws SslException {
        send(data);
    }

    public void setDataToSend(byte[] data, int offset, int length) throws SslException {
        send(Arrays.copyOfRange(data, offset, offset + length));
    }

    public void setDontRoute(boolean dontRoute) throws SslException {
        this.dontRoute = dontRoute;
    }

    public int getInBufferSize() {
        return inBufferSize;
    }

    public void setInBufferSize(int inBufferSize) throws SslException {
        this.inBufferSize = inBufferSize;
    }

    public String getLocalHost() {
        return localHost;
    }

    public void setLocalHost(String localHost) throws SslException {
        if (socket != null) throw new SslException(SslException.BAD_STATE, "Cannot change LocalHost while active.");
        this.localHost = localHost;
    }

    public int getLocalPort() {
        // While active, this returns the bound port, which differs from localPort when localPort
        // was 0.
        return socket != null ? socket.getLocalPort() : localPort;
    }

    public void setLocalPort(int localPort) throws SslException {
        if (socket != null) throw new SslException(SslException.BAD_STATE, "Cannot change LocalPort while active.");
        this.localPort = localPort;
    }

    public int getMaxPacketSize() {
        return maxPacketSize;
    }

    public void setMaxPacketSize(int maxPacketSize) throws SslException {
        this.maxPacketSize = maxPacketSize;
    }

    public int getOutBufferSize() {
        return outBufferSize;
    }

    public void setOutBufferSize(int outBufferSize) throws SslException {
        this.outBufferSize = outBufferSize;
    }

    public int getQOSFlags() {
        return qosFlags;
    }

    public void setQOSFlags(int qosFlags) throws SslException {
        this.qosFlags = qosFlags;
        try {
            // The new class applies immediately only while active; otherwise it waits for the next
            // activation.
            if (socket != null) socket.setTrafficClass(qosFlags);
        } catch (IOException e) {
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
    }

    public void setRemoteHost(String remoteHost) throws SslException {
        this.remoteHost = remoteHost;
    }

    public void setRemotePort(int remotePort) throws SslException {
        this.remotePort = remotePort;
    }

    public void setShareLocalPort(boolean shareLocalPort) throws SslException {
        this.shareLocalPort = shareLocalPort;
    }

    public Object getSocketHandle() {
        return socket;
    }

    public int getTimeToLive() {
        return timeToLive;
    }

    public void setTimeToLive(int timeToLive) throws SslException {
        this.timeToLive = timeToLive;
    }

    public void setUseConnection(boolean useConnection) throws SslException {
        this.useConnection = useConnection;
    }

    /** Sends one datagram to remoteHost:remotePort. */
    public void send(byte[] datagram) throws SslException {
        if (socket == null) throw new SslException(SslException.BAD_STATE, "Not active.");
        try {
            // A connected socket sends without an address. Otherwise remoteHost and a positive
            // remotePort are required, and the host name is resolved on every send.
            if (socket.isConnected()) {
                socket.send(new DatagramPacket(datagram, datagram.length));
            } else {
                if (remoteHost == null || remoteHost.length() == 0 || remotePort <= 0) {
                    throw new SslException(SslException.BAD_ARGUMENT, "No remote host or port specified.");
                }
                socket.send(new DatagramPacket(datagram, datagram.length, InetAddress.getByName(remoteHost), remotePort));
            }
        } catch (IOException e) {
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
    }

    /** Waits up to a second for datagrams and fires one dataIn for each. */
    public void doEvents() throws SslException {
        // One second is the longest first wait; datagrams already queued after that are drained at
        // 1 ms each.
        receive(1000);
    }

    /** Waits up to wait milliseconds (0: no limit) for datagrams; true if any arrived. */
    protected boolean receive(int wait) throws SslException {
        if (socket == null || !acceptData) return false;
        boolean any = false;
        try {
            // A wait of 0 means no limit, so the first receive blocks until a datagram arrives.
            socket.setSoTimeout(wait);
            while (socket != null && acceptData) {
                // The buffer is at least one byte, even when maxPacketSize is zero or negative.
                DatagramPacket packet = new DatagramPacket(new byte[Math.max(maxPacketSize, 1)], Math.max(maxPacketSize, 1));
                socket.receive(packet);
                any = true;
                // Only the received length is copied, so a 10-byte datagram in a 2048-byte buffer
                // yields a 10-byte array.
                received(Arrays.copyOf(packet.getData(), packet.getLength()), packet.getAddress().getHostAddress(),
                    packet.getPort());
                // After the first datagram the timeout drops to 1 ms, so the loop drains datagrams
                // already queued and ends soon after the queue is empty. The null check covers a
                // received handler that deactivated the engine.
                if (socket != null) socket.setSoTimeout(1);
            }
        } catch (SocketTimeoutException e) {
        } catch (IOException e) {
            // A timeout ends the loop normally. Other I/O errors are reported through fireError
            // rather than thrown, and the return value still says whether any datagram came.
            fireError(SslException.SOCKET_ERROR, SslException.of(e).getMessage());
        }
        return any;
    }

    /** Hands one received datagram on. */
    protected void received(byte[] datagram, String sourceAddress, int sourcePort) throws SslException {
        // Subclasses can override this to handle each datagram themselves instead of firing
        // dataIn.
        fireDataIn(datagram, sourceAddress, sourcePort);
    }
}
