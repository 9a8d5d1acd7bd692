/*
 * Signals that a message transfer has ended; it carries no data beyond its source, which Pop sets
 * to itself.
 */
package teltetix;

import java.util.EventObject;

public class PopEndTransferEvent extends EventObject
{
  public PopEndTransferEvent(Object source)
  {
    super(source);
  }

  
}
