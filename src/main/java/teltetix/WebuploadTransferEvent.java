package teltetix;

import java.util.EventObject;

/**
 * bytesTransferred starts at 0 and text at null until filled.
 */
public class WebuploadTransferEvent extends EventObject {
  /**
   * The total number of bytes transferred.
   */
  public int bytesTransferred;

  /**
   * The transferred text.
   */
  public byte[] text;

  public WebuploadTransferEvent(Object source) {
    super(source);
    bytesTransferred = 0;
    text = null;
  }
}
