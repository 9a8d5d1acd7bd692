/*
 * Exercises the Tftp client against a tftpd-hpa process that each test starts with a fresh temp
 * folder as its root, plus one test against a hand-scripted DatagramSocket peer. setUp wires a
 * listener that records each event as a string in events, so tests compare the whole event
 * sequence. When interruptOnTransfer is set, the listener also calls interrupt from inside a
 * transfer event. Each test resets local and remote names on the shared client before calling
 * putFile or getFile.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Against Debian's tftpd-hpa on 127.0.0.1 and a free port, serving a temporary folder. */
public class TftpTest {
  private Process server;
  private File folder;
  private Tftp tftp;
  private boolean interruptOnTransfer;
  private final List<String> events = new ArrayList<String>();

  @Before
  public void setUp() throws Exception {
    folder = Files.createTempDirectory("tftp").toFile();
    int port = TestPeers.freePort();
    // -c lets clients create files, which the put tests need; -s serves from folder; -L keeps the
    // daemon in the foreground, so destroy in tearDown stops it.
    server = new ProcessBuilder("/usr/sbin/in.tftpd", "-L", "-c", "-p", "-u", "root", "-a", "127.0.0.1:" + port, "-s", folder.getPath())
        .redirectErrorStream(true).start();
    // A fixed pause is used because a UDP port has no connection that could be probed the way
    // waitForPort does.
    Thread.sleep(300);
    tftp = new Tftp();
    tftp.addTftpEventListener(new TftpEventListener() {
      public void endTransfer(TftpEndTransferEvent e) { events.add("end"); }
      public void error(TftpErrorEvent e) { events.add("error " + e.description); }
      public void startTransfer(TftpStartTransferEvent e) { events.add("start"); }
      public void transfer(TftpTransferEvent e) {
        events.add("transfer " + e.bytesTransferred);
        // The exception from interrupt is recorded instead of thrown, so it appears in the event
        // list the test compares.
        try { if (interruptOnTransfer) tftp.interrupt(); } catch (TelteTixException x) { events.add("error " + x); }
      }
    });
    tftp.setTFTPServer("127.0.0.1");
    tftp.setTFTPPort(port);
    tftp.setRetransmitTimeout(1);
    tftp.setTimeout(10);
  }

  @After
  public void tearDown() {
    server.destroy();
  }

  @Test
  public void putAndGetBlocksAndRemainder() throws Exception {
    // Three full 512-byte blocks plus 100 bytes gives cumulative counts of 512, 1024, 1536 and
    // 1636; the short last block ends the transfer.
    byte[] data = new byte[3 * 512 + 100];
    // A non-zero pattern, so a file of zeros would not pass the comparison.
    for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 13);
    File local = File.createTempFile("tftp", ".bin");
    Files.write(local.toPath(), data);
    tftp.setLocalFile(local.getPath());
    tftp.setRemoteFile("data.bin");
    tftp.putFile();
    assertArrayEquals(data, Files.readAllBytes(new File(folder, "data.bin").toPath()));
    assertEquals("[start, transfer 512, transfer 1024, transfer 1536, transfer 1636, end]", events.toString());
    // The same client and listener are reused to fetch the file back under the same remote name.
    events.clear();
    File back = File.createTempFile("tftp", ".back");
    tftp.setLocalFile(back.getPath());
    tftp.getFile();
    assertArrayEquals(data, Files.readAllBytes(back.toPath()));
    assertEquals("[start, transfer 512, transfer 1024, transfer 1536, transfer 1636, end]", events.toString());
  }

  /** Against a JDK socket that acknowledges the first block twice, as a late acknowledgement does. */
  @Test
  public void aDuplicateAckDoesNotSendTheNextBlockAgain() throws Exception {
    // Plays a TFTP server: it acknowledges the write request with block 0, waits for data block 1,
    // then acknowledges block 1 twice.
    final DatagramSocket peer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
    final List<String> got = new ArrayList<String>();
    Thread thread = new Thread() {
      public void run() {
        try {
          DatagramPacket p = new DatagramPacket(new byte[600], 600);
          peer.receive(p);
          // Opcode 4 is ACK, and the last two bytes are the block number, here 0 in answer to the
          // write request.
          peer.send(new DatagramPacket(new byte[] {0, 4, 0, 0}, 4, p.getSocketAddress()));
          peer.receive(p);
          // The second ACK of block 1 is the duplicate; the client is expected to send block 2
          // once, not once for each ACK.
          for (int i = 0; i < 2; i++) peer.send(new DatagramPacket(new byte[] {0, 4, 0, 1}, 4, p.getSocketAddress()));
          // Collects data packets until 500 ms pass with none arriving; byte 3 is the low byte of
          // the block number.
          peer.setSoTimeout(500);
          try {
            while (true) {
              peer.receive(p);
              got.add("data " + p.getData()[3]);
            }
          } catch (SocketTimeoutException e) { }
          // Acknowledging block 2, the final 88-byte block (600 - 512), lets putFile return.
          peer.send(new DatagramPacket(new byte[] {0, 4, 0, 2}, 4, p.getSocketAddress()));
        } catch (Exception e) {
          // Any exception is recorded, so it makes the final assertion fail instead of dying
          // silently in the thread.
          got.add(e.toString());
        }
      }
    };
    thread.start();
    File local = File.createTempFile("tftp", ".bin");
    Files.write(local.toPath(), new byte[600]);
    // Points the client at the scripted peer instead of the tftpd process.
    tftp.setTFTPPort(peer.getLocalPort());
    tftp.setLocalFile(local.getPath());
    tftp.setRemoteFile("up.bin");
    tftp.putFile();
    thread.join();
    peer.close();
    // Exactly one data packet arrived after the double ACK, and it carried block 2; a resend would
    // add a second entry.
    assertEquals("[data 2]", got.toString());
  }

  @Test
  public void missingFileThrowsTheServersError() throws Exception {
    // The local file already has content, so the test can check that a failed get leaves it
    // untouched.
    File local = File.createTempFile("tftp", ".keep");
    Files.write(local.toPath(), "keep this text".getBytes());
    tftp.setLocalFile(local.getPath());
    tftp.setRemoteFile("nothing-here.bin");
    try {
      tftp.getFile();
      fail("got a missing file");
    } catch (TelteTixException e) {
      // Code 1 is the TFTP error code for file not found, taken from the server's ERROR packet.
      assertEquals(1, e.getCode());
      assertTrue(e.getMessage(), e.getMessage().length() > 0);
    }
    assertEquals("keep this text", new String(Files.readAllBytes(local.toPath())));
  }

  @Test
  public void interruptFromATransferEventStopsPutAndGet() throws Exception {
    File local = File.createTempFile("tftp", ".bin");
    // Three blocks on each side, so an interrupt during the first transfer event leaves work still
    // undone.
    Files.write(local.toPath(), new byte[3 * 512]);
    Files.write(new File(folder, "down.bin").toPath(), new byte[3 * 512]);
    tftp.setLocalFile(local.getPath());
    interruptOnTransfer = true;
    for (int i = 0; i < 2; i++) {
      events.clear();
      tftp.setRemoteFile(i == 0 ? "up.bin" : "down.bin");
      try {
        if (i == 0) tftp.putFile(); else tftp.getFile();
        fail("an interrupted transfer succeeded");
      } catch (TelteTixException e) {
        assertTrue(e.getCode() != 0);
      }
      // Only the first block's event fires: interrupting inside it stops the transfer before any
      // further block and before end.
      assertEquals("[start, transfer 512]", events.toString());
    }
  }
}
