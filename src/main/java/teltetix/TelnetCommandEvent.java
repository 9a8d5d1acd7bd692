package teltetix;

import java.util.EventObject;

/**
 * The event information passed to the TelnetEventListener classes.
 *
 */
public class TelnetCommandEvent extends EventObject {
	/**
	Event parameter for the command event: the Telnet command code received.
	 */
	public int commandCode;

	/**
	 * The source must be non-null, or EventObject throws. commandCode stays 0 until the firer sets
	 * it.
	 */
	public TelnetCommandEvent(Object source) { super(source); commandCode=0; }
}
