/*
 * Copies a 20000-byte file to a local rcp peer and back, once for each login protocol, then checks
 * that a missing remote file fails with the remote side's text. Class setup starts the peers once
 * through TestPeers and keeps the returned array. The entry at a protocol's index gives that
 * protocol's port, and the third entry is later handed to TestPeers.kill. Each test builds its own
 * Rcp bean through rcp(), which appends every progress percentage to a list that JUnit creates
 * fresh for each test instance.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Against in.rexecd and in.rshd under openbsd-inetd on 127.0.0.1, whose rcp is Debian's netkit-rcp. */
public class RcpTest {
  private static int[] daemons;
  private final List<Integer> progress = new ArrayList<Integer>();

  @BeforeClass
  public static void startDaemons() throws Exception {
    daemons = TestPeers.rshDaemons();
  }

  @AfterClass
  public static void stopDaemons() throws Exception {
    TestPeers.kill(daemons[2]);
  }

  private Rcp rcp(int protocol) throws Exception {
    Rcp rcp = new Rcp();
    rcp.addRcpEventListener(new RcpEventListener() {
      public void connected(RcpConnectedEvent e) { }
      public void disconnected(RcpDisconnectedEvent e) { }
      public void error(RcpErrorEvent e) { }
      public void progress(RcpProgressEvent e) { progress.add(e.percentDone); }
    });
    rcp.setProtocol(protocol);
    rcp.setRemoteHost("127.0.0.1");
    // The protocol constant doubles as the index into the daemon array, so each protocol reaches
    // its own listening port.
    rcp.setRemotePort(daemons[protocol]);
    rcp.setUser("rtest");
    rcp.setPassword("rtestpass");
    rcp.setTimeout(10);
    return rcp;
  }

  private void putAndGetBack(int protocol) throws Exception {
    byte[] data = new byte[20000];
    // The pattern wraps modulo 256. For example, i = 9 gives 279, stored as 23, so the file is not
    // one repeated byte.
    for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 31);
    File dir = Files.createTempDirectory("rcp").toFile();
    File local = new File(dir, "up.bin");
    Files.write(local.toPath(), data);
    Rcp rcp = rcp(protocol);
    rcp.setLocalFile(local.getPath());
    // The remote name contains spaces, so the final comparison only passes if the put and the get
    // reach the same file under that name.
    rcp.setRemoteFile("/tmp/rcp test " + protocol + ".bin");
    rcp.putFile();
    // Only the put's progress is checked here: the last value it reported must be 100.
    assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    File back = new File(dir, "back.bin");
    rcp.setLocalFile(back.getPath());
    rcp.getFile();
    assertArrayEquals(data, Files.readAllBytes(back.toPath()));
  }

  @Test
  public void putAndGetOverRexec() throws Exception {
    putAndGetBack(Rcp.protRexec);
  }

  @Test
  public void putAndGetOverRsh() throws Exception {
    putAndGetBack(Rcp.protRshell);
  }

  @Test
  public void missingRemoteFileThrowsWithRcpsMessage() throws Exception {
    Rcp rcp = rcp(Rcp.protRexec);
    rcp.setLocalFile(File.createTempFile("rcp", ".bin").getPath());
    rcp.setRemoteFile("/tmp/no-such-file-for-rcp");
    try {
      rcp.getFile();
      fail("got a missing file");
    } catch (TelteTixException e) {
      // The exception text has to carry the remote rcp's own error message.
      assertTrue(e.getMessage(), e.getMessage().contains("No such file"));
    }
  }
}
