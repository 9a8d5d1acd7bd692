/*
 * An event object holding only its source, with no other fields.
 */
package teltetix;

import java.util.EventObject;

public class WebuploadStartTransferEvent extends EventObject {

  public WebuploadStartTransferEvent(Object source) {
    super(source);
  }
}
