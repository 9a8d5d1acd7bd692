/*
 * Carries the received bytes and the EOL flag that Ipport.fireDataIn fills in.
 */
package teltetix;

import java.util.EventObject;

public class IpportDataInEvent extends EventObject {
  public byte[] text;
  public boolean EOL;

  public IpportDataInEvent(Object source) {
    super(source);
    text = null;
    EOL = false;
  }
}
