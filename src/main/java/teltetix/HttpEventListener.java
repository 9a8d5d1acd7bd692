/*
 * Callback interface for the HTTP bean's events, with one method per event type. An implementer
 * must define all eight methods, and each receives its own EventObject subclass whose public
 * fields carry the data.
 */
package teltetix;

import java.util.EventListener;

public interface HttpEventListener extends EventListener {

  public void connected(HttpConnectedEvent e);
  public void disconnected(HttpDisconnectedEvent e);
  public void endTransfer(HttpEndTransferEvent e);
  public void error(HttpErrorEvent e);
  public void header(HttpHeaderEvent e);
  public void setCookie(HttpSetCookieEvent e);
  public void startTransfer(HttpStartTransferEvent e);
  public void transfer(HttpTransferEvent e);
}
