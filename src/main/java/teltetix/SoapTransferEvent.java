/*
 * Event reporting a byte count in bytesTransferred, which starts at 0.
 */
package teltetix;

import java.util.EventObject;

public class SoapTransferEvent extends EventObject {

  public int bytesTransferred = 0;

  public SoapTransferEvent(Object value) {
    super(value);
  }

}
