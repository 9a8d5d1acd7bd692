/*
 * Event object that holds nothing beyond its source object.
 */
package teltetix;

import java.util.EventObject;

public class UdpportReadyToSendEvent extends EventObject
{
  public UdpportReadyToSendEvent(Object source) {
    super(source);
  }

}
