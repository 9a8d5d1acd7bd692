/*
 * Holds a received inform request with its id, community, error status and index, and sender
 * address and port. All fields start zeroed.
 */
package teltetix;

import java.util.EventObject;

public class SnmpInformRequestEvent extends EventObject {
  public int requestId;
  public String community;
  public int errorStatus;
  public int errorIndex;
  public String sourceAddress;
  public int sourcePort;

  public SnmpInformRequestEvent(Object source) {
    super(source);
    requestId = 0;
    community = null;
    errorStatus = 0;
    errorIndex = 0;
    sourceAddress = null;
    sourcePort = 0;
  }
}
