package teltetix;

import $core$teltetix$50$1284.SnmpDriver;
import $core$teltetix$50$1284.SnmpEngine;
import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

// File: teltetix/Snmp.java

/**
 *
 * This control implements the Simple Network Management Protocol (SNMP).
 * <p>
 */
public class Snmp implements SnmpDriver, Serializable {

	private transient String label = null;

	/*
	 *  Actions values
	 */
	/**
	 *
	 * Reset
	 * <p>
	 */
	public final static int snmpReset          = 0;
	/**
	 *
	 * Send an SNMP GET request with the previously set PDU information
	 * <p>
	 */
	public final static int snmpSendGetRequest     = 1;
	/**
	 *
	 * Send an SNMP GETNEXT request with the previously set PDU information
	 * <p>
	 */
	public final static int snmpSendGetNextRequest = 2;
	/**
	 *
	 * Send an SNMP SET request with the previously set PDU information
	 * <p>
	 */
	public final static int snmpSendSetRequest     = 3;
	/**
	 *
	 * Send an SNMP GETRESPONSE message with the previously set PDU information
	 * <p>
	 */
	public final static int snmpSendGetResponse     = 4;
	/**
	 *
	 * Send an SNMP TRAP messages with the previously set PDU information
	 * <p>
	 */
	public final static int snmpSendTrap          = 5;
	/**
	 *
	 * Send an SNMP GETBULK request with the previously set PDU information
	 * <p>
	 */
	public final static int snmpSendGetBulkRequest     = 6;
	/**
	 *
	 * Send an SNMP INFORM request with the previously set PDU information
	 * <p>
	 */
	public final static int snmpSendInformRequest          = 7;

	/*
	 *  ObjType values
	 */
	/**
	 *
	 * Integer Object
	 * <p>
	 */
	public final static int otInteger      = 2;
	/**
	 *
	 * OctetString Object
	 * <p>
	 */
	public final static int otOctetString  = 4;
	/**
	 *
	 * Null Object
	 * <p>
	 */
	public final static int otNull         = 5;
	/**
	 *
	 * ObjectId Object
	 * <p>
	 */
	public final static int otObjectId     = 6;
	/**
	 *
	 * IPAddress
	 * <p>
	 */
	public final static int otIPAddress    = 64;
	/**
	 *
	 * Counter
	 * <p>
	 */
	public final static int otCounter32      = 65;
	/**
	 *
	 * Gauge
	 * <p>
	 */
	public final static int otGauge32      = 66;
	/**
	 *
	 * TimeTicks
	 * <p>
	 */
	public final static int otTimeTicks     = 67;
	/**
	 *
	 * Opaque
	 * <p>
	 */
	public final static int otOpaque          = 68;
	/**
	 *
	 * NSAP Address
	 * <p>
	 */
	public final static int otNSAP     = 69;
	/**
	 *
	 * 64bit Counter
	 * <p>
	 */
	public final static int otCounter64     = 70;
	/**
	 *
	 * Unsigned Integer
	 * <p>
	 */
	public final static int otUnsignedInteger32     = 71;

	/*
	 *  SNMPVersion values
	 */
	/**
	 *
	 * Default version
	 * <p>
	 */
	public final static int snmpverDefault     = 0;
	/**
	 *
	 * SNMP v1
	 * <p>
	 */
	public final static int snmpverV1  = 1;
	/**
	 *
	 * SNMP V2c (Community based SNMP2)
	 * <p>
	 */
	public final static int snmpverV2c  = 2;

	/*
	 *  TrapGenericType values
	 */
	/**
	 *
	 * coldStart
	 * <p>
	 */
	public final static int tgtColdStart          = 0;
	/**
	 *
	 * warmStart
	 * <p>
	 */
	public final static int tgtWarmStart          = 1;
	/**
	 *
	 * linkDown
	 * <p>
	 */
	public final static int tgtLinkDown          = 2;
	/**
	 *
	 * linkUp
	 * <p>
	 */
	public final static int tgtLinkUp          = 3;
	/**
	 *
	 * authenticationFailure
	 * <p>
	 */
	public final static int tgtAuthenticationFailure     = 4;
	/**
	 *
	 * egpNeighborLoss
	 * <p>
	 */
	public final static int tgtEGPNeighborLoss  = 5;
	/**
	 *
	 * enterpriseSpecific
	 * <p>
	 */
	public final static int tgtEnterpriseSpecific  = 6;

	/**
	 * All property state lives in the engine; getters either read its fields or call it.
	 */
	private SnmpEngine engine = null;

