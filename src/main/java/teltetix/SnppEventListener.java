/*
 * Callback interface that Snpp uses to deliver error and PITrail events to its one registered
 * listener.
 */
package teltetix;

import java.util.EventListener;

public interface SnppEventListener extends EventListener {
  public void error(SnppErrorEvent e);

  public void PITrail(SnppPITrailEvent e);
}
