/*
 * Describes Pop to JavaBeans introspection: an icon for each requested size and one descriptor per
 * exposed property, naming its getter and setter, a short description, whether builder tools hide
 * it, and which editor edits it. Editor classes are loaded by name on first use and cached in
 * static fields shared by every instance.
 */
package teltetix;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PopBeanInfo extends SimpleBeanInfo {
  /**
   * Holds the About editor class once loaded; stays null until getPropertyDescriptors first runs.
   */
  public static Class aboutEditorClass;
  /**
   * Every descriptor below binds its getter and setter names against this class.
   */
  public Class beanClass = teltetix.Pop.class;
  /**
   * Cached editor classes, null until getPropertyDescriptors first loads them through class$.
   */
  public static Class actionEditorClass = null;
  public static Class firewallTypeEditorClass = null;

  /**
   * Monochrome requests get the same colour images as colour requests; any other icon type yields
   * null. loadImage resolves each path as a resource relative to this class.
   */
  public Image getIcon(int iconType) {
    switch (iconType) {
      case ICON_COLOR_16x16:
        return loadImage("img/gif16c/pop.gif");
      case ICON_COLOR_32x32:
        return loadImage("img/gif32c/pop.gif");
      case ICON_MONO_16x16:
        return loadImage("img/gif16c/pop.gif");
      case ICON_MONO_32x32:
        return loadImage("img/gif32c/pop.gif");
      default:
        return null;
    }
  }


  /**
   * Each PropertyDescriptor constructor checks that the named methods exist on Pop with matching
   * types. A mismatch throws IntrospectionException, which the catch below turns into a null
   * result, and a null here makes the Introspector fall back to plain reflection.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      PropertyDescriptor pAbout = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      // About gets a getter and a do-nothing setter so it appears as an editable entry in property
      // sheets.
      pAbout.setPropertyEditorClass(aboutEditorClass == null ? (aboutEditorClass = class$("teltetix.AboutPropertyEditor")) : aboutEditorClass);

      PropertyDescriptor pAction = new PropertyDescriptor("action", beanClass, "getAction", "setAction");
      pAction.setShortDescription("An action code for the component.");
          
      // Loads the editor class on the first call and stores it; later calls reuse the cached class
      // instead of looking it up again.
      pAction.setPropertyEditorClass(
actionEditorClass == null ? 
(actionEditorClass = class$("teltetix.PopActionPropertyEditor")) : actionEditorClass
);
      // A null getter makes command write-only, and hiding it keeps builders from listing a value
      // that cannot be read back.
      PropertyDescriptor pCommand = new PropertyDescriptor("command", beanClass, null, "setCommand");
      pCommand.setShortDescription("Can be used to send additional commands directly to the POP server.");
          pCommand.setHidden(true);
      // A null setter makes connected read-only.
      PropertyDescriptor pConnected = new PropertyDescriptor("connected", beanClass, "isConnected", null);
      pConnected.setShortDescription("Shows whether the component is connected.");
          pConnected.setHidden(true);
      // firewallData is hidden because it holds raw bytes rather than text a property sheet can
      // show.
      PropertyDescriptor pFirewallData = new PropertyDescriptor("firewallData", beanClass, "getFirewallData", "setFirewallData");
      pFirewallData.setShortDescription("Used to send other data to firewall.");
          pFirewallData.setHidden(true);
        pFirewallData.setHidden(true);
      PropertyDescriptor pFirewallHost = new PropertyDescriptor("firewallHost", beanClass, "getFirewallHost", "setFirewallHost");
      pFirewallHost.setShortDescription("Name or IP address of firewall (optional).");
          
      PropertyDescriptor pFirewallPassword = new PropertyDescriptor("firewallPassword", beanClass, "getFirewallPassword", "setFirewallPassword");
      pFirewallPassword.setShortDescription("A password if authentication is to be used connecting through the firewall.");
          
      PropertyDescriptor pFirewallPort = new PropertyDescriptor("firewallPort", beanClass, "getFirewallPort", "setFirewallPort");
      pFirewallPort.setShortDescription("Port of the firewall to connect to.");
          
      // The attached editor lets a property sheet show fwNone through fwSOCKS5 instead of the raw
      // numbers 0 to 3.
      PropertyDescriptor pFirewallType = new PropertyDescriptor("firewallType", beanClass, "getFirewallType", "setFirewallType");
      pFirewallType.setShortDescription("Determines the type of firewall to connect through.");
          
      pFirewallType.setPropertyEditorClass(
firewallTypeEditorClass == null ? 
(firewallTypeEditorClass = class$("teltetix.PopFirewallTypePropertyEditor")) : firewallTypeEditorClass
);
      PropertyDescriptor pFirewallUser = new PropertyDescriptor("firewallUser", beanClass, "getFirewallUser", "setFirewallUser");
      pFirewallUser.setShortDescription("A user name if authentication is to be used connecting through a firewall.");
          
      // Properties built with a null setter, such as lastReply and the message fields below, are
      // read-only views of the engine's state.
      PropertyDescriptor pLastReply = new PropertyDescriptor("lastReply", beanClass, "getLastReply", null);
      pLastReply.setShortDescription("The last reply from the server.");
          
      PropertyDescriptor pLocalFile = new PropertyDescriptor("localFile", beanClass, "getLocalFile", "setLocalFile");
      pLocalFile.setShortDescription("The path to a local file for downloading the message body.  If the file exists, it is overwritten. (optional)");
          
      PropertyDescriptor pLocalHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      pLocalHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
          
      // mailPort is hidden, so builders show mailServer but not the port.
      PropertyDescriptor pMailPort = new PropertyDescriptor("mailPort", beanClass, "getMailPort", "setMailPort");
      pMailPort.setShortDescription("The server port for POP (default 110).");
          pMailPort.setHidden(true);
      PropertyDescriptor pMailServer = new PropertyDescriptor("mailServer", beanClass, "getMailServer", "setMailServer");
      pMailServer.setShortDescription("The name or address of a mail server (internet post office server).");
          
      PropertyDescriptor pMaxLineLength = new PropertyDescriptor("maxLineLength", beanClass, "getMaxLineLength", "setMaxLineLength");
      pMaxLineLength.setShortDescription("The maximum expected length for message lines.");
          
      PropertyDescriptor pMaxLines = new PropertyDescriptor("maxLines", beanClass, "getMaxLines", "setMaxLines");
      pMaxLines.setShortDescription("The maximum number of message lines beside headers to retrieve.");
          
      PropertyDescriptor pMessageCount = new PropertyDescriptor("messageCount", beanClass, "getMessageCount", null);
      pMessageCount.setShortDescription("The number of messages waiting in the mailbox.");
          
      PropertyDescriptor pMessageHeaders = new PropertyDescriptor("messageHeaders", beanClass, "getMessageHeaders", null);
      pMessageHeaders.setShortDescription("The full headers of the message as retrieved from the server.");
          
      PropertyDescriptor pMessageNumber = new PropertyDescriptor("messageNumber", beanClass, "getMessageNumber", "setMessageNumber");
      pMessageNumber.setShortDescription("Current (selected) message.");
          
      PropertyDescriptor pMessageSize = new PropertyDescriptor("messageSize", beanClass, "getMessageSize", null);
      pMessageSize.setShortDescription("The size in bytes of the current message.");
          
      PropertyDescriptor pMessageText = new PropertyDescriptor("messageText", beanClass, "getMessageText", null);
      pMessageText.setShortDescription("The full text of the message as retrieved from the server.");
          
      PropertyDescriptor pMessageUID = new PropertyDescriptor("messageUID", beanClass, "getMessageUID", null);
      pMessageUID.setShortDescription("The unique id of the message as specified by the server.");
          
      PropertyDescriptor pPassword = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
      pPassword.setShortDescription("The password for the mailbox user.");
          
      // socketHandle is read-only and hidden, since its value is an engine object and not
      // something a user edits.
      PropertyDescriptor pSocketHandle = new PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null);
      pSocketHandle.setShortDescription("The handle of the main socket used by the component.");
          pSocketHandle.setHidden(true);
      PropertyDescriptor pTimeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      pTimeout.setShortDescription("A timeout for the component.");
          
      PropertyDescriptor pTotalSize = new PropertyDescriptor("totalSize", beanClass, "getTotalSize", null);
      pTotalSize.setShortDescription("Cumulative size in bytes of messages in the mailbox (including headers).");
          
      PropertyDescriptor pUser = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
      pUser.setShortDescription("The user id for the mailbox.");
          

      // Holds 28 descriptors, one for each property built above, with About placed last.
      return new PropertyDescriptor[] 
      {
        pAction, pCommand, pConnected, pFirewallData, pFirewallHost, pFirewallPassword, pFirewallPort, pFirewallType, pFirewallUser, 
        pLastReply, pLocalFile, pLocalHost, pMailPort, pMailServer, pMaxLineLength, pMaxLines, pMessageCount, pMessageHeaders, pMessageNumber, 
        pMessageSize, pMessageText, pMessageUID, pPassword, pSocketHandle, pTimeout, pTotalSize, pUser, 
        
        pAbout
      };
    }
    catch (IntrospectionException e) {
      // On failure the trace is printed and null is returned, so tools still inspect Pop, only
      // without these descriptions and editors.
      e.printStackTrace();
      return null;
    }
  }
  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an Error; the IntrospectionException
   * handler above does not catch it, so a missing editor class escapes getPropertyDescriptors.
   */
  public static Class class$(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

}
