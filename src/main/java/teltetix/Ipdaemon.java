/*
 * Wraps an IpdaemonEngine as a serializable bean. It exposes the engine's server settings, and
 * per-connection state addressed by connectionId, as properties and methods. Nearly every member
 * delegates to the engine: simple getters often read engine fields directly, while setters and
 * per-connection calls go through engine methods. Those calls rethrow any SslException wrapped in
 * a TelteTixException. The constructor hands the engine this object twice. The fire methods turn
 * engine callbacks into event objects for the single registered IpdaemonEventListener.
 */
package teltetix;

import $core$teltetix$50$1284.IpdaemonApi;
import $core$teltetix$50$1284.IpdaemonEngine;
import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Ipdaemon implements IpdaemonApi, Serializable {

	public java.lang.String getAbout() {
		return "IP*Works! V5 Java Edition - www.component-vendor.example";
	}
	
	// dummy method, just to get 'About' property into property sheet
	public void setAbout(java.lang.String about) {
		
	}
	
	/**
	 * The flag is forwarded to the engine; the constructor seeds it from Beans.isGuiAvailable(),
	 * and this lets callers override that value later.
	 */
	public void setGuiAvailable(boolean gui) throws TelteTixException {
		try {
			engine.setGuiAvailable(gui);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}
	
	private transient java.lang.String label = null;
	/**
	 * Unlike the other two fields this one is not transient, and every property below dereferences
	 * it, so it must be set by the constructor before any other call.
	 */
	private IpdaemonEngine engine = null;
	/**
	 * Holds at most one listener, and null means fired events are dropped; being transient, the
	 * listener is not carried through serialization.
	 */
	private transient IpdaemonEventListener eventListener = null;

	public int getCharsetMode() {
		return engine.getCharsetMode();
	}

	public void setCharsetMode(int charset) {
		engine.setCharsetMode(charset);
	}

	public Ipdaemon() {
		LicenseManager.initialize(12);
		try {
			engine = new IpdaemonEngine(this, this);
			// The initializing flag stays raised while the defaults are applied. It is lowered
			// after the try block, so it is cleared even when a setter throws, because the empty
			// catch swallows the SslException.
			engine.initializing = true;
			engine.setGuiAvailable(Beans.isGuiAvailable());
			// Defaults applied here: 2048-byte input and output buffers, a 2048 maximum line
			// length, keep-alive off, linger on and local port 0.
			engine.setInBufferSize(2048);
			// keepAlive and linger are assigned as engine fields, not through engine setters, both
			// here and in setKeepAlive and setLinger.
			engine.keepAlive = false;
			engine.linger = true;
			engine.setLocalPort(0);
			engine.setMaxLineLength(2048);
			engine.setOutBufferSize(2048);
		} catch (SslException cse) {;}
		engine.initializing = false;
	}

	/**
	 * Chains to the no-argument constructor, so this instance gets the same engine and defaults.
	 */
	public Ipdaemon(String key) {
		this();
	}
	
	/**
	 * The connectionId picks one connection inside the engine. The same id is carried by the
	 * connected, dataIn, disconnected and readyToSend events fired below.
	 */
	public boolean isAcceptData(int connectionId) throws TelteTixException {
		try {
		    return engine.isAcceptData(connectionId);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public void setAcceptData(int connectionId, boolean acceptData) throws TelteTixException {
		try {
			engine.setAcceptData(connectionId, acceptData);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public int getBytesSent(int connectionId) throws TelteTixException {
		try {
			return engine.getBytesSent(connectionId);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public Object getClientSocketHandle(int connectionId) throws TelteTixException {
		try {
			return engine.getClientSocketHandle(connectionId);
		} catch (SslException cse) {
		    throw new TelteTixException(cse);
		}
	}
	
	public boolean isConnected(int connectionId) throws TelteTixException {
		try {
		    return engine.isConnected(connectionId);
		} catch (SslException cse) {
		    throw new TelteTixException(cse);
		}
	}

	public void setConnected(int connectionId, boolean connected) throws TelteTixException {
		try {
			engine.setConnected(connectionId, connected);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	/**
	 * This reads the engine field directly, while the setter goes through
	 * engine.setConnectionBacklog, so any check or side effect in that engine setter applies only
	 * on writes.
	 */
	public int getConnectionBacklog() {
		return engine.connectionBacklog;
	}

	public void setConnectionBacklog(int connectionBacklog) throws TelteTixException {
		try {
			engine.setConnectionBacklog(connectionBacklog);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	/**
	 * Read-only: it has no setter, and the value comes straight from the engine's field.
	 */
	public int getConnectionCount() {
		return engine.connectionCount;
	}

	/**
	 * Passes the whole array; the overload further down forwards a buffer together with an offset
	 * and byte count instead.
	 */
	public void setDataToSend(int connectionId, byte[] dataToSend) throws TelteTixException {
		try {
			engine.setDataToSend(connectionId, dataToSend);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public byte[] getEOL(int connectionId) throws TelteTixException {
		try {
			return engine.getEOL(connectionId);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public void setEOL(int connectionId, byte[] eol) throws TelteTixException {
		try {
			engine.setEOL(connectionId, eol);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public int getInBufferSize() {
		return engine.inBufferSize;
	}

	public void setInBufferSize(int inBufferSize) throws TelteTixException {
		try {
			engine.setInBufferSize(inBufferSize);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public boolean isKeepAlive() {
		return engine.isKeepAlive();
	}

	public void setKeepAlive(boolean keepAlive) throws TelteTixException {
		// Writes the engine field directly, so no SslException path exists and the declared
		// TelteTixException is never raised here.
		engine.keepAlive = keepAlive;
	}

	public boolean isLinger() {
		return engine.linger;
	}

	public void setLinger(boolean linger) throws TelteTixException {
		// As with keepAlive, this is a plain field write on the engine, with no engine method
		// called.
		engine.linger = linger;
	}

	public boolean isListening() {
		// Reports the engine's listening field; changes go through setListening, which calls
		// engine.setListening.
		return engine.listening;
	}

	public void setListening(boolean listening) throws TelteTixException {
		try {
			engine.setListening(listening);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public java.lang.String getLocalAddress(int connectionId) throws TelteTixException {
		try {
			return engine.getLocalAddress(connectionId);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public java.lang.String getLocalHost() {
		return engine.getLocalHost();
	}

	public void setLocalHost(java.lang.String localHost) throws TelteTixException {
		try {
			engine.setLocalHost(localHost);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public int getLocalPort() {
		return engine.getLocalPort();
	}

	public void setLocalPort(int localPort) throws TelteTixException {
		try {
			engine.setLocalPort(localPort);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public int getMaxLineLength() {
		return engine.maxLineLength;
	}

	public void setMaxLineLength(int maxLineLength) throws TelteTixException {
		try {
			engine.setMaxLineLength(maxLineLength);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public int getOutBufferSize() {
		return engine.outBufferSize;
	}	

	public void setOutBufferSize(int outBufferSize) throws TelteTixException {
		try {
			engine.setOutBufferSize(outBufferSize);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public java.lang.String getRemoteHost(int connectionId) throws TelteTixException {
		try {
			return engine.getRemoteHost(connectionId);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public int getRemotePort(int connectionId) throws TelteTixException {
		try {
			return engine.getRemotePort(connectionId);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	/**
	 * Returns the engine-wide handle, as distinct from the per-connection handle returned by
	 * getClientSocketHandle.
	 */
	public Object getSocketHandle() {
		return engine.getSocketHandle();
	}

	public void setDataToSend(int connectionId, byte[] buffer, int offset, int bytes) throws TelteTixException {
		try {
			engine.setDataToSend(connectionId, buffer, offset, bytes);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	/**
	 * Slice form of setEOL, forwarding buffer, offset and count unchanged to the engine.
	 */
	public void setEOL(int connectionId, byte[] buffer, int offset, int bytes) throws TelteTixException {
		try {
			engine.setEOL(connectionId, buffer, offset, bytes);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public void disconnect(int connectionId) throws TelteTixException {
		try {
			engine.disconnect(connectionId);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public void doEvents() throws TelteTixException {
		try {
			engine.doEvents();
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public void send(int connectionId, byte[] text) throws TelteTixException {
		try {
			engine.send(connectionId, text);
		} catch(SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public void writeObject(ObjectOutputStream out) throws IOException {
		
	}

	public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		
	}

	/**
	 * Each fire method builds a fresh event whose source is this wrapper and copies the arguments
	 * into it. It calls the listener only if one is set, and swallows any Throwable the listener
	 * throws, so a failing handler never propagates back to the caller.
	 */
	public void fireConnected(int connectionId, int statusCode, String description) {
		if (eventListener != null) {
			IpdaemonConnectedEvent e = new IpdaemonConnectedEvent(this);
			e.connectionId = connectionId;
			e.statusCode = statusCode;
			e.description = description;
			try {
				eventListener.connected(e);
			} catch (Throwable t) {}
		}
	}

	/**
	 * The one-element array acts as an in/out parameter: accept[0] seeds the event, and the
	 * listener's final choice is written back into it. With no listener, accept[0] is left
	 * unchanged.
	 */
	public void fireConnectionRequest(boolean[] accept) {
		if (eventListener != null) {
			IpdaemonConnectionRequestEvent e = new IpdaemonConnectionRequestEvent(this); 
			e.accept = accept[0];
			try {
				eventListener.connectionRequest(e);
			} catch (Throwable t) {}
			// This runs even when the listener threw, so whatever e.accept held at that moment is
			// what the caller sees.
			accept[0] = e.accept;
		}
	}

	public void fireDataIn(int connectionId, byte[] text, boolean eOL) {
		if (eventListener != null) {
			IpdaemonDataInEvent e = new IpdaemonDataInEvent(this);
			e.connectionId = connectionId;
			e.text = text;
			e.EOL = eOL;
			try {
				eventListener.dataIn(e);
			} catch (Throwable t) {}
		}
	}

	public void fireDisconnected(int connectionId, int statusCode, String description) {
		if (eventListener != null) {
			IpdaemonDisconnectedEvent e = new IpdaemonDisconnectedEvent(this);
			e.connectionId = connectionId;
			e.statusCode = statusCode;
			e.description = description;
			try {
				eventListener.disconnected(e);
			} catch (Throwable t) {}
		}
	}

	public void fireError(int errorCode, String description) {
		if (eventListener != null) {
			IpdaemonErrorEvent e = new IpdaemonErrorEvent(this);
			e.errorCode = errorCode;
			e.description = description;
			try {
				eventListener.error(e);
			} catch (Throwable t) {}
		}
	}

	public void fireReadyToSend(int connectionId) {
		if (eventListener != null) {
			IpdaemonReadyToSendEvent e = new IpdaemonReadyToSendEvent(this);
			e.connectionId = connectionId;
			try {
				eventListener.readyToSend(e);
			} catch (Throwable t) {}
		}
	}

	/**
	 * Only one listener is allowed: a second add throws TooManyListenersException until the
	 * current one is removed.
	 */
	public synchronized void addIpdaemonEventListener(IpdaemonEventListener ipdaemonEventListener) throws TooManyListenersException {
		if (eventListener != null) throw new TooManyListenersException();
		eventListener = ipdaemonEventListener;
	}

	public synchronized void removeIpdaemonEventListener(IpdaemonEventListener ipdaemonEventListener) {
		// Uses reference comparison, so passing a different listener object leaves the registered
		// one in place.
		if (eventListener == ipdaemonEventListener) eventListener = null;
	}
	

	public void setTimeout(int timeout) {
		// Delegates with no exception translation, unlike most setters in this class.
		engine.setTimeout(timeout);
	}
}
