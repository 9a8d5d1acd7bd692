/*
 * Exposes a SOAP client as a JavaBean by forwarding nearly every property and operation to one
 * SoapEngine created in the constructor. Getters either call an engine accessor or read a public
 * engine field directly. Most setters and operations catch the engine's SslException and rethrow
 * it as TelteTixException, so callers handle one checked exception type. Events travel the other
 * way: this class implements SoapEventSink, and its fire* methods wrap their arguments in event
 * objects and hand them to at most one registered SoapEventListener.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SoapEventSink;
import $core$teltetix$50$1284.SoapEngine;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Implements SoapEventSink so this instance can be passed to the engine as its sink. The listener
 * and cachedText fields are transient, so an event registration is never written out with the
 * object.
 */
public class Soap implements SoapEventSink, Serializable {
    private transient String cachedText = null;

    /**
     * Returns a fixed string. setAbout accepts a value but stores nothing, so this result never
     * changes.
     */
    public String getAbout() {
        return "IP*Works! V5 Java Edition - www.vendor.example";
    }

    public void setAbout(String about) {
    }

    /**
     * Overrides the GUI-availability value that the constructor takes from Beans.isGuiAvailable().
     */
    public void setGuiAvailable(boolean guiAvailable)  throws TelteTixException {
        try {
            soapEngine.setGuiAvailable(guiAvailable);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    /**
     * Charset mode is held only by the engine. This wrapper does no validation or exception
     * translation for it.
     */
    public int getCharsetMode() {
        return soapEngine.getCharsetMode();
    }

    public void setCharsetMode(int charsetMode) {
        soapEngine.setCharsetMode(charsetMode);
    }

    /**
     * Action codes 0 to 5. SoapActionPropertyEditor lists the same names with the same values, so
     * the two lists must change together.
     */
    public static final int soapIdle = 0;
    public static final int soapSendRequest = 1;
    public static final int soapReset = 2;
    public static final int soapBuildPacket = 3;
    public static final int soapSendPacket = 4;
    public static final int soapEvalPacket = 5;

    /**
     * Firewall type codes. The constructor starts with fwNone (0), an empty host, user and
     * password, and port 0.
     */
    public static final int fwNone = 0;
    public static final int fwTunnel = 1;
    public static final int fwSOCKS4 = 2;
    public static final int fwSOCKS5 = 3;

    /**
     * Value format codes 0 to 2. The constructor applies no default for this property.
     */
    public static final int vfText = 0;
    public static final int vfXML = 1;
    public static final int vfFullXML = 2;

    /**
     * The single engine behind this bean. It is assigned only in the constructor, and every method
     * dereferences it without a null check.
     */
    private SoapEngine soapEngine = null;
    /**
     * The one registered listener, or null when there is none. Because the field is transient, a
     * deserialized Soap starts with no listener.
     */
    private transient SoapEventListener eventListener = null;

    /**
     * LicenseManager.initialize runs before any engine exists. The engine is then built, and
     * defaults are applied while its initializing flag is set. The empty catch means a failing
     * default skips the remaining setters, but the constructor still finishes.
     */
    public Soap() {
        LicenseManager.initialize(55);
        try {
            // Passes this object for both engine arguments. As a SoapEventSink, it is where the
            // engine's fire* calls land.
            soapEngine = new SoapEngine(this, this);
            // the engine is flagged as initializing while the defaults are applied
            soapEngine.initializing = true;
            // GUI availability is seeded from Beans.isGuiAvailable() rather than from a fixed
            // value.
            soapEngine.setGuiAvailable(Beans.isGuiAvailable());

            // Defaults: string properties are set empty, numeric ones zero, and the firewall type
            // to fwNone.
            soapEngine.setActionURI("");
            soapEngine.setFirewallHost("");
            soapEngine.setFirewallPassword("");
            soapEngine.setFirewallPort(0);
            soapEngine.setFirewallType(fwNone);
            soapEngine.setFirewallUser("");
            soapEngine.setMethod("");
            soapEngine.setMethodURI("");
            soapEngine.setPassword("");
            // Writes the engine field directly, as setProxyPort also does, so no engine setter
            // runs for the default of 80.
            soapEngine.proxyPort = 80;
            soapEngine.setProxyServer("");
            // SOAP encoding starts as the standard SOAP 1.1 encoding namespace rather than an
            // empty string.
            soapEngine.setSOAPEncoding("http://schemas.xmlsoap.org/soap/encoding/");
            soapEngine.setTimeout(0);
            soapEngine.setUrl("");
            soapEngine.setUser("");
            soapEngine.setUserAgent("IP*Works! SOAP Component - www.vendor.example");
            soapEngine.setXPath("");

        }
        catch (SslException exc) { }
        // This sits after the try/catch, so the engine leaves initialization mode whether or not a
        // default failed.
        soapEngine.initializing = false;
    }

    /**
     * Delegates all setup to the no-argument constructor.
     */
    public Soap(String key) {
        this();
    }

    /**
     * Reports the engine's current action code. Nothing is cached in this class.
     */
    public int getAction() {
        return soapEngine.getAction();
    }


    /**
     * Hands the code to the engine. An SslException raised there is rethrown as a
     * TelteTixException built from the original. The other wrapping methods below follow the same
     * pattern.
     */
    public void setAction(int action)  throws TelteTixException {
        try {
            soapEngine.setAction(action);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    /**
     * Reads the engine's public field directly, so the result is whatever the last engine setter
     * stored, with no getter logic in between.
     */
    public String getActionURI() {
        return soapEngine.actionURI;
    }


    public void setActionURI(String actionURI)  throws TelteTixException {
        try {
            soapEngine.setActionURI(actionURI);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getAuthorization() {
        return soapEngine.authorization;
    }


    /**
     * Forwards straight to the engine without the try/catch used elsewhere, so no SslException
     * translation happens for this property.
     */
    public void setAuthorization(String authorization)  throws TelteTixException {
        soapEngine.setAuthorization(authorization);
    }

    public boolean isConnected() {
        return soapEngine.isConnected();
    }

    public String getContentType() {
        return soapEngine.contentType;
    }


    public void setContentType(String contentType)  throws TelteTixException {
        soapEngine.setContentType(contentType);
    }

    /**
     * Cookies are held by the engine and addressed by index through the cookie name and value
     * accessors below. addCookie adds one without an index.
     */
    public int getCookieCount() {
        return soapEngine.getCookieCount();
    }


    public void setCookieCount(int cookieCount)  throws TelteTixException {
        try {
            soapEngine.setCookieCount(cookieCount);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getCookieName(int cookieIndex)  throws TelteTixException {
        try {
            return soapEngine.getCookieName(cookieIndex);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }


    public void setCookieName(int cookieIndex, String cookieName)  throws TelteTixException {
        try {
            soapEngine.setCookieName(cookieIndex, cookieName);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getCookieValue(int cookieIndex)  throws TelteTixException {
        try {
            return soapEngine.getCookieValue(cookieIndex);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }


    public void setCookieValue(int cookieIndex, String cookieValue)  throws TelteTixException {
        try {
            soapEngine.setCookieValue(cookieIndex, cookieValue);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    /**
     * Fault actor, code and string are read-only through this bean. Only the engine supplies them.
     */
    public String getFaultActor() {
        return soapEngine.getFaultActor();
    }



    public String getFaultCode() {
        return soapEngine.getFaultCode();
    }



    public String getFaultString() {
        return soapEngine.getFaultString();
    }



    public byte[] getFirewallData() {
        return soapEngine. firewallData;
    }


    public void setFirewallData(byte[] firewallData)  throws TelteTixException {
        try {
            soapEngine.setFirewallData(firewallData);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getFirewallHost() {
        return soapEngine. firewallHost;
    }


    public void setFirewallHost(String firewallHost)  throws TelteTixException {
        try {
            soapEngine.setFirewallHost(firewallHost);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getFirewallPassword() {
        return soapEngine. firewallPassword;
    }


    public void setFirewallPassword(String firewallPassword)  throws TelteTixException {
        try {
            soapEngine.setFirewallPassword(firewallPassword);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public int getFirewallPort() {
        return soapEngine. firewallPort;
    }


    public void setFirewallPort(int firewallPort)  throws TelteTixException {
        try {
            soapEngine.setFirewallPort(firewallPort);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public int getFirewallType() {
        return soapEngine.firewallType;
    }


    public void setFirewallType(int firewallType)  throws TelteTixException {
        try {
            soapEngine.setFirewallType(firewallType);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getFirewallUser() {
        return soapEngine. firewallUser;
    }


    public void setFirewallUser(String firewallUser)  throws TelteTixException {
        try {
            soapEngine.setFirewallUser(firewallUser);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    /**
     * Flags pass to the engine as a single int with no translation.
     */
    public int getFlags() {
        return soapEngine.getFlags();
    }


    public void setFlags(int flags)  throws TelteTixException {
        soapEngine.setFlags(flags);
    }

    public String getOtherHeaders() {
        return soapEngine.otherHeaders;
    }


    public void setOtherHeaders(String otherHeaders)  throws TelteTixException {
        soapEngine.setOtherHeaders(otherHeaders);
    }

    public String getLocalHost() {
        return soapEngine.getLocalHost();
    }


    public void setLocalHost(String localHost)  throws TelteTixException {
        try {
            soapEngine.setLocalHost(localHost);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getMethod() {
        return soapEngine.method;
    }


    public void setMethod(String method)  throws TelteTixException {
        try {
            soapEngine.setMethod(method);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getMethodURI() {
        return soapEngine.methodURI;
    }


    public void setMethodURI(String methodURI)  throws TelteTixException {
        try {
            soapEngine.setMethodURI(methodURI);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    /**
     * Namespaces and prefixes are indexed lists held in the engine. The plural bean accessors
     * below map to its singular getNamespace, setNamespace, getPrefix and setPrefix.
     */
    public int getNamespaceCount() {
        return soapEngine.getNamespaceCount();
    }


    public void setNamespaceCount(int namespaceCount)  throws TelteTixException {
        soapEngine.setNamespaceCount(namespaceCount);
    }

    public String getNamespaces(int namespaceIdx)  throws TelteTixException {
        try {
            return soapEngine.getNamespace(namespaceIdx);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }


    public void setNamespaces(int namespaceIdx, String namespaces)  throws TelteTixException {
        try {
            soapEngine.setNamespace(namespaceIdx, namespaces);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    /**
     * Parameters are addressed by index as separate name, value and attribute entries in the
     * engine. addParam adds a name/value pair through the engine instead.
     */
    public String getParamAttr(int paramIndex)  throws TelteTixException {
        try {
            return soapEngine.getParamAttr(paramIndex);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }


    public void setParamAttr(int paramIndex, String paramAttr)  throws TelteTixException {
        try {
            soapEngine.setParamAttr(paramIndex, paramAttr);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public int getParamCount() {
        return soapEngine.getParamCount();
    }


    public void setParamCount(int paramCount)  throws TelteTixException {
        try {
            soapEngine.setParamCount(paramCount);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getParamName(int paramIndex)  throws TelteTixException {
        try {
            return soapEngine.getParamName(paramIndex);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }


    public void setParamName(int paramIndex, String paramName)  throws TelteTixException {
        try {
            soapEngine.setParamName(paramIndex, paramName);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getParamValue(int paramIndex)  throws TelteTixException {
        try {
            return soapEngine.getParamValue(paramIndex);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }


    public void setParamValue(int paramIndex, String paramValue)  throws TelteTixException {
        try {
            soapEngine.setParamValue(paramIndex, paramValue);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getPassword() {
        return soapEngine.password;
    }


    public void setPassword(String password)  throws TelteTixException {
        soapEngine.setPassword(password);
    }

    public String getPrefixes(int prefixesIdx)  throws TelteTixException {
        try {
            return soapEngine.getPrefix(prefixesIdx);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }


    public void setPrefixes(int prefixesIdx, String prefixes)  throws TelteTixException {
        try {
            soapEngine.setPrefix(prefixesIdx, prefixes);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getProxyAuthorization() {
        return soapEngine.proxyAuthorization;
    }


    public void setProxyAuthorization(String proxyAuthorization)  throws TelteTixException {
        soapEngine.setProxyAuthorization(proxyAuthorization);
    }

    public int getProxyPort() {
        return soapEngine.proxyPort;
    }


    /**
     * Assigns the engine field directly, bypassing any engine setter, so nothing on this path
     * checks the port value.
     */
    public void setProxyPort(int proxyPort)  throws TelteTixException {
        soapEngine.proxyPort = proxyPort;
    }

    public String getProxyServer() {
        return soapEngine.proxyServer;
    }


    public void setProxyServer(String proxyServer)  throws TelteTixException {
        soapEngine.setProxyServer(proxyServer);
    }

    public String getReturnValue() {
        return soapEngine.getReturnValue();
    }



    public String getSOAPEncoding() {
        return soapEngine.soapEncoding;
    }


    public void setSOAPEncoding(String SOAPEncoding)  throws TelteTixException {
        try {
            soapEngine.setSOAPEncoding(SOAPEncoding);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getSOAPHeader() {
        return soapEngine.soapHeader;
    }


    public void setSOAPHeader(String SOAPHeader)  throws TelteTixException {
        try {
            soapEngine.setSOAPHeader(SOAPHeader);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    /**
     * The packet can be read and also replaced, so a caller-built packet can be handed to the
     * engine through setSOAPPacket.
     */
    public String getSOAPPacket() {
        return soapEngine.getSOAPPacket();
    }


    public void setSOAPPacket(String SOAPPacket)  throws TelteTixException {
        try {
            soapEngine.setSOAPPacket(SOAPPacket);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    /**
     * The handle is typed as Object, so callers must cast it to use it.
     */
    public Object getSocketHandle() {
        return soapEngine.getSocketHandle();
    }



    public String getStatusLine() {
        return soapEngine.statusLine;
    }



    public int getTimeout() {
        return soapEngine.getTimeout();
    }


    public void setTimeout(int timeout)  throws TelteTixException {
        try {
            soapEngine.setTimeout(timeout);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getURL() {
        return soapEngine. url;
    }


    public void setURL(String URL)  throws TelteTixException {
        soapEngine.setUrl(URL);
    }

    public String getUser() {
        return soapEngine. user;
    }


    public void setUser(String user)  throws TelteTixException {
        soapEngine.setUser(user);
    }

    public String getUserAgent() {
        return soapEngine.userAgent;
    }


    public void setUserAgent(String userAgent)  throws TelteTixException {
        soapEngine.setUserAgent(userAgent);
    }

    public int getValueFormat() {
        return soapEngine.valueFormat;
    }


    /**
     * Like setProxyPort, this assigns the engine field directly. The vf* constants name codes 0 to
     * 2.
     */
    public void setValueFormat(int valueFormat)  throws TelteTixException {
        soapEngine.valueFormat = valueFormat;
    }

    /**
     * Extended attributes are read by index and have no setters. Name, namespace, prefix and value
     * are separate engine calls for the same index.
     */
    public int getXAttrCount() {
        return soapEngine.getXAttrCount();
    }



    public String getXAttrName(int xAttrIndex)  throws TelteTixException {
        try {
            return soapEngine.getXAttrName(xAttrIndex);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }



    public String getXAttrNamespace(int xAttrIndex)  throws TelteTixException {
        try {
            return soapEngine.getXAttrNamespace(xAttrIndex);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }



    public String getXAttrPrefix(int xAttrIndex)  throws TelteTixException {
        try {
            return soapEngine.getXAttrPrefix(xAttrIndex);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }



    public String getXAttrValue(int xAttrIndex)  throws TelteTixException {
        try {
            return soapEngine.getXAttrValue(xAttrIndex);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }



    public int getXChildren() {
        return soapEngine.getXChildren();
    }



    public String getXElement() {
        return soapEngine.getXElement();
    }



    public String getXNamespace() {
        return soapEngine.getXNamespace();
    }



    public String getXParent() {
        return soapEngine.getXParent();
    }



    /**
     * XPath is the only writable property in the X* group. The constructor starts it as an empty
     * string.
     */
    public String getXPath() {
        return soapEngine.getXPath();
    }


    public void setXPath(String XPath)  throws TelteTixException {
        try {
            soapEngine.setXPath(XPath);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public String getXPrefix() {
        return soapEngine.getXPrefix();
    }



    public String getXText() {
        return soapEngine.getXText();
    }



    /**
     * This overload forwards the array together with an offset and a count to the engine's
     * matching method, instead of a whole array as setFirewallData(byte[]) does.
     */
    public void setFirewallData(byte[] data, int offset, int count)  throws TelteTixException {
        try {
            soapEngine.setFirewallData(data, offset, count);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    /**
     * Adds one cookie through the engine. Unlike setCookieName and setCookieValue, it takes no
     * index.
     */
    public void addCookie(String name, String value)  throws TelteTixException {
        try {
            soapEngine.addCookie(name, value);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public void addParam(String name, String value)  throws TelteTixException {
        try {
            soapEngine.addParam(name, value);
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    /**
     * buildPacket, sendPacket, evalPacket, sendRequest and reset each call the engine method of
     * the same name. These correspond by name to the soapBuildPacket, soapSendPacket,
     * soapEvalPacket, soapSendRequest and soapReset action codes.
     */
    public void buildPacket()  throws TelteTixException {
        try {
            soapEngine.buildPacket();
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    /**
     * Delegates to the engine's doEvents with the same SslException translation.
     */
    public void doEvents()  throws TelteTixException {
        try {
            soapEngine.doEvents();
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public void evalPacket()  throws TelteTixException {
        try {
            soapEngine.evalPacket();
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public void interrupt()  throws TelteTixException {
        try {
            soapEngine.interrupt();
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public void reset()  throws TelteTixException {
        try {
            soapEngine.reset();
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public void sendPacket()  throws TelteTixException {
        try {
            soapEngine.sendPacket();
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public void sendRequest()  throws TelteTixException {
        try {
            soapEngine.sendRequest();
        }
        catch (SslException exc) {
            throw new TelteTixException(exc);
        }
    }

    public void writeObject(ObjectOutputStream oos) throws IOException {
    }

    public void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    }


    /**
     * Each fire* method returns at once when no listener is registered, so no event object is
     * allocated. Otherwise it copies its arguments into a new event whose source is this bean and
     * calls the matching listener method.
     */
    public void fireConnected(int statusCode, String description) {
        SoapConnectedEvent e = null;
        if (eventListener == null) return;
        e = new SoapConnectedEvent(this);
        e.statusCode = statusCode;
        e.description = description;
        // Any Throwable from the listener, errors included, is caught and dropped, so it never
        // propagates back to whoever called fireConnected.
        try {
            eventListener.connected(e);
        }
        catch (Throwable th) { }
    }

    public void fireDisconnected(int statusCode, String description) {
        SoapDisconnectedEvent e = null;
        if (eventListener == null) return;
        e = new SoapDisconnectedEvent(this);
        e.statusCode = statusCode;
        e.description = description;
        try {
            eventListener.disconnected(e);
        }
        catch (Throwable th) { }
    }

    public void fireEndTransfer() {
        SoapEndTransferEvent e = null;
        if (eventListener == null) return;
        e = new SoapEndTransferEvent(this);
        try {
            eventListener.endTransfer(e);
        }
        catch (Throwable th) { }
    }

    /**
     * Reports an error as an event rather than an exception. With no listener registered, the
     * error code and description go nowhere.
     */
    public void fireError(int errorCode, String description) {
        SoapErrorEvent e = null;
        if (eventListener == null) return;
        e = new SoapErrorEvent(this);
        e.errorCode = errorCode;
        e.description = description;
        try {
            eventListener.error(e);
        }
        catch (Throwable th) { }
    }

    public void fireHeader(String field, String value) {
        SoapHeaderEvent e = null;
        if (eventListener == null) return;
        e = new SoapHeaderEvent(this);
        e.field = field;
        e.value = value;
        try {
            eventListener.header(e);
        }
        catch (Throwable th) { }
    }

    /**
     * All six cookie attributes are copied into the event field by field: secure as a boolean, the
     * rest as the strings received.
     */
    public void fireSetCookie(String name, String value, String expires, String domain, String path, boolean secure) {
        SoapSetCookieEvent e = null;
        if (eventListener == null) return;
        e = new SoapSetCookieEvent(this);
        e.name = name;
        e.value = value;
        e.expires = expires;
        e.domain = domain;
        e.path = path;
        e.secure = secure;
        try {
            eventListener.setCookie(e);
        }
        catch (Throwable th) { }
    }

    public void fireStartTransfer() {
        SoapStartTransferEvent e = null;
        if (eventListener == null) return;
        e = new SoapStartTransferEvent(this);
        try {
            eventListener.startTransfer(e);
        }
        catch (Throwable th) { }
    }

    public void fireTransfer(int bytesTransferred) {
        SoapTransferEvent e = null;
        if (eventListener == null) return;
        e = new SoapTransferEvent(this);
        e.bytesTransferred = bytesTransferred;
        try {
            eventListener.transfer(e);
        }
        catch (Throwable th) { }
    }

    /**
     * Unicast registration: a second add throws TooManyListenersException, even for the listener
     * already held, so callers must remove first. Passing null leaves the slot empty.
     */
    public synchronized void addSoapEventListener(SoapEventListener value) throws TooManyListenersException {
        if (eventListener != null) throw new TooManyListenersException();
        eventListener = value;
    }

    /**
     * Clears the slot only when given the registered instance, compared by identity. Any other
     * argument leaves the registration unchanged.
     */
    public synchronized void removeSoapEventListener(SoapEventListener value) {
        if (eventListener == value) eventListener = null;
    }

}
