/*
 * Exercises the Ipport client against an echo peer that runs on background threads, both directly
 * and through SOCKS4, SOCKS5 and HTTP CONNECT proxies. Incoming data reaches the listener only
 * when doEvents is called. dataIn bytes pile up in received, and every event is logged as a string
 * in events. waitFor pumps until enough bytes have arrived, and each test that needs a peer starts
 * its own, which tearDown closes.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ServerSocketFactory;

import org.bbottema.javasocksproxyserver.SocksServer;
import org.bbottema.javasocksproxyserver.auth.UsernamePasswordAuthenticator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class IpportTest {
  private ServerSocket server;
  private final List<String> events = new ArrayList<String>();
  private final ByteArrayOutputStream received = new ByteArrayOutputStream();
  private Ipport ipport;

  /** An echo peer on 127.0.0.1 that writes what it reads back, or a fixed text when given one. */
  private void startPeer(final byte[] greeting) throws Exception {
    // Port 0 picks a free loopback port, with a backlog of 5.
    server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    Thread t = new Thread() {
      public void run() {
        try {
          while (true) {
            // Each accepted socket gets its own thread, so a proxy's connection and later
            // connections are served at the same time.
            final Socket s = server.accept();
            new Thread() {
              public void run() {
                try {
                  OutputStream out = s.getOutputStream();
                  // The optional greeting is written once. After it, everything read is echoed
                  // back until the client closes.
                  if (greeting != null) out.write(greeting);
                  InputStream in = s.getInputStream();
                  byte[] buf = new byte[1024];
                  int n;
                  while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                  s.close();
                } catch (Exception e) { }
              }
            }.start();
          }
        } catch (Exception e) { }
      }
    };
    // A daemon thread does not hold the JVM open. Closing server in tearDown ends its accept loop
    // through an exception.
    t.setDaemon(true);
    t.start();
  }

  @Before
  public void setUp() throws Exception {
    ipport = new Ipport();
    ipport.addIpportEventListener(new IpportEventListener() {
      public void connected(IpportConnectedEvent e) { events.add("connected " + e.statusCode + " " + e.description); }
      public void dataIn(IpportDataInEvent e) {
        events.add("dataIn " + new String(e.text) + " " + e.EOL);
        received.write(e.text, 0, e.text.length);
      }
      public void disconnected(IpportDisconnectedEvent e) { events.add("disconnected " + e.statusCode); }
      public void error(IpportErrorEvent e) { events.add("error " + e.errorCode); }
      public void readyToSend(IpportReadyToSendEvent e) { events.add("readyToSend"); }
    });
  }

  @After
  public void tearDown() throws Exception {
    if (server != null) server.close();
  }

  private void waitFor(int bytes) throws Exception {
    // The loop stops after 20 rounds and does not assert; callers check received themselves.
    for (int i = 0; i < 20 && received.size() < bytes; i++) ipport.doEvents();
  }

  @Test
  public void connectSendReceiveDisconnect() throws Exception {
    startPeer(null);
    ipport.setTimeout(10);
    ipport.connect("127.0.0.1", server.getLocalPort());
    assertTrue(ipport.isConnected());
    ipport.send("hello".getBytes());
    // getBytesSent reports the 5 bytes of "hello" just sent.
    assertEquals(5, ipport.getBytesSent());
    waitFor(5);
    assertEquals("hello", received.toString());
    ipport.disconnect();
    assertFalse(ipport.isConnected());
    // The event order is fixed: connected with status 0 and "OK", then readyToSend, and finally
    // disconnected with status 0.
    assertEquals("connected 0 OK", events.get(0));
    assertEquals("readyToSend", events.get(1));
    assertEquals("disconnected 0", events.get(events.size() - 1));
  }

  @Test
  public void lineModeSplitsLinesAndLongLines() throws Exception {
    startPeer("one\r\ntwo\r\nabcdefgh".getBytes());
    // The peer sends "one", "two" and an unterminated "abcdefgh". The CRLF lines arrive with EOL
    // true and the terminator removed. The 8-byte tail is split at the 5-byte limit into "abcde"
    // and "fgh", both with EOL false.
    ipport.setEOL("\r\n".getBytes());
    ipport.setMaxLineLength(5);
    ipport.connect("127.0.0.1", server.getLocalPort());
    // Terminators are not stored, so 3 + 3 + 5 = 11 bytes covers everything up to "abcde".
    waitFor(11);
    ipport.disconnect();
    assertTrue(events.toString(), events.contains("dataIn one true"));
    assertTrue(events.toString(), events.contains("dataIn two true"));
    assertTrue(events.toString(), events.contains("dataIn abcde false"));
    assertTrue(events.toString(), events.contains("dataIn fgh false"));
  }

  @Test
  public void acceptDataPausesAndResumes() throws Exception {
    startPeer("data".getBytes());
    // With acceptData off, the greeting is held back even after a doEvents; turning it on delivers
    // the held 4 bytes.
    ipport.setAcceptData(false);
    ipport.connect("127.0.0.1", server.getLocalPort());
    Thread.sleep(300);
    ipport.doEvents();
    assertEquals(0, received.size());
    ipport.setAcceptData(true);
    waitFor(4);
    assertEquals("data", received.toString());
  }

  private static class LoopbackFactory extends ServerSocketFactory {
    public ServerSocket createServerSocket(int port) throws java.io.IOException {
      return new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }
    public ServerSocket createServerSocket(int port, int backlog) throws java.io.IOException {
      return createServerSocket(port);
    }
    public ServerSocket createServerSocket(int port, int backlog, InetAddress a) throws java.io.IOException {
      return createServerSocket(port);
    }
  }

  /**
   * Relays through the chosen proxy to the echo peer. Firewall user and password set by the caller
   * beforehand stay in effect for the call.
   */
  private void echoThrough(int firewallType, int firewallPort) throws Exception {
    ipport.setFirewallType(firewallType);
    ipport.setFirewallHost("127.0.0.1");
    ipport.setFirewallPort(firewallPort);
    ipport.setTimeout(10);
    ipport.connect("127.0.0.1", server.getLocalPort());
    ipport.send("via proxy".getBytes());
    waitFor(9);
    ipport.disconnect();
    assertEquals("via proxy", received.toString());
  }

  @Test
  public void socks4AndSocks5WithPassword() throws Exception {
    startPeer(null);
    int port4 = TestPeers.freePort();
    SocksServer socks4 = new SocksServer(port4).setFactory(new LoopbackFactory());
    socks4.start();
    TestPeers.waitForPort(port4);
    int port5 = TestPeers.freePort();
    SocksServer socks5 = new SocksServer(port5).setFactory(new LoopbackFactory())
        .setAuthenticator(new UsernamePasswordAuthenticator(false) {
          public boolean validate(String user, String password) {
            return "tester".equals(user) && "secret".equals(password);
          }
        });
    socks5.start();
    TestPeers.waitForPort(port5);
    try {
      echoThrough(Ipport.fwSOCKS4, port4);
      // received is shared between runs, so it is emptied before the next run.
      received.reset();
      ipport.setFirewallUser("tester");
      ipport.setFirewallPassword("wrong");
      try {
        // A rejected SOCKS5 login makes connect throw with a nonzero code.
        echoThrough(Ipport.fwSOCKS5, port5);
        fail("wrong SOCKS5 password accepted");
      } catch (TelteTixException e) {
        assertTrue(e.getCode() != 0);
      }
      ipport.setFirewallPassword("secret");
      echoThrough(Ipport.fwSOCKS5, port5);
    } finally {
      socks4.stop();
      socks5.stop();
    }
  }

  @Test
  public void tunnelThroughTinyproxy() throws Exception {
    startPeer(null);
    int port = TestPeers.freePort();
    // The proxy is configured to allow CONNECT to the peer's port and to require basic auth with
    // the credentials the client sets below.
    Process proxy = TestPeers.tinyproxy(port, "ConnectPort " + server.getLocalPort(), "BasicAuth tester secret");
    try {
      ipport.setFirewallUser("tester");
      ipport.setFirewallPassword("secret");
      echoThrough(Ipport.fwTunnel, port);
    } finally {
      proxy.destroy();
    }
  }

  @Test
  public void connectErrorsThrowWithCode() throws Exception {
    try {
      // An empty host fails. A free port with nothing listening also fails. Both throw with a
      // nonzero code and a message, and the client stays disconnected.
      ipport.connect("", 80);
      fail("connected without a host");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
      assertNotNull(e.getMessage());
    }
    int port = TestPeers.freePort();
    try {
      ipport.connect("127.0.0.1", port);
      fail("connected to a closed port");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
      assertNotNull(e.getMessage());
    }
    assertFalse(ipport.isConnected());
  }
}
