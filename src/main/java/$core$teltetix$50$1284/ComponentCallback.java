/*
 * Event methods for a mail session's listener: mailbox listings, per-message details and MIME
 * parts, protocol trace lines with a direction, transfer start, progress and end, and errors with
 * a code.
 */
package $core$teltetix$50$1284;

/** Imap's callbacks. */
public interface ComponentCallback {
    void fireEndTransfer();

    void fireError(int errorCode, String description);

    void fireMailboxList(String mailbox, String separator, String flags);

    void fireMessageInfo(String messageId, String subject, String messageDate, String from, String flags, int size);

    void fireMessagePart(String partId, int size, String contentType, String filename, String contentEncoding,
        String parameters, String multipartMode);

    void firePITrail(int direction, String message);

    void fireStartTransfer();

    void fireTransfer(int bytesTransferred, String text);
}
