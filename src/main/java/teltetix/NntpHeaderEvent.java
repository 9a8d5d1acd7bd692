/*
 * Event carrying one header as a field name and value pair, both null until set.
 */
package teltetix;

import java.util.EventObject;

public class NntpHeaderEvent extends EventObject {

  public String field;
  public String value;

  public NntpHeaderEvent(Object source)  {
    super(source);
    field = null;
    value = null;
  }

  
}
