/*
 * Callback interface with one method for each of the eight event classes in this package. Every
 * implementation must define all eight methods, even those it ignores.
 */
package teltetix;

import java.util.EventListener;

public interface SoapEventListener extends EventListener {

  public void connected(SoapConnectedEvent e);
  public void disconnected(SoapDisconnectedEvent e);
  public void endTransfer(SoapEndTransferEvent e);
  public void error(SoapErrorEvent e);
  public void header(SoapHeaderEvent e);
  public void setCookie(SoapSetCookieEvent e);
  public void startTransfer(SoapStartTransferEvent e);
  public void transfer(SoapTransferEvent e);

}
