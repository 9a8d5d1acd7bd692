/*
 * Carries a status code and description to listeners when a disconnection is reported.
 */
package teltetix;

import java.util.EventObject;

public class WebformDisconnectedEvent extends EventObject {

  public int statusCode = 0;
  public String description = null;

  public WebformDisconnectedEvent(Object source) {
    super(source);
  }

}
