/*
 * Signals that a message transfer is starting; it carries nothing beyond its Pop source.
 */
package teltetix;

import java.util.EventObject;

public class PopStartTransferEvent extends EventObject
{
  public PopStartTransferEvent(Object source)
  {
    super(source);
  }

  
}
