/*
 * Describes the Soap bean to JavaBeans builder tools: which properties it exposes, how each is
 * read and written, which are hidden, and which custom editors and icons go with them. Each Class
 * it needs is resolved by name through loadClass on first use and then reused from static fields
 * shared by every instance. beanClass is set when an instance is constructed and must be in place
 * before getPropertyDescriptors runs. getPropertyDescriptors builds a fresh descriptor array from
 * beanClass on every call, and getIcon maps each icon kind to a GIF resource.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Because it extends SimpleBeanInfo, every BeanInfo query not overridden here, such as the bean
 * descriptor, events and methods, returns null, so the Introspector works those parts out by
 * reflection on the bean class.
 */
public class SoapBeanInfo extends SimpleBeanInfo {

  /**
   * Resolved during instance construction: the first instance loads teltetix.Soap and stores it in
   * the static soapClass, and later instances reuse it. If the class is absent, construction fails
   * with the NoClassDefFoundError thrown by loadClass. Every descriptor below binds its accessor
   * names against this value.
   */
  public Class beanClass = soapClass == null ? (soapClass = loadClass("teltetix.Soap")) : soapClass;
  /**
   * This and the other static Class fields below are lazily filled caches that stay null until
   * first needed. Because they are public and static, a value that other code stores here is used
   * instead of loading the class by name.
   */
  public static Class aboutEditorClass;
  public static Class soapClass;
  public static Class actionEditorClass;
  public static Class firewallTypeEditorClass;
  public static Class valueFormatEditorClass;

