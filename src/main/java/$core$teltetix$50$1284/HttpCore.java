/*
 * Keeps request settings in public fields and runs each request through request, which calls
 * exchange once per hop; exchange calls response to parse the reply into statusLine,
 * transferredHeaders and transferredData. The URL is held both whole and as scheme, server, port
 * and path, and the setters of either form refresh the other. Cookies live in two parallel lists
 * and go out only while the server is the one the request started with. Events go to an optional
 * HttpEventSink, and setAction maps a number to one operation, resetting to 0 after it.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * HTTP/1.x client: Http's engine and the base of the Webform, Webupload and
 * Soap engines. Each request opens a connection (to the proxy when one is set,
 * through the firewall when one is set), sends the headers and body, reads the
 * response (by Content-Length, chunked, or to the end) and closes. A status of
 * 400 or more throws; redirects are followed as followRedirects says.
 */
public class HttpCore extends ProtocolConnection {
    /**
     * Direction argument of the transfer events: 0 for the request body, 1 for the response body.
     */
    public static final int DIRECTION_SEND = 0, DIRECTION_RECEIVE = 1;
    /**
     * Values of followRedirects: never follow, follow to any URL, or follow only within the same
     * scheme.
     */
    public static final int FR_NEVER = 0, FR_ALWAYS = 1, FR_SAME_SCHEME = 2;

    public int action;
    public String accept = "";
    public String authorization = "";
    public String contentType = "";
    public String from = "";
    public String httpMethod = "";
    /**
     * Placed after "HTTP/" in the request line.
     */
    public String httpVersion = "1.1";
    public String ifModifiedSince = "";
    /**
     * Extra header lines, split on CRLF or LF and sent after the built headers; empty lines are
     * skipped.
     */
    public String otherHeaders = "";
    public String password = "";
    public String pragma = "";
    public String proxyAuthorization = "";
    public String proxyPassword = "";
    public String proxyServer = "";
    public String proxyUser = "";
    /**
     * Port of the connection whenever proxyServer is set.
     */
    public int proxyPort = 80;
    public String referer = "";
    public String statusLine = "";
    public String user = "";
    public String userAgent = "";
    public int followRedirects;
    /**
     * Cap on the response bytes kept in transferredData when no localFile receives them; a value
     * of 0 or less keeps all of them.
     */
    public int maxTransferredData = 4096;
    /**
     * Body for POST and PUT, followed by the attached file when one is set; setPostData never
     * stores null.
     */
    public byte[] postData = new byte[0];
    public String url = "";
    /**
     * The scheme, server, port and path fields come from url through setUrl, or are joined back
     * into url by buildUrl.
     */
    public String urlScheme = "http";
    public String urlServer = "";
    public int urlPort = 80;
    public String urlPath = "/";
    /**
     * Response body of the last exchange, empty for HEAD and bodiless statuses or when the body
     * went to localFile.
     */
    public byte[] transferredData = new byte[0];
    /**
     * Header lines of the last response, each ending in CRLF, without the status line.
     */
    public String transferredHeaders = "";

    /**
     * Parallel lists in which index i of both holds one cookie; addCookie appends to both
     * together.
     */
    protected List cookieNames = new ArrayList(), cookieValues = new ArrayList();
    private HttpEventSink sink;

    public HttpCore(Object owner, HttpEventSink sink) {
        super(owner);
        this.sink = sink;
    }

    protected void fireConnected(int statusCode, String description) {
        // Events are optional, and a null sink drops them.
        if (sink != null) sink.fireConnected(statusCode, description);
    }

    protected void fireDisconnected(int statusCode, String description) {
        if (sink != null) sink.fireDisconnected(statusCode, description);
    }

    protected void fireError(int errorCode, String description) {
        if (sink != null) sink.fireError(errorCode, description);
    }

    protected void fireHeader(String field, String value) {
        if (sink != null) sink.fireHeader(field, value);
    }

