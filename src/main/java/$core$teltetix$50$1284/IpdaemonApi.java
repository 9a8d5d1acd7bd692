/*
 * Per-connection listener events keyed by id. fireConnectionRequest passes a one-element array
 * that the listener can set to false to refuse the client.
 */
package $core$teltetix$50$1284;

/** Ipdaemon's callbacks. */
public interface IpdaemonApi {
    void fireConnected(int connectionId, int statusCode, String description);

    void fireConnectionRequest(boolean[] accept);

    void fireDataIn(int connectionId, byte[] text, boolean EOL);

    void fireDisconnected(int connectionId, int statusCode, String description);

    void fireError(int errorCode, String description);

    void fireReadyToSend(int connectionId);
}
