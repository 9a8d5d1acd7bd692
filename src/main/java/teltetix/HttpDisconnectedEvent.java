/*
 * Passed to HttpEventListener.disconnected with a status code and description, initially 0 and
 * null.
 */
package teltetix;

import java.util.EventObject;

public class HttpDisconnectedEvent extends EventObject {

  public int statusCode = 0;
  public String description = null;

  public HttpDisconnectedEvent(Object source) {
    super(source);
  }
}
