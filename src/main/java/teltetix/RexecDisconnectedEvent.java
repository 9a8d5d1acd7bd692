/*
 * Carries the status code and description that Rexec.fireDisconnected sets before notifying the
 * listener.
 */
package teltetix;

import java.util.EventObject;

public class RexecDisconnectedEvent extends EventObject
{
  public RexecDisconnectedEvent(Object source)
  {
    super(source);
  }

  public int statusCode = 0;

  public String description = null;

}
