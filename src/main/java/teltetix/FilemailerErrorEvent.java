/*
 * Event object for an error; it carries the numeric code and the description set by
 * Filemailer.fireError.
 */
package teltetix;

import java.util.EventObject;

public class FilemailerErrorEvent extends EventObject {
  
  public int errorCode = 0;
  public String description = null;

  public FilemailerErrorEvent(Object source) { super(source); }

}
