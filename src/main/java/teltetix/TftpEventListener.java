/*
 * Callback interface with one method per Tftp event; Tftp accepts only one implementation at a
 * time.
 */
package teltetix;

import java.util.EventListener;

public interface TftpEventListener extends EventListener {
  public void endTransfer(TftpEndTransferEvent e);
  public void error(TftpErrorEvent e);
  public void startTransfer(TftpStartTransferEvent e);
  public void transfer(TftpTransferEvent e);
}
