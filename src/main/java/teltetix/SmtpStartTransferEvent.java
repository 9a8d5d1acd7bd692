/*
 * Event object holding only its source, signalling that a transfer has started.
 */
package teltetix;

import java.util.EventObject;

// File: teltetix/SmtpStartTransferEvent.java

public class SmtpStartTransferEvent extends EventObject {

  public SmtpStartTransferEvent(Object s) {
    super(s);
  }
}
