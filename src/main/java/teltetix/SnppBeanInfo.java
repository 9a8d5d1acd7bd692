/*
 * Describes Snpp to bean builders and the Introspector. getIcon picks a bundled image by size.
 * getPropertyDescriptors binds each property name to getter and setter names on Snpp, adds short
 * descriptions, marks some properties hidden, and links action and firewallType to their
 * enumerated editors. Because the methods are named as strings, renaming an accessor on Snpp
 * without updating this list makes the whole descriptor call fail.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SnppBeanInfo extends SimpleBeanInfo {
  /**
   * The class whose methods each PropertyDescriptor below looks up by name.
   */
  public Class beanClass = Snpp.class;

  /**
   * Mono requests get the same colour image as the matching size. Any other kind returns null,
   * meaning no icon. loadImage resolves each path relative to this class through getResource.
   */
  public Image getIcon(int _iconKind) {
    switch (_iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/snpp.gif");

      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/snpp.gif");

      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/snpp.gif");

      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/snpp.gif");

    }
    return null;
  }

  /**
   * On IntrospectionException this prints the trace and returns null, which under the BeanInfo
   * contract makes the Introspector fall back to plain reflection.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // About gets its own editor and no description; setAbout must exist for this constructor to
      // succeed, even though it does nothing.
      PropertyDescriptor aboutPd = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      aboutPd.setPropertyEditorClass(teltetix.AboutPropertyEditor.class);

      PropertyDescriptor actionPd = new PropertyDescriptor("action", beanClass, "getAction", "setAction");
      actionPd.setShortDescription("An action code for the component.");
      actionPd.setPropertyEditorClass(teltetix.SnppActionPropertyEditor.class);

      PropertyDescriptor callerIdPd = new PropertyDescriptor("callerId", beanClass, "getCallerId", "setCallerId");
      callerIdPd.setShortDescription("The id of the caller.");

      // A null read method makes command write-only, and hidden marks it for tools rather than for
      // display to users.
      PropertyDescriptor commandPd = new PropertyDescriptor("command", beanClass, null, "setCommand");
      commandPd.setShortDescription("Can be used to send additional commands directly to the SNPP server.");
      commandPd.setHidden(true);

      // Read-only, because no write method is named.
      PropertyDescriptor connectedPd = new PropertyDescriptor("connected", beanClass, "isConnected", null);
      connectedPd.setShortDescription("Shows whether the component is connected.");
      connectedPd.setHidden(true);

      // A write method bound here must take one argument of the getter's type, so the single-array
      // setFirewallData is chosen, not the three-argument overload.
      PropertyDescriptor firewallDataPd = new PropertyDescriptor("firewallData", beanClass, "getFirewallData", "setFirewallData");
      firewallDataPd.setShortDescription("Used to send other data to firewall.");
      firewallDataPd.setHidden(true);
      firewallDataPd.setHidden(true);

      PropertyDescriptor firewallHostPd = new PropertyDescriptor("firewallHost", beanClass, "getFirewallHost", "setFirewallHost");
      firewallHostPd.setShortDescription("Name or IP address of firewall (optional).");

      PropertyDescriptor firewallPasswordPd = new PropertyDescriptor("firewallPassword", beanClass, "getFirewallPassword", "setFirewallPassword");
      firewallPasswordPd.setShortDescription("A password if authentication is to be used connecting through the firewall.");

      PropertyDescriptor firewallPortPd = new PropertyDescriptor("firewallPort", beanClass, "getFirewallPort", "setFirewallPort");
      firewallPortPd.setShortDescription("Port of the firewall to connect to.");

      PropertyDescriptor firewallTypePd = new PropertyDescriptor("firewallType", beanClass, "getFirewallType", "setFirewallType");
      firewallTypePd.setShortDescription("Determines the type of firewall to connect through.");
      firewallTypePd.setPropertyEditorClass(teltetix.SnppFirewallTypePropertyEditor.class);

      PropertyDescriptor firewallUserPd = new PropertyDescriptor("firewallUser", beanClass, "getFirewallUser", "setFirewallUser");
      firewallUserPd.setShortDescription("A user name if authentication is to be used connecting through a firewall.");

      // Read-only, like socketHandle below: no write method is named.
      PropertyDescriptor lastReplyPd = new PropertyDescriptor("lastReply", beanClass, "getLastReply", null);
      lastReplyPd.setShortDescription("The last reply from the server.");

      PropertyDescriptor localHostPd = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      localHostPd.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      PropertyDescriptor messagePd = new PropertyDescriptor("message", beanClass, "getMessage", "setMessage");
      messagePd.setShortDescription("The message being sent (alphanumeric).");

      PropertyDescriptor pagerIdPd = new PropertyDescriptor("pagerId", beanClass, "getPagerId", "setPagerId");
      pagerIdPd.setShortDescription("The id number of the pager sending a Message to.");

      PropertyDescriptor serverNamePd = new PropertyDescriptor("serverName", beanClass, "getServerName", "setServerName");
      serverNamePd.setShortDescription("The name or address of the SNPP server.");

      PropertyDescriptor serverPortPd = new PropertyDescriptor("serverPort", beanClass, "getServerPort", "setServerPort");
      serverPortPd.setShortDescription("The server port for SNPP (default 444).");
      // Hidden even though it has both a getter and a setter.
      serverPortPd.setHidden(true);

      PropertyDescriptor socketHandlePd = new PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null);
      socketHandlePd.setShortDescription("The handle of the main socket used by the component.");
      socketHandlePd.setHidden(true);

      PropertyDescriptor timeoutPd = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      timeoutPd.setShortDescription("A timeout for the component.");

      // About is placed last in the returned order; a descriptor built above but left out of this
      // array is not reported at all.
      PropertyDescriptor rv[] = {actionPd, callerIdPd, commandPd, connectedPd, firewallDataPd, firewallHostPd, firewallPasswordPd, firewallPortPd, firewallTypePd, firewallUserPd, lastReplyPd, localHostPd, messagePd, pagerIdPd, serverNamePd, serverPortPd, socketHandlePd, timeoutPd, aboutPd};
      return rv;
    }
    catch (IntrospectionException e) {
      e.printStackTrace();
      return null;
    }
  }
}
