package teltetix;

import $core$teltetix$50$1284.ComponentCallback;
import $core$teltetix$50$1284.ImapEngine;
import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 *  The Imap component is used to retrieve messages from IMAP (Internet Message Access Protocol) servers.
 */
public class Imap implements Serializable, ComponentCallback {


  // ****************************************************************************
  //  Attributes
  // ****************************************************************************

  // transient so this field will not be written to disk.
  private transient String lastValue  = null;

  /**
   * Action codes run from 0 to 25 with no gaps. ImapActionPropertyEditor pairs each name with the
   * same number, so adding, removing or renumbering one here needs the matching change in its tags
   * and actionCodes arrays.
   */
  public static final int imapIdle = 0;
  public static final int imapNoop = 1;
  public static final int imapConnect = 2;
  public static final int imapDisconnect = 3;
  public static final int imapSelectMailbox = 4;
  public static final int imapExamineMailbox = 5;
  public static final int imapCreateMailbox = 6;
  public static final int imapDeleteMailbox = 7;
  public static final int imapRenameMailbox = 8;
  public static final int imapSearchMailbox = 9;
  public static final int imapAppendToMailbox = 10;
  public static final int imapCopyToMailbox = 11;
  public static final int imapCheckMailbox = 12;
  public static final int imapExpungeMailbox = 13;
  public static final int imapCloseMailbox = 14;
  public static final int imapListMailboxes = 15;
  public static final int imapListSubscribedMailboxes = 16;
  public static final int imapSubscribeMailbox = 17;
  public static final int imapUnsubscribeMailbox = 18;
  public static final int imapGetMessageInfo = 19;
  public static final int imapGetMessageHeaders = 20;
  public static final int imapGetMessageText = 21;
  public static final int imapGetMessagePart = 22;
  public static final int imapResetMessageFlags = 23;
  public static final int imapSetMessageFlags = 24;
  public static final int imapUnsetMessageFlags = 25;
  /**
   * Firewall types for setFirewallType. The constructor starts at fwNone, with port 0 and an empty
   * host, user and password.
   */
  public static final int fwNone = 0;
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;


  // ****************************************************************************
  //  Engine instance that does the actual work
  // ****************************************************************************

  private ImapEngine engine  = null;
  /**
   * Transient, so a deserialized Imap has no listener. Every fire method drops its event until
   * addImapEventListener is called again.
   */
  private transient ImapEventListener eventListener = null;


  /**
   *  This property indicates the implementation and version that is being used.
   */
  public String getAbout() {
      // Fixed text. setAbout ignores its argument, so this reads the same before and after any
      // write.
      return "IP*Works! V5 Java Edition - www.vendor.example";
  }
  /**
   * The value is discarded; the setter exists only so About has one.
   */
  public void setAbout(String value) {
    // do nothing.
  }


