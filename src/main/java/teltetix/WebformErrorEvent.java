/*
 * Carries an error code and description to listeners when an error is reported.
 */
package teltetix;

import java.util.EventObject;

public class WebformErrorEvent extends EventObject {

  public int errorCode = 0;
  public String description = null;

  public WebformErrorEvent(Object source) {
    super(source);
  }

}
