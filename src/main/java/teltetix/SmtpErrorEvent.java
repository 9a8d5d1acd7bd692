package teltetix;

import java.util.EventObject;

// File: teltetix/SmtpErrorEvent.java

public class SmtpErrorEvent extends EventObject {

  /**
   *
   * The error code.
   */
  public int errorCode = 0;
  /**
   *
   * A description of the error.
   */
  public String description = null;

  /**
   * errorCode and description stay 0 and null until the sender assigns them after construction.
   */
  public SmtpErrorEvent(Object s) {
    super(s);
  }
}
