/*
 * Event object holding only its source, signalling that a transfer has finished.
 */
package teltetix;

import java.util.EventObject;

// File: teltetix/SmtpEndTransferEvent.java

public class SmtpEndTransferEvent extends EventObject {

  public SmtpEndTransferEvent(Object s) {
    super(s);
  }
}
