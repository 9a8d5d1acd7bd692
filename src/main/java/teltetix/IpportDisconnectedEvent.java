/*
 * Disconnection event whose status code and description Ipport.fireDisconnected fills in.
 */
package teltetix;

import java.util.EventObject;

public class IpportDisconnectedEvent extends EventObject {
  public int statusCode;
  public String description;

  public IpportDisconnectedEvent(Object source) {
    super(source);
    statusCode = 0;
    description = null;
  }
}
