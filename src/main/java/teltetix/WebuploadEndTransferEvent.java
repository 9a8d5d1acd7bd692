/*
 * An event object holding only its source, with no other fields.
 */
package teltetix;

import java.util.EventObject;

public class WebuploadEndTransferEvent extends EventObject {

  public WebuploadEndTransferEvent(Object source) {
    super(source);
  }
}
