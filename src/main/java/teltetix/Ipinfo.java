/*
 * Wraps an IpinfoEngine as a serializable bean for host and service lookups. It exposes host
 * names, addresses and aliases, service name, port and protocol, and request tracking as
 * properties. It also offers resolveAddress and resolveName calls, all delegated to the engine,
 * with any SslException rethrown as a TelteTixException. Results flow back through fireError and
 * fireRequestComplete to at most one IpinfoEventListener. The constructor builds the engine,
 * applies defaults and clears the initializing flag, and every later call relies on it.
 */
package teltetix;

import $core$teltetix$50$1284.IpinfoApi;
import $core$teltetix$50$1284.IpinfoEngine;
import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Ipinfo implements IpinfoApi, Serializable {

	public java.lang.String getAbout() {
		return "IP*Works! V5 Java Edition - www.component-vendor.example";
	}
	
	// dummy method, just to get 'About' property into property sheet
	public void setAbout(java.lang.String about) {
		
	}
	
	/**
	 * This forwards to the engine, overriding the constructor's Beans.isGuiAvailable() default.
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
	 * Not transient, and every accessor dereferences it, so the constructor must have run first.
	 */
	private IpinfoEngine engine = null;
	/**
	 * Holds the single listener, and null means events are dropped; it is transient, so the
	 * listener is not serialized.
	 */
	private transient IpinfoEventListener eventListener = null;

	public int getCharsetMode() {
		return engine.getCharsetMode();
	}

	public void setCharsetMode(int charset) {
		engine.setCharsetMode(charset);
	}

	public Ipinfo() {
		LicenseManager.initialize(15);
		try {
			engine = new IpinfoEngine(this, this);
			// The flag is raised while the defaults are applied, then lowered after the try block,
			// even if a setter threw, because the catch is empty.
			engine.initializing = true;
			engine.setGuiAvailable(Beans.isGuiAvailable());
			// Starts with zero pending requests, and resets the service name, port and protocol.
			engine.setPendingRequests(0);
			engine.setServiceName("");
			engine.setServicePort(0);
			engine.setServiceProtocol("");
		} catch (SslException cse) {;}
		engine.initializing = false;
	}

	/**
	 * Chains to the no-argument constructor, producing the same engine and defaults.
	 */
	public Ipinfo(String key) {
		this();
	}
	
	/**
	 * The host address and host name each have a setter that calls the engine. Aliases, other
	 * addresses, local host, request id and service aliases are read-only and have getters only.
	 */
	public java.lang.String getHostAddress() {
		return engine.getHostAddress();
	}

	public void setHostAddress(java.lang.String hostAddress) throws TelteTixException {
		try {
			engine.setHostAddress(hostAddress);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public java.lang.String getHostAliases() {
		return engine.getHostAliases();
	}

	public java.lang.String getHostName() {
		return engine.getHostName();
	}

	public void setHostName(java.lang.String hostName) throws TelteTixException {
		try {
			engine.setHostName(hostName);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public java.lang.String getLocalHost() {
		return engine.getLocalHost();
	}

	public java.lang.String getOtherAddresses() {
		return engine.getOtherAddresses();
	}

	public int getPendingRequests() {
		return engine.getPendingRequests();
	}

	public void setPendingRequests(int pendingRequests) throws TelteTixException {
		try {
			engine.setPendingRequests(pendingRequests);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	/**
	 * Matches the requestId carried by IpinfoRequestCompleteEvent, letting a listener pair a
	 * completion with the request it belongs to.
	 */
	public int getRequestId() {
		return engine.getRequestId();
	}

	public java.lang.String getServiceAliases() {
		return engine.getServiceAliases();
	}

	public java.lang.String getServiceName() {
		return engine.getServiceName();
	}

	public void setServiceName(java.lang.String serviceName) throws TelteTixException {
		try {
			engine.setServiceName(serviceName);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public int getServicePort() {
		return engine.getServicePort();
	}

	public void setServicePort(int servicePort) throws TelteTixException {
		try {
			engine.setServicePort(servicePort);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public java.lang.String getServiceProtocol() {
		return engine.getServiceProtocol();
	}

	public void setServiceProtocol(java.lang.String serviceProtocol) throws TelteTixException {
		try {
			engine.setServiceProtocol(serviceProtocol);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public void doEvents() throws TelteTixException {
		try {
			engine.doEvents();
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	/**
	 * Both resolve calls return the engine's string result directly; an engine SslException
	 * surfaces as TelteTixException.
	 */
	public java.lang.String resolveAddress(java.lang.String address) throws TelteTixException {
		try {
			return engine.resolveAddress(address);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public java.lang.String resolveName(java.lang.String name) throws TelteTixException {
		try {
			return engine.resolveName(name);
		} catch (SslException cse) {
			throw new TelteTixException(cse);
		}
	}

	public void writeObject(ObjectOutputStream out) throws IOException {
		
	}

	public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		
	}

	/**
	 * Builds a fresh event with this wrapper as source only when a listener is registered, and
	 * discards anything the listener throws so the caller continues.
	 */
	public void fireError(int errorCode, String description) {
		if (eventListener != null) {
			IpinfoErrorEvent e = new IpinfoErrorEvent(this);
			e.errorCode = errorCode;
			e.description = description;
			try {
				eventListener.error(e);
			} catch (Throwable t) {}
		}
	}

	/**
	 * Same delivery rules as fireError, with the request id, status code and description copied
	 * into the event.
	 */
	public void fireRequestComplete(int requestId, int statusCode, String description) {
		if (eventListener != null) {
			IpinfoRequestCompleteEvent e = new IpinfoRequestCompleteEvent(this);
			e.requestId = requestId;
			e.statusCode = statusCode;
			e.description = description;
			try {
				eventListener.requestComplete(e);
			} catch (Throwable t) {}
		}
	}

	/**
	 * A second listener is refused with TooManyListenersException until the current one is
	 * removed.
	 */
	public synchronized void addIpinfoEventListener(IpinfoEventListener ipinfoEventListener) throws TooManyListenersException {
		if (eventListener != null) throw new TooManyListenersException();
		eventListener = ipinfoEventListener;
	}

	/**
	 * Clears the slot only when given the same listener instance, compared by reference.
	 */
	public synchronized void removeIpinfoEventListener(IpinfoEventListener ipinfoEventListener) {
		if (eventListener == ipinfoEventListener) eventListener = null;
	}
	
}
