/*
 * Passed to HttpEventListener.endTransfer with an int direction that stays 0 unless set.
 */
package teltetix;

import java.util.EventObject;

public class HttpEndTransferEvent extends EventObject {

  public int direction = 0;

  public HttpEndTransferEvent(Object source) {
    super(source);
  }
}
