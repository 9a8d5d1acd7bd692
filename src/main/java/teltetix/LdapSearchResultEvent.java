/*
 * Event object with a public message id and DN, left at 0 and null until the sender fills them.
 */
package teltetix;

import java.util.EventObject;

public class LdapSearchResultEvent extends EventObject {

  public int messageId = 0;
  public String DN = null;

  public LdapSearchResultEvent(Object source) {
    super(source);
  }

}
