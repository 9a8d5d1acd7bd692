/*
 * Event reporting a closed connection with its id, status code and description.
 */
package teltetix;

import java.util.EventObject;

public class IpdaemonDisconnectedEvent extends EventObject {
	
	public int connectionId = 0;
	public int statusCode = 0;
	public String description = null;
	

	public IpdaemonDisconnectedEvent(Object source) {
		super(source);
	}

}
