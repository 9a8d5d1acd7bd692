package teltetix;

import $core$teltetix$50$1284.SslException;
import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.TelnetEventSink;
import $core$teltetix$50$1284.TelnetCore;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * The Telnet class implements a Telnet component.
 */
public class Telnet implements TelnetEventSink, Serializable {

	/**
	 * Not read or written anywhere in this class; transient, so it is never serialized.
	 */
	private transient String label=null;

	/**
	 * Returns the product information string.
	 */
	public String getAbout() { return "IP*Works! V5 Java Edition - www.vendor.example"; }
	/**
	 * The argument is ignored and the About text is fixed. The setter exists because
	 * TelnetBeanInfo names setAbout in the About descriptor, and building that descriptor fails if
	 * the method is missing.
	 */
	public void setAbout(String s) {  }

	// Constants for firewallType property
	/**
	 * No firewall. Integer constant for firewallType property.
	 */
	public static final int fwNone = 0;

	/**
	 * Use tunnel. Integer constant for firewallType property.
	 */
	public static final int fwTunnel = 1;

	/**
	 * Use SOCKS4. Integer constant for firewallType property.
	 */
	public static final int fwSOCKS4 = 2;

	/**
	 * Use SOCKS5. Integer constant for firewallType property.
	 */
	public static final int fwSOCKS5 = 3;



