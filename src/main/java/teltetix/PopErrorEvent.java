/*
 * Carries an error code and description; Pop.fireError fills both after construction and before
 * calling the listener.
 */
package teltetix;

import java.util.EventObject;

public class PopErrorEvent extends EventObject
{
  public int errorCode;

  public String description;

  public PopErrorEvent(Object source)
  {
    super(source);

    errorCode = 0;
    description = null;
  }

  
}