  /**
   *  Tells the engine whether or not there is a GUI.
   */
  public void setGuiAvailable(boolean value) throws TelteTixException {
    // Each engine call that can raise SslException is rewrapped as TelteTixException, so callers
    // of this class handle one checked type.
    try { engine.setGuiAvailable(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The charset mode of the component.
   */
  public int getCharsetMode() {
    // Neither charset accessor can raise a checked exception, so neither wraps anything.
    return engine.getCharsetMode();
  }
  public void setCharsetMode(int value) {
    engine.setCharsetMode(value);
  }


  /**
   *  Creates an instance of the Imap class.
   */
  public Imap() {
    // initialize runtime license
    LicenseManager.initialize(31);
    // create engine, passing a reference to itself so that it can fire events
    try {
      // The component is passed twice: once as the owner and once as the ComponentCallback through
      // which the engine reaches the fire methods below.
      engine = new ImapEngine(this, this);
      // flag stays set while the defaults below are applied
      engine.initializing = true;
      // attempt to determine if there is a GUI.
      engine.setGuiAvailable(Beans.isGuiAvailable());
      // set properties to their defaults
      engine.setFirewallHost("");
      engine.setFirewallPassword("");
      engine.setFirewallPort(0);
      engine.setFirewallType(fwNone);
      engine.setFirewallUser("");
      engine.setLocalFile("");
      // The mailbox is the only default that is not empty or zero.
      engine.setMailbox("Inbox");
      engine.setMailServer("");
      engine.setMessageSet("");
      engine.setPassword("");
      engine.setSearchCriteria("");
      engine.setTimeout(0);
      engine.setUser("");
    }
    catch (SslException e) {}
    // This is outside the try, so the flag is cleared even when a default setter throws. Any such
    // SslException is swallowed and construction still completes.
    engine.initializing = false;
  }


  /**
   *  Creates an instance of the Imap class. The argument is ignored.
   */
  public Imap(String key) {
    // The key is never read; this behaves exactly like Imap().
    this();
  }


  /**
   *  The action to perform.
   */
  public int getAction() {
    // Read straight from the engine field, so it reflects whatever the engine last stored, not
    // only values given to setAction.
    return engine.action;
  }
  public void setAction(int value) throws TelteTixException {
    // This wrapper does not check that the value is one of the 0 to 25 action constants; the
    // engine receives it as given.
    try { engine.setAction(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The command to be sent to the server.
   */
  public void setCommand(String value) throws TelteTixException {
    try { engine.setCommand(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  True if connected to the IMAP server (read-only).
   */
  public boolean isConnected() {
    return engine.getConnected();
  }


  /**
   *  The ending byte for the fetch message part operation.
   */
  public int getEndByte() {
    return engine.endByte;
  }
  public void setEndByte(int value) throws TelteTixException {
    // Assigned directly to the engine field, so no engine setter runs and nothing here can throw
    // despite the declared exception. The same holds for setPeekMode, setStartByte and setUIDMode.
    engine.endByte = value;
  }


  /**
   *  Additional firewall data, if required.
   */
  public byte[] getFirewallData() {
    // The wrapper makes no copy, so changes to the returned array act on the engine's field.
    return engine.firewallData;
  }
  public void setFirewallData(byte[] value) throws TelteTixException {
    try { engine.setFirewallData(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The name or address of the firewall.
   */
  public String getFirewallHost() {
    return engine.firewallHost;
  }
  public void setFirewallHost(String value) throws TelteTixException {
    try { engine.setFirewallHost(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  A password if authentication to the firewall is to be used.
   */
  public String getFirewallPassword() {
    return engine.firewallPassword;
  }
  public void setFirewallPassword(String value) throws TelteTixException {
    try { engine.setFirewallPassword(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The TCP port of the firewall.
   */
  public int getFirewallPort() {
    return engine.firewallPort;
  }
  public void setFirewallPort(int value) throws TelteTixException {
    try { engine.setFirewallPort(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  This property includes the type of firewall to connect through.
   */
  public int getFirewallType() {
    return engine.firewallType;
  }
  public void setFirewallType(int value) throws TelteTixException {
    try { engine.setFirewallType(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  A user name if authentication to the firewall is to be used.
   */
  public String getFirewallUser() {
    return engine.firewallUser;
  }
  public void setFirewallUser(String value) throws TelteTixException {
    try { engine.setFirewallUser(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The last line the server sent (read-only).
   */
  public String getLastReply() {
    return engine.lastReply;
  }


  /**
   *  The local file to be used when fetching a message part.
   */
  public String getLocalFile() {
    return engine.localFile;
  }
  public void setLocalFile(String value) throws TelteTixException {
    // Called outside any try, so engine.setLocalFile raises no SslException. The same holds for
    // setTimeout.
    engine.setLocalFile(value);
  }


  /**
   *  The name of the local host or user-assigned IP interface through which connections are initiated or accepted.
   */
  public String getLocalHost() {
    return engine.getLocalHost();
  }
  public void setLocalHost(String value) throws TelteTixException {
    try { engine.setLocalHost(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The name of the mailbox.
   */
  public String getMailbox() {
    return engine.mailbox;
  }
  public void setMailbox(String value) throws TelteTixException {
    try { engine.setMailbox(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The flags set for the current mailbox (read-only).
   */
  public String getMailboxFlags() {
    return engine.mailboxFlags;
  }


  /**
   *  The port of the IMAP server.
   */
  public int getMailPort() {
    return engine.getMailPort();
  }
  public void setMailPort(int value) throws TelteTixException {
    try { engine.setMailPort(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The name or address of the IMAP server.
   */
  public String getMailServer() {
    return engine.getMailServer();
  }
  public void setMailServer(String value) throws TelteTixException {
    try { engine.setMailServer(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The BCC (blind carbon copy) recipient(s) (read-only).
   */
  public String getMessageBCc(int messageBCcIndex) throws TelteTixException {
    // The index goes to the engine unchecked; this wrapper sets no bounds. The same holds for
    // getMessageCc and getMessageTo.
    return engine.getMessageBCc(messageBCcIndex);
  }


  /**
   *  The CC (carbon copy) recipient(s) (read-only).
   */
  public String getMessageCc(int messageCcIndex) throws TelteTixException {
    return engine.getMessageCc(messageCcIndex);
  }


  /**
   *  The content-transfer-encoding (read-only).
   */
  public String getMessageContentEncoding() {
    return engine.messageContentEncoding;
  }


  /**
   *  The content-type (read-only).
   */
  public String getMessageContentType() {
    return engine.messageContentType;
  }


  /**
   *  The number of messages (read-only).
   */
  public int getMessageCount() {
    return engine.messageCount;
  }


  /**
   *  The message date (read-only).
   */
  public String getMessageDate() {
    return engine.messageDate;
  }


  /**
   *  The message delivery time (read-only).
   */
  public String getMessageDeliveryTime() {
    return engine.messageDeliveryTime;
  }


  /**
   *  The message flags.
   */
  public String getMessageFlags() {
    return engine.messageFlags;
  }
  public void setMessageFlags(String value) throws TelteTixException {
    try { engine.setMessageFlags(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The "From" header information (read-only).
   */
  public String getMessageFrom() {
    return engine.messageFrom;
  }


  /**
   *  The message headers.
   */
  public String getMessageHeaders() {
    return engine.messageHeaders;
  }
  public void setMessageHeaders(String value) throws TelteTixException {
    try { engine.setMessageHeaders(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The "Message-ID" header information (read-only).
   */
  public String getMessageId() {
    return engine.messageId;
  }


  /**
   *  The "In-Reply-To" header information (read-only).
   */
  public String getMessageInReplyTo() {
    return engine.messageInReplyTo;
  }


  /**
   *  The NetID for the current message (read-only).
   */
  public String getMessageNetId() {
    return engine.messageNetId;
  }


  /**
   *  The "Reply-To" header information (read-only).
   */
  public String getMessageReplyTo() {
    return engine.messageReplyTo;
  }


  /**
   *  The "Sender" header information (read-only).
   */
  public String getMessageSender() {
    return engine.messageSender;
  }


  /**
   *  The set of message IDs or numbers to operate on.
   */
  public String getMessageSet() {
    return engine.messageSet;
  }
  public void setMessageSet(String value) throws TelteTixException {
    try { engine.setMessageSet(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The size of the message (read-only).
   */
  public int getMessageSize() {
    return engine.messageSize;
  }


  /**
   *  The "Subject" header information (read-only).
   */
  public String getMessageSubject() {
    return engine.messageSubject;
  }


  /**
   *  The message text.
   */
  public String getMessageText() {
    return engine.messageText;
  }
  public void setMessageText(String value) throws TelteTixException {
    try { engine.setMessageText(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The recipient(s) as read from "To" header (read-only).
   */
  public String getMessageTo(int messageToIndex) throws TelteTixException {
    return engine.getMessageTo(messageToIndex);
  }


  /**
   *  The new mailbox name when renaming a mailbox.
   */
  public String getNewMailbox() {
    return engine.newMailbox;
  }
  public void setNewMailbox(String value) throws TelteTixException {
    try { engine.setNewMailbox(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The MIME part ID to fetch.
   */
  public String getPartId() {
    return engine.partId;
  }
  public void setPartId(String value) throws TelteTixException {
    try { engine.setPartId(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The password for the specified user name.
   */
  public String getPassword() {
    return engine.password;
  }
  public void setPassword(String value) throws TelteTixException {
    try { engine.setPassword(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  Whether messages should be fetched in peek mode or not.
   */
  public boolean isPeekMode() {
    return engine.peekMode;
  }
  public void setPeekMode(boolean value) throws TelteTixException {
    engine.peekMode = value;
  }


  /**
   *  The number of recent messages in the current mailbox (read-only).
   */
  public int getRecentMessageCount() {
    return engine.recentMessageCount;
  }


  /**
   *  The search criteria to be used when calling searchMailbox().
   */
  public String getSearchCriteria() {
    return engine.searchCriteria;
  }
  public void setSearchCriteria(String value) throws TelteTixException {
    try { engine.setSearchCriteria(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  /**
   *  The handle to the socket connection to the IMAP server (read-only).
   */
  public Object getSocketHandle() {
    // Typed Object, so callers must cast to whatever socket type the engine holds.
    return engine.getSocketHandle();
  }


  /**
   *  The starting byte for the fetch message part operation.
   */
  public int getStartByte() {
    return engine.startByte;
  }
  public void setStartByte(int value) throws TelteTixException {
    engine.startByte = value;
  }


  /**
   *  A timeout for the component.
   */
  public int getTimeout() {
    return engine.getTimeout();
  }
  public void setTimeout(int value) throws TelteTixException {
    engine.setTimeout(value);
  }


  /**
   *  Indicates whether MessageSet refers to IDs or message numbers.
   */
  public boolean isUIDMode() {
    return engine.uidMode;
  }
  public void setUIDMode(boolean value) throws TelteTixException {
    engine.uidMode = value;
  }


  /**
   *  The user name of the account to be accessed on the IMAP server.
   */
  public String getUser() {
    return engine.user;
  }
  public void setUser(String value) throws TelteTixException {
    try { engine.setUser(value); }
    catch (SslException e) { throw new TelteTixException(e); }
  }


  // ****************************************************************************
  //  Methods
  // ****************************************************************************

  /**
   *  Sets the firewall data from a part of a byte array.
   */
  public void setFirewallData(byte[] bytes, int start, int length) throws TelteTixException  {
    // Only length bytes from start are used, unlike setFirewallData(byte[]), which takes the whole
    // array.
    try { engine.setFirewallData(bytes, start, length); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Adds flags to a set of messages.
   */
  public void addMessageFlags(String messageSet) throws TelteTixException  {
    // The set comes from the argument, not from the MessageSet property.
    try { engine.addMessageFlags(messageSet); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Appends a message to a mailbox.
   */
  public void appendToMailbox() throws TelteTixException  {
    try { engine.appendToMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Checks the mailbox.
   */
  public void checkMailbox() throws TelteTixException  {
    try { engine.checkMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Closes the mailbox.
   */
  public void closeMailbox() throws TelteTixException  {
    try { engine.closeMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Connects to the mail server.
   */
  public void connect() throws TelteTixException  {
    try { engine.connect(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Copies messages to a mailbox.
   */
  public void copyToMailbox() throws TelteTixException  {
    try { engine.copyToMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Creates a new mailbox.
   */
  public void createMailbox() throws TelteTixException  {
    try { engine.createMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Deletes a mailbox.
   */
  public void deleteMailbox() throws TelteTixException  {
    try { engine.deleteMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Disconnects from the mail server.
   */
  public void disconnect() throws TelteTixException  {
    try { engine.disconnect(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Processes pending events.
   */
  public void doEvents() throws TelteTixException  {
    try { engine.doEvents(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Selects a mailbox for examination.
   */
  public void examineMailbox() throws TelteTixException  {
    try { engine.examineMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Expunges messages marked for deletion in the selected mailbox.
   */
  public void expungeMailbox() throws TelteTixException  {
    try { engine.expungeMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Fetches the message headers for the messages in MessageSet.
   */
  public void fetchMessageHeaders() throws TelteTixException  {
    try { engine.fetchMessageHeaders(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Fetches the message information for the messages in MessageSet.
   */
  public void fetchMessageInfo() throws TelteTixException  {
    try { engine.fetchMessageInfo(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Fetches the message part specified in the PartId property.
   */
  public void fetchMessagePart() throws TelteTixException  {
    try { engine.fetchMessagePart(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Fetches the message text.
   */
  public void fetchMessageText() throws TelteTixException  {
    try { engine.fetchMessageText(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Interrupts the current action.
   */
  public void interrupt() throws TelteTixException  {
    try { engine.interrupt(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Lists the mailboxes for the current account.
   */
  public void listMailboxes() throws TelteTixException  {
    try { engine.listMailboxes(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Lists the subscribed mailboxes for the current account.
   */
  public void listSubscribedMailboxes() throws TelteTixException  {
    try { engine.listSubscribedMailboxes(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Sends a NOOP to the mail server.
   */
  public void noop() throws TelteTixException  {
    try { engine.noop(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Renames a mailbox.
   */
  public void renameMailbox() throws TelteTixException  {
    try { engine.renameMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Resets the flags of a set of messages.
   */
  public void resetMessageFlags() throws TelteTixException  {
    try { engine.resetMessageFlags(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Searches the current mailbox.
   */
  public void searchMailbox() throws TelteTixException  {
    try { engine.searchMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Selects a mailbox.
   */
  public void selectMailbox() throws TelteTixException  {
    try { engine.selectMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Subscribes to a mailbox.
   */
  public void subscribeMailbox() throws TelteTixException  {
    try { engine.subscribeMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Unsets the flags of a set of messages.
   */
  public void unsetMessageFlags() throws TelteTixException  {
    try { engine.unsetMessageFlags(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  /**
   *  Unsubscribes from a mailbox.
   */
  public void unsubscribeMailbox() throws TelteTixException  {
    try { engine.unsubscribeMailbox(); }
    catch (SslException e) { throw new TelteTixException(e); }
  }

  // ****************************************************************************
  //  Serialization and event processing methods
  // ****************************************************************************

  public void writeObject(ObjectOutputStream o) throws IOException {
  }

  public void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
  }

  /**
   * Fires the endTransfer event.
   */
  public void fireEndTransfer() {
    // Each fire method does nothing when no listener is registered. It discards anything the
    // listener throws, so a failing handler never unwinds into the engine.
    if (eventListener != null) {
      ImapEndTransferEvent event = new ImapEndTransferEvent( this );
      try { eventListener.endTransfer( event ); }
      catch (Throwable t) { }
    }
  }

  /**
   * Fires the error event.
   */
  public void fireError(
    int errorCode,
    String description
  ) {
    if (eventListener != null) {
      ImapErrorEvent event = new ImapErrorEvent( this );
      event.errorCode = errorCode;
      event.description = description;
      try { eventListener.error( event ); }
      catch (Throwable t) { }
    }
  }

  /**
   * Fires the MailboxList event.
   */
  public void fireMailboxList(
    String mailbox,
    String separator,
    String flags
  ) {
    if (eventListener != null) {
      ImapMailboxListEvent event = new ImapMailboxListEvent( this );
      event.mailbox = mailbox;
      event.separator = separator;
      event.flags = flags;
      try { eventListener.mailboxList( event ); }
      catch (Throwable t) { }
    }
  }

  /**
   * Fires the MessageInfo event.
   */
  public void fireMessageInfo(
    String messageId,
    String subject,
    String messageDate,
    String from,
    String flags,
    int size
  ) {
    if (eventListener != null) {
      ImapMessageInfoEvent event = new ImapMessageInfoEvent( this );
      event.messageId = messageId;
      event.subject = subject;
      event.messageDate = messageDate;
      event.from = from;
      event.flags = flags;
      event.size = size;
      try { eventListener.messageInfo( event ); }
      catch (Throwable t) { }
    }
  }

  /**
   * Fires the MessagePart event.
   */
  public void fireMessagePart(
    String partId,
    int size,
    String contentType,
    String filename,
    String contentEncoding,
    String parameters,
    String multipartMode
  ) {
    if (eventListener != null) {
      ImapMessagePartEvent event = new ImapMessagePartEvent( this );
      event.partId = partId;
      event.size = size;
      event.contentType = contentType;
      event.filename = filename;
      event.contentEncoding = contentEncoding;
      event.parameters = parameters;
      event.multipartMode = multipartMode;
      try { eventListener.messagePart( event ); }
      catch (Throwable t) { }
    }
  }

  /**
   * Fires the PITrail event.
   */
  public void firePITrail(
    int direction,
    String message
  ) {
    if (eventListener != null) {
      ImapPITrailEvent event = new ImapPITrailEvent( this );
      event.direction = direction;
      event.message = message;
      try { eventListener.PITrail( event ); }
      catch (Throwable t) { }
    }
  }

  /**
   * Fires the startTransfer event.
   */
  public void fireStartTransfer() {
    if (eventListener != null) {
      ImapStartTransferEvent event = new ImapStartTransferEvent( this );
      try { eventListener.startTransfer( event ); }
      catch (Throwable t) { }
    }
  }

  /**
   * Fires the transfer event.
   */
  public void fireTransfer(
    int bytesTransferred,
    String text
  ) {
    if (eventListener != null) {
      ImapTransferEvent event = new ImapTransferEvent( this );
      event.bytesTransferred = bytesTransferred;
      event.text = text;
      try { eventListener.transfer( event ); }
      catch (Throwable t) { }
    }
  }



  /**
   * Only one listener is held. A second add throws TooManyListenersException even for the same
   * listener, so callers must remove the first one beforehand.
   */
  public synchronized void addImapEventListener(ImapEventListener listener) throws TooManyListenersException {
    if (eventListener != null) throw new TooManyListenersException();
    eventListener = listener;
  }

  public synchronized void removeImapEventListener(ImapEventListener listener) {
    // Compared by reference; passing any other listener leaves the registered one in place.
    if (eventListener == listener) eventListener = null;
  }

}
