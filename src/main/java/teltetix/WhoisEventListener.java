/*
 * Callback contract through which registered listeners receive WhoisErrorEvent error
 * notifications.
 */
package teltetix;

import java.util.EventListener;

public interface WhoisEventListener extends EventListener {
  void error(WhoisErrorEvent event);
}
