/*
 * Wraps a WebuploadEngine as a JavaBean: each property getter, setter and action forwards to the
 * single engine held in core, and any SslException the engine throws is rethrown as
 * TelteTixException. Some getters read engine fields directly while their setters call engine
 * methods, so a value may be stored differently from how it is read back. The constructor
 * registers the license, builds the engine with this object as both arguments, and applies
 * defaults while the engine's initializing flag is set. The engine reports progress by calling the
 * fire methods, which build an event object and hand it to at most one registered listener.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.WebuploadEventSink;
import $core$teltetix$50$1284.WebuploadEngine;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Implements WebuploadEventSink so the engine can call back into this object. The fire methods
 * below are the callbacks it delivers through.
 */
public class Webupload implements WebuploadEventSink, Serializable
{
    private transient String reserved;
    /**
     * Action codes passed to setAction and returned by getAction. WebuploadActionPropertyEditor
     * maps the same three numbers 0, 1 and 2 to these names.
     */
    public static final int webuploadIdle = 0;
    public static final int webuploadUpload = 1;
    public static final int webuploadReset = 2;
    /**
     * Firewall type codes for setFirewallType. The constructor selects fwNone.
     */
    public static final int fwNone = 0;
    public static final int fwTunnel = 1;
    public static final int fwSOCKS4 = 2;
    public static final int fwSOCKS5 = 3;
    /**
     * Assigned once in the constructor. Every property and method of this class reads or writes
     * state through it, so it is never null once construction returns.
     */
    private WebuploadEngine core;
    /**
     * Holds at most one listener. It is transient, so it is not part of the object's serialized
     * state.
     */
    private transient WebuploadEventListener listener;

    public String getAbout() {
        return "IP*Works! V5 Java Edition - www.acme-labs.example";
    }

    public void setAbout(String about) {
    }

