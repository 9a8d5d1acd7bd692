/*
 * Callbacks for an NNTP client. They cover the start, chunks and end of a transfer, header fields,
 * group list, overview and search results, protocol trail messages and errors, each carrying its
 * values as arguments.
 */
package $core$teltetix$50$1284;

/** Nntp's callbacks. */
public interface NntpEventSink {
    void fireEndTransfer();

    void fireError(int errorCode, String description);

    void fireGroupList(String group, int firstArticle, int lastArticle, boolean canPost);

    void fireGroupOverview(int articleNumber, String subject, String from, String articleDate, String messageId,
        String references, int articleSize, int articleLines, String otherHeaders);

    void fireGroupSearch(int articleNumber, String header);

    void fireHeader(String field, String value);

    void firePITrail(int direction, String message);

    void fireStartTransfer();

    void fireTransfer(int bytesTransferred, byte[] text, boolean EOL);
}
