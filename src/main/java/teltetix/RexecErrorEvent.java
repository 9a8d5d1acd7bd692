/*
 * Carries the error code and description that Rexec.fireError sets before notifying the listener.
 */
package teltetix;

import java.util.EventObject;

public class RexecErrorEvent extends EventObject
{
  public RexecErrorEvent(Object source)
  {
    super(source);
  }

  public int errorCode = 0;

  public String description = null;

}
