/*
 * Listener with one callback for each Udpport event type: data in, error and ready to send.
 */
package teltetix;

import java.util.EventListener;

public interface UdpportEventListener extends EventListener 
{
  void dataIn(UdpportDataInEvent e);
  
  void error(UdpportErrorEvent e);
  
  void readyToSend(UdpportReadyToSendEvent e);
  
}
