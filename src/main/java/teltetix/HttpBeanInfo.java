/*
 * Describes the teltetix.Http bean to JavaBeans builder tools. getIcon supplies icons by size, and
 * getPropertyDescriptors supplies a fixed table of properties. Each property is bound to getter
 * and setter names on the bean class and carries a short tooltip, and many are marked hidden. Four
 * properties get custom editors. The bean class and the editor classes are looked up by name
 * through class$ on first use and cached in static fields that every instance shares.
 */
package teltetix;

import java.awt.Image;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class HttpBeanInfo extends SimpleBeanInfo {

  /**
   * Resolved when each BeanInfo instance is constructed. The first instance fills the static
   * httpClass cache, and later instances reuse it instead of calling Class.forName again. If
   * teltetix.Http is missing, class$ throws NoClassDefFoundError during construction.
   */
  public Class beanClass = httpClass == null ? (httpClass = class$("teltetix.Http")) : httpClass;
  /**
   * Static Class caches, each null until the ternary at its use site resolves it through class$
   * and stores the result. Clearing one only forces a fresh lookup on the next use.
   */
  public static Class httpClass;
  public static Class aboutEditorClass;
  public static Class firewallTypeEditorClass;
  public static Class followRedirectsEditorClass;
  public static Class actionEditorClass;

  /**
   * Maps the four standard BeanInfo icon kinds to two GIF resources: both 16x16 kinds give the
   * gif16c image and both 32x32 kinds give the gif32c image, so the mono kinds get the same color
   * images. loadImage resolves the path relative to this class's package, so the files must sit
   * under teltetix/img on the classpath.
   */
  public Image getIcon(int iconKind) {
    switch (iconKind) {
      case java.beans.BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/http.gif");
      case java.beans.BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/http.gif");
      case java.beans.BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/http.gif");
      case java.beans.BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/http.gif");
      // Any other kind, such as an unknown int, yields null, which tools read as no icon of that
      // kind.
      default: return null;
    }
  }

  /**
   * Builds a new array of 46 descriptors on every call. Each descriptor constructor looks up its
   * named getter and setter on beanClass by reflection. If a method on teltetix.Http is renamed or
   * its signature changes without the string here being updated, this method throws
   * IntrospectionException, which is caught below.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // About is built first but listed last in the returned array. Its custom editor replaces the
      // default editor that tools would otherwise pick for this property.
      PropertyDescriptor about = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      // The editor class is resolved on first use and cached in its static field. The action,
      // firewallType and followRedirects editors use the same pattern.
      about.setPropertyEditorClass(aboutEditorClass == null ? (aboutEditorClass = class$("teltetix.AboutPropertyEditor")) : aboutEditorClass);
      PropertyDescriptor accept = new PropertyDescriptor("accept", beanClass, "getAccept", "setAccept");
      accept.setShortDescription("A list of acceptable MIME types for the request.");
      PropertyDescriptor action = new PropertyDescriptor("action", beanClass, "getAction", "setAction");
      action.setShortDescription("An action code for the component.");
      action.setPropertyEditorClass(actionEditorClass == null ? (actionEditorClass = class$("teltetix.HttpActionPropertyEditor")) : actionEditorClass);
      PropertyDescriptor attachedFile = new PropertyDescriptor("attachedFile", beanClass, "getAttachedFile", "setAttachedFile");
      attachedFile.setShortDescription("A file to append to PostData if the POST or PUT methods are used.");
      // setHidden only flags the property for tools. The descriptor stays in the returned array,
      // and the getter and setter remain callable from code.
      attachedFile.setHidden(true);
      PropertyDescriptor authorization = new PropertyDescriptor("authorization", beanClass, "getAuthorization", "setAuthorization");
      authorization.setShortDescription("The Authorization string to be sent to the server.");
      authorization.setHidden(true);
      // Passing null as the write method name makes the property read-only. socketHandle,
      // statusLine, transferredData and transferredHeaders are declared the same way, giving five
      // read-only properties in all.
      PropertyDescriptor connected = new PropertyDescriptor("connected", beanClass, "isConnected", null);
      connected.setShortDescription("Shows whether the component is connected.");
      connected.setHidden(true);
      PropertyDescriptor contentType = new PropertyDescriptor("contentType", beanClass, "getContentType", "setContentType");
      contentType.setShortDescription("Content type for posted data.");
      contentType.setHidden(true);
      PropertyDescriptor cookieCount = new PropertyDescriptor("cookieCount", beanClass, "getCookieCount", "setCookieCount");
      cookieCount.setShortDescription("Number of cookies in the current request.");
      cookieCount.setHidden(true);
      // With null whole-array accessor names, only the indexed methods are bound, so the bean must
      // provide getCookieName taking an int index and a matching setCookieName. Tools can then
      // reach names only one index at a time. cookieValue below is built the same way.
      IndexedPropertyDescriptor cookieName = new IndexedPropertyDescriptor("cookieName", beanClass, null, null, "getCookieName", "setCookieName");
      cookieName.setShortDescription("Array of cookie names.");
      cookieName.setHidden(true);
      IndexedPropertyDescriptor cookieValue = new IndexedPropertyDescriptor("cookieValue", beanClass, null, null, "getCookieValue", "setCookieValue");
      cookieValue.setShortDescription("Array of cookie values.");
      cookieValue.setHidden(true);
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
      // This editor's getAsText casts the current value to Integer and matches it against codes 0
      // to 3, so the property must be an int or an Integer. For example, a value of 2 is shown as
      // fwSOCKS4.
      firewallType.setPropertyEditorClass(firewallTypeEditorClass == null ? (firewallTypeEditorClass = class$("teltetix.HttpFirewallTypePropertyEditor")) : firewallTypeEditorClass);
      PropertyDescriptor firewallUser = new PropertyDescriptor("firewallUser", beanClass, "getFirewallUser", "setFirewallUser");
      firewallUser.setShortDescription("A user name if authentication is to be used connecting through a firewall.");
      PropertyDescriptor followRedirects = new PropertyDescriptor("followRedirects", beanClass, "getFollowRedirects", "setFollowRedirects");
      followRedirects.setShortDescription("Determines what happens when the server issues a redirect.");
      // This editor accepts codes 0 to 2 as frNever, frAlways and frSameScheme. Setting
      // frSameScheme in a tool stores the Integer 2 through setFollowRedirects.
      followRedirects.setPropertyEditorClass(followRedirectsEditorClass == null ? (followRedirectsEditorClass = class$("teltetix.HttpFollowRedirectsPropertyEditor")) : followRedirectsEditorClass);
      PropertyDescriptor from = new PropertyDescriptor("from", beanClass, "getFrom", "setFrom");
      from.setShortDescription("The email address of the HTTP agent (optional).");
      from.setHidden(true);
      PropertyDescriptor HTTPMethod = new PropertyDescriptor("HTTPMethod", beanClass, "getHTTPMethod", "setHTTPMethod");
      HTTPMethod.setShortDescription("The HTTP method used for the request.");
      HTTPMethod.setHidden(true);
      PropertyDescriptor HTTPVersion = new PropertyDescriptor("HTTPVersion", beanClass, "getHTTPVersion", "setHTTPVersion");
      HTTPVersion.setShortDescription("The version of HTTP used by the component.");
      HTTPVersion.setHidden(true);
      PropertyDescriptor ifModifiedSince = new PropertyDescriptor("ifModifiedSince", beanClass, "getIfModifiedSince", "setIfModifiedSince");
      ifModifiedSince.setShortDescription("A date determining the maximum age of the desired document.");
      ifModifiedSince.setHidden(true);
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
      PropertyDescriptor postData = new PropertyDescriptor("postData", beanClass, "getPostData", "setPostData");
      postData.setShortDescription("The data to post with the URL if the POST method is used.");
      postData.setHidden(true);
      postData.setHidden(true);
      PropertyDescriptor pragma = new PropertyDescriptor("pragma", beanClass, "getPragma", "setPragma");
      pragma.setShortDescription("A browser/server specific header line (optional).");
      pragma.setHidden(true);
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
      URL.setShortDescription("The URL to fetch.");
      PropertyDescriptor URLPath = new PropertyDescriptor("URLPath", beanClass, "getURLPath", "setURLPath");
      URLPath.setShortDescription("The path for the URL.");
      URLPath.setHidden(true);
      PropertyDescriptor URLPort = new PropertyDescriptor("URLPort", beanClass, "getURLPort", "setURLPort");
      URLPort.setShortDescription("The port for the URL.");
      URLPort.setHidden(true);
      PropertyDescriptor URLScheme = new PropertyDescriptor("URLScheme", beanClass, "getURLScheme", "setURLScheme");
      URLScheme.setShortDescription("The scheme for the URL.");
      URLScheme.setHidden(true);
      PropertyDescriptor URLServer = new PropertyDescriptor("URLServer", beanClass, "getURLServer", "setURLServer");
      URLServer.setShortDescription("The server for the URL.");
      URLServer.setHidden(true);
      PropertyDescriptor user = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
      user.setShortDescription("A user name if Basic authentication is to be used.");
      PropertyDescriptor userAgent = new PropertyDescriptor("userAgent", beanClass, "getUserAgent", "setUserAgent");
      userAgent.setShortDescription("Information about the user agent (browser).");
      // Entries are ordered by name, ignoring case, with About last. A descriptor built above but
      // left out of this list never reaches tools, even though its constructor has already checked
      // that its methods exist.
      PropertyDescriptor[] pds = new PropertyDescriptor[] {
        accept,
        action,
        attachedFile,
        authorization,
        connected,
        contentType,
        cookieCount,
        cookieName,
        cookieValue,
        firewallData,
        firewallHost,
        firewallPassword,
        firewallPort,
        firewallType,
        firewallUser,
        followRedirects,
        from,
        HTTPMethod,
        HTTPVersion,
        ifModifiedSince,
        localFile,
        localHost,
        maxTransferredData,
        otherHeaders,
        password,
        postData,
        pragma,
        proxyAuthorization,
        proxyPassword,
        proxyPort,
        proxyServer,
        proxyUser,
        referer,
        socketHandle,
        statusLine,
        timeout,
        transferredData,
        transferredHeaders,
        URL,
        URLPath,
        URLPort,
        URLScheme,
        URLServer,
        user,
        userAgent,
        about};

      // A new array is returned each time, so callers cannot change what later callers see by
      // editing it.
      return pds;
    }
    catch (IntrospectionException e) {
      // The trace goes to standard error. A null return tells the Introspector to fall back to
      // automatic reflection-based discovery of properties, so the hidden flags, descriptions and
      // editors set above are all lost.
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Uses Class.forName, which loads and initializes the class through the loader that loaded
   * HttpBeanInfo, so the named classes must be visible to that loader. ClassNotFoundException is
   * turned into an unchecked NoClassDefFoundError with the same message. The catch for
   * IntrospectionException in getPropertyDescriptors does not catch that error.
   */
  public static Class class$(String cn) {
    try {
      return Class.forName(cn);
    }
    catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