	/**
	 * Used to force the component to assume GUI or NON-GUI mode.
	 */
	public void setGuiAvailable(boolean v) throws TelteTixException {
		// Setters wrap each SslException from the core in TelteTixException, so callers of this
		// class only ever see TelteTixException.
		try {
			coreEngine.setGuiAvailable(v);
		}
		catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * Core engine that implements the component.
	 */
	private TelnetCore coreEngine = null;
	/**
	 * Holds at most one listener (see addTelnetEventListener). It is transient, so a deserialized
	 * component has no listener and fires nothing until one is added again.
	 */
	private transient TelnetEventListener eventListener = null;

	/** Character set encoding mode
	 *
	 * @return Character set encoding mode
	 */
        public int getCharsetMode() {
                return coreEngine.getCharsetMode();
        }

	/** Character set encoding mode
	 *
	 * @param mode Character set encoding mode
	 */
        public void setCharsetMode(int mode) {
                coreEngine.setCharsetMode(mode);
        }



	/**
	 * Telnet class constructor.
	 */
	public Telnet() {
		LicenseManager.initialize(19);

		try {
			coreEngine = new TelnetCore(this, this);
			// While this flag is set the core knows its setters are being called to apply
			// defaults, not user changes.
			coreEngine.initializing = true;
			// By default this follows the environment's GUI availability. Callers can force a mode
			// later through setGuiAvailable.
			coreEngine.setGuiAvailable(Beans.isGuiAvailable());
			// Defaults are no firewall, empty host and credential strings, zero ports and timeout,
			// keep-alive off and linger on. Remote port and local host are not set here, so they
			// keep the core's own values.
			coreEngine.setFirewallHost("");
			coreEngine.setFirewallPassword("");
			coreEngine.setFirewallPort(0);
			coreEngine.setFirewallType(fwNone);
			coreEngine.setFirewallUser("");
			coreEngine.setKeepAlive(false); 
			coreEngine.setLinger(true);
			coreEngine.setLocalPort(0);
			coreEngine.setRemoteHost("");
			coreEngine.setTimeout(0);
			// Assigned straight to the field, so this default cannot raise SslException.
			// setTransparent does the same.
			coreEngine.transparent = false;
		} catch (SslException exc) { } /* failures while applying defaults are ignored */
		// This sits outside the try, so the flag is cleared even when a default setter throws. Any
		// defaults after the failing one are then skipped.
		coreEngine.initializing = false;


	}

	/**
	 * Telnet class constructor. The argument is not used.
	 * @param key not used
	 */
	public Telnet(String key) {
		this();
	}

	/**
	 * Turning on data reception. 
	 */
	public boolean isAcceptData() {
		// Reads the core field directly, while the setter goes through a core method.
		return coreEngine.acceptData;
	}

	/**
	 * Turning on data reception. 
	 */
	public void setAcceptData(boolean v) throws TelteTixException {
		// Unlike most setters here, nothing is wrapped: the core call declares no SslException.
		coreEngine.setAcceptData(v);
	}

	/**
	 * The number of bytes actually sent after an assignment to DataToSend . 
	 */
	public int getBytesSent() {
		return coreEngine.getBytesSent();
	}





	/**
	 * Sending Telnet commands to the server. 
	 */
	public void setCommand(int v) throws TelteTixException {
		try {
			coreEngine.setCommand(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * Triggers a connection or disconnection.  Action property. 
	 */
	public boolean isConnected() {
		return coreEngine.isConnected();
	}

	/**
	 * Triggers a connection or disconnection.  Action property. 
	 */
	public void setConnected(boolean v) throws TelteTixException {
		try {
			coreEngine.setConnected(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * A string of data to be sent to the remote host. 
	 */

	public void setDataToSend(byte[] v) throws TelteTixException {
		try {
			coreEngine.setDataToSend(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * A single character Telnet option code to be sent to the server with the Telnet DONT command. 
	 */

	public void setDontOption(int v) throws TelteTixException {
		try {
			coreEngine.setDontOption(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * A single character Telnet option code to be sent to the server with the Telnet DO command. 
	 */

	public void setDoOption(int v) throws TelteTixException {
		try {
			coreEngine.setDoOption(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * A Telnet suboption to send to the server with the suboption command. 
	 */

	public void setDoSubOption(byte[] v) throws TelteTixException {
		try {
			coreEngine.setDoSubOption(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * Used to send other data to firewall. 
	 */
	public byte[] getFirewallData() {
		// Returns the core's own array reference, so a caller that changes its elements changes
		// the value the core holds.
		return coreEngine.firewallData;
	}

	/**
	 * Used to send other data to firewall. 
	 */

	public void setFirewallData(byte[] v) throws TelteTixException {
		try {
			coreEngine.setFirewallData(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * Name or IP address of firewall (optional). 
	 */
	public String getFirewallHost() {
		return coreEngine.firewallHost;
	}

	/**
	 * Name or IP address of firewall (optional). 
	 */
	public void setFirewallHost(String v) throws TelteTixException {
		try {
			coreEngine.setFirewallHost(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * A password if authentication is to be used connecting through the firewall. 
	 */
	public String getFirewallPassword() {
		return coreEngine.firewallPassword;
	}

	/**
	 * A password if authentication is to be used connecting through the firewall. 
	 */
	public void setFirewallPassword(String v) throws TelteTixException {
		try {
			coreEngine.setFirewallPassword(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * Port of the firewall to connect to. 
	 */
	public int getFirewallPort() {
		return coreEngine.firewallPort;
	}

	/**
	 * Port of the firewall to connect to. 
	 */
	public void setFirewallPort(int v) throws TelteTixException {
		try {
			coreEngine.setFirewallPort(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * Determines the type of firewall to connect through. 
	 */
	public int getFirewallType() {
		return coreEngine.firewallType;
	}

	/**
	 * Determines the type of firewall to connect through. 
	 */
	public void setFirewallType(int v) throws TelteTixException {
		try {
			coreEngine.setFirewallType(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * A user name if authentication is to be used connecting through a firewall. 
	 */

	public String getFirewallUser() {
		return coreEngine.firewallUser;
	}

	/**
	 * A user name if authentication is to be used connecting through a firewall. 
	 */

	public void setFirewallUser(String v) throws TelteTixException {
		try {
			coreEngine.setFirewallUser(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * When True, KEEPALIVE packets are enabled (for long connections). 
	 */
	public boolean isKeepAlive() {
		return coreEngine.isKeepAlive();
	}

	/**
	 * When True, KEEPALIVE packets are enabled (for long connections). 
	 */
	public void setKeepAlive(boolean v) throws TelteTixException {
		coreEngine.setKeepAlive(v);
	}


	/**
	 * When set to True, connections are terminated gracefully. 
	 */
	public boolean isLinger() {
		return coreEngine.isLinger();
	}

	/**
	 * When set to True, connections are terminated gracefully. 
	 */
	public void setLinger(boolean v) throws TelteTixException {
		try {
			coreEngine.setLinger(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * The name of the local host or user-assigned IP interface through which connections are initiated or accepted. 
	 */
	public String getLocalHost() {
		return coreEngine.getLocalHost();
	}

	/**
	 * The name of the local host or user-assigned IP interface through which connections are initiated or accepted. 
	 */
	public void setLocalHost(String v) throws TelteTixException {
		try {
			coreEngine.setLocalHost(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * The TCP port in the local host where IPPort binds. 
	 */
	public int getLocalPort() {
		return coreEngine.getLocalPort();
	}

	/**
	 * The TCP port in the local host where IPPort binds. 
	 */
	public void setLocalPort(int v) throws TelteTixException {
		try {
			coreEngine.setLocalPort(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * The address of the remote host.  Domain names are resolved to IP addresses. 
	 */
	public String getRemoteHost() {
		return coreEngine.remoteHost;
	}

	/**
	 * The address of the remote host.  Domain names are resolved to IP addresses. 
	 */
	public void setRemoteHost(String v) throws TelteTixException {
		try {
			coreEngine.setRemoteHost(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * The Telnet port in the remote host (default is 23). 
	 */
	public int getRemotePort() {
		return coreEngine.remotePort;
	}

	/**
	 * The Telnet port in the remote host (default is 23). 
	 */
	public void setRemotePort(int v) throws TelteTixException {
		try {
			coreEngine.setRemotePort(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * The handle of the main socket used by the component. 
	 */
	public Object getSocketHandle() {
		return coreEngine.getSocketHandle();
	}





	/**
	 * A timeout for the component. 
	 */
	public int getTimeout() {
		return coreEngine.getTimeout();
	}

	/**
	 * A timeout for the component. 
	 */
	public void setTimeout(int v) throws TelteTixException {
		try {
			coreEngine.setTimeout(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * When True, Telnet command processing is disabled. 
	 */
	public boolean isTransparent() {
		return coreEngine.transparent;
	}

	/**
	 * When True, Telnet command processing is disabled. 
	 */
	public void setTransparent(boolean v) throws TelteTixException {
		// Writes the core field directly without any core setter. Nothing here can fail, despite
		// the declared exception.
		coreEngine.transparent = v;
	}


	/**
	 * A string of data to be sent urgently (out-of-band) to the remote host. 
	 */
	public void setUrgentData(byte[] v) throws TelteTixException {
		try {
			coreEngine.setUrgentData(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * A single character Telnet option code to be sent to the server with the Telnet WILL command. 
	 */

	public void setWillOption(int v) throws TelteTixException {
		try {
			coreEngine.setWillOption(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	/**
	 * A single character Telnet option code to be sent to the server with the Telnet WONT command. 
	 */

	public void setWontOption(int v) throws TelteTixException {
		try {
			coreEngine.setWontOption(v);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}




	/**
	 * Slice overload. With start 2 and numBytes 3, the core receives bytes[2], bytes[3] and
	 * bytes[4]. Any bounds checks are the core's.
	 */
	public void setDataToSend(byte[] bytes, int start, int numBytes) throws TelteTixException {
		try {
			coreEngine.setDataToSend(bytes, start, numBytes);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	public void setDoSubOption(byte[] bytes, int start, int numBytes) throws TelteTixException {
		try {
			coreEngine.setDoSubOption(bytes, start, numBytes);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	public void setFirewallData(byte[] bytes, int start, int numBytes) throws TelteTixException {
		try {
			coreEngine.setFirewallData(bytes, start, numBytes);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}


	public void setUrgentData(byte[] bytes, int start, int numBytes) throws TelteTixException {
		try {
			coreEngine.setUrgentData(bytes, start, numBytes);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}






	/**
	 * Establishes a connection with the Telnet server.
	 */
	public void connect(String remoteHost) throws TelteTixException {
		try {
			coreEngine.connect(remoteHost);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}

	/**
	 * Disconnects from the Telnet server.
	 */
	public void disconnect() throws TelteTixException {
		try {
			coreEngine.disconnect();
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}

	/**
	 * Processes pending events.
	 */
	public void doEvents() throws TelteTixException {
		try {
			coreEngine.doEvents();
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}

	/**
	 * Sends string of data to the server.
	 */
	public void send(byte[] data) throws TelteTixException {
		try {
			coreEngine.send(data);
		} catch (SslException _ex) {
			throw new TelteTixException(_ex);
		}
	}






	public void writeObject(ObjectOutputStream out) throws IOException {
	}

	public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	}
	/**
	 * The core calls the fire methods, since the constructor passes this component to it as its
	 * event sink. Each call builds a new event with this component as source. It does nothing when
	 * no listener is registered. Any Throwable the listener throws, Errors included, is caught and
	 * dropped, so it never reaches the core.
	 */
	public void fireCommand(int p_commandCode) {
		if (eventListener != null) {
			TelnetCommandEvent event = new TelnetCommandEvent(this);
			event.commandCode = p_commandCode;
			try { eventListener.command(event); }
			catch (Throwable e) { }
		}
	}
	public void fireConnected(int p_statusCode, String p_description) {
		if (eventListener != null) {
			TelnetConnectedEvent event = new TelnetConnectedEvent(this);
			event.statusCode = p_statusCode;
			event.description = p_description;
			try { eventListener.connected(event); }
			catch (Throwable e) { }
		}
	}
	/**
	 * The received array is handed to the listener as is, with no copy.
	 */
	public void fireDataIn(byte[] p_text) {
		if (eventListener != null) {
			TelnetDataInEvent event = new TelnetDataInEvent(this);
			event.text = p_text;
			try { eventListener.dataIn(event); }
			catch (Throwable e) { }
		}
	}
	public void fireDisconnected(int p_statusCode, String p_description) {
		if (eventListener != null) {
			TelnetDisconnectedEvent event = new TelnetDisconnectedEvent(this);
			event.statusCode = p_statusCode;
			event.description = p_description;
			try { eventListener.disconnected(event); }
			catch (Throwable e) { }
		}
	}
	public void fireDoDo(int p_optionCode) {
		if (eventListener != null) {
			TelnetDoDoEvent event = new TelnetDoDoEvent(this);
			event.optionCode = p_optionCode;
			try { eventListener.doDo(event); }
			catch (Throwable e) { }
		}
	}
	public void fireDont(int p_optionCode) {
		if (eventListener != null) {
			TelnetDontEvent event = new TelnetDontEvent(this);
			event.optionCode = p_optionCode;
			try { eventListener.dont(event); }
			catch (Throwable e) { }
		}
	}
	public void fireError(int p_errorCode, String p_description) {
		if (eventListener != null) {
			TelnetErrorEvent event = new TelnetErrorEvent(this);
			event.errorCode = p_errorCode;
			event.description = p_description;
			try { eventListener.error(event); }
			catch (Throwable e) { }
		}
	}
	/**
	 * Carries no parameters beyond the source.
	 */
	public void fireReadyToSend() {
		if (eventListener != null) {
			TelnetReadyToSendEvent event = new TelnetReadyToSendEvent(this);
			try { eventListener.readyToSend(event); }
			catch (Throwable e) { }
		}
	}
	public void fireSubOption(byte[] p_subOption) {
		if (eventListener != null) {
			TelnetSubOptionEvent event = new TelnetSubOptionEvent(this);
			event.subOption = p_subOption;
			try { eventListener.subOption(event); }
			catch (Throwable e) { }
		}
	}
	public void fireWill(int p_optionCode) {
		if (eventListener != null) {
			TelnetWillEvent event = new TelnetWillEvent(this);
			event.optionCode = p_optionCode;
			try { eventListener.will(event); }
			catch (Throwable e) { }
		}
	}
	public void fireWont(int p_optionCode) {
		if (eventListener != null) {
			TelnetWontEvent event = new TelnetWontEvent(this);
			event.optionCode = p_optionCode;
			try { eventListener.wont(event); }
			catch (Throwable e) { }
		}
	}

	/**
	 * Only one listener is allowed. A second add throws TooManyListenersException, even for the
	 * same listener, until it is removed. The fire methods read the field without taking this
	 * lock.
	 */
	public synchronized void addTelnetEventListener(
			TelnetEventListener listener
			) throws TooManyListenersException {
		if (eventListener != null) throw new TooManyListenersException();
		eventListener = listener;
	}

	public synchronized void removeTelnetEventListener(
			TelnetEventListener listener
			) {
		// Compares by identity, so it only clears when the registered instance itself is passed.
		// Any other argument is silently ignored.
		if (eventListener == listener) eventListener = null;
	}

}
