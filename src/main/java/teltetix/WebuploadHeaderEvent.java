package teltetix;

import java.util.EventObject;

/**
 * field and value start null until a header is reported.
 */
public class WebuploadHeaderEvent extends EventObject {
  /**
   * The name of the header field.
   */
  public String field;

  /**
   * The value of the header field.
   */
  public String value;

  public WebuploadHeaderEvent(Object source) {
    super(source);
    field = null;
    value = null;
  }
}
