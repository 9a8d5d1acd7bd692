package teltetix;

import static org.junit.Assert.*;

import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WhoisTest {
  private static Process server;

  @BeforeClass
  public static void startServer() throws Exception {
    // Port 43 is the standard whois port, so the client needs no port setting; binding below 1024
    // usually needs privileges.
    server = new ProcessBuilder("python3", "stubs/whois-server.py", "src/test/resources/whois-records.txt", "127.0.0.1", "43")
        .redirectErrorStream(true).start();
    for (int i = 0; i < 50; i++) {
      try { new Socket("127.0.0.1", 43).close(); return; } catch (Exception e) { Thread.sleep(100); }
    }
  }

  @AfterClass
  public static void stopServer() {
    server.destroy();
  }

  @Test
  public void queryFillsDomainInfo() throws Exception {
    Whois whois = new Whois();
    whois.setServer("127.0.0.1");
    whois.query("example.test");
    assertEquals("example.test", whois.getDomain());
    assertTrue(whois.getDomainInfo(), whois.getDomainInfo().contains("Registrar: Test Registrar"));
    // The reply for example.test must not carry the Other Registrar text.
    assertFalse(whois.getDomainInfo().contains("Other Registrar"));
  }

  @Test
  public void emptyDomainAndRefusedServerThrow() throws Exception {
    Whois whois = new Whois();
    whois.setServer("127.0.0.1");
    try {
      whois.query("");
      fail("queried an empty domain");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
    }
    whois.setServer("127.0.0.2");
    try {
      whois.query("example.test");
      fail("queried a server that refuses");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
      assertNotNull(e.getMessage());
    }
  }
}
