/*
 * Callbacks for UDP: each received datagram with its sender, errors, and readiness to send.
 */
package $core$teltetix$50$1284;

/** Udpport's callbacks. */
public interface UdpportHost {
    void fireDataIn(byte[] datagram, String sourceAddress, int sourcePort);

    void fireError(int errorCode, String description);

    void fireReadyToSend();
}
