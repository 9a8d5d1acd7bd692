/*
 * Describes the Imap component's properties and icon to the Java Beans introspection machinery, so
 * a visual builder can list, edit or hide them. getPropertyDescriptors binds each property name to
 * accessor methods on componentClass by name and attaches a short description. It marks many
 * properties hidden, and gives three of them a custom editor class cached in a static field.
 * Properties with only a getter are read-only, the one with only a setter is write-only, and three
 * are indexed with only a per-index getter. getIcon maps the four standard BeanInfo icon kinds to
 * two image resources.
 */
package teltetix;

import java.awt.Image;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Extends SimpleBeanInfo, so every BeanInfo query not overridden here keeps the base behavior of
 * returning null, such as events, methods and default property. A null answer tells the
 * Introspector to fall back to reflection for that part.
 */
public class ImapBeanInfo extends SimpleBeanInfo 
{
  /**
   * Target class for every descriptor below. Each descriptor constructor looks up the named
   * methods on it, so pointing this at a class that lacks any of them makes the whole of
   * getPropertyDescriptors fail.
   */
  public Class componentClass = teltetix.Imap.class;
  
  /**
   * Lazily filled editor-class caches shared by all instances. The first getPropertyDescriptors
   * call assigns each one inside the conditional expression, and later calls reuse the stored
   * value, so a class assigned here beforehand replaces the default editor.
   */
  public static Class aboutEditorClass;
  public static Class actionEditorClass;
  public static Class firewallTypeEditorClass;

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
	  // Each constructor resolves the getter and setter by exact name on componentClass and throws
	  // IntrospectionException if one is missing or has the wrong signature. Passing null for
	  // either name leaves out that accessor.
	  PropertyDescriptor pd_About = new PropertyDescriptor("About", componentClass, "getAbout", "setAbout");
      pd_About.setPropertyEditorClass(aboutEditorClass == null ? aboutEditorClass = teltetix.AboutPropertyEditor.class : aboutEditorClass);
  
      PropertyDescriptor pd_action = new PropertyDescriptor("action", componentClass, "getAction", "setAction");
      pd_action.setShortDescription("An action code for the component.");
      pd_action.setPropertyEditorClass(actionEditorClass == null ? actionEditorClass = teltetix.ImapActionPropertyEditor.class : actionEditorClass);

      // Write-only: with a null getter name the descriptor has no read method, so a builder can
      // set a command but never show a current value.
      PropertyDescriptor pd_command = new PropertyDescriptor("command", componentClass, null, "setCommand");
      pd_command.setShortDescription("Can be used to send additional commands directly to the IMAP server.");
      // setHidden only flags the descriptor. Java Beans treats hidden features as meant for tools
      // rather than people, so property sheets may leave them out, but they stay in the returned
      // array.
      pd_command.setHidden(true);

      // Read-only boolean property: the getter uses the is prefix, and the null setter name means
      // there is no write method.
      PropertyDescriptor pd_connected = new PropertyDescriptor("connected", componentClass, "isConnected", null);
      pd_connected.setShortDescription("Shows whether the component is connected.");
      pd_connected.setHidden(true);

      PropertyDescriptor pd_endByte = new PropertyDescriptor("endByte", componentClass, "getEndByte", "setEndByte");
      pd_endByte.setShortDescription("The byte index where to end the transfer.");
      pd_endByte.setHidden(true);

      PropertyDescriptor pd_firewallData = new PropertyDescriptor("firewallData", componentClass, "getFirewallData", "setFirewallData");
      pd_firewallData.setShortDescription("Used to send other data to firewall.");
      pd_firewallData.setHidden(true);
      pd_firewallData.setHidden(true);

      PropertyDescriptor pd_firewallHost = new PropertyDescriptor("firewallHost", componentClass, "getFirewallHost", "setFirewallHost");
      pd_firewallHost.setShortDescription("Name or IP address of firewall (optional).");
      
      PropertyDescriptor pd_firewallPassword = new PropertyDescriptor("firewallPassword", componentClass, "getFirewallPassword", "setFirewallPassword");
      pd_firewallPassword.setShortDescription("A password if authentication is to be used connecting through the firewall.");

      PropertyDescriptor pd_firewallPort = new PropertyDescriptor("firewallPort", componentClass, "getFirewallPort", "setFirewallPort");
      pd_firewallPort.setShortDescription("Port of the firewall to connect to.");

