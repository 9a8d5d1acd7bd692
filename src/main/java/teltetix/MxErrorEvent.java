package teltetix;

import java.util.EventObject;

/**
 * Error notice from Mx. errorCode is 0 and description is null until fireError fills them.
 */
public class MxErrorEvent extends EventObject {

  /** ErrorCode. */
  public int errorCode = 0;

  /** Description of the error (if any). */
  public String description = null;

  public MxErrorEvent(Object source) {
    super(source);
  }

}
