/*
 * Event that carries only its source object and no other data.
 */
package teltetix;

import java.util.EventObject;

public class SoapEndTransferEvent extends EventObject {


  public SoapEndTransferEvent(Object value) {
    super(value);
  }

}
