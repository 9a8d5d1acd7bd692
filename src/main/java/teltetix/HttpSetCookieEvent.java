/*
 * Passed to HttpEventListener.setCookie. Its string attributes start as null and secure starts as
 * false until the sender fills them in.
 */
package teltetix;

import java.util.EventObject;

public class HttpSetCookieEvent extends EventObject {

  public String name = null;
  public String value = null;
  public String expires = null;
  public String domain = null;
  public String path = null;
  public boolean secure = false;

  public HttpSetCookieEvent(Object source) {
    super(source);
  }
}
