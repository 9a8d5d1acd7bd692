package teltetix;

import static org.junit.Assert.*;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/** Against the JDK's HttpServer on 127.0.0.1, which answers with the parts of the multipart body it received. */
public class WebuploadTest {
  private HttpServer server;
  private Webupload webupload;
  private final List<Integer> progress = new ArrayList<Integer>();
  private final StringBuilder answer = new StringBuilder();

  @Before
  public void setUp() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 10);
    server.createContext("/upload", new HttpHandler() {
      public void handle(HttpExchange x) throws java.io.IOException {
        String type = x.getRequestHeaders().getFirst("Content-Type");
        String body = new String(x.getRequestBody().readAllBytes(), "ISO-8859-1");
        StringBuilder parts = new StringBuilder();
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
          int header = part.indexOf("Content-Disposition: form-data; ");
          if (header < 0) continue;
          String disposition = part.substring(header + 32, part.indexOf("\r\n", header));
          parts.append(disposition).append(" => ").append(part.substring(part.indexOf("\r\n\r\n") + 4, part.lastIndexOf("\r\n"))).append('\n');
        }
        byte[] reply = parts.toString().getBytes("ISO-8859-1");
        x.sendResponseHeaders(200, reply.length);
        OutputStream out = x.getResponseBody();
        out.write(reply);
        out.close();
      }
    });
    server.start();
    webupload = new Webupload();
    webupload.addWebuploadEventListener(new WebuploadEventListener() {
      public void connected(WebuploadConnectedEvent e) { }
      public void disconnected(WebuploadDisconnectedEvent e) { }
      public void endTransfer(WebuploadEndTransferEvent e) { }
      public void error(WebuploadErrorEvent e) { }
      public void header(WebuploadHeaderEvent e) { }
      public void setCookie(WebuploadSetCookieEvent e) { }
      public void startTransfer(WebuploadStartTransferEvent e) { }
      public void transfer(WebuploadTransferEvent e) { answer.append(new String(e.text, java.nio.charset.StandardCharsets.ISO_8859_1)); }
      public void uploadProgress(WebuploadUploadProgressEvent e) { progress.add(e.percentDone); }
    });
    webupload.setURL("http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
    webupload.setTimeout(10);
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void filesAndVariablesAsMultipart() throws Exception {
    File dir = Files.createTempDirectory("upload").toFile();
    File first = new File(dir, "one.txt"), second = new File(dir, "two.bin");
    Files.write(first.toPath(), "first file".getBytes());
    Files.write(second.toPath(), new byte[] {0, 1, 2, (byte) 200});
    webupload.addFormVar("title", "Two files");
    webupload.addFormVar("owner", "Ann");
    webupload.addFileVar("doc", first.getPath());
    webupload.addFileVar("data", second.getPath());
    webupload.upload();
    assertEquals("name=\"title\" => Two files\nname=\"owner\" => Ann\nname=\"doc\"; filename=\"one.txt\" => first file\n"
        + "name=\"data\"; filename=\"two.bin\" => \u0000\u0001\u0002\u00c8\n", answer.toString());
    assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
  }

  @Test
  public void missingFileThrows() throws Exception {
    webupload.addFileVar("doc", "/no/such/file.txt");
    try {
      webupload.upload();
      fail("uploaded a missing file");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
    }
  }
}
