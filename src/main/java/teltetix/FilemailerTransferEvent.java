/*
 * Event object reporting the byte count that Filemailer.fireTransfer received.
 */
package teltetix;

import java.util.EventObject;

public class FilemailerTransferEvent extends EventObject {
  
  public int bytesTransferred = 0;

  public FilemailerTransferEvent(Object source) { super(source); }

}
