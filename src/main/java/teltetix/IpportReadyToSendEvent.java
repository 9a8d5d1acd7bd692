/*
 * Event that records only its source object and carries no other data.
 */
package teltetix;

import java.util.EventObject;

public class IpportReadyToSendEvent extends EventObject {

  public IpportReadyToSendEvent(Object source) {
    super(source);
  }
}
