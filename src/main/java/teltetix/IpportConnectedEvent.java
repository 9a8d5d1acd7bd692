/*
 * Event passed to IpportEventListener.connected, carrying the status code and description set by
 * Ipport.fireConnected.
 */
package teltetix;

import java.util.EventObject;

public class IpportConnectedEvent extends EventObject {
  public int statusCode;
  public String description;

  public IpportConnectedEvent(Object source) {
    super(source);
    statusCode = 0;
    description = null;
  }
}
