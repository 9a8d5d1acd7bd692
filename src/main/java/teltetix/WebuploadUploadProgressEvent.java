package teltetix;

import java.util.EventObject;

/**
 * percentDone starts at 0 until the source reports progress.
 */
public class WebuploadUploadProgressEvent extends EventObject {
  /**
   * The percent of the total size completed.
   */
  public int percentDone;

  public WebuploadUploadProgressEvent(Object source) {
    super(source);
    percentDone = 0;
  }
}
