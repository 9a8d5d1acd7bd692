/*
 * Holds the percentDone value that Rcp.fireProgress reports to the listener.
 */
package teltetix;

import java.util.EventObject;

public class RcpProgressEvent extends EventObject {

  public int percentDone = 0;

  public RcpProgressEvent(Object src) {
    super(src);
  }

}
