/*
 * Sends and receives multicast datagrams by giving the inherited UDP engine a MulticastSocket,
 * then applying sendInterface, timeToLive and loopback in activated and joining multicastGroup.
 * The current membership is kept in joined and joinedInterface, so join can leave the old group
 * before joining a new one, and deactivate leaves it before the inherited teardown. The setters
 * also apply their value to a live socket, and events go to this class's sink instead of the
 * superclass's.
 */
package $core$teltetix$50$1284;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;

/** IP multicast: Mcast's engine, a UdpportEngine on a MulticastSocket that joins multicastGroup. */
public class McastEngine extends UdpportEngine {
    public String multicastGroup = "";
    public String receiveInterface = "";
    public String sendInterface = "";
    /**
     * True lets this host receive its own datagrams; setLoopbackMode takes the inverse value, a
     * flag that disables loopback.
     */
    public boolean loopback = true;

    /**
     * Group currently joined, or empty when none is; leaveGroup uses it together with
     * joinedInterface.
     */
    private String joined = "";
    private transient NetworkInterface joinedInterface;
    private McastEventSink sink;

    public McastEngine(McastEventSink sink, Object owner) {
        // The superclass gets a null sink, and the overridden fire methods send events to this
        // sink instead.
        super(null, owner);
        this.sink = sink;
    }

    protected void fireDataIn(byte[] datagram, String sourceAddress, int sourcePort) {
        sink.fireDataIn(datagram, sourceAddress, sourcePort);
    }

    protected void fireError(int errorCode, String description) {
        sink.fireError(errorCode, description);
    }

    protected void fireReadyToSend() {
        sink.fireReadyToSend();
    }

    protected DatagramSocket createSocket() throws IOException {
        // Created unbound, by passing a null address, so options can be set before the socket is
        // bound.
        return new MulticastSocket(null);
    }

    protected void activated() throws IOException, SslException {
        MulticastSocket s = (MulticastSocket) socket;
        if (sendInterface.length() > 0) s.setInterface(InetAddress.getByName(sendInterface));
        s.setTimeToLive(timeToLive);
        s.setLoopbackMode(!loopback);
        join(multicastGroup);
    }

    private void join(String group) throws SslException {
        MulticastSocket s = (MulticastSocket) socket;
        try {
            // Leaves the previous group on the interface it was joined with; joined is cleared
            // before the new join, so a failed join leaves no group recorded.
            if (joined.length() > 0) s.leaveGroup(new InetSocketAddress(joined, 0), joinedInterface);
            joined = "";
            if (group.length() > 0) {
                // A null interface lets the system choose one.
                joinedInterface = receiveNetworkInterface();
                s.joinGroup(new InetSocketAddress(group, 0), joinedInterface);
                joined = group;
            }
        } catch (IOException e) {
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
    }

    private NetworkInterface receiveNetworkInterface() throws IOException, SslException {
        if (receiveInterface.length() == 0) return null;
        // Accepts either an interface name or a host name or address that belongs to a local
        // interface; if neither matches, it throws BAD_ARGUMENT.
        NetworkInterface ni = NetworkInterface.getByName(receiveInterface);
        if (ni == null) ni = NetworkInterface.getByInetAddress(InetAddress.getByName(receiveInterface));
        if (ni == null) throw new SslException(SslException.BAD_ARGUMENT, "Unknown interface: " + receiveInterface);
        return ni;
    }

    protected void deactivate() throws SslException {
        // Leaving with an empty group only drops the current membership; it runs before the socket
        // is torn down.
        join("");
        super.deactivate();
    }

    /** Without loopback, drops this socket's own datagrams, which the loopback interface hands back regardless. */
    protected void received(byte[] datagram, String sourceAddress, int sourcePort) throws SslException {
        try {
            // A datagram counts as this socket's own when it comes from this socket's local port
            // and its source address belongs to a local interface; if the lookup fails, the
            // datagram is passed on.
            if (!loopback && sourcePort == socket.getLocalPort()
                && NetworkInterface.getByInetAddress(InetAddress.getByName(sourceAddress)) != null) {
                return;
            }
        } catch (IOException e) {
        }
        super.received(datagram, sourceAddress, sourcePort);
    }

    public boolean isLoopback() {
        return loopback;
    }

    public void setLoopback(boolean loopback) throws SslException {
        this.loopback = loopback;
        try {
            if (socket != null) ((MulticastSocket) socket).setLoopbackMode(!loopback);
        } catch (IOException e) {
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
    }

    public void setTimeToLive(int timeToLive) throws SslException {
        super.setTimeToLive(timeToLive);
        try {
            if (socket != null) ((MulticastSocket) socket).setTimeToLive(timeToLive);
        } catch (IOException e) {
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
    }

    public void setMulticastGroup(String multicastGroup) throws SslException {
        // Non-empty values must resolve to a multicast address, and a lookup failure also throws
        // BAD_ARGUMENT. An empty value clears the group, and on a live socket it leaves the
        // current group.
        if (multicastGroup.length() > 0) {
            try {
                if (!InetAddress.getByName(multicastGroup).isMulticastAddress()) {
                    throw new SslException(SslException.BAD_ARGUMENT, "Not a multicast address: " + multicastGroup);
                }
            } catch (IOException e) {
                throw new SslException(SslException.BAD_ARGUMENT, e.getMessage());
            }
        }
        this.multicastGroup = multicastGroup;
        if (socket != null) join(multicastGroup);
    }

    public void setReceiveInterface(String receiveInterface) {
        // Takes effect at the next join, for example when multicastGroup is set again or on the
        // next activation.
        this.receiveInterface = receiveInterface;
    }

    public String getSendInterface() {
        return sendInterface;
    }

    public void setSendInterface(String sendInterface) throws SslException {
        this.sendInterface = sendInterface;
        // An empty value leaves the live socket's current interface unchanged.
        try {
            if (socket != null && sendInterface.length() > 0) {
                ((MulticastSocket) socket).setInterface(InetAddress.getByName(sendInterface));
            }
        } catch (IOException e) {
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
    }
}
