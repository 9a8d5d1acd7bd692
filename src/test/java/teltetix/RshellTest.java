/*
 * Runs commands through a local rsh daemon, where access depends on the local user name the bean
 * presents rather than on a password. A trusted name gets stdout and stderr lines and a final
 * disconnect with status 0. An untrusted name must make execute throw with a message about denial.
 * The peers start once per class, and setUp gives each test a bean that records events as strings
 * and connects to the second entry of the peer array.
 */
package teltetix;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Against Debian's in.rshd under openbsd-inetd on 127.0.0.1; rtest trusts rtest@localhost. */
public class RshellTest {
  private static int[] daemons;
  private Rshell rshell;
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
    rshell = new Rshell();
    rshell.addRshellEventListener(new RshellEventListener() {
      public void connected(RshellConnectedEvent e) { events.add("connected " + e.statusCode); }
      public void disconnected(RshellDisconnectedEvent e) { events.add("disconnected " + e.statusCode); }
      public void error(RshellErrorEvent e) { events.add("error " + e.description); }
      public void stderr(RshellStderrEvent e) { events.add("stderr " + new String(e.text)); }
      public void stdout(RshellStdoutEvent e) { events.add("stdout " + new String(e.text)); }
    });
    rshell.setRemoteHost("127.0.0.1");
    rshell.setRemotePort(daemons[1]);
    rshell.setRemoteUser("rtest");
    rshell.setEOL("\n".getBytes());
    rshell.setErrEOL("\n".getBytes());
    rshell.setTimeout(10);
  }

  @Test
  public void trustedUserRunsACommand() throws Exception {
    rshell.setLocalUser("rtest");
    rshell.execute("whoami; echo err 1>&2");
    // Pumps up to 20 rounds until the bean reports it is no longer connected, so the disconnect
    // event is last.
    for (int i = 0; i < 20 && rshell.isConnected(); i++) rshell.doEvents();
    // whoami prints the account the command runs under, so this shows the server mapped the
    // session to rtest.
    assertTrue(events.toString(), events.contains("stdout rtest"));
    assertTrue(events.toString(), events.contains("stderr err"));
    assertEquals("disconnected 0", events.get(events.size() - 1));
  }

  @Test
  public void untrustedUserIsRefused() throws Exception {
    rshell.setLocalUser("stranger");
    try {
      rshell.execute("echo never");
      fail("an untrusted user ran a command");
    } catch (TelteTixException e) {
      // The message is lower-cased first so the check matches whatever capitalisation the server's
      // refusal uses.
      assertTrue(e.getMessage(), e.getMessage().toLowerCase().contains("denied"));
    }
  }
}
