/*
 * Event with no payload beyond its source, delivered to a listener's startTransfer.
 */
package teltetix;

import java.util.EventObject;

public class TftpStartTransferEvent extends EventObject {

  public TftpStartTransferEvent(Object source) {
    super(source);
  }

}
