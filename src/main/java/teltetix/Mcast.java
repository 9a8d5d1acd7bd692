/*
 * Presents a multicast datagram component as a JavaBean that passes its properties and actions
 * through to a McastEngine. The constructor calls LicenseManager.initialize, creates the engine
 * with this instance in both argument positions, and applies default settings. Setters turn the
 * engine's SslException into TelteTixException. The engine reports received datagrams, errors and
 * readiness to send through the McastEventSink fire methods. These wrap each report in an event
 * object and hand it to the single registered McastEventListener.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.McastEventSink;
import $core$teltetix$50$1284.McastEngine;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Mcast implements McastEventSink, Serializable {

  private transient String lastError = null;
  /**
   * Holds the socket and configuration state. Nearly every accessor reads or writes through it, so
   * it must be created in the constructor before any other call.
   */
  private McastEngine engine = null;

  /**
   * Holds at most one listener; transient, so it is not serialized with the bean.
   */
  private transient McastEventListener eventListener = null;

  public String getAbout() {
    return "IP*Works! V5 Java Edition - www.vendor.example";
  }
  /**
   * Ignores the value. Because this setter exists, introspection treats About as a read-write
   * property.
   */
  public void setAbout(String value) { }

  /**
   * Write-only here, since the class declares no matching getter.
   */
  public void setGuiAvailable(boolean value) throws TelteTixException {
    try {
      engine.setGuiAvailable(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getCharsetMode() {
    return engine.getCharsetMode();
  }

  public void setCharsetMode(int value) {
    engine.setCharsetMode(value);
  }


  public Mcast() {
    LicenseManager.initialize(26);
    try {
      // This bean is passed in both positions. As a McastEventSink, it receives the engine's
      // callbacks through the fire methods below.
      engine = new McastEngine(this, this);
      // the engine is flagged as initializing while the defaults are applied
      engine.initializing = true;
      // Copies the JavaBeans-wide GUI-availability setting into the engine once; later changes go
      // through setGuiAvailable.
      engine.setGuiAvailable(Beans.isGuiAvailable());
      // Defaults: 2048 for both buffers and for the maximum packet size, zero for both ports and
      // the QOS flags, an empty group and remote host, and a time-to-live of 7.
      engine.setInBufferSize(2048);
    engine.setLocalPort(0);
    engine.setMaxPacketSize(2048);
    engine.setMulticastGroup("");
    engine.setOutBufferSize(2048);
    engine.setQOSFlags(0);
    engine.setRemoteHost("");
    engine.setRemotePort(0);
    engine.setTimeToLive(7);
     }
    catch (SslException e) {}
    // Runs outside the try, so the flag is reset even when one of the default setters throws
    // SslException.
    engine.initializing = false;
  }

  public Mcast(String key) {
    this();
  }

  /**
   * Reads the engine's field directly instead of calling an engine getter. The getters for
   * multicastGroup, receiveInterface, remoteHost, remotePort and shareLocalPort do the same.
   */
  public boolean isAcceptData() {
  return engine.acceptData;
  }

  /**
   * Rethrows the engine's SslException as TelteTixException; the setters and actions below repeat
   * this pattern.
   */
  public void setAcceptData(boolean value)  throws TelteTixException {
    try {
      engine.setAcceptData(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public boolean isActive() {
    return engine.isActive();
  }

  public void setActive(boolean value) throws TelteTixException {
    try {
      engine.setActive(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void setDataToSend(byte[] data) throws TelteTixException {
    try {
      engine.setDataToSend(data);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getInBufferSize()  {
    return engine.getInBufferSize();
  }

  public void setInBufferSize(int value) throws TelteTixException {
    try {
      engine.setInBufferSize(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getLocalHost()  {
    return engine.getLocalHost();
  }

  public void setLocalHost(String value) throws TelteTixException {
    try {
      engine.setLocalHost(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getLocalPort()  {
    return engine.getLocalPort();
  }

  public void setLocalPort(int value) throws TelteTixException {
    try {
      engine.setLocalPort(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public boolean isLoopback()  {
    return engine.isLoopback();
  }

  public void setLoopback(boolean value) throws TelteTixException {
    try {
      engine.setLoopback(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getMaxPacketSize()  {
    return engine.getMaxPacketSize();
  }

  public void setMaxPacketSize(int value) throws TelteTixException {
    try {
      engine.setMaxPacketSize(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getMulticastGroup()  {
  return engine.multicastGroup;
  }

  public void setMulticastGroup(String value) throws TelteTixException {
    try {
      engine.setMulticastGroup(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getOutBufferSize()  {
    return engine.getOutBufferSize();
  }

  public void setOutBufferSize(int value) throws TelteTixException {
    try {
      engine.setOutBufferSize(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getQOSFlags()  {
    return engine.getQOSFlags();
  }

  public void setQOSFlags(int value) throws TelteTixException {
    try {
      engine.setQOSFlags(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getReceiveInterface()  {
    return engine.receiveInterface;
  }

  public void setReceiveInterface(String value) throws TelteTixException {
    engine.setReceiveInterface(value);
  }

  public String getRemoteHost() {
  return engine.remoteHost;
  }

  public void setRemoteHost(String value) throws TelteTixException {
    try {
      engine.setRemoteHost(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getRemotePort()  {
    return engine.remotePort;
  }

  public void setRemotePort(int value) throws TelteTixException {
    try {
      engine.setRemotePort(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getSendInterface()  {
    return engine.getSendInterface();
  }

  public void setSendInterface(String value) throws TelteTixException {
    try {
      engine.setSendInterface(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public boolean isShareLocalPort() {
  return engine.shareLocalPort;
  }

  public void setShareLocalPort(boolean value)  throws TelteTixException {
    try {
      engine.setShareLocalPort(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public Object getSocketHandle() {
  return engine.getSocketHandle();
  }

  public int getTimeToLive()  {
    return engine.getTimeToLive();
  }

  public void setTimeToLive(int value) throws TelteTixException {
    try {
      engine.setTimeToLive(value);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void setDataToSend(byte[] data, int offset, int length) throws TelteTixException {
    try {
      engine.setDataToSend(data, offset, length);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void doEvents() throws TelteTixException {
    try {
      engine.doEvents();
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void send(byte[] data) throws TelteTixException {
    try {
      engine.send(data);
    }
    catch(SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void writeObject(ObjectOutputStream out)
  throws IOException {
  }

  public void readObject(ObjectInputStream in)
  throws IOException, ClassNotFoundException  {
  }

  /**
   * Called by the engine when a datagram arrives. Does nothing without a listener; otherwise it
   * stores the array reference, the sender address and the port in a new McastDataInEvent.
   */
  public void fireDataIn(byte[] datagram, String sourceAddress, int sourcePort){
    if (eventListener != null) {
      McastDataInEvent event = new McastDataInEvent(this);
      event.datagram = datagram;
      event.sourceAddress = sourceAddress;
      event.sourcePort = sourcePort;
      // Any Throwable from the listener is caught and dropped here, so a failing handler does not
      // propagate back into the engine that called this method.
      try {
        eventListener.dataIn(event);
      }catch (Throwable e1) { }
    }
  }

  /**
   * Same pattern for errors: the code and text go into a new McastErrorEvent.
   */
  public void fireError(int errorCode, String description){
    if (eventListener != null) {
      McastErrorEvent event = new McastErrorEvent(this);
      event.errorCode = errorCode;
      event.description = description;
      try {
        eventListener.error(event);
      }catch (Throwable e1) { }
    }
  }

  /**
   * The event holds only its source, so the call itself is the whole message.
   */
  public void fireReadyToSend(){
    if (eventListener != null) {
      McastReadyToSendEvent event = new McastReadyToSendEvent(this);
      try {
        eventListener.readyToSend(event);
      }catch (Throwable e1) { }
    }
  }

  /**
   * Only one listener can be registered. A second add, even of the same listener, throws
   * TooManyListenersException until removeMcastEventListener clears the slot.
   */
  public synchronized void addMcastEventListener(McastEventListener listener)
      throws TooManyListenersException {
   if (eventListener != null) throw new TooManyListenersException();
   eventListener = listener;
   }
  /**
   * Clears the slot only when the argument is the registered listener, compared by identity; any
   * other argument leaves it unchanged.
   */
  public synchronized void removeMcastEventListener(
      McastEventListener listener) {
   if (eventListener == listener) eventListener = null;
  }

}
