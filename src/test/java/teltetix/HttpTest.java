/*
 * Drives Http against the JDK's built-in HTTP server on an ephemeral port. Its handlers answer
 * with what the request carried, so each test can see what the client sent. setUp registers the
 * contexts and a listener that records every event as text in events, including transfer chunks
 * with their direction, and that can interrupt the client from inside a transfer event. Tests then
 * compare status lines, transferred data and headers, event order and exception codes.
 */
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

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/** Against the JDK's HttpServer on 127.0.0.1, whose handlers answer from what the request carried. */
public class HttpTest {
  private HttpServer server;
  private String base;
  private Http http;
  private final List<String> events = new ArrayList<String>();
  private boolean interruptOnTransfer;

  /**
   * A HEAD request gets length -1, meaning no body. chunked passes 0, which makes the JDK server
   * use chunked encoding. Otherwise the fixed body length is sent.
   */
  private static void answer(HttpExchange x, int status, byte[] body, boolean chunked) throws java.io.IOException {
    x.sendResponseHeaders(status, x.getRequestMethod().equals("HEAD") ? -1 : chunked ? 0 : body.length);
    OutputStream out = x.getResponseBody();
    if (!x.getRequestMethod().equals("HEAD")) out.write(body);
    out.close();
  }

  @Before
  public void setUp() throws Exception {
    // Port 0 binds a free port, with a backlog of 10, and the real port is read back through
    // getAddress.
    server = HttpServer.create(new InetSocketAddress(0), 10);
    server.createContext("/page", new HttpHandler() {
      public void handle(HttpExchange x) throws java.io.IOException {
        // Always sets a cookie with path / and the Secure flag and echoes the request's Cookie
        // header, so the body reads "page for null" when the client sent none.
        x.getResponseHeaders().add("Set-Cookie", "session=abc123; Path=/; Secure");
        String cookie = x.getRequestHeaders().getFirst("Cookie");
        answer(x, 200, ("page for " + cookie).getBytes(), true);
      }
    });
    server.createContext("/echo", new HttpHandler() {
      public void handle(HttpExchange x) throws java.io.IOException {
        byte[] body = x.getRequestBody().readAllBytes();
        String type = x.getRequestHeaders().getFirst("Content-Type");
        // The echo body is the method, Content-Type and request body joined by spaces, for example
        // "POST text/plain posted bytes".
        answer(x, 200, (x.getRequestMethod() + " " + type + " " + new String(body)).getBytes(), false);
      }
    });
    server.createContext("/moved", new HttpHandler() {
      public void handle(HttpExchange x) throws java.io.IOException {
        x.getResponseHeaders().add("Location", "/page");
        answer(x, 302, new byte[0], false);
      }
    });
    server.createContext("/secret", new HttpHandler() {
      public void handle(HttpExchange x) throws java.io.IOException {
        answer(x, 200, ("welcome " + x.getPrincipal().getUsername()).getBytes(), false);
      }
    }).setAuthenticator(new BasicAuthenticator("test") {
      public boolean checkCredentials(String user, String password) {
        return user.equals("tester") && password.equals("secret");
      }
    });
    server.createContext("/stall", new HttpHandler() {
      public void handle(HttpExchange x) throws java.io.IOException {
        // Announces 20000 bytes but sends 10000, then sleeps 1.5 s before closing, so a 1-second
        // timeout expires in the middle of the body.
        x.sendResponseHeaders(200, 20000);
        x.getResponseBody().write(new byte[10000]);
        x.getResponseBody().flush();
        try { Thread.sleep(1500); } catch (InterruptedException e) { }
        x.close();
      }
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    http = new Http();
    http.addHttpEventListener(new HttpEventListener() {
      public void connected(HttpConnectedEvent e) { events.add("connected " + e.statusCode); }
      public void disconnected(HttpDisconnectedEvent e) { events.add("disconnected " + e.statusCode); }
      public void endTransfer(HttpEndTransferEvent e) { events.add("endTransfer " + e.direction); }
      public void error(HttpErrorEvent e) { events.add("error " + e.description); }
      public void header(HttpHeaderEvent e) { events.add("header " + e.field); }
      public void setCookie(HttpSetCookieEvent e) { events.add("setCookie " + e.name + "=" + e.value + " " + e.path + " " + e.secure); }
      public void startTransfer(HttpStartTransferEvent e) { events.add("startTransfer " + e.direction); }
      public void transfer(HttpTransferEvent e) {
        // Direction 0 is data sent, such as the POST body, and 1 is data received, as the post and
        // get tests check.
        events.add("transfer " + e.direction + " " + new String(e.text));
        try { if (interruptOnTransfer) http.interrupt(); } catch (TelteTixException x) { events.add("error " + x); }
      }
    });
    http.setTimeout(10);
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void getFiresEventsAndKeepsTheBody() throws Exception {
    http.get(base + "/page");
    assertEquals("HTTP/1.1 200 OK", http.getStatusLine());
    assertEquals("page for null", new String(http.getTransferredData()));
    // Header names appear as the JDK server capitalizes them, for example "Transfer-encoding".
    assertTrue(http.getTransferredHeaders().contains("Transfer-encoding: chunked"));
    assertTrue(events.toString(), events.contains("transfer 1 page for null"));
    // The connection events come first and last around all header and transfer events, and both
    // carry status code 0.
    assertEquals("connected 0", events.get(0));
    assertEquals("disconnected 0", events.get(events.size() - 1));
    File file = File.createTempFile("http", ".html");
    // With LocalFile set, the body is also written to that file.
    http.setLocalFile(file.getPath());
    http.get(base + "/page");
    assertEquals("page for null", new String(Files.readAllBytes(file.toPath())));
  }

  @Test
  public void headGetsHeadersOnly() throws Exception {
    http.head(base + "/page");
    assertEquals("HTTP/1.1 200 OK", http.getStatusLine());
    assertTrue(events.toString(), events.contains("header Set-cookie"));
    // No transfer event may fire for HEAD, since no body is sent.
    assertFalse(events.toString(), events.toString().contains("transfer"));
  }

  @Test
  public void postDataAndPutAFile() throws Exception {
    http.setContentType("text/plain");
    http.setPostData("posted bytes".getBytes());
    http.post(base + "/echo");
    assertEquals("POST text/plain posted bytes", new String(http.getTransferredData()));
    assertTrue(events.toString(), events.contains("transfer 0 posted bytes"));
    File file = File.createTempFile("upload", ".txt");
    Files.write(file.toPath(), "file contents".getBytes());
    // Reset before the PUT. The echoed body must then be the file's contents alone, with the new
    // content type.
    http.resetHeaders();
    http.setContentType("application/octet-stream");
    http.setAttachedFile(file.getPath());
    http.put(base + "/echo");
    assertEquals("PUT application/octet-stream file contents", new String(http.getTransferredData()));
  }

  @Test
  public void cookiesBothWays() throws Exception {
    http.addCookie("flavor", "oat");
    http.addCookie("size", "big");
    http.get(base + "/page");
    assertTrue(events.toString(), events.contains("setCookie session=abc123 / true"));
    // Added cookies are sent in one Cookie header, in the order they were added, joined by "; ".
    assertEquals("page for flavor=oat; size=big", new String(http.getTransferredData()));
  }

  @Test
  public void basicAuthorization() throws Exception {
    try {
      http.get(base + "/secret");
      fail("got a protected page without credentials");
    } catch (TelteTixException e) {
      // The HTTP status becomes the exception code.
      assertEquals(401, e.getCode());
    }
    http.setUser("tester");
    http.setPassword("secret");
    http.get(base + "/secret");
    assertEquals("welcome tester", new String(http.getTransferredData()));
  }

  @Test
  public void redirectsFollowedOrReported() throws Exception {
    http.get(base + "/moved");
    // Without following, the 302 itself is the result and no exception is thrown.
    assertTrue(http.getStatusLine(), http.getStatusLine().startsWith("HTTP/1.1 302"));
    http.setFollowRedirects(Http.frAlways);
    http.get(base + "/moved");
    assertEquals("page for null", new String(http.getTransferredData()));
    // After following, URL reports the redirect target resolved against the original base.
    assertEquals(base + "/page", http.getURL());
  }

  @Test
  public void redirectToAnotherHostDropsCookiesAndCredentials() throws Exception {
    server.createContext("/away", new HttpHandler() {
      public void handle(HttpExchange x) throws java.io.IOException {
        if (x.getRequestHeaders().getFirst("Host").startsWith("127.0.0.1:")) {
          x.getResponseHeaders().add("Location", "http://localhost:" + server.getAddress().getPort() + "/away");
          answer(x, 302, new byte[0], false);
        } else {
          answer(x, 200, (x.getRequestHeaders().getFirst("Cookie") + " " + x.getRequestHeaders().getFirst("Authorization")).getBytes(), false);
        }
      }
    });
    http.setFollowRedirects(Http.frAlways);
    http.addCookie("flavor", "oat");
    http.setUser("tester");
    http.setPassword("secret");
    http.get(base + "/moved");
    // A redirect to the same host, from /moved to /page, keeps the cookie.
    assertEquals("page for flavor=oat", new String(http.getTransferredData()));
    http.get(base + "/away");
    // "null null" means neither a Cookie nor an Authorization header reached the other host name.
    assertEquals("null null", new String(http.getTransferredData()));
  }

  @Test
  public void throughAnHttpProxy() throws Exception {
    int port = TestPeers.freePort();
    Process proxy = TestPeers.tinyproxy(port);
    try {
      http.setProxyServer("127.0.0.1");
      http.setProxyPort(port);
      http.get(base + "/page");
      assertEquals("page for null", new String(http.getTransferredData()));
      assertTrue(http.getTransferredHeaders(), http.getTransferredHeaders().contains("Via: "));
    } finally {
      // The proxy process is destroyed even if the request or an assertion fails.
      proxy.destroy();
    }
  }

  @Test
  public void notFoundThrowsWithTheStatus() throws Exception {
    try {
      http.get(base + "/nothing");
      fail("got a missing page");
    } catch (TelteTixException e) {
      assertEquals(404, e.getCode());
      // The exception message is the full status line.
      assertEquals(http.getStatusLine(), e.getMessage());
    }
  }

  @Test
  public void timeoutAndInterruptInTheMiddleOfABody() throws Exception {
    http.setTimeout(1);
    try {
      http.get(base + "/stall");
      fail("a stalled body did not time out");
    } catch (TelteTixException e) {
      // The timeout surfaces as code 201 rather than as an HTTP status.
      assertEquals(201, e.getCode());
    }
    http.setTimeout(10);
    // The second request is stopped from inside its first transfer event, and any exception counts
    // as success.
    interruptOnTransfer = true;
    try {
      http.get(base + "/stall");
      fail("an interrupted get succeeded");
    } catch (TelteTixException e) { }
  }
}