      PropertyDescriptor pd_firewallType = new PropertyDescriptor("firewallType", componentClass, "getFirewallType", "setFirewallType");
      pd_firewallType.setShortDescription("Determines the type of firewall to connect through.");
      // This editor shows the stored int codes 0 to 3 as fwNone, fwTunnel, fwSOCKS4 and fwSOCKS5
      // and turns a chosen name back into its code.
      pd_firewallType.setPropertyEditorClass(firewallTypeEditorClass == null ? firewallTypeEditorClass = teltetix.ImapFirewallTypePropertyEditor.class : firewallTypeEditorClass);

      PropertyDescriptor pd_firewallUser = new PropertyDescriptor("firewallUser", componentClass, "getFirewallUser", "setFirewallUser");
      pd_firewallUser.setShortDescription("A user name if authentication is to be used connecting through a firewall.");

      // Read-only: lastReply and the other descriptors with a null setter name expose no write
      // method, so builders can show them but not change them.
      PropertyDescriptor pd_lastReply = new PropertyDescriptor("lastReply", componentClass, "getLastReply", null);
      pd_lastReply.setShortDescription("The last reply from the server.");

      PropertyDescriptor pd_localFile = new PropertyDescriptor("localFile", componentClass, "getLocalFile", "setLocalFile");
      pd_localFile.setShortDescription("The path to a local file for downloading the message body.  If the file exists, it is overwritten (optional).");

      PropertyDescriptor pd_localHost = new PropertyDescriptor("localHost", componentClass, "getLocalHost", "setLocalHost");
      pd_localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      PropertyDescriptor pd_mailbox = new PropertyDescriptor("mailbox", componentClass, "getMailbox", "setMailbox");
      pd_mailbox.setShortDescription("Name of the mailbox selected on the server.");

      PropertyDescriptor pd_mailboxFlags = new PropertyDescriptor("mailboxFlags", componentClass, "getMailboxFlags", null);
      pd_mailboxFlags.setShortDescription("Defined flags in the selected mailbox.");
      pd_mailboxFlags.setHidden(true);

      PropertyDescriptor pd_mailPort = new PropertyDescriptor("mailPort", componentClass, "getMailPort", "setMailPort");
      pd_mailPort.setShortDescription("The port of the IMAP server (default is 143).");
      pd_mailPort.setHidden(true);

      PropertyDescriptor pd_mailServer = new PropertyDescriptor("mailServer", componentClass, "getMailServer", "setMailServer");
      pd_mailServer.setShortDescription("The name or address of the mail server (IMAP server).");

      // Indexed and read-only. The array getter and setter names are null, so only getMessageBCc
      // is resolved, as a method taking one int index. Tools read the recipients one element at a
      // time and get no whole-array accessor.
      IndexedPropertyDescriptor pd_messageBCc = new IndexedPropertyDescriptor("messageBCc", componentClass, null, null, "getMessageBCc", null);
      pd_messageBCc.setShortDescription("Array property with the list of BCc recipients of the message.");
      pd_messageBCc.setHidden(true);

      IndexedPropertyDescriptor pd_messageCc = new IndexedPropertyDescriptor("messageCc", componentClass, null, null, "getMessageCc", null);
      pd_messageCc.setShortDescription("Array property with the list of Cc recipients of the message.");
      pd_messageCc.setHidden(true);

      PropertyDescriptor pd_messageContentEncoding = new PropertyDescriptor("messageContentEncoding", componentClass, "getMessageContentEncoding", null);
      pd_messageContentEncoding.setShortDescription("The ContentEncoding of the selected message.");
      pd_messageContentEncoding.setHidden(true);

      PropertyDescriptor pd_messageContentType = new PropertyDescriptor("messageContentType", componentClass, "getMessageContentType", null);
      pd_messageContentType.setShortDescription("The ContentType of the message.");
      pd_messageContentType.setHidden(true);

      // Unlike most per-message read-only properties here, messageCount and recentMessageCount are
      // left unhidden.
      PropertyDescriptor pd_messageCount = new PropertyDescriptor("messageCount", componentClass, "getMessageCount", null);
      pd_messageCount.setShortDescription("The total number of messages on the Mailbox .");

      PropertyDescriptor pd_messageDate = new PropertyDescriptor("messageDate", componentClass, "getMessageDate", null);
      pd_messageDate.setShortDescription("The time the message was created.");
      pd_messageDate.setHidden(true);

