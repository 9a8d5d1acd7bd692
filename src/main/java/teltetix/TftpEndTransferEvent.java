/*
 * Event with no payload beyond its source, delivered to a listener's endTransfer.
 */
package teltetix;

import java.util.EventObject;

public class TftpEndTransferEvent extends EventObject {

  public TftpEndTransferEvent(Object source) {
    super(source);
  }

}
