package teltetix;

import java.util.EventObject;

/**
 * Carries one chunk of a transfer: a byte count, the bytes and an end-of-line flag;
 * Pop.fireTransfer assigns the array itself, without copying it.
 */
public class PopTransferEvent extends EventObject
{
  public int bytesTransferred;

  public byte[] text;

  public boolean EOL;

  public PopTransferEvent(Object source)
  {
    super(source);

    bytesTransferred = 0;
    text = null;
    EOL = false;
  }

  
}
