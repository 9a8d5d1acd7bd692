package teltetix;

import java.util.EventObject;

/**
 * Reported on disconnection; statusCode 0 and description null until filled.
 */
public class WebuploadDisconnectedEvent extends EventObject {
  /**
   * The status code returned by the server.
   */
  public int statusCode;

  /**
   * A string containing a description of the status code.
   */
  public String description;

  public WebuploadDisconnectedEvent(Object source) {
    super(source);
    statusCode = 0;
    description = null;
  }
}
