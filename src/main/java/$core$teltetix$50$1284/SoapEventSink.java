/*
 * Callback interface for SOAP client events: connection status, errors, each response header,
 * parsed Set-Cookie attributes, and a transfer's start, progress and end.
 */
package $core$teltetix$50$1284;

/** Soap's callbacks. */
public interface SoapEventSink {
    void fireConnected(int statusCode, String description);

    void fireDisconnected(int statusCode, String description);

    void fireEndTransfer();

    void fireError(int errorCode, String description);

    void fireHeader(String field, String value);

    void fireSetCookie(String name, String value, String expires, String domain, String path, boolean secure);

    void fireStartTransfer();

    void fireTransfer(int bytesTransferred);
}
