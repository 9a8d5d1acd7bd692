/*
 * Callbacks Rcp invokes on its single registered listener; any exception they throw is caught and
 * dropped.
 */
package teltetix;

import java.util.EventListener;

public interface RcpEventListener extends EventListener {

  public abstract void connected(RcpConnectedEvent e);

  public abstract void disconnected(RcpDisconnectedEvent e);

  public abstract void error(RcpErrorEvent e);

  public abstract void progress(RcpProgressEvent e);

}
