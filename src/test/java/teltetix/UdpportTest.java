package teltetix;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UdpportTest {

  /**
   * Each datagram is recorded as its text followed by the source address:port, and each error as
   * "error " plus its description.
   */
  private static Udpport udpport(final List<String> got) throws Exception {
    final Udpport u = new Udpport();
    u.setLocalHost("127.0.0.1");
    u.addUdpportEventListener(new UdpportEventListener() {
      public void dataIn(UdpportDataInEvent e) { got.add(new String(e.datagram) + " " + e.sourceAddress + ":" + e.sourcePort); }
      public void error(UdpportErrorEvent e) { got.add("error " + e.description); }
      public void readyToSend(UdpportReadyToSendEvent e) { }
    });
    return u;
  }

  @Test
  public void sendToActiveReceiverWithSource() throws Exception {
    List<String> received = new ArrayList<String>();
    Udpport receiver = udpport(received);
    // The receiver is activated before its local port is read for the sender.
    receiver.setActive(true);
    Udpport sender = udpport(new ArrayList<String>());
    sender.setRemoteHost("127.0.0.1");
    sender.setRemotePort(receiver.getLocalPort());
    sender.setActive(true);
    sender.send("one".getBytes());
    // A second way to send; the test expects it to arrive just as send does.
    sender.setDataToSend("two".getBytes());
    // Calls doEvents up to five times, stopping once both datagrams are recorded, since a single
    // call may deliver only one.
    for (int i = 0; i < 5 && received.size() < 2; i++) receiver.doEvents();
    // Includes the sender's own local port, so the check covers the source the receiver reports.
    String source = " 127.0.0.1:" + sender.getLocalPort();
    assertEquals("[one" + source + ", two" + source + "]", received.toString());
    sender.setActive(false);
    receiver.setActive(false);
  }

  @Test
  public void receiverAnswersTheSource() throws Exception {
    final List<String> answers = new ArrayList<String>();
    final Udpport server = new Udpport();
    server.setLocalHost("127.0.0.1");
    server.addUdpportEventListener(new UdpportEventListener() {
      public void dataIn(UdpportDataInEvent e) {
        try {
          // Replies to whatever address and port the datagram came from, so the answer reaches the
          // client's ephemeral port.
          server.setRemoteHost(e.sourceAddress);
          server.setRemotePort(e.sourcePort);
          server.send(("re: " + new String(e.datagram)).getBytes());
        } catch (TelteTixException ex) { answers.add("error " + ex.getMessage()); }
      }
      public void error(UdpportErrorEvent e) { }
      public void readyToSend(UdpportReadyToSendEvent e) { }
    });
    server.setActive(true);
    Udpport client = udpport(answers);
    client.setRemoteHost("127.0.0.1");
    client.setRemotePort(server.getLocalPort());
    client.setActive(true);
    client.send("ping".getBytes());
    // The server must handle the ping, which sends the reply, before the client pumps its events.
    server.doEvents();
    client.doEvents();
    assertEquals("[re: ping 127.0.0.1:" + server.getLocalPort() + "]", answers.toString());
    try {
      // After deactivation, send is expected to throw with a nonzero code.
      server.setActive(false);
      server.send("x".getBytes());
      fail("sent while not active");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
    }
  }

  @Test
  public void unreachablePortIsReportedWithADescription() throws Exception {
    List<String> got = new ArrayList<String>();
    Udpport u = udpport(got);
    // Binding and then closing a socket gives a port that nothing listens on.
    java.net.DatagramSocket closed = new java.net.DatagramSocket(0, java.net.InetAddress.getByName("127.0.0.1"));
    u.setRemotePort(closed.getLocalPort());
    closed.close();
    u.setRemoteHost("127.0.0.1");
    // On a connected DatagramSocket, the ICMP port-unreachable reply can surface as an exception
    // on a later operation, which doEvents is expected to report.
    u.setUseConnection(true);
    u.setActive(true);
    u.send("anyone?".getBytes());
    u.doEvents();
    u.setActive(false);
    assertEquals(1, got.size());
    // Exactly one error, and its description must be present, not the text null.
    assertTrue(got.get(0), got.get(0).startsWith("error ") && !got.get(0).equals("error null"));
  }
}
