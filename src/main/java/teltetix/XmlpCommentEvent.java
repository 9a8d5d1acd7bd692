/*
 * Event payload holding comment text as a public String, null until set.
 */
package teltetix;

import java.util.EventObject;

public class XmlpCommentEvent extends EventObject
{
  public String text = null;

  public XmlpCommentEvent(Object source) {
    super(source);
  }
}
