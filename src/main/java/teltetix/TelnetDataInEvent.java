package teltetix;

import java.util.EventObject;

/**
 * The event information passed to the TelnetEventListener classes.
 *
 */
public class TelnetDataInEvent extends EventObject {
	/**
	Event parameter for the dataIn event: the bytes received from the Telnet server.
	 */
	public byte[] text;

	/**
	 * The source must be non-null. text stays null until fireDataIn assigns the received array.
	 */
	public TelnetDataInEvent(Object source) { super(source); text=null; }
}
