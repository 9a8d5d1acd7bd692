/*
 * Payload holding a section identifier and its text, both null until set.
 */
package teltetix;

import java.util.EventObject;

public class XmlpSpecialSectionEvent extends EventObject
{
  public String sectionId = null;
  public String text = null;

  public XmlpSpecialSectionEvent(Object source) {
    super(source);
  }
}
