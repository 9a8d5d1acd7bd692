/*
 * Carries the status code and description that Rcp.fireDisconnected passes to the registered
 * listener.
 */
package teltetix;

import java.util.EventObject;

public class RcpDisconnectedEvent extends EventObject {

  public int statusCode = 0;
  public String description = null;

  public RcpDisconnectedEvent(Object src) {
    super(src);
  }

}
