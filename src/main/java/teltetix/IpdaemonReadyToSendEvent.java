/*
 * Event naming the connection id that is ready for more outgoing data.
 */
package teltetix;

import java.util.EventObject;

public class IpdaemonReadyToSendEvent extends EventObject {
	
	public int connectionId = 0;
	

	public IpdaemonReadyToSendEvent(Object source) {
		super(source);
	}

}
