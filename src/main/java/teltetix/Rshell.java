package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.RshellEventSink;
import $core$teltetix$50$1284.RshellEngine;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.util.TooManyListenersException;

/**
 * JavaBean front end for RshellEngine. It passes itself to the engine as the event sink, so engine
 * callbacks arrive in the fire methods below. Nearly every property reads or writes engine state.
 */
public class Rshell implements RshellEventSink, java.io.Serializable {

  /**
   * Transient, so it is not carried through serialization.
   */
  private transient String note = null;

  /* The possible values for FirewallType */
  public static final int fwNone = 0;
  /**
   * These values must match the values array in RshellFirewallTypePropertyEditor, which shows them
   * to design tools under the same names.
   */
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;

  // Protocol engine behind this component.
  private RshellEngine engine = null;
  // The single registered event listener.
  private transient RshellEventListener eventListener = null;

  /*
   *  set method for property: About
   */
  public void setAbout(String value) {
  }

  /*
   * get method for property: About
   */
  public String getAbout() {
    // Fixed text; setAbout ignores its argument, so this value never changes.
    return "IP*Works! V5 Java Edition - www.vendor.example";
  }


  /**
   * Like the other setters, this turns the engine's SslException into TelteTixException, so
   * callers only see this package's exception type.
   */
  public void setGuiAvailable(boolean value) throws TelteTixException {
    try {
      engine.setGuiAvailable(value);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * returns the current character set mode
   * @return the current character set mode
   */
  public int getCharsetMode() {
    return engine.getCharsetMode();
  }

  /**
   * sets the character set mode
   */
  public void setCharsetMode(int value) {
      engine.setCharsetMode(value);
  }

  /**
   * Builds the engine and applies defaults: stderr enabled, no firewall, 2048-byte maximum line
   * length, empty hosts and users, and timeout 0.
   */
  public Rshell() {
    LicenseManager.initialize(21);
    try {
      engine = new RshellEngine(this, this);
      // defaults are applied while the engine is flagged as initializing
      engine.initializing = true;
      // Beans.isGuiAvailable reports whether the environment can show a GUI, for example false
      // when running headless.
      engine.setGuiAvailable(Beans.isGuiAvailable());
      engine.setEnableStderr(true);
      engine.setFirewallHost("");
      engine.setFirewallPassword("");
      engine.setFirewallPort(0);
      engine.setFirewallType(fwNone);
      engine.setFirewallUser("");
      engine.setLocalUser("");
      engine.setMaxLineLength(2048);
      engine.setRemoteHost("");
      engine.setRemoteUser("");
      engine.setTimeout(0);
    }
    catch (SslException ex) {
    }
    // This is cleared outside the try, so the engine leaves initializing mode even when a default
    // setter throws.
    engine.initializing = false;
  }

  public Rshell(String key) {
    this();
  }

  /* Procedure: GetBytesSent */
  /*
   * get method for property: BytesSent
   */
  public int getBytesSent() {
    return engine.getBytesSent();
  }

  /* Procedure: GetCommand */
  /*
   * get method for property: Command
   */
  public String getCommand() {
    return engine.command;
  }

  /* Procedure: SetCommand */
  /*
   * set method for property: Command
   */
  public void setCommand(String value) throws TelteTixException {
    try {
      engine.setCommand(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetConnected */
  /*
   * get method for property: Connected
   */
  public boolean isConnected() {
    return engine.isConnected();
  }

  /* Procedure: GetEnableStderr */
  /*
   * get method for property: EnableStderr
   */
  public boolean isEnableStderr() {
    return engine.enableStderr;
  }

  /* Procedure: SetEnableStderr */
  /*
   * set method for property: EnableStderr
   */
  public void setEnableStderr(boolean value) throws TelteTixException {
    try {
      engine.setEnableStderr(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetEOL */
  /*
   * get method for property: EOL
   */
  public byte[] getEOL() {
    // Returns the engine's own array reference, so changing its bytes changes the engine's EOL.
    return engine.eol;
  }

  /* Procedure: SetEOL */
  /*
   * set method for property: EOL
   */
  public void setEOL(byte[] value) throws TelteTixException {
    try {
      engine.setEOL(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetErrEOL */
  /*
   * get method for property: ErrEOL
   */
  public byte[] getErrEOL() {
    // Same as getEOL: the engine's array is returned, not a copy.
    return engine.errEol;
  }

  /* Procedure: SetErrEOL */
  /*
   * set method for property: ErrEOL
   */
  public void setErrEOL(byte[] value) throws TelteTixException {
    try {
      engine.setErrEOL(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetErrorMessage */
  /*
   * get method for property: ErrorMessage
   */
  public String getErrorMessage() {
    return engine.errorMessage;
  }

  /* Procedure: GetFirewallData */
  /*
   * get method for property: FirewallData
   */
  public byte[] getFirewallData() {
    // The engine's array is returned, not a copy.
    return engine.firewallData;
  }

  /* Procedure: SetFirewallData */
  /*
   * set method for property: FirewallData
   */
  public void setFirewallData(byte[] value) throws TelteTixException {
    try {
      engine.setFirewallData(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetFirewallHost */
  /*
   * get method for property: FirewallHost
   */
  public String getFirewallHost() {
    return engine.firewallHost;
  }

  /* Procedure: SetFirewallHost */
  /*
   * set method for property: FirewallHost
   */
  public void setFirewallHost(String value) throws TelteTixException {
    try {
      engine.setFirewallHost(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetFirewallPassword */
  /*
   * get method for property: FirewallPassword
   */
  public String getFirewallPassword() {
    return engine.firewallPassword;
  }

  /* Procedure: SetFirewallPassword */
  /*
   * set method for property: FirewallPassword
   */
  public void setFirewallPassword(String value) throws TelteTixException {
    try {
      engine.setFirewallPassword(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetFirewallPort */
  /*
   * get method for property: FirewallPort
   */
  public int getFirewallPort() {
    return engine.firewallPort;
  }

  /* Procedure: SetFirewallPort */
  /*
   * set method for property: FirewallPort
   */
  public void setFirewallPort(int value) throws TelteTixException {
    try {
      engine.setFirewallPort(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetFirewallType */
  /*
   * get method for property: FirewallType
   */
  public int getFirewallType() {
    return engine.firewallType;
  }

  /* Procedure: SetFirewallType */
  /*
   * set method for property: FirewallType
   */
  public void setFirewallType(int value) throws TelteTixException {
    try {
      engine.setFirewallType(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetFirewallUser */
  /*
   * get method for property: FirewallUser
   */
  public String getFirewallUser() {
    return engine.firewallUser;
  }

  /* Procedure: SetFirewallUser */
  /*
   * set method for property: FirewallUser
   */
  public void setFirewallUser(String value) throws TelteTixException {
    try {
      engine.setFirewallUser(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetLocalHost */
  /*
   * get method for property: LocalHost
   */
  public String getLocalHost() {
    return engine.getLocalHost();
  }

  /* Procedure: SetLocalHost */
  /*
   * set method for property: LocalHost
   */
  public void setLocalHost(String value) throws TelteTixException {
    try {
      engine.setLocalHost(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetLocalPort */
  /*
   * get method for property: LocalPort
   */
  public int getLocalPort() {
    return engine.getLocalPort();
  }

  /* Procedure: SetLocalPort */
  /*
   * set method for property: LocalPort
   */
  public void setLocalPort(int value) throws TelteTixException {
    try {
      engine.setLocalPort(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetLocalUser */
  /*
   * get method for property: LocalUser
   */
  public String getLocalUser() {
    return engine.getLocalUser();
  }

  /* Procedure: SetLocalUser */
  /*
   * set method for property: LocalUser
   */
  public void setLocalUser(String value) throws TelteTixException {
    try {
      engine.setLocalUser(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetMaxLineLength */
  /*
   * get method for property: MaxLineLength
   */
  public int getMaxLineLength() {
    return engine.maxLineLength;
  }

  /* Procedure: SetMaxLineLength */
  /*
   * set method for property: MaxLineLength
   */
  public void setMaxLineLength(int value) throws TelteTixException {
    try {
      engine.setMaxLineLength(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetRemoteHost */
  /*
   * get method for property: RemoteHost
   */
  public String getRemoteHost() {
    return engine.remoteHost;
  }

  /* Procedure: SetRemoteHost */
  /*
   * set method for property: RemoteHost
   */
  public void setRemoteHost(String value) throws TelteTixException {
    try {
      engine.setRemoteHost(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetRemotePort */
  /*
   * get method for property: RemotePort
   */
  public int getRemotePort() {
    return engine.remotePort;
  }

  /* Procedure: SetRemotePort */
  /*
   * set method for property: RemotePort
   */
  public void setRemotePort(int value) throws TelteTixException {
    try {
      engine.setRemotePort(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetRemoteUser */
  /*
   * get method for property: RemoteUser
   */
  public String getRemoteUser() {
    return engine.getRemoteUser();
  }

  /* Procedure: SetRemoteUser */
  /*
   * set method for property: RemoteUser
   */
  public void setRemoteUser(String value) throws TelteTixException {
    try {
      engine.setRemoteUser(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetSocketHandle */
  /*
   * get method for property: SocketHandle
   */
  public Object getSocketHandle() {
    return engine.getSocketHandle();
  }

  /* Procedure: GetStderrPort */
  /*
   * get method for property: StderrPort
   */
  public int getStderrPort() {
    return engine.stderrPort;
  }

  /* Procedure: SetStderrPort */
  /*
   * set method for property: StderrPort
   */
  public void setStderrPort(int value) throws TelteTixException {
    // Unlike the other setters, this writes the engine field directly, so no engine setter logic
    // runs and no TelteTixException comes from here.
    engine.stderrPort = value;
  }

  /* Procedure: SetStdin */
  /*
   * set method for property: Stdin
   */
  public void setStdin(byte[] value) throws TelteTixException {
    try {
      engine.setStdin(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: GetTimeout */
  /*
   * get method for property: Timeout
   */
  public int getTimeout() {
    return engine.getTimeout();
  }

  /* Procedure: SetTimeout */
  /*
   * set method for property: Timeout
   */
  public void setTimeout(int value) throws TelteTixException {
    try {
      engine.setTimeout(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }


  /* Procedure: SetEOL */
  public void setEOL(byte[] value, int offset, int length) throws TelteTixException {
    try {
      engine.setEOL(value, offset, length);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: SetErrEOL */
  public void setErrEOL(byte[] value, int offset, int length) throws TelteTixException {
    try {
      engine.setErrEOL(value, offset, length);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: SetFirewallData */
  public void setFirewallData(byte[] value, int offset, int length) throws TelteTixException {
    try {
      engine.setFirewallData(value, offset, length);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: SetStdin */
  public void setStdin(byte[] value, int offset, int length) throws TelteTixException {
    try {
      engine.setStdin(value, offset, length);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }


  /* Procedure: Disconnect */
  public void disconnect() throws TelteTixException {
    try {
      engine.disconnect();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }


  /* Procedure: DoEvents */
  public void doEvents() throws TelteTixException {
    try {
      engine.doEvents();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }


  /* Procedure: Execute */
  public void execute(String value) throws TelteTixException {
    try {
      engine.execute(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /* Procedure: Send */
  public void send(byte[] value) throws TelteTixException {
    try {
      engine.send(value);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void writeObject(java.io.ObjectOutputStream stream)
      throws java.io.IOException {
  }

  public void readObject(java.io.ObjectInputStream stream)
      throws java.io.IOException, ClassNotFoundException {
  }

  /* firing connected */
  public void fireConnected(int statusCode, String description) {
    // An event object is built only when a listener is registered.
    if (eventListener != null) {
      RshellConnectedEvent e = new RshellConnectedEvent(this);
      e.statusCode = statusCode;
      e.description = description;
      // Any Throwable from the listener is swallowed, so a failing handler never propagates back
      // into the engine's call.
      try {
        eventListener.connected(e);
      }
      catch (Throwable t) {
      }
    }
  }

  /* firing disconnected */
  public void fireDisconnected(int statusCode, String description) {
    if (eventListener != null) {
      RshellDisconnectedEvent e = new RshellDisconnectedEvent(this);
      e.statusCode = statusCode;
      e.description = description;
      try {
        eventListener.disconnected(e);
      }
      catch (Throwable t) {
      }
    }
  }

  /* firing error */
  public void fireError(int errorCode, String description) {
    if (eventListener != null) {
      RshellErrorEvent e = new RshellErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        eventListener.error(e);
      }
      catch (Throwable t) {
      }
    }
  }

  /* firing stderr */
  public void fireStderr(byte[] text, boolean EOL) {
    if (eventListener != null) {
      RshellStderrEvent e = new RshellStderrEvent(this);
      // The array passed in by the engine is handed on as is, not copied.
      e.text = text;
      e.EOL = EOL;
      try {
        eventListener.stderr(e);
      }
      catch (Throwable t) {
      }
    }
  }

  /* firing stdout */
  public void fireStdout(byte[] text, boolean EOL) {
    if (eventListener != null) {
      RshellStdoutEvent e = new RshellStdoutEvent(this);
      // The array passed in by the engine is handed on as is, not copied.
      e.text = text;
      e.EOL = EOL;
      try {
        eventListener.stdout(e);
      }
      catch (Throwable t) {
      }
    }
  }


  /* setting up RshellEventListener */
  public synchronized void addRshellEventListener(RshellEventListener l)
      throws TooManyListenersException {
    /*singlecast*/
    if (eventListener != null) throw new TooManyListenersException();
    // Reached only when the slot is empty. Adding null keeps it empty, so a later add still
    // succeeds.
    eventListener = l;
  }

  /* removing RshellEventListener */
  public synchronized void removeRshellEventListener(RshellEventListener l) {
    // Compared by reference; removing a listener other than the registered one does nothing.
    if (eventListener == l) eventListener = null;
  }

 }
