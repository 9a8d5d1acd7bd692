/*
 * Event holding an error code and description, both assigned after construction.
 */
package teltetix;

import java.util.EventObject;

public class McastErrorEvent extends EventObject {

	public int errorCode = 0;
	public String description = null;

	public McastErrorEvent(Object source) {
		super(source);
	}
}
