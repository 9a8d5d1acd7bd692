/*
 * Describes the teltetix.Webform bean to JavaBeans introspection and builder tools by supplying
 * palette icons and a fixed list of property descriptors. Each descriptor carries a short
 * description, an optional hidden flag and an optional custom editor class. Classes are found by
 * name through class$. Each editor class is looked up on first use and cached in a static field
 * shared by all instances. getPropertyDescriptors binds every property to accessor methods named
 * by string on beanClass, so renaming a Webform getter or setter makes introspection fail here.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class WebformBeanInfo extends SimpleBeanInfo {

  /**
   * Resolved when each instance is created, reusing the static webformClass once an earlier lookup
   * has filled it. Every descriptor below is bound to this class.
   */
  public Class beanClass = (webformClass == null) ? (webformClass = class$("teltetix.Webform")) : webformClass;
  /**
   * These static caches start null and are filled by the lazy lookups in the beanClass initializer
   * and getPropertyDescriptors. Once a lookup succeeds, later calls reuse the cached Class instead
   * of calling Class.forName again.
   */
  public static Class aboutEditorClass;
  public static Class webformClass;
  public static Class actionEditorClass;
  public static Class encodingEditorClass;
  public static Class firewallTypeEditorClass;

  public WebformBeanInfo() {
  }

  /**
   * Maps the four BeanInfo icon kinds to GIF resources, loaded by SimpleBeanInfo.loadImage
   * relative to the directory holding this class. A monochrome request gets the same color image
   * as its size, so ICON_MONO_32x32 loads the 32-pixel color file.
   */
  public Image getIcon(int iconType) {
    switch (iconType) {
      case BeanInfo.ICON_COLOR_16x16 :
        return loadImage("img/gif16c/webform.gif");
      case BeanInfo.ICON_COLOR_32x32 :
        return loadImage("img/gif32c/webform.gif");
      case BeanInfo.ICON_MONO_16x16 :
        return loadImage("img/gif16c/webform.gif");
      case BeanInfo.ICON_MONO_32x32 :
        return loadImage("img/gif32c/webform.gif");
    }
    // Any iconType other than the four constants yields null, meaning no icon of that kind.
    return null;
  }

  /**
   * Builds a new descriptor array on every call. Each PropertyDescriptor constructor checks that
   * the named accessors exist on beanClass and throws IntrospectionException if they do not, which
   * abandons the whole list rather than skipping one property.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {

      // About is built first but placed last in the returned array. Its editor class is looked up
      // and cached the first time this method runs.
      PropertyDescriptor About = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      About.setPropertyEditorClass((aboutEditorClass == null) ? (aboutEditorClass = class$("teltetix.AboutPropertyEditor")) : aboutEditorClass);
      PropertyDescriptor action = new PropertyDescriptor("action", beanClass, "getAction", "setAction");
      action.setShortDescription("An action code for the control.");
      action.setPropertyEditorClass((actionEditorClass == null) ? (actionEditorClass = class$("teltetix.WebformActionPropertyEditor")) : actionEditorClass);
      PropertyDescriptor authorization = new PropertyDescriptor("authorization", beanClass, "getAuthorization", "setAuthorization");
      authorization.setShortDescription("The Authorization string to be sent to the server.");
      // A hidden property stays in the descriptor list, but builder tools that honor the flag
      // leave it out of their property sheets.
      authorization.setHidden(true);
      // A null write method name makes the property read-only. connected, socketHandle,
      // statusLine, transferredData and transferredHeaders are all built this way.
      PropertyDescriptor connected = new PropertyDescriptor("connected", beanClass, "isConnected", null);
      connected.setShortDescription("Shows whether the component is connected.");
      connected.setHidden(true);
      PropertyDescriptor contentType = new PropertyDescriptor("contentType", beanClass, "getContentType", "setContentType");
      contentType.setShortDescription("Content type for posted data.");
      contentType.setHidden(true);
      PropertyDescriptor cookieCount = new PropertyDescriptor("cookieCount", beanClass, "getCookieCount", "setCookieCount");
      cookieCount.setShortDescription("Number of cookies in the current request.");
      cookieCount.setHidden(true);
      // The two nulls leave out whole-array accessors, so cookieName is reached only through
      // element accessors that take an index. cookieValue, formVarNames and formVarValues follow
      // the same pattern.
      IndexedPropertyDescriptor cookieName = new IndexedPropertyDescriptor("cookieName", beanClass, null, null, "getCookieName", "setCookieName");
      cookieName.setShortDescription("Array of cookie names.");
      cookieName.setHidden(true);
      IndexedPropertyDescriptor cookieValue = new IndexedPropertyDescriptor("cookieValue", beanClass, null, null, "getCookieValue", "setCookieValue");
      cookieValue.setShortDescription("Array of cookie values.");
      cookieValue.setHidden(true);
      PropertyDescriptor encoding = new PropertyDescriptor("encoding", beanClass, "getEncoding", "setEncoding");
      encoding.setShortDescription("The encoding type for the form data.");
      // The encoding editor offers named choices for this integer property instead of a free text
      // field.
      encoding.setPropertyEditorClass((encodingEditorClass == null) ? (encodingEditorClass = class$("teltetix.WebformEncodingPropertyEditor")) : encodingEditorClass);
      PropertyDescriptor firewallData = new PropertyDescriptor("firewallData", beanClass, "getFirewallData", "setFirewallData");
      firewallData.setShortDescription("Used to send other data to firewall.");
      firewallData.setHidden(true);
      firewallData.setHidden(true);
      PropertyDescriptor firewallHost = new PropertyDescriptor("firewallHost", beanClass, "getFirewallHost", "setFirewallHost");
      firewallHost.setShortDescription("Name or IP address of firewall (optional).");
      PropertyDescriptor firewallPassword = new PropertyDescriptor("firewallPassword", beanClass, "getFirewallPassword", "setFirewallPassword");
      firewallPassword.setShortDescription("A password if authentication is to be used connecting through the firewall.");
      PropertyDescriptor firewallPort = new PropertyDescriptor("firewallPort", beanClass, "getFirewallPort", "setFirewallPort");
      firewallPort.setShortDescription("Port of the firewall to connect to.");
      PropertyDescriptor firewallType = new PropertyDescriptor("firewallType", beanClass, "getFirewallType", "setFirewallType");
      firewallType.setShortDescription("Determines the type of firewall to connect through.");
      // The firewallType editor maps the integers 0 to 3 onto named choices.
      firewallType.setPropertyEditorClass((firewallTypeEditorClass == null) ? (firewallTypeEditorClass = class$("teltetix.WebformFirewallTypePropertyEditor")) : firewallTypeEditorClass);
      PropertyDescriptor firewallUser = new PropertyDescriptor("firewallUser", beanClass, "getFirewallUser", "setFirewallUser");
      firewallUser.setShortDescription("A user name if authentication is to be used connecting through a firewall.");
      PropertyDescriptor formVarCount = new PropertyDescriptor("formVarCount", beanClass, "getFormVarCount", "setFormVarCount");
      formVarCount.setShortDescription("Number of form variables for the current request.");
      formVarCount.setHidden(true);
      IndexedPropertyDescriptor formVarNames = new IndexedPropertyDescriptor("formVarNames", beanClass, null, null, "getFormVarNames", "setFormVarNames");
      formVarNames.setShortDescription("Array of form variable names for the current request.");
      formVarNames.setHidden(true);
      IndexedPropertyDescriptor formVarValues = new IndexedPropertyDescriptor("formVarValues", beanClass, null, null, "getFormVarValues", "setFormVarValues");
      formVarValues.setShortDescription("Array of form variable values for the current request.");
      formVarValues.setHidden(true);
      PropertyDescriptor from = new PropertyDescriptor("from", beanClass, "getFrom", "setFrom");
      from.setShortDescription("The email address of the HTTP agent (optional).");
      from.setHidden(true);
      PropertyDescriptor localFile = new PropertyDescriptor("localFile", beanClass, "getLocalFile", "setLocalFile");
      localFile.setShortDescription("The path to a local file for downloading.  If the file exists, it is overwritten. (optional)");
      PropertyDescriptor localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor maxTransferredData = new PropertyDescriptor("maxTransferredData", beanClass, "getMaxTransferredData", "setMaxTransferredData");
      maxTransferredData.setShortDescription("The maximum number of bytes to store in TransferredData .");
      PropertyDescriptor otherHeaders = new PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders");
      otherHeaders.setShortDescription("Other headers as determined by the user (optional).");
      otherHeaders.setHidden(true);
      PropertyDescriptor password = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
      password.setShortDescription("A password if Basic authentication is to be used.");
      PropertyDescriptor proxyAuthorization = new PropertyDescriptor("proxyAuthorization", beanClass, "getProxyAuthorization", "setProxyAuthorization");
      proxyAuthorization.setShortDescription("Similar to the Authorization property, but for proxy authorization.");
      proxyAuthorization.setHidden(true);
      PropertyDescriptor proxyPassword = new PropertyDescriptor("proxyPassword", beanClass, "getProxyPassword", "setProxyPassword");
      proxyPassword.setShortDescription("A password if Basic authentication is to be used for the proxy.");
      PropertyDescriptor proxyPort = new PropertyDescriptor("proxyPort", beanClass, "getProxyPort", "setProxyPort");
      proxyPort.setShortDescription("Port for the proxy server (default 80).");
      PropertyDescriptor proxyServer = new PropertyDescriptor("proxyServer", beanClass, "getProxyServer", "setProxyServer");
      proxyServer.setShortDescription("Name or IP address of a proxy server (optional).");
      PropertyDescriptor proxyUser = new PropertyDescriptor("proxyUser", beanClass, "getProxyUser", "setProxyUser");
      proxyUser.setShortDescription("A user name if Basic authentication is to be used for the proxy.");
      PropertyDescriptor referer = new PropertyDescriptor("referer", beanClass, "getReferer", "setReferer");
      referer.setShortDescription("Referer URL/document (optional).");
      referer.setHidden(true);
      PropertyDescriptor socketHandle = new PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null);
      socketHandle.setShortDescription("The handle of the main socket used by the component.");
      socketHandle.setHidden(true);
      PropertyDescriptor statusLine = new PropertyDescriptor("statusLine", beanClass, "getStatusLine", null);
      statusLine.setShortDescription("The first line of the last server response.");
      statusLine.setHidden(true);
      PropertyDescriptor timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      timeout.setShortDescription("A timeout for the component.");
      PropertyDescriptor transferredData = new PropertyDescriptor("transferredData", beanClass, "getTransferredData", null);
      transferredData.setShortDescription("The contents of the last transfer.");
      transferredData.setHidden(true);
      transferredData.setHidden(true);
      PropertyDescriptor transferredHeaders = new PropertyDescriptor("transferredHeaders", beanClass, "getTransferredHeaders", null);
      transferredHeaders.setShortDescription("The full set of headers as received from the server.");
      transferredHeaders.setHidden(true);
      PropertyDescriptor URL = new PropertyDescriptor("URL", beanClass, "getURL", "setURL");
      URL.setShortDescription("The URL to post information to.");
      PropertyDescriptor user = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
      user.setShortDescription("A user name if Basic authentication is to be used.");
      PropertyDescriptor userAgent = new PropertyDescriptor("userAgent", beanClass, "getUserAgent", "setUserAgent");
      userAgent.setShortDescription("Information about the user agent (browser).");
      // Every descriptor built above appears exactly once. The array order is the order that
      // introspection reports the properties in.
      return new PropertyDescriptor[] {action,authorization,connected,contentType,cookieCount,cookieName,cookieValue,encoding,firewallData,firewallHost,firewallPassword,firewallPort,firewallType,firewallUser,formVarCount,formVarNames,formVarValues,from,localFile,localHost,maxTransferredData,otherHeaders,password,proxyAuthorization,proxyPassword,proxyPort,proxyServer,proxyUser,referer,socketHandle,statusLine,timeout,transferredData,transferredHeaders,URL,user,userAgent,About};
    }
    catch (IntrospectionException e) {
      e.printStackTrace();
    }
    // Reached only after an IntrospectionException. Under the BeanInfo contract, a null result
    // makes the Introspector fall back on automatic analysis of the bean's methods.
    return null;
  }

  /**
   * Resolves a fully qualified class name with Class.forName, which also initializes the class. A
   * missing class is rethrown as the unchecked NoClassDefFoundError with the same message, so it
   * can be called in field initializers and conditional expressions without a try block.
   */
  public static Class class$(String s) {
	  try {
		  return Class.forName(s); 
	  } 
	  catch (ClassNotFoundException e) { 
		  throw new NoClassDefFoundError(e.getMessage());  
	  }
  }
}
