/*
 * Describes the Ipport bean to builder tools: icons, plus one descriptor per exposed property
 * naming accessor methods on Ipport. Runtime-only properties are marked hidden so property sheets
 * can leave them out. These are acceptData, bytesSent, connected, dataToSend, EOL, firewallData
 * and socketHandle. firewallType and About get editor classes loaded by name. Bean and editor
 * classes are cached in static fields after their first lookup, and any IntrospectionException
 * yields a null descriptor array.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class IpportBeanInfo extends SimpleBeanInfo {
  /**
   * The first construction loads teltetix.Ipport by name and caches it in the static field. A
   * missing class surfaces as NoClassDefFoundError.
   */
  public Class beanClass = ipportClass == null ? (ipportClass = class$("teltetix.Ipport")) : ipportClass;
  public static Class aboutEditorClass;
  public static Class ipportClass;
  /**
   * Filled on the first call to getPropertyDescriptors, when the firewallType descriptor is built.
   */
  public static Class firewallTypeEditorClass;

  /**
   * Mono requests get the colour images, and unknown kinds get null.
   */
  public Image getIcon(int iconKind) {
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/ipport.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/ipport.gif");
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/ipport.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/ipport.gif");
    }
    return null;
  }

  /**
   * The PropertyDescriptor constructor resolves each getter and setter by name on Ipport. A single
   * failure drops every descriptor, and the method returns null so the Introspector falls back to
   * reflection.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      PropertyDescriptor pAbout = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      pAbout.setPropertyEditorClass(aboutEditorClass == null ? (aboutEditorClass = class$("teltetix.AboutPropertyEditor")) : aboutEditorClass);
      // Hidden descriptors stay readable and writable through the API. Builder tools use the flag
      // to keep them off property sheets.
      PropertyDescriptor pAcceptData = new PropertyDescriptor("acceptData", beanClass, "isAcceptData", "setAcceptData");
      pAcceptData.setShortDescription("Enables or disables data reception (the DataIn event).");
      pAcceptData.setHidden(true);
      // A null setter makes bytesSent read-only.
      PropertyDescriptor pBytesSent = new PropertyDescriptor("bytesSent", beanClass, "getBytesSent", null);
      pBytesSent.setShortDescription("The number of bytes actually sent after an assignment to DataToSend .");
      pBytesSent.setHidden(true);
      PropertyDescriptor pConnected = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
      pConnected.setShortDescription("Triggers a connection or disconnection.  Action property.");
      pConnected.setHidden(true);
      // A null getter makes dataToSend write-only, since Ipport exposes only setters for it.
      PropertyDescriptor pDataToSend = new PropertyDescriptor("dataToSend", beanClass, null, "setDataToSend");
      pDataToSend.setShortDescription("A string of data to be sent to the remote host.");
      pDataToSend.setHidden(true);
      pDataToSend.setHidden(true);
      PropertyDescriptor pEOL = new PropertyDescriptor("EOL", beanClass, "getEOL", "setEOL");
      pEOL.setShortDescription("Used to break the incoming data stream into chunks separated by EOL.");
      pEOL.setHidden(true);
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
      // Values are the Ipport fw codes 0 to 3, and a dedicated editor class is attached for
      // choosing among them.
      PropertyDescriptor pFirewallType = new PropertyDescriptor("firewallType", beanClass, "getFirewallType", "setFirewallType");
      pFirewallType.setShortDescription("Determines the type of firewall to connect through.");
      pFirewallType.setPropertyEditorClass(firewallTypeEditorClass == null ? (firewallTypeEditorClass = class$("teltetix.IpportFirewallTypePropertyEditor")) : firewallTypeEditorClass);
      PropertyDescriptor pFirewallUser = new PropertyDescriptor("firewallUser", beanClass, "getFirewallUser", "setFirewallUser");
      pFirewallUser.setShortDescription("A user name if authentication is to be used connecting through a firewall.");
      // inBufferSize, outBufferSize and maxLineLength all default to 2048 in Ipport's constructor.
      PropertyDescriptor pInBufferSize = new PropertyDescriptor("inBufferSize", beanClass, "getInBufferSize", "setInBufferSize");
      pInBufferSize.setShortDescription("The size in bytes of the incoming queue of the socket.");
      PropertyDescriptor pKeepAlive = new PropertyDescriptor("keepAlive", beanClass, "isKeepAlive", "setKeepAlive");
      pKeepAlive.setShortDescription("When True, KEEPALIVE packets are enabled (for long connections).");
      PropertyDescriptor pLinger = new PropertyDescriptor("linger", beanClass, "isLinger", "setLinger");
      pLinger.setShortDescription("When set to True, connections are terminated gracefully.");
      PropertyDescriptor pLocalHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      pLocalHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor pLocalPort = new PropertyDescriptor("localPort", beanClass, "getLocalPort", "setLocalPort");
      pLocalPort.setShortDescription("The TCP port in the local host where IPPort binds.");
      PropertyDescriptor pMaxLineLength = new PropertyDescriptor("maxLineLength", beanClass, "getMaxLineLength", "setMaxLineLength");
      pMaxLineLength.setShortDescription("The maximum amount of data to accumulate when no EOL is found.");
      PropertyDescriptor pOutBufferSize = new PropertyDescriptor("outBufferSize", beanClass, "getOutBufferSize", "setOutBufferSize");
      pOutBufferSize.setShortDescription("The size in bytes of the outgoing queue of the socket.");
      PropertyDescriptor pRemoteHost = new PropertyDescriptor("remoteHost", beanClass, "getRemoteHost", "setRemoteHost");
      pRemoteHost.setShortDescription("The address of the remote host.  Domain names are resolved to IP addresses.");
      PropertyDescriptor pRemotePort = new PropertyDescriptor("remotePort", beanClass, "getRemotePort", "setRemotePort");
      pRemotePort.setShortDescription("The TCP port in the remote host.");
      // Read-only and hidden, because it comes from the control at runtime.
      PropertyDescriptor pSocketHandle = new PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null);
      pSocketHandle.setShortDescription("The handle of the main socket used by the component.");
      pSocketHandle.setHidden(true);
      PropertyDescriptor pTimeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      pTimeout.setShortDescription("A timeout for the component.");
      // Twenty-two properties followed by About, 23 descriptors in total, in the order tools list
      // them.
      return new PropertyDescriptor[]{pAcceptData, pBytesSent, pConnected, pDataToSend, pEOL, pFirewallData, pFirewallHost, pFirewallPassword, pFirewallPort, pFirewallType, pFirewallUser, pInBufferSize, pKeepAlive, pLinger, pLocalHost, pLocalPort, pMaxLineLength, pOutBufferSize, pRemoteHost, pRemotePort, pSocketHandle, pTimeout, pAbout};
    } catch (IntrospectionException ex) {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Converts ClassNotFoundException into an unchecked NoClassDefFoundError carrying the same
   * message.
   */
  public static Class class$(String classname) {
    try {
      return Class.forName(classname);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
