/*
 * Marks the end of a transfer and carries only its source.
 */
package teltetix;

import java.util.EventObject;

public class WebformEndTransferEvent extends EventObject {

  public WebformEndTransferEvent(Object source) {
    super(source);
  }

}
