/*
 * Event carrying the connection id, status code and description for a new connection.
 */
package teltetix;

import java.util.EventObject;

public class IpdaemonConnectedEvent extends EventObject {
	
	public int connectionId = 0;
	public int statusCode = 0;
	public String description = null;
	

	public IpdaemonConnectedEvent(Object source) {
		super(source);
	}

}
