/*
 * Exercises Filemailer end to end against an in-process GreenMail SMTP server bound to loopback on
 * a dynamic port. setUp starts a fresh server and mailer for each test and registers a listener
 * that records event names and outgoing protocol lines in events. The tests check that list
 * alongside what the server received. When interruptOnTransfer is set, the transfer callback calls
 * interrupt on the mailer, so a test can abort a send from inside its own event.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jakarta.mail.Message;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/** Against GreenMail's SMTP server on 127.0.0.1. */
public class FilemailerTest {
  private GreenMail greenMail;
  private Filemailer mailer;
  /**
   * Filled from event callbacks in firing order: outgoing PITrail messages (direction 0) and the
   * names of the transfer and error events.
   */
  private final List<String> events = new ArrayList<String>();
  /**
   * Read inside the transfer event. Setting it before send makes the mailer interrupt itself in
   * the middle of the message.
   */
  private boolean interruptOnTransfer;

  @Before
  public void setUp() throws Exception {
    // Port 0 with dynamicPort lets the server pick a free port, so the mail port must be read back
    // from getSmtp after start.
    greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
    greenMail.start();
    mailer = new Filemailer();
    mailer.addFilemailerEventListener(new FilemailerEventListener() {
      public void endTransfer(FilemailerEndTransferEvent e) { events.add("endTransfer"); }
      public void error(FilemailerErrorEvent e) { events.add("error"); }
      public void PITrail(FilemailerPITrailEvent e) { if (e.direction == 0) events.add(e.message); }
      public void startTransfer(FilemailerStartTransferEvent e) { events.add("startTransfer"); }
      public void transfer(FilemailerTransferEvent e) {
        // An exception from interrupt is recorded in events instead of escaping the callback.
        try { if (interruptOnTransfer) mailer.interrupt(); } catch (TelteTixException x) { events.add("error " + x); }
      }
    });
    mailer.setMailServer("127.0.0.1");
    mailer.setMailPort(greenMail.getSmtp().getPort());
    mailer.setFrom("Sender <sender@example.test>");
    mailer.setTimeout(10);
  }

  @After
  public void tearDown() {
    greenMail.stop();
  }

  @Test
  public void textMessageToRecipientsWithCcAndBcc() throws Exception {
    mailer.setSendTo("one@example.test, Two <two@example.test>");
    mailer.setCc("three@example.test");
    mailer.setBCc("hidden@example.test");
    mailer.setSubject("Greetings");
    mailer.setDate("Mon, 07 Dec 2026 10:00:00 +0000");
    // Non-ASCII characters and a line that starts with a dot test the charset choice and SMTP
    // dot-stuffing. The received text must equal this input exactly.
    mailer.setMessageText("Gr\u00fc\u00dfe,\r\n.line with a dot\r\n5 \u20ac");
    mailer.send();
    MimeMessage[] received = greenMail.getReceivedMessages();
    // GreenMail keeps one copy per delivered recipient, so two To addresses, one Cc and one Bcc
    // give four messages.
    assertEquals(4, received.length);
    MimeMessage m = received[0];
    assertEquals("Greetings", m.getSubject());
    assertEquals("Mon, 07 Dec 2026 10:00:00 +0000", m.getHeader("Date", null));
    assertEquals(2, m.getRecipients(Message.RecipientType.TO).length);
    assertEquals("three@example.test", m.getRecipients(Message.RecipientType.CC)[0].toString());
    // The Bcc recipient must not appear as a header. The RCPT TO check below confirms it was still
    // an envelope recipient.
    assertNull(m.getHeader("Bcc"));
    assertTrue(m.getContentType(), m.getContentType().contains("UTF-8"));
    assertEquals("Gr\u00fc\u00dfe,\r\n.line with a dot\r\n5 \u20ac", m.getContent().toString().trim());
    assertTrue(events.toString(), events.contains("RCPT TO:<hidden@example.test>"));
    // Order check: startTransfer must be recorded before endTransfer.
    assertTrue(events.indexOf("startTransfer") < events.indexOf("endTransfer"));
  }

  @Test
  public void attachmentsArriveAsParts() throws Exception {
    File dir = Files.createTempDirectory("attach").toFile();
    File text = new File(dir, "notes.txt");
    Files.write(text.toPath(), "some notes".getBytes());
    File binary = new File(dir, "data.bin");
    // Includes 0xFF and bare LF and CR bytes, so the attachment must be sent in an encoding that
    // keeps binary data intact.
    byte[] bytes = {0, 1, 2, (byte) 0xFF, 10, 13};
    Files.write(binary.toPath(), bytes);
    mailer.setSendTo("one@example.test");
    mailer.setSubject("Files");
    mailer.setMessageText("two files, 5 \u20ac");
    mailer.addAttachment(text.getPath());
    mailer.addAttachment(binary.getPath());
    mailer.send();
    MimeMessage m = greenMail.getReceivedMessages()[0];
    Multipart multipart = (Multipart) m.getContent();
    assertTrue(m.getContentType().startsWith("multipart/mixed"));
    // One text part for MessageText, then one part per attachment in the order of the
    // addAttachment calls.
    assertEquals(3, multipart.getCount());
    assertTrue(multipart.getBodyPart(0).getContentType().contains("UTF-8"));
    assertEquals("two files, 5 \u20ac", multipart.getBodyPart(0).getContent().toString().trim());
    assertEquals("notes.txt", multipart.getBodyPart(1).getFileName());
    assertEquals(Part.ATTACHMENT, multipart.getBodyPart(1).getDisposition());
    assertEquals("data.bin", multipart.getBodyPart(2).getFileName());
    assertArrayEquals(bytes, multipart.getBodyPart(2).getInputStream().readAllBytes());
  }

  @Test
  public void noRecipientThrowsBeforeConnecting() throws Exception {
    try {
      mailer.send();
      fail("sent without a recipient");
    } catch (TelteTixException e) {
      // Any nonzero code passes. The empty events list shows that no protocol exchange or transfer
      // took place.
      assertTrue(e.getCode() != 0);
    }
    assertTrue(events.isEmpty());
  }

  @Test
  public void interruptDuringSendingDeliversNothing() throws Exception {
    mailer.setSendTo("one@example.test");
    // A large body, so the send runs through transfer events, where the listener interrupts it.
    mailer.setMessageText(new String(new char[300000]).replace('\0', 'x'));
    interruptOnTransfer = true;
    try {
      mailer.send();
      fail("an interrupted send succeeded");
    } catch (TelteTixException e) { }
    // Gives the server time to finish any session before the messages are counted, so a late
    // delivery would still be seen.
    Thread.sleep(200);
    assertEquals(0, greenMail.getReceivedMessages().length);
  }
}
