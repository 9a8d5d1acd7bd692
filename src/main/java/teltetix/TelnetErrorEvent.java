package teltetix;

import java.util.EventObject;

/**
 * The event information passed to the TelnetEventListener classes.
 *
 */
public class TelnetErrorEvent extends EventObject {
	/**
	Event parameter for the error event. 
	 */
	public int errorCode;
	/**
	Event parameter for the error event. 
	 */
	public String description;

	/**
	 * The source must be non-null. errorCode starts at 0 and description at null until fireError
	 * sets them.
	 */
	public TelnetErrorEvent(Object source) { super(source); errorCode=0; description=null; }
}
