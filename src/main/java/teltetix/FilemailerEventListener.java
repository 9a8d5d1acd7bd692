/*
 * Callback interface with one method for each event type; Filemailer calls these on its single
 * registered listener.
 */
package teltetix;

import java.util.EventListener;

public interface FilemailerEventListener extends EventListener {
public void endTransfer(FilemailerEndTransferEvent e);
public void error(FilemailerErrorEvent e);
public void PITrail(FilemailerPITrailEvent e);
public void startTransfer(FilemailerStartTransferEvent e);
public void transfer(FilemailerTransferEvent e);
}
