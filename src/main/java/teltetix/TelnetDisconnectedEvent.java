package teltetix;

import java.util.EventObject;

/**
 * The event information passed to the TelnetEventListener classes.
 *
 */
public class TelnetDisconnectedEvent extends EventObject {
	/**
	Event parameter for the disconnected event. 
	 */
	public int statusCode;
	/**
	Event parameter for the disconnected event. 
	 */
	public String description;

	/**
	 * The source must be non-null. statusCode starts at 0 and description at null until the firer
	 * sets them.
	 */
	public TelnetDisconnectedEvent(Object source) { super(source); statusCode=0; description=null; }
}
