/*
 * Callback interface with nine methods, one for each Webupload event class. An implementation
 * receives each event object and reads its details from the public fields that the object exposes.
 */
package teltetix;

import java.util.EventListener;

public interface WebuploadEventListener extends EventListener {
  public void connected(WebuploadConnectedEvent e);

  public void disconnected(WebuploadDisconnectedEvent e);

  public void endTransfer(WebuploadEndTransferEvent e);

  public void error(WebuploadErrorEvent e);

  public void header(WebuploadHeaderEvent e);

  public void setCookie(WebuploadSetCookieEvent e);

  public void startTransfer(WebuploadStartTransferEvent e);

  public void transfer(WebuploadTransferEvent e);

  public void uploadProgress(WebuploadUploadProgressEvent e);
}
