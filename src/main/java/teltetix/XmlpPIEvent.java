/*
 * Event payload carrying PI text as a String, null until assigned.
 */
package teltetix;

import java.util.EventObject;

public class XmlpPIEvent extends EventObject
{
  public String text = null;

  public XmlpPIEvent(Object source) {
    super(source);
  }
}
