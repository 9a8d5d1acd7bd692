/*
 * Event object with public fields for a response's message id, DN, result code and description
 * text.
 */
package teltetix;

import java.util.EventObject;

public class LdapResultEvent extends EventObject {

  public int messageId = 0;
  public String DN = null;
  public int resultCode = 0;
  public String description = null;

  public LdapResultEvent(Object source) {
    super(source);
  }

}
