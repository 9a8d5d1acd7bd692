/*
 * Exposes an HTML mail sender as a JavaBean whose properties and operations mostly forward to one
 * MailEngine held in engine. The constructor builds that engine and passes it this instance twice.
 * It then loads empty defaults while the engine's initializing flag is raised. Setters that can
 * get the engine's SslException rethrow it wrapped in TelteTixException, and getters read either
 * public engine fields or engine methods. The fire methods build a fresh event object and hand it
 * to at most one registered HtmlmailerEventListener, dropping anything the listener throws.
 */
package teltetix;

import java.beans.Beans;

public class Htmlmailer implements $core$teltetix$50$1284.MailComponent, java.io.Serializable {

  /**
   * Transient, so default serialization skips it.
   */
  private transient String text = null;

  public String getAbout() {
    return "IP*Works! V5 Java Edition - www.vendor.example";
  }

  /**
   * Accepts and discards the value, so About shows as a read/write bean property while getAbout
   * always reports its fixed string.
   */
  public void setAbout(String about) {
  }

  /**
   * This is the wrapping pattern shared by the checked setters and operations below: an
   * SslException from the engine comes back to the caller as a TelteTixException built from it.
   */
  public void setGuiAvailable(boolean guiAvailable) throws TelteTixException {
    try {
      engine.setGuiAvailable(guiAvailable);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getCharsetMode() {
    return engine.getCharsetMode();
  }

  public void setCharsetMode(int charsetMode) {
    engine.setCharsetMode(charsetMode);
  }

  public Htmlmailer() {
    $core$teltetix$50$1284.LicenseManager.initialize(42);
    try {
      // The engine gets this instance as both constructor arguments, and every default below goes
      // to that single engine.
      engine = new $core$teltetix$50$1284.MailEngine(this, this);
      // The flag stays true while the defaults are loaded and is cleared after the try block.
      engine.initializing = true;
      // Takes the java.beans GUI flag, which is false by default on a headless JVM.
      engine.setGuiAvailable(Beans.isGuiAvailable());
      engine.setBCc("");
      engine.setCc("");
      engine.setDate("");
      engine.setFirewallHost("");
      engine.setFirewallPassword("");
      engine.setFirewallPort(0);
      // The firewall defaults are type fwNone (0), empty host, user and password, and port 0.
      engine.setFirewallType(fwNone);
      engine.setFirewallUser("");
      engine.setFrom("");
      engine.setImageCount(0);
      engine.setMailServer("");
      engine.setMessageDate("");
      engine.setMessageHTML("");
      engine.setMessageText("");
      // parseHTML is a plain engine field assigned directly, the same way setParseHTML changes it
      // later.
      engine.parseHTML = true;
      engine.setReplyTo("");
      engine.setSendTo("");
      engine.setSubject("");
      engine.setTimeout(0);
    } catch ($core$teltetix$50$1284.SslException e) {
    }
    // If one of the default setters throws SslException, the remaining defaults are skipped and
    // this line still clears the flag.
    engine.initializing = false;
  }
  public Htmlmailer(String key) {
    this();
  }

  public int getAction() {
    return engine.getAction();
  }

  public void setAction(int action) throws TelteTixException {
    try {
      engine.setAction(action);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Reads the engine's bcc field directly. The matching setter goes through engine.setBCc and,
   * unlike the firewall setters, has no SslException handling.
   */
  public String getBCc() {
    return engine.bcc;
  }

  public void setBCc(String bcc) throws TelteTixException {
    engine.setBCc(bcc);
  }

  public String getCc() {
    return engine.cc;
  }

  public void setCc(String cc) throws TelteTixException {
    engine.setCc(cc);
  }

  public String getDate() {
    return engine.date;
  }

  public void setDate(String date) throws TelteTixException {
    engine.setDate(date);
  }

  public byte[] getFirewallData() {
    return engine.firewallData;
  }

  public void setFirewallData(byte[] firewallData) throws TelteTixException {
    try {
      engine.setFirewallData(firewallData);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getFirewallHost() {
    return engine.firewallHost;
  }

  public void setFirewallHost(String firewallHost) throws TelteTixException {
    try {
      engine.setFirewallHost(firewallHost);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getFirewallPassword() {
    return engine.firewallPassword;
  }

  public void setFirewallPassword(String firewallPassword) throws TelteTixException {
    try {
      engine.setFirewallPassword(firewallPassword);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getFirewallPort() {
    return engine.firewallPort;
  }

  public void setFirewallPort(int firewallPort) throws TelteTixException {
    try {
      engine.setFirewallPort(firewallPort);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getFirewallType() {
    return engine.firewallType;
  }

  public void setFirewallType(int firewallType) throws TelteTixException {
    try {
      engine.setFirewallType(firewallType);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getFirewallUser() {
    return engine.firewallUser;
  }

  public void setFirewallUser(String firewallUser) throws TelteTixException {
    try {
      engine.setFirewallUser(firewallUser);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getFrom() {
    return engine.from;
  }

  public void setFrom(String from) throws TelteTixException {
    engine.setFrom(from);
  }

  public int getImageCount() {
    return engine.getImageCount();
  }

  public void setImageCount(int imageCount) throws TelteTixException {
    try {
      engine.setImageCount(imageCount);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Indexed accessor for the imageIds bean property. The index goes to the engine unchecked, and
   * an SslException comes back as TelteTixException.
   */
  public String getImageIds(int index) throws TelteTixException {
    try {
      return engine.getImageIds(index);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void setImageIds(int index, String imageIds) throws TelteTixException {
    try {
      engine.setImageIds(index, imageIds);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getImages(int index) throws TelteTixException {
    try {
      return engine.getImages(index);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void setImages(int index, String images) throws TelteTixException {
    try {
      engine.setImages(index, images);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * There is no setter, so lastReply is read-only, and HtmlmailerBeanInfo registers it with a null
   * write method.
   */
  public String getLastReply() {
    return engine.lastReply;
  }

  public String getLocalHost() {
    return engine.getLocalHost();
  }

  public void setLocalHost(String localHost) throws TelteTixException {
    try {
      engine.setLocalHost(localHost);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getMailPort() {
    return engine.getMailPort();
  }

  public void setMailPort(int mailPort) throws TelteTixException {
    try {
      engine.setMailPort(mailPort);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getMailServer() {
    return engine.getMailServer();
  }

  public void setMailServer(String mailServer) throws TelteTixException {
    try {
      engine.setMailServer(mailServer);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getMaxHeaderLength() {
    return engine.maxHeaderLength;
  }

  public void setMaxHeaderLength(int maxHeaderLength) throws TelteTixException {
    engine.setMaxHeaderLength(maxHeaderLength);
  }

  public String getMessageDate() {
    return engine.date;
  }

  public void setMessageDate(String messageDate) throws TelteTixException {
    engine.setMessageDate(messageDate);
  }

  public String getMessageHTML() {
    return engine.getMessageHTML();
  }

  public void setMessageHTML(String messageHTML) throws TelteTixException {
    try {
      engine.setMessageHTML(messageHTML);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getMessageText() {
    return engine.getMessageText();
  }

  public void setMessageText(String messageText) throws TelteTixException {
    try {
      engine.setMessageText(messageText);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getOtherHeaders() {
    return engine.getOtherHeaders();
  }

  public void setOtherHeaders(String otherHeaders) throws TelteTixException {
    engine.setOtherHeaders(otherHeaders);
  }

  public boolean isParseHTML() {
    return engine.parseHTML;
  }

  /**
   * Assigns the engine field directly, so no engine setter runs and no SslException path exists.
   */
  public void setParseHTML(boolean parseHTML) throws TelteTixException {
    engine.parseHTML = parseHTML;
  }

  public String getReplyTo() {
    return engine.replyTo;
  }

  public void setReplyTo(String replyTo) throws TelteTixException {
    engine.setReplyTo(replyTo);
  }

  public String getSendTo() {
    return engine.sendTo;
  }

  public void setSendTo(String sendTo) throws TelteTixException {
    engine.setSendTo(sendTo);
  }

  /**
   * Read-only and typed as Object; the engine decides the concrete handle type.
   */
  public Object getSocketHandle() {
    return engine.getSocketHandle();
  }

  public String getSubject() {
    return engine.getSubject();
  }

  public void setSubject(String subject) throws TelteTixException {
    engine.setSubject(subject);
  }

  public int getTimeout() {
    return engine.getTimeout();
  }

  public void setTimeout(int timeout) throws TelteTixException {
    try {
      engine.setTimeout(timeout);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Slice overload of setFirewallData: the array, offset and length go unchanged to the engine's
   * matching three-argument method.
   */
  public void setFirewallData(byte[] data, int offset, int length) throws TelteTixException {
    try {
      engine.setFirewallData(data, offset, length);
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void doEvents() throws TelteTixException {
    try {
      engine.doEvents();
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void interrupt() throws TelteTixException {
    try {
      engine.interrupt();
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Runs the engine's send operation on the calling thread, and engine failures signalled with
   * SslException surface as TelteTixException.
   */
  public void send() throws TelteTixException {
    try {
      engine.send();
    } catch ($core$teltetix$50$1284.SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
  }

  public void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
  }

  /**
   * Does nothing when no listener is registered. Any Throwable from the listener, Errors included,
   * is caught and dropped, so it never reaches whoever called this method.
   */
  public void fireEndTransfer() {
    if (listener != null) {
      HtmlmailerEndTransferEvent e = new HtmlmailerEndTransferEvent(this);
      try {
        listener.endTransfer(e);
      } catch (Throwable e0) { }
    }
  }

  /**
   * Fills the event's public errorCode and description fields before delivery, and a new event
   * object is built on each call.
   */
  public void fireError(int errorCode, String description) {
    if (listener != null) {
      HtmlmailerErrorEvent e = new HtmlmailerErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        listener.error(e);
      } catch (Throwable e0) { }
    }
  }

  /**
   * Copies direction and message into a new event, with the same no-listener and
   * swallowed-Throwable rules as fireEndTransfer.
   */
  public void firePITrail(int direction, String message) {
    if (listener != null) {
      HtmlmailerPITrailEvent e = new HtmlmailerPITrailEvent(this);
      e.direction = direction;
      e.message = message;
      try {
        listener.PITrail(e);
      } catch (Throwable e0) { }
    }
  }

  public void fireStartTransfer() {
    if (listener != null) {
      HtmlmailerStartTransferEvent e = new HtmlmailerStartTransferEvent(this);
      try {
        listener.startTransfer(e);
      } catch (Throwable e0) { }
    }
  }

  /**
   * The count reaches the listener only through the event's bytesTransferred field.
   */
  public void fireTransfer(int bytesTransferred) {
    if (listener != null) {
      HtmlmailerTransferEvent e = new HtmlmailerTransferEvent(this);
      e.bytesTransferred = bytesTransferred;
      try {
        listener.transfer(e);
      } catch (Throwable e0) { }
    }
  }

  /**
   * Single listener slot. Because it is transient, a deserialized instance starts with no
   * listener.
   */
  private transient HtmlmailerEventListener listener = null;

  /**
   * Unicast registration: a second add while a listener is set throws TooManyListenersException,
   * even for the same object. Synchronization keeps two threads from both seeing null and
   * registering.
   */
  public synchronized void addHtmlmailerEventListener(HtmlmailerEventListener l)  throws java.util.TooManyListenersException{
    if (listener != null) throw new java.util.TooManyListenersException();
    listener = l;
  }

  /**
   * Clears the slot only when l is the same reference as the registered listener, and any other
   * argument leaves it unchanged.
   */
  public synchronized void removeHtmlmailerEventListener(HtmlmailerEventListener l) {
    if (listener == l) listener = null;
  }
  /**
   * Action codes matching the tags in HtmlmailerActionPropertyEditor: 0 is idle and 1 is send.
   */
  public static final int htmlmailerIdle = 0;
  public static final int htmlmailerSend = 1;
  /**
   * Firewall type codes, where fwNone is the value the constructor installs.
   */
  public static final int fwNone = 0;
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;
  /**
   * Assigned only in the constructor, and the forwarding methods dereference it.
   */
  private $core$teltetix$50$1284.MailEngine engine = null;
}
