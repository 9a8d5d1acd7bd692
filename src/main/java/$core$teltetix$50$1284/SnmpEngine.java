/*
 * Encodes and decodes SNMP v1 and v2c messages over a UDP socket, acting as manager, agent, and
 * trap sender or receiver. The objId, objType and objValue lists hold one variable binding per
 * index. Callers fill them and set action to send a PDU; a received datagram overwrites them and
 * the message fields before the matching SnmpDriver event fires. Outgoing messages are wrapped as
 * SEQUENCE {version, community, PDU}, and each message is passed to firePDUTrace. The socket is
 * activated on first send and deactivated by reset.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * SNMP v1 and v2c (RFC 1157, 1905) on UdpportEngine, as manager (requests,
 * responses), agent (answering requests) and trap sender and receiver. The
 * variables are objId, objType and objValue: values are decimal text for the
 * numeric types, dotted text for IpAddress and ObjectId, raw bytes otherwise.
 */
public class SnmpEngine extends UdpportEngine {
    /**
     * BER tags of the PDU types: A0 to A7 are the context-specific constructed tags the protocol
     * assigns to each PDU.
     */
    public static final int GET = 0xA0, GET_NEXT = 0xA1, RESPONSE = 0xA2, SET = 0xA3, TRAP_V1 = 0xA4, GET_BULK = 0xA5,
        INFORM = 0xA6, TRAP_V2 = 0xA7;
    /**
     * sysUpTime.0, snmpTrapOID.0, the snmpTraps subtree and snmpTrapEnterprise.0, used to build
     * and to read v2 notifications.
     */
    private static final String SYS_UP_TIME = "1.3.6.1.2.1.1.3.0", SNMP_TRAP_OID = "1.3.6.1.6.3.1.1.4.1.0",
        SNMP_TRAPS = "1.3.6.1.6.3.1.1.5", SNMP_TRAP_ENTERPRISE = "1.3.6.1.6.3.1.1.4.3.0";

    public int action;
    public String community = "public";
    public int errorIndex;
    public int errorStatus;
    public int maxRepetitions;
    public int nonRepeaters;
    public int objCount;
    /**
     * Sent as the request-id of every request, inform and v2 trap; any received PDU except a v1
     * trap overwrites it.
     */
    public int requestId = 1;
    /**
     * 1 or 2. The wire version field is 1 when this is 2 and 0 for any other value.
     */
    public int snmpVersion = 1;
    public String trapAgentAddress = "";
    public String trapEnterprise = "";
    public int trapGenericType;
    public int trapSpecificType;
    public int trapTimeStamp;

    /**
     * Parallel lists holding one variable binding per index; setObjCount keeps all three the same
     * length.
     */
    private List objIds = new ArrayList(), objTypes = new ArrayList(), objValues = new ArrayList();
    private SnmpDriver sink;

    public SnmpEngine(Object owner, SnmpDriver sink) {
        super(null, owner);
        this.sink = sink;
    }

    protected void fireError(int errorCode, String description) {
        sink.fireError(errorCode, description);
    }

    protected void fireReadyToSend() {
        sink.fireReadyToSend();
    }

    /** Declared without a checked exception: the bean calls it outside a try. */
    public void setAcceptData(boolean acceptData) {
        this.acceptData = acceptData;
    }

