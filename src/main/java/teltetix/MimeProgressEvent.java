/*
 * Carries a progress percentage, zero until set, from its source object.
 */
package teltetix;

import java.util.EventObject;

public class MimeProgressEvent extends EventObject {

  /** Percent done. */
  public int percentDone = 0;

  public MimeProgressEvent(Object source) {
    super(source);
  }

}
