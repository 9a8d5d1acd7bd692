/*
 * Supplies JavaBeans design-time metadata for teltetix.Udpport: an icon image per requested icon
 * kind and a fixed array of property descriptors that name the bean's accessor methods. Class
 * objects are looked up by name through class$ and cached in static fields, so every instance
 * shares them after the first lookup. Builder tools call getIcon and getPropertyDescriptors
 * independently; neither depends on the other having run.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class UdpportBeanInfo extends SimpleBeanInfo 
{
  // UdpportBeanInfo properties.
  public static Class udpportClass;
  /**
   * The first instance loads Udpport by name and stores it in the static cache; later instances
   * reuse it. If the class is absent, class$ throws NoClassDefFoundError while this object is
   * being constructed.
   */
  public Class beanClass = (udpportClass == null) ? (udpportClass = class$("teltetix.Udpport")) : udpportClass;
  /**
   * Cache for the About editor class, filled on the first call to getPropertyDescriptors.
   */
  public static Class aboutEditorClass;
  
  public UdpportBeanInfo() 
  {
  }

  /**
   * Mono kinds reuse the colour file paths, so ICON_MONO_16x16 gets the same image as
   * ICON_COLOR_16x16. Any other iconKind matches no case, leaves the path null and returns null.
   * loadImage resolves the path as a resource relative to this class.
   */
  public Image getIcon(int iconKind) 
  {
    Image aImage = null;
    String aGifFile = null;

    switch (iconKind) 
    {
      case BeanInfo.ICON_COLOR_16x16:
        aGifFile = "img/gif16c/udpport.gif";
        break;
      case BeanInfo.ICON_COLOR_32x32:
        aGifFile = "img/gif32c/udpport.gif";
        break;
      case BeanInfo.ICON_MONO_16x16:
        aGifFile = "img/gif16c/udpport.gif";
        break;
      case BeanInfo.ICON_MONO_32x32:
        aGifFile = "img/gif32c/udpport.gif";
         break;
    }

    // The path is null only when iconKind matched no case, and then no load is tried.
    if (aGifFile != null && aGifFile != "") {
      aImage = loadImage(aGifFile);
      
    }
      
    return aImage;
  }

  /**
   * Each PropertyDescriptor constructor finds the named methods on beanClass by reflection. If any
   * named method is missing, IntrospectionException skips the rest and the method returns null,
   * which the Introspector treats as a request to analyse the class automatically instead.
   */
  public PropertyDescriptor[] getPropertyDescriptors() 
  {
    try 
    {
      // Property descriptors
      //  Properties that we want listed in the Properties sheet.
      PropertyDescriptor About = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      // About gets its own editor class, loaded by name and cached like beanClass.
      About.setPropertyEditorClass((aboutEditorClass == null) ? (aboutEditorClass = class$("teltetix.AboutPropertyEditor")) : aboutEditorClass);
      
      // Hidden descriptors are flagged for tool use and are normally left off the ordinary
      // property sheet.
      PropertyDescriptor acceptData = new PropertyDescriptor("acceptData", beanClass, "isAcceptData", "setAcceptData"); acceptData .setShortDescription("Enables or disables data reception (the DataIn event).");acceptData.setHidden(true);
      PropertyDescriptor active = new PropertyDescriptor("active", beanClass, "isActive", "setActive"); active .setShortDescription("Enables or disables sending and receiving of data.  Action property.");active.setHidden(true);
      // The null read method makes this property write-only; there is no getter to call.
      PropertyDescriptor dataToSend = new PropertyDescriptor("dataToSend", beanClass, null, "setDataToSend"); dataToSend .setShortDescription("A string of data to be sent to the remote host.  Write-only property.");dataToSend.setHidden(true);
      dataToSend.setHidden(true);
      PropertyDescriptor dontRoute = new PropertyDescriptor("dontRoute", beanClass, "isDontRoute", "setDontRoute"); dontRoute .setShortDescription("If set to True, forces the socket to send data directly to interface (no routing).");dontRoute.setHidden(true);
      PropertyDescriptor inBufferSize = new PropertyDescriptor("inBufferSize", beanClass, "getInBufferSize", "setInBufferSize"); inBufferSize .setShortDescription("The size in bytes of the incoming queue of the socket.");
      PropertyDescriptor localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost"); localHost .setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor localPort = new PropertyDescriptor("localPort", beanClass, "getLocalPort", "setLocalPort"); localPort .setShortDescription("The UDP port in the local host where UDPPort binds.");
      PropertyDescriptor maxPacketSize = new PropertyDescriptor("maxPacketSize", beanClass, "getMaxPacketSize", "setMaxPacketSize"); maxPacketSize .setShortDescription("The maximum length of the packets that can be received.");
      PropertyDescriptor outBufferSize = new PropertyDescriptor("outBufferSize", beanClass, "getOutBufferSize", "setOutBufferSize"); outBufferSize .setShortDescription("The size in bytes of the outgoing queue of the socket.");
      PropertyDescriptor QOSFlags = new PropertyDescriptor("QOSFlags", beanClass, "getQOSFlags", "setQOSFlags"); QOSFlags .setShortDescription("Flags determining Quality Of Service bits of packets sent by the socket.");
      PropertyDescriptor remoteHost = new PropertyDescriptor("remoteHost", beanClass, "getRemoteHost", "setRemoteHost"); remoteHost .setShortDescription("The address of the remote host.  Domain names are resolved to IP addresses.");
      PropertyDescriptor remotePort = new PropertyDescriptor("remotePort", beanClass, "getRemotePort", "setRemotePort"); remotePort .setShortDescription("The UDP port in the remote host.");
      PropertyDescriptor shareLocalPort = new PropertyDescriptor("shareLocalPort", beanClass, "isShareLocalPort", "setShareLocalPort"); shareLocalPort .setShortDescription("If set to True, allows more than one instance of the component to be Active on the same LocalPort .");shareLocalPort.setHidden(true);
      // The null write method makes socketHandle read-only.
      PropertyDescriptor socketHandle = new PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null); socketHandle .setShortDescription("The handle of the main socket used by the component.");socketHandle.setHidden(true);
      PropertyDescriptor timeToLive = new PropertyDescriptor("timeToLive", beanClass, "getTimeToLive", "setTimeToLive"); timeToLive .setShortDescription("The maximum number of subnets that a datagram can traverse.");
      PropertyDescriptor useConnection = new PropertyDescriptor("useConnection", beanClass, "isUseConnection", "setUseConnection"); useConnection .setShortDescription("If set, the component connects to the RemoteHost .");

      // Tools receive properties in this array order, so About comes last even though it is built
      // first.
      PropertyDescriptor[] pds = new PropertyDescriptor[] { acceptData, active,  dataToSend, dontRoute, 
        inBufferSize, localHost, localPort, maxPacketSize, outBufferSize, QOSFlags, remoteHost, 
        remotePort, shareLocalPort, socketHandle, timeToLive, useConnection, About };
        return pds;
    }
    catch (IntrospectionException ex) 
    {
      // Unexpected exception
      ex.printStackTrace();
      // The null return sends introspection back to automatic analysis.
      return null;
    }
  }
  
  /**
   * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
   * lookup can run inside field initializers and expressions that declare no exceptions.
   */
  public static Class class$(String className) 
  {
    try 
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) 
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }  
}
