/*
 * Describes the Rshell component to JavaBeans introspection: which properties a builder tool
 * lists, the getter and setter names behind each, short descriptions, custom editors and icons.
 * The bean class and the two editor classes are looked up by name once and cached in static
 * fields, so later calls and instances reuse them. Each descriptor binds a property name to method
 * names that must exist on the bean class; if one is renamed on Rshell, building that descriptor
 * fails and the whole result becomes null.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/*
 * This class defines the bean properties and icons
 * that are available in our bean.
 */

public class RshellBeanInfo extends SimpleBeanInfo {

  /**
   * Cached editor class for the About property; null until the first call to
   * getPropertyDescriptors resolves it.
   */
  public static Class aboutEditorClass;
  /**
   * Static cache for the Rshell class, so the name lookup in the beanClass initializer runs once
   * per loaded class rather than once per BeanInfo instance.
   */
  public static Class rshellClass;
  public static Class firewallTypeEditorClass;
  /**
   * Resolved as each instance is built; classForName throws an unchecked NoClassDefFoundError,
   * which is why it can be called from a field initializer without a try block.
   */
  public Class beanClass = (rshellClass != null) ? rshellClass :
                      (rshellClass = classForName("teltetix.Rshell"));

  /**
   * Picks an image by size only: both 16x16 kinds share one file and both 32x32 kinds share the
   * other. loadImage resolves the path relative to the directory holding this class.
   */
  public Image getIcon(int iconKind) {
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/rshell.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/rshell.gif");
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/rshell.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/rshell.gif");
      default:
        // Any other kind value yields null, which tells the tool that no icon is available for it.
        return null;
    }
  }

  /**
   * Builds a fresh descriptor array on every call. A null read or write method name makes a
   * property write-only or read-only: bytesSent, connected, errorMessage and socketHandle have no
   * setter, and stdin has no getter. Hidden properties remain usable from code but are meant to be
   * left off ordinary property sheets.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // About is created first but placed last in the returned array; tools receive the array
      // order, not the creation order.
      PropertyDescriptor _About = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      // Lazy fetch of the custom editor: the first call resolves the class by name and stores it,
      // later calls reuse the stored value.
      _About.setPropertyEditorClass((aboutEditorClass != null) ? aboutEditorClass : (aboutEditorClass = classForName("teltetix.AboutPropertyEditor")));
      PropertyDescriptor _BytesSent = new PropertyDescriptor("bytesSent", beanClass, "getBytesSent", null);
      _BytesSent.setShortDescription("The number of bytes actually sent after an assignment to Stdin.");
      _BytesSent.setHidden(true);
      PropertyDescriptor _Command = new PropertyDescriptor("command", beanClass, "getCommand", "setCommand");
      _Command.setShortDescription("The command to be sent to the remote host.");
      PropertyDescriptor _Connected = new PropertyDescriptor("connected", beanClass, "isConnected", null);
      _Connected.setShortDescription("Shows whether the component is connected.");
      _Connected.setHidden(true);
      PropertyDescriptor _EnableStderr = new PropertyDescriptor("enableStderr", beanClass, "isEnableStderr", "setEnableStderr");
      _EnableStderr.setShortDescription("Enables or disables secondary (stderr) stream.");
      PropertyDescriptor _EOL = new PropertyDescriptor("EOL", beanClass, "getEOL", "setEOL");
      _EOL.setShortDescription("Used to break the stdout data stream into chunks separated by its value.");
      _EOL.setHidden(true);
      _EOL.setHidden(true);
      PropertyDescriptor _ErrEOL = new PropertyDescriptor("errEOL", beanClass, "getErrEOL", "setErrEOL");
      _ErrEOL.setShortDescription("Used to break the stderr data stream into chunks separated by its value.");
      _ErrEOL.setHidden(true);
      _ErrEOL.setHidden(true);
      PropertyDescriptor _ErrorMessage = new PropertyDescriptor("errorMessage", beanClass, "getErrorMessage", null);
      _ErrorMessage.setShortDescription("The error message returned when any of the steps prior to command execution fail.");
      PropertyDescriptor _FirewallData = new PropertyDescriptor("firewallData", beanClass, "getFirewallData", "setFirewallData");
      _FirewallData.setShortDescription("Used to send other data to firewall.");
      _FirewallData.setHidden(true);
      _FirewallData.setHidden(true);
      PropertyDescriptor _FirewallHost = new PropertyDescriptor("firewallHost", beanClass, "getFirewallHost", "setFirewallHost");
      _FirewallHost.setShortDescription("Name or IP address of firewall (optional).");
      PropertyDescriptor _FirewallPassword = new PropertyDescriptor("firewallPassword", beanClass, "getFirewallPassword", "setFirewallPassword");
      _FirewallPassword.setShortDescription("A password if authentication is to be used connecting through the firewall.");
      PropertyDescriptor _FirewallPort = new PropertyDescriptor("firewallPort", beanClass, "getFirewallPort", "setFirewallPort");
      _FirewallPort.setShortDescription("Port of the firewall to connect to.");
      PropertyDescriptor _FirewallType = new PropertyDescriptor("firewallType", beanClass, "getFirewallType", "setFirewallType");
      _FirewallType.setShortDescription("Determines the type of firewall to connect through.");
      // Attaches the editor that shows the firewall type as one of four named choices instead of a
      // raw integer.
      _FirewallType.setPropertyEditorClass((firewallTypeEditorClass != null) ? firewallTypeEditorClass : (firewallTypeEditorClass = classForName("teltetix.RshellFirewallTypePropertyEditor")));
      PropertyDescriptor _FirewallUser = new PropertyDescriptor("firewallUser", beanClass, "getFirewallUser", "setFirewallUser");
      _FirewallUser.setShortDescription("A user name if authentication is to be used connecting through a firewall.");
      PropertyDescriptor _LocalHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      _LocalHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor _LocalPort = new PropertyDescriptor("localPort", beanClass, "getLocalPort", "setLocalPort");
      _LocalPort.setShortDescription("The TCP port in the local host where the component binds.");
      _LocalPort.setHidden(true);
      PropertyDescriptor _LocalUser = new PropertyDescriptor("localUser", beanClass, "getLocalUser", "setLocalUser");
      _LocalUser.setShortDescription("The id of the user on the local machine.");
      PropertyDescriptor _MaxLineLength = new PropertyDescriptor("maxLineLength", beanClass, "getMaxLineLength", "setMaxLineLength");
      _MaxLineLength.setShortDescription("The maximum amount of data to accumulate when no EOL is found.");
      PropertyDescriptor _RemoteHost = new PropertyDescriptor("remoteHost", beanClass, "getRemoteHost", "setRemoteHost");
      _RemoteHost.setShortDescription("The address of the remote host.  Domain names are resolved to IP addresses.");
      PropertyDescriptor _RemotePort = new PropertyDescriptor("remotePort", beanClass, "getRemotePort", "setRemotePort");
      _RemotePort.setShortDescription("The remote shell service port (default is 514).");
      _RemotePort.setHidden(true);
      PropertyDescriptor _RemoteUser = new PropertyDescriptor("remoteUser", beanClass, "getRemoteUser", "setRemoteUser");
      _RemoteUser.setShortDescription("The id of the user on the remote host.");
      PropertyDescriptor _SocketHandle = new PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null);
      _SocketHandle.setShortDescription("The handle of the main socket used by the component.");
      _SocketHandle.setHidden(true);
      PropertyDescriptor _StderrPort = new PropertyDescriptor("stderrPort", beanClass, "getStderrPort", "setStderrPort");
      _StderrPort.setShortDescription("The local port where the remote systems sends the stderr stream.");
      _StderrPort.setHidden(true);
      // PropertyDescriptor accepts one null method name as long as the other is present; here only
      // the setter is given.
      PropertyDescriptor _Stdin = new PropertyDescriptor("stdin", beanClass, null, "setStdin");
      _Stdin.setShortDescription("A string of data to be sent to the remote host while connected.");
      _Stdin.setHidden(true);
      _Stdin.setHidden(true);
      PropertyDescriptor _Timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      _Timeout.setShortDescription("A timeout for the component.");
      // Twenty-five descriptors; a new property needs both its descriptor built above and an entry
      // here, or tools will not see it.
      PropertyDescriptor rv[] = {_BytesSent, _Command, _Connected, _EnableStderr, _EOL, _ErrEOL, _ErrorMessage, _FirewallData, _FirewallHost, _FirewallPassword, _FirewallPort, _FirewallType, _FirewallUser, _LocalHost, _LocalPort, _LocalUser, _MaxLineLength, _RemoteHost, _RemotePort, _RemoteUser, _SocketHandle, _StderrPort, _Stdin, _Timeout, _About};
      return rv;
    }
    catch (IntrospectionException e) {
      // Reached when a named method is not found with the expected signature; the trace is printed
      // and the method falls through to return null.
      e.printStackTrace();
      // A null result means no explicit descriptors, so the Introspector falls back to reflecting
      // over Rshell's methods on its own.
      return null;
    }
  }


  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError carrying the same
   * message, so a missing class surfaces as an Error instead of a checked case callers must
   * handle.
   */
  public static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
