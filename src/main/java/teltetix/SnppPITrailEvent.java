/*
 * Carries a direction code and message text from Snpp.firePITrail, which sets both fields after
 * construction.
 */
package teltetix;

import java.util.EventObject;

public class SnppPITrailEvent extends EventObject {
  public int direction;
  public String message;

  public SnppPITrailEvent(Object source) {
    super(source);
    direction = 0;
    message = null;
  }
}
