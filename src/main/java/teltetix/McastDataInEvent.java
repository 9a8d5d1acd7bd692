/*
 * Event holding one received datagram plus the sender's address and port, all assigned after
 * construction.
 */
package teltetix;

import java.util.EventObject;

public class McastDataInEvent extends EventObject {

	public byte[] datagram = null;
	public String sourceAddress = null;
	public int sourcePort = 0;

	public McastDataInEvent(Object source) {
		super(source);
	}
}
