package teltetix;

import java.util.EventObject;

/**
 * All string fields start null and secure false until filled. expires is kept as the raw string it
 * was given.
 */
public class WebuploadSetCookieEvent extends EventObject {
  /**
   * The name of the cookie.
   */
  public String name;

  /**
   * The value of the cookie.
   */
  public String value;

  /**
   * The date when the cookie expires.
   */
  public String expires;

  /**
   * The domain in which the cookie is available.
   */
  public String domain;

  /**
   * The path where the cookie is kept.
   */
  public String path;

  /**
   * If set, the cookie is only delivered via secure channels.
   */
  public boolean secure;

  public WebuploadSetCookieEvent(Object source) {
    super(source);
    name = null;
    value = null;
    expires = null;
    domain = null;
    path = null;
    secure = false;
  }
}
