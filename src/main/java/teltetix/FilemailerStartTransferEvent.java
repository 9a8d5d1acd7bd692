/*
 * Event object for the start of a transfer; it carries only its source.
 */
package teltetix;

import java.util.EventObject;

public class FilemailerStartTransferEvent extends EventObject {
  
  public FilemailerStartTransferEvent(Object source) { super(source); }

}
