/*
 * Describes the Rcp bean to builder tools. It supplies its icons and one PropertyDescriptor per
 * exposed property, naming the getter and setter, a short description, any tag-based editor and
 * whether the property is hidden. Class objects for the bean and its editors are looked up by name
 * on first use and cached in static fields, so later calls reuse them. If introspection fails, no
 * descriptors are returned and builder tools fall back to their own analysis of the class.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class RcpBeanInfo extends SimpleBeanInfo {

  /**
   * Resolved by name when an instance is built; once the static rcpClass cache is set, later
   * instances reuse it without another lookup.
   */
  public Class beanClass = rcpClass==null?rcpClass=class$("teltetix.Rcp"):rcpClass;
  /**
   * Static caches filled by the ternaries in getPropertyDescriptors; each stays null until its
   * descriptor is first built.
   */
  public static Class aboutEditorClass;
  public static Class rcpClass;
  public static Class actionEditorClass;
  public static Class firewallTypeEditorClass;
  public static Class protocolEditorClass;

  /**
   * Paths are resolved by SimpleBeanInfo.loadImage relative to this class; an unknown icon kind
   * yields null, meaning no icon.
   */
  public Image getIcon(int iconKind) {
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/rcp.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/rcp.gif");
      // Monochrome requests get the same colour images as the colour requests of equal size.
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/rcp.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/rcp.gif");
      default:
        return null;
    }
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Each PropertyDescriptor constructor looks up the named getter and setter on Rcp and throws
      // IntrospectionException if either is missing, which abandons the whole method; About gets
      // only an editor and no short description.
      PropertyDescriptor _About = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      _About.setPropertyEditorClass(aboutEditorClass==null?aboutEditorClass=class$("teltetix.AboutPropertyEditor"):aboutEditorClass);
      // The tag editor lets builders offer rcpIdle, rcpGetFile and rcpPutFile instead of raw ints.
      PropertyDescriptor _action = new PropertyDescriptor("action", beanClass, "getAction", "setAction");
      _action.setShortDescription("An action code for the control.");
      _action.setPropertyEditorClass(actionEditorClass==null?actionEditorClass=class$("teltetix.RcpActionPropertyEditor"):actionEditorClass);
      PropertyDescriptor _enableStderr = new PropertyDescriptor("enableStderr", beanClass, "isEnableStderr", "setEnableStderr");
      _enableStderr.setShortDescription("Enables or disables secondary (stderr) stream.");
      PropertyDescriptor _fileMode = new PropertyDescriptor("fileMode", beanClass, "getFileMode", "setFileMode");
      _fileMode.setShortDescription("The file mode for the RemoteFile .");
      PropertyDescriptor _firewallData = new PropertyDescriptor("firewallData", beanClass, "getFirewallData", "setFirewallData");
      _firewallData.setShortDescription("Used to send other data to firewall.");
      // Hidden descriptors, here and for localPort, remotePort, socketHandle and stderrPort, stay
      // usable from code but are not shown to ordinary users of builder tools.
      _firewallData.setHidden(true);
      _firewallData.setHidden(true);
      PropertyDescriptor _firewallHost = new PropertyDescriptor("firewallHost", beanClass, "getFirewallHost", "setFirewallHost");
      _firewallHost.setShortDescription("Name or IP address of firewall (optional).");
      PropertyDescriptor _firewallPassword = new PropertyDescriptor("firewallPassword", beanClass, "getFirewallPassword", "setFirewallPassword");
      _firewallPassword.setShortDescription("A password if authentication is to be used connecting through the firewall.");
      PropertyDescriptor _firewallPort = new PropertyDescriptor("firewallPort", beanClass, "getFirewallPort", "setFirewallPort");
      _firewallPort.setShortDescription("Port of the firewall to connect to.");
      PropertyDescriptor _firewallType = new PropertyDescriptor("firewallType", beanClass, "getFirewallType", "setFirewallType");
      _firewallType.setShortDescription("Determines the type of firewall to connect through.");
      _firewallType.setPropertyEditorClass(firewallTypeEditorClass==null?firewallTypeEditorClass=class$("teltetix.RcpFirewallTypePropertyEditor"):firewallTypeEditorClass);
      PropertyDescriptor _firewallUser = new PropertyDescriptor("firewallUser", beanClass, "getFirewallUser", "setFirewallUser");
      _firewallUser.setShortDescription("A user name if authentication is to be used connecting through a firewall.");
      PropertyDescriptor _localFile = new PropertyDescriptor("localFile", beanClass, "getLocalFile", "setLocalFile");
      _localFile.setShortDescription("The file on the local host.");
      PropertyDescriptor _localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      _localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor _localPort = new PropertyDescriptor("localPort", beanClass, "getLocalPort", "setLocalPort");
      _localPort.setShortDescription("The TCP port in the local host where the component binds.");
      _localPort.setHidden(true);
      PropertyDescriptor _password = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
      _password.setShortDescription("The password associated with User .");
      PropertyDescriptor _protocol = new PropertyDescriptor("protocol", beanClass, "getProtocol", "setProtocol");
      _protocol.setShortDescription("Sets the protocol to use for the transfer.");
      _protocol.setPropertyEditorClass(protocolEditorClass==null?protocolEditorClass=class$("teltetix.RcpProtocolPropertyEditor"):protocolEditorClass);
      PropertyDescriptor _remoteFile = new PropertyDescriptor("remoteFile", beanClass, "getRemoteFile", "setRemoteFile");
      _remoteFile.setShortDescription("The file on the remote host.");
      PropertyDescriptor _remoteHost = new PropertyDescriptor("remoteHost", beanClass, "getRemoteHost", "setRemoteHost");
      _remoteHost.setShortDescription("The remote host to connect to.");
      PropertyDescriptor _remotePort = new PropertyDescriptor("remotePort", beanClass, "getRemotePort", "setRemotePort");
      _remotePort.setShortDescription("The port for the service (REXEC or RSHELL).");
      _remotePort.setHidden(true);
      // A null write-method name makes socketHandle read-only, matching Rcp, which has only a
      // getter for it.
      PropertyDescriptor _socketHandle = new PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null);
      _socketHandle.setShortDescription("The handle of the main socket used by the component.");
      _socketHandle.setHidden(true);
      PropertyDescriptor _stderrPort = new PropertyDescriptor("stderrPort", beanClass, "getStderrPort", "setStderrPort");
      _stderrPort.setShortDescription("The local port where the remote systems sends the stderr stream.");
      _stderrPort.setHidden(true);
      PropertyDescriptor _timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      _timeout.setShortDescription("A timeout for the component.");
      PropertyDescriptor _user = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
      _user.setShortDescription("The identification of the remote user for a transfer.");
      // The array order, with About placed last although it is built first, is the order callers
      // receive the descriptors in.
      return new PropertyDescriptor[] { _action,_enableStderr,_fileMode,_firewallData,_firewallHost,_firewallPassword,_firewallPort,_firewallType,_firewallUser,_localFile,_localHost,_localPort,_password,_protocol,_remoteFile,_remoteHost,_remotePort,_socketHandle,_stderrPort,_timeout,_user,_About, };
    }
    catch (java.beans.IntrospectionException e) {
      // A null return tells the Introspector to discover Rcp's properties by reflection instead,
      // so none of these descriptions, editors or hidden flags apply.
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Loads a class by its fully qualified name for the lazy caches above.
   */
  public static Class class$(String s) {
    try {
      return Class.forName(s);
    }
    catch(ClassNotFoundException e) {
      // The checked exception becomes an unchecked error, so the ternary initialisers need no try
      // block; a missing editor class fails at the point it is first needed.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
