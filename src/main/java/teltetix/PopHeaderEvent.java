/*
 * One message header's field name and value, both null until Pop.fireHeader assigns them.
 */
package teltetix;

import java.util.EventObject;

public class PopHeaderEvent extends EventObject
{
  public String field;

  public String value;

  public PopHeaderEvent(Object source)
  {
    super(source);

    field = null;
    value = null;
  }

  
}
