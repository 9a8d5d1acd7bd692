/*
 * Error event for an IpinfoEventListener, with its code and description starting at zero and null.
 */
package teltetix;

import java.util.EventObject;

public class IpinfoErrorEvent extends EventObject {
  public int errorCode;
  public String description;

  public IpinfoErrorEvent(Object source) {
    super(source);
    errorCode = 0;
    description = null;
  }
}
