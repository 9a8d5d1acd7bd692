/*
 * Describes the teltetix.Mx bean to JavaBeans introspection: getIcon picks a GIF by size, and
 * getPropertyDescriptors returns ten descriptors tied by accessor name to Mx, or null if any
 * lookup fails. mailServer, socketHandle and status get no setter name and so are read-only, while
 * DNSPort, requestId and socketHandle are hidden from normal display. The Mx class and the About
 * editor class are loaded through class$ and kept in static fields.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class MxBeanInfo extends SimpleBeanInfo {
  /**
   * Same caching as in MimeBeanInfo: the first instance loads teltetix.Mx into the static
   * mxClassRef, later ones reuse it.
   */
  public Class mxClass = (mxClassRef == null ?
                            (mxClassRef = class$("teltetix.Mx"))
                            :  mxClassRef);
  /**
   * Color and mono kinds of one size share one GIF; other kinds get null.
   */
  public Image getIcon(int iconKind) {
    switch(iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/mx.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/mx.gif");
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/mx.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/mx.gif");
    }
    return null;
  }

  /**
   * Descriptors resolve accessors on mxClass by name; a failed lookup ends construction and the
   * method returns null below.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      PropertyDescriptor p_About = new PropertyDescriptor ("About", mxClass, "getAbout", "setAbout");
p_About.setPropertyEditorClass(
  aboutEditorClass == null ?
   (aboutEditorClass = class$("teltetix.AboutPropertyEditor"))
  : aboutEditorClass);

      PropertyDescriptor p_DNSPort = new PropertyDescriptor ("DNSPort", mxClass, "getDNSPort", "setDNSPort");
p_DNSPort.setShortDescription("The port where the DNS server is listening.");
p_DNSPort.setHidden(true);

      PropertyDescriptor p_DNSServer = new PropertyDescriptor ("DNSServer", mxClass, "getDNSServer", "setDNSServer");
p_DNSServer.setShortDescription("IP address (or name) of the DNS server to query.");

      PropertyDescriptor p_emailAddress = new PropertyDescriptor ("emailAddress", mxClass, "getEmailAddress", "setEmailAddress");
p_emailAddress.setShortDescription("Action property triggering a request to DNSServer .");

      PropertyDescriptor p_localHost = new PropertyDescriptor ("localHost", mxClass, "getLocalHost", "setLocalHost");
p_localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      // No setter name, so mailServer is read-only, matching Mx, which has getMailServer only.
      PropertyDescriptor p_mailServer = new PropertyDescriptor ("mailServer", mxClass, "getMailServer", null);
p_mailServer.setShortDescription("Mail server with lowest precedence value (lowest cost to reach).");

      PropertyDescriptor p_requestId = new PropertyDescriptor ("requestId", mxClass, "getRequestId", "setRequestId");
p_requestId.setShortDescription("Identifies each request.");
p_requestId.setHidden(true);

      PropertyDescriptor p_socketHandle = new PropertyDescriptor ("socketHandle", mxClass, "getSocketHandle", null);
p_socketHandle.setShortDescription("The handle of the main socket used by the component.");
p_socketHandle.setHidden(true);

      PropertyDescriptor p_status = new PropertyDescriptor ("status", mxClass, "getStatus", null);
p_status.setShortDescription("Status of the request: empty while in progress, 'OK' or error message upon completition.");

      PropertyDescriptor p_timeout = new PropertyDescriptor ("timeout", mxClass, "getTimeout", "setTimeout");
p_timeout.setShortDescription("A timeout for the component.");


      // About is built first but placed last in the returned array.
      return new PropertyDescriptor[] {
          
          p_DNSPort
                          ,
          p_DNSServer
                          ,
          p_emailAddress
                          ,
          p_localHost
                          ,
          p_mailServer
                          ,
          p_requestId
                          ,
          p_socketHandle
                          ,
          p_status
                          ,
          p_timeout
                          ,
          p_About  
       };
      } catch (IntrospectionException e) {
          // Printed and swallowed, so the method falls through to return null.
          e.printStackTrace();
      }
    return null;
  }


     
     /**
      * These statics belong to this class alone, so MimeBeanInfo keeps its own separate About
      * editor cache.
      */
     public static Class aboutEditorClass, mxClassRef;

 /**
  * Uses Class.forName and rethrows failures as NoClassDefFoundError, which the
  * IntrospectionException catch above doesn't intercept.
  */
 public static  Class class$(String s) {
  try {
    return Class.forName( s );
  } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError( e.getMessage() );
  }
}

}
