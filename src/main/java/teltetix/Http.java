/*
 * Exposes an HTTP client as a JavaBean: each property getter and setter and each action forwards
 * to the one HttpCore held in component, which stores the values and does the network work. Where
 * a core call sits in a try block, its SslException is rethrown wrapped in TelteTixException, so
 * callers handle a single checked exception type. The core reports back through the HttpEventSink
 * fire methods, each of which builds a typed event and passes it to the single registered
 * listener, if there is one. The integer constants are the codes used by the action, firewall type
 * and redirect properties.
 */
package teltetix;

import $core$teltetix$50$1284.HttpEventSink;
import $core$teltetix$50$1284.HttpCore;
import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SslException;

public class Http implements HttpEventSink, java.io.Serializable {

    private transient String cachedText = null;
  /**
   * Action codes for setAction and getAction. HttpActionPropertyEditor maps exactly these six
   * values to names that match the constant names, so a new code here also needs an entry in both
   * of its arrays.
   */
  public static final int httpIdle = 0;
  public static final int httpGet = 1;
  public static final int httpPost = 2;
  public static final int httpHead = 3;
  public static final int httpResetHeaders = 4;
  public static final int httpPut = 5;
  /**
   * Firewall type codes for setFirewallType. HtmlmailerFirewallTypePropertyEditor pairs the same
   * four numbers with these names, and the constructor starts with fwNone.
   */
  public static final int fwNone = 0;
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;
  /**
   * Redirect policy codes for the followRedirects property. The constructor starts with frNever,
   * and setFollowRedirects stores any int without checking it against these three.
   */
  public static final int frNever = 0;
  public static final int frAlways = 1;
  public static final int frSameScheme = 2;

  
  
  public String getAbout() {
    return "IP*Works! V5 Java Edition - www.acme.example";
  }

  /**
   * Ignores its argument, so getAbout keeps returning the same fixed text even though the bean
   * exposes a setter for the property.
   */
  public void setAbout(String _data) {
  
  }


  /**
   * The core that keeps all property state and runs requests. It is assigned once in the
   * constructor, and every method dereferences it without a null check.
   */
  private HttpCore component = null;

  /**
   * The single listener slot read by the fire methods. It is transient, so a deserialized instance
   * starts with no listener and must register again through addHttpEventListener.
   */
  private transient HttpEventListener eventListener = null;

