package teltetix;

import java.util.EventListener;

/**
 * Callbacks for Mx. Only one listener is accepted, and exceptions thrown from these methods are
 * discarded.
 */
public interface MxEventListener extends EventListener {

  /** Fired when an error occurs. */
  public void error(MxErrorEvent e);

  /** Fired when a response to a DNS query is received. */
  public void response(MxResponseEvent e);

}
