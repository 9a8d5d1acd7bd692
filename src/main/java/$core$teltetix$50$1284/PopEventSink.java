/*
 * Declares six callbacks, for errors, header fields, protocol-trail lines and the start, data and
 * end of a transfer.
 */
package $core$teltetix$50$1284;

/** Pop's callbacks. */
public interface PopEventSink {
    void fireEndTransfer();

    void fireError(int errorCode, String description);

    void fireHeader(String field, String value);

    void firePITrail(int direction, String message);

    void fireStartTransfer();

    void fireTransfer(int bytesTransferred, byte[] text, boolean EOL);
}
