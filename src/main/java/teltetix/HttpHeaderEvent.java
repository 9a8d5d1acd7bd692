/*
 * Passed to HttpEventListener.header with one field name and value, both initially null.
 */
package teltetix;

import java.util.EventObject;

public class HttpHeaderEvent extends EventObject {

  public String field = null;
  public String value = null;

  public HttpHeaderEvent(Object source) {
    super(source);
  }
}
