/*
 * Receives RcpCore's events: connection status, errors including remote stderr text, and transfer
 * progress in percent.
 */
package $core$teltetix$50$1284;

/** Rcp's callbacks. */
public interface RcpComponent {
    void fireConnected(int statusCode, String description);

    void fireDisconnected(int statusCode, String description);

    void fireError(int errorCode, String description);

    void fireProgress(int percentDone);
}
