/*
 * Carries one error report from Snpp.fireError, which fills errorCode and description after
 * construction.
 */
package teltetix;

import java.util.EventObject;

public class SnppErrorEvent extends EventObject {
  public int errorCode;
  public String description;

  public SnppErrorEvent(Object source) {
    super(source);
    errorCode = 0;
    description = null;
  }
}
