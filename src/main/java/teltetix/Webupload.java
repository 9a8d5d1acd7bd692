package teltetix;

import $core$teltetix$50$1284.a1;
import $core$teltetix$50$1284.b;
import $core$teltetix$50$1284.cg;
import $core$teltetix$50$1284.ch;
import $core$teltetix$50$1284.d;
import $core$teltetix$50$1284.f;
import $core$teltetix$50$1284.k;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Webupload implements cg, Serializable
{
    private transient String reserved;
    public static final int webuploadIdle = 0;
    public static final int webuploadUpload = 1;
    public static final int webuploadReset = 2;
    public static final int fwNone = 0;
    public static final int fwTunnel = 1;
    public static final int fwSOCKS4 = 2;
    public static final int fwSOCKS5 = 3;
    private ch core;
    private transient WebuploadEventListener listener;

    public String getAbout() {
        return "IP*Works! V5 Java Edition - www.acme-labs.example";
    }

    public void setAbout(String about) {
    }

    public void setGuiAvailable(final boolean guiAvailable) throws TelteTixException {
        try {
            core.a(guiAvailable);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public int getCharsetMode() {
        return this.core.ai();
    }

    public void setCharsetMode(final int charsetMode) {
        this.core.m(charsetMode);
    }

    public Webupload() {
        b.a(51);
        try {
            this.core = new ch(this, this);
            // the superclass fields are hidden in ch, hence the casts
            ((k) this.core).a = true;
            this.core.a(Beans.isGuiAvailable());
            this.core.x(0);
            this.core.h("");
            this.core.j("");
            this.core.e(0);
            this.core.f(0);
            this.core.i("");
            this.core.p(4096);
            this.core.ac("");
            this.core.x("");
            this.core.z = 80;
            this.core.z("");
            this.core.w("");
            this.core.l(0);
            this.core.s("");
            this.core.ab("");
            this.core.ag("IP*Works! V5 HTTP/S Component - by Acme Labs - www.acme-labs.example");
        }
        catch (d ex) {}
        ((k) this.core).a = false;
        this.reserved = null;
    }

    public Webupload(final String className) {
        this();
    }

    public int getAction() {
        return this.core.al();
    }

    public void setAction(final int action) throws TelteTixException {
        try {
            this.core.n(action);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getAuthorization() {
        return this.core.k_4;
    }

    public void setAuthorization(final String authorization) throws TelteTixException {
        this.core.ad(authorization);
    }

    public boolean isConnected() {
        return this.core.y();
    }

    public int getCookieCount() {
        return this.core.am();
    }

    public void setCookieCount(final int n) throws TelteTixException {
        try {
            this.core.q(n);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getCookieName(final int index) throws TelteTixException {
        try {
            return this.core.t(index);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void setCookieName(final int cookieIndex, final String cookieName) throws TelteTixException {
        try {
            this.core.a(cookieIndex, cookieName);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getCookieValue(final int index) throws TelteTixException {
        try {
            return this.core.u(index);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void setCookieValue(final int cookieIndex, final String cookieValue) throws TelteTixException {
        try {
            this.core.b(cookieIndex, cookieValue);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public int getFileCount() {
        return this.core.ar();
    }

    public void setFileCount(final int n) throws TelteTixException {
        this.core.x(n);
    }

    public String getFileNames(final int index) throws TelteTixException {
        try {
            return this.core.z(index);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void setFileNames(final int fileIndex, final String fileNames) throws TelteTixException {
        try {
            this.core.d(fileIndex, fileNames);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getFileVarNames(final int index) throws TelteTixException {
        try {
            return this.core.y(index);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void setFileVarNames(final int fileVarIndex, final String fileVarNames) throws TelteTixException {
        try {
            this.core.c(fileVarIndex, fileVarNames);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public byte[] getFirewallData() {
        return ((f) this.core).x;
    }

    public void setFirewallData(final byte[] firewallData) throws TelteTixException {
        try {
            this.core.c(firewallData);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getFirewallHost() {
        return ((f) this.core).r;
    }

    public void setFirewallHost(final String firewallHost) throws TelteTixException {
        try {
            this.core.h(firewallHost);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getFirewallPassword() {
        return ((f) this.core).v;
    }

    public void setFirewallPassword(final String firewallPassword) throws TelteTixException {
        try {
            this.core.j(firewallPassword);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public int getFirewallPort() {
        return ((f) this.core).q;
    }

    public void setFirewallPort(final int firewallPort) throws TelteTixException {
        try {
            this.core.e(firewallPort);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public int getFirewallType() {
        return ((f) this.core).m;
    }

    public void setFirewallType(final int firewallType) throws TelteTixException {
        try {
            this.core.f(firewallType);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getFirewallUser() {
        return ((f) this.core).u;
    }

    public void setFirewallUser(final String firewallUser) throws TelteTixException {
        try {
            this.core.i(firewallUser);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public int getFormVarCount() {
        return this.core.as();
    }

    public void setFormVarCount(final int n) throws TelteTixException {
        this.core.aa(n);
    }

    public String getFormVarNames(final int index) throws TelteTixException {
        try {
            return this.core.ab(index);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void setFormVarNames(final int formIndex, final String formVarName) throws TelteTixException {
        try {
            this.core.e(formIndex, formVarName);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getFormVarValues(final int index) throws TelteTixException {
        try {
            return this.core.ac(index);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void setFormVarValues(final int formIndex, final String value) throws TelteTixException {
        try {
            this.core.f(formIndex, value);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getFrom() {
        return ((a1) this.core).m;
    }

    public void setFrom(final String from) throws TelteTixException {
        this.core.af(from);
    }

    public String getLocalHost() {
        return this.core.w();
    }

    public void setLocalHost(final String localHost) throws TelteTixException {
        try {
            this.core.l(localHost);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public int getMaxTransferredData() {
        return this.core.ac;
    }

    public void setMaxTransferredData(final int maxTransferredData) throws TelteTixException {
        this.core.p(maxTransferredData);
    }

    public String getOtherHeaders() {
        return this.core.q;
    }

    public void setOtherHeaders(final String otherHeaders) throws TelteTixException {
        this.core.ao(otherHeaders);
    }

    public String getPassword() {
        return this.core.j_5;
    }

    public void setPassword(final String password) throws TelteTixException {
        this.core.ac(password);
    }

    public String getProxyAuthorization() {
        return this.core.ah;
    }

    public void setProxyAuthorization(final String proxyAuth) throws TelteTixException {
        this.core.y(proxyAuth);
    }

    public String getProxyPassword() {
        return this.core.ag;
    }

    public void setProxyPassword(final String proxyPassword) throws TelteTixException {
        try {
            this.core.x(proxyPassword);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public int getProxyPort() {
        return this.core.z;
    }

    public void setProxyPort(final int proxyPort) throws TelteTixException {
        this.core.z = proxyPort;
    }

    public String getProxyServer() {
        return this.core.y;
    }

    public void setProxyServer(final String proxyHost) throws TelteTixException {
        this.core.z(proxyHost);
    }

    public String getProxyUser() {
        return this.core.af;
    }

    public void setProxyUser(final String proxyUser) throws TelteTixException {
        try {
            this.core.w(proxyUser);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public String getReferer() {
        return this.core.o_4;
    }

    public void setReferer(final String referer) throws TelteTixException {
        this.core.am(referer);
    }

    public Object getSocketHandle() {
        return this.core.u();
    }

    public String getStatusLine() {
        return this.core.r;
    }

    public int getTimeout() {
        return this.core.ae();
    }

    public void setTimeout(final int timeout) throws TelteTixException {
        this.core.l(timeout);
    }

    public byte[] getTransferredData() {
        return this.core.an();
    }

    public String getTransferredHeaders() {
        return this.core.ao();
    }

    public String getURL() {
        return ((a1) this.core).e;
    }

    public void setURL(final String uRL) throws TelteTixException {
        this.core.s(uRL);
    }

    public String getUser() {
        return ((a1) this.core).i;
    }

    public void setUser(final String user) throws TelteTixException {
        this.core.ab(user);
    }

    public String getUserAgent() {
        return this.core.t;
    }

    public void setUserAgent(final String userAgent) throws TelteTixException {
        this.core.ag(userAgent);
    }

    public void setFirewallData(final byte[] data, final int offset, final int length) throws TelteTixException {
        try {
            this.core.b(data, offset, length);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void addCookie(final String cookieName, final String cookieValue) throws TelteTixException {
        try {
            this.core.b(cookieName, cookieValue);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void addFileVar(final String fileVarName, final String fileNames) throws TelteTixException {
        try {
            this.core.d(fileVarName, fileNames);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void addFormVar(final String varName, final String varValue) throws TelteTixException {
        try {
            this.core.e(varName, varValue);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void doEvents() throws TelteTixException {
        try {
            this.core.ah();
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void interrupt() throws TelteTixException {
        try {
            this.core.aj();
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void reset() throws TelteTixException {
        try {
            this.core.ap();
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void upload() throws TelteTixException {
        try {
            this.core.aq();
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void uploadTo(final String requestURL) throws TelteTixException {
        try {
            this.core.ar(requestURL);
        }
        catch (d ex) {
            throw new TelteTixException(ex);
        }
    }

    public void writeObject(final ObjectOutputStream stream) throws IOException {
    }

    public void readObject(final ObjectInputStream stream) throws IOException, ClassNotFoundException {
    }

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

    public void fireEndTransfer() {
        if (this.listener != null) {
            final WebuploadEndTransferEvent webuploadEndTransferEvent = new WebuploadEndTransferEvent(this);
            try {
                this.listener.endTransfer(webuploadEndTransferEvent);
            }
            catch (Throwable t) {}
        }
    }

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

    public void fireStartTransfer() {
        if (this.listener != null) {
            final WebuploadStartTransferEvent webuploadStartTransferEvent = new WebuploadStartTransferEvent(this);
            try {
                this.listener.startTransfer(webuploadStartTransferEvent);
            }
            catch (Throwable t) {}
        }
    }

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

    public synchronized void addWebuploadEventListener(final WebuploadEventListener webuploadEventListener) throws TooManyListenersException {
        this.listener = webuploadEventListener;
    }

    public synchronized void removeWebuploadEventListener(final WebuploadEventListener webuploadEventListener) {
        this.listener = null;
    }
}
