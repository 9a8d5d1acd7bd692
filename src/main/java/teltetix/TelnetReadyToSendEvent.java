package teltetix;

import java.util.EventObject;

/**
 * The event information passed to the TelnetEventListener classes.
 *
 */
public class TelnetReadyToSendEvent extends EventObject {

	public TelnetReadyToSendEvent(Object source) { super(source); }
}
