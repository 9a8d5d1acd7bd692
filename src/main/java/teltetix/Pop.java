package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.PopEventSink;
import $core$teltetix$50$1284.PopEngine;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Bean facade over PopEngine. Property accessors and actions delegate to the engine, and the
 * engine reports back through the PopEventSink fire methods, which forward to at most one
 * listener.
 */
public class Pop implements PopEventSink, Serializable {
  public String getAbout() {return "IP*Works! V5 Java Edition - www.nsoftware.com";}
  /**
   * Has no effect, but it must exist: PopBeanInfo names setAbout when it builds the About
   * descriptor, and a missing method there raises IntrospectionException.
   */
  public void setAbout(String about) {}

  public void setGuiAvailable(boolean guiAvailable) throws TelteTixException {
    try {
      engine.setGuiAvailable(guiAvailable);
    }
    catch (SslException ex) {
      // Every SslException from the engine is rethrown wrapped in TelteTixException, so callers of
      // the wrapping methods only see one exception type.
      throw new TelteTixException(ex);
    }
  }

  public int getCharsetMode() {return engine.getCharsetMode();}
  /**
   * Passes straight through, with no wrapping and no declared exception.
   */
  public void setCharsetMode(int charsetMode) {engine.setCharsetMode(charsetMode);}

  

  private transient String label = null;

  // Pop Action values
  public static final int popIdle = 0;
  /**
   * These codes must stay in step with the values array in PopActionPropertyEditor, which pairs
   * them with tag names by index.
   */
  public static final int popConnect = 1;
  public static final int popDisconnect = 2;
  public static final int popRetrieve = 3;
  public static final int popDelete = 4;
  public static final int popReset = 5;

  // Firewall types
  public static final int fwNone = 0;
  /**
   * Mirrored the same way in PopFirewallTypePropertyEditor.
   */
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;

  /**
   * Not transient, so the engine is part of this bean's serialized state and the listener is not.
   */
  private PopEngine engine = null;
  /**
   * Transient, so a deserialized Pop starts with no listener, and every fire method returns
   * without delivering. There is a single slot; see addPopEventListener.
   */
  private transient PopEventListener eventListener = null;

  // Default constructor
  public Pop() {
    LicenseManager.initialize(24);
    try {
      // The engine reports its events back through this bean's PopEventSink methods.
      engine = new PopEngine(this, this);
      // Raised only while the defaults below are applied and cleared at the end of the
      // constructor.
      engine.initializing = true;
      
      {
        // Beans.isGuiAvailable reports whether the JVM can show a GUI, so the engine starts with
        // that setting.
        engine.setGuiAvailable(Beans.isGuiAvailable());
        engine.setFirewallHost("");
        engine.setFirewallPassword("");
        engine.setFirewallPort(0);
        engine.setFirewallType(fwNone);
        engine.setFirewallUser("");
        engine.setLocalFile("");
        engine.setMailServer("");
        // 2048 matches the documented default of maxLineLength. maxLines 0 and messageNumber 0 are
        // the documented defaults too.
        engine.setMaxLineLength(2048);
        engine.setMaxLines(0);

        engine.setMessageNumber(0);
        engine.setPassword("");
        engine.setTimeout(0);
        engine.setUser("");
      }
    }
    catch (SslException ex) {}

    
    // Reached even when a default setter threw, because the SslException is swallowed. The
    // defaults after the failing setter then stay unapplied.
    engine.initializing = false;
  }

  // The key argument is ignored.
  public Pop(String key) {
    // The key never reaches the engine, so this behaves exactly like Pop().
    this();
  }

