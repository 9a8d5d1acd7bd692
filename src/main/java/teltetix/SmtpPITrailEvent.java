package teltetix;

import java.util.EventObject;

// File: teltetix/SmtpPITrailEvent.java

public class SmtpPITrailEvent extends EventObject {

  /**
   *
   * The direction of the message.
   */
  public int direction = 0;
  /**
   *
   * The text of the message sent to or received from the socket connection.
   */
  public String message = null;

  /**
   * direction and message default to 0 and null; the sender fills both after construction.
   */
  public SmtpPITrailEvent(Object s) {
    super(s);
  }
}
