/*
 * Callbacks that Ipport's fire methods invoke on one registered listener. Exceptions thrown here
 * are discarded by the caller.
 */
package teltetix;

import java.util.EventListener;

public interface IpportEventListener extends EventListener {
  void connected(IpportConnectedEvent event);

  void dataIn(IpportDataInEvent event);

  void disconnected(IpportDisconnectedEvent event);

  void error(IpportErrorEvent event);

  void readyToSend(IpportReadyToSendEvent event);
}
