/*
 * Event payload carrying whitespace text as a String, null until assigned.
 */
package teltetix;

import java.util.EventObject;

public class XmlpIgnorableWhitespaceEvent extends EventObject
{
  public String text = null;

  public XmlpIgnorableWhitespaceEvent(Object source) {
    super(source);
  }
}
