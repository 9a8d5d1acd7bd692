/*
 * Carries a direction code and message text; they are 0 and null until Pop.firePITrail sets them.
 */
package teltetix;

import java.util.EventObject;

public class PopPITrailEvent extends EventObject
{
  public int direction;

  public String message;

  public PopPITrailEvent(Object source)
  {
    super(source);

    direction = 0;
    message = null;
  }

  
}
