package teltetix;

import java.util.EventObject;

// File: teltetix/SmtpExpandEvent.java

public class SmtpExpandEvent extends EventObject {

  /**
   *
   * Expanded user name or address.
   */
  public String address = null;

  /**
   * One event is fired per address; address stays null until the sender sets it.
   */
  public SmtpExpandEvent(Object s) {
    super(s);
  }
}
