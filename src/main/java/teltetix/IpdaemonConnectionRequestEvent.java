package teltetix;

import java.util.EventObject;

/**
 * Event whose accept flag a listener may change to answer a connection request.
 */
public class IpdaemonConnectionRequestEvent extends EventObject {
	
	/**
	 * Seeded from the caller's value and copied back to the caller after the listener returns.
	 */
	public boolean accept = false;
	

	public IpdaemonConnectionRequestEvent(Object source) {
		super(source);
	}

}
