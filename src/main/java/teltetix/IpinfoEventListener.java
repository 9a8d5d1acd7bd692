/*
 * Callbacks receiving Ipinfo error events and request-completion events.
 */
package teltetix;

import java.util.EventListener;

public interface IpinfoEventListener extends EventListener {
  void error(IpinfoErrorEvent event);

  void requestComplete(IpinfoRequestCompleteEvent event);
}
