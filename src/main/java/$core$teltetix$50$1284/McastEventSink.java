/*
 * Callbacks for incoming datagrams with source address and port, errors, and readiness to send.
 */
package $core$teltetix$50$1284;

/** Mcast's callbacks. */
public interface McastEventSink {
    void fireDataIn(byte[] datagram, String sourceAddress, int sourcePort);

    void fireError(int errorCode, String description);

    void fireReadyToSend();
}
