/*
 * Event payload naming the prefix whose mapping ends; null until assigned.
 */
package teltetix;

import java.util.EventObject;

public class XmlpEndPrefixMappingEvent extends EventObject
{
  public String prefix = null;

  public XmlpEndPrefixMappingEvent(Object source) {
    super(source);
  }
}
