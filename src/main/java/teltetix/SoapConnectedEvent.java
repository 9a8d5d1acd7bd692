/*
 * Event object carrying a status code and a description, which stay 0 and null until the sender
 * assigns them.
 */
package teltetix;

import java.util.EventObject;

public class SoapConnectedEvent extends EventObject {

  public int statusCode = 0;
  public String description = null;

  public SoapConnectedEvent(Object value) {
    super(value);
  }

}
