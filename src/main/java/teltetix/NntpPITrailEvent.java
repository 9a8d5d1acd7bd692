/*
 * Event carrying one trail message and an int direction, initialized to null and 0.
 */
package teltetix;

import java.util.EventObject;

public class NntpPITrailEvent extends EventObject {

  public int direction;
  public String message;

  public NntpPITrailEvent(Object source)  {
    super(source);
    direction = 0;
    message = null;
  }

  
}
