/*
 * Event object carrying an integer error code and optional description, both public fields that
 * callers set after construction.
 */
package teltetix;

import java.util.EventObject;

public class WhoisErrorEvent extends EventObject {
  public int errorCode;
  public String description;

  public WhoisErrorEvent(Object source) {
    super(source);
    errorCode = 0;
    description = null;
  }
}
