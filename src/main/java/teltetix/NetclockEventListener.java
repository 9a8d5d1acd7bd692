package teltetix;

/**
 * This interface has the methods called by the Netclock component to communicate
 * information about its operation.
 */
public interface NetclockEventListener extends java.util.EventListener {

  /** 
   * Called to report error conditions.
   */
  public void error(NetclockErrorEvent e);
}
