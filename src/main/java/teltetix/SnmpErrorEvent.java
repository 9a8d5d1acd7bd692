/*
 * Carries an error code and its description; they start at zero and null.
 */
package teltetix;

import java.util.EventObject;

public class SnmpErrorEvent extends EventObject {
  public int errorCode;
  public String description;

  public SnmpErrorEvent(Object source) {
    super(source);
    errorCode = 0;
    description = null;
  }
}
