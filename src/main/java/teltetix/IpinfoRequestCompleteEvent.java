/*
 * Event reporting a finished request's id, status code and description, which start at zero and
 * null until the sender sets them.
 */
package teltetix;

import java.util.EventObject;

public class IpinfoRequestCompleteEvent extends EventObject {
  public int requestId;
  public int statusCode;
  public String description;

  public IpinfoRequestCompleteEvent(Object source) {
    super(source);
    requestId = 0;
    statusCode = 0;
    description = null;
  }
}
