/*
 * Event that carries only its source object and no extra fields.
 */
package teltetix;

import java.util.EventObject;

public class SoapStartTransferEvent extends EventObject {


  public SoapStartTransferEvent(Object value) {
    super(value);
  }

}
