/*
 * Provides a JavaBean facade over a FilemailerCore engine that holds every mail, attachment,
 * firewall and timeout setting. Nearly every property getter and setter forwards to the engine,
 * and most setters rethrow the engine's SslException as TelteTixException. The class passes itself
 * to the engine's constructor and implements FilemailerEventSink. Its fire methods wrap each
 * notification in an event object and hand it to a single registered FilemailerEventListener.
 * Properties should be set before send(); interrupt() and doEvents() also forward to the engine.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SslException;
import $core$teltetix$50$1284.FilemailerEventSink;
import $core$teltetix$50$1284.FilemailerCore;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Filemailer implements FilemailerEventSink, Serializable {
          
  public String getAbout() { return "IP*Works! V5 Java Edition - www.acme-components.example";}
  public void setAbout(String s) {};
  
  private transient String label = null;

  /**
   * Called by the constructor with Beans.isGuiAvailable(), so the engine starts out knowing
   * whether it runs inside a GUI builder.
   */
  public void setGuiAvailable(boolean b) throws TelteTixException { 
    try { engine.setGuiAvailable(b); }
    catch (SslException e) { throw new TelteTixException(e); }
  }
  
  public int getCharsetMode() { return engine.getCharsetMode(); }
  public void setCharsetMode(int m) { engine.setCharsetMode(m); }
  

  /**
   * These codes match the values and tags in FilemailerActionPropertyEditor, so the codes shown in
   * a property sheet agree with setAction.
   */
  public static final int 
    filemailerIdle = 0,
    filemailerSend = 1;
  
  /**
   * These codes match FilemailerFirewallTypePropertyEditor; the constructor sets fwNone as the
   * starting firewall type.
   */
  public static final int
    fwNone = 0,
    fwTunnel = 1,
    fwSOCKS4 = 2,
    fwSOCKS5 = 3;

  /**
   * All property state lives in this engine; the wrapper only keeps the listener.
   */
  private FilemailerCore engine = null;

  /**
   * Only one listener is held. It is transient, so a serialized copy starts with no listener.
   */
  private transient FilemailerEventListener listener = null;

  public Filemailer() {
    // Runs before the engine is created, so license setup is in place before any engine call.
    LicenseManager.initialize(41);
    try {
      engine = new FilemailerCore( this, this );
      // The flag is raised around the default assignments and lowered afterwards; it is lowered
      // even if a setter throws, because the catch sits inside the try.
      engine.initializing = true;
      // Defaults: every text field is empty, the counts, ports and timeout are 0, and no firewall
      // is set.
      engine.setGuiAvailable(Beans.isGuiAvailable());
      engine.setAttachmentCount(0);
      engine.setBCc("");
      engine.setCc("");
      engine.setDate("");
      engine.setFirewallHost("");
      engine.setFirewallPassword("");
      engine.setFirewallPort(0);
      engine.setFirewallType(fwNone);
      engine.setFirewallUser("");
      engine.setFrom("");
      engine.setMailServer("");
      engine.setMessageDate("");
      engine.setMessageText("");
      engine.setReplyTo("");
      engine.setSendTo("");
      engine.setSubject("");
      engine.setTimeout(0);
    } catch (SslException e) { }
    engine.initializing = false;
  }

  /**
   * Builds the same default state as the no-argument constructor.
   */
  public Filemailer(String key) {
    this();
  }

  public int getAction() { return engine.getAction(); }

  public void setAction(int value) throws TelteTixException {
    try { engine.setAction(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  
  /**
   * The attachment count sets the valid index range for getAttachments and setAttachments; the
   * engine checks the index.
   */
  public int getAttachmentCount() { return engine.getAttachmentCount(); }

  public void setAttachmentCount(int newAttachmentCount) throws TelteTixException {
    try { engine.setAttachmentCount(newAttachmentCount); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   * Indexed property: the index is passed through unchanged to the engine's getAttachment.
   */
  public String getAttachments(int attachmentIndex) throws TelteTixException {
    try { return engine.getAttachment(attachmentIndex); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public void setAttachments(int attachmentIndex, String newAttachments) throws TelteTixException {
    try { engine.setAttachment(attachmentIndex,newAttachments); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   * Several getters like this one read public engine fields directly, so they return whatever the
   * engine last stored, without any conversion.
   */
  public String getBCc() { return engine.bcc; }

  /**
   * These header setters call the engine without a try block, so an engine failure here is not
   * turned into TelteTixException.
   */
  public void setBCc(String value) throws TelteTixException {
    engine.setBCc(value);
  }

  public String getCc() { return engine.cc; }

  public void setCc(String value) throws TelteTixException {
    engine.setCc(value);
  }

  public String getDate() { return engine.date; }

  public void setDate(String value) throws TelteTixException {
    engine.setDate(value);
  }

  /**
   * Returns the engine's own array reference.
   */
  public byte[] getFirewallData() { return engine.firewallData; }

  public void setFirewallData(byte[] value) throws TelteTixException {
    try { engine.setFirewallData(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public String getFirewallHost() { return engine.firewallHost; }

  public void setFirewallHost(String value) throws TelteTixException {
    try { engine.setFirewallHost(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public String getFirewallPassword() { return engine.firewallPassword; }

  public void setFirewallPassword(String value) throws TelteTixException {
    try { engine.setFirewallPassword(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public int getFirewallPort() { return engine.firewallPort; }

  public void setFirewallPort(int value) throws TelteTixException {
    try { engine.setFirewallPort(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public int getFirewallType() { return engine.firewallType; }

  public void setFirewallType(int value) throws TelteTixException {
    try { engine.setFirewallType(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public String getFirewallUser() { return engine.firewallUser; }

  public void setFirewallUser(String value) throws TelteTixException {
    try { engine.setFirewallUser(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public String getFrom() { return engine.from; }

  public void setFrom(String value) throws TelteTixException {
    engine.setFrom(value);
  }

  public String getLastReply() { return engine.lastReply; }

  public String getLocalHost() { return engine.getLocalHost(); }

  public void setLocalHost(String value) throws TelteTixException {
    try { engine.setLocalHost(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public int getMailPort() { return engine.getMailPort(); }

  public void setMailPort(int value) throws TelteTixException {
    try { engine.setMailPort(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public String getMailServer() { return engine.getMailServer(); }

  public void setMailServer(String value) throws TelteTixException {
    try { engine.setMailServer(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public int getMaxHeaderLength() { return engine.maxHeaderLength; }

  public void setMaxHeaderLength(int value) throws TelteTixException {
    engine.setMaxHeaderLength(value);
  }

  /**
   * Reads the same engine field as getDate, so setDate and setMessageDate values both show up
   * here.
   */
  public String getMessageDate() { return engine.date; }

  public void setMessageDate(String value) throws TelteTixException {
    engine.setMessageDate(value);
  }

  public String getMessageText() { return engine.getMessageText(); }

  public void setMessageText(String value) throws TelteTixException {
    try { engine.setMessageText(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public String getOtherHeaders() { return engine.getOtherHeaders(); }

  public void setOtherHeaders(String value) throws TelteTixException {
    engine.setOtherHeaders(value);
  }

  public String getReplyTo() { return engine.replyTo; }

  public void setReplyTo(String value) throws TelteTixException {
    engine.setReplyTo(value);
  }

  public String getSendTo() { return engine.sendTo; }

  public void setSendTo(String value) throws TelteTixException {
    engine.setSendTo(value);
  }

  public Object getSocketHandle() { return engine.getSocketHandle(); }

  public String getSubject() { return engine.getSubject(); }

  public void setSubject(String value) throws TelteTixException {
    engine.setSubject(value);
  }

  public int getTimeout() { return engine.getTimeout(); }

  public void setTimeout(int value) throws TelteTixException {
    try { engine.setTimeout(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   * Passes the offset and size through, letting a caller supply part of a larger buffer.
   */
  public void setFirewallData(byte[] value, int offset, int size) throws TelteTixException {
    try { engine.setFirewallData(value, offset, size); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   * Adds one file path to the engine's attachment list.
   */
  public void addAttachment(String path) throws TelteTixException {
    try { engine.addAttachment(path); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public void doEvents() throws TelteTixException {
    try { engine.doEvents(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public void interrupt() throws TelteTixException {
    try { engine.interrupt(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   * Sends with the settings now held by the engine; failures arrive as TelteTixException.
   */
  public void send() throws TelteTixException {
    try { engine.send(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  public void writeObject(ObjectOutputStream oos) throws IOException {}
  public void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {}

  /**
   * Each fire method does nothing when no listener is registered. Any Throwable from the listener
   * is caught, so a failing listener never breaks the engine's operation.
   */
  public void fireEndTransfer() {
    if (listener != null) {			
      FilemailerEndTransferEvent e = new FilemailerEndTransferEvent(this);
      try { listener.endTransfer(e); } catch (Throwable t) { }
    }
  }

  /**
   * Copies the code and description into public fields of the event before delivery.
   */
  public void fireError(int errorCode,String description) {
    if (listener != null) {			
      FilemailerErrorEvent e = new FilemailerErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try { listener.error(e); } catch (Throwable t) { }
    }
  }

  /**
   * Passes the direction and message text through unchanged.
   */
  public void firePITrail(int direction,String message) {
    if (listener != null) {			
      FilemailerPITrailEvent e = new FilemailerPITrailEvent(this);
      e.direction = direction;
      e.message = message;
      try { listener.PITrail(e); } catch (Throwable t) { }
    }
  }

  public void fireStartTransfer() {
    if (listener != null) {			
      FilemailerStartTransferEvent e = new FilemailerStartTransferEvent(this);
      try { listener.startTransfer(e); } catch (Throwable t) { }
    }
  }

  /**
   * Carries the byte count reported by the engine.
   */
  public void fireTransfer(int bytesTransferred) {
    if (listener != null) {			
      FilemailerTransferEvent e = new FilemailerTransferEvent(this);
      e.bytesTransferred = bytesTransferred;
      try { listener.transfer(e); } catch (Throwable t) { }
    }
  }

  /**
   * Unicast: a second add throws TooManyListenersException until the first listener is removed.
   */
  public synchronized void addFilemailerEventListener(FilemailerEventListener el) throws TooManyListenersException{
    if (listener != null) throw new TooManyListenersException();
    listener = el;
  }

  public synchronized void removeFilemailerEventListener(FilemailerEventListener el) {
    // Clears the listener only when the same instance is passed; any other instance leaves it
    // registered.
    if (listener == el) listener = null;
  }

}
