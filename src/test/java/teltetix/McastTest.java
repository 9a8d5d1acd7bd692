/*
 * Tests the multicast component with two members on one free port and group, both bound to
 * loopback. One member sends a datagram, and doEvents is called until the expected events arrive.
 * Each listener appends received text or error descriptions to its own list, and assertions
 * compare the lists' string forms. The tests cover delivery to sender and receiver, switching
 * loopback off, leaving the group, and pushing TTL and traffic class to the live socket.
 */
package teltetix;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class McastTest {
  private static final String GROUP = "239.255.10.1";

  /**
   * Port sharing is switched on before activation so two members can bind the same local port. TTL
   * 0 keeps datagrams on this host, and the remote host and port point back at the group so a send
   * reaches every member.
   */
  private static Mcast member(final List<String> got, int port) throws Exception {
    Mcast m = new Mcast();
    m.addMcastEventListener(new McastEventListener() {
      public void dataIn(McastDataInEvent e) { got.add(new String(e.datagram)); }
      public void error(McastErrorEvent e) { got.add("error " + e.description); }
      public void readyToSend(McastReadyToSendEvent e) { }
    });
    m.setShareLocalPort(true);
    m.setLocalPort(port);
    m.setMulticastGroup(GROUP);
    m.setReceiveInterface("127.0.0.1");
    m.setSendInterface("127.0.0.1");
    m.setTimeToLive(0);
    m.setRemoteHost(GROUP);
    m.setRemotePort(port);
    m.setActive(true);
    return m;
  }

  /**
   * Binding to port 0 lets the system pick a free port. The socket is closed at once, so another
   * process could take the port before the members bind it.
   */
  private static int freePort() throws Exception {
    ServerSocket s = new ServerSocket(0);
    int p = s.getLocalPort();
    s.close();
    return p;
  }

  /**
   * Calls doEvents at most three times and stops early once the list holds count entries, so a
   * lost datagram shows up as a failed assertion rather than a hang.
   */
  private static void pump(Mcast m, List<String> got, int count) throws Exception {
    for (int i = 0; i < 3 && got.size() < count; i++) m.doEvents();
  }

  @Test
  public void groupMembersReceiveWhatOneSends() throws Exception {
    int port = freePort();
    List<String> a = new ArrayList<String>(), b = new ArrayList<String>();
    Mcast sender = member(a, port);
    Mcast receiver = member(b, port);
    receiver.setActive(false);
    // The receiver is reactivated with the interface given by name instead of by address, and
    // reception is still expected on loopback.
    receiver.setReceiveInterface(NetworkInterface.getByInetAddress(InetAddress.getByName("127.0.0.1")).getName());
    receiver.setActive(true);
    sender.send("hello group".getBytes());
    pump(receiver, b, 1);
    pump(sender, a, 1);
    assertEquals("[hello group]", b.toString());
    assertEquals("[hello group]", a.toString());
    sender.setActive(false);
    receiver.setActive(false);
  }

  @Test
  public void noLoopbackAndLeavingStopReception() throws Exception {
    int port = freePort();
    List<String> a = new ArrayList<String>(), b = new ArrayList<String>();
    Mcast sender = member(a, port);
    Mcast receiver = member(b, port);
    sender.setLoopback(false);
    sender.send("first".getBytes());
    pump(receiver, b, 1);
    sender.doEvents();
    assertEquals("[first]", b.toString());
    assertEquals("[]", a.toString());
    // While the receiver is active, it gets an address no local interface carries and an empty
    // group, and it is then expected to stop receiving.
    receiver.setReceiveInterface("192.0.2.99");
    receiver.setMulticastGroup("");
    sender.send("second".getBytes());
    receiver.doEvents();
    assertEquals("[first]", b.toString());
    sender.setActive(false);
    receiver.setActive(false);
  }

  @Test
  public void settingsWhileActiveReachTheSocketAndAFailedActivationCloses() throws Exception {
    Mcast m = member(new ArrayList<String>(), freePort());
    m.setTimeToLive(5);
    m.setQOSFlags(0x40);
    MulticastSocket s = (MulticastSocket) m.getSocketHandle();
    assertEquals(5, s.getTimeToLive());
    assertEquals(0x40, s.getTrafficClass());
    // After deactivation, an interface address absent from this host makes the next activation
    // fail with code 101. The component must then report inactive and the earlier socket must be
    // closed.
    m.setActive(false);
    m.setReceiveInterface("192.0.2.99");
    try {
      m.setActive(true);
      fail("activated on a missing interface");
    } catch (TelteTixException e) {
      assertEquals(101, e.getCode());
    }
    assertFalse(m.isActive());
    assertTrue(s.isClosed());
  }
}
