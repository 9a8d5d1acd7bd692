/*
 * Callbacks that Ipdaemon invokes, one event object each. All six must be implemented, and any
 * exception thrown from them is swallowed by the firing code.
 */
package teltetix;

import java.util.EventListener;

public interface IpdaemonEventListener extends EventListener {

	abstract void connected(IpdaemonConnectedEvent e);
	abstract void connectionRequest(IpdaemonConnectionRequestEvent e);
	abstract void dataIn(IpdaemonDataInEvent e);
	abstract void disconnected(IpdaemonDisconnectedEvent e);
	abstract void error(IpdaemonErrorEvent e);
	abstract void readyToSend(IpdaemonReadyToSendEvent e);
	
}
