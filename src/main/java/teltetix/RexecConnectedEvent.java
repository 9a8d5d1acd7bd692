/*
 * Carries the status code and description that Rexec.fireConnected sets before notifying the
 * listener.
 */
package teltetix;

import java.util.EventObject;

public class RexecConnectedEvent extends EventObject
{
  public RexecConnectedEvent(Object source)
  {
    super(source);
  }

  public int statusCode = 0;

  public String description = null;

}