    protected void fireSetCookie(String name, String value, String expires, String domain, String path, boolean secure) {
        if (sink != null) sink.fireSetCookie(name, value, expires, domain, path, secure);
    }

    protected void fireStartTransfer(int direction) {
        if (sink != null) sink.fireStartTransfer(direction);
    }

    protected void fireTransfer(int direction, int bytesTransferred, byte[] text) {
        if (sink != null) sink.fireTransfer(direction, bytesTransferred, text);
    }

    protected void fireEndTransfer(int direction) {
        if (sink != null) sink.fireEndTransfer(direction);
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) throws SslException {
        // Stored before the operation runs and reset to 0 afterwards, even on error.
        this.action = action;
        try {
            switch (action) {
            case 0: break;
            case 1: get(url); break;
            case 2: post(url); break;
            case 3: head(url); break;
            case 4: resetHeaders(); break;
            case 5: put(url); break;
            default: throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
            }
        } finally {
            this.action = 0;
        }
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public void setAttachedFile(String attachedFile) {
        this.attachedFile = attachedFile;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setHttpVersion(String httpVersion) {
        this.httpVersion = httpVersion;
    }

    public void setIfModifiedSince(String ifModifiedSince) {
        this.ifModifiedSince = ifModifiedSince;
    }

    public void setOtherHeaders(String otherHeaders) {
        this.otherHeaders = otherHeaders;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPragma(String pragma) {
        this.pragma = pragma;
    }

    public void setProxyAuthorization(String proxyAuthorization) {
        this.proxyAuthorization = proxyAuthorization;
    }

    public void setProxyPassword(String proxyPassword) throws SslException {
        this.proxyPassword = proxyPassword;
    }

    public void setProxyServer(String proxyServer) {
        this.proxyServer = proxyServer;
    }

    public void setProxyUser(String proxyUser) throws SslException {
        this.proxyUser = proxyUser;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setMaxTransferredData(int maxTransferredData) {
        this.maxTransferredData = maxTransferredData;
    }

    public void setPostData(byte[] postData) throws SslException {
        // null becomes an empty array, so later length checks need no null test.
        this.postData = postData == null ? new byte[0] : postData;
    }

    public void setPostData(byte[] postData, int offset, int length) throws SslException {
        // Copies the range from offset to offset+length, so later changes to the caller's array do
        // not reach the body.
        setPostData(Arrays.copyOfRange(postData, offset, offset + length));
    }

    public byte[] getTransferredData() {
        return transferredData;
    }

    public String getTransferredHeaders() {
        return transferredHeaders;
    }

    /** Sets the URL and its parts: scheme, server, port (80 or 443 by default) and path. */
    public void setUrl(String url) {
        this.url = url;
        // An empty or null URL is stored but leaves the parts as they were.
        if (url == null || url.length() == 0) return;
        String rest = url;
        int scheme = rest.indexOf("://");
        // Without "://" the scheme falls back to http and the whole string is treated as authority
        // and path.
        urlScheme = scheme > 0 ? rest.substring(0, scheme).toLowerCase() : "http";
        if (scheme > 0) rest = rest.substring(scheme + 3);
        int slash = rest.indexOf('/');
        String authority = slash >= 0 ? rest.substring(0, slash) : rest;
        urlPath = slash >= 0 ? rest.substring(slash) : "/";
        // The last colon separates the port: authority "host:8443" gives server "host" and port
        // 8443. A port that is not a number leaves the scheme default, 443 for https and 80
        // otherwise.
        int colon = authority.lastIndexOf(':');
        urlServer = colon > 0 ? authority.substring(0, colon) : authority;
        urlPort = urlScheme.equals("https") ? 443 : 80;
        if (colon > 0) {
            try {
                urlPort = Integer.parseInt(authority.substring(colon + 1));
            } catch (NumberFormatException e) {
            }
        }
    }

    private void buildUrl() {
        boolean defaultPort = urlPort == (urlScheme.equals("https") ? 443 : 80);
        url = urlScheme + "://" + urlServer + (defaultPort ? "" : ":" + urlPort) + (urlPath.startsWith("/") ? "" : "/") + urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
        buildUrl();
    }

    public void setUrlScheme(String urlScheme) {
        this.urlScheme = urlScheme;
        buildUrl();
    }

    public void setUrlServer(String urlServer) {
        this.urlServer = urlServer;
        buildUrl();
    }

    public void setUrlPort(int urlPort) {
        this.urlPort = urlPort;
        buildUrl();
    }

    public int getCookieCount() {
        return cookieNames.size();
    }

    public void setCookieCount(int count) throws SslException {
        if (count < 0) throw new SslException(SslException.BAD_ARGUMENT, "Invalid cookie count: " + count);
        // resize adjusts both lists together to count.
        resize(cookieNames, cookieValues, count);
    }

    protected static void checkIndex(List list, int index) throws SslException {
        // Serves both cookie lists, whose valid indexes run from 0 to size-1.
        if (index < 0 || index >= list.size()) throw new SslException(SslException.BAD_ARGUMENT, "Invalid index: " + index);
    }

    public String getCookieName(int index) throws SslException {
        checkIndex(cookieNames, index);
        return (String) cookieNames.get(index);
    }

    public void setCookieName(int index, String name) throws SslException {
        checkIndex(cookieNames, index);
        cookieNames.set(index, name);
    }

    public String getCookieValue(int index) throws SslException {
        checkIndex(cookieValues, index);
        return (String) cookieValues.get(index);
    }

    public void setCookieValue(int index, String value) throws SslException {
        checkIndex(cookieValues, index);
        cookieValues.set(index, value);
    }

    public void addCookie(String name, String value) throws SslException {
        cookieNames.add(name);
        cookieValues.add(value);
    }

    public void interrupt() throws SslException {
        disconnect();
    }

    public void resetHeaders() throws SslException {
        // Clears the per-request headers, method, body and attached file; user, password,
        // userAgent, the proxy server and the URL stay.
        accept = authorization = contentType = from = ifModifiedSince = otherHeaders = pragma = referer = "";
        proxyAuthorization = httpMethod = attachedFile = "";
        postData = new byte[0];
        // The cookies are reset too, by asking for a count of 0.
        setCookieCount(0);
    }

    public void get(String url) throws SslException {
        request("GET", url, null, null);
    }

    public void head(String url) throws SslException {
        request("HEAD", url, null, null);
    }

    public void post(String url) throws SslException {
        request("POST", url, uploadBody(), contentType);
    }

    public void put(String url) throws SslException {
        request("PUT", url, uploadBody(), contentType);
    }

    /** postData followed by the attached file's contents. */
    private byte[] uploadBody() throws SslException {
        // With no attached file, postData is sent as it is.
        if (attachedFile.length() == 0) return postData;
        byte[] file = NetcodeEngine.readFile(attachedFile);
        // The body is postData then the file bytes: 10 bytes of postData and a 100-byte file give
        // 110 bytes, with the file starting at offset 10.
        byte[] body = Arrays.copyOf(postData, postData.length + file.length);
        System.arraycopy(file, 0, body, postData.length, file.length);
        return body;
    }

    /** Request header lines an engine adds to every request. */
    protected String extraHeaders() {
        return "";
    }

    /** Sends one request (following redirects as followRedirects says) and reads its response. */
    protected void request(String method, String target, byte[] body, String bodyType) throws SslException {
        // An empty target reuses the URL already set.
        if (target != null && target.length() > 0) setUrl(target);
        if (url.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No URL specified.");
        // Server of the first hop; later hops get cookies and credentials only while urlServer
        // still matches it, compared without case.
        String host = urlServer;
        for (int hops = 0;; hops++) {
            // A non-empty httpMethod replaces the method on every hop, including after a switch to
            // GET.
            int status = exchange(httpMethod.length() > 0 ? httpMethod : method, body, bodyType, urlServer.equalsIgnoreCase(host));
            String location = null;
            String[] lines = transferredHeaders.split("\r\n");
            for (int i = 0; i < lines.length; i++) {
                // The last Location header wins, its value taken after the 9 characters of
                // "location:".
                if (lines[i].toLowerCase().startsWith("location:")) location = lines[i].substring(9).trim();
            }
            // A 3xx with a Location is followed unless followRedirects is FR_NEVER; a 3xx without
            // one, or under FR_NEVER, returns normally with its headers.
            if (status >= 300 && status < 400 && location != null && followRedirects != FR_NEVER) {
                // Location is resolved against the current URL, so a relative path like "/next"
                // keeps the scheme, server and port.
                String next = URI.create(url).resolve(location).toString();
                // Under FR_SAME_SCHEME a redirect from an http URL to an https one, for example,
                // is refused with the 3xx code.
                if (followRedirects == FR_SAME_SCHEME && !next.toLowerCase().startsWith(urlScheme + ":")) {
                    throw new SslException(status, "Redirect to another scheme refused: " + next);
                }
                // hops counts the exchanges already done, so 20 redirects are followed and a
                // redirect answering the 21st exchange throws.
                if (hops >= 20) throw new SslException(status, "Too many redirects.");
                setUrl(next);
                // A 303 always, and any 3xx below 307 after POST, repeats as GET with no body; 307
                // and 308 keep both method and body.
                if (status == 303 || (status < 307 && method.equals("POST"))) {
                    method = "GET";
                    body = null;
                }
                continue;
            }
            // Errors throw with the status code and status line, while transferredHeaders and
            // transferredData still hold the response.
            if (status >= 400) throw new SslException(status, statusLine);
            return;
        }
    }

    /** One connection: request line and headers, body, then the response; returns the status code. Cookies and credentials go to the first host only. */
    private int exchange(String method, byte[] body, String bodyType, boolean firstHost) throws SslException {
        // With a proxy the connection goes to proxyServer and proxyPort and the request line
        // carries the full URL; without one it goes to the server with only the path.
        boolean proxy = proxyServer.length() > 0;
        setRemoteHost(proxy ? proxyServer : urlServer);
        setRemotePort(proxy ? proxyPort : urlPort);
        // Cleared first so that a failed exchange leaves no data from an earlier one.
        transferredData = new byte[0];
        transferredHeaders = statusLine = "";
        open();
        try {
            StringBuffer h = new StringBuffer();
            h.append(method).append(' ').append(proxy ? url : urlPath).append(" HTTP/").append(httpVersion).append("\r\n");
            // Host leaves out the port when it is the scheme's default.
            h.append("Host: ").append(urlServer).append(urlPort == (urlScheme.equals("https") ? 443 : 80) ? "" : ":" + urlPort).append("\r\n");
            if (accept.length() > 0) h.append("Accept: ").append(accept).append("\r\n");
            if (userAgent.length() > 0) h.append("User-Agent: ").append(userAgent).append("\r\n");
            if (referer.length() > 0) h.append("Referer: ").append(referer).append("\r\n");
            if (from.length() > 0) h.append("From: ").append(from).append("\r\n");
            if (pragma.length() > 0) h.append("Pragma: ").append(pragma).append("\r\n");
            if (ifModifiedSince.length() > 0) h.append("If-Modified-Since: ").append(ifModifiedSince).append("\r\n");
            // Cookies go out as one header, such as "a=1; b=2", and only to the first host.
            if (firstHost && !cookieNames.isEmpty()) {
                h.append("Cookie: ");
                for (int i = 0; i < cookieNames.size(); i++) h.append(i > 0 ? "; " : "").append(cookieNames.get(i)).append('=').append(cookieValues.get(i));
                h.append("\r\n");
            }
            // An explicit authorization value wins over user and password, which basic turns into
            // the header value; either goes only to the first host.
            if (firstHost && authorization.length() > 0) h.append("Authorization: ").append(authorization).append("\r\n");
            else if (firstHost && user.length() > 0) h.append("Authorization: ").append(basic(user, password)).append("\r\n");
            // Proxy credentials follow the same order: proxyAuthorization first, then proxyUser
            // and proxyPassword.
            if (proxy && proxyAuthorization.length() > 0) h.append("Proxy-Authorization: ").append(proxyAuthorization).append("\r\n");
            else if (proxy && proxyUser.length() > 0) h.append("Proxy-Authorization: ").append(basic(proxyUser, proxyPassword)).append("\r\n");
            // Type and length are sent only with a body, so GET and HEAD carry neither, while an
            // empty POST body still sends Content-Length: 0.
            if (body != null) {
                if (bodyType != null && bodyType.length() > 0) h.append("Content-Type: ").append(bodyType).append("\r\n");
                h.append("Content-Length: ").append(body.length).append("\r\n");
            }
            // Connection: close matches one connection per exchange, and a body of unknown length
            // is then read until the server closes.
            h.append("Connection: close\r\n").append(extraHeaders());
            String[] other = otherHeaders.split("\r?\n");
            for (int i = 0; i < other.length; i++) {
                if (other[i].length() > 0) h.append(other[i]).append("\r\n");
            }
            h.append("\r\n");
            // The header text is sent as ISO-8859-1, one byte per char.
            out.write(h.toString().getBytes("ISO-8859-1"));
            if (body != null) {
                fireStartTransfer(DIRECTION_SEND);
                // The body goes out in 8192-byte slices, each event getting the slice and the
                // bytes sent so far: a 20000-byte body fires at 8192, 16384 and 20000.
                for (int start = 0; start < body.length; start += 8192) {
                    int n = Math.min(8192, body.length - start);
                    out.write(body, start, n);
                    fireTransfer(DIRECTION_SEND, start + n, Arrays.copyOfRange(body, start, start + n));
                    // The connection is checked after each slice's event, before the next write.
                    requireConnection();
                }
                fireEndTransfer(DIRECTION_SEND);
            }
            out.flush();
            // HEAD responses have headers only, so response reads no body for them.
            return response(method.equalsIgnoreCase("HEAD"));
        } catch (IOException e) {
            throw SslException.of(e);
        } finally {
            // Runs on success and on failure, so no connection outlives its exchange.
            disconnect();
        }
    }

    /** Reads the status line, the headers and the body; returns the status code. */
    private int response(boolean head) throws SslException, IOException {
        statusLine = readLine();
        // "HTTP/1.1 404 Not Found" splits into three parts with parts[1] = "404"; a line with no
        // second part or a non-numeric code is a protocol error.
        String[] parts = statusLine.split(" ", 3);
        int status;
        try {
            status = Integer.parseInt(parts[1]);
        } catch (RuntimeException e) {
            throw new SslException(SslException.PROTOCOL_ERROR, "Malformed status line: " + statusLine);
        }
        StringBuffer headers = new StringBuffer();
        long length = -1;
        boolean chunked = false;
        String line;
        // The header block ends at the first empty line.
        while ((line = readLine()).length() > 0) {
            headers.append(line).append("\r\n");
            int colon = line.indexOf(':');
            // Lines without a colon, or starting with one, stay in transferredHeaders but fire no
            // event.
            if (colon <= 0) continue;
            String field = line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
            fireHeader(field, value);
            // A later Content-Length replaces an earlier one; when chunked is set the chunk sizes
            // take over from it.
            if (field.equalsIgnoreCase("Content-Length")) length = Long.parseLong(value);
            if (field.equalsIgnoreCase("Transfer-Encoding") && value.toLowerCase().indexOf("chunked") >= 0) chunked = true;
            if (field.equalsIgnoreCase("Set-Cookie")) setCookie(value);
        }
        transferredHeaders = headers.toString();
        // HEAD, 204, 304 and 1xx responses carry no body, so reading stops after the headers.
        if (head || status == 204 || status == 304 || status < 200) return status;
        // Only success bodies below 300 go to localFile; redirects and errors stay in memory.
        OutputStream file = localFile.length() > 0 && status < 300 ? new FileOutputStream(localFile) : null;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int total = 0;
        fireStartTransfer(DIRECTION_RECEIVE);
        try {
            while (true) {
                // A length of -1, meaning no Content-Length, reads until the connection closes.
                long chunk = length;
                if (chunked) {
                    String size = readLine().trim();
                    int semicolon = size.indexOf(';');
                    // The chunk size is hex with optional ";" extensions: "1a;x" gives 26 bytes.
                    chunk = Long.parseLong(semicolon >= 0 ? size.substring(0, semicolon) : size, 16);
                    // A size of 0 ends the body; the trailer lines up to the empty line are read
                    // and dropped.
                    if (chunk == 0) {
                        while (readLine().length() > 0) {
                        }
                        break;
                    }
                }
                byte[] buf = new byte[8192];
                while (chunk != 0) {
                    // Reads at most the bytes left in the chunk, so the next size line is never
                    // taken as data.
                    int n = in.read(buf, 0, chunk < 0 ? buf.length : (int) Math.min(buf.length, chunk));
                    if (n < 0) {
                        // The end of the stream is an error only while a known length is still
                        // owed.
                        if (chunk > 0) throw new SslException(SslException.PROTOCOL_ERROR, "Connection closed before the end of the body.");
                        break;
                    }
                    if (chunk > 0) chunk -= n;
                    total += n;
                    if (file != null) file.write(buf, 0, n);
                    else if (data.size() < maxTransferredData || maxTransferredData <= 0) {
                        data.write(buf, 0, maxTransferredData > 0 ? Math.min(n, maxTransferredData - data.size()) : n);
                    }
                    // Events still get every byte, including bytes past the cap or written to the
                    // file.
                    fireTransfer(DIRECTION_RECEIVE, total, Arrays.copyOf(buf, n));
                    requireConnection();
                }
                if (!chunked) break;
                // Consumes the CRLF that follows each chunk's data.
                readLine();
            }
        } finally {
            // The file is closed even when reading fails partway.
            if (file != null) file.close();
        }
        transferredData = data.toByteArray();
        fireEndTransfer(DIRECTION_RECEIVE);
        return status;
    }

    /** Fires setCookie for a Set-Cookie value: name=value; expires=..; domain=..; path=..; secure. */
    private void setCookie(String value) {
        String[] attributes = value.split(";");
        // "id=42; Path=/; Secure" gives name id, value 42, path "/" and secure true; a first part
        // with no "=" is all name, with an empty value.
        String name = attributes[0].trim(), cookie = "", expires = "", domain = "", path = "";
        boolean secure = false;
        int eq = name.indexOf('=');
        if (eq >= 0) {
            cookie = name.substring(eq + 1).trim();
            name = name.substring(0, eq).trim();
        }
        for (int i = 1; i < attributes.length; i++) {
            String a = attributes[i].trim();
            int e = a.indexOf('=');
            // Attribute names are matched without case, and unknown ones such as Max-Age are
            // ignored.
            String key = (e >= 0 ? a.substring(0, e) : a).trim().toLowerCase(), v = e >= 0 ? a.substring(e + 1).trim() : "";
            if (key.equals("expires")) expires = v;
            else if (key.equals("domain")) domain = v;
            else if (key.equals("path")) path = v;
            else if (key.equals("secure")) secure = true;
        }
        fireSetCookie(name, cookie, expires, domain, path, secure);
    }
}
