package teltetix;

import java.util.EventObject;

/**
 * The event information passed to the TelnetEventListener classes.
 *
 */
public class TelnetConnectedEvent extends EventObject {
	/**
	Event parameter for the connected event. 
	 */
	public int statusCode;
	/**
	Event parameter for the connected event. 
	 */
	public String description;

	/**
	 * The source must be non-null. statusCode starts at 0 and description at null until the firer
	 * sets them.
	 */
	public TelnetConnectedEvent(Object source) { super(source); statusCode=0; description=null; }
}
