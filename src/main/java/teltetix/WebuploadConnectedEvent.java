package teltetix;

import java.util.EventObject;

/**
 * Reported on connection; statusCode stays 0 and description null until the source fills them.
 */
public class WebuploadConnectedEvent extends EventObject {
  /**
   * The status code returned by the server.
   */
  public int statusCode;

  /**
   * The status code description returned by the server.
   */
  public String description;

  public WebuploadConnectedEvent(Object source) {
    super(source);
    statusCode = 0;
    description = null;
  }
}
