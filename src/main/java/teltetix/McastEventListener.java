/*
 * Callbacks a listener implements to receive data-in, error and ready-to-send events.
 */
package teltetix;

import java.util.EventListener;

public interface McastEventListener extends EventListener {
	public void dataIn(McastDataInEvent e);
	public void error(McastErrorEvent e);
	public void readyToSend(McastReadyToSendEvent e);
}
