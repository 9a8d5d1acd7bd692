/*
 * Tests MX lookups against a local DNS server started as a child process, which holds two MX
 * records of different preference for example.test. Each response or error event becomes one
 * space-separated string, so one assertion checks domain, server, preference, TTL and status code
 * together. The tests cover a resolved address, a name with no records, and a port where nothing
 * listens.
 */
package teltetix;

import static org.junit.Assert.*;

import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Against dnsmasq on 127.0.0.1 and a free port, with two MX records for example.test. */
public class MxTest {
  private static Process dnsmasq;
  private static int port;
  private final List<String> responses = new ArrayList<String>();

  private static int freeUdpPort() throws Exception {
    DatagramSocket s = new DatagramSocket(0);
    int p = s.getLocalPort();
    s.close();
    return p;
  }

  @BeforeClass
  public static void startServer() throws Exception {
    // A UDP port is probed and released before the DNS server binds it. The one-second sleep gives
    // the server time to start listening.
    port = freeUdpPort();
    dnsmasq = new ProcessBuilder("dnsmasq", "--no-daemon", "--port=" + port, "--listen-address=127.0.0.1",
        "--bind-interfaces", "--no-resolv", "--no-hosts", "--local=/test/", "--local-ttl=300",
        "--mx-host=example.test,mx2.example.test,20", "--mx-host=example.test,mx1.example.test,10")
        .redirectErrorStream(true).start();
    Thread.sleep(1000);
  }

  @AfterClass
  public static void stopServer() {
    dnsmasq.destroy();
  }

  private Mx mx(int dnsPort) throws Exception {
    Mx mx = new Mx();
    mx.addMxEventListener(new MxEventListener() {
      public void error(MxErrorEvent e) { responses.add("error " + e.errorCode); }
      public void response(MxResponseEvent e) {
        responses.add(e.domain + " " + e.mailServer + " " + e.precedence + " " + e.timeToLive + " " + e.statusCode);
      }
    });
    mx.setDNSServer("127.0.0.1");
    mx.setDNSPort(dnsPort);
    mx.setTimeout(3);
    return mx;
  }

  @Test
  public void mailServersOfAnAddress() throws Exception {
    Mx mx = mx(port);
    mx.resolve("user@example.test");
    // Each record arrives as its own event, and getMailServer must report the one with the lower
    // preference value, 10.
    assertEquals(2, responses.size());
    assertTrue(responses.toString(), responses.contains("example.test mx1.example.test 10 300 0"));
    assertTrue(responses.toString(), responses.contains("example.test mx2.example.test 20 300 0"));
    assertEquals("mx1.example.test", mx.getMailServer());
    assertEquals("OK", mx.getStatus());
  }

  @Test
  public void domainWithoutRecordsSaysSo() throws Exception {
    Mx mx = mx(port);
    // Setting the address alone triggers the lookup. The single event has an empty server, zero
    // preference and TTL, and status code 3, which the status text reports as Name Error.
    mx.setEmailAddress("user@nosuch.test");
    assertEquals("[nosuch.test  0 0 3]", responses.toString());
    assertEquals("Name Error", mx.getStatus());
    assertEquals("", mx.getMailServer());
  }

  @Test
  public void noAnswerWithinTimeoutThrows() throws Exception {
    // A UDP port just released has no listener, so the short timeout has to run out.
    Mx mx = mx(freeUdpPort());
    mx.setTimeout(1);
    try {
      mx.resolve("user@example.test");
      fail("resolved without a server");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
    }
  }
}