	/**
	 * Only one listener is held, and it is transient, so it is not kept across serialization.
	 */
	private transient SnmpEventListener listener = null;

	/**
	 * Creates a new <code>Snmp</code> instance.
	 * 
	 */
	public Snmp() {

		super();

		// Runs before the engine is created, so it happens even if engine setup fails.
		LicenseManager.initialize(30);

		// Defaults are community "public", 2048-byte in and out buffers, local port 0, empty
		// remote host, remote port 0 and SNMP v1 rather than snmpverDefault. An SslException skips
		// the remaining setters without any report.
		try {
			engine = new SnmpEngine(this, this);
			engine.initializing = true;
			// Takes the GUI flag from the bean runtime; setGuiAvailable can change it later.
			engine.setGuiAvailable(Beans.isGuiAvailable());
			engine.setCommunity("public");
			engine.setInBufferSize(2048);
			engine.setLocalPort(0);
			engine.setOutBufferSize(2048);
			engine.setRemoteHost("");
			engine.setRemotePort(0);
			engine.setSNMPVersion(snmpverV1);
		} catch (SslException exception) { }

		// Outside the try, so the flag is lowered even when a default setter throws.
		engine.initializing = false;
	}

	/**
	 * The key is not used; this behaves exactly like the no-argument constructor.
	 */
	public Snmp(String key) {
		this();
	}

    public String getAbout()
	{
		return "IP*Works! V5 Java Edition - www.nsoftware.com";
	}
	/**
	 * Does nothing, so getAbout always returns the same text.
	 */
	public void setAbout(String arg)
	{
	}

