/*
 * Event object for the end of a transfer; it carries only its source.
 */
package teltetix;

import java.util.EventObject;

public class FilemailerEndTransferEvent extends EventObject {
  
  public FilemailerEndTransferEvent(Object source) { super(source); }

}
