/*
 * Wraps an SnppEngine as a JavaBean. The constructor creates the engine with this object as both
 * callbacks. It then sets each default while the engine's initializing flag is raised. After that,
 * every property accessor and action method forwards to the engine. Setters and actions that
 * declare TelteTixException rethrow any SslException from the engine as that type. The engine's
 * reports come back through fireError and firePITrail, which build an event and hand it to the
 * single registered SnppEventListener; events raised while no listener is registered are dropped.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SnppEventSink;
import $core$teltetix$50$1284.SnppEngine;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Snpp implements SnppEventSink, Serializable {
  private transient String tag;
  /**
   * Action codes for the action property; SnppActionPropertyEditor maps the same names to the same
   * values 0 to 4, so the two tables must change together.
   */
  public static final int snppIdle = 0;
  public static final int snppConnect = 1;
  public static final int snppDisconnect = 2;
  public static final int snppSend = 3;
  public static final int snppReset = 4;
  /**
   * Firewall types for the firewallType property; the constructor defaults to fwNone, and
   * SnppFirewallTypePropertyEditor maps these names to the same values 0 to 3, so both must stay
   * in step.
   */
  public static final int fwNone = 0;
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;

  /**
   * Holds all property state: this class keeps no copy of any property value, and its getters
   * either read the engine's public fields or call its accessor methods.
   */
  private SnppEngine engine = null;

  /**
   * Fixed text; bean builders show it through AboutPropertyEditor, as set up in SnppBeanInfo.
   */
  public String getAbout() {
    return "IP*Works! V5 Java Edition - www.vendor.example";
  }

  /**
   * Does nothing, but it must exist because SnppBeanInfo names setAbout as the write method, and
   * the PropertyDescriptor constructor throws IntrospectionException when a named method cannot be
   * found.
   */
  public void setAbout(String _about) {}

  /**
   * Holds at most one listener (see addSnppEventListener); transient, so it is not written when
   * the bean is serialized.
   */
  private transient SnppEventListener eventListener = null;

  /**
   * Rethrows the engine's SslException wrapped in TelteTixException; the same wrapping is used by
   * each setter and action below that declares TelteTixException.
   */
  public void setGuiAvailable(boolean _guiAvailable) throws TelteTixException {
    try {
      engine.setGuiAvailable(_guiAvailable);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getCharsetMode() {
    return engine.getCharsetMode();
  }

  /**
   * Unlike most setters here, this one declares no checked exception and passes the value straight
   * to the engine.
   */
  public void setCharsetMode(int charsetMode) {
    engine.setCharsetMode(charsetMode);
  }

  /**
   * The GUI flag comes from Beans.isGuiAvailable at construction time and can be changed later
   * with setGuiAvailable.
   */
  public Snpp() {
    LicenseManager.initialize(32);

    tag = null;

    try {

      /* Create the protocol engine; this component is passed for both of its callbacks.*/
      engine = new SnppEngine(this, this);
      /* Flag the engine as initializing while the defaults are set.*/
      engine.initializing = true;
      /* Initialize default variables.*/
      engine.setGuiAvailable(Beans.isGuiAvailable());
      // Strings start empty and numbers at zero, and the firewall type starts as fwNone.
      engine.setCallerId("");
      engine.setFirewallHost("");
      engine.setFirewallPassword("");
      engine.setFirewallPort(0);
      engine.setFirewallType(fwNone);
      engine.setFirewallUser("");
      engine.setMessage("");
      engine.setPagerId("");
      engine.setServerName("");
      engine.setTimeout(0);

    }
    catch (SslException e) {
      // ignored
    }

    // Cleared outside the try so the engine leaves initializing mode even when a default setter
    // threw SslException and the remaining defaults were skipped.
    engine.initializing = false;

  }

  /**
   * Runs the same setup as the no-argument constructor.
   */
  public Snpp(String key) {
    this();
  }

  /**
   * Reads the engine's action field directly rather than through an accessor method.
   */
  public int getAction() {
    return engine.action;
  }

  public void setAction(int _action) throws TelteTixException {
    try {
      engine.setAction(_action);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getCallerId() {
    return engine.callerId;
  }

  public void setCallerId(String _callerId) throws TelteTixException {
    try {

      engine.setCallerId(_callerId);

    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Write-only: there is no getter for command, and SnppBeanInfo registers it with no read method.
   */
  public void setCommand(String _command) throws TelteTixException {
    try {
      engine.setCommand(_command);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Asked of the engine on each call; SnppBeanInfo lists it as read-only.
   */
  public boolean isConnected() {
    return engine.isConnected();
  }

  public byte[] getFirewallData() {
    return engine.firewallData;
  }

  public void setFirewallData(byte[] _firewallData) throws TelteTixException {
    try {
      engine.setFirewallData(_firewallData);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getFirewallHost() {
    return engine.firewallHost;
  }

  public void setFirewallHost(String _firewallHost) throws TelteTixException {
    try {
      engine.setFirewallHost(_firewallHost);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getFirewallPassword() {
    return engine.firewallPassword;
  }

  public void setFirewallPassword(String _firewallPassword) throws TelteTixException {
    try {
      engine.setFirewallPassword(_firewallPassword);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getFirewallPort() {
    return engine.firewallPort;
  }

  public void setFirewallPort(int _firewallPort) throws TelteTixException {
    try {
      engine.setFirewallPort(_firewallPort);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getFirewallType() {
    return engine.firewallType;
  }

  public void setFirewallType(int _firewallType) throws TelteTixException {
    try {
      engine.setFirewallType(_firewallType);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getFirewallUser() {
    return engine.firewallUser;
  }

  public void setFirewallUser(String _firewallUser) throws TelteTixException {
    try {
      engine.setFirewallUser(_firewallUser);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Read-only; there is no setter, and SnppBeanInfo names no write method for it.
   */
  public String getLastReply() {
    return engine.lastReply;
  }

  public String getLocalHost() {
    return engine.getLocalHost();
  }

  public void setLocalHost(String _localHost) throws TelteTixException {
    try {
      engine.setLocalHost(_localHost);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getMessage() {
    return engine.message;
  }

  public void setMessage(String _message) throws TelteTixException {
    try {

      engine.setMessage(_message);

    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getPagerId() {
    return engine.pagerId;
  }

  public void setPagerId(String _pagerId) throws TelteTixException {
    try {

      engine.setPagerId(_pagerId);

    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getServerName() {
    return engine.getServerName();
  }

  public void setServerName(String _serverName) throws TelteTixException {
    try {
      engine.setServerName(_serverName);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getServerPort() {
    return engine.getServerPort();
  }

  public void setServerPort(int _serverPort) throws TelteTixException {
    try {
      engine.setServerPort(_serverPort);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Typed as Object, so callers must cast the engine's socket handle themselves.
   */
  public Object getSocketHandle() {
    return engine.getSocketHandle();
  }

  public int getTimeout() {
    return engine.getTimeout();
  }

  public void setTimeout(int _timeout) throws TelteTixException {
    try {

      engine.setTimeout(_timeout);

    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Overload that passes an array together with a start index and count, instead of a whole array.
   */
  public void setFirewallData(byte[] _src, int _index, int _count) throws TelteTixException {
    try {

      engine.setFirewallData(_src, _index, _count);

    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void connect() throws TelteTixException {
    try {
      engine.connect();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void disconnect() throws TelteTixException {
    try {
      engine.disconnect();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void doEvents() throws TelteTixException {
    try {
      engine.doEvents();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void reset() throws TelteTixException {
    try {
      engine.reset();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void send() throws TelteTixException {
    try {
      engine.send();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void writeObject(ObjectOutputStream out) throws IOException
  {
  }

  public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
  }

  /*

  ***************************************************
  * Events
  ***************************************************
  */

  public void fireError(int errorCode, String description) {
    // Without a listener the event object is never built, so the error goes nowhere.
    if (eventListener == null) {
      return;
    }
    // A new event is built for each call, with this component as its source.
    SnppErrorEvent errorEvent = new SnppErrorEvent(this);

    errorEvent.errorCode = errorCode;
    errorEvent.description = description;
    // Any Throwable from the listener, Errors included, is swallowed, so a failing handler never
    // propagates back to whoever called fireError.
    try {
      eventListener.error(errorEvent);
    }
    catch (Throwable t) {

    }
  }

  /**
   * Same steps as fireError, for the PITrail callback: return when no listener is set, fill a new
   * event, call the listener, and discard anything it throws.
   */
  public void firePITrail(int direction, String message) {
    if (eventListener == null) {
      return;
    }
    SnppPITrailEvent PITrailEvent = new SnppPITrailEvent(this);

    PITrailEvent.direction = direction;
    PITrailEvent.message = message;
    try {
      eventListener.PITrail(PITrailEvent);
    }
    catch (Throwable t) {

    }
  }

  /**
   * Unicast: a second add while a listener is set throws TooManyListenersException, even for the
   * same instance. Adding null leaves the slot empty, so a later add succeeds. Synchronized with
   * remove, so the check and the assignment happen together.
   */
  public synchronized void addSnppEventListener(SnppEventListener _listener) throws TooManyListenersException {

    if (eventListener != null) throw new TooManyListenersException();
    eventListener = _listener;
  }

  /**
   * Clears the slot only when the very same instance is passed (reference equality); any other
   * argument leaves the current listener in place.
   */
  public synchronized void removeSnppEventListener(SnppEventListener _listener) {
    if (eventListener == _listener) eventListener = null;
  }
}
