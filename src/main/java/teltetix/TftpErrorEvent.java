/*
 * Event carrying an error code and a description, which start as 0 and null until the sender fills
 * them.
 */
package teltetix;

import java.util.EventObject;

public class TftpErrorEvent extends EventObject {
  public int errorCode;
  public String description;

  public TftpErrorEvent(Object source) {
    super(source);
    errorCode = 0;
    description = null;
  }

}
