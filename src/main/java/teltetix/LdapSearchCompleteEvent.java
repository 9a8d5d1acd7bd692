/*
 * Event object with public fields for the message id, DN, result code and description of a
 * finished search.
 */
package teltetix;

import java.util.EventObject;

public class LdapSearchCompleteEvent extends EventObject {

  public int messageId = 0;
  public String DN = null;
  public int resultCode = 0;
  public String description = null;

  public LdapSearchCompleteEvent(Object source) {
    super(source);
  }

}
