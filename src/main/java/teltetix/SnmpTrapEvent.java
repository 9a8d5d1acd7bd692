/*
 * Holds a trap's community, enterprise, agent address, generic and specific types, timestamp and
 * sender address and port. All fields start at zero or null.
 */
package teltetix;

import java.util.EventObject;

public class SnmpTrapEvent extends EventObject {
  public String community;
  public String enterprise;
  public String agentAddress;
  public int genericType;
  public int specificType;
  public int timeStamp;
  public String sourceAddress;
  public int sourcePort;

  public SnmpTrapEvent(Object source) {
    super(source);
    community = null;
    enterprise = null;
    agentAddress = null;
    genericType = 0;
    specificType = 0;
    timeStamp = 0;
    sourceAddress = null;
    sourcePort = 0;
  }
}
