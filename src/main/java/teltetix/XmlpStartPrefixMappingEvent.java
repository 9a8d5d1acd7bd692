/*
 * Payload pairing a prefix with its URI string; both stay null until assigned.
 */
package teltetix;

import java.util.EventObject;

public class XmlpStartPrefixMappingEvent extends EventObject
{
  public String prefix = null;
  public String URI = null;

  public XmlpStartPrefixMappingEvent(Object source) {
    super(source);
  }
}
