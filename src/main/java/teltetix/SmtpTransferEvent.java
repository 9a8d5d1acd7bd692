package teltetix;

import java.util.EventObject;

// File: teltetix/SmtpTransferEvent.java

public class SmtpTransferEvent extends EventObject {

  /**
   *
   * The total number of bytes transferred.
   */
  public int bytesTransferred = 0;

  /**
   * bytesTransferred is a running total, so listeners get the cumulative count, not the size of
   * the latest chunk.
   */
  public SmtpTransferEvent(Object s) {
    super(s);
  }
}