	public void setGuiAvailable(boolean arg) throws TelteTixException
	{
		try {
			engine.setGuiAvailable(arg);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
     * Returns the character set mode.
     */
    public int getCharsetMode() {
        return engine.getCharsetMode();
    }

    /**
     * Sets the character set mode.
     */
    public void setCharsetMode(int charsetMode) {
        engine.setCharsetMode(charsetMode);
    }

	public boolean isAcceptData()
	{
		return engine.acceptData;
	}
	public void setAcceptData(boolean arg) throws TelteTixException
	{
		engine.setAcceptData(arg);
	}

	/**
	 *
	 * The action for the component to perform.
	 * 
	 */
	public int getAction()
	{
		// Holds one of the action constants snmpReset through snmpSendInformRequest (0-7).
		return engine.action;
	}

	/**
	 * Values follow the action constants, e.g. snmpSendGetRequest (1) sends a GET with the PDU
	 * already set up.
	 */
	public void setAction(int arg) throws TelteTixException
	{
		// An SslException from the engine is rethrown wrapped in TelteTixException; every wrapped
		// engine call below follows the same pattern.
		try {
			engine.setAction(arg);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Returns the current status of the component.
	 */
	public boolean isActive()
	{
		return engine.isActive();
	}

	public void setActive(boolean arg) throws TelteTixException
	{
		try {
			engine.setActive(arg);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * The Community string.
	 * 
	 * The default value for Community is "public".
	 */
	public String getCommunity()
	{
		// Returns "public" unless changed, since the constructor sets that default.
		return engine.community;
	}

	public void setCommunity(String arg) throws TelteTixException
	{
		engine.setCommunity(arg);
	}

	/**
	 *
	 * The index of the object that caused the error.
	 */
	public int getErrorIndex()
	{
		return engine.errorIndex;
	}

	public void setErrorIndex(int arg) throws TelteTixException
	{
		// Written straight into the engine field with no range check; any int is kept as given.
		engine.errorIndex = arg;
	}

	/**
	 *
	 * The error status of the PDU.
	 */
	public int getErrorStatus()
	{
		return engine.errorStatus;
	}

	public void setErrorStatus(int arg) throws TelteTixException
	{
		// Stored as given, with no check in this layer.
		engine.errorStatus = arg;
	}

	/**
	 *
	 * The size in bytes of the incoming queue for the socket.
	 */
	public int getInBufferSize()
	{
		return engine.inBufferSize;
	}

	public void setInBufferSize(int arg) throws TelteTixException
	{
		try {
			engine.setInBufferSize(arg);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Specifies the address of local interface for outgoing SNMP datagrams.
	 */
	public String getLocalHost()
	{
		return engine.getLocalHost();
	}

	public void setLocalHost(String arg) throws TelteTixException
	{
		try {
			engine.setLocalHost(arg);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Specifies the local port for incoming and outgoing datagrams.
	 */
	public int getLocalPort()
	{
		return engine.getLocalPort();
	}

	public void setLocalPort(int arg) throws TelteTixException
	{
		try {
			engine.setLocalPort(arg);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * The maximum number of repetitions in a GetBulkRequest.
	 */
	public int getMaxRepetitions()
	{
		return engine.maxRepetitions;
	}

	public void setMaxRepetitions(int arg) throws TelteTixException
	{
		engine.setMaxRepetitions(arg);
	}

	/**
	 *
	 * The number of non-repeaters.
	 */
	public int getNonRepeaters()
	{
		return engine.nonRepeaters;
	}

	public void setNonRepeaters(int arg) throws TelteTixException
	{
		// Stored as given, with no check against the object count or maxRepetitions.
		engine.nonRepeaters = arg;
	}

	/**
	 *
	 * The number of objects in the PDU.
	 */
	public int getObjCount()
	{
		return engine.objCount;
	}

	public void setObjCount(int arg) throws TelteTixException
	{
		try {
			engine.setObjCount(arg);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * The object Id associated with each object in the PDU.
	 */
	public String getObjId(int arg) throws TelteTixException
	{
		return engine.getObjId(arg);
	}

	public void setObjId(int arg1, String arg2) throws TelteTixException
	{
		try {
			engine.setObjId(arg1, arg2);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * The data type of each object in the PDU.
	 */
	public int getObjType(int arg) throws TelteTixException
	{
		return engine.getObjType(arg);
	}

	public void setObjType(int arg1, int arg2) throws TelteTixException
	{
		try {
			engine.setObjType(arg1, arg2);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * The value of each object in the PDU.
	 */
	public byte[] getObjValue(int arg) throws TelteTixException
	{
		return engine.getObjValue(arg);
	}

	public void setObjValue(int arg1, byte[] arg2) throws TelteTixException
	{
		try {
			engine.setObjValue(arg1, arg2);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * The size in bytes of the outgoing queue for the socket.
	 */
	public int getOutBufferSize()
	{
		return engine.outBufferSize;
	}

	public void setOutBufferSize(int arg) throws TelteTixException
	{
		try {
			engine.setOutBufferSize(arg);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Specifies the address of the remote host.
	 */
	public String getRemoteHost()
	{
		return engine.remoteHost;
	}

	public void setRemoteHost(String arg) throws TelteTixException
	{
		try {
			engine.setRemoteHost(arg);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Specifies the remote port for outgoing datagrams.
	 */
	public int getRemotePort()
	{
		return engine.remotePort;
	}

	public void setRemotePort(int arg) throws TelteTixException
	{
		try {
			engine.setRemotePort(arg);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * The request Id for the SNMP packet.
	 */
	public int getRequestId()
	{
		return engine.requestId;
	}

	public void setRequestId(int arg) throws TelteTixException
	{
		// Stored as given; nothing here keeps request ids unique.
		engine.requestId = arg;
	}

	/**
	 *
	 * Indicates whether the socket should be shared locally or not.
	 */
	public boolean isShareLocalPort()
	{
		return engine.shareLocalPort;
	}

	public void setShareLocalPort(boolean arg) throws TelteTixException
	{
		try {
			engine.setShareLocalPort(arg);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * The SNMP message version.
	 */
	public int getSNMPVersion()
	{
		// Reads snmpverV1 after construction, not snmpverDefault.
		return engine.getSNMPVersion();
	}

	public void setSNMPVersion(int arg) throws TelteTixException
	{
		engine.setSNMPVersion(arg);
	}

	public Object getSocketHandle()
	{
		return engine.getSocketHandle();
	}

	/**
	 *
	 * The agent address specified in an SNMP v1 Trap
	 */
	public String getTrapAgentAddress()
	{
		return engine.trapAgentAddress;
	}

	public void setTrapAgentAddress(String arg) throws TelteTixException
	{
		engine.setTrapAgentAddress(arg);
	}

	/**
	 *
	 * The enterprise sending the trap.
	 */
	public String getTrapEnterprise()
	{
		return engine.trapEnterprise;
	}

	public void setTrapEnterprise(String arg) throws TelteTixException
	{
		engine.setTrapEnterprise(arg);
	}

	/**
	 *
	 * The generic trap type.
	 * 
	 * The generic trap types are:
	 * <p>
	 * <ul><li>0. coldStart
	 * <li>1. warmStart
	 * <li>2. linkDown
	 * <li>3. linkUp
	 * <li>4. authenticationFailure
	 * <li>5. egpNeighborLoss
	 * <li>6. enterpriseSpecific
	 * </ul><p>
	 */
	public int getTrapGenericType()
	{
		return engine.trapGenericType;
	}

	public void setTrapGenericType(int arg) throws TelteTixException
	{
		// Meant to be one of tgtColdStart through tgtEnterpriseSpecific (0-6), but any int is
		// stored.
		engine.trapGenericType = arg;
	}

	/**
	 *
	 * The specific type for the trap PDU.
	 */
	public int getTrapSpecificType()
	{
		return engine.trapSpecificType;
	}

	public void setTrapSpecificType(int arg) throws TelteTixException
	{
		// Stored as given, with no check in this layer.
		engine.trapSpecificType = arg;
	}

	/**
	 *
	 * A timestamp associated with the trap.
	 */
	public int getTrapTimeStamp()
	{
		return engine.trapTimeStamp;
	}

	public void setTrapTimeStamp(int arg) throws TelteTixException
	{
		// Stored as given, with no check in this layer.
		engine.trapTimeStamp = arg;
	}

	/**
	 * Same as the two-argument form, but two extra ints are passed to the engine with the buffer.
	 */
	public void setObjValue(int arg1, byte[] arg2, int arg3, int arg4) throws TelteTixException
	{
		try {
			engine.setObjValue(arg1, arg2, arg3, arg4);
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Processes events from the internal message queue.
	 */
	public void doEvents() throws TelteTixException
	{
		try {
			engine.doEvents();
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Resets the control state.
	 */
	public void reset() throws TelteTixException
	{
		try {
			engine.reset();
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Sends an SNMP GET BULK Request with the previously set information.
	 */
	public void sendGetBulkRequest() throws TelteTixException
	{
		try {
			engine.sendGetBulkRequest();
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Sends an SNMP GET NEXT Request with the previously set information.
	 */
	public void sendGetNextRequest() throws TelteTixException
	{
		try {
			engine.sendGetNextRequest();
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Sends an SNMP GET Request with the previously set information.
	 */
	public void sendGetRequest() throws TelteTixException
	{
		try {
			engine.sendGetRequest();
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Sends an SNMP GET Response with the previously set information.
	 */
	public void sendGetResponse() throws TelteTixException
	{
		try {
			engine.sendGetResponse();
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Sends an SNMP Inform Request with the previously set information.
	 */
	public void sendInformRequest() throws TelteTixException
	{
		try {
			engine.sendInformRequest();
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Sends an SNMP Set Request with the previously set information.
	 */
	public void sendSetRequest() throws TelteTixException
	{
		try {
			engine.sendSetRequest();
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 *
	 * Sends an SNMP TRAP with the previously set information.
	 */
	public void sendTrap() throws TelteTixException
	{
		try {
			engine.sendTrap();
		} catch (SslException exception) {
			throw new TelteTixException(exception);
		}
	}

	/**
	 * Being public, this is not the hook ObjectOutputStream looks for, since that one must be
	 * private. Default serialization therefore writes the non-transient engine field, and calling
	 * this method directly writes nothing.
	 */
	public void writeObject(ObjectOutputStream out) throws IOException
	{
	}

	/**
	 * Also public and empty, so deserialization uses the default rules: engine is restored, while
	 * the transient label and listener come back null.
	 */
	public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
	}

	/**
	 * Register a <code>SnmpEventListener</code> instance with this <code>Snmp</code> instance.
	 */
	public synchronized void addSnmpEventListener(SnmpEventListener value) throws TooManyListenersException {
		// Only one listener is allowed. A second add, even of the same object, throws until the
		// first is removed. Adding null leaves the slot empty, so a later add succeeds.
		if (listener != null) throw new TooManyListenersException();
		listener = value;
	}

	/**
	 * Unregister a <code>SnmpEventListener</code> instance with this <code>Snmp</code> instance.
	 */
	public synchronized void removeSnmpEventListener(SnmpEventListener value) {
		// Compares references; removing an object that is not registered does nothing.
		if (listener == value) listener = null;
	}

	public void fireError(int e, String d)
	{
		// listener is read without the lock that add and remove use. A remove between this check
		// and the call causes a NullPointerException inside the try, and that exception is
		// swallowed.
		if (listener != null) {
			SnmpErrorEvent ev = new SnmpErrorEvent(this);
			ev.errorCode = e;
			ev.description = d;

			// Every Throwable from the listener, Errors included, is dropped so it never reaches
			// the engine's caller. All fire methods below do the same.
			try {
				listener.error(ev);
			} catch (Throwable t) {
			}

		}
	}
	public void fireGetBulkRequest(int requestId, String community, int nonRepeaters, int maxRepetitions, String sourceAddress, int sourcePort)
	{
		if (listener != null) {
			SnmpGetBulkRequestEvent ev = new SnmpGetBulkRequestEvent(this);
			ev.requestId = requestId;
			ev.community = community;
			ev.nonRepeaters = nonRepeaters;
			ev.maxRepetitions = maxRepetitions;
			ev.sourceAddress = sourceAddress;
			ev.sourcePort = sourcePort;

			try {
				listener.getBulkRequest(ev);
			} catch (Throwable t) {
			}

		}
	}
	public void fireGetNextRequest(int requestId, String community, String sourceAddress, int sourcePort)
	{
		if (listener != null) {
			SnmpGetNextRequestEvent ev = new SnmpGetNextRequestEvent(this);
			ev.requestId = requestId;
			ev.community = community;
			ev.sourceAddress = sourceAddress;
			ev.sourcePort = sourcePort;

			try {
				listener.getNextRequest(ev);
			} catch (Throwable t) {
			}

		}
	}
	public void fireGetRequest(int requestId, String community, String sourceAddress, int sourcePort)
	{
		if (listener != null) {
			SnmpGetRequestEvent ev = new SnmpGetRequestEvent(this);
			ev.requestId = requestId;
			ev.community = community;
			ev.sourceAddress = sourceAddress;
			ev.sourcePort = sourcePort;

			try {
				listener.getRequest(ev);
			} catch (Throwable t) {
			}

		}
	}
	public void fireGetResponse(int requestId, String community, int errorStatus, int errorIndex, String sourceAddress, int sourcePort)
	{
		if (listener != null) {
			SnmpGetResponseEvent ev = new SnmpGetResponseEvent(this);
			ev.requestId = requestId;
			ev.community = community;
			ev.errorStatus = errorStatus;
			ev.errorIndex = errorIndex;
			ev.sourceAddress = sourceAddress;
			ev.sourcePort = sourcePort;

			try {
				listener.getResponse(ev);
			} catch (Throwable t) {
			}

		}
	}
	public void fireInformRequest(int requestId, String community, int errorStatus, int errorIndex, String sourceAddress, int sourcePort)
	{
		if (listener != null) {
			SnmpInformRequestEvent ev = new SnmpInformRequestEvent(this);
			ev.requestId = requestId;
			ev.community = community;
			ev.errorStatus = errorStatus;
			ev.errorIndex = errorIndex;
			ev.sourceAddress = sourceAddress;
			ev.sourcePort = sourcePort;

			try {
				listener.informRequest(ev);
			} catch (Throwable t) {
			}

		}
	}
	/**
	 * The PDU array is handed to the listener without being copied here.
	 */
	public void firePDUTrace(byte[] PDU, String sourceAddress)
	{
		if (listener != null) {
			SnmpPDUTraceEvent ev = new SnmpPDUTraceEvent(this);
			ev.PDU = PDU;
			ev.sourceAddress = sourceAddress;

			try {
				listener.PDUTrace(ev);
			} catch (Throwable t) {
			}

		}
	}
	public void fireReadyToSend()
	{
		if (listener != null) {
			SnmpReadyToSendEvent ev = new SnmpReadyToSendEvent(this);

			try {
				listener.readyToSend(ev);
			} catch (Throwable t) {
			}

		}
	}
	public void fireSetRequest(int requestId, String community, String sourceAddress, int sourcePort)
	{
		if (listener != null) {
			SnmpSetRequestEvent ev = new SnmpSetRequestEvent(this);
			ev.requestId = requestId;
			ev.community = community;
			ev.sourceAddress = sourceAddress;
			ev.sourcePort = sourcePort;

			try {
				listener.setRequest(ev);
			} catch (Throwable t) {
			}

		}
	}
	/**
	 * genericType is expected to be one of the tgt constants (0-6).
	 */
	public void fireTrap(String community, String enterprise, String agentAddress, int genericType, int specificType, int timeStamp, String sourceAddress, int sourcePort)
	{
		if (listener != null) {
			SnmpTrapEvent ev = new SnmpTrapEvent(this);
			ev.community = community;
			ev.enterprise = enterprise;
			ev.agentAddress = agentAddress;
			ev.genericType = genericType;
			ev.specificType = specificType;
			ev.timeStamp = timeStamp;
			ev.sourceAddress = sourceAddress;
			ev.sourcePort = sourcePort;

			try {
				listener.trap(ev);
			} catch (Throwable t) {
			}

		}
	}

}
