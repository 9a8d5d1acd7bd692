/*
 * Event carrying a byte count and a byte array, which stay zero and null until the sender fills
 * them.
 */
package teltetix;

import java.util.EventObject;

public class TftpTransferEvent extends EventObject {
  public int bytesTransferred;
  public byte[] text;

  public TftpTransferEvent(Object source) {
    super(source);
    bytesTransferred = 0;
    text = null;
  }

}
