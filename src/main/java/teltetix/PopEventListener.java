/*
 * Callbacks for one Pop's events; Pop keeps at most one listener and silently discards anything
 * these methods throw.
 */
package teltetix;

import java.util.EventListener;

public interface PopEventListener extends EventListener
{
  public void endTransfer(PopEndTransferEvent event);
  public void error(PopErrorEvent event);
  public void header(PopHeaderEvent event);
  public void PITrail(PopPITrailEvent event);
  public void startTransfer(PopStartTransferEvent event);
  public void transfer(PopTransferEvent event);
  
}
