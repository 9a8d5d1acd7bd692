/*
 * Passed to HttpEventListener.startTransfer with an int direction that stays 0 unless set.
 */
package teltetix;

import java.util.EventObject;

public class HttpStartTransferEvent extends EventObject {

  public int direction = 0;

  public HttpStartTransferEvent(Object source) {
    super(source);
  }
}
