/*
 * Event with no fields of its own; it carries only its source object.
 */
package teltetix;

import java.util.EventObject;

public class McastReadyToSendEvent extends EventObject {

	public McastReadyToSendEvent(Object source) {
		super(source);
	}
}
