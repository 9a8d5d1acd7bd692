/*
 * Runs a polled TCP listener: setListening binds or closes the ServerSocket, and each doEvents
 * call accepts pending clients and polls every open connection. Accepted sockets become Connection
 * objects stored under increasing integer ids. Every method that takes an id resolves it through
 * connection. Each Connection forwards its data, ready-to-send and disconnect events to the
 * listener with its id attached, and its errors without it. Buffer, line-length, timeout,
 * keep-alive and linger settings are read when a client is accepted, so changing them later
 * affects only new clients.
 */
package $core$teltetix$50$1284;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * TCP server: Ipdaemon's engine. doEvents() accepts new clients and reads
 * every connection; each connection is a TcpControl on the accepted socket.
 */
public class IpdaemonEngine extends SslConfigBase {
    public boolean keepAlive;
    public boolean linger = true;
    public boolean listening;
    public int connectionBacklog = 5;
    public int connectionCount;
    public int inBufferSize = 2048;
    public int maxLineLength = 2048;
    public int outBufferSize = 2048;
    public String localHost = "";
    public int localPort;
    /**
     * Seconds. Accepted sockets get it as a read timeout in milliseconds, where 0 means reads wait
     * indefinitely.
     */
    public int timeout;

    private transient ServerSocket server;
    /**
     * Keyed by Integer id; the sorted map makes doEvents poll connections in id order.
     */
    private Map connections = new TreeMap();
    /**
     * Incremented for every accepted socket, refused ones included, so ids keep increasing but may
     * skip values.
     */
    private int lastId;
    private IpdaemonApi sink;

    public IpdaemonEngine(IpdaemonApi sink, Object owner) {
        this.sink = sink;
    }

    /** One accepted client. */
    private class Connection extends TcpControl {
        final int id;

        Connection(int id) {
            super(null, IpdaemonEngine.this);
            this.id = id;
        }

        protected void fireDataIn(byte[] text, boolean eolFound) {
            sink.fireDataIn(id, text, eolFound);
        }

        protected void fireDisconnected(int statusCode, String description) {
            // The connection is removed before the listener hears of it. Within fireDisconnected,
            // connectionCount already excludes this client, and any call with its id throws
            // BAD_ARGUMENT.
            connections.remove(Integer.valueOf(id));
            connectionCount = connections.size();
            sink.fireDisconnected(id, statusCode, description);
        }

        protected void fireError(int errorCode, String description) {
            sink.fireError(errorCode, description);
        }

        protected void fireReadyToSend() {
            sink.fireReadyToSend(id);
        }
    }

    private Connection connection(int id) throws SslException {
        Connection c = (Connection) connections.get(Integer.valueOf(id));
        if (c == null) throw new SslException(SslException.BAD_ARGUMENT, "Invalid connection id: " + id + ".");
        return c;
    }

    public void setInBufferSize(int inBufferSize) throws SslException {
        this.inBufferSize = inBufferSize;
    }

    public void setLocalPort(int localPort) throws SslException {
        // Port and address are read only when binding, so they are locked while a server socket
        // exists.
        if (server != null) throw new SslException(SslException.BAD_STATE, "Cannot change LocalPort while listening.");
        this.localPort = localPort;
    }

    public int getLocalPort() {
        // While listening, this reports the bound port, which differs from the field when the
        // field is 0 and the system chose a port.
        return server != null ? server.getLocalPort() : localPort;
    }

    public String getLocalHost() {
        return localHost;
    }

    public void setLocalHost(String localHost) throws SslException {
        if (server != null) throw new SslException(SslException.BAD_STATE, "Cannot change LocalHost while listening.");
        this.localHost = localHost;
    }

    public void setMaxLineLength(int maxLineLength) throws SslException {
        this.maxLineLength = maxLineLength;
    }

    public void setOutBufferSize(int outBufferSize) throws SslException {
        this.outBufferSize = outBufferSize;
    }

