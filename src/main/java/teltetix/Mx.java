package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.MxCallbacks;
import $core$teltetix$50$1284.MxEngine;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Bean wrapper for MX lookups. Every property and method forwards to one MxEngine. The engine
 * reports back through fireError and fireResponse, which pass results to at most one listener.
 */
public class Mx implements MxCallbacks, Serializable {

  /**
   * The key argument is ignored; this behaves exactly like the no-argument constructor.
   */
  public Mx(String key) {
    this();
  }

  private transient String lastHost = null;

  private MxEngine mxEngine = null;
  /**
   * Transient, so a registered listener is not serialized with the bean.
   */
  private transient MxEventListener eventListener = null;

  /**
   * Fixed text. The setter discards its argument so tools can offer About as a read-write property
   * with its editor.
   */
  public String getAbout(){ return "IP*Works! V5 Java Edition - www.vendor.example"; }
  public void setAbout(String about){}

   /**
    * Controls whether the component may display a graphical user interface.
    */
  public void setGuiAvailable(boolean GuiAvailable) throws TelteTixException {
    try {
      mxEngine.setGuiAvailable(GuiAvailable);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

   public int getCharsetMode(){
    return mxEngine.getCharsetMode();
   }

   public void setCharsetMode(int charset) {
    mxEngine.setCharsetMode(charset);
   }

  /**
   * Engine setup runs with initializing set to true, and the flag is cleared afterwards. An
   * SslException during setup is ignored, so the constructor never throws it. Defaults are a
   * timeout of 0 and an empty DNS server.
   */
  public Mx() {
    LicenseManager.initialize(29);
    try {
      mxEngine = new MxEngine(this, this);
      mxEngine.initializing = true;
      mxEngine.setGuiAvailable(Beans.isGuiAvailable());
      mxEngine.setDNSServer("");

      mxEngine.setTimeout(0);
    }catch(SslException e){
    }
    mxEngine.initializing = false;
  }

  /**
   * The port where the DNS server is listening.
   */
  public int getDNSPort() {
    return mxEngine.getDNSPort();
  }

  public void setDNSPort(int DNSPort) throws TelteTixException {
    try {
      mxEngine.setDNSPort(DNSPort);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * IP address (or name) of the DNS server to query.
   */
  public String getDNSServer() {
    return mxEngine.getDNSServer();
  }

  public void setDNSServer(String DNSServer) throws TelteTixException {
    try {
      mxEngine.setDNSServer(DNSServer);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Action property triggering a request to <code>DNSServer</code>.
   * Set this property to the e-mail address for which you wish to find the MX records.
   */
  public String getEmailAddress() {
    // Reads the engine field directly, while setting goes through the engine setter, which per the
    // description starts a request.
    return mxEngine.emailAddress;
  }

  public void setEmailAddress(String emailAddress) throws TelteTixException {
    try {
      mxEngine.setEmailAddress(emailAddress);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The name of the local host or user-assigned IP interface through which connections are initiated or accepted.
   */
  public String getLocalHost() {
    return mxEngine.getLocalHost();
  }

  public void setLocalHost(String localHost) throws TelteTixException {
    try {
      mxEngine.setLocalHost(localHost);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Mail server with lowest precedence value (lowest cost to reach).
   */
  public String getMailServer() {
    return mxEngine.mailServer;
  }

  /**
   * Identifies each request.
   */
  public int getRequestId() {
    return mxEngine.getRequestId();
  }

  public void setRequestId(int requestId) throws TelteTixException {
    try {
      mxEngine.setRequestId(requestId);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The handle of the main socket used by the component.
   */
  public Object getSocketHandle() {
    return mxEngine.getSocketHandle();
  }

  /**
   * Status of the request: empty while in progress, "OK" or error message upon completion.
   */
  public String getStatus() {
    return mxEngine.status;
  }

  /**
   * A timeout for the component.
   */
  public int getTimeout() {
    return mxEngine.getTimeout();
  }

  public void setTimeout(int timeout) throws TelteTixException {
    mxEngine.setTimeout(  timeout);
  }

  /**
   * Processes events from the internal message queue.
   */
  public void doEvents() throws TelteTixException {
    try {
      mxEngine.doEvents();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Performs a DNS query for the specified email address.
   */
  public void resolve(String emailAddress) throws TelteTixException {
    try {
      mxEngine.resolve(emailAddress);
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
   * included, is caught and discarded, so it never reaches the engine.
   */
  public void fireError(int errorCode, String description) {
    if (eventListener != null) {
      MxErrorEvent e = new MxErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        eventListener.error(e);
      } catch (Throwable ex) {
      }
    }
  }

  /**
   * Copies the response values into a fresh event for the single listener. The drop and catch
   * rules are the same as in fireError.
   */
  public void fireResponse(int requestId, String domain, String mailServer, int precedence, int timeToLive, int statusCode, String description) {
    if (eventListener != null) {
      MxResponseEvent e = new MxResponseEvent(this);
      e.requestId = requestId;
      e.domain = domain;
      e.mailServer = mailServer;
      e.precedence = precedence;
      e.timeToLive = timeToLive;
      e.statusCode = statusCode;
      e.description = description;
      try {
        eventListener.response(e);
      } catch (Throwable ex) {
      }
    }
  }

  /**
   * Unicast: a second registration throws TooManyListenersException until the first listener is
   * removed.
   */
  public synchronized void addMxEventListener(MxEventListener t) throws TooManyListenersException {
    if (eventListener != null) throw new TooManyListenersException();
    eventListener = t;
  }

  /**
   * Passing any listener other than the registered one does nothing.
   */
  public synchronized void removeMxEventListener(MxEventListener t) {
    if (eventListener == t) eventListener = null;
  }
}
