/*
 * Sends pages, a reset, a disconnect and raw commands through the Snpp bean to a Perl SNPP server
 * that is started fresh for each test on a free port. The server prints READY once it listens,
 * then one line per accepted page, and the tests read these lines through serverOutput. The bean's
 * PITrail events are logged as direction and message. The assertions show 0 for lines the bean
 * sent and 1 for replies, with getLastReply holding the most recent reply.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Against Debian's Net::SNPP::Server, run by src/test/resources/snpp-server.pl on 127.0.0.1 and a free port. */
public class SnppTest {
  private Process server;
  private BufferedReader serverOutput;
  private Snpp snpp;
  private final List<String> trail = new ArrayList<String>();

  @Before
  public void setUp() throws Exception {
    int port = TestPeers.freePort();
    server = new ProcessBuilder("perl", "src/test/resources/snpp-server.pl", String.valueOf(port)).start();
    serverOutput = new BufferedReader(new InputStreamReader(server.getInputStream()));
    // Blocks until the server is listening, so the bean never connects too early.
    assertEquals("READY", serverOutput.readLine());
    snpp = new Snpp();
    snpp.addSnppEventListener(new SnppEventListener() {
      public void error(SnppErrorEvent e) { trail.add("error " + e.description); }
      public void PITrail(SnppPITrailEvent e) { trail.add(e.direction + " " + e.message); }
    });
    snpp.setServerName("127.0.0.1");
    snpp.setServerPort(port);
    snpp.setTimeout(10);
  }

  @After
  public void tearDown() {
    server.destroy();
  }

  @Test
  public void sendAPage() throws Exception {
    snpp.setPagerId("5551234");
    snpp.setMessage("hello pager");
    snpp.send();
    assertEquals("PAGE 5551234 hello pager", serverOutput.readLine());
    // send issues PAGE with the pager id and MESS with the text as separate commands.
    assertTrue(trail.toString(), trail.contains("0 PAGE 5551234"));
    assertTrue(trail.toString(), trail.contains("0 MESS hello pager"));
    // The last trail entry is the reply to the final command, the 250 that accepted the page.
    assertEquals("1 " + snpp.getLastReply(), trail.get(trail.size() - 1));
    assertTrue(snpp.getLastReply(), snpp.getLastReply().startsWith("250"));
  }

  @Test
  public void resetAndDisconnect() throws Exception {
    snpp.connect();
    snpp.reset();
    assertTrue(snpp.getLastReply(), snpp.getLastReply().startsWith("250"));
    snpp.disconnect();
    assertFalse(snpp.isConnected());
    // After disconnecting, the last reply is the server's 221 closing line.
    assertTrue(snpp.getLastReply(), snpp.getLastReply().startsWith("221"));
  }

  @Test
  public void rawCommand() throws Exception {
    snpp.setCommand("HELP");
    assertTrue(trail.toString(), trail.contains("1 214     SEND "));
    assertTrue(snpp.getLastReply(), snpp.getLastReply().startsWith("250"));
    assertEquals("1 " + snpp.getLastReply(), trail.get(trail.size() - 1));
    snpp.setCommand("PING 5551234");
    assertTrue(snpp.getLastReply(), snpp.getLastReply().startsWith("250"));
  }

  @Test
  public void emptyPagerIdAndRejectedCommandThrow() throws Exception {
    snpp.setMessage("x");
    try {
      snpp.send();
      fail("sent without a pager id");
    } catch (TelteTixException e) {
      // Without a pager id, send must fail with a non-zero code.
      assertTrue(e.getCode() != 0);
    }
    snpp.setPagerId("5551234");
    // A caller id makes send also issue CALL, which this server rejects. The rejection's 500 reply
    // code becomes the exception code.
    snpp.setCallerId("42");
    try {
      snpp.send();
      fail("the server accepted CALL");
    } catch (TelteTixException e) {
      assertEquals(500, e.getCode());
    }
  }
}
