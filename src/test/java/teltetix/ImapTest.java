/*
 * Exercises the Imap client end to end against a GreenMail IMAP server that is started fresh for
 * each test on a loopback port. setUp delivers three messages to one user. It registers a single
 * listener that turns every fired event into a string in events, or in trail for the protocol
 * trail. It then points the client at the server. Each test connects, usually selects INBOX, runs
 * one or more commands and checks either the client's getters or the exact event strings. Where a
 * whole list is compared, events is cleared just before the command under test.
 */
package teltetix;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/** Against GreenMail's IMAP server on 127.0.0.1, with three messages for user "tester". */
public class ImapTest {
  /**
   * The second delivered message has two parts, and the second part is a base64 attachment.
   * fetchMessageInfo reports it as part 2, and fetching part 2 returns its still-encoded text.
   */
  private static final String MULTIPART = "From: Bob <bob@example.test>\r\nTo: tester@example.test\r\nSubject: files\r\n"
      + "Date: Tue, 08 Dec 2026 09:00:00 +0000\r\nMIME-Version: 1.0\r\nContent-Type: multipart/mixed; boundary=\"b1\"\r\n\r\n"
      + "--b1\r\nContent-Type: text/plain\r\n\r\nsee attached\r\n"
      + "--b1\r\nContent-Type: application/octet-stream; name=\"a.bin\"\r\nContent-Transfer-Encoding: base64\r\n"
      + "Content-Disposition: attachment; filename=\"a.bin\"\r\n\r\nAAECAw==\r\n--b1--\r\n";
  private GreenMail greenMail;
  private Imap imap;
  /**
   * All listener callbacks except PITrail append here, in firing order. Assertions match these
   * exact strings, so changing a format string breaks them.
   */
  private final List<String> events = new ArrayList<String>();
  /**
   * Each entry is the event's direction followed by the trail message.
   */
  private final List<String> trail = new ArrayList<String>();
  /**
   * When true, the transfer callback calls interrupt on the client while a fetch is still running.
   */
  private boolean interruptOnTransfer;

  @Before
  public void setUp() throws Exception {
    greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", "imap").dynamicPort());
    greenMail.start();
    GreenMailUser user = greenMail.setUser("tester@example.test", "tester", "secret");
    // Messages get sequence numbers 1 to 3 in delivery order. The third has no To or Date header
    // and shares its sender address with the first.
    user.deliver(GreenMailUtil.newMimeMessage("From: Alice <alice@example.test>\r\nTo: tester@example.test\r\n"
        + "Subject: hello\r\nDate: Mon, 07 Dec 2026 10:00:00 +0000\r\n\r\nfirst body\r\n"));
    user.deliver(GreenMailUtil.newMimeMessage(MULTIPART));
    user.deliver(GreenMailUtil.newMimeMessage("From: alice@example.test\r\nSubject: again\r\n\r\nthird body\r\n"));
    imap = new Imap();
    imap.addImapEventListener(new ImapEventListener() {
      public void endTransfer(ImapEndTransferEvent e) { events.add("endTransfer"); }
      public void error(ImapErrorEvent e) { events.add("error " + e.description); }
      public void mailboxList(ImapMailboxListEvent e) { events.add("mailbox " + e.mailbox + " " + e.separator); }
      public void messageInfo(ImapMessageInfoEvent e) {
        // The size is reduced to a boolean so expectations don't depend on byte counts. An empty
        // flags value produces the double space seen in expected strings.
        events.add("info " + e.messageId + " " + e.subject + " " + e.from + " " + e.flags + " " + (e.size > 0));
      }
      public void messagePart(ImapMessagePartEvent e) {
        events.add("part " + e.partId + " " + e.contentType + " " + e.filename + " " + e.contentEncoding + " " + e.multipartMode);
      }
      public void PITrail(ImapPITrailEvent e) { trail.add(e.direction + " " + e.message); }
      public void startTransfer(ImapStartTransferEvent e) { events.add("startTransfer"); }
      public void transfer(ImapTransferEvent e) {
        events.add("transfer " + e.text.trim());
        // interrupt is called from inside the client's own transfer callback. Any exception it
        // throws is logged as an event instead of escaping the listener.
        try { if (interruptOnTransfer) imap.interrupt(); } catch (TelteTixException x) { events.add("error " + x); }
      }
    });
    imap.setMailServer("127.0.0.1");
    imap.setMailPort(greenMail.getImap().getPort());
    imap.setUser("tester");
    imap.setPassword("secret");
    imap.setTimeout(10);
  }

  @After
  public void tearDown() {
    greenMail.stop();
  }

