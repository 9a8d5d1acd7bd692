/*
 * Runs shell commands through a local rexec daemon with a user and password, and checks the event
 * stream the Rexec bean produces. That covers stdout and stderr lines, stdin fed to a running
 * command, and a refused login. The peers start once per class. setUp gives each test a fresh bean
 * that logs every event as a string, so the assertions read the order of connection, output and
 * disconnection from one list. Output and disconnection are only seen while doEvents is called, so
 * tests pump it until the bean disconnects or the wanted line appears.
 */
package teltetix;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Against Debian's in.rexecd under openbsd-inetd on 127.0.0.1, as the user rtest. */
public class RexecTest {
  private static int[] daemons;
  private Rexec rexec;
  private final List<String> events = new ArrayList<String>();

  @BeforeClass
  public static void startDaemons() throws Exception {
    daemons = TestPeers.rshDaemons();
  }

  @AfterClass
  public static void stopDaemons() throws Exception {
    TestPeers.kill(daemons[2]);
  }

  @Before
  public void setUp() throws Exception {
    rexec = new Rexec();
    rexec.addRexecEventListener(new RexecEventListener() {
      public void connected(RexecConnectedEvent e) { events.add("connected " + e.statusCode); }
      public void disconnected(RexecDisconnectedEvent e) { events.add("disconnected " + e.statusCode + " " + e.description); }
      public void error(RexecErrorEvent e) { events.add("error " + e.description); }
      public void stderr(RexecStderrEvent e) { events.add("stderr " + new String(e.text)); }
      public void stdout(RexecStdoutEvent e) { events.add("stdout " + new String(e.text)); }
    });
    rexec.setRemoteHost("127.0.0.1");
    rexec.setRemotePort(daemons[0]);
    rexec.setRemoteUser("rtest");
    rexec.setRemotePassword("rtestpass");
    // With \n as the line end for both streams, the assertions expect each event's text to be one
    // line without its terminator.
    rexec.setEOL("\n".getBytes());
    rexec.setErrEOL("\n".getBytes());
    rexec.setTimeout(10);
  }

  private void runToEnd() throws Exception {
    // Allows at most 20 rounds of doEvents: the command must end and the connection close within
    // them.
    for (int i = 0; i < 20 && rexec.isConnected(); i++) rexec.doEvents();
    assertFalse(rexec.isConnected());
  }

  @Test
  public void stdoutAndStderrOfACommand() throws Exception {
    rexec.execute("echo out; echo err 1>&2");
    runToEnd();
    assertTrue(events.toString(), events.contains("stdout out"));
    assertTrue(events.toString(), events.contains("stderr err"));
    // The first event must be the successful connect and the last a disconnect with status 0, with
    // the output lines in between.
    assertEquals("connected 0", events.get(0));
    assertTrue(events.toString(), events.get(events.size() - 1).startsWith("disconnected 0"));
  }

  @Test
  public void stdinReachesTheCommand() throws Exception {
    rexec.execute("cat");
    rexec.send("fed line\n".getBytes());
    // cat echoes the line but does not exit while its input stays open. So the loop waits for the
    // line rather than the disconnect, and the test closes the connection itself.
    for (int i = 0; i < 10 && !events.contains("stdout fed line"); i++) rexec.doEvents();
    assertTrue(events.toString(), events.contains("stdout fed line"));
    rexec.disconnect();
    assertFalse(rexec.isConnected());
  }

  @Test
  public void wrongPasswordBringsTheServersMessage() throws Exception {
    rexec.setRemotePassword("wrong");
    try {
      rexec.execute("echo never");
      fail("ran with a wrong password");
    } catch (TelteTixException e) {
      assertTrue(e.getMessage(), e.getMessage().length() > 0);
      // A refused login must both throw and leave the same text in getErrorMessage. The final
      // disconnected event must then carry a non-zero status.
      assertEquals(e.getMessage(), rexec.getErrorMessage());
    }
    assertTrue(events.toString(), events.get(events.size() - 1).startsWith("disconnected "));
    assertFalse(events.get(events.size() - 1).startsWith("disconnected 0"));
  }
}
