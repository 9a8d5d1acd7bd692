/*
 * Passed to HttpEventListener.error with an error code and description, initially 0 and null.
 */
package teltetix;

import java.util.EventObject;

public class HttpErrorEvent extends EventObject {

  public int errorCode = 0;
  public String description = null;

  public HttpErrorEvent(Object source) {
    super(source);
  }
}
