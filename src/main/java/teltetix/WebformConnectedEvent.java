/*
 * Carries a status code and description to listeners when a connection is reported.
 */
package teltetix;

import java.util.EventObject;

public class WebformConnectedEvent extends EventObject {

  public int statusCode = 0;
  public String description = null;

  public WebformConnectedEvent(Object source) {
    super(source);
  }

}
