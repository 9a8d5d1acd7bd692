/*
 * Event object carrying one public int option code, which stays zero until the sender assigns it.
 */
package teltetix;

import java.util.EventObject;

public class TelnetWontEvent extends EventObject {
  public int optionCode;

  public TelnetWontEvent(Object source) {
    super(source);
    optionCode = 0;
  }
}
