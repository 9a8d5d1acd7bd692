/*
 * Holds a raw PDU and its source address for tracing.
 */
package teltetix;

import java.util.EventObject;

public class SnmpPDUTraceEvent extends EventObject {
  public byte[] PDU;
  public String sourceAddress;

  public SnmpPDUTraceEvent(Object source) {
    super(source);
    PDU = null;
    sourceAddress = null;
  }
}
