/*
 * Listener methods for connect and disconnect with status, each response header, cookie settings
 * split into fields, transfer start, progress and end tagged with a direction, and coded errors.
 */
package $core$teltetix$50$1284;

/** Http's callbacks. */
public interface HttpEventSink {
    void fireConnected(int statusCode, String description);

    void fireDisconnected(int statusCode, String description);

    void fireEndTransfer(int direction);

    void fireError(int errorCode, String description);

    void fireHeader(String field, String value);

    void fireSetCookie(String name, String value, String expires, String domain, String path, boolean secure);

    void fireStartTransfer(int direction);

    void fireTransfer(int direction, int bytesTransferred, byte[] text);
}
