/*
 * Carries no data of its own; only its event source is set.
 */
package teltetix;

import java.util.EventObject;

public class SnmpReadyToSendEvent extends EventObject {

  public SnmpReadyToSendEvent(Object source) {
    super(source);
  }
}
