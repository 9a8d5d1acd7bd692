/*
 * Exposes a TcpControl as a serializable JavaBean. Most property getters and setters forward
 * straight to the control, and setters that catch SslException rethrow it wrapped in
 * TelteTixException. The constructor applies the control's defaults while the control's
 * initializing flag is raised, then lowers it. The fire methods wrap status codes, descriptions
 * and received data into event objects and hand them to at most one registered listener. Anything
 * the listener throws is swallowed. connect, send, disconnect and doEvents drive the connection by
 * forwarding to the control.
 */
package teltetix;

import $core$teltetix$50$1284.EventSink;
import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SslException;
import $core$teltetix$50$1284.TcpControl;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Ipport implements EventSink, Serializable {
  /**
   * Firewall type codes for setFirewallType. The constructor selects fwNone.
   */
  public static final int fwNone = 0;
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;
  private transient String unusedText = null;

  /* Begin properties */

  public String getAbout() {
    // Returns a fixed text. setAbout discards its argument, so assigning the property never
    // changes what is read back.
    return "IP*Works! V5 Java Edition - www.vendor.example";
  }

  public void setAbout(String unusedAbout) {}

  /**
   * The constructor already seeds this value from Beans.isGuiAvailable, so callers need it only to
   * override that.
   */
  public void setGuiAvailable(final boolean b) throws TelteTixException {
    try {
      control.setGuiAvailable(b);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * The charset mode getter and setter pass straight through, with no exception translation.
   */
  public int getCharsetMode() {
    return control.getCharsetMode();
  }

  public void setCharsetMode(final int charsetMode) {
    control.setCharsetMode(charsetMode);
  }

  /**
   * Both hooks are empty bodies, so calling them writes or reads nothing.
   */
  public void writeObject(ObjectOutputStream oos) throws IOException {}

  public void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {}

  /**
   * The license call runs before the control is built. Defaults are applied in sequence, and an
   * SslException from any setter stops the remaining ones silently.
   */
  public Ipport() {
    LicenseManager.initialize(11);
    try {
      // The control is given this object for both constructor arguments, and this class implements
      // EventSink.
      control = new TcpControl(this, this);
      control.initializing = true;
      control.setGuiAvailable(Beans.isGuiAvailable());
      control.setEOL(new byte[0]);
      control.setFirewallHost("");
      control.setFirewallPassword("");
      control.setFirewallPort(0);
      control.setFirewallType(fwNone);
      control.setFirewallUser("");
      control.setInBufferSize(2048);
      control.setKeepAlive(false);
      control.setLinger(true);
      control.setLocalPort(0);
      control.setMaxLineLength(2048);
      control.setOutBufferSize(2048);
      control.setRemoteHost("");
      control.setRemotePort(0);
      control.setTimeout(0);
    } catch (SslException _ex) { }
    // The reset sits outside the try, so the flag is lowered even when applying a default failed
    // partway.
    control.initializing = false;
  }

  /**
   * The key is ignored, so this behaves exactly like the no-argument constructor.
   */
  public Ipport(String key) {
    this();
  }

  /**
   * Reads the control's field directly instead of calling a getter.
   */
  public boolean isAcceptData() {
    return control.acceptData;
  }

  /**
   * No SslException is caught here, unlike most setters, so whatever the control throws passes
   * through unchanged.
   */
  public void setAcceptData(final boolean d) throws TelteTixException {
    control.setAcceptData(d);
  }

  /**
   * Forwarded unchanged to the control.
   */
  public int getBytesSent() {
    return control.getBytesSent();
  }

  public boolean isConnected() {
    return control.isConnected();
  }

  /**
   * Follows the pattern used by every setter below that has a try block: the control's
   * SslException is rethrown inside a TelteTixException.
   */
  public void setConnected(final boolean c) throws TelteTixException {
    try {
      control.setConnected(c);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Sends the whole array. The overload further down takes an offset and length for part of an
   * array.
   */
  public void setDataToSend(final byte[] dataToSend) throws TelteTixException {
    try {
      control.setDataToSend(dataToSend);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Returns the control's field reference directly, so this getter and the EOL setter share the
   * same array.
   */
  public byte[] getEOL() {
    return control.eol;
  }

  /**
   * The constructor's default here is an empty byte array.
   */
  public void setEOL(final byte[] EOL) throws TelteTixException {
    try {
      control.setEOL(EOL);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Hands back the control's own array reference.
   */
  public byte[] getFirewallData() {
    return control.firewallData;
  }

  public void setFirewallData(final byte[] firewallData) throws TelteTixException {
    try {
      control.setFirewallData(firewallData);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  public String getFirewallHost() {
    return control.firewallHost;
  }

  /**
   * The constructor starts this at an empty string, together with the firewall password and user.
   */
  public void setFirewallHost(final String firewallHost) throws TelteTixException {
    try {
      control.setFirewallHost(firewallHost);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  public String getFirewallPassword() {
    return control.firewallPassword;
  }

  public void setFirewallPassword(final String firewallPassword) throws TelteTixException {
    try {
      control.setFirewallPassword(firewallPassword);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getFirewallPort() {
    return control.firewallPort;
  }

  public void setFirewallPort(final int firewallPort) throws TelteTixException {
    try {
      control.setFirewallPort(firewallPort);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getFirewallType() {
    return control.firewallType;
  }

  /**
   * Expects one of the fw codes 0 to 3 declared above. Any validation happens in the control.
   */
  public void setFirewallType(final int firewallType) throws TelteTixException {
    try {
      control.setFirewallType(firewallType);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  public String getFirewallUser() {
    return control.firewallUser;
  }

  public void setFirewallUser(final String firewallUser) throws TelteTixException {
    try {
      control.setFirewallUser(firewallUser);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * The constructor sets the in buffer, the out buffer and the maximum line length to 2048 each.
   */
  public int getInBufferSize() {
    return control.getInBufferSize();
  }

  public void setInBufferSize(final int inBufferSize) throws TelteTixException {
    try {
      control.setInBufferSize(inBufferSize);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  public boolean isKeepAlive() {
    return control.isKeepAlive();
  }

  /**
   * Like setAcceptData, this passes exceptions through without wrapping.
   */
  public void setKeepAlive(final boolean keepAlive) throws TelteTixException {
    control.setKeepAlive(keepAlive);
  }

  public boolean isLinger() {
    return control.isLinger();
  }

  public void setLinger(final boolean linger) throws TelteTixException {
    try {
      control.setLinger(linger);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Computed by the control rather than read from a stored field.
   */
  public String getLocalHost() {
    return control.getLocalHost();
  }

  public void setLocalHost(final String localHost) throws TelteTixException {
    try {
      control.setLocalHost(localHost);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getLocalPort() {
    return control.getLocalPort();
  }

  /**
   * The constructor's default is 0.
   */
  public void setLocalPort(final int localPort) throws TelteTixException {
    try {
      control.setLocalPort(localPort);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Reads the control's field directly, while the setter goes through the control's method.
   */
  public int getMaxLineLength() {
    return control.maxLineLength;
  }

  public void setMaxLineLength(final int maxLineLength) throws TelteTixException {
    try {
      control.setMaxLineLength(maxLineLength);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getOutBufferSize() {
    return control.getOutBufferSize();
  }

  public void setOutBufferSize(final int outBufferSize) throws TelteTixException {
    try {
      control.setOutBufferSize(outBufferSize);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  public String getRemoteHost() {
    return control.remoteHost;
  }

  public void setRemoteHost(final String remoteHost) throws TelteTixException {
    try {
      control.setRemoteHost(remoteHost);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getRemotePort() {
    return control.remotePort;
  }

  public void setRemotePort(final int remotePort) throws TelteTixException {
    try {
      control.setRemotePort(remotePort);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Typed as Object, so callers must cast to whatever the control returns.
   */
  public Object getSocketHandle() {
    return control.getSocketHandle();
  }

  /**
   * The constructor's default is 0.
   */
  public int getTimeout() {
    return control.getTimeout();
  }

  public void setTimeout(final int timeout) throws TelteTixException {
    try {
      control.setTimeout(timeout);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Offset and length are passed to the control unchanged. For example, offset 4 and length 10
   * select bytes 4 to 13 of the array.
   */
  public void setDataToSend(final byte[] dataToSend, int dataToSendOff, int dataToSendLen) throws TelteTixException {
    try {
      control.setDataToSend(dataToSend, dataToSendOff, dataToSendLen);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Offset and length are forwarded as given, with no range check at this level.
   */
  public void setEOL(final byte[] EOL, int EOLOff, int EOLLen) throws TelteTixException {
    try {
      control.setEOL(EOL, EOLOff, EOLLen);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Offset and length are forwarded as given.
   */
  public void setFirewallData(final byte[] firewallData, int firewallDataOff, int firewallDataLen) throws TelteTixException {
    try {
      control.setFirewallData(firewallData, firewallDataOff, firewallDataLen);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Takes the host and port as arguments instead of reading the remoteHost and remotePort
   * properties.
   */
  public void connect(final String remoteHost, final int remotePort) throws TelteTixException {
    try {
      control.connect(remoteHost, remotePort);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * SslException from the control is wrapped in TelteTixException, as in connect.
   */
  public void disconnect() throws TelteTixException {
    try {
      control.disconnect();
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Forwards to the control with the same exception wrapping.
   */
  public void doEvents() throws TelteTixException {
    try {
      control.doEvents();
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Forwards the whole array to the control's send.
   */
  public void send(final byte[] s) throws TelteTixException {
    try {
      control.send(s);
    } catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Does nothing when no listener is registered. Any Throwable from the listener, including
   * Errors, is caught and dropped, so a failing handler never reaches the caller of this method.
   */
  public void fireConnected(final int statusCode, final String description) {
    if (eventListener != null) {
      IpportConnectedEvent e = new IpportConnectedEvent(this);
      e.statusCode = statusCode;
      e.description = description;
      try {
        eventListener.connected(e);
      } catch (Throwable _ex) { }
    }
  }

  /**
   * The received bytes go into the event as the same array reference, with no copy made here.
   */
  public void fireDataIn(final byte[] text, final boolean EOL) {
    if (eventListener != null) {
      IpportDataInEvent e = new IpportDataInEvent(this);
      e.text = text;
      e.EOL = EOL;
      try {
        eventListener.dataIn(e);
      } catch (Throwable _ex) { }
    }
  }

  /**
   * Same no-listener check and swallowing as fireConnected.
   */
  public void fireDisconnected(final int statusCode, final String description) {
    if (eventListener != null) {
      IpportDisconnectedEvent e = new IpportDisconnectedEvent(this);
      e.statusCode = statusCode;
      e.description = description;
      try {
        eventListener.disconnected(e);
      } catch (Throwable _ex) { }
    }
  }

  /**
   * Wraps the error code and description the same way as the other fire methods.
   */
  public void fireError(final int errorCode, final String description) {
    if (eventListener != null) {
      IpportErrorEvent e = new IpportErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        eventListener.error(e);
      } catch (Throwable _ex) { }
    }
  }

  /**
   * The ready-to-send event carries no fields beyond its source.
   */
  public void fireReadyToSend() {
    if (eventListener != null) {
      IpportReadyToSendEvent e = new IpportReadyToSendEvent(this);
      try {
        eventListener.readyToSend(e);
      } catch (Throwable _ex) { }
    }
  }


  /**
   * Created in the constructor. Every accessor except the About pair dereferences it.
   */
  private TcpControl control = null;

  // the event listener
  private transient IpportEventListener eventListener = null;

  /**
   * Holds at most one listener. A second add while the slot is filled throws
   * TooManyListenersException, and adding null leaves the slot empty.
   */
  public synchronized void	addIpportEventListener(IpportEventListener l)
      throws TooManyListenersException {
    if (eventListener != null) throw new TooManyListenersException();
    eventListener = l;
  }

  /**
   * Clears the slot only when given the same reference. Passing any other listener is a no-op.
   */
  public synchronized void	removeIpportEventListener(IpportEventListener l) {
    if (eventListener == l) eventListener = null;
  }
}
