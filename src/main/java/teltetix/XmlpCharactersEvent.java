/*
 * Event payload for character data, held as raw bytes in text, which stays null until assigned.
 */
package teltetix;

import java.util.EventObject;

public class XmlpCharactersEvent extends EventObject
{
  public byte[] text = null;

  public XmlpCharactersEvent(Object source) {
    super(source);
  }
}
