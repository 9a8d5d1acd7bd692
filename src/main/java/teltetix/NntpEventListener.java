/*
 * Callback contract for the component's events: one method per event class, each receiving that
 * event's object so an implementer handles every kind separately.
 */
package teltetix;

import java.util.EventListener;

public interface NntpEventListener extends EventListener {

  void endTransfer(NntpEndTransferEvent e);

  void error(NntpErrorEvent e);

  void groupList(NntpGroupListEvent e);

  void groupOverview(NntpGroupOverviewEvent e);

  void groupSearch(NntpGroupSearchEvent e);

  void header(NntpHeaderEvent e);

  void PITrail(NntpPITrailEvent e);

  void startTransfer(NntpStartTransferEvent e);

  void transfer(NntpTransferEvent e);

}
