package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.NetclockCallbacks;
import $core$teltetix$50$1284.NetclockEngine;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Bean wrapper for time queries. It forwards to one NetclockEngine, receives errors through
 * fireError and accepts only one listener.
 */
public class Netclock implements NetclockCallbacks, Serializable {

  /**
   * The key argument is ignored; this behaves exactly like the no-argument constructor.
   */
  public Netclock(String key) {
    this();
  }

  private transient String lastHost = null;

  private NetclockEngine netclockEngine = null;
  private transient NetclockEventListener netclockListener = null;

  public String getAbout(){ return "IP*Works! V5 Java Edition - www.vendor.example"; }
  public void setAbout(String about){}

   /**
    * Controls whether the component may display a graphical user interface.
    */
  public void setGuiAvailable(boolean GuiAvailable) throws TelteTixException {
    try {
      netclockEngine.setGuiAvailable(GuiAvailable);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

   public int getCharsetMode(){
    return netclockEngine.getCharsetMode();
   }

   public void setCharsetMode(int charset) {
    netclockEngine.setCharsetMode(charset);
   }

  /**
   * Defaults are set while initializing is true: a timeout of 10 and a fixed time server. An
   * SslException during setup is ignored, so the constructor never throws it.
   */
  public Netclock() {
    LicenseManager.initialize(43);
    try {
      netclockEngine = new NetclockEngine(this, this);
      netclockEngine.initializing = true;
      netclockEngine.setGuiAvailable(Beans.isGuiAvailable());
      netclockEngine.setTimeout(10);
      netclockEngine.setTimeServer("128.118.25.3");
    }catch(SslException e){
    }
    netclockEngine.initializing = false;
  }

  /**
   * Action property controls the operation of Netclock:
   * <code>netclockIdle</code>, <code>netclockGetTime</code> or <code>netclockGetAndSetTime</code>.
   */
  public int getAction() {
    // Reads the engine field directly; setting goes through the engine setter.
    return netclockEngine.action;
  }

  /**
   * Expects netclockIdle, netclockGetTime or netclockGetAndSetTime, that is 0, 1 or 2.
   */
  public void setAction(int action) throws TelteTixException {
    try {
      netclockEngine.setAction(action);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The name of the local host or user-assigned IP interface through which connections are initiated or accepted.
   */
  public String getLocalHost() {
    return netclockEngine.getLocalHost();
  }

  public void setLocalHost(String localHost) throws TelteTixException {
    try {
      netclockEngine.setLocalHost(localHost);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The local computer's time as a string.
   */
  public String getLocalTime() {
    return netclockEngine.localTime;
  }

  /**
   * The remote time server's system time as a string.
   */
  public String getServerTime() {
    return netclockEngine.serverTime;
  }

  /**
   * The handle of the main socket used by the component.
   */
  public Object getSocketHandle() {
    return netclockEngine.getSocketHandle();
  }

  /**
   * A timeout for the component.
   */
  public int getTimeout() {
    return netclockEngine.getTimeout();
  }

  public void setTimeout(int timeout) throws TelteTixException {
    netclockEngine.setTimeout(  timeout);
  }

  /**
   * Port of the time service on <code>TimeServer</code>.
   */
  public int getTimePort() {
    return netclockEngine.getTimePort();
  }

  public void setTimePort(int timePort) throws TelteTixException {
    try {
      netclockEngine.setTimePort(timePort);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * IP address (or name) of the time server to query.
   */
  public String getTimeServer() {
    return netclockEngine.getTimeServer();
  }

  public void setTimeServer(String timeServer) throws TelteTixException {
    try {
      netclockEngine.setTimeServer(timeServer);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Processes events from the internal message queue.
   */
  public void doEvents() throws TelteTixException {
    try {
      netclockEngine.doEvents();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Issues a GetAndSetTime request to <code>TimeServer</code>.
   */
  public void getAndSetTime() throws TelteTixException {
    try {
      netclockEngine.getAndSetTime();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Issues a GetTime request to <code>TimeServer</code>.
   */
  public void getTime() throws TelteTixException {
    try {
      netclockEngine.getTime();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void writeObject(ObjectOutputStream out) throws IOException {
  }

  public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
  }

  /**
   * With no listener registered, the error is dropped. Anything the listener throws, Errors
   * included, is caught and discarded.
   */
  public void fireError(int errorCode, String description) {
    if (netclockListener != null) {
      NetclockErrorEvent e = new NetclockErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        netclockListener.error(e);
      } catch (Throwable ex) {
      }
    }
  }

  /**
   * Unicast: a second registration throws TooManyListenersException until the first listener is
   * removed.
   */
  public synchronized void addNetclockEventListener(NetclockEventListener t) throws TooManyListenersException {
    if (netclockListener != null) throw new TooManyListenersException();
    netclockListener = t;
  }

  /**
   * Passing any listener other than the registered one does nothing.
   */
  public synchronized void removeNetclockEventListener(NetclockEventListener t) {
    if (netclockListener == t) netclockListener = null;
  }

  /**
   * These values must stay in step with actionValues and actionTags in
   * NetclockActionPropertyEditor.
   */
  public static final int netclockIdle = 0;
  public static final int netclockGetTime = 1;
  public static final int netclockGetAndSetTime = 2;
}