    /**
     * Codes 0 to 7 map to reset and the seven send operations. action reads back as 0 afterwards,
     * whether the call succeeded or threw.
     */
    public void setAction(int action) throws SslException {
        this.action = action;
        try {
            switch (action) {
            case 0: reset(); break;
            case 1: sendGetRequest(); break;
            case 2: sendGetNextRequest(); break;
            case 3: sendSetRequest(); break;
            case 4: sendGetResponse(); break;
            case 5: sendTrap(); break;
            case 6: sendGetBulkRequest(); break;
            case 7: sendInformRequest(); break;
            default: throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
            }
        } finally {
            this.action = 0;
        }
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setMaxRepetitions(int maxRepetitions) {
        this.maxRepetitions = maxRepetitions;
    }

    public int getSNMPVersion() {
        return snmpVersion;
    }

    public void setSNMPVersion(int snmpVersion) {
        this.snmpVersion = snmpVersion;
    }

    public void setTrapAgentAddress(String trapAgentAddress) {
        this.trapAgentAddress = trapAgentAddress;
    }

    public void setTrapEnterprise(String trapEnterprise) {
        this.trapEnterprise = trapEnterprise;
    }

    /**
     * New slots start with an empty OID, type NULL and an empty value; shrinking drops entries
     * from the end, so going from 5 to 2 keeps indexes 0 and 1.
     */
    public void setObjCount(int count) throws SslException {
        if (count < 0) throw new SslException(SslException.BAD_ARGUMENT, "Invalid object count: " + count);
        while (objIds.size() > count) {
            objIds.remove(objIds.size() - 1);
            objTypes.remove(objTypes.size() - 1);
            objValues.remove(objValues.size() - 1);
        }
        while (objIds.size() < count) {
            objIds.add("");
            objTypes.add(Integer.valueOf(Ber.NULL));
            objValues.add(new byte[0]);
        }
        objCount = count;
    }

    private void checkIndex(int index) throws SslException {
        if (index < 0 || index >= objIds.size()) throw new SslException(SslException.BAD_ARGUMENT, "Invalid object index: " + index);
    }

    /**
     * Out-of-range indexes give "" here, 0 from getObjType and an empty array from getObjValue,
     * while the setters throw instead.
     */
    public String getObjId(int index) {
        return index >= 0 && index < objIds.size() ? (String) objIds.get(index) : "";
    }

    public void setObjId(int index, String oid) throws SslException {
        checkIndex(index);
        if (!oid.matches("\\.?\\d+(\\.\\d+)*")) throw new SslException(SslException.BAD_ARGUMENT, "Invalid OID: " + oid);
        objIds.set(index, oid.startsWith(".") ? oid.substring(1) : oid);
    }

    public int getObjType(int index) {
        return index >= 0 && index < objTypes.size() ? ((Integer) objTypes.get(index)).intValue() : 0;
    }

    public void setObjType(int index, int type) throws SslException {
        checkIndex(index);
        // Allowed are INTEGER (2), OCTET STRING, NULL and OBJECT IDENTIFIER (4 to 6), and the
        // application types 0x40 to 0x47.
        if (!(type == 2 || (type >= 4 && type <= 6) || (type >= 0x40 && type <= 0x47))) {
            throw new SslException(SslException.BAD_ARGUMENT, "Invalid object type: " + type);
        }
        objTypes.set(index, Integer.valueOf(type));
    }

    public byte[] getObjValue(int index) {
        return index >= 0 && index < objValues.size() ? (byte[]) objValues.get(index) : new byte[0];
    }

    public void setObjValue(int index, byte[] value) throws SslException {
        checkIndex(index);
        objValues.set(index, value == null ? new byte[0] : value);
    }

    public void setObjValue(int index, byte[] value, int offset, int length) throws SslException {
        // Copies value[offset, offset+length); a range outside the array throws from
        // Arrays.copyOfRange.
        setObjValue(index, java.util.Arrays.copyOfRange(value, offset, offset + length));
    }

    /**
     * Empties the variables, zeroes the error and bulk fields, and deactivates the socket if it is
     * active; community, requestId, the version and the trap fields are kept.
     */
    public void reset() throws SslException {
        setObjCount(0);
        errorStatus = errorIndex = nonRepeaters = maxRepetitions = 0;
        if (isActive()) setActive(false);
    }

    // ---- encoding

    /** The BER value of variable i: NULL in requests, else from its type and text. */
    private byte[] value(int i, boolean nullValue) throws SslException {
        // Get, GetNext and GetBulk pass nullValue true, so each binding carries NULL whatever its
        // stored type.
        int type = getObjType(i);
        byte[] v = getObjValue(i);
        if (nullValue || type == Ber.NULL) return Ber.tlv(Ber.NULL);
        // The stored bytes are read as text in the platform charset and trimmed, so " 42 " with
        // type TimeTicks (0x43) encodes as the integer 42.
        String text = new String(v).trim();
        try {
            switch (type) {
            case Ber.OID:
                return Ber.oid(text);
            case 0x40:
                return Ber.tlv(0x40, InetAddress.getByName(text).getAddress());
            case Ber.INTEGER: case 0x41: case 0x42: case 0x43: case 0x46: case 0x47:
                return Ber.integer(type, Long.parseLong(text));
            default:
                // OCTET STRING, Opaque and the remaining types send the stored bytes as they are.
                return Ber.tlv(type, v);
            }
        } catch (IOException | NumberFormatException e) {
            throw new SslException(SslException.BAD_ARGUMENT, "Value does not fit type " + type + " of object " + i + ": " + text);
        }
    }

    private byte[] varbinds(boolean nullValues) throws SslException {
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        for (int i = 0; i < objIds.size(); i++) {
            // Each binding is SEQUENCE {OID, value}, in list order, and all of them are wrapped in
            // one outer SEQUENCE.
            byte[] vb = Ber.tlv(Ber.SEQUENCE, Ber.oid(getObjId(i)), value(i, nullValues));
            list.write(vb, 0, vb.length);
        }
        return Ber.tlv(Ber.SEQUENCE, list.toByteArray());
    }

    /** The v2 trap or inform variables: sysUpTime.0, snmpTrapOID.0, then the objects. */
    private byte[] notificationVarbinds() throws SslException {
        // Generic types 0 to 5 map to snmpTraps.(generic+1), so 2 gives 1.3.6.1.6.3.1.1.5.3. Type
        // 6 gives enterprise.0.specific, so "1.2.3" with specific 7 gives 1.2.3.0.7.
        String trapOid = trapGenericType < 6 ? SNMP_TRAPS + "." + (trapGenericType + 1) : trapEnterprise + ".0." + trapSpecificType;
        byte[] head = Ber.tlv(Ber.SEQUENCE, Ber.oid(SYS_UP_TIME), Ber.integer(0x43, trapTimeStamp));
        byte[] oid = Ber.tlv(Ber.SEQUENCE, Ber.oid(SNMP_TRAP_OID), Ber.oid(trapOid));
        // The objects' own bindings are taken out of their outer SEQUENCE so they follow the two
        // fixed bindings in one list.
        Ber.Reader rest = new Ber.Reader(varbinds(false)).next();
        return Ber.tlv(Ber.SEQUENCE, head, oid, rest.bytes());
    }

    private void send(byte[] pdu, int defaultPort) throws SslException {
        if (remoteHost == null || remoteHost.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No remote host specified.");
        // The message version field is 1 for v2c and 0 otherwise; the socket is activated on the
        // first send.
        byte[] message = Ber.tlv(Ber.SEQUENCE, Ber.integer(Ber.INTEGER, snmpVersion == 2 ? 1 : 0), Ber.string(Ber.OCTET_STRING, community), pdu);
        if (!isActive()) setActive(true);
        try {
            // A zero remotePort falls back to defaultPort: 161 for requests and responses, 162 for
            // traps and informs.
            socket.send(new DatagramPacket(message, message.length, InetAddress.getByName(remoteHost), remotePort != 0 ? remotePort : defaultPort));
        } catch (IOException e) {
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
        sink.firePDUTrace(message, socket.getLocalAddress().getHostAddress());
    }

    private void request(int type, int second, int third, boolean nullValues) throws SslException {
        // The second and third integers are error-status and error-index, or non-repeaters and
        // max-repetitions for GetBulk.
        send(Ber.tlv(type, Ber.integer(Ber.INTEGER, requestId), Ber.integer(Ber.INTEGER, second), Ber.integer(Ber.INTEGER, third),
            varbinds(nullValues)), 161);
    }

    private void requireV2(String what) throws SslException {
        if (snmpVersion != 2) throw new SslException(SslException.BAD_ARGUMENT, what + " needs SNMP v2c.");
    }

    public void sendGetRequest() throws SslException {
        request(GET, 0, 0, true);
    }

    public void sendGetNextRequest() throws SslException {
        request(GET_NEXT, 0, 0, true);
    }

    public void sendSetRequest() throws SslException {
        request(SET, 0, 0, false);
    }

    public void sendGetBulkRequest() throws SslException {
        requireV2("GetBulk");
        request(GET_BULK, nonRepeaters, maxRepetitions, true);
    }

    public void sendGetResponse() throws SslException {
        // Answers as an agent using the current requestId, which a received request sets, together
        // with errorStatus and errorIndex.
        request(RESPONSE, errorStatus, errorIndex, false);
    }

    public void sendInformRequest() throws SslException {
        requireV2("Inform");
        // An Inform carries zeros in the error fields and the same notification bindings as a v2
        // trap.
        send(Ber.tlv(INFORM, Ber.integer(Ber.INTEGER, requestId), Ber.integer(Ber.INTEGER, 0), Ber.integer(Ber.INTEGER, 0),
            notificationVarbinds()), 162);
    }

    /** A v1 Trap PDU, or an SNMPv2-Trap with SNMPVersion 2. */
    public void sendTrap() throws SslException {
        if (snmpVersion == 2) {
            send(Ber.tlv(TRAP_V2, Ber.integer(Ber.INTEGER, requestId), Ber.integer(Ber.INTEGER, 0), Ber.integer(Ber.INTEGER, 0),
                notificationVarbinds()), 162);
            return;
        }
        byte[] agent;
        try {
            // An empty trapAgentAddress is sent as 0.0.0.0.
            agent = InetAddress.getByName(trapAgentAddress.length() > 0 ? trapAgentAddress : "0.0.0.0").getAddress();
        } catch (IOException e) {
            throw new SslException(SslException.BAD_ARGUMENT, "Invalid agent address: " + trapAgentAddress);
        }
        // The v1 Trap PDU has no request-id: enterprise, agent address, generic and specific type,
        // a TimeTicks time stamp, then the bindings.
        send(Ber.tlv(TRAP_V1, Ber.oid(trapEnterprise), Ber.tlv(0x40, agent), Ber.integer(Ber.INTEGER, trapGenericType),
            Ber.integer(Ber.INTEGER, trapSpecificType), Ber.integer(0x43, trapTimeStamp), varbinds(false)), 162);
    }

    // ---- receiving

    /** An IpAddress value in dotted form. */
    private static String dotted(byte[] a) {
        // Any length other than four bytes gives an empty string.
        return a.length == 4 ? (a[0] & 0xFF) + "." + (a[1] & 0xFF) + "." + (a[2] & 0xFF) + "." + (a[3] & 0xFF) : "";
    }

    /** Loads the variable bindings of a PDU into the obj arrays. */
    private void loadVarbinds(Ber.Reader list) throws SslException {
        // Starts from zero and grows by one slot per binding, so the lists end up holding exactly
        // the bindings of the PDU.
        setObjCount(0);
        while (list.more()) {
            Ber.Reader vb = list.next();
            String oid = vb.next().oid();
            Ber.Reader v = vb.next();
            String text;
            switch (v.tag) {
            case Ber.OID: text = v.oid(); break;
            case 0x40: text = dotted(v.bytes()); break;
            case Ber.INTEGER: text = String.valueOf(v.integer()); break;
            // Counter, Gauge, TimeTicks and the other application integers are read as unsigned,
            // so a 32-bit value above 2^31 stays positive in the text.
            case 0x41: case 0x42: case 0x43: case 0x46: case 0x47: text = String.valueOf(v.unsigned()); break;
            // Any other type, OCTET STRING for one, keeps its raw content bytes.
            default: text = null;
            }
            setObjCount(objCount + 1);
            objIds.set(objCount - 1, oid);
            // A tag of 0x80 or above is stored as 128 plus its low five bits, so 0x81 and 0xA1
            // both become 129.
            objTypes.set(objCount - 1, Integer.valueOf(v.tag >= 0x80 ? 128 + (v.tag & 0x1F) : v.tag));
            objValues.set(objCount - 1, text != null ? text.getBytes() : v.bytes());
        }
    }

    /** Each datagram: the message fields and variables, then the event of its PDU. */
    protected void received(byte[] datagram, String sourceAddress, int sourcePort) throws SslException {
        // The raw datagram is traced before parsing, so malformed messages are reported too.
        sink.firePDUTrace(datagram, sourceAddress);
        try {
            Ber.Reader message = new Ber.Reader(datagram).next();
            // Wire version 0 or 1 becomes snmpVersion 1 or 2.
            snmpVersion = (int) message.next().integer() + 1;
            community = message.next().string();
            Ber.Reader pdu = message.next();
            if (pdu.tag == TRAP_V1) {
                trapEnterprise = pdu.next().oid();
                trapAgentAddress = dotted(pdu.next().bytes());
                trapGenericType = (int) pdu.next().integer();
                trapSpecificType = (int) pdu.next().integer();
                trapTimeStamp = (int) pdu.next().unsigned();
                loadVarbinds(pdu.next());
                sink.fireTrap(community, trapEnterprise, trapAgentAddress, trapGenericType, trapSpecificType, trapTimeStamp, sourceAddress, sourcePort);
                return;
            }
            // Every PDU except the v1 trap has the same layout: request-id, two integers, then the
            // bindings. The two integers fill errorStatus and errorIndex first.
            requestId = (int) pdu.next().integer();
            int second = (int) pdu.next().integer(), third = (int) pdu.next().integer();
            loadVarbinds(pdu.next());
            errorStatus = second;
            errorIndex = third;
            switch (pdu.tag) {
            case GET: sink.fireGetRequest(requestId, community, sourceAddress, sourcePort); break;
            case GET_NEXT: sink.fireGetNextRequest(requestId, community, sourceAddress, sourcePort); break;
            case SET: sink.fireSetRequest(requestId, community, sourceAddress, sourcePort); break;
            case RESPONSE: sink.fireGetResponse(requestId, community, errorStatus, errorIndex, sourceAddress, sourcePort); break;
            case GET_BULK:
                nonRepeaters = second;
                maxRepetitions = third;
                // For GetBulk the two integers mean non-repeaters and max-repetitions, so the
                // error fields are cleared.
                errorStatus = errorIndex = 0;
                sink.fireGetBulkRequest(requestId, community, nonRepeaters, maxRepetitions, sourceAddress, sourcePort);
                break;
            case INFORM: sink.fireInformRequest(requestId, community, errorStatus, errorIndex, sourceAddress, sourcePort); break;
            case TRAP_V2: v2Trap(sourceAddress, sourcePort); break;
            default: sink.fireError(SslException.PROTOCOL_ERROR, "Unknown PDU type " + pdu.tag + " from " + sourceAddress);
            }
        } catch (SslException e) {
            // Decoding errors go to fireError instead of being thrown to the caller.
            sink.fireError(e.getCode(), e.getMessage());
        }
    }

    /** An SNMPv2-Trap mapped back to the v1 trap fields (RFC 2576 3.2). */
    private void v2Trap(String sourceAddress, int sourcePort) {
        // Reads the notification bindings already loaded as text. sysUpTime.0 gives the time stamp
        // and snmpTrapOID.0 the trap OID. snmpTrapEnterprise.0, when present, gives the
        // enterprise, which otherwise defaults to snmpTraps.
        trapTimeStamp = 0;
        trapEnterprise = SNMP_TRAPS;
        String trapOid = "";
        for (int i = 0; i < objIds.size(); i++) {
            if (getObjId(i).equals(SYS_UP_TIME)) trapTimeStamp = (int) Long.parseLong(new String(getObjValue(i)));
            if (getObjId(i).equals(SNMP_TRAP_OID)) trapOid = new String(getObjValue(i));
            if (getObjId(i).equals(SNMP_TRAP_ENTERPRISE)) trapEnterprise = new String(getObjValue(i));
        }
        // Exactly one component under snmpTraps marks a standard trap, so 1.3.6.1.6.3.1.1.5.3
        // gives generic type 2 and specific 0.
        if (trapOid.startsWith(SNMP_TRAPS + ".") && trapOid.lastIndexOf('.') == SNMP_TRAPS.length()) {
            trapGenericType = Integer.parseInt(trapOid.substring(SNMP_TRAPS.length() + 1)) - 1;
            trapSpecificType = 0;
        } else {
            // Otherwise the trap is enterprise-specific: "1.2.3.0.7" gives generic 6, specific 7
            // and enterprise 1.2.3, with the trailing ".0" dropped.
            int last = trapOid.lastIndexOf('.');
            trapGenericType = 6;
            trapSpecificType = last > 0 ? Integer.parseInt(trapOid.substring(last + 1)) : 0;
            String prefix = last > 0 ? trapOid.substring(0, last) : trapOid;
            trapEnterprise = prefix.endsWith(".0") ? prefix.substring(0, prefix.length() - 2) : prefix;
        }
        // v2 traps carry no agent address, so the sender's address fills it.
        trapAgentAddress = sourceAddress;
        sink.fireTrap(community, trapEnterprise, trapAgentAddress, trapGenericType, trapSpecificType, trapTimeStamp, sourceAddress, sourcePort);
    }
}
