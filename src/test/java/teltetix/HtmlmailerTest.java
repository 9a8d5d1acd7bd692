/*
 * Sends one HTML message that has a plain-text alternative and a locally referenced image through
 * Htmlmailer to a GreenMail SMTP server. It then checks both the mailer's rewritten HTML and the
 * MIME structure that arrived. Each test gets its own server on a dynamic loopback port.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import jakarta.mail.BodyPart;
import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/** Against GreenMail's SMTP server on 127.0.0.1. */
public class HtmlmailerTest {
  private GreenMail greenMail;

  @Before
  public void setUp() {
    greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
    greenMail.start();
  }

  @After
  public void tearDown() {
    greenMail.stop();
  }

  @Test
  public void htmlWithLocalImageIsSentAsRelatedParts() throws Exception {
    File image = File.createTempFile("logo", ".gif");
    // Not a real image: only the bytes are compared, so the part must arrive unaltered.
    byte[] gif = "GIF89a-not-really".getBytes();
    Files.write(image.toPath(), gif);
    Htmlmailer mailer = new Htmlmailer();
    mailer.setMailServer("127.0.0.1");
    mailer.setMailPort(greenMail.getSmtp().getPort());
    mailer.setFrom("sender@example.test");
    mailer.setSendTo("one@example.test");
    mailer.setSubject("Newsletter");
    mailer.setMessageText("Hello in plain text, 5 \u20ac");
    mailer.setMessageHTML("<html><body><p>Gr\u00fc\u00dfe</p><img src=\"" + image.getPath() + "\"></body></html>");
    // Setting the HTML scans it for image sources. The local path is listed in Images, and its src
    // is rewritten to cid: followed by the generated id.
    assertEquals(1, mailer.getImageCount());
    assertEquals(image.getPath(), mailer.getImages(0));
    String id = mailer.getImageIds(0);
    assertTrue(mailer.getMessageHTML(), mailer.getMessageHTML().contains("src=\"cid:" + id + "\""));
    mailer.send();

    MimeMessage m = greenMail.getReceivedMessages()[0];
    // Expected nesting: multipart/related holding a multipart/alternative (text, then HTML)
    // followed by the image part.
    assertTrue(m.getContentType(), m.getContentType().startsWith("multipart/related"));
    Multipart related = (Multipart) m.getContent();
    assertEquals(2, related.getCount());
    Multipart alternative = (Multipart) related.getBodyPart(0).getContent();
    assertTrue(alternative.getBodyPart(0).getContentType().contains("UTF-8"));
    assertEquals("Hello in plain text, 5 \u20ac", alternative.getBodyPart(0).getContent().toString().trim());
    assertTrue(alternative.getBodyPart(1).isMimeType("text/html"));
    assertTrue(alternative.getBodyPart(1).getContent().toString().contains("cid:" + id));
    assertTrue(alternative.getBodyPart(1).getContent().toString().contains("Gr\u00fc\u00dfe"));
    BodyPart picture = related.getBodyPart(1);
    assertTrue(picture.isMimeType("image/gif"));
    // Content-ID carries the id in angle brackets, while the HTML refers to it without them after
    // cid:.
    assertEquals("<" + id + ">", picture.getHeader("Content-ID")[0]);
    assertArrayEquals(gif, picture.getInputStream().readAllBytes());
  }
}
