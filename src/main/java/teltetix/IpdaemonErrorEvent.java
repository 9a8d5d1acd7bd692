/*
 * Event holding an error code and description raised by the wrapper's engine.
 */
package teltetix;

import java.util.EventObject;

public class IpdaemonErrorEvent extends EventObject {
	
	public int errorCode = 0;
	public String description = null;
	

	public IpdaemonErrorEvent(Object source) {
		super(source);
	}

}