  /**
   * Loads the GIF for the requested kind through SimpleBeanInfo.loadImage, which looks the
   * resource up relative to this class and yields null when the file is missing. The mono kinds
   * reuse the color image of the same size, so a request for ICON_MONO_32x32 gets
   * img/gif32c/soap.gif.
   */
  public Image getIcon(int iconKind) {
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/soap.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/soap.gif");
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/soap.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/soap.gif");
      // Any other kind, including any value outside the four BeanInfo constants, gets no icon.
      default:
        return null;
    }
  }

  /**
   * Builds one descriptor per exposed property. Each descriptor is wired to named getter and
   * setter methods on beanClass, given a short description, hidden from the default property sheet
   * if it is plumbing, and given a custom editor if it takes coded values. The array is rebuilt on
   * every call, so a caller may change what it receives without affecting later calls.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // The PropertyDescriptor constructor checks that the named methods exist on beanClass with
      // matching types and throws IntrospectionException otherwise. One missing accessor sends the
      // whole method to the catch below, so no descriptor is returned. About is built first but
      // placed last in the returned array.
      PropertyDescriptor _About = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      // Editors are attached as a Class, not an instance, and a tool creates the editor when it
      // shows the property. The ternary loads the editor class by name only while its static cache
      // is still null.
      _About.setPropertyEditorClass(aboutEditorClass == null ? (aboutEditorClass = loadClass("teltetix.AboutPropertyEditor")) : aboutEditorClass);
      PropertyDescriptor _action = new PropertyDescriptor("action", beanClass, "getAction", "setAction");
      _action.setShortDescription("An action code for the component.");
      _action.setPropertyEditorClass(actionEditorClass == null ? (actionEditorClass = loadClass("teltetix.SoapActionPropertyEditor")) : actionEditorClass);
      PropertyDescriptor _actionURI = new PropertyDescriptor("actionURI", beanClass, "getActionURI", "setActionURI");
      _actionURI.setShortDescription("The value of the SOAP-Action header.");
      PropertyDescriptor _authorization = new PropertyDescriptor("authorization", beanClass, "getAuthorization", "setAuthorization");
      _authorization.setShortDescription("The Authorization string to be sent to the server.");
      // Hidden properties can still be read and written from code; setHidden only tells builder
      // tools to leave them off the visible property list.
      _authorization.setHidden(true);
      // A null write method makes the property read-only. The same applies to the fault fields,
      // returnValue, socketHandle, statusLine and the X-prefixed element fields below.
      PropertyDescriptor _connected = new PropertyDescriptor("connected", beanClass, "isConnected", null);
      _connected.setShortDescription("Shows whether the component is connected.");
      _connected.setHidden(true);
      PropertyDescriptor _contentType = new PropertyDescriptor("contentType", beanClass, "getContentType", "setContentType");
      _contentType.setShortDescription("Content type for SOAP request data.");
      _contentType.setHidden(true);
      PropertyDescriptor _cookieCount = new PropertyDescriptor("cookieCount", beanClass, "getCookieCount", "setCookieCount");
      _cookieCount.setShortDescription("Number of cookies in the current request.");
      _cookieCount.setHidden(true);
      // Indexed properties pass null for both whole-array accessors, so they are reached only one
      // element at a time through getCookieName(int) and setCookieName with an index. Their
      // element type comes from those indexed methods.
      IndexedPropertyDescriptor _cookieName = new IndexedPropertyDescriptor("cookieName", beanClass, null, null, "getCookieName", "setCookieName");
      _cookieName.setShortDescription("Array of cookie names.");
      _cookieName.setHidden(true);
      IndexedPropertyDescriptor _cookieValue = new IndexedPropertyDescriptor("cookieValue", beanClass, null, null, "getCookieValue", "setCookieValue");
      _cookieValue.setShortDescription("Array of cookie values.");
      _cookieValue.setHidden(true);
      PropertyDescriptor _faultActor = new PropertyDescriptor("faultActor", beanClass, "getFaultActor", null);
      _faultActor.setShortDescription("Actor of any faults returned by the SOAP server.");
      PropertyDescriptor _faultCode = new PropertyDescriptor("faultCode", beanClass, "getFaultCode", null);
      _faultCode.setShortDescription("Code of any faults returned by the SOAP server.");
      PropertyDescriptor _faultString = new PropertyDescriptor("faultString", beanClass, "getFaultString", null);
      _faultString.setShortDescription("Textual description of any faults returned by the SOAP server.");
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
      // With this editor, the sheet shows fwNone, fwTunnel, fwSOCKS4 and fwSOCKS5 instead of the
      // integer codes 0 to 3.
      _firewallType.setPropertyEditorClass(firewallTypeEditorClass == null ? (firewallTypeEditorClass = loadClass("teltetix.SoapFirewallTypePropertyEditor")) : firewallTypeEditorClass);
      PropertyDescriptor _firewallUser = new PropertyDescriptor("firewallUser", beanClass, "getFirewallUser", "setFirewallUser");
      _firewallUser.setShortDescription("A user name if authentication is to be used connecting through a firewall.");
      PropertyDescriptor _flags = new PropertyDescriptor("flags", beanClass, "getFlags", "setFlags");
      _flags.setShortDescription("Flags controlling the behaviour of the parser.");
      _flags.setHidden(true);
      PropertyDescriptor _otherHeaders = new PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders");
      _otherHeaders.setShortDescription("Other headers as determined by the user (optional).");
      _otherHeaders.setHidden(true);
      PropertyDescriptor _localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      _localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor _method = new PropertyDescriptor("method", beanClass, "getMethod", "setMethod");
      _method.setShortDescription("The remote Method .");
      PropertyDescriptor _methodURI = new PropertyDescriptor("methodURI", beanClass, "getMethodURI", "setMethodURI");
      _methodURI.setShortDescription("The URI corresponding to the SOAP Method .");
      PropertyDescriptor _namespaceCount = new PropertyDescriptor("namespaceCount", beanClass, "getNamespaceCount", "setNamespaceCount");
      _namespaceCount.setShortDescription("The number of default Namespaces defined.");
      _namespaceCount.setHidden(true);
      IndexedPropertyDescriptor _namespaces = new IndexedPropertyDescriptor("namespaces", beanClass, null, null, "getNamespaces", "setNamespaces");
      _namespaces.setShortDescription("The default Namespaces defined by the component.");
      _namespaces.setHidden(true);
      IndexedPropertyDescriptor _paramAttr = new IndexedPropertyDescriptor("paramAttr", beanClass, null, null, "getParamAttr", "setParamAttr");
      _paramAttr.setShortDescription("Extra attributes of the Method parameters.");
      _paramAttr.setHidden(true);
      PropertyDescriptor _paramCount = new PropertyDescriptor("paramCount", beanClass, "getParamCount", "setParamCount");
      _paramCount.setShortDescription("The number of parameters sent to the remote host.");
      _paramCount.setHidden(true);
      IndexedPropertyDescriptor _paramName = new IndexedPropertyDescriptor("paramName", beanClass, null, null, "getParamName", "setParamName");
      _paramName.setShortDescription("The names of the Method parameters.");
      _paramName.setHidden(true);
      IndexedPropertyDescriptor _paramValue = new IndexedPropertyDescriptor("paramValue", beanClass, null, null, "getParamValue", "setParamValue");
      _paramValue.setShortDescription("The values of the Method parameters.");
      _paramValue.setHidden(true);
      PropertyDescriptor _password = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
      _password.setShortDescription("A password if Basic authentication is to be used.");
      IndexedPropertyDescriptor _prefixes = new IndexedPropertyDescriptor("prefixes", beanClass, null, null, "getPrefixes", "setPrefixes");
      _prefixes.setShortDescription("The prefixes corresponding to the default Namespaces defined by the component.");
      _prefixes.setHidden(true);
      PropertyDescriptor _proxyAuthorization = new PropertyDescriptor("proxyAuthorization", beanClass, "getProxyAuthorization", "setProxyAuthorization");
      _proxyAuthorization.setShortDescription("Similar to the Authorization property, but for proxy authorization.");
      _proxyAuthorization.setHidden(true);
      PropertyDescriptor _proxyPort = new PropertyDescriptor("proxyPort", beanClass, "getProxyPort", "setProxyPort");
      _proxyPort.setShortDescription("Port for the proxy server (default 80).");
      PropertyDescriptor _proxyServer = new PropertyDescriptor("proxyServer", beanClass, "getProxyServer", "setProxyServer");
      _proxyServer.setShortDescription("Name or IP address of a proxy server (optional).");
      PropertyDescriptor _returnValue = new PropertyDescriptor("returnValue", beanClass, "getReturnValue", null);
      _returnValue.setShortDescription("Value returned by the SOAP Method .");
      PropertyDescriptor _SOAPEncoding = new PropertyDescriptor("SOAPEncoding", beanClass, "getSOAPEncoding", "setSOAPEncoding");
      _SOAPEncoding.setShortDescription("The type of SOAP Encoding used for SOAP requests.");
      PropertyDescriptor _SOAPHeader = new PropertyDescriptor("SOAPHeader", beanClass, "getSOAPHeader", "setSOAPHeader");
      _SOAPHeader.setShortDescription("Contents of the optional SOAP header sent to the server.");
      _SOAPHeader.setHidden(true);
      PropertyDescriptor _SOAPPacket = new PropertyDescriptor("SOAPPacket", beanClass, "getSOAPPacket", "setSOAPPacket");
      _SOAPPacket.setShortDescription("Full contents of the SOAP packet.");
      _SOAPPacket.setHidden(true);
      PropertyDescriptor _socketHandle = new PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null);
      _socketHandle.setShortDescription("The handle of the main socket used by the component.");
      _socketHandle.setHidden(true);
      PropertyDescriptor _statusLine = new PropertyDescriptor("statusLine", beanClass, "getStatusLine", null);
      _statusLine.setShortDescription("The first line of the last server response.");
      _statusLine.setHidden(true);
      PropertyDescriptor _timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      _timeout.setShortDescription("A timeout for the component.");
      PropertyDescriptor _URL = new PropertyDescriptor("URL", beanClass, "getURL", "setURL");
      _URL.setShortDescription("The URL to fetch.");
      PropertyDescriptor _user = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
      _user.setShortDescription("A user name if Basic authentication is to be used.");
      PropertyDescriptor _userAgent = new PropertyDescriptor("userAgent", beanClass, "getUserAgent", "setUserAgent");
      _userAgent.setShortDescription("Information about the user agent.");
      PropertyDescriptor _valueFormat = new PropertyDescriptor("valueFormat", beanClass, "getValueFormat", "setValueFormat");
      _valueFormat.setShortDescription("Format of data returned or set.");
      // With this editor, the sheet shows vfText, vfXML and vfFullXML in place of the codes 0, 1
      // and 2.
      _valueFormat.setPropertyEditorClass(valueFormatEditorClass == null ? (valueFormatEditorClass = loadClass("teltetix.SoapValueFormatPropertyEditor")) : valueFormatEditorClass);
      PropertyDescriptor _XAttrCount = new PropertyDescriptor("XAttrCount", beanClass, "getXAttrCount", null);
      _XAttrCount.setShortDescription("Size of attribute values array for the current element.");
      _XAttrCount.setHidden(true);
      // The XAttr indexed properties have an indexed read method and no write method, so tools can
      // only read single elements, such as getXAttrName(i) for the i-th entry.
      IndexedPropertyDescriptor _XAttrName = new IndexedPropertyDescriptor("XAttrName", beanClass, null, null, "getXAttrName", null);
      _XAttrName.setShortDescription("Array of attribute names for the current element.");
      _XAttrName.setHidden(true);
      IndexedPropertyDescriptor _XAttrNamespace = new IndexedPropertyDescriptor("XAttrNamespace", beanClass, null, null, "getXAttrNamespace", null);
      _XAttrNamespace.setShortDescription("Array of attribute namespaces for the current element.");
      _XAttrNamespace.setHidden(true);
      IndexedPropertyDescriptor _XAttrPrefix = new IndexedPropertyDescriptor("XAttrPrefix", beanClass, null, null, "getXAttrPrefix", null);
      _XAttrPrefix.setShortDescription("Array of attribute prefixes for the current element.");
      _XAttrPrefix.setHidden(true);
      IndexedPropertyDescriptor _XAttrValue = new IndexedPropertyDescriptor("XAttrValue", beanClass, null, null, "getXAttrValue", null);
      _XAttrValue.setShortDescription("Array of attribute values for the current element.");
      _XAttrValue.setHidden(true);
      PropertyDescriptor _XChildren = new PropertyDescriptor("XChildren", beanClass, "getXChildren", null);
      _XChildren.setShortDescription("The number of children of the element pointed to by XPath .");
      PropertyDescriptor _XElement = new PropertyDescriptor("XElement", beanClass, "getXElement", null);
      _XElement.setShortDescription("The name of the element pointed to by XPath .");
      PropertyDescriptor _XNamespace = new PropertyDescriptor("XNamespace", beanClass, "getXNamespace", null);
      _XNamespace.setShortDescription("The namespace of the element pointed to by XPath .");
      PropertyDescriptor _XParent = new PropertyDescriptor("XParent", beanClass, "getXParent", null);
      _XParent.setShortDescription("The parent of the element pointed to by XPath .");
      PropertyDescriptor _XPath = new PropertyDescriptor("XPath", beanClass, "getXPath", "setXPath");
      _XPath.setShortDescription("A path into the SOAPPacket received by the server.");
      PropertyDescriptor _XPrefix = new PropertyDescriptor("XPrefix", beanClass, "getXPrefix", null);
      _XPrefix.setShortDescription("The prefix of the element pointed to by XPath .");
      PropertyDescriptor _XText = new PropertyDescriptor("XText", beanClass, "getXText", null);
      _XText.setShortDescription("The text of the element pointed to by XPath .");
      // Tools receive the properties in this order, with About appended last although it is built
      // first. A descriptor built above but left out of this array would not be exposed.
      PropertyDescriptor rv[] = {_action, _actionURI, _authorization, _connected, _contentType, _cookieCount, _cookieName, _cookieValue, _faultActor, _faultCode, _faultString, _firewallData, _firewallHost, _firewallPassword, _firewallPort, _firewallType, _firewallUser, _flags, _otherHeaders, _localHost, _method, _methodURI, _namespaceCount, _namespaces, _paramAttr, _paramCount, _paramName, _paramValue, _password, _prefixes, _proxyAuthorization, _proxyPort, _proxyServer, _returnValue, _SOAPEncoding, _SOAPHeader, _SOAPPacket, _socketHandle, _statusLine, _timeout, _URL, _user, _userAgent, _valueFormat, _XAttrCount, _XAttrName, _XAttrNamespace, _XAttrPrefix, _XAttrValue, _XChildren, _XElement, _XNamespace, _XParent, _XPath, _XPrefix, _XText, _About};
      return rv;
    } catch (IntrospectionException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Resolves and initializes a class by name with Class.forName, using the class loader of
   * SoapBeanInfo. It serves both the bean class and each editor class, and the callers cache the
   * result.
   */
  public static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // A missing class becomes an Error rather than a checked exception, so it escapes the
      // IntrospectionException catch in getPropertyDescriptors and reaches the caller. Only the
      // message of the original exception is kept.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
