/*
 * Builds an HTTP request from a list of form variables and sends it through HttpCore's request, in
 * one of three encodings chosen by encoding. Names and values are held in two parallel lists.
 * submit reads url, contentType and the variables at call time. reset empties the variables, the
 * cookies and the request header fields. Only receive-direction transfer events reach the
 * WebformEventSink, which leaves the send direction to a subclass.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Submits the form variables: URL-encoded in a POST, as multipart/form-data
 * (RFC 7578) in a POST, or as the query string of a GET.
 */
public class WebformEngine extends HttpCore {
    public static final int URL_ENCODING = 0, MULTIPART_FORM_DATA = 1, QUERY_STRING = 2;

    /**
     * One of URL_ENCODING, MULTIPART_FORM_DATA or QUERY_STRING; setEncoding rejects any other
     * value.
     */
    public int encoding;

    /**
     * Parallel lists: index i of formVarValues holds the value for the name at index i of
     * formVarNames.
     */
    protected List formVarNames = new ArrayList(), formVarValues = new ArrayList();
    private WebformEventSink sink;

    public WebformEngine(Object owner, WebformEventSink sink) {
        super(owner, null);
        this.sink = sink;
    }

    protected void fireConnected(int statusCode, String description) {
        sink.fireConnected(statusCode, description);
    }

    protected void fireDisconnected(int statusCode, String description) {
        sink.fireDisconnected(statusCode, description);
    }

    protected void fireError(int errorCode, String description) {
        sink.fireError(errorCode, description);
    }

    protected void fireHeader(String field, String value) {
        sink.fireHeader(field, value);
    }

    protected void fireSetCookie(String name, String value, String expires, String domain, String path, boolean secure) {
        sink.fireSetCookie(name, value, expires, domain, path, secure);
    }

    protected void fireStartTransfer(int direction) {
        // Send-direction transfer events are dropped here; only the transfer of the response
        // reaches the sink.
        if (direction == DIRECTION_RECEIVE) sink.fireStartTransfer();
    }

    protected void fireTransfer(int direction, int bytesTransferred, byte[] text) {
        if (direction == DIRECTION_RECEIVE) sink.fireTransfer(bytesTransferred, text);
    }

    protected void fireEndTransfer(int direction) {
        if (direction == DIRECTION_RECEIVE) sink.fireEndTransfer();
    }

    public void setAction(int action) throws SslException {
        // action holds the request only while it runs. 1 submits, 2 resets, 0 does nothing and
        // anything else throws. The finally puts action back to 0 even when submit fails.
        this.action = action;
        try {
            if (action == 1) submit();
            else if (action == 2) reset();
            else if (action != 0) throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
        } finally {
            this.action = 0;
        }
    }

    public void setEncoding(int encoding) throws SslException {
        if (encoding < URL_ENCODING || encoding > QUERY_STRING) throw new SslException(SslException.BAD_ARGUMENT, "Invalid encoding: " + encoding);
        this.encoding = encoding;
    }

    public int getFormVarCount() {
        return formVarNames.size();
    }

    public void setFormVarCount(int count) throws SslException {
        if (count < 0) throw new SslException(SslException.BAD_ARGUMENT, "Invalid form variable count: " + count);
        // Passes both lists so that names and values are resized together.
        resize(formVarNames, formVarValues, count);
    }

    public String getFormVarName(int index) throws SslException {
        checkIndex(formVarNames, index);
        return (String) formVarNames.get(index);
    }

    public void setFormVarName(int index, String name) throws SslException {
        checkIndex(formVarNames, index);
        formVarNames.set(index, name);
    }

    public String getFormVarValue(int index) throws SslException {
        checkIndex(formVarValues, index);
        return (String) formVarValues.get(index);
    }

    public void setFormVarValue(int index, String value) throws SslException {
        checkIndex(formVarValues, index);
        formVarValues.set(index, value);
    }

    public void addFormVar(String name, String value) throws SslException {
        // Appends to both lists, so the new name and value share one index.
        formVarNames.add(name);
        formVarValues.add(value);
    }

    public void reset() throws SslException {
        setFormVarCount(0);
        setCookieCount(0);
        // Clears the header fields the caller set, but leaves url and encoding as they are.
        authorization = contentType = from = otherHeaders = referer = "";
    }

    public void submitTo(String url) throws SslException {
        setUrl(url);
        submit();
    }

    /** name=value pairs, form-urlencoded, joined by "&". */
    protected String urlEncodedVars() throws SslException {
        StringBuffer query = new StringBuffer();
        try {
            for (int i = 0; i < formVarNames.size(); i++) {
                // URLEncoder form-encodes in UTF-8, with spaces as '+'. Names a and "b c" with
                // values 1 and "x&y" give a=1&b+c=x%26y.
                query.append(i > 0 ? "&" : "").append(URLEncoder.encode((String) formVarNames.get(i), "UTF-8")).append('=')
                    .append(URLEncoder.encode((String) formVarValues.get(i), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new SslException(SslException.BAD_ARGUMENT, e.getMessage());
        }
        return query.toString();
    }

    /** A multipart/form-data body: one part per variable (and any extra parts), closed by the boundary. */
    protected byte[] multipart(String boundary, byte[] extraParts) throws SslException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (int i = 0; i < formVarNames.size(); i++) {
                // Names and values are written as they are, and each part ends in CRLF.
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + formVarNames.get(i) + "\"\r\n\r\n"
                    + formVarValues.get(i) + "\r\n").getBytes("UTF-8"));
            }
            // Extra parts, such as files, come after the variables and before the closing
            // --boundary--.
            body.write(extraParts);
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (java.io.IOException e) {
            throw new SslException(SslException.BAD_ARGUMENT, e.getMessage());
        }
        return body.toByteArray();
    }

    protected static String newBoundary() {
        // The boundary is the current nanosecond clock in hex, so successive requests usually get
        // different boundaries.
        return "----=_Form_" + Long.toHexString(System.nanoTime());
    }

    public void submit() throws SslException {
        if (encoding == QUERY_STRING) {
            // url is saved so the finally can restore it after the GET, even if the request
            // throws.
            String base = url;
            try {
                request("GET", url + (url.indexOf('?') >= 0 ? "&" : "?") + urlEncodedVars(), null, null);
            } finally {
                setUrl(base);
            }
        } else if (encoding == MULTIPART_FORM_DATA) {
            String boundary = newBoundary();
            // The boundary in the Content-Type must match the one inside the body, so both come
            // from the same call.
            request("POST", url, multipart(boundary, new byte[0]), "multipart/form-data; boundary=" + boundary);
        } else {
            // The URL-encoded body is converted with the platform default charset. A contentType
            // set by the caller replaces the form-urlencoded default.
            request("POST", url, urlEncodedVars().getBytes(), contentType.length() > 0 ? contentType : "application/x-www-form-urlencoded");
        }
    }
}
