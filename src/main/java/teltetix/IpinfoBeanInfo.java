/*
 * Describes the teltetix.Ipinfo bean to JavaBeans introspection and builder tools. It supplies an
 * icon for each requested kind and a fixed set of property descriptors, each binding a property
 * name to accessor method names on that class. The bean class and the About editor class are
 * looked up by name through class$ and cached in static fields after the first lookup. If any
 * accessor cannot be found, getPropertyDescriptors prints the stack trace and returns null instead
 * of throwing.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class IpinfoBeanInfo extends SimpleBeanInfo {
  /**
   * Evaluated as each instance is constructed. The first construction loads teltetix.Ipinfo by
   * name and stores it in the static field, and later ones reuse it. A missing class surfaces as
   * NoClassDefFoundError from class$.
   */
  public Class beanClass = ipinfoClass == null ? (ipinfoClass = class$("teltetix.Ipinfo")) : ipinfoClass;
  /**
   * Stays null until getPropertyDescriptors first builds the About descriptor.
   */
  public static Class aboutEditorClass;
  public static Class ipinfoClass;

  /**
   * Both mono kinds return the colour GIFs, because only colour images are referenced. Any other
   * kind yields null.
   */
  public Image getIcon(int iconKind) {
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/ipinfo.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/ipinfo.gif");
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/ipinfo.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/ipinfo.gif");
    }
    return null;
  }

  /**
   * Each PropertyDescriptor constructor checks that the named getter and setter exist on
   * beanClass. A null setter name makes the property read-only, as for hostAliases, localHost,
   * otherAddresses, requestId and serviceAliases. One failed lookup aborts the whole array, and
   * the null result tells the Introspector to fall back to its own reflective analysis.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Only About gets a custom editor, loaded by name and cached on first use.
      PropertyDescriptor pAbout = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      pAbout.setPropertyEditorClass(aboutEditorClass == null ? (aboutEditorClass = class$("teltetix.AboutPropertyEditor")) : aboutEditorClass);
      PropertyDescriptor pHostAddress = new PropertyDescriptor("hostAddress", beanClass, "getHostAddress", "setHostAddress");
      pHostAddress.setShortDescription("An Internet Address in dotted format.  When set, it initiates a search for the corresponding host name.");
      PropertyDescriptor pHostAliases = new PropertyDescriptor("hostAliases", beanClass, "getHostAliases", null);
      pHostAliases.setShortDescription("Other names corresponding to the host with name HostName.");
      PropertyDescriptor pHostName = new PropertyDescriptor("hostName", beanClass, "getHostName", "setHostName");
      pHostName.setShortDescription("The Domain Name of an Internet host.  When set, it initiates a search for the corresponding address(es).");
      PropertyDescriptor pLocalHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", null);
      pLocalHost.setShortDescription("The name of the local host.");
      PropertyDescriptor pOtherAddresses = new PropertyDescriptor("otherAddresses", beanClass, "getOtherAddresses", null);
      pOtherAddresses.setShortDescription("Other addresses for the host identified by HostName (for multihomed hosts).");
      PropertyDescriptor pPendingRequests = new PropertyDescriptor("pendingRequests", beanClass, "getPendingRequests", "setPendingRequests");
      pPendingRequests.setShortDescription("The number of requests awaiting for completion.");
      PropertyDescriptor pRequestId = new PropertyDescriptor("requestId", beanClass, "getRequestId", null);
      pRequestId.setShortDescription("The handle of the last request.");
      PropertyDescriptor pServiceAliases = new PropertyDescriptor("serviceAliases", beanClass, "getServiceAliases", null);
      pServiceAliases.setShortDescription("Other names by which the service specified by ServiceName / ServicePort is known.");
      PropertyDescriptor pServiceName = new PropertyDescriptor("serviceName", beanClass, "getServiceName", "setServiceName");
      pServiceName.setShortDescription("A name for a service.  When set, it initiates a search for the corresponding port number and protocol.");
      PropertyDescriptor pServicePort = new PropertyDescriptor("servicePort", beanClass, "getServicePort", "setServicePort");
      pServicePort.setShortDescription("A port number for a service.  When set, it initiates a search for the corresponding service name and protocol.");
      PropertyDescriptor pServiceProtocol = new PropertyDescriptor("serviceProtocol", beanClass, "getServiceProtocol", "setServiceProtocol");
      pServiceProtocol.setShortDescription("The protocol of the service specified by ServiceName / ServicePort .");
      // Eleven descriptors plus About, which is appended last. This order is the order tools see
      // them in.
      return new PropertyDescriptor[]{pHostAddress, pHostAliases, pHostName, pLocalHost, pOtherAddresses, pPendingRequests, pRequestId, pServiceAliases, pServiceName, pServicePort, pServiceProtocol, pAbout};
    } catch (IntrospectionException ex) {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the same
   * message. This lets it run inside field initialisers and inside code that catches only
   * IntrospectionException.
   */
  public static Class class$(String classname) {
    try {
      return Class.forName(classname);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
