/*
 * Callbacks the SNMP engine makes for each received PDU kind (requests, responses, informs and
 * traps), plus errors, a trace of each sent or received message with its address, and readiness to
 * send. v2 traps also arrive through fireTrap, with their fields mapped back to the v1 form.
 */
package $core$teltetix$50$1284;

/** Snmp's callbacks. */
public interface SnmpDriver {
    void fireError(int errorCode, String description);

    void fireGetBulkRequest(int requestId, String community, int nonRepeaters, int maxRepetitions, String sourceAddress, int sourcePort);

    void fireGetNextRequest(int requestId, String community, String sourceAddress, int sourcePort);

    void fireGetRequest(int requestId, String community, String sourceAddress, int sourcePort);

    void fireGetResponse(int requestId, String community, int errorStatus, int errorIndex, String sourceAddress, int sourcePort);

    void fireInformRequest(int requestId, String community, int errorStatus, int errorIndex, String sourceAddress, int sourcePort);

    void firePDUTrace(byte[] PDU, String sourceAddress);

    void fireReadyToSend();

    void fireSetRequest(int requestId, String community, String sourceAddress, int sourcePort);

    void fireTrap(String community, String enterprise, String agentAddress, int genericType, int specificType, int timeStamp,
        String sourceAddress, int sourcePort);
}
