/*
 * Event carrying an error code and a description, which start as 0 and null.
 */
package teltetix;

import java.util.EventObject;

public class SoapErrorEvent extends EventObject {

  public int errorCode = 0;
  public String description = null;

  public SoapErrorEvent(Object value) {
    super(value);
  }

}
