/*
 * Event reporting an error from its source with a numeric code and a description, which start as 0
 * and null until the firer fills them.
 */
package teltetix;

import java.util.EventObject;

public class NntpErrorEvent extends EventObject {

  public int errorCode;
  public String description;

  public NntpErrorEvent(Object source)  {
    super(source);
    errorCode = 0;
    description = null;
  }

  
}
