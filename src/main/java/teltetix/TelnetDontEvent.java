package teltetix;

import java.util.EventObject;

/**
 * The event information passed to the TelnetEventListener classes.
 *
 */
public class TelnetDontEvent extends EventObject {
	/**
	Event parameter for the dont event: the Telnet option code.
	 */
	public int optionCode;

	/**
	 * The source must be non-null. optionCode stays 0 until fireDont sets it.
	 */
	public TelnetDontEvent(Object source) { super(source); optionCode=0; }
}
