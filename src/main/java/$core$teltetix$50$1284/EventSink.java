package $core$teltetix$50$1284;

/** Ipport's callbacks: the TCP events of TcpControl. */
public interface EventSink {
    void fireConnected(int statusCode, String description);

    /**
     * Received data comes as raw bytes, not as a decoded string.
     */
    void fireDataIn(byte[] text, boolean EOL);

    void fireDisconnected(int statusCode, String description);

    void fireError(int errorCode, String description);

    void fireReadyToSend();
}