  // Property getters/setters
  public int getAction() {return engine.action;}
  public void setAction(int action) throws TelteTixException {
    try {
      engine.setAction(action);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   Can be used to send additional commands directly to the POP server.
*/
  public void setCommand(String command) throws TelteTixException {
    try {
      engine.setCommand(command);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  public boolean isConnected() {return engine.isConnected();}
  /**
   Used to send other data to firewall.
  */
  public byte[] getFirewallData() {return engine.firewallData;}
  public void setFirewallData(byte[] firewallData) throws TelteTixException {
    try {
      engine.setFirewallData(firewallData);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   Name or IP address of firewall (optional).
  */
  public String getFirewallHost() {return engine.firewallHost;}
  public void setFirewallHost(String firewallHost) throws TelteTixException {
    try {
      engine.setFirewallHost(firewallHost);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   A password if authentication is to be used connecting through the firewall.
  */
  public String getFirewallPassword() {return engine.firewallPassword;}
  public void setFirewallPassword(String firewallPassword) throws TelteTixException {
    try {
      engine.setFirewallPassword(firewallPassword);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   Port of the firewall to connect to.
  */
  public int getFirewallPort() {return engine.firewallPort;}
  public void setFirewallPort(int firewallPort) throws TelteTixException {
    try {
      engine.setFirewallPort(firewallPort);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   Determines the type of firewall to connect through (fwNone, fwTunnel, fwSOCKS4 or fwSOCKS5).
  */
  public int getFirewallType() {return engine.firewallType;}
  public void setFirewallType(int firewallType) throws TelteTixException {
    try {
      engine.setFirewallType(firewallType);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   A user name if authentication is to be used connecting through a firewall.
  */
  public String getFirewallUser() {return engine.firewallUser;}
  public void setFirewallUser(String firewallUser) throws TelteTixException {
    try {
      engine.setFirewallUser(firewallUser);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  public String getLastReply() {return engine.lastReply;}
  
  public String getLocalFile() {return engine.localFile;}
  public void setLocalFile(String localFile) throws TelteTixException {
    // setLocalFile, setMaxLines, setPassword and setUser call the engine without the SslException
    // wrapping; anything they throw passes through unchanged.
    engine.setLocalFile(localFile);
  }
  /**
   The name of the local host or user-assigned IP interface through which 
connections are initiated or accepted.
  */
  public String getLocalHost() {return engine.getLocalHost();}
  public void setLocalHost(String localHost) throws TelteTixException {
    try {
      engine.setLocalHost(localHost);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   The server port for POP (default 110).
  */
  public int getMailPort() {return engine.getMailPort();}
  public void setMailPort(int mailPort) throws TelteTixException {
    try {
      engine.setMailPort(mailPort);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   The name or address of a mail server (internet post office server).
  */
  public String getMailServer() {return engine.getMailServer();}
  public void setMailServer(String mailServer) throws TelteTixException {
    try {
      engine.setMailServer(mailServer);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   The maximum expected length for message lines.

By default, <b>maxLineLength</b> is set to 2048.
  */
  public int getMaxLineLength() {return engine.maxLineLength;}
  public void setMaxLineLength(int maxLineLength) throws TelteTixException {
    try {
      engine.setMaxLineLength(maxLineLength);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   The maximum number of message lines beside headers to retrieve.

The default value is 0.
  */
  public int getMaxLines() {return engine.maxLines;}
  public void setMaxLines(int maxLines) throws TelteTixException {
    engine.setMaxLines(maxLines);
  }
  /**
   The number of messages waiting in the mailbox.
  */
  public int getMessageCount() {return engine.getMessageCount();}
  /**
   The full headers of the message as retrieved from the server.
  */
  public String getMessageHeaders() {return engine.getMessageHeaders();}
  /**
   Current (selected) message.

By default, messageNumber is set to 0.
  */
  public int getMessageNumber() {return engine.messageNumber;}
  public void setMessageNumber(int messageNumber) throws TelteTixException {
    try {
      engine.setMessageNumber(messageNumber);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   The size in bytes of the current message.
  */
  public int getMessageSize() {return engine.getMessageSize();}
  /**
   The full text of the message as retrieved from the server.
  */
  public String getMessageText() {return engine.getMessageText();}
  /**
   The unique id of the message as specified by the server.
  */
  public String getMessageUID() {return engine.getMessageUID();}
  /**
   The password for the mailbox user.
  */
  public String getPassword() {return engine.password;}
  public void setPassword(String password) throws TelteTixException {
    engine.setPassword(password);
  }
  public Object getSocketHandle() {return engine.getSocketHandle();}
  /**
   A timeout for the component.
  */
  public int getTimeout() {return engine.getTimeout();}
  public void setTimeout(int timeout) throws TelteTixException {
    try {
      engine.setTimeout(timeout);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   Cumulative size in bytes of messages in the mailbox (including headers).
  */
  public int getTotalSize() {return engine.getTotalSize();}
  /**
   The user id for the mailbox.
  */
  public String getUser() {return engine.user;}
  public void setUser(String user) throws TelteTixException {
    engine.setUser(user);
  }


  // Methods
  public void setFirewallData(byte firewallData[], int offset, int length) throws TelteTixException {
    try {
      // Overload for a slice of the array. offset and length are handed to the engine unchanged.
      engine.setFirewallData(firewallData, offset, length);
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   Connects to the mailbox of the remote POP server.
  */
  public void connect() throws TelteTixException {
    try {
      engine.connect();
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   Deletes the current message.
  */
  public void delete() throws TelteTixException {
    try {
      engine.delete();
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   Disconnects from a mailbox.
  */
  public void disconnect() throws TelteTixException {
    try {
      engine.disconnect();
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   Processes pending events.
  */
  public void doEvents() throws TelteTixException {
    try {
      engine.doEvents();
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   Interrupts the current action.
  */
  public void interrupt() throws TelteTixException {
    try {
      engine.interrupt();
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   Resets the component.
  */
  public void reset() throws TelteTixException {
    try {
      engine.reset();
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  /**
   Retrieves the current message.
  */
  public void retrieve() throws TelteTixException {
    try {
      engine.retrieve();
    }
    catch (SslException ex) {
      throw new TelteTixException(ex);
    }
  }
  
  // Serialization
  public void writeObject(ObjectOutputStream os) throws IOException {}
  public void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException {}

  // EndTransfer event handling
  public void fireEndTransfer() {
    // Without a listener, no event object is built. The catch below takes Throwable, so even an
    // Error from a handler cannot interrupt the engine's work.
    if (eventListener == null) return;
    
    PopEndTransferEvent event = new PopEndTransferEvent(this);
    try {
      eventListener.endTransfer(event);
    }
    catch (Throwable t) {
      // exceptions thrown by the listener are ignored
    }
  }

  // Error event handling
  public void fireError(int errorCode, String description) {
    if (eventListener == null) return;
    
    PopErrorEvent event = new PopErrorEvent(this);
    event.errorCode = errorCode;
    event.description = description;
    try {
      eventListener.error(event);
    }
    catch (Throwable t) {
      // exceptions thrown by the listener are ignored
    }
  }

  // Header event handling
  public void fireHeader(String field, String value) {
    if (eventListener == null) return;
    
    PopHeaderEvent event = new PopHeaderEvent(this);
    event.field = field;
    event.value = value;
    try {
      eventListener.header(event);
    }
    catch (Throwable t) {
      // exceptions thrown by the listener are ignored
    }
  }

  // PITrail event handling
  public void firePITrail(int direction, String message) {
    if (eventListener == null) return;
    
    PopPITrailEvent event = new PopPITrailEvent(this);
    event.direction = direction;
    event.message = message;
    try {
      eventListener.PITrail(event);
    }
    catch (Throwable t) {
      // exceptions thrown by the listener are ignored
    }
  }

  // StartTransfer event handling
  public void fireStartTransfer() {
    if (eventListener == null) return;
    
    PopStartTransferEvent event = new PopStartTransferEvent(this);
    try {
      eventListener.startTransfer(event);
    }
    catch (Throwable t) {
      // exceptions thrown by the listener are ignored
    }
  }

  // Transfer event handling
  public void fireTransfer(int bytesTransferred, byte[] text, boolean EOL) {
    if (eventListener == null) return;
    
    PopTransferEvent event = new PopTransferEvent(this);
    event.bytesTransferred = bytesTransferred;
    // The engine's array is handed to the listener as is; it is not copied here.
    event.text = text;
    event.EOL = EOL;
    try {
      eventListener.transfer(event);
    }
    catch (Throwable t) {
      // exceptions thrown by the listener are ignored
    }
  }

  
  /**
   * Unicast: a second registration throws TooManyListenersException until the first is removed.
   * Registering null leaves the slot free.
   */
  synchronized public void addPopEventListener(PopEventListener listener) throws TooManyListenersException {
    if (eventListener != null) throw new TooManyListenersException();
    eventListener = listener;
  }
  
  synchronized public void removePopEventListener(PopEventListener listener) {
    // The comparison is by identity. Passing any other listener leaves the current one in place.
    if (eventListener == listener) eventListener = null;
  }
}
