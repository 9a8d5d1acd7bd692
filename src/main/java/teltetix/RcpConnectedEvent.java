/*
 * Carries the status code and description that Rcp.fireConnected passes to the registered
 * listener.
 */
package teltetix;

import java.util.EventObject;

public class RcpConnectedEvent extends EventObject {

  public int statusCode = 0;
  public String description = null;

  public RcpConnectedEvent(Object src) {
    super(src);
  }

}
