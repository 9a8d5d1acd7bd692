/*
 * Event object holding a trail message and its direction, both filled in by
 * Filemailer.firePITrail.
 */
package teltetix;

import java.util.EventObject;

public class FilemailerPITrailEvent extends EventObject {
  
  public int direction = 0;
  public String message = null;

  public FilemailerPITrailEvent(Object source) { super(source); }

}
