/*
 * Tests the encoder and decoder across formats. One instance encodes a buffer and another decodes
 * the output, and results are compared with JDK encoders where one exists. A separate test writes
 * a uuencoded file and decodes it back to a file, covering overwrite refusal, the mode, and the
 * file name taken from the begin line. The last test gives each of formats 0 to 3 a string it must
 * reject.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;

public class NetcodeTest {
  /**
   * Filled with i*7 truncated to a byte (0, 7, 14, 21, ...), so the data spans control and high
   * byte values that text encodings must escape.
   */
  private static final byte[] DATA = new byte[300];
  static {
    for (int i = 0; i < DATA.length; i++) DATA[i] = (byte) (i * 7);
  }

  private static Netcode netcode(int format) throws Exception {
    Netcode netcode = new Netcode();
    netcode.setFormat(format);
    return netcode;
  }

  private static byte[] roundTrip(int format, byte[] input) throws Exception {
    Netcode netcode = netcode(format);
    netcode.setDecodedData(input);
    netcode.encodeToString();
    byte[] encoded = netcode.getEncodedData();
    Netcode decoder = netcode(format);
    decoder.setEncodedData(encoded);
    decoder.decodeToString();
    assertArrayEquals("format " + format, input, decoder.getDecodedData());
    return encoded;
  }

  @Test
  public void everyFormatRoundTripsAndMatchesTheJdk() throws Exception {
    roundTrip(Netcode.fmtUUEncode, DATA);
    // Base64 output must match the JDK MIME encoder byte for byte, including its 76-character
    // lines ending in CR LF.
    assertArrayEquals(Base64.getMimeEncoder().encode(DATA), roundTrip(Netcode.fmtBASE64, DATA));
    byte[] qp = roundTrip(Netcode.fmtQP, DATA);
    // The first four data bytes, 0, 7, 14 and 21, must come out as escaped uppercase hex pairs.
    assertEquals("=00=07=0E=15", new String(qp, 0, 12));
    byte[] text = "a b&c=d/é".getBytes("ISO-8859-1");
    // URL encoding must equal URLEncoder's ISO-8859-1 form, so for example a space becomes + and é
    // becomes %E9.
    assertEquals(URLEncoder.encode("a b&c=d/é", "ISO-8859-1"), new String(roundTrip(Netcode.fmtURL, text), "ISO-8859-1"));
    // The input is Shift_JIS bytes, and the encoded result must equal the JDK's ISO-2022-JP bytes
    // for the same text.
    byte[] jis = roundTrip(Netcode.fmtJIS, "日本語テキスト".getBytes("Shift_JIS"));
    assertArrayEquals("日本語テキスト".getBytes("ISO-2022-JP"), jis);
  }

  @Test
  public void uuencodeToFileAndDecodeFromFile() throws Exception {
    File dir = Files.createTempDirectory("netcode").toFile();
    File file = new File(dir, "data.uue");
    Netcode encoder = netcode(Netcode.fmtUUEncode);
    encoder.setDecodedData(DATA);
    encoder.setFileName(file.getPath());
    encoder.encodeToFile();
    assertEquals(1, encoder.getFileCnt());
    String written = new String(Files.readAllBytes(file.toPath()));
    // The begin line carries mode 0755 and the output file's own name, and the body ends with the
    // backtick line before end.
    assertTrue(written, written.startsWith("begin 0755 data.uue\r\n"));
    assertTrue(written, written.endsWith("`\r\nend\r\n"));
    try {
      encoder.encodeToFile();
      fail("overwrote a file without overwrite");
    } catch (TelteTixException e) { }
    Netcode decoder = netcode(Netcode.fmtUUEncode);
    File out = new File(dir, "data.bin");
    // Clearing the mode lets decoding fill it in from the begin line, which is later checked as
    // 0755.
    decoder.setMode("");
    decoder.setFileName(out.getPath());
    decoder.setEncodedData(file.getPath().getBytes());
    decoder.decodeToFile();
    assertArrayEquals(DATA, decoder.getDecodedData());
    assertArrayEquals(DATA, Files.readAllBytes(out.toPath()));
    assertEquals(out.getPath(), decoder.getFileName());
    assertEquals("0755", decoder.getMode());
    try {
      decoder.decodeToFile();
      fail("overwrote a decoded file without overwrite");
    } catch (TelteTixException e) {
      assertEquals(106, e.getCode());
    }
    // The begin line is rewritten to hold a full path, and no file name is set on this decoder.
    // The output is expected under the bare name in the working directory, so here must exist and
    // named must not.
    File named = new File(dir, "named.bin"), here = new File("named.bin");
    Files.write(file.toPath(), written.replace("data.uue", named.getPath()).getBytes());
    Netcode unnamed = netcode(Netcode.fmtUUEncode);
    unnamed.setEncodedData(file.getPath().getBytes());
    try {
      unnamed.decodeToFile();
      assertArrayEquals(DATA, Files.readAllBytes(here.toPath()));
      assertFalse(named.exists());
    } finally {
      here.delete();
    }
  }

  @Test
  public void invalidEncodedTextThrows() throws Exception {
    String[] bad = {"no begin line here", "not*base64!", "=ZZ", "%G1"};
    // Each string is decoded with the format whose number equals its index, and each must make
    // that decoder throw.
    for (int format = 0; format < bad.length; format++) {
      Netcode decoder = netcode(format);
      decoder.setEncodedData(bad[format].getBytes());
      try {
        decoder.decodeToString();
        fail("decoded " + bad[format]);
      } catch (TelteTixException e) {
        assertTrue(e.getCode() != 0);
      }
    }
  }
}
