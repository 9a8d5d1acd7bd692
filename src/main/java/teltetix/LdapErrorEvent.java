/*
 * Event object with a public error code and description, left at 0 and null until the sender fills
 * them.
 */
package teltetix;

import java.util.EventObject;

public class LdapErrorEvent extends EventObject {

  public int errorCode = 0;
  public String description = null;

  public LdapErrorEvent(Object source) {
    super(source);
  }

}
