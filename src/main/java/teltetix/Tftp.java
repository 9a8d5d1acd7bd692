/*
 * Wraps a TftpEngine as a serializable bean. Each getter reads either an engine field or an engine
 * getter. Each setter, and the doEvents, getFile, interrupt and putFile calls, forwards to the
 * engine and rethrows any SslException as TelteTixException. The constructor creates the engine
 * with this object as both arguments and applies defaults while the engine's initializing flag is
 * set. The public fire methods, reachable through the TftpHost role handed to the engine, build an
 * event object and pass it to the single registered TftpEventListener, discarding anything it
 * throws.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SslException;
import $core$teltetix$50$1284.TftpEngine;
import $core$teltetix$50$1284.TftpHost;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Tftp implements TftpHost, Serializable {
  private transient String unusedText = null;

  public String getAbout() {
    return "IP*Works! V5 Java Edition - www.vendor.example";
  }

  public void setAbout(String s) {}

  public void setGuiAvailable(boolean guiAvailable) throws TelteTixException {
    try {
      engine.setGuiAvailable(guiAvailable);
    } catch (SslException ipe) {
      throw new TelteTixException(ipe);
    }
  }

  /**
   * Charset mode is forwarded without the SslException wrapping the other accessors use.
   */
  public int getCharsetMode() {
    return engine.getCharsetMode();
  }

  public void setCharsetMode(int cset) {
    engine.setCharsetMode(cset);
  }

  /**
   * Action codes read by getAction and named by TftpActionPropertyEditor; idle is 0.
   */
  public static final int tftpIdle         =   0;
  public static final int tftpGetFile      =   1;
  public static final int tftpPutFile      =   2;

  public Tftp() {
    LicenseManager.initialize(46);
    try {
      engine = new TftpEngine(this, this);
      // defaults are applied while the engine is flagged as initializing
      engine.initializing = true;
      engine.setGuiAvailable(Beans.isGuiAvailable());

      // Defaults are an empty local file, remote file and server, 3 retransmits, a retransmit
      // timeout of 5 and a timeout of 0.
      engine.setLocalFile("");
      engine.setMaxRetransmits(3);
      engine.setRemoteFile("");
      // Assigned as a field rather than through a setter, unlike the neighbouring defaults.
      engine.retransmitTimeout = 5;
      engine.setTFTPServer("");
      engine.setTimeout(0);
    }
    catch (SslException ipe) {}
    // Runs after the try block whether or not applying a default threw, so later setter calls run
    // with the flag off.
    engine.initializing = false;
  }
  /**
   * Delegates to the no-argument constructor, so the object ends up the same as one from new
   * Tftp().
   */
  public Tftp(String key) {
    this();
  }

  /**
   * Field initializers run before the constructor body, so this null is replaced by the engine
   * created there.
   */
  private TftpEngine engine = null;
  public int getAction() {
    return engine.action;
  }

  public void setAction(int action) throws TelteTixException {
    try {
      engine.setAction(action);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public String getLocalFile() {
    return engine.localFile;
  }

  public void setLocalFile(String localFile) throws TelteTixException {
    try {
      engine.setLocalFile(localFile);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public String getLocalHost() {
    return engine.getLocalHost();
  }

  public void setLocalHost(String localHost) throws TelteTixException {
    try {
      engine.setLocalHost(localHost);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public int getMaxRetransmits() {
    return engine.maxRetransmits;
  }

  public void setMaxRetransmits(int maxRetransmits) throws TelteTixException {
    try {
      engine.setMaxRetransmits(maxRetransmits);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public String getRemoteFile() {
    return engine.remoteFile;
  }

  public void setRemoteFile(String remoteFile) throws TelteTixException {
    try {
      engine.setRemoteFile(remoteFile);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public int getRetransmitTimeout() {
    return engine.retransmitTimeout;
  }

  public void setRetransmitTimeout(int retransmitTimeout) throws TelteTixException {
    // Writes the engine field directly, so no engine-side check runs and no TelteTixException is
    // raised here.
    engine.retransmitTimeout = retransmitTimeout;
  }

  public Object getSocketHandle() {
    return engine.getSocketHandle();
  }

  public int getTFTPPort() {
    return engine.tftpPort;
  }

  public void setTFTPPort(int tftpPort) throws TelteTixException {
    // Also a direct field write that bypasses any engine setter.
    engine.tftpPort = tftpPort;
  }

  public String getTFTPServer() {
    return engine.getTFTPServer();
  }

  public void setTFTPServer(String tftpServer) throws TelteTixException {
    try {
      engine.setTFTPServer(tftpServer);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public int getTimeout() {
    return engine.getTimeout();
  }

  public void setTimeout(int timeout) throws TelteTixException {
    try {
      engine.setTimeout(timeout);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public void doEvents() throws TelteTixException {
    try {
      engine.doEvents();
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public void getFile() throws TelteTixException {
    try {
      engine.getFile();
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public void interrupt() throws TelteTixException {
    try {
      engine.interrupt();
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public void putFile() throws TelteTixException {
    try {
      engine.putFile();
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }


  public void writeObject(ObjectOutputStream out) throws IOException {
  }

  public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
  }


  /**
   * Builds no event when no listener is registered. A Throwable from the listener is caught and
   * dropped, so it never reaches the caller.
   */
  public void fireEndTransfer() {
    if (listener != null) {
      TftpEndTransferEvent e = new TftpEndTransferEvent(this);

      try { 
        listener.endTransfer(e);
      }catch (Throwable t) {}
    }
  }

  /**
   * Copies the code and description into a new event before delivery.
   */
  public void fireError(int errorCode, String description) {
    if (listener != null) {
      TftpErrorEvent e = new TftpErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try { 
        listener.error(e);
      }catch (Throwable t) {}
    }
  }

  public void fireStartTransfer() {
    if (listener != null) {
      TftpStartTransferEvent e = new TftpStartTransferEvent(this);

      try { 
        listener.startTransfer(e);
      }catch (Throwable t) {}
    }
  }

  /**
   * The byte array is placed in the event as passed, so the listener sees the caller's array, not
   * a copy.
   */
  public void fireTransfer(int bytesTransferred, byte[] text) {
    if (listener != null) {
      TftpTransferEvent e = new TftpTransferEvent(this);
      e.bytesTransferred = bytesTransferred;
      e.text = text;
      try { 
        listener.transfer(e);
      }catch (Throwable t) {}
    }
  }

  /**
   * Holds at most one listener. It is transient, so it is not part of the serialized state.
   */
  private transient TftpEventListener listener = null;
  /**
   * A second registration is refused with TooManyListenersException until the current listener is
   * removed. Registering null leaves the slot empty.
   */
  public synchronized void addTftpEventListener(TftpEventListener l) throws TooManyListenersException {
    if (listener != null) throw new TooManyListenersException();
    listener = l;
  }
  public synchronized void removeTftpEventListener(TftpEventListener l) {
    // Compares by identity, so passing any other instance leaves the current listener in place.
    if (listener == l) listener = null;
  }

}
