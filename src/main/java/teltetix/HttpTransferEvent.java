/*
 * Passed to HttpEventListener.transfer with a direction, a byte count and a byte array, initially
 * 0, 0 and null.
 */
package teltetix;

import java.util.EventObject;

public class HttpTransferEvent extends EventObject {

  public int direction = 0;
  public int bytesTransferred = 0;
  public byte[] text = null;

  public HttpTransferEvent(Object source) {
    super(source);
  }
}
