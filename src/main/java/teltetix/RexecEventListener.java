/*
 * Callbacks that Rexec invokes on its single registered listener. Its fire methods catch and
 * discard any Throwable these callbacks throw.
 */
package teltetix;

import java.util.EventListener;

public interface RexecEventListener extends EventListener
{
  public void connected(RexecConnectedEvent e);
  public void disconnected(RexecDisconnectedEvent e);
  public void error(RexecErrorEvent e);
  public void stderr(RexecStderrEvent e);
  public void stdout(RexecStdoutEvent e);

}