  /**
   * The constructor seeds this from java.beans.Beans.isGuiAvailable(); calling it later replaces
   * that value in the core.
   */
  public void setGuiAvailable(boolean b) throws TelteTixException {
    try {
      component.setGuiAvailable(b);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public int getCharsetMode() {
    return component.getCharsetMode();
  }

  public void setCharsetMode(int _charsetMode) {
    component.setCharsetMode(_charsetMode);
  }



  /**
   * Registers with LicenseManager, creates the core with this object as both its owner and its
   * event sink, and then loads defaults while the core's initializing flag is raised. The defaults
   * are an empty URL and empty credentials, no firewall, no redirects, proxy port 80, a timeout of
   * 0 and 4096 for maxTransferredData.
   */
  public Http() {
    // Runs before the core exists, so the core is always constructed after this initialization
    // with code 18.
    LicenseManager.initialize(18);

    try {
      // Passing this twice gives the core both its owner reference and the HttpEventSink whose
      // fire methods it calls back.
      component = new HttpCore(this, this);
      // Raised only while the defaults below are applied and lowered at the end of the
      // constructor, so the core can tell start-up assignments apart from later ones.
      component.initializing = true;
      component.setGuiAvailable(java.beans.Beans.isGuiAvailable());
      component.setAccept("");
      component.setFirewallHost("");
      component.setFirewallPassword("");
      component.setFirewallPort(0);
      component.setFirewallType(fwNone);
      component.setFirewallUser("");
      // followRedirects and proxyPort are plain fields on the core, so they are assigned directly,
      // both here and in their public setters, with no setter logic or range check.
      component.followRedirects = frNever;
      component.setLocalFile("");
      component.setMaxTransferredData(4096);
      component.setPassword("");
      component.setProxyPassword("");
      component.proxyPort = 80;
      component.setProxyServer("");
      component.setProxyUser("");
      component.setTimeout(0);
      component.setUrl("");
      component.setUser("");
      component.setUserAgent("IP*Works! V5 HTTP/S Component - by Acme Components - www.acme.example");

    }
    catch (SslException e) {}
    // Sits outside the try so the flag is lowered even when a default failed to apply.
    component.initializing = false;
  }
  /**
   * Delegates all set-up to the no-argument constructor; key takes no part in it.
   */
  public Http(String key) {
    this();
  
  }

  public String getAccept() {
    return component.accept;
  }

  public void setAccept(String _accept) throws TelteTixException {
    component.setAccept(_accept);
  }
  public int getAction() {
    return component.getAction();
  }

  /**
   * Takes one of the httpIdle to httpPut codes defined above; an SslException from the core comes
   * back wrapped in TelteTixException.
   */
  public void setAction(int _action) throws TelteTixException {
    try {
      component.setAction(_action);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getAttachedFile() {
    return component.attachedFile;
  }

  public void setAttachedFile(String _attachedFile) throws TelteTixException {
    component.setAttachedFile(_attachedFile);
  }
  public String getAuthorization() {
    return component.authorization;
  }

  public void setAuthorization(String _authorization) throws TelteTixException {
    component.setAuthorization(_authorization);
  }
  public boolean isConnected() {
    return component.isConnected();
  }


  public String getContentType() {
    return component.contentType;
  }

  public void setContentType(String _contentType) throws TelteTixException {
    component.setContentType(_contentType);
  }
  public int getCookieCount() {
    return component.getCookieCount();
  }

  /**
   * Changes how many cookie slots the core holds. getCookieName and getCookieValue, and their
   * setters, address those slots by cookieIndex.
   */
  public void setCookieCount(int _cookieCount) throws TelteTixException {
    try {
      component.setCookieCount(_cookieCount);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  /**
   * Reads the name in slot cookieIndex. Range handling is left to the core, and any SslException
   * it raises comes back as TelteTixException.
   */
  public String getCookieName(int cookieIndex) throws TelteTixException {
    try {
      return component.getCookieName(cookieIndex);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void setCookieName(int cookieIndex, String _cookieName) throws TelteTixException {
    try {
      component.setCookieName(cookieIndex, _cookieName);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getCookieValue(int cookieIndex) throws TelteTixException {
    try {
      return component.getCookieValue(cookieIndex);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void setCookieValue(int cookieIndex, String _cookieValue) throws TelteTixException {
    try {
      component.setCookieValue(cookieIndex, _cookieValue);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public byte[] getFirewallData() {
    return component.firewallData;
  }

  public void setFirewallData(byte[] _firewallData) throws TelteTixException {
    try {
      component.setFirewallData(_firewallData);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getFirewallHost() {
    return component.firewallHost;
  }

  public void setFirewallHost(String _firewallHost) throws TelteTixException {
    try {
      component.setFirewallHost(_firewallHost);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getFirewallPassword() {
    return component.firewallPassword;
  }

  public void setFirewallPassword(String _firewallPassword) throws TelteTixException {
    try {
      component.setFirewallPassword(_firewallPassword);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public int getFirewallPort() {
    return component.firewallPort;
  }

  public void setFirewallPort(int _firewallPort) throws TelteTixException {
    try {
      component.setFirewallPort(_firewallPort);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public int getFirewallType() {
    return component.firewallType;
  }

  public void setFirewallType(int _firewallType) throws TelteTixException {
    try {
      component.setFirewallType(_firewallType);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getFirewallUser() {
    return component.firewallUser;
  }

  public void setFirewallUser(String _firewallUser) throws TelteTixException {
    try {
      component.setFirewallUser(_firewallUser);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public int getFollowRedirects() {
    return component.followRedirects;
  }

  /**
   * Stores the value straight into the core field without validation, so the caller must pass
   * frNever, frAlways or frSameScheme.
   */
  public void setFollowRedirects(int _followRedirects) throws TelteTixException {
    component.followRedirects = _followRedirects;
  }
  public String getFrom() {
    return component.from;
  }

  public void setFrom(String _from) throws TelteTixException {
    component.setFrom(_from);
  }
  public String getHTTPMethod() {
    return component.httpMethod;
  }

  public void setHTTPMethod(String _HTTPMethod) throws TelteTixException {
    component.setHttpMethod(_HTTPMethod);
  }
  public String getHTTPVersion() {
    return component.httpVersion;
  }

  public void setHTTPVersion(String _HTTPVersion) throws TelteTixException {
    component.setHttpVersion(_HTTPVersion);
  }
  public String getIfModifiedSince() {
    return component.ifModifiedSince;
  }

  public void setIfModifiedSince(String _ifModifiedSince) throws TelteTixException {
    component.setIfModifiedSince(_ifModifiedSince);
  }
  public String getLocalFile() {
    return component.localFile;
  }

  public void setLocalFile(String _localFile) throws TelteTixException {
    component.setLocalFile(_localFile);
  }
  public String getLocalHost() {
    return component.getLocalHost();
  }

  public void setLocalHost(String _localHost) throws TelteTixException {
    try {
      component.setLocalHost(_localHost);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public int getMaxTransferredData() {
    return component.maxTransferredData;
  }

  public void setMaxTransferredData(int _maxTransferredData) throws TelteTixException {
    component.setMaxTransferredData(_maxTransferredData);
  }
  public String getOtherHeaders() {
    return component.otherHeaders;
  }

  public void setOtherHeaders(String _otherHeaders) throws TelteTixException {
    component.setOtherHeaders(_otherHeaders);
  }
  public String getPassword() {
    return component.password;
  }

  public void setPassword(String _password) throws TelteTixException {
    component.setPassword(_password);
  }
  public byte[] getPostData() {
    return component.postData;
  }

  public void setPostData(byte[] _postData) throws TelteTixException {
    try {
      component.setPostData(_postData);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getPragma() {
    return component.pragma;
  }

  public void setPragma(String _pragma) throws TelteTixException {
    component.setPragma(_pragma);
  }
  public String getProxyAuthorization() {
    return component.proxyAuthorization;
  }

  public void setProxyAuthorization(String _proxyAuthorization) throws TelteTixException {
    component.setProxyAuthorization(_proxyAuthorization);
  }
  public String getProxyPassword() {
    return component.proxyPassword;
  }

  public void setProxyPassword(String _proxyPassword) throws TelteTixException {
    try {
      component.setProxyPassword(_proxyPassword);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public int getProxyPort() {
    return component.proxyPort;
  }

  /**
   * Written straight to the core field, like followRedirects, with no range check here.
   */
  public void setProxyPort(int _proxyPort) throws TelteTixException {
    component.proxyPort = _proxyPort;
  }
  public String getProxyServer() {
    return component.proxyServer;
  }

  public void setProxyServer(String _proxyServer) throws TelteTixException {
    component.setProxyServer(_proxyServer);
  }
  public String getProxyUser() {
    return component.proxyUser;
  }

  public void setProxyUser(String _proxyUser) throws TelteTixException {
    try {
      component.setProxyUser(_proxyUser);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getReferer() {
    return component.referer;
  }

  public void setReferer(String _referer) throws TelteTixException {
    component.setReferer(_referer);
  }
  public Object getSocketHandle() {
    return component.getSocketHandle();
  }

  public String getStatusLine() {
    return component.statusLine;
  }

  public int getTimeout() {
    return component.getTimeout();
  }

  public void setTimeout(int _timeout) throws TelteTixException {
    try {
      component.setTimeout(_timeout);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public byte[] getTransferredData() {
    return component.getTransferredData();
  }

  public String getTransferredHeaders() {
    return component.getTransferredHeaders();
  }

  public String getURL() {
    return component.url;
  }

  public void setURL(String _URL) throws TelteTixException {
    component.setUrl(_URL);
  }
  public String getURLPath() {
    return component.urlPath;
  }

  public void setURLPath(String _URLPath) throws TelteTixException {
    component.setUrlPath(_URLPath);
  }
  public int getURLPort() {
    return component.urlPort;
  }

  public void setURLPort(int _URLPort) throws TelteTixException {
    component.setUrlPort(_URLPort);
  }
  public String getURLScheme() {
    return component.urlScheme;
  }

  public void setURLScheme(String _URLScheme) throws TelteTixException {
    component.setUrlScheme(_URLScheme);
  }
  public String getURLServer() {
    return component.urlServer;
  }

  public void setURLServer(String _URLServer) throws TelteTixException {
    component.setUrlServer(_URLServer);
  }
  public String getUser() {
    return component.user;
  }

  public void setUser(String _user) throws TelteTixException {
    component.setUser(_user);
  }
  public String getUserAgent() {
    return component.userAgent;
  }

  public void setUserAgent(String _userAgent) throws TelteTixException {
    component.setUserAgent(_userAgent);
  }
 

  /**
   * Passes the core only length bytes of firewallData, starting at offset; the one-argument
   * overload hands over the whole array.
   */
  public void setFirewallData(byte[] firewallData, int offset, int length) throws TelteTixException {
    try {
      component.setFirewallData(firewallData, offset, length);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Same as setPostData(byte[]) but limited to length bytes of putdata, starting at offset.
   */
  public void setPostData(byte[] putdata, int offset, int length) throws TelteTixException {
    try {
      component.setPostData(putdata, offset, length);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Adds one cookie by name and value, unlike setCookieName and setCookieValue, which address an
   * existing slot by index.
   */
  public void addCookie(String CookieName, String CookieValue) throws TelteTixException {
    try {
      component.addCookie(CookieName, CookieValue);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void doEvents() throws TelteTixException {
    try {
      component.doEvents();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * get, head, post and put each hand the URL straight to the matching core method and rethrow its
   * SslException as TelteTixException.
   */
  public void get(String URL) throws TelteTixException {
    try {
      component.get(URL);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void head(String URL) throws TelteTixException {
    try {
      component.head(URL);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void interrupt() throws TelteTixException {
    try {
      component.interrupt();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void post(String URL) throws TelteTixException {
    try {
      component.post(URL);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void put(String URL) throws TelteTixException {
    try {
      component.put(URL);
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void resetHeaders() throws TelteTixException {
    try {
      component.resetHeaders();
    }
    catch (SslException e) {
      throw new TelteTixException(e);
    }
  }




  public void writeObject(java.io.ObjectOutputStream os) throws java.io.IOException {
  }

  public void readObject(java.io.ObjectInputStream is) throws java.io.IOException, ClassNotFoundException {
  }

  /**
   * Called by the core when a connection opens. Like each fire method here, it does nothing when
   * no listener is set and copies its arguments into a new event object. It also catches any
   * Throwable the listener throws, so a failing handler never propagates back into the core.
   */
  public void fireConnected(int StatusCode, String Description) {
    if (eventListener != null) {
      HttpConnectedEvent e = new HttpConnectedEvent(this);
      e.statusCode = StatusCode;
      e.description = Description;
      try {
        eventListener.connected(e);
      }
      catch (java.lang.Throwable t) {}
    }
  }

  public void fireDisconnected(int StatusCode, String Description) {
    if (eventListener != null) {
      HttpDisconnectedEvent e = new HttpDisconnectedEvent(this);
      e.statusCode = StatusCode;
      e.description = Description;
      try {
        eventListener.disconnected(e);
      }
      catch (java.lang.Throwable t) {}
    }
  }

  public void fireEndTransfer(int Direction) {
    if (eventListener != null) {
      HttpEndTransferEvent e = new HttpEndTransferEvent(this);
      e.direction = Direction;
      try {
        eventListener.endTransfer(e);
      }
      catch (java.lang.Throwable t) {}
    }
  }

  public void fireError(int ErrorCode, String Description) {
    if (eventListener != null) {
      HttpErrorEvent e = new HttpErrorEvent(this);
      e.errorCode = ErrorCode;
      e.description = Description;
      try {
        eventListener.error(e);
      }
      catch (java.lang.Throwable t) {}
    }
  }

  public void fireHeader(String Field, String Value) {
    if (eventListener != null) {
      HttpHeaderEvent e = new HttpHeaderEvent(this);
      e.field = Field;
      e.value = Value;
      try {
        eventListener.header(e);
      }
      catch (java.lang.Throwable t) {}
    }
  }

  /**
   * Bundles the six cookie attributes from the core into one HttpSetCookieEvent. The cookie is
   * only reported here; nothing is stored on this object.
   */
  public void fireSetCookie(String Name, String Value, String Expires, String Domain, String Path, boolean Secure) {
    if (eventListener != null) {
      HttpSetCookieEvent e = new HttpSetCookieEvent(this);
      e.name = Name;
      e.value = Value;
      e.expires = Expires;
      e.domain = Domain;
      e.path = Path;
      e.secure = Secure;
      try {
        eventListener.setCookie(e);
      }
      catch (java.lang.Throwable t) {}
    }
  }

  public void fireStartTransfer(int Direction) {
    if (eventListener != null) {
      HttpStartTransferEvent e = new HttpStartTransferEvent(this);
      e.direction = Direction;
      try {
        eventListener.startTransfer(e);
      }
      catch (java.lang.Throwable t) {}
    }
  }

  /**
   * Text is handed to the event as the same array reference, so a listener that keeps it sees any
   * later change the caller makes to that array.
   */
  public void fireTransfer(int Direction, int BytesTransferred, byte[] Text) {
    if (eventListener != null) {
      HttpTransferEvent e = new HttpTransferEvent(this);
      e.direction = Direction;
      e.bytesTransferred = BytesTransferred;
      e.text = Text;
      try {
        eventListener.transfer(e);
      }
      catch (java.lang.Throwable t) {}
    }
  }

  /**
   * Allows one listener at a time: a second add throws TooManyListenersException until
   * removeHttpEventListener clears the slot. Adding null while the slot is empty leaves it empty.
   */
  public synchronized void addHttpEventListener(HttpEventListener l) throws java.util.TooManyListenersException {
    if (eventListener != null) throw new java.util.TooManyListenersException();
    eventListener = l;
  }

  /**
   * Clears the slot only when l is the same object that was registered; any other argument,
   * including null while a listener is set, is ignored.
   */
  public synchronized void removeHttpEventListener(HttpEventListener l) {
    if (eventListener == l) eventListener = null;
  }
}
