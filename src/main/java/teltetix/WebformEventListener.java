/*
 * Listener for eight notifications, with one callback per event class. Each callback receives the
 * matching event object, whose public fields hold the details. An implementer must provide all
 * eight methods.
 */
package teltetix;

import java.util.EventListener;

public interface WebformEventListener extends EventListener {

  public abstract void connected(WebformConnectedEvent event);

  public abstract void disconnected(WebformDisconnectedEvent event);

  public abstract void endTransfer(WebformEndTransferEvent event);

  public abstract void error(WebformErrorEvent event);

  public abstract void header(WebformHeaderEvent event);

  public abstract void setCookie(WebformSetCookieEvent event);

  public abstract void startTransfer(WebformStartTransferEvent event);

  public abstract void transfer(WebformTransferEvent event);

}
