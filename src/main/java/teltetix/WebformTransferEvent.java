/*
 * Carries a byte count and a chunk of transferred bytes to listeners.
 */
package teltetix;

import java.util.EventObject;

public class WebformTransferEvent extends EventObject {

  public int bytesTransferred = 0;
  public byte[] text = null;

  public WebformTransferEvent(Object source) {
    super(source);
  }

}