      PropertyDescriptor pd_messageDeliveryTime = new PropertyDescriptor("messageDeliveryTime", componentClass, "getMessageDeliveryTime", null);
      pd_messageDeliveryTime.setShortDescription("The time the message was delivered to the mail server.");
      pd_messageDeliveryTime.setHidden(true);

      PropertyDescriptor pd_messageFlags = new PropertyDescriptor("messageFlags", componentClass, "getMessageFlags", "setMessageFlags");
      pd_messageFlags.setShortDescription("Flags of the current message.");
      pd_messageFlags.setHidden(true);

      PropertyDescriptor pd_messageFrom = new PropertyDescriptor("messageFrom", componentClass, "getMessageFrom", null);
      pd_messageFrom.setShortDescription("The address of the author of the message.");
      pd_messageFrom.setHidden(true);

      PropertyDescriptor pd_messageHeaders = new PropertyDescriptor("messageHeaders", componentClass, "getMessageHeaders", "setMessageHeaders");
      pd_messageHeaders.setShortDescription("RFC822-encoded headers of the message.");
      pd_messageHeaders.setHidden(true);

      PropertyDescriptor pd_messageId = new PropertyDescriptor("messageId", componentClass, "getMessageId", null);
      pd_messageId.setShortDescription("The message id of the current message.");
      pd_messageId.setHidden(true);

      PropertyDescriptor pd_messageInReplyTo = new PropertyDescriptor("messageInReplyTo", componentClass, "getMessageInReplyTo", null);
      pd_messageInReplyTo.setShortDescription("The unique message ID of the message this one is in reply to.");
      pd_messageInReplyTo.setHidden(true);

      PropertyDescriptor pd_messageNetId = new PropertyDescriptor("messageNetId", componentClass, "getMessageNetId", null);
      pd_messageNetId.setShortDescription("The globally unique id of the message.");
      pd_messageNetId.setHidden(true);

      PropertyDescriptor pd_messageReplyTo = new PropertyDescriptor("messageReplyTo", componentClass, "getMessageReplyTo", null);
      pd_messageReplyTo.setShortDescription("Email address(s) where replies to the message should be sent.");
      pd_messageReplyTo.setHidden(true);

      PropertyDescriptor pd_messageSender = new PropertyDescriptor("messageSender", componentClass, "getMessageSender", null);
      pd_messageSender.setShortDescription("The address of the sender of the message.");
      pd_messageSender.setHidden(true);

      PropertyDescriptor pd_messageSet = new PropertyDescriptor("messageSet", componentClass, "getMessageSet", "setMessageSet");
      pd_messageSet.setShortDescription("The set of messages to operate on.");

      PropertyDescriptor pd_messageSize = new PropertyDescriptor("messageSize", componentClass, "getMessageSize", null);
      pd_messageSize.setShortDescription("The size of the selected message.");
      pd_messageSize.setHidden(true);

      PropertyDescriptor pd_messageSubject = new PropertyDescriptor("messageSubject", componentClass, "getMessageSubject", null);
      pd_messageSubject.setShortDescription("The subject of the message.");
      pd_messageSubject.setHidden(true);

      PropertyDescriptor pd_messageText = new PropertyDescriptor("messageText", componentClass, "getMessageText", "setMessageText");
      pd_messageText.setShortDescription("The body of the retrieved message");
      pd_messageText.setHidden(true);

      IndexedPropertyDescriptor pd_messageTo = new IndexedPropertyDescriptor("messageTo", componentClass, null, null, "getMessageTo", null);
      pd_messageTo.setShortDescription("Array property with the list of direct recipients of the message.");
      pd_messageTo.setHidden(true);

      PropertyDescriptor pd_newMailbox = new PropertyDescriptor("newMailbox", componentClass, "getNewMailbox", "setNewMailbox");
      pd_newMailbox.setShortDescription("The new name of the mailbox during an imapRenameMailbox operation.");
      pd_newMailbox.setHidden(true);

      PropertyDescriptor pd_partId = new PropertyDescriptor("partId", componentClass, "getPartId", "setPartId");
      pd_partId.setShortDescription("The PartId of the part to retrieve.");
      pd_partId.setHidden(true);

      PropertyDescriptor pd_password = new PropertyDescriptor("password", componentClass, "getPassword", "setPassword");
      pd_password.setShortDescription("The password used to authenticate to the MailServer .");

