/*
 * Event object carrying an error code and a description as public fields.
 */
package teltetix;

import java.util.EventObject;

public class UdpportErrorEvent extends EventObject
{
 
  public int errorCode = 0;
  public String description = null;
  
  public UdpportErrorEvent(Object source) {
    super(source);
  }

}
