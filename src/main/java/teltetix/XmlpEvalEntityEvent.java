/*
 * Payload pairing an entity string with a value string, both null until set.
 */
package teltetix;

import java.util.EventObject;

public class XmlpEvalEntityEvent extends EventObject
{
  public String entity = null;
  public String value = null;

  public XmlpEvalEntityEvent(Object source) {
    super(source);
  }
}
