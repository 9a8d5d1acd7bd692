/*
 * Carries one header field name and its value to listeners.
 */
package teltetix;

import java.util.EventObject;

public class WebformHeaderEvent extends EventObject {

  public String field = null;
  public String value = null;

  public WebformHeaderEvent(Object source) {
    super(source);
  }

}
