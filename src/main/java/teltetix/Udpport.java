/*
 * Wraps a UdpportEngine as a serializable bean for sending and receiving datagrams. Getters read
 * either engine fields or engine getters. Setters and the send and doEvents calls forward to the
 * engine and rethrow any SslException as TelteTixException. The constructor creates the engine
 * with this object as both arguments and applies defaults while the engine's initializing flag is
 * set: 2048 for both buffers and the packet size, port 0, an empty remote host, a time-to-live of
 * 0 and no connection mode. Incoming datagrams, errors and send readiness reach the single
 * registered UdpportEventListener through the public fire methods, which discard anything the
 * listener throws.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SslException;
import $core$teltetix$50$1284.UdpportEngine;
import $core$teltetix$50$1284.UdpportHost;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Udpport implements UdpportHost, Serializable {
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
   * Charset mode is forwarded without the SslException wrapping the other setters use.
   */
  public int getCharsetMode() {
    return engine.getCharsetMode();
  }

  public void setCharsetMode(int cset) {
    engine.setCharsetMode(cset);
  }

  public Udpport() {
    LicenseManager.initialize(13);
    try {
      engine = new UdpportEngine(this, this);
      // defaults are applied while the engine is flagged as initializing
      engine.initializing = true;
      // The GUI flag follows java.beans.Beans, which reports whether the bean is running where a
      // GUI is available.
      engine.setGuiAvailable(Beans.isGuiAvailable());

      engine.setInBufferSize(2048);
      engine.setLocalPort(0);
      engine.setMaxPacketSize(2048);
      engine.setOutBufferSize(2048);
      engine.setQOSFlags(0);
      engine.setRemoteHost("");
      engine.setRemotePort(0);
      engine.setTimeToLive(0);
      engine.setUseConnection(false);
    }
    catch (SslException ipe) {}
    // Runs after the try block whether or not a default threw, so later setter calls run with the
    // flag off.
    engine.initializing = false;
  }
  /**
   * Delegates to the no-argument constructor, so the object ends up the same as one from new
   * Udpport().
   */
  public Udpport(String key) {
    this();
  }

  /**
   * Field initializers run before the constructor body, so this null is replaced by the engine
   * created there.
   */
  private UdpportEngine engine = null;
  public boolean isAcceptData() {
    return engine.acceptData;
  }

  public void setAcceptData(boolean acceptData) throws TelteTixException {
    try {
      engine.setAcceptData(acceptData);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  /**
   * Unlike most getters here, this asks the engine through a method instead of reading a field.
   */
  public boolean isActive() {
    return engine.isActive();
  }

  public void setActive(boolean active) throws TelteTixException {
    try {
      engine.setActive(active);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  /**
   * Write-only, since no getter exists for the data to send. The three-argument overload below
   * forwards a slice instead of a whole array.
   */
  public void setDataToSend(byte[] dataToSend) throws TelteTixException {
    try {
      engine.setDataToSend(dataToSend);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public boolean isDontRoute() {
    return engine.dontRoute;
  }

  public void setDontRoute(boolean dontRoute) throws TelteTixException {
    try {
      engine.setDontRoute(dontRoute);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public int getInBufferSize() {
    return engine.inBufferSize;
  }

  public void setInBufferSize(int inBufferSize) throws TelteTixException {
    try {
      engine.setInBufferSize(inBufferSize);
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

  public int getLocalPort() {
    return engine.getLocalPort();
  }

  public void setLocalPort(int localPort) throws TelteTixException {
    try {
      engine.setLocalPort(localPort);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public int getMaxPacketSize() {
    return engine.maxPacketSize;
  }

  public void setMaxPacketSize(int maxPacketSize) throws TelteTixException {
    try {
      engine.setMaxPacketSize(maxPacketSize);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public int getOutBufferSize() {
    return engine.outBufferSize;
  }

  public void setOutBufferSize(int outBufferSize) throws TelteTixException {
    try {
      engine.setOutBufferSize(outBufferSize);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public int getQOSFlags() {
    return engine.getQOSFlags();
  }

  public void setQOSFlags(int qOSFlags) throws TelteTixException {
    try {
      engine.setQOSFlags(qOSFlags);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public String getRemoteHost() {
    // Reads the engine field directly, while the setter below goes through the engine's method.
    return engine.remoteHost;
  }

  public void setRemoteHost(String remoteHost) throws TelteTixException {
    try {
      engine.setRemoteHost(remoteHost);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public int getRemotePort() {
    return engine.remotePort;
  }

  public void setRemotePort(int remotePort) throws TelteTixException {
    try {
      engine.setRemotePort(remotePort);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public boolean isShareLocalPort() {
    return engine.shareLocalPort;
  }

  public void setShareLocalPort(boolean shareLocalPort) throws TelteTixException {
    try {
      engine.setShareLocalPort(shareLocalPort);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public Object getSocketHandle() {
    return engine.getSocketHandle();
  }

  public int getTimeToLive() {
    return engine.getTimeToLive();
  }

  public void setTimeToLive(int timeToLive) throws TelteTixException {
    try {
      engine.setTimeToLive(timeToLive);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  public boolean isUseConnection() {
    return engine.useConnection;
  }

  public void setUseConnection(boolean useConnection) throws TelteTixException {
    try {
      engine.setUseConnection(useConnection);
    }
    catch (SslException ipe) {
    	throw new TelteTixException(ipe);
    }
  }

  /**
   * Forwards the array, offset and length unchanged, leaving any range handling to the engine.
   */
  public void setDataToSend(byte[] dataToSend, int offset, int length) throws TelteTixException {
    try {
      engine.setDataToSend(dataToSend, offset, length);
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

  /**
   * Takes the datagram as an argument instead of going through the dataToSend setters.
   */
  public void send(byte[] datagram) throws TelteTixException {
    try {
      engine.send(datagram);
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
   * Copies the datagram and the sender's address and port into a fresh event. The array reference
   * is shared, not copied. No event is built when no listener is registered.
   */
  public void fireDataIn(byte[] datagram, String sourceAddress, int sourcePort) {
    if (listener != null) {
      UdpportDataInEvent e = new UdpportDataInEvent(this);
      e.datagram = datagram;
      e.sourceAddress = sourceAddress;
      e.sourcePort = sourcePort;
      try { 
        listener.dataIn(e);
      }catch (Throwable t) {}
    }
  }

  /**
   * Delivered in the same way as data events, carrying the code and description.
   */
  public void fireError(int errorCode, String description) {
    if (listener != null) {
      UdpportErrorEvent e = new UdpportErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try { 
        listener.error(e);
      }catch (Throwable t) {}
    }
  }

  /**
   * Carries no data. Listener exceptions are discarded here as well.
   */
  public void fireReadyToSend() {
    if (listener != null) {
      UdpportReadyToSendEvent e = new UdpportReadyToSendEvent(this);

      try { 
        listener.readyToSend(e);
      }catch (Throwable t) {}
    }
  }

  /**
   * A single listener slot. It is transient, so it is left out of the serialized form.
   */
  private transient UdpportEventListener listener = null;
  /**
   * A second listener is refused with TooManyListenersException until the current one is removed.
   */
  public synchronized void addUdpportEventListener(UdpportEventListener l) throws TooManyListenersException {
    if (listener != null) throw new TooManyListenersException();
    listener = l;
  }
  public synchronized void removeUdpportEventListener(UdpportEventListener l) {
    // Compares by identity, so removing a different instance leaves the current listener in place.
    if (listener == l) listener = null;
  }

}
