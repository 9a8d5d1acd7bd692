/*
 * Event carrying only its source, signalling that a transfer has started.
 */
package teltetix;

import java.util.EventObject;

public class NntpStartTransferEvent extends EventObject {

  public NntpStartTransferEvent(Object source)  {
    super(source);
  }

  
}
