/*
 * Event delivering received bytes for a connection, with an EOL flag on each chunk.
 */
package teltetix;

import java.util.EventObject;

public class IpdaemonDataInEvent extends EventObject {
	
	public int connectionId = 0;
	public byte[] text = null;
	public boolean EOL = false;
	

	public IpdaemonDataInEvent(Object source) {
		super(source);
	}

}
