/*
 * Error payload with a numeric code (0 by default) and a description string.
 */
package teltetix;

import java.util.EventObject;

public class XmlpErrorEvent extends EventObject
{
  public int errorCode = 0;
  public String description = null;

  public XmlpErrorEvent(Object source) {
    super(source);
  }
}
