package teltetix;

import java.util.EventObject;

/**
 * errorCode starts at 0 and description at null until the source sets them.
 */
public class WebuploadErrorEvent extends EventObject {
  /**
   * The error code (if applicable).
   */
  public int errorCode;

  /**
   * A description of the error.
   */
  public String description;

  public WebuploadErrorEvent(Object source) {
    super(source);
    errorCode = 0;
    description = null;
  }
}