  /**
   * selectMailbox acts on whatever setMailbox named just before it, so the two calls must stay in
   * this order.
   */
  private void connectAndSelect() throws Exception {
    imap.connect();
    imap.setMailbox("INBOX");
    imap.selectMailbox();
  }

  @Test
  public void logonLogoffAndWrongPassword() throws Exception {
    imap.connect();
    assertTrue(imap.isConnected());
    imap.disconnect();
    assertFalse(imap.isConnected());
    imap.setPassword("wrong");
    try {
      imap.connect();
      fail("logged on with a wrong password");
    } catch (TelteTixException e) {
      // The exception message is the server's tagged reply line, so it starts with the client's
      // "a" tag and carries the NO status.
      assertTrue(e.getMessage(), e.getMessage().startsWith("a") && e.getMessage().contains(" NO "));
    }
  }

  @Test
  public void listMailboxes() throws Exception {
    imap.connect();
    imap.setMailbox("Work");
    imap.createMailbox();
    imap.subscribeMailbox();
    // With "*" as the mailbox, listMailboxes returns every mailbox. GreenMail reports "." as the
    // hierarchy separator.
    imap.setMailbox("*");
    imap.listMailboxes();
    assertTrue(events.toString(), events.contains("mailbox INBOX ."));
    assertTrue(events.toString(), events.contains("mailbox Work ."));
    events.clear();
    imap.listSubscribedMailboxes();
    assertTrue(events.toString(), events.contains("mailbox Work ."));
  }

  @Test
  public void selectReadsMailboxFigures() throws Exception {
    connectAndSelect();
    assertEquals(3, imap.getMessageCount());
    // None of the three messages has been seen in a session before, so all three count as recent.
    assertEquals(3, imap.getRecentMessageCount());
    assertTrue(imap.getMailboxFlags(), imap.getMailboxFlags().contains("\\Seen"));
  }

  @Test
  public void messageInfoWithParts() throws Exception {
    connectAndSelect();
    imap.setMessageSet("1:2");
    imap.fetchMessageInfo();
    assertTrue(events.toString(), events.contains("info 1 hello Alice <alice@example.test>  true"));
    assertTrue(events.toString(), events.contains("info 2 files Bob <bob@example.test>  true"));
    // Only the attachment part is checked: part id 2, its content type, file name, transfer
    // encoding and the multipart mode of its parent.
    assertTrue(events.toString(), events.contains("part 2 application/octet-stream a.bin base64 mixed"));
    // After a two-message fetch, these getters hold the values of message 2, the last one fetched.
    assertTrue(imap.getMessageDate(), imap.getMessageDate().contains("Dec 2026 09:00:00"));
    assertEquals("tester@example.test", imap.getMessageTo(0));
    assertEquals("multipart/mixed", imap.getMessageContentType());
  }

  @Test
  public void headersTextAndOnePart() throws Exception {
    connectAndSelect();
    imap.setMessageSet("2");
    imap.setPeekMode(true);
    imap.fetchMessageHeaders();
    assertTrue(imap.getMessageHeaders(), imap.getMessageHeaders().contains("Subject: files"));
    imap.fetchMessageText();
    assertTrue(imap.getMessageText(), imap.getMessageText().contains("--b1"));
    imap.setPartId("2");
    imap.fetchMessagePart();
    // Part 2 comes back still base64-encoded; trim removes the trailing line break.
    assertEquals("AAECAw==", imap.getMessageText().trim());
    assertTrue(events.toString(), events.contains("transfer AAECAw=="));
    // endTransfer is the last event the part fetch fires, after its transfer events.
    assertEquals("endTransfer", events.get(events.size() - 1));
    imap.setPartId("1");
    imap.setStartByte(0);
    // With start byte 0 and end byte 10, only the first 10 characters of part 1 are returned, so
    // "see attached" becomes "see attach".
    imap.setEndByte(10);
    imap.fetchMessagePart();
    assertEquals("see attach", imap.getMessageText());
  }

  @Test
  public void interruptFromATransferMakesTheFetchThrow() throws Exception {
    connectAndSelect();
    imap.setMessageSet("1");
    // The first transfer event interrupts the fetch, which must then throw and leave the client
    // disconnected.
    interruptOnTransfer = true;
    try {
      imap.fetchMessageText();
      fail("an interrupted fetch succeeded");
    } catch (TelteTixException e) { }
    assertFalse(imap.isConnected());
  }

