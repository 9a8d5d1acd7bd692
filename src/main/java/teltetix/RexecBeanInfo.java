/*
 * Describes Rexec to JavaBeans builder tools: it supplies icons by kind and one property
 * descriptor for each exposed accessor pair, with short descriptions, hidden flags and custom
 * editors for About and firewallType. Classes are resolved by name through className and cached in
 * static fields, so each loads once and is shared by every instance. A builder calls getIcon and
 * getPropertyDescriptors after construction, by which time the beanClass field initializer has
 * already run.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class RexecBeanInfo extends SimpleBeanInfo
{
  /**
   * Resolves Rexec on the first construction and stores it in the static rexecClass, so later
   * instances reuse the cached Class. If the class cannot be found, className throws
   * NoClassDefFoundError and construction fails.
   */
  public Class beanClass = (rexecClass == null ? (rexecClass = className("teltetix.Rexec")) : rexecClass);

  /**
   * Static caches that the ternaries fill lazily, where null means not yet resolved. There is no
   * synchronization, so concurrent first use may call className more than once.
   */
  public static Class aboutEditorClass, rexecClass, firewallTypeEditorClass;

  /**
   * Both monochrome kinds return the color GIFs of the matching size, and any other kind falls
   * through to null, meaning no icon. loadImage resolves the path as a resource relative to this
   * class, so the images must sit under img/ beside it.
   */
  public Image getIcon(int iconKind)
  {
    switch (iconKind)
    {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage(("img/gif16c/" + "rexec.gif"));
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage(("img/gif32c/" + "rexec.gif"));
      case BeanInfo.ICON_MONO_16x16:
        return loadImage(("img/gif16c/" + "rexec.gif"));
      case BeanInfo.ICON_MONO_32x32:
        return loadImage(("img/gif32c/" + "rexec.gif"));
    }
    return null;
  }

  /**
   * Each descriptor names its accessor methods explicitly. The PropertyDescriptor constructor
   * looks them up on beanClass and throws IntrospectionException if a named method is missing or
   * has the wrong signature, and the catch below turns that into null. Hidden properties are left
   * out of normal builder property sheets.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {

    try
    {
      // About uses a custom editor class, which is also resolved by name and cached on the first
      // call.
      PropertyDescriptor _about = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      _about.setPropertyEditorClass((aboutEditorClass == null ? (aboutEditorClass = className("teltetix.AboutPropertyEditor")) : aboutEditorClass));

      // A null write method makes this property read-only, and the same holds for connected,
      // errorMessage and socketHandle.
      PropertyDescriptor _bytesSent = new PropertyDescriptor("bytesSent", beanClass, "getBytesSent", null);
      _bytesSent.setShortDescription("The number of bytes actually sent after an assignment to Stdin.");
      _bytesSent.setHidden(true);

      PropertyDescriptor _command = new PropertyDescriptor("command", beanClass, "getCommand", "setCommand");
      _command.setShortDescription("The command to be sent to the remote host.");

      PropertyDescriptor _connected = new PropertyDescriptor("connected", beanClass, "isConnected", null);
      _connected.setShortDescription("Shows whether the component is connected.");
      _connected.setHidden(true);

      PropertyDescriptor _enableStderr = new PropertyDescriptor("enableStderr", beanClass, "isEnableStderr", "setEnableStderr");
      _enableStderr.setShortDescription("Enables or disables secondary (stderr) stream.");

      PropertyDescriptor _EOL = new PropertyDescriptor("EOL", beanClass, "getEOL", "setEOL");
      _EOL.setShortDescription("Used to break the stdout data stream into chunks separated by its value.");
      _EOL.setHidden(true);
      _EOL.setHidden(true);

      PropertyDescriptor _errEOL = new PropertyDescriptor("errEOL", beanClass, "getErrEOL", "setErrEOL");
      _errEOL.setShortDescription("Used to break the stderr data stream into chunks separated by its value.");
      _errEOL.setHidden(true);
      _errEOL.setHidden(true);

      PropertyDescriptor _errorMessage = new PropertyDescriptor("errorMessage", beanClass, "getErrorMessage", null);
      _errorMessage.setShortDescription("The error message returned when any of the steps prior to command execution fail.");

      PropertyDescriptor _firewallData = new PropertyDescriptor("firewallData", beanClass, "getFirewallData", "setFirewallData");
      _firewallData.setShortDescription("Used to send other data to firewall.");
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
      // firewallType gets an editor that shows the names fwNone to fwSOCKS5 instead of the raw
      // integers 0 to 3.
      _firewallType.setPropertyEditorClass((firewallTypeEditorClass == null ? (firewallTypeEditorClass = className("teltetix.RexecFirewallTypePropertyEditor")) : firewallTypeEditorClass));

      PropertyDescriptor _firewallUser = new PropertyDescriptor("firewallUser", beanClass, "getFirewallUser", "setFirewallUser");
      _firewallUser.setShortDescription("A user name if authentication is to be used connecting through a firewall.");

      PropertyDescriptor _localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      _localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      PropertyDescriptor _localPort = new PropertyDescriptor("localPort", beanClass, "getLocalPort", "setLocalPort");
      _localPort.setShortDescription("The TCP port in the local host where the component binds.");
      _localPort.setHidden(true);

      PropertyDescriptor _maxLineLength = new PropertyDescriptor("maxLineLength", beanClass, "getMaxLineLength", "setMaxLineLength");
      _maxLineLength.setShortDescription("The maximum amount of data to accumulate when no EOL is found.");

      PropertyDescriptor _remoteHost = new PropertyDescriptor("remoteHost", beanClass, "getRemoteHost", "setRemoteHost");
      _remoteHost.setShortDescription("The address of the remote host.  Domain names are resolved to IP addresses.");

      PropertyDescriptor _remotePassword = new PropertyDescriptor("remotePassword", beanClass, "getRemotePassword", "setRemotePassword");
      _remotePassword.setShortDescription("The password of the user on the remote host.");

      PropertyDescriptor _remotePort = new PropertyDescriptor("remotePort", beanClass, "getRemotePort", "setRemotePort");
      _remotePort.setShortDescription("The remote exec service port (default is 512).");
      _remotePort.setHidden(true);

      PropertyDescriptor _remoteUser = new PropertyDescriptor("remoteUser", beanClass, "getRemoteUser", "setRemoteUser");
      _remoteUser.setShortDescription("The id of the user on the remote host.");

      PropertyDescriptor _socketHandle = new PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null);
      _socketHandle.setShortDescription("The handle of the main socket used by the component.");
      _socketHandle.setHidden(true);

      PropertyDescriptor _stderrPort = new PropertyDescriptor("stderrPort", beanClass, "getStderrPort", "setStderrPort");
      _stderrPort.setShortDescription("The local port where the remote systems sends the stderr stream.");
      _stderrPort.setHidden(true);

      // A null read method makes stdin write-only. Rexec has setStdin but no getStdin, so naming a
      // getter here would make the constructor throw.
      PropertyDescriptor _stdin = new PropertyDescriptor("stdin", beanClass, null, "setStdin");
      _stdin.setShortDescription("A string of data to be sent to the remote host while connected.");
      _stdin.setHidden(true);
      _stdin.setHidden(true);

      PropertyDescriptor _timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      _timeout.setShortDescription("A timeout for the component.");


      // The array order sets the order in which builders list properties, and About comes last. A
      // descriptor built above has no effect until it is also added here.
      PropertyDescriptor ret[] = {_bytesSent, _command, _connected, _enableStderr, _EOL, _errEOL, _errorMessage, _firewallData, _firewallHost, _firewallPassword,
                                  _firewallPort, _firewallType, _firewallUser, _localHost, _localPort, _maxLineLength, _remoteHost, _remotePassword, _remotePort, _remoteUser,
                                  _socketHandle, _stderrPort, _stdin, _timeout, _about};
      return ret;
    }
    catch (IntrospectionException e)
    {
      // A single failed lookup discards every descriptor, and returning null lets the Introspector
      // fall back to its own reflection-based analysis of Rexec.
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Loads a class by its fully qualified name through Class.forName. A missing class is rethrown
   * as the unchecked NoClassDefFoundError, so field initializers and ternaries can call this
   * without a try block.
   */
  public static Class className(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
