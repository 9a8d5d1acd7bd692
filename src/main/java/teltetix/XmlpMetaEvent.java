/*
 * Event payload carrying meta text as a String, null until assigned.
 */
package teltetix;

import java.util.EventObject;

public class XmlpMetaEvent extends EventObject
{
  public String text = null;

  public XmlpMetaEvent(Object source) {
    super(source);
  }
}
