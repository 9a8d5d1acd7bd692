/*
 * Start-element payload: namespace, element and QName strings plus an isEmpty flag, each left null
 * or false until assigned.
 */
package teltetix;

import java.util.EventObject;

public class XmlpStartElementEvent extends EventObject
{
  public String namespace = null;
  public String element = null;
  public String QName = null;
  public boolean isEmpty = false;

  public XmlpStartElementEvent(Object source) {
    super(source);
  }
}