    /**
     * Forwards the flag to the engine. The constructor already seeds it from
     * Beans.isGuiAvailable(), so calling this only overrides that default.
     */
    public void setGuiAvailable(final boolean guiAvailable) throws TelteTixException {
        try {
            core.setGuiAvailable(guiAvailable);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public int getCharsetMode() {
        return this.core.getCharsetMode();
    }

    public void setCharsetMode(final int charsetMode) {
        this.core.setCharsetMode(charsetMode);
    }

    /**
     * LicenseManager.initialize runs before the engine exists, so the engine is only created after
     * that call has returned.
     */
    public Webupload() {
        LicenseManager.initialize(51);
        try {
            // Passes this object for both engine arguments. The engine therefore calls the fire
            // methods of this same instance.
            this.core = new WebuploadEngine(this, this);
            // the superclass fields are hidden in ch, hence the casts
            this.core.initializing = true;
            // Defaults the GUI flag from the standard java.beans check, for example false when
            // running headless under Beans.
            this.core.setGuiAvailable(Beans.isGuiAvailable());
            this.core.setFileCount(0);
            this.core.setFirewallHost("");
            this.core.setFirewallPassword("");
            this.core.setFirewallPort(0);
            this.core.setFirewallType(fwNone);
            this.core.setFirewallUser("");
            // Default limit of 4096 passed to the engine; setMaxTransferredData can change it
            // later.
            this.core.setMaxTransferredData(4096);
            this.core.setPassword("");
            this.core.setProxyPassword("");
            // Proxy port is written straight into the engine field rather than through a setter,
            // here and in setProxyPort. The default is 80.
            this.core.proxyPort = 80;
            this.core.setProxyServer("");
            this.core.setProxyUser("");
            // A timeout of 0 is the engine's starting value; getTimeout reads it back through an
            // engine method.
            this.core.setTimeout(0);
            this.core.setUrl("");
            this.core.setUser("");
            this.core.setUserAgent("IP*Works! V5 HTTP/S Component - by Acme Labs - www.acme-labs.example");
        }
        catch (SslException ex) {}
        // Sits outside the try block, so the initializing flag is cleared even when a setter above
        // threw SslException. In that case the defaults after the failing setter are not applied,
        // and construction still completes.
        this.core.initializing = false;
        this.reserved = null;
    }

    /**
     * The className argument is ignored; this only runs the no-argument constructor.
     */
    public Webupload(final String className) {
        this();
    }

    /**
     * Returns the engine's current action code, one of webuploadIdle, webuploadUpload or
     * webuploadReset when set through the constants.
     */
    public int getAction() {
        return this.core.getAction();
    }

    /**
     * Setting an action code is how callers trigger engine operations as a property, for example
     * setAction(webuploadUpload) with value 1.
     */
    public void setAction(final int action) throws TelteTixException {
        try {
            this.core.setAction(action);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Reads the engine's authorization field directly, while setAuthorization goes through an
     * engine method.
     */
    public String getAuthorization() {
        return this.core.authorization;
    }

    public void setAuthorization(final String authorization) throws TelteTixException {
        this.core.setAuthorization(authorization);
    }

    public boolean isConnected() {
        return this.core.isConnected();
    }

    /**
     * Cookie count bounds the index accepted by the cookie name and value accessors below.
     */
    public int getCookieCount() {
        return this.core.getCookieCount();
    }

    public void setCookieCount(final int n) throws TelteTixException {
        try {
            this.core.setCookieCount(n);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * The index refers to a cookie slot in the engine. How an out-of-range index is handled is
     * decided by the engine, and any SslException is wrapped.
     */
    public String getCookieName(final int index) throws TelteTixException {
        try {
            return this.core.getCookieName(index);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public void setCookieName(final int cookieIndex, final String cookieName) throws TelteTixException {
        try {
            this.core.setCookieName(cookieIndex, cookieName);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getCookieValue(final int index) throws TelteTixException {
        try {
            return this.core.getCookieValue(index);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public void setCookieValue(final int cookieIndex, final String cookieValue) throws TelteTixException {
        try {
            this.core.setCookieValue(cookieIndex, cookieValue);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * File count bounds the index used by getFileNames, setFileNames, getFileVarNames and
     * setFileVarNames.
     */
    public int getFileCount() {
        return this.core.getFileCount();
    }

    public void setFileCount(final int n) throws TelteTixException {
        this.core.setFileCount(n);
    }

    /**
     * The plural bean property name maps to the engine's singular getFileName for one index.
     */
    public String getFileNames(final int index) throws TelteTixException {
        try {
            return this.core.getFileName(index);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public void setFileNames(final int fileIndex, final String fileNames) throws TelteTixException {
        try {
            this.core.setFileName(fileIndex, fileNames);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Returns the form variable name paired with the file at the same index as getFileNames.
     */
    public String getFileVarNames(final int index) throws TelteTixException {
        try {
            return this.core.getFileVarName(index);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public void setFileVarNames(final int fileVarIndex, final String fileVarNames) throws TelteTixException {
        try {
            this.core.setFileVarName(fileVarIndex, fileVarNames);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Returns the engine's array reference itself. This wrapper makes no copy, so changing the
     * returned bytes changes what the engine holds.
     */
    public byte[] getFirewallData() {
        return this.core.firewallData;
    }

    /**
     * Whole-array form; the three-argument overload further down forwards a slice given by offset
     * and length.
     */
    public void setFirewallData(final byte[] firewallData) throws TelteTixException {
        try {
            this.core.setFirewallData(firewallData);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Firewall settings are read from engine fields. They take effect according to
     * getFirewallType, which defaults to fwNone.
     */
    public String getFirewallHost() {
        return this.core.firewallHost;
    }

    public void setFirewallHost(final String firewallHost) throws TelteTixException {
        try {
            this.core.setFirewallHost(firewallHost);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getFirewallPassword() {
        return this.core.firewallPassword;
    }

    public void setFirewallPassword(final String firewallPassword) throws TelteTixException {
        try {
            this.core.setFirewallPassword(firewallPassword);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public int getFirewallPort() {
        return this.core.firewallPort;
    }

    public void setFirewallPort(final int firewallPort) throws TelteTixException {
        try {
            this.core.setFirewallPort(firewallPort);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public int getFirewallType() {
        return this.core.firewallType;
    }

    public void setFirewallType(final int firewallType) throws TelteTixException {
        try {
            this.core.setFirewallType(firewallType);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getFirewallUser() {
        return this.core.firewallUser;
    }

    public void setFirewallUser(final String firewallUser) throws TelteTixException {
        try {
            this.core.setFirewallUser(firewallUser);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Form variable count bounds the index used by the form variable name and value accessors.
     */
    public int getFormVarCount() {
        return this.core.getFormVarCount();
    }

    public void setFormVarCount(final int n) throws TelteTixException {
        this.core.setFormVarCount(n);
    }

    /**
     * Reads the name of the form variable at the given index; its value is read with
     * getFormVarValues using the same index.
     */
    public String getFormVarNames(final int index) throws TelteTixException {
        try {
            return this.core.getFormVarName(index);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public void setFormVarNames(final int formIndex, final String formVarName) throws TelteTixException {
        try {
            this.core.setFormVarName(formIndex, formVarName);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getFormVarValues(final int index) throws TelteTixException {
        try {
            return this.core.getFormVarValue(index);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public void setFormVarValues(final int formIndex, final String value) throws TelteTixException {
        try {
            this.core.setFormVarValue(formIndex, value);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Returns the engine's from field as stored by setFrom.
     */
    public String getFrom() {
        return this.core.from;
    }

    public void setFrom(final String from) throws TelteTixException {
        this.core.setFrom(from);
    }

    public String getLocalHost() {
        return this.core.getLocalHost();
    }

    public void setLocalHost(final String localHost) throws TelteTixException {
        try {
            this.core.setLocalHost(localHost);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Returns the engine field, 4096 after construction unless changed.
     */
    public int getMaxTransferredData() {
        return this.core.maxTransferredData;
    }

    public void setMaxTransferredData(final int maxTransferredData) throws TelteTixException {
        this.core.setMaxTransferredData(maxTransferredData);
    }

    public String getOtherHeaders() {
        return this.core.otherHeaders;
    }

    public void setOtherHeaders(final String otherHeaders) throws TelteTixException {
        this.core.setOtherHeaders(otherHeaders);
    }

    /**
     * Returns the stored password as held by the engine field. Treat the result with the same care
     * as the value given to setPassword.
     */
    public String getPassword() {
        return this.core.password;
    }

    public void setPassword(final String password) throws TelteTixException {
        this.core.setPassword(password);
    }

    public String getProxyAuthorization() {
        return this.core.proxyAuthorization;
    }

    public void setProxyAuthorization(final String proxyAuth) throws TelteTixException {
        this.core.setProxyAuthorization(proxyAuth);
    }

    public String getProxyPassword() {
        return this.core.proxyPassword;
    }

    public void setProxyPassword(final String proxyPassword) throws TelteTixException {
        try {
            this.core.setProxyPassword(proxyPassword);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Reads the field that the constructor and setProxyPort write directly.
     */
    public int getProxyPort() {
        return this.core.proxyPort;
    }

    /**
     * Stores the port without an engine setter or a try block, so no SslException path exists
     * here.
     */
    public void setProxyPort(final int proxyPort) throws TelteTixException {
        this.core.proxyPort = proxyPort;
    }

    public String getProxyServer() {
        return this.core.proxyServer;
    }

    public void setProxyServer(final String proxyHost) throws TelteTixException {
        this.core.setProxyServer(proxyHost);
    }

    public String getProxyUser() {
        return this.core.proxyUser;
    }

    public void setProxyUser(final String proxyUser) throws TelteTixException {
        try {
            this.core.setProxyUser(proxyUser);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getReferer() {
        return this.core.referer;
    }

    public void setReferer(final String referer) throws TelteTixException {
        this.core.setReferer(referer);
    }

    /**
     * Returns the engine's socket handle as a plain Object; its concrete type is decided by the
     * engine.
     */
    public Object getSocketHandle() {
        return this.core.getSocketHandle();
    }

    /**
     * Status line of the last response as stored by the engine.
     */
    public String getStatusLine() {
        return this.core.statusLine;
    }

    public int getTimeout() {
        return this.core.getTimeout();
    }

    public void setTimeout(final int timeout) throws TelteTixException {
        this.core.setTimeout(timeout);
    }

    /**
     * Returns whatever the engine collected as transferred data, limited by the maxTransferredData
     * setting passed to it.
     */
    public byte[] getTransferredData() {
        return this.core.getTransferredData();
    }

    public String getTransferredHeaders() {
        return this.core.getTransferredHeaders();
    }

    public String getURL() {
        return this.core.url;
    }

    /**
     * The parameter spelling uRL follows the bean property name URL; it is forwarded to the
     * engine's setUrl.
     */
    public void setURL(final String uRL) throws TelteTixException {
        this.core.setUrl(uRL);
    }

    public String getUser() {
        return this.core.user;
    }

    public void setUser(final String user) throws TelteTixException {
        this.core.setUser(user);
    }

    public String getUserAgent() {
        return this.core.userAgent;
    }

    public void setUserAgent(final String userAgent) throws TelteTixException {
        this.core.setUserAgent(userAgent);
    }

    /**
     * Forwards only length bytes of data starting at offset, for example offset 2 and length 3
     * pass bytes 2, 3 and 4.
     */
    public void setFirewallData(final byte[] data, final int offset, final int length) throws TelteTixException {
        try {
            this.core.setFirewallData(data, offset, length);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Forwards one name and value pair to the engine's cookie list; the cookie count and indexed
     * accessors reflect the engine's resulting state.
     */
    public void addCookie(final String cookieName, final String cookieValue) throws TelteTixException {
        try {
            this.core.addCookie(cookieName, cookieValue);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Pairs a form variable name with a file name in one call instead of setting count, name and
     * variable name separately.
     */
    public void addFileVar(final String fileVarName, final String fileNames) throws TelteTixException {
        try {
            this.core.addFileVar(fileVarName, fileNames);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Adds one name and value pair to the engine's form variables.
     */
    public void addFormVar(final String varName, final String varValue) throws TelteTixException {
        try {
            this.core.addFormVar(varName, varValue);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Forwards to the engine's event processing; any SslException it raises surfaces as
     * TelteTixException.
     */
    public void doEvents() throws TelteTixException {
        try {
            this.core.doEvents();
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Forwards an interrupt request to the engine for the operation in progress.
     */
    public void interrupt() throws TelteTixException {
        try {
            this.core.interrupt();
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Forwards to the engine's reset. The same operation is reachable as a property through
     * setAction(webuploadReset).
     */
    public void reset() throws TelteTixException {
        try {
            this.core.reset();
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Starts an upload using the engine's current URL, files and form variables. Events arrive
     * through the fire methods while the engine runs.
     */
    public void upload() throws TelteTixException {
        try {
            this.core.upload();
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    /**
     * Same as upload but passes the target URL as an argument.
     */
    public void uploadTo(final String requestURL) throws TelteTixException {
        try {
            this.core.uploadTo(requestURL);
        }
        catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

    public void writeObject(final ObjectOutputStream stream) throws IOException {
    }

    public void readObject(final ObjectInputStream stream) throws IOException, ClassNotFoundException {
    }

    /**
     * Every fire method follows the same pattern. It does nothing when no listener is registered,
     * copies the arguments into a new event, and catches any Throwable from the listener so that
     * failures never propagate back into the engine.
     */
    public void fireConnected(final int statusCode, final String description) {
        if (this.listener != null) {
            final WebuploadConnectedEvent webuploadConnectedEvent = new WebuploadConnectedEvent(this);
            webuploadConnectedEvent.statusCode = statusCode;
            webuploadConnectedEvent.description = description;
            try {
                this.listener.connected(webuploadConnectedEvent);
            }
            catch (Throwable t) {}
        }
    }

    /**
     * Same pattern as fireConnected, with the status code and description copied into a
     * disconnected event.
     */
    public void fireDisconnected(final int statusCode, final String description) {
        if (this.listener != null) {
            final WebuploadDisconnectedEvent webuploadDisconnectedEvent = new WebuploadDisconnectedEvent(this);
            webuploadDisconnectedEvent.statusCode = statusCode;
            webuploadDisconnectedEvent.description = description;
            try {
                this.listener.disconnected(webuploadDisconnectedEvent);
            }
            catch (Throwable t) {}
        }
    }

    /**
     * Carries no data besides the source, which is this component.
     */
    public void fireEndTransfer() {
        if (this.listener != null) {
            final WebuploadEndTransferEvent webuploadEndTransferEvent = new WebuploadEndTransferEvent(this);
            try {
                this.listener.endTransfer(webuploadEndTransferEvent);
            }
            catch (Throwable t) {}
        }
    }

    /**
     * Errors reported by the engine reach the listener here. A listener that throws is ignored
     * just like in the other fire methods.
     */
    public void fireError(final int errorCode, final String description) {
        if (this.listener != null) {
            final WebuploadErrorEvent webuploadErrorEvent = new WebuploadErrorEvent(this);
            webuploadErrorEvent.errorCode = errorCode;
            webuploadErrorEvent.description = description;
            try {
                this.listener.error(webuploadErrorEvent);
            }
            catch (Throwable t) {}
        }
    }

    /**
     * Delivers one header field and value per call, so a response with several headers produces
     * several events.
     */
    public void fireHeader(final String field, final String value) {
        if (this.listener != null) {
            final WebuploadHeaderEvent webuploadHeaderEvent = new WebuploadHeaderEvent(this);
            webuploadHeaderEvent.field = field;
            webuploadHeaderEvent.value = value;
            try {
                this.listener.header(webuploadHeaderEvent);
            }
            catch (Throwable t) {}
        }
    }

    /**
     * Copies all six cookie attributes into the event unchanged. The secure flag is passed through
     * as given by the engine.
     */
    public void fireSetCookie(final String name, final String value, final String expires, final String domain, final String path, final boolean secure) {
        if (this.listener != null) {
            final WebuploadSetCookieEvent webuploadSetCookieEvent = new WebuploadSetCookieEvent(this);
            webuploadSetCookieEvent.name = name;
            webuploadSetCookieEvent.value = value;
            webuploadSetCookieEvent.expires = expires;
            webuploadSetCookieEvent.domain = domain;
            webuploadSetCookieEvent.path = path;
            webuploadSetCookieEvent.secure = secure;
            try {
                this.listener.setCookie(webuploadSetCookieEvent);
            }
            catch (Throwable t) {}
        }
    }

    /**
     * Start-of-transfer notice with no data; it pairs with fireEndTransfer.
     */
    public void fireStartTransfer() {
        if (this.listener != null) {
            final WebuploadStartTransferEvent webuploadStartTransferEvent = new WebuploadStartTransferEvent(this);
            try {
                this.listener.startTransfer(webuploadStartTransferEvent);
            }
            catch (Throwable t) {}
        }
    }

    /**
     * Passes the engine's byte array into the event as is, together with the count in
     * bytesTransferred.
     */
    public void fireTransfer(final int bytesTransferred, final byte[] text) {
        if (this.listener != null) {
            final WebuploadTransferEvent webuploadTransferEvent = new WebuploadTransferEvent(this);
            webuploadTransferEvent.bytesTransferred = bytesTransferred;
            webuploadTransferEvent.text = text;
            try {
                this.listener.transfer(webuploadTransferEvent);
            }
            catch (Throwable t) {}
        }
    }

    /**
     * Forwards the engine's percentage value without clamping or rounding.
     */
    public void fireUploadProgress(final int percentDone) {
        if (this.listener != null) {
            final WebuploadUploadProgressEvent webuploadUploadProgressEvent = new WebuploadUploadProgressEvent(this);
            webuploadUploadProgressEvent.percentDone = percentDone;
            try {
                this.listener.uploadProgress(webuploadUploadProgressEvent);
            }
            catch (Throwable t) {}
        }
    }

    /**
     * Only one listener is allowed. A second call throws TooManyListenersException even when it
     * passes the same listener, so replacing one requires removeWebuploadEventListener first.
     */
    public synchronized void addWebuploadEventListener(final WebuploadEventListener webuploadEventListener) throws TooManyListenersException {
        if (this.listener != null) throw new TooManyListenersException();
        this.listener = webuploadEventListener;
    }

    /**
     * Clears the slot only when the given object is the registered listener by identity. Any other
     * argument, including null when a listener is set, leaves it in place.
     */
    public synchronized void removeWebuploadEventListener(final WebuploadEventListener webuploadEventListener) {
        if (this.listener == webuploadEventListener) this.listener = null;
    }
}