  @Test
  public void appendRefusedWithATaggedNoThrowsAtOnce() throws Exception {
    // This scripted server on loopback greets with an untagged OK. It answers every line with its
    // tag and OK, except an APPEND line, which gets a tagged NO straight away with no
    // continuation. The append must therefore fail on that NO rather than wait to send its
    // literal.
    final java.net.ServerSocket server = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
    new Thread() {
      public void run() {
        try (java.net.Socket s = server.accept()) {
          java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream()));
          java.io.OutputStream out = s.getOutputStream();
          out.write("* OK ready\r\n".getBytes());
          for (String line; (line = in.readLine()) != null;) {
            String tag = line.split(" ")[0];
            out.write((tag + (line.contains(" APPEND ") ? " NO [TRYCREATE] No such mailbox\r\n" : " OK done\r\n")).getBytes());
          }
        } catch (java.io.IOException e) { }
      }
    }.start();
    imap.setMailPort(server.getLocalPort());
    imap.setTimeout(5);
    imap.connect();
    imap.setMailbox("Nowhere");
    imap.setMessageText("body");
    try {
      imap.appendToMailbox();
      fail("appended to a refused mailbox");
    } catch (TelteTixException e) {
      // The test pins code 108 for this refusal and expects the server's reply text inside the
      // message.
      assertEquals(108, e.getCode());
      assertTrue(e.getMessage(), e.getMessage().contains("NO [TRYCREATE]"));
    }
    server.close();
  }

  @Test
  public void searchFindsExactlyTheMatches() throws Exception {
    connectAndSelect();
    imap.setSearchCriteria("FROM alice@example.test");
    imap.searchMailbox();
    // searchMailbox fires one messageInfo per match with only the id filled in, so the other
    // fields print empty and size > 0 is false. Messages 1 and 3 share the sender; message 2 does
    // not.
    assertEquals("[info 1    false, info 3    false]", events.toString());
  }

  @Test
  public void flagsAndExpunge() throws Exception {
    connectAndSelect();
    imap.setMessageSet("1");
    // After addMessageFlags, getMessageFlags reflects the message's flags, so \Deleted shows up
    // here.
    imap.addMessageFlags("\\Seen \\Deleted");
    assertTrue(imap.getMessageFlags(), imap.getMessageFlags().contains("\\Deleted"));
    imap.setMessageFlags("\\Seen");
    // unsetMessageFlags removes the flags set through setMessageFlags, here only \Seen; \Deleted
    // stays on message 1.
    imap.unsetMessageFlags();
    assertFalse(imap.getMessageFlags(), imap.getMessageFlags().contains("\\Seen"));
    // Expunging removes message 1, which still carries \Deleted, so the count falls from 3 to 2
    // and the subject search finds nothing.
    imap.expungeMailbox();
    assertEquals(2, imap.getMessageCount());
    imap.setSearchCriteria("SUBJECT hello");
    events.clear();
    imap.searchMailbox();
    assertTrue(events.isEmpty());
  }

  @Test
  public void appendCopyAndMailboxAdministration() throws Exception {
    connectAndSelect();
    imap.setMailbox("Archive");
    imap.createMailbox();
    imap.setMessageSet("1:2");
    imap.copyToMailbox();
    imap.setMessageHeaders("From: me@example.test\r\nSubject: appended");
    imap.setMessageText("appended body\r\n");
    // An empty flags string appends the message with no flags.
    imap.setMessageFlags("");
    imap.appendToMailbox();
    imap.setNewMailbox("Old");
    // Archive is renamed to Old. Old then holds 2 copied messages plus 1 appended, which is the 3
    // checked below.
    imap.renameMailbox();
    imap.setMailbox("Old");
    imap.selectMailbox();
    assertEquals(3, imap.getMessageCount());
    // INBOX is selected again, so Old is no longer the selected mailbox when it is deleted.
    imap.setMailbox("INBOX");
    imap.selectMailbox();
    imap.setMailbox("Old");
    imap.deleteMailbox();
    imap.setMailbox("*");
    events.clear();
    imap.listMailboxes();
    // INBOX is the only mailbox left, because Archive was renamed and Old then deleted.
    assertEquals("[mailbox INBOX .]", events.toString());
  }

  @Test
  public void rawCommandKeepsTheTaggedReply() throws Exception {
    imap.connect();
    // setCommand sends a raw command at once. getLastReply keeps the tagged completion line, while
    // the untagged CAPABILITY data appears only in the trail, under direction 1.
    imap.setCommand("CAPABILITY");
    assertTrue(imap.getLastReply(), imap.getLastReply().matches("a\\d+ OK .*"));
    assertTrue(trail.toString(), trail.toString().contains("1 * CAPABILITY"));
  }

  @Test
  public void selectingAMissingMailboxThrows() throws Exception {
    imap.connect();
    imap.setMailbox("Nowhere");
    try {
      imap.selectMailbox();
      fail("selected a missing mailbox");
    } catch (TelteTixException e) {
      // For a failed select, the exception message is exactly the last reply.
      assertEquals(imap.getLastReply(), e.getMessage());
      assertTrue(e.getMessage().contains(" NO "));
    }
  }
}
