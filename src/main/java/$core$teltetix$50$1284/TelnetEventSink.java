/*
 * Callback interface for a Telnet client: connection and error status, received data, readiness to
 * send, option negotiation codes, suboption bytes and other command codes.
 */
package $core$teltetix$50$1284;

/** Telnet's callbacks. */
public interface TelnetEventSink {
    void fireCommand(int commandCode);

    void fireConnected(int statusCode, String description);

    void fireDataIn(byte[] text);

    void fireDisconnected(int statusCode, String description);

    void fireDoDo(int optionCode);

    void fireDont(int optionCode);

    void fireError(int errorCode, String description);

    void fireReadyToSend();

    void fireSubOption(byte[] subOption);

    void fireWill(int optionCode);

    void fireWont(int optionCode);
}
