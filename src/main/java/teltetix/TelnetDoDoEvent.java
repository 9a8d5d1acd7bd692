package teltetix;

import java.util.EventObject;

/**
 * The event information passed to the TelnetEventListener classes.
 *
 */
public class TelnetDoDoEvent extends EventObject {
	/**
	Event parameter for the doDo event: the Telnet option code.
	 */
	public int optionCode;

	/**
	 * The source must be non-null. optionCode stays 0 until fireDoDo sets it.
	 */
	public TelnetDoDoEvent(Object source) { super(source); optionCode=0; }
}