      PropertyDescriptor pd_peekMode = new PropertyDescriptor("peekMode", componentClass, "isPeekMode", "setPeekMode");
      pd_peekMode.setShortDescription("When set to True, the message Seen flag is not changed during reading.");
      pd_peekMode.setHidden(true);

      PropertyDescriptor pd_recentMessageCount = new PropertyDescriptor("recentMessageCount", componentClass, "getRecentMessageCount", null);
      pd_recentMessageCount.setShortDescription("Number of new messages on the Mailbox .");

      PropertyDescriptor pd_searchCriteria = new PropertyDescriptor("searchCriteria", componentClass, "getSearchCriteria", "setSearchCriteria");
      pd_searchCriteria.setShortDescription("Search criteria to use for search operations.");

      PropertyDescriptor pd_socketHandle = new PropertyDescriptor("socketHandle", componentClass, "getSocketHandle", null);
      pd_socketHandle.setShortDescription("The handle of the main socket used by the component.");
      pd_socketHandle.setHidden(true);

      PropertyDescriptor pd_startByte = new PropertyDescriptor("startByte", componentClass, "getStartByte", "setStartByte");
      pd_startByte.setShortDescription("The byte index where to start the transfer from.");
      pd_startByte.setHidden(true);

      PropertyDescriptor pd_timeout = new PropertyDescriptor("timeout", componentClass, "getTimeout", "setTimeout");
      pd_timeout.setShortDescription("A timeout for the component.");

      // The descriptor name is used exactly as given, so this property is named UIDMode with its
      // leading capitals, while the accessors are still isUIDMode and setUIDMode.
      PropertyDescriptor pd_uIDMode = new PropertyDescriptor("UIDMode", componentClass, "isUIDMode", "setUIDMode");
      pd_uIDMode.setShortDescription("If true, permanent message id-s are used instead of the default temporary id-s.");
      pd_uIDMode.setHidden(true);

      PropertyDescriptor pd_user = new PropertyDescriptor("user", componentClass, "getUser", "setUser");
      pd_user.setShortDescription("The user name used to authenticate to the MailServer .");


      // pd_About is created first but placed last. The array order is the order a builder
      // receives; the names and methods, not the positions, identify each property.
      return new PropertyDescriptor[] { pd_action, pd_command, pd_connected, pd_endByte, pd_firewallData, pd_firewallHost, pd_firewallPassword, pd_firewallPort, pd_firewallType, pd_firewallUser, pd_lastReply, pd_localFile, pd_localHost, pd_mailbox, pd_mailboxFlags, pd_mailPort, pd_mailServer, pd_messageBCc, pd_messageCc, pd_messageContentEncoding, pd_messageContentType, pd_messageCount, pd_messageDate, pd_messageDeliveryTime, pd_messageFlags, pd_messageFrom, pd_messageHeaders, pd_messageId, pd_messageInReplyTo, pd_messageNetId, pd_messageReplyTo, pd_messageSender, pd_messageSet, pd_messageSize, pd_messageSubject, pd_messageText, pd_messageTo, pd_newMailbox, pd_partId, pd_password, pd_peekMode, pd_recentMessageCount, pd_searchCriteria, pd_socketHandle, pd_startByte, pd_timeout, pd_uIDMode, pd_user,   pd_About };
    }
    catch (IntrospectionException _ex)
    {
      // One missing or mismatched accessor aborts the whole list: the stack trace goes to standard
      // error and the method falls through to return null.
      _ex.printStackTrace();
    }
    // A null result tells the Introspector to find properties by reflection instead, so none of
    // the descriptions, hidden flags or editors above apply.
    return null;
  }
  
  // -----------------------------------------
  // This is the bean's IMAGE ICON, if any.
  // -----------------------------------------
  
  public Image getIcon(int iconType)
  {
    // iconType follows the BeanInfo constants: 1 and 3 are the 16x16 color and mono kinds, and 2
    // and 4 are the 32x32 ones, so mono requests get the same color images. loadImage resolves the
    // path as a resource relative to this class and returns null if it is absent.
    switch (iconType)
    {
    case 1: return loadImage("img/gif16c/imap.gif");
    case 2: return loadImage("img/gif32c/imap.gif");
    case 3: return loadImage("img/gif16c/imap.gif");
    case 4: return loadImage("img/gif32c/imap.gif");
    }
    // Any other iconType value, such as 0, yields no icon.
    return null;
  }
}
