package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.RcpComponent;
import $core$teltetix$50$1284.RcpCore;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Bean front for RcpCore. Properties read or write core state, most core setters have SslException
 * rethrown as TelteTixException, and at most one event listener is held at a time.
 */
public class Rcp implements RcpComponent, Serializable {

  private transient String pendingName = null;
  /**
   * Values for the action property. RcpActionPropertyEditor maps these same numbers to these
   * names.
   */
  public static final int rcpIdle = 0;
  public static final int rcpGetFile = 1;
  public static final int rcpPutFile = 2;
  /**
   * Values for firewallType. RcpFirewallTypePropertyEditor uses the same numbers and names.
   */
  public static final int fwNone = 0;
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;
  /**
   * Values for protocol. RcpProtocolPropertyEditor uses the same numbers and names.
   */
  public static final int protRexec = 0;
  public static final int protRshell = 1;
  private RcpCore core = null;
  /**
   * Transient, so a deserialized instance has no listener until one is added again.
   */
  private transient RcpEventListener eventListener = null;



  public String getAbout() {
    return "IP*Works! V5 Java Edition - www.component-vendor.example";
  }

  /**
   * The about text is fixed. Writes are accepted and ignored so bean tools can still treat About
   * as a read/write property.
   */
  public void setAbout(String value) { }

  public void setGuiAvailable(boolean value) throws TelteTixException { try  { core.setGuiAvailable(value); } catch (SslException e) { throw new TelteTixException(e); }
  }

  /** Character encoding mode. */
  public int getCharsetMode() { return core.getCharsetMode(); }
  public void setCharsetMode(int value) { core.setCharsetMode(value); }


  /**
   * Defaults are applied while core.initializing is true. An SslException from any default setter
   * is dropped, so construction never fails, but the defaults after the failing setter are not
   * applied.
   */
  public Rcp() {
    // License initialization runs before the core exists.
    LicenseManager.initialize(45);
    try  {
      core = new RcpCore(this, this);
      core.initializing = true;
      // Starts from java.beans' view of whether a GUI is available.
      core.setGuiAvailable(Beans.isGuiAvailable());
  core.setEnableStderr(true);
  // The file mode is passed as the text "0600", not as a number.
  core.setFileMode("0600");
  core.setFirewallHost("");
  core.setFirewallPassword("");
  core.setFirewallPort(0);
  core.setFirewallType(fwNone);
  core.setFirewallUser("");
  core.setLocalFile("");
  core.setPassword("");
  core.setProtocol(protRexec);
  core.setRemoteFile("");
  core.setRemoteHost("");
  core.setTimeout(0);
  core.setUser("");
    }
    catch (SslException e) {
      }
    // Runs after a dropped exception too, so the core never stays in initializing mode.
    core.initializing = false;
}


  /**
   * The key argument is not used. This behaves the same as the no-argument constructor.
   */
  public Rcp(String key) {
    this();
  }


