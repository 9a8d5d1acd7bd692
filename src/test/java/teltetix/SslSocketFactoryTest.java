/*
 * Tests SslSocketFactory as both TLS server and client on the loopback address, using throwaway
 * RSA and EC keys that keytool writes into PKCS12 stores. shakeHands runs one echo exchange: a
 * server thread accepts, performs the handshake and answers one line prefixed with echo:.
 * Meanwhile the client wraps a plain socket and is asked through notifyServerCheck whether to
 * accept the self-signed certificate. A second test checks that a silent accept and a handshake
 * with a peer that never answers both end on their time limits. Both tests carry a 20-second JUnit
 * limit, so a hang fails instead of blocking.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import javax.net.ssl.SSLSocket;

import org.junit.BeforeClass;
import org.junit.Test;

import $core$teltetix$50$1284.SslSocketFactory;

/** A TLS client and server on 127.0.0.1 from SslSocketFactory, with a key made by the JDK's keytool. */
public class SslSocketFactoryTest {
  private static String rsaKeyStore, ecKeyStore;

  private static String makeKey(String algorithm) throws Exception {
    String keyStore = new File(Files.createTempDirectory("tls").toFile(), "server.p12").getPath();
    Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
        "-keyalg", algorithm, "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12",
        "-keystore", keyStore, "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
    // keytool's output is drained before waiting so a full pipe cannot stall it; exit status 0
    // means the key store was written.
    keytool.getInputStream().readAllBytes();
    assertEquals(0, keytool.waitFor());
    return keyStore;
  }

  @BeforeClass
  public static void makeKeys() throws Exception {
    rsaKeyStore = makeKey("RSA");
    ecKeyStore = makeKey("EC");
  }

  @Test(timeout = 20000)
  public void clientAndServerShakeHandsWithRsaAndEcKeys() throws Exception {
    shakeHands(rsaKeyStore);
    shakeHands(ecKeyStore);
  }

  private void shakeHands(String keyStore) throws Exception {
    final SslSocketFactory server = new SslSocketFactory();
    // The key store config packs path, password and store type into one string separated by
    // asterisks.
    server.setKeyStoreConfig(keyStore + "*changeit*PKCS12");
    final ServerSocket listener = server.createServerSocket("127.0.0.1", 0, 0, false);
    assertEquals("127.0.0.1", listener.getInetAddress().getHostAddress());
    // One-element arrays let the anonymous thread and the subclass hand values back to the test
    // thread.
    final Exception[] serverError = {null};
    Thread echo = new Thread() {
      public void run() {
        try {
          Socket s = listener.accept();
          server.performHandshake(s, 0);
          String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
          new PrintWriter(s.getOutputStream(), true).println("echo:" + line);
          s.close();
        } catch (Exception e) { serverError[0] = e; }
      }
    };
    echo.start();
    final String[] checked = {null};
    SslSocketFactory client = new SslSocketFactory() {
      // The certificate is self-signed, so the reported status says it is not trusted. Setting
      // accept[0] lets the handshake go on anyway.
      public void notifyServerCheck(Object chain, String subject, String issuer, String status, boolean[] accept) {
        checked[0] = subject + " / " + status;
        accept[0] = true;
      }
    };
    // The second argument is set far beyond anything this exchange needs, so the handshake's time
    // limit never comes into play.
    Socket tls = client.wrapSocket(new Socket("127.0.0.1", listener.getLocalPort()), Long.MAX_VALUE / 4);
    assertTrue(client.isSslSocket(tls));
    assertNotNull(((SSLSocket) tls).getSession().getProtocol());
    assertTrue(checked[0], checked[0].startsWith("CN=localhost / Certificate is not trusted"));
    new PrintWriter(tls.getOutputStream(), true).println("hello");
    assertEquals("echo:hello", new BufferedReader(new InputStreamReader(tls.getInputStream())).readLine());
    tls.close();
    // join makes sure the server thread has finished before its recorded error is checked.
    echo.join();
    assertNull(serverError[0]);
    listener.close();
  }

  @Test(timeout = 20000)
  public void acceptAndHandshakeTimeOut() throws Exception {
    // No client ever connects, so accept must give up with a SocketTimeoutException well under
    // three seconds.
    ServerSocket silent = new SslSocketFactory().createServerSocket("127.0.0.1", 0, 1, false);
    long start = System.currentTimeMillis();
    try {
      silent.accept();
      fail("accepted with no client");
    } catch (java.net.SocketTimeoutException e) {
      assertTrue(System.currentTimeMillis() - start < 3000);
    }
    SslSocketFactory client = new SslSocketFactory();
    // The handshake start is stamped just before wrapping, and the listener never answers the
    // client's hello, so the 1000 limit must run out. The failure must carry code 201 and come
    // after at least 900 ms.
    client.setHandshakeStart(System.currentTimeMillis());
    start = System.currentTimeMillis();
    try {
      client.wrapSocket(new Socket("127.0.0.1", silent.getLocalPort()), 1000);
      fail("shook hands with a silent peer");
    } catch ($core$teltetix$50$1284.SslException e) {
      assertEquals(201, e.getCode());
      assertTrue(System.currentTimeMillis() - start >= 900);
    }
    silent.close();
  }
}
