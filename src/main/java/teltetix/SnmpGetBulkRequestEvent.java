/*
 * Holds a received GetBulk request: its id, community, non-repeaters, max-repetitions and sender
 * address and port. All fields start at zero or null.
 */
package teltetix;

import java.util.EventObject;

public class SnmpGetBulkRequestEvent extends EventObject {
  public int requestId;
  public String community;
  public int nonRepeaters;
  public int maxRepetitions;
  public String sourceAddress;
  public int sourcePort;

  public SnmpGetBulkRequestEvent(Object source) {
    super(source);
    requestId = 0;
    community = null;
    nonRepeaters = 0;
    maxRepetitions = 0;
    sourceAddress = null;
    sourcePort = 0;
  }
}
