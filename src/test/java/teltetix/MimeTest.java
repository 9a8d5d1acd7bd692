/*
 * Tests the MIME component with a three-part message: plain text, quoted-printable UTF-8 text, and
 * base64 binary with a file name. The message is encoded, then decoded by a fresh instance that
 * gets the encoded headers and body. assertThreeParts checks that each part's content and
 * attributes survive the round trip, whether the message passes through memory or a file. Further
 * tests check that resetData empties the instance and that a multipart message lacking a boundary
 * parameter is refused.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MimeTest {
  /**
   * Holds zero, 0xFF and a CR LF pair, so base64 has to carry bytes that a text encoding would
   * alter.
   */
  private static final byte[] BINARY = {0, 1, 2, (byte) 255, 13, 10, 65};

  private static Mime threeParts() throws Exception {
    Mime mime = new Mime();
    mime.setPartCount(3);
    mime.setPartDecodedString(0, "plain text\r\nline two".getBytes());
    mime.setPartContentType(0, "text/plain");
    // The accented letter and the euro sign become multi-byte UTF-8 sequences, which
    // quoted-printable must escape as =XX.
    mime.setPartDecodedString(1, "caf\u00e9 = 3 \u20ac".getBytes("UTF-8"));
    mime.setPartContentType(1, "text/plain");
    mime.setPartContentTypeAttr(1, "charset=utf-8");
    mime.setPartEncoding(1, Mime.peQuotedPrintable);
    mime.setPartDecodedString(2, BINARY);
    mime.setPartContentType(2, "application/octet-stream");
    mime.setPartEncoding(2, Mime.peBase64);
    mime.setPartFilename(2, "data.bin");
    return mime;
  }

  private static void assertThreeParts(Mime decoded) throws Exception {
    assertEquals(3, decoded.getPartCount());
    assertArrayEquals("plain text\r\nline two".getBytes(), decoded.getPartDecodedString(0));
    assertArrayEquals("caf\u00e9 = 3 \u20ac".getBytes("UTF-8"), decoded.getPartDecodedString(1));
    assertEquals("charset=utf-8", decoded.getPartContentTypeAttr(1));
    assertEquals(Mime.peQuotedPrintable, decoded.getPartEncoding(1));
    assertArrayEquals(BINARY, decoded.getPartDecodedString(2));
    assertEquals("data.bin", decoded.getPartFilename(2));
    assertEquals("application/octet-stream", decoded.getPartContentType(2));
    assertEquals(Mime.peBase64, decoded.getPartEncoding(2));
    assertEquals(BINARY.length, decoded.getPartSize(2));
  }

  @Test
  public void encodeAndDecodeInMemory() throws Exception {
    Mime mime = threeParts();
    mime.encodeToString();
    // encodeToString places the multipart Content-Type, with the generated boundary in quotes, in
    // the message headers rather than in the message body.
    assertTrue(mime.getMessageHeaders(), mime.getMessageHeaders().contains("multipart/mixed; boundary=\"" + mime.getBoundary() + "\""));
    String message = new String(mime.getMessage());
    assertTrue(message, message.contains("Content-Transfer-Encoding: base64"));
    assertTrue(message, message.contains("filename=\"data.bin\""));
    Mime decoded = new Mime();
    // Headers and body are kept apart, so the decoder needs both to find the boundary.
    decoded.setMessageHeaders(mime.getMessageHeaders());
    decoded.setMessage(mime.getMessage());
    decoded.decodeFromString();
    assertThreeParts(decoded);
    assertEquals(mime.getPartHeaders(2), decoded.getPartHeaders(2));
  }

  @Test
  public void encodeToFileAndDecodeFromFile() throws Exception {
    File file = new File(Files.createTempDirectory("mime").toFile(), "message.eml");
    File keep = new File(file.getParentFile(), "keep.bin");
    Files.write(keep.toPath(), BINARY);
    Mime mime = threeParts();
    // The in-memory content of part 2 is emptied and a file path given instead, so that part is
    // read from keep.bin. The file must stay unchanged after being set.
    mime.setPartDecodedString(2, new byte[0]);
    mime.setPartDecodedFile(2, keep.getPath());
    assertEquals(keep.getPath(), mime.getPartDecodedFile(2));
    assertArrayEquals(BINARY, Files.readAllBytes(keep.toPath()));
    // For file encoding and decoding, the message property holds the file's path instead of
    // message bytes.
    mime.setMessage(file.getPath().getBytes());
    mime.encodeToFile();
    assertTrue(file.length() > 0);
    Mime decoded = new Mime();
    decoded.setMessageHeaders(mime.getMessageHeaders());
    decoded.setMessage(file.getPath().getBytes());
    decoded.decodeFromFile();
    assertThreeParts(decoded);
    // After decoding from a file, part 2's decoded file must hold the original binary bytes.
    assertArrayEquals(BINARY, Files.readAllBytes(new File(decoded.getPartDecodedFile(2)).toPath()));
  }

  @Test
  public void resetDataClearsMessageAndParts() throws Exception {
    Mime mime = threeParts();
    mime.encodeToString();
    mime.resetData();
    assertEquals(0, mime.getPartCount());
    assertEquals(0, mime.getMessage().length);
    assertEquals("", mime.getMessageHeaders());
    try {
      mime.getPartContentType(0);
      fail("a part outlived resetData");
    } catch (TelteTixException e) { }
  }

  @Test
  public void multipartWithoutBoundaryThrows() throws Exception {
    Mime mime = new Mime();
    // The Content-Type says multipart but carries no boundary attribute, even though the body
    // contains delimiter lines.
    mime.setMessage("Content-Type: multipart/mixed\r\n\r\n--x\r\n\r\nbody\r\n--x--\r\n".getBytes());
    try {
      mime.decodeFromString();
      fail("decoded a multipart without a boundary");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
    }
  }
}
