/*
 * Callback interface with one method per event that Telnet fires. Telnet holds at most one
 * listener, and the firing code catches and drops any Throwable these methods throw.
 */
package teltetix;

import java.util.EventListener;

public interface TelnetEventListener extends EventListener {

	public void command(TelnetCommandEvent e);
	public void connected(TelnetConnectedEvent e);
	public void dataIn(TelnetDataInEvent e);
	public void disconnected(TelnetDisconnectedEvent e);
	public void doDo(TelnetDoDoEvent e);
	public void dont(TelnetDontEvent e);
	public void error(TelnetErrorEvent e);
	public void readyToSend(TelnetReadyToSendEvent e);
	public void subOption(TelnetSubOptionEvent e);
	public void will(TelnetWillEvent e);
	public void wont(TelnetWontEvent e);

}
