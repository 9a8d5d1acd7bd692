package teltetix;

import java.util.EventObject;

/**
 * The event information passed to the TelnetEventListener classes.
 *
 */
public class TelnetSubOptionEvent extends EventObject {
	/**
	Event parameter for the subOption event: the suboption data received.
	 */
	public byte[] subOption;

	public TelnetSubOptionEvent(Object source) { super(source); subOption=null; }
}
