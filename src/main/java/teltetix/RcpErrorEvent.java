/*
 * Carries the error code and description that Rcp.fireError hands to the listener.
 */
package teltetix;

import java.util.EventObject;

public class RcpErrorEvent extends EventObject {

  public int errorCode = 0;
  public String description = null;

  public RcpErrorEvent(Object src) {
    super(src);
  }

}
