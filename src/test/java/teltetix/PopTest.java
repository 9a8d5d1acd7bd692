/*
 * Tests the POP3 client against an in-process GreenMail server on a dynamic port, with two
 * messages delivered before each test. The listener logs headers and transfer markers in events.
 * It appends each transferred line to transferred, followed by a bar at end of line and a tilde
 * otherwise, and it can interrupt the client from inside a transfer event. The tests cover mailbox
 * figures, retrieval to memory and to a file, line limits, deletion, error replies and
 * interruption.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/** Against GreenMail's POP3 server on 127.0.0.1, with two messages for user "tester". */
public class PopTest {
  /**
   * The folded X-Long header and the body line starting with a dot exercise header unfolding and
   * dot handling on retrieval.
   */
  private static final String FIRST = "From: a@example.test\r\nTo: tester@example.test\r\nSubject: first\r\n"
      + "X-Long: one\r\n two\r\n\r\nline 1\r\n.dotted line\r\nline 3\r\n";
  private GreenMail greenMail;
  private Pop pop;
  private final List<String> events = new ArrayList<String>();
  private final StringBuilder transferred = new StringBuilder();
  private boolean interruptOnTransfer;

  @Before
  public void setUp() throws Exception {
    // Port 0 with dynamicPort lets the server pick a free port, which is read back through
    // getPop3().getPort().
    greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", "pop3").dynamicPort());
    greenMail.start();
    GreenMailUser user = greenMail.setUser("tester@example.test", "tester", "secret");
    user.deliver(GreenMailUtil.newMimeMessage(FIRST));
    user.deliver(GreenMailUtil.newMimeMessage("From: b@example.test\r\nSubject: second\r\n\r\nsecond body\r\n"));
    pop = new Pop();
    pop.addPopEventListener(new PopEventListener() {
      public void endTransfer(PopEndTransferEvent e) { events.add("endTransfer"); }
      public void error(PopErrorEvent e) { events.add("error " + e.description); }
      public void header(PopHeaderEvent e) { events.add("header " + e.field + "=" + e.value); }
      public void PITrail(PopPITrailEvent e) { }
      public void startTransfer(PopStartTransferEvent e) { events.add("startTransfer"); }
      public void transfer(PopTransferEvent e) {
        transferred.append(new String(e.text)).append(e.EOL ? "|" : "~");
        // interrupt throws a checked exception, so it is caught and logged instead of escaping the
        // listener.
        try { if (interruptOnTransfer) pop.interrupt(); } catch (TelteTixException x) { events.add("error " + x); }
      }
    });
    pop.setMailServer("127.0.0.1");
    pop.setMailPort(greenMail.getPop3().getPort());
    pop.setUser("tester");
    pop.setPassword("secret");
    pop.setTimeout(10);
  }

  @After
  public void tearDown() {
    greenMail.stop();
  }

  @Test
  public void connectReadsMailboxFigures() throws Exception {
    pop.connect();
    assertTrue(pop.isConnected());
    assertEquals(2, pop.getMessageCount());
    pop.setMessageNumber(1);
    int first = pop.getMessageSize();
    pop.setMessageNumber(2);
    // The mailbox total must equal the two message sizes added together.
    assertEquals(pop.getTotalSize(), first + pop.getMessageSize());
    assertTrue(first > 0);
    pop.disconnect();
    assertFalse(pop.isConnected());
  }

  @Test
  public void retrieveFiresHeadersAndTransfersAndFillsTheFile() throws Exception {
    pop.connect();
    pop.setMessageNumber(1);
    pop.retrieve();
    assertTrue(events.toString(), events.contains("header Subject=first"));
    // The folded value "one\r\n two" must arrive unfolded as "one two".
    assertTrue(events.toString(), events.contains("header X-Long=one two"));
    assertEquals("endTransfer", events.get(events.size() - 1));
    assertEquals("line 1|.dotted line|line 3|", transferred.toString());
    assertEquals("line 1\r\n.dotted line\r\nline 3\r\n", pop.getMessageText());
    assertTrue(pop.getMessageHeaders().contains("Subject: first\r\n"));
    assertTrue(pop.getMessageSize() > 0);
    File file = File.createTempFile("pop", ".eml");
    // With a local file set, the next retrieved body is written to that file, while headers still
    // reach header events.
    pop.setLocalFile(file.getPath());
    pop.setMessageNumber(2);
    pop.retrieve();
    String saved = new String(Files.readAllBytes(file.toPath()));
    assertEquals("second body\r\n", saved);
    assertTrue(events.toString(), events.contains("header Subject=second"));
  }

  @Test
  public void maxLinesRetrievesHeadersAndFirstLines() throws Exception {
    pop.connect();
    pop.setMessageNumber(1);
    pop.setMaxLines(1);
    pop.setMaxLineLength(4);
    pop.retrieve();
    assertTrue(pop.getMessageHeaders().contains("Subject: first"));
    assertEquals("line 1\r\n", pop.getMessageText());
    assertEquals("line~ 1|", transferred.toString());
  }

  @Test
  public void deletedMessageIsGoneAfterReconnecting() throws Exception {
    pop.connect();
    pop.setMessageNumber(1);
    pop.delete();
    pop.disconnect();
    pop.connect();
    // The deletion holds once the session ends, so after reconnecting one message remains and
    // number 1 now holds the second message.
    assertEquals(1, pop.getMessageCount());
    pop.setMessageNumber(1);
    pop.retrieve();
    assertEquals("second body\r\n", pop.getMessageText());
  }

  @Test
  public void wrongPasswordAndMissingMessageThrow() throws Exception {
    pop.setPassword("wrong");
    try {
      pop.connect();
      fail("logged on with a wrong password");
    } catch (TelteTixException e) {
      // A failed logon throws with the server's -ERR reply as its message, and that text is also
      // the last reply.
      assertTrue(e.getMessage(), e.getMessage().startsWith("-ERR"));
      assertEquals(pop.getLastReply(), e.getMessage());
    }
    pop.setPassword("secret");
    pop.connect();
    try {
      pop.setMessageNumber(9);
      pop.retrieve();
      fail("retrieved a message that does not exist");
    } catch (TelteTixException e) {
      assertTrue(e.getMessage().startsWith("-ERR"));
    }
    pop.setMessageNumber(1);
    // The folder named by the temp file's path plus ".d" does not exist, so opening the local file
    // must fail with code 106.
    pop.setLocalFile(new File(File.createTempFile("pop", ".none").getPath() + ".d", "x.eml").getPath());
    try {
      pop.retrieve();
      fail("retrieved into a missing folder");
    } catch (TelteTixException e) {
      assertEquals(106, e.getCode());
    }
    // The session stays usable after these errors, and a raw NOOP still gets +OK.
    pop.setCommand("NOOP");
    assertTrue(pop.getLastReply(), pop.getLastReply().startsWith("+OK"));
  }

  @Test
  public void interruptFromATransferStopsTheRetrieve() throws Exception {
    pop.connect();
    pop.setMessageNumber(1);
    interruptOnTransfer = true;
    try {
      pop.retrieve();
      fail("an interrupted retrieve succeeded");
    } catch (TelteTixException e) { }
    // Interrupting in the first transfer event stops retrieval after that line, and no endTransfer
    // event fires.
    assertEquals("line 1|", transferred.toString());
    assertFalse(events.contains("endTransfer"));
  }
}
