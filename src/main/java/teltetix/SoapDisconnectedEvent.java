/*
 * Event object for a disconnection, with a status code and a description that default to 0 and
 * null.
 */
package teltetix;

import java.util.EventObject;

public class SoapDisconnectedEvent extends EventObject {

  public int statusCode = 0;
  public String description = null;

  public SoapDisconnectedEvent(Object value) {
    super(value);
  }

}