  /**
   * An action code for the control.
   */
  public int getAction() { return core.action; }
  public void setAction(int value) throws TelteTixException { 
    try  { core.setAction(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * enables or disables secondary (stderr) stream.
   * Possible Values are:
   *   - true(default)
   *   - false
   */
  public boolean isEnableStderr() { return core.enableStderr; }
  public void setEnableStderr(boolean value) throws TelteTixException { 
    try  { core.setEnableStderr(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * the file mode for the RemoteFile.
   */
  public String getFileMode() { return core.fileMode; }
  public void setFileMode(String value) throws TelteTixException { 
    try  { core.setFileMode(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * used to send other data to firewall.
   */
  public byte[] getFirewallData() { return core.firewallData; }
  public void setFirewallData(byte[] value) throws TelteTixException { 
    try  { core.setFirewallData(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * the name or IP address of the firewall (optional).
   */
  public String getFirewallHost() { return core.firewallHost; }
  public void setFirewallHost(String value) throws TelteTixException { 
    try  { core.setFirewallHost(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * the password to be used if authentication is to be used when connecting through the firewall.
   */
  public String getFirewallPassword() { return core.firewallPassword; }
  public void setFirewallPassword(String value) throws TelteTixException { 
    try  { core.setFirewallPassword(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * the port of the firewall to connect to.
   */
  public int getFirewallPort() { return core.firewallPort; }
  public void setFirewallPort(int value) throws TelteTixException { 
    try  { core.setFirewallPort(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * determines the type of firewall to connect through.
   * The following are the possible Firewall Type values:
   *   - fwNone(0) No firewall is used.
   *   - fwTunnel(1) A tunneling proxy is used.
   *   - fwSOCKS4(2) A SOCKS4 firewall is used.
   *   - fwSOCKS5(3) A SOCKS5 firewall is used.
   */
  public int getFirewallType() { return core.firewallType; }
  public void setFirewallType(int value) throws TelteTixException { 
    try  { core.setFirewallType(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * a valid user name if authentication is to be used when connecting through a firewall.
   */
  public String getFirewallUser() { return core.firewallUser; }
  public void setFirewallUser(String value) throws TelteTixException { 
    try  { core.setFirewallUser(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * the file on the local host.
   */
  public String getLocalFile() { return core.localFile; }
  public void setLocalFile(String value) throws TelteTixException { 
    core.setLocalFile(value);
  }


  /**
   * The name of the local host or user-assigned IP interface through which connections are initiated or accepted.
   */
  public String getLocalHost() { return core.getLocalHost(); }
  public void setLocalHost(String value) throws TelteTixException { 
    try  { core.setLocalHost(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * The TCP port in the local host where the component binds.
   */
  public int getLocalPort() { return core.getLocalPort(); }
  public void setLocalPort(int value) throws TelteTixException { 
    try  { core.setLocalPort(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * the password associated with User.
   */
  public String getPassword() { return core.getPassword(); }
  public void setPassword(String value) throws TelteTixException { 
    core.setPassword(value);
  }


  /**
   * sets the protocol to use for the transfer.
   * The possible values for Protocol are:
   *   - protRexec(0) Use Rexec (Default)
   *   - protRshell(1) Use Rshell
   */
  public int getProtocol() { return core.protocol; }
  public void setProtocol(int value) throws TelteTixException { 
    try  { core.setProtocol(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * the file on the remote host.
   */
  public String getRemoteFile() { return core.remoteFile; }
  public void setRemoteFile(String value) throws TelteTixException { 
    try  { core.setRemoteFile(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * the remote host to connect to.
   */
  public String getRemoteHost() { return core.remoteHost; }
  public void setRemoteHost(String value) throws TelteTixException { 
    try  { core.setRemoteHost(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * the port for the service (RExec or RShell).
   */
  public int getRemotePort() { return core.remotePort; }
  public void setRemotePort(int value) throws TelteTixException { 
    try  { core.setRemotePort(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * The handle of the main socket used by the component.
   */
  public Object getSocketHandle() { return core.getSocketHandle(); }


  /**
   * The local port where the remote system sends the stderr stream.
   */
  public int getStderrPort() { return core.stderrPort; }
  /**
   * Writes core.stderrPort directly, so no core setter runs for this value.
   */
  public void setStderrPort(int value) throws TelteTixException { 
    core.stderrPort = value;
  }


  /**
   * timeout for the component.
   */
  public int getTimeout() { return core.getTimeout(); }
  public void setTimeout(int value) throws TelteTixException { 
    try  {
      core.setTimeout(value); }
    catch (SslException e) { 
      throw new TelteTixException(e); }
  }


  /**
   * the identification of the remote user for a transfer.
   */
  public String getUser() { return core.getUser(); }
  public void setUser(String value) throws TelteTixException { 
    core.setUser(value);
  }



  /**
   * Sends only data[offset .. offset+length) to the core. The one-argument setFirewallData passes
   * the whole array.
   */
  public void setFirewallData(byte[] data, int offset, int length) throws TelteTixException { try  { core.setFirewallData(data, offset, length); } catch (SslException e) { throw new TelteTixException(e); } }


  public void getFile() throws TelteTixException { try  { core.getFile(); } catch (SslException e) { throw new TelteTixException(e); } }


  public void putFile() throws TelteTixException { try  { core.putFile(); } catch (SslException e) { throw new TelteTixException(e); } }


  /**
   * Processes pending events.
   */
  public void doEvents() throws TelteTixException { try  { core.doEvents(); } catch (SslException e) { throw new TelteTixException(e); } }


  /**
   * Cancel current operation.
   */
  public void interrupt() throws TelteTixException { try  { core.interrupt(); } catch (SslException e) { throw new TelteTixException(e); } }

  public void writeObject(ObjectOutputStream out) throws IOException  {  }

  public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException  {  }


  /**
   * Fires only when a listener is set. Any Throwable from the listener is dropped, so it never
   * reaches the code that raised the event.
   */
  public void fireConnected(int statusCode, String description) {
    if (eventListener != null) {
      RcpConnectedEvent e = new RcpConnectedEvent(this);
      e.statusCode = statusCode;
      e.description = description;
      try { eventListener.connected(e); } catch (Throwable ex) { }
    }
  }

  public void fireDisconnected(int statusCode, String description) {
    if (eventListener != null) {
      RcpDisconnectedEvent e = new RcpDisconnectedEvent(this);
      e.statusCode = statusCode;
      e.description = description;
      try { eventListener.disconnected(e); } catch (Throwable ex) { }
    }
  }

  public void fireError(int errorCode, String description) {
    if (eventListener != null) {
      RcpErrorEvent e = new RcpErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try { eventListener.error(e); } catch (Throwable ex) { }
    }
  }

  /**
   * percentDone is passed on as given, with no range check here.
   */
  public void fireProgress(int percentDone) {
    if (eventListener != null) {
      RcpProgressEvent e = new RcpProgressEvent(this);
      e.percentDone = percentDone;
      try { eventListener.progress(e); } catch (Throwable ex) { }
    }
  }

  /**
   * Single listener only. A second add throws TooManyListenersException until the first is
   * removed. Synchronized with remove so the check and the assignment cannot interleave.
   */
  public synchronized void addRcpEventListener(RcpEventListener listener) throws TooManyListenersException {
    if (eventListener != null) throw new TooManyListenersException();
    eventListener = listener;
  }

  /**
   * Only the listener now held clears the slot. Removing any other object is ignored.
   */
  public synchronized void removeRcpEventListener(RcpEventListener listener) {
    if (eventListener == listener) eventListener = null;
  }
}
