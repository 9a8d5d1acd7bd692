package teltetix;

import $core$teltetix$50$1284.b;
import $core$teltetix$50$1284.b5;
import $core$teltetix$50$1284.b6;
import $core$teltetix$50$1284.d;
import $core$teltetix$50$1284.f;
import $core$teltetix$50$1284.k;
import $core$teltetix$50$1284.o;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Snpp implements b5, Serializable {
  private transient String tag;
  public static final int snppIdle = 0;
  public static final int snppConnect = 1;
  public static final int snppDisconnect = 2;
  public static final int snppSend = 3;
  public static final int snppReset = 4;
  public static final int fwNone = 0;
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;

  private b6 engine = null;

  public String getAbout() {
    return "IP*Works! V5 Java Edition - www.vendor.example";
  }

  public void setAbout(String _about) {}

  private transient SnppEventListener eventListener = null;

  public void setGuiAvailable(boolean _guiAvailable) throws TelteTixException {
    try {
      engine.a(_guiAvailable);
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public int getCharsetMode() {
    return engine.ai();
  }

  public void setCharsetMode(int charsetMode) {
    engine.m(charsetMode);
  }

  public Snpp() {
    b.a(32);

    tag = null;

    try {

      /* Create the protocol engine; this component is passed for both of its callbacks.*/
      engine = new b6(this, this);
      /* Flag the engine as initializing while the defaults are set.*/
      ((k)engine).a = true;
      /* Initialize default variables.*/
      engine.a(Beans.isGuiAvailable());
      engine.s("");
      engine.h("");
      engine.j("");
      engine.e(0);
      engine.f(0);
      engine.i("");
      engine.r("");
      engine.q("");
      engine.p("");
      engine.l(0);

    }
    catch (d e) {
      // ignored
    }

    ((k)engine).a = false;

  }

  public Snpp(String _key) {
    this();
  }

  public int getAction() {
    return engine.a;
  }

  public void setAction(int _action) throws TelteTixException {
    try {
      engine.n(_action);
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public String getCallerId() {
    return engine.c;
  }

  public void setCallerId(String _callerId) throws TelteTixException {
    try {

      engine.s(_callerId);

    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public void setCommand(String _command) throws TelteTixException {
    try {
      engine.t(_command);
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public boolean isConnected() {
    return engine.y();
  }

  public byte[] getFirewallData() {
    return ((f)engine).x;
  }

  public void setFirewallData(byte[] _firewallData) throws TelteTixException {
    try {
      engine.c(_firewallData);
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public String getFirewallHost() {
    return ((f)engine).r;
  }

  public void setFirewallHost(String _firewallHost) throws TelteTixException {
    try {
      engine.h(_firewallHost);
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public String getFirewallPassword() {
    return ((f)engine).v;
  }

  public void setFirewallPassword(String _firewallPassword) throws TelteTixException {
    try {
      engine.j(_firewallPassword);
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public int getFirewallPort() {
    return ((f)engine).q;
  }

  public void setFirewallPort(int _firewallPort) throws TelteTixException {
    try {
      engine.e(_firewallPort);
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public int getFirewallType() {
    return ((f)engine).m;
  }

  public void setFirewallType(int _firewallType) throws TelteTixException {
    try {
      engine.f(_firewallType);
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public String getFirewallUser() {
    return ((f)engine).u;
  }

  public void setFirewallUser(String _firewallUser) throws TelteTixException {
    try {
      engine.i(_firewallUser);
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public String getLastReply() {
    return ((o)engine).b;
  }

  public String getLocalHost() {
    return engine.w();
  }

  public void setLocalHost(String _localHost) throws TelteTixException {
    try {
      engine.l(_localHost);
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public String getMessage() {
    return engine.d;
  }

  public void setMessage(String _message) throws TelteTixException {
    try {

      engine.r(_message);

    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public String getPagerId() {
    return engine.e;
  }

  public void setPagerId(String _pagerId) throws TelteTixException {
    try {

      engine.q(_pagerId);

    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public String getServerName() {
    return engine.am();
  }

  public void setServerName(String _serverName) throws TelteTixException {
    try {
      engine.p(_serverName);
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public int getServerPort() {
    return engine.an();
  }

  public void setServerPort(int _serverPort) throws TelteTixException {
    try {
      engine.o(_serverPort);
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public Object getSocketHandle() {
    return engine.u();
  }

  public int getTimeout() {
    return engine.ae();
  }

  public void setTimeout(int _timeout) throws TelteTixException {
    try {

      engine.l(_timeout);

    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public void setFirewallData(byte[] _src, int _index, int _count) throws TelteTixException {
    try {

      engine.b(_src, _index, _count);

    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public void connect() throws TelteTixException {
    try {
      engine.aj();
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public void disconnect() throws TelteTixException {
    try {
      engine.v();
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public void doEvents() throws TelteTixException {
    try {
      engine.ah();
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public void reset() throws TelteTixException {
    try {
      engine.ak();
    }
    catch (d e) {
      throw new TelteTixException(e);
    }
  }

  public void send() throws TelteTixException {
    try {
      engine.al();
    }
    catch (d e) {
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
    if (eventListener == null) {
      return;
    }
    SnppErrorEvent errorEvent = new SnppErrorEvent(this);

    errorEvent.errorCode = errorCode;
    errorEvent.description = description;
    try {
      eventListener.error(errorEvent);
    }
    catch (Throwable t) {

    }
  }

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

  public synchronized void addSnppEventListener(SnppEventListener _listener) throws TooManyListenersException {

    eventListener = _listener;
  }

  public synchronized void removeSnppEventListener(SnppEventListener _listener) {
    eventListener = null;
  }
}
