/*
 * Holds the error code and description that Ipport.fireError delivers to listeners.
 */
package teltetix;

import java.util.EventObject;

public class IpportErrorEvent extends EventObject {
  public int errorCode;
  public String description;

  public IpportErrorEvent(Object source) {
    super(source);
    errorCode = 0;
    description = null;
  }
}
