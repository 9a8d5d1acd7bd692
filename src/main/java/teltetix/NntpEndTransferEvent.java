/*
 * Event carrying only its source, signalling that a transfer has ended.
 */
package teltetix;

import java.util.EventObject;

public class NntpEndTransferEvent extends EventObject {

  public NntpEndTransferEvent(Object source)  {
    super(source);
  }

  
}
