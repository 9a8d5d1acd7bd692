/*
 * Marks the start of a transfer and carries only its source.
 */
package teltetix;

import java.util.EventObject;

public class WebformStartTransferEvent extends EventObject {

  public WebformStartTransferEvent(Object source) {
    super(source);
  }

}
