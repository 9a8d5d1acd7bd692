/*
 * Event holding one cookie's name, value, expiry, domain and path strings plus a secure flag, all
 * unset by default.
 */
package teltetix;

import java.util.EventObject;

public class SoapSetCookieEvent extends EventObject {

  public String name = null;
  public String value = null;
  public String expires = null;
  public String domain = null;
  public String path = null;
  public boolean secure = false;

  public SoapSetCookieEvent(Object value) {
    super(value);
  }

}
