/*
 * Passed to HttpEventListener.connected with a status code and description, initially 0 and null.
 */
package teltetix;

import java.util.EventObject;

public class HttpConnectedEvent extends EventObject {

  public int statusCode = 0;
  public String description = null;

  public HttpConnectedEvent(Object source) {
    super(source);
  }
}
