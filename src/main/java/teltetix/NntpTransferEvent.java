/*
 * Event carrying one chunk of transferred data as raw bytes, with a bytesTransferred count and an
 * EOL flag, defaulting to null, 0 and false.
 */
package teltetix;

import java.util.EventObject;

public class NntpTransferEvent extends EventObject {

  public int bytesTransferred;
  public byte text[];
  public boolean EOL;

  public NntpTransferEvent(Object source)  {
    super(source);
    bytesTransferred = 0;
    text = null;
    EOL = false;
  }

  
}
