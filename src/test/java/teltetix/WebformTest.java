/*
 * Checks that Webform sends the same two variables correctly in each encoding. A JDK HttpServer
 * /form handler parses the request back into "METHOD name=value ..." text and returns it as the
 * response body. submitInEachEncoding reads that echo through getTransferredData after each
 * submit. The note value holds &, = and a space, so missing escaping would split or corrupt it in
 * the echo.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/** Against the JDK's HttpServer on 127.0.0.1, which answers with the form variables it found. */
public class WebformTest {
  private HttpServer server;
  private Webform webform;

  /** name=value lines from a query string, an urlencoded body or a multipart/form-data body. */
  private static String variables(HttpExchange x) throws java.io.IOException {
    // String.valueOf turns a missing header into the text null, so both startsWith checks fail and
    // the query-string branch runs.
    String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
    String body = new String(x.getRequestBody().readAllBytes(), "UTF-8");
    StringBuilder found = new StringBuilder(x.getRequestMethod());
    if (type.startsWith("multipart/form-data")) {
      // The boundary is everything after "boundary=", which is nine characters long.
      String boundary = type.substring(type.indexOf("boundary=") + 9);
      // Splitting on -- plus the boundary gives the preamble, each part and the closing --; pieces
      // without name=" are skipped.
      for (String part : body.split("--" + boundary)) {
        int name = part.indexOf("name=\"");
        if (name < 0) continue;
        // The value runs from just after the blank line that ends the part headers to the last
        // CRLF, which comes before the next delimiter.
        String value = part.substring(part.indexOf("\r\n\r\n") + 4, part.lastIndexOf("\r\n"));
        // The name is read from after name=" (six characters) up to the next quote.
        found.append(' ').append(part.substring(name + 6, part.indexOf('"', name + 6))).append('=').append(value);
      }
      return found.toString();
    }
    String query = type.startsWith("application/x-www-form-urlencoded") ? body : x.getRequestURI().getRawQuery();
    for (String pair : query.split("&")) {
      String[] nv = pair.split("=", 2);
      // A split limit of 2 keeps any = that is inside the value; decoding turns + and %xx back, so
      // a%26b%3Dc+d becomes a&b=c d.
      found.append(' ').append(URLDecoder.decode(nv[0], "UTF-8")).append('=').append(URLDecoder.decode(nv[1], "UTF-8"));
    }
    return found.toString();
  }

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the OS choose a free port, and the backlog is 10.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 10);
    server.createContext("/form", new HttpHandler() {
      public void handle(HttpExchange x) throws java.io.IOException {
        byte[] answer = variables(x).getBytes("UTF-8");
        x.sendResponseHeaders(200, answer.length);
        OutputStream out = x.getResponseBody();
        out.write(answer);
        out.close();
      }
    });
    server.start();
    webform = new Webform();
    webform.setURL("http://127.0.0.1:" + server.getAddress().getPort() + "/form");
    // Both variables are added once here and reused by every submit in the test.
    webform.addFormVar("name", "Ann Lee");
    webform.addFormVar("note", "a&b=c d");
    webform.setTimeout(10);
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void submitInEachEncoding() throws Exception {
    webform.submit();
    // The default encoding is expected to POST an urlencoded body.
    assertEquals("POST name=Ann Lee note=a&b=c d", new String(webform.getTransferredData(), "UTF-8"));
    webform.setEncoding(Webform.encMultipartFormData);
    webform.submit();
    assertEquals("POST name=Ann Lee note=a&b=c d", new String(webform.getTransferredData(), "UTF-8"));
    webform.setEncoding(Webform.encQueryString);
    webform.submit();
    // The query-string encoding is expected to send a GET with the variables in the URL.
    assertEquals("GET name=Ann Lee note=a&b=c d", new String(webform.getTransferredData(), "UTF-8"));
  }
}