    public void setConnectionBacklog(int connectionBacklog) throws SslException {
        this.connectionBacklog = connectionBacklog;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public Object getSocketHandle() {
        return server;
    }

    public void setListening(boolean listening) throws SslException {
        // Already in the requested state, so nothing is rebound or closed.
        if (listening == (server != null)) return;
        if (listening) {
            try {
                ServerSocket s = new ServerSocket();
                // Address reuse has to be set before bind for it to apply.
                s.setReuseAddress(true);
                // An empty localHost binds the wildcard address, accepting on every interface.
                s.bind(new InetSocketAddress(localHost.length() > 0 ? InetAddress.getByName(localHost) : null, localPort),
                    connectionBacklog);
                server = s;
            } catch (IOException e) {
                // On a bind failure, server stays null and listening keeps its old value.
                throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
            }
        } else {
            try {
                // Close errors are ignored. Connections that were already accepted stay in the map
                // and keep being polled.
                server.close();
            } catch (IOException e) {
            }
            server = null;
        }
        this.listening = listening;
    }

    public boolean isAcceptData(int id) throws SslException {
        return connection(id).acceptData;
    }

    public void setAcceptData(int id, boolean acceptData) throws SslException {
        connection(id).setAcceptData(acceptData);
    }

    public int getBytesSent(int id) throws SslException {
        return connection(id).getBytesSent();
    }

    public Object getClientSocketHandle(int id) throws SslException {
        return connection(id).getSocketHandle();
    }

    public boolean isConnected(int id) throws SslException {
        return connection(id).isConnected();
    }

    public void setConnected(int id, boolean connected) throws SslException {
        // Only false is accepted, as a way to drop the client.
        if (connected) throw new SslException(SslException.BAD_ARGUMENT, "A server cannot open a connection.");
        disconnect(id);
    }

    public void setDataToSend(int id, byte[] data) throws SslException {
        connection(id).send(data);
    }

    public void setDataToSend(int id, byte[] data, int offset, int length) throws SslException {
        connection(id).setDataToSend(data, offset, length);
    }

    public byte[] getEOL(int id) throws SslException {
        return connection(id).eol;
    }

    public void setEOL(int id, byte[] eol) throws SslException {
        connection(id).setEOL(eol);
    }

    public void setEOL(int id, byte[] eol, int offset, int length) throws SslException {
        connection(id).setEOL(eol, offset, length);
    }

    public String getLocalAddress(int id) throws SslException {
        return connection(id).getLocalHost();
    }

    public String getRemoteHost(int id) throws SslException {
        return connection(id).socket.getInetAddress().getHostAddress();
    }

    public int getRemotePort(int id) throws SslException {
        return connection(id).socket.getPort();
    }

    public void disconnect(int id) throws SslException {
        connection(id).disconnect();
    }

    public void send(int id, byte[] text) throws SslException {
        connection(id).send(text);
    }

    /** Accepts waiting clients and reads every connection, for up to a second. */
    public void doEvents() throws SslException {
        // Repeats accept-then-poll passes until one pass sees activity or a second has passed. A
        // quiet pass with no server and no connections returns at once. With three idle clients,
        // each pass waits up to 10 ms in accept, then makes three poll(10) calls.
        long end = System.currentTimeMillis() + 1000;
        boolean busy = false;
        while (!busy && System.currentTimeMillis() < end) {
            busy = accept();
            // Iterates over a copy, because a poll that ends in fireDisconnected removes its
            // connection from the map.
            Iterator it = new ArrayList(connections.values()).iterator();
            while (it.hasNext()) {
                if (((Connection) it.next()).poll(10)) busy = true;
            }
            if (!busy && connections.isEmpty() && server == null) return;
        }
    }

    private boolean accept() {
        if (server == null) return false;
        Socket s;
        try {
            // The short accept timeout keeps doEvents from blocking on an idle listener.
            server.setSoTimeout(10);
            s = server.accept();
        } catch (SocketTimeoutException e) {
            return false;
        } catch (IOException e) {
            sink.fireError(SslException.SOCKET_ERROR, e.getMessage());
            return false;
        }
        // The listener may set accept[0] to false. A refused socket is closed and still counts as
        // activity.
        boolean[] accept = {true};
        sink.fireConnectionRequest(accept);
        Connection c = new Connection(++lastId);
        try {
            if (!accept[0]) {
                s.close();
                return true;
            }
            s.setKeepAlive(keepAlive);
            // With linger off, SO_LINGER is set with a zero timeout, so closing drops unsent data
            // and resets the connection.
            if (!linger) s.setSoLinger(true, 0);
            if (outBufferSize > 0) s.setSendBufferSize(outBufferSize);
            s.setSoTimeout(timeout * 1000);
            c.inBufferSize = inBufferSize;
            c.maxLineLength = maxLineLength;
            c.timeout = timeout;
            c.attach(s);
        } catch (IOException e) {
            sink.fireError(SslException.SOCKET_ERROR, e.getMessage());
            return true;
        }
        // Registered before the callbacks, so the listener can already use the id inside
        // fireConnected.
        connections.put(Integer.valueOf(c.id), c);
        connectionCount = connections.size();
        sink.fireConnected(c.id, 0, "OK");
        sink.fireReadyToSend(c.id);
        return true;
    }
}
