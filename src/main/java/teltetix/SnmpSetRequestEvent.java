/*
 * Holds a received set request's id, community and sender address and port. All fields start at
 * zero or null.
 */
package teltetix;

import java.util.EventObject;

public class SnmpSetRequestEvent extends EventObject {
  public int requestId;
  public String community;
  public String sourceAddress;
  public int sourcePort;

  public SnmpSetRequestEvent(Object source) {
    super(source);
    requestId = 0;
    community = null;
    sourceAddress = null;
    sourcePort = 0;
  }
}
