/*
 * Event object carrying one received datagram's bytes, its source address and its source port.
 */
package teltetix;

import java.util.EventObject;

public class UdpportDataInEvent extends EventObject
{
 
  public byte[] datagram = null;
  public String sourceAddress = null;
  public int sourcePort = 0;
  
  public UdpportDataInEvent(Object source) {
    super(source);
  }

}
