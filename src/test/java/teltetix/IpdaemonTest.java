/*
 * Exercises the Ipdaemon server with Ipport clients over loopback. Most events reach the listeners
 * only when doEvents is called on the daemon or on a client. setUp starts listening and logs each
 * daemon event as a string. Its connectionRequest handler accepts or refuses each client according
 * to acceptClients. pump calls doEvents until an expected string appears and then asserts it.
 * clientData collects what the client side receives, including a "closed" marker when the client
 * is disconnected.
 */
package teltetix;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class IpdaemonTest {
  private Ipdaemon daemon;
  private final List<String> events = new ArrayList<String>();
  /**
   * The connectionRequest handler copies this into e.accept, so setting it to false before a
   * client connects makes the daemon refuse that client.
   */
  private boolean acceptClients = true;
  private final List<String> clientData = new ArrayList<String>();

  @Before
  public void setUp() throws Exception {
    daemon = new Ipdaemon();
    daemon.setLocalHost("127.0.0.1");
    daemon.addIpdaemonEventListener(new IpdaemonEventListener() {
      public void connected(IpdaemonConnectedEvent e) { events.add("connected " + e.connectionId + " " + e.statusCode); }
      public void connectionRequest(IpdaemonConnectionRequestEvent e) {
        events.add("connectionRequest");
        e.accept = acceptClients;
      }
      public void dataIn(IpdaemonDataInEvent e) { events.add("dataIn " + e.connectionId + " " + new String(e.text) + " " + e.EOL); }
      public void disconnected(IpdaemonDisconnectedEvent e) { events.add("disconnected " + e.connectionId); }
      public void error(IpdaemonErrorEvent e) { events.add("error " + e.description); }
      public void readyToSend(IpdaemonReadyToSendEvent e) { }
    });
    daemon.setListening(true);
  }

  @After
  public void tearDown() throws Exception {
    daemon.setListening(false);
  }

  /**
   * The client's connect returns once the socket is open; the daemon learns of it only when
   * pumped.
   */
  private Ipport client() throws Exception {
    Ipport ipport = new Ipport();
    ipport.addIpportEventListener(new IpportEventListener() {
      public void connected(IpportConnectedEvent e) { }
      public void dataIn(IpportDataInEvent e) { clientData.add(new String(e.text)); }
      public void disconnected(IpportDisconnectedEvent e) { clientData.add("closed"); }
      public void error(IpportErrorEvent e) { }
      public void readyToSend(IpportReadyToSendEvent e) { }
    });
    ipport.connect("127.0.0.1", daemon.getLocalPort());
    return ipport;
  }

  private void pump(String expected) throws Exception {
    // The loop stops after 20 rounds of doEvents. The assertion uses the event list as its
    // message, so a failure shows what did arrive.
    for (int i = 0; i < 20 && !events.contains(expected); i++) daemon.doEvents();
    assertTrue(events.toString(), events.contains(expected));
  }

  @Test
  public void twoClientsByConnectionId() throws Exception {
    Ipport first = client();
    // Connection ids start at 1 and follow accept order; status 0 marks a successful connect.
    pump("connected 1 0");
    Ipport second = client();
    pump("connected 2 0");
    assertEquals("connectionRequest", events.get(0));
    assertEquals(2, daemon.getConnectionCount());
    first.send("from one".getBytes());
    pump("dataIn 1 from one false");
    second.send("from two".getBytes());
    pump("dataIn 2 from two false");
    daemon.send(2, "to two".getBytes());
    // The client runs its own event loop, which is pumped up to 5 times to receive the daemon's
    // send.
    for (int i = 0; i < 5 && clientData.isEmpty(); i++) second.doEvents();
    assertEquals("[to two]", clientData.toString());
    // The daemon sees the first client's local port as the remote port of connection 1.
    assertEquals(first.getLocalPort(), daemon.getRemotePort(1));
    daemon.disconnect(1);
    // disconnect raises the disconnected event at once, without any doEvents call.
    assertTrue(events.contains("disconnected 1"));
    assertEquals(1, daemon.getConnectionCount());
    for (int i = 0; i < 5 && first.isConnected(); i++) first.doEvents();
    assertFalse(first.isConnected());
    second.disconnect();
    pump("disconnected 2");
  }

  @Test
  public void eolPerConnectionDeliversLines() throws Exception {
    Ipport c = client();
    pump("connected 1 0");
    // The end-of-line marker is set per connection after connect. With "\n", one send arrives as
    // two dataIn events with EOL true and the terminator removed.
    daemon.setEOL(1, "\n".getBytes());
    c.send("line one\nline two\n".getBytes());
    pump("dataIn 1 line two true");
    assertTrue(events.contains("dataIn 1 line one true"));
  }

  @Test
  public void refusedClientIsClosedWithoutConnected() throws Exception {
    // A refused client gets its socket closed, no connected event, and never counts as a
    // connection.
    acceptClients = false;
    Ipport c = client();
    pump("connectionRequest");
    for (int i = 0; i < 5 && c.isConnected(); i++) c.doEvents();
    assertFalse(c.isConnected());
    assertFalse(events.toString().contains("connected 1"));
    assertEquals(0, daemon.getConnectionCount());
  }

  @Test
  public void notListeningKeepsExistingClients() throws Exception {
    Ipport c = client();
    pump("connected 1 0");
    int port = daemon.getLocalPort();
    // Turning listening off stops new connections, but connection 1 keeps exchanging data.
    daemon.setListening(false);
    try {
      new Ipport().connect("127.0.0.1", port);
      fail("connected while not listening");
    } catch (TelteTixException e) { }
    c.send("still here".getBytes());
    pump("dataIn 1 still here false");
  }

  @Test
  public void sendToUnknownConnectionThrows() throws Exception {
    try {
      daemon.send(42, "x".getBytes());
      fail("sent to an unknown connection");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
    }
  }

  @Test
  public void sendToAResetClientDropsTheConnection() throws Exception {
    java.net.Socket c = new java.net.Socket("127.0.0.1", daemon.getLocalPort());
    pump("connected 1 0");
    // A linger time of 0 makes close send a reset, and the sleep lets it arrive. The daemon's
    // sends may fail or succeed; the test only checks that after doEvents connection 1 is dropped
    // and no longer has a remote host.
    c.setSoLinger(true, 0);
    c.close();
    Thread.sleep(100);
    for (int i = 0; i < 2; i++) {
      try { daemon.send(1, new byte[100000]); } catch (TelteTixException e) { }
    }
    daemon.doEvents();
    assertTrue(events.toString(), events.contains("disconnected 1"));
    assertEquals(0, daemon.getConnectionCount());
    try {
      daemon.getRemoteHost(1);
      fail("a dropped connection still has a remote host");
    } catch (TelteTixException e) { }
  }
}
