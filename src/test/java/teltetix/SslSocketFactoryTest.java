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
  private static String keyStore;

  @BeforeClass
  public static void makeKey() throws Exception {
    keyStore = new File(Files.createTempDirectory("tls").toFile(), "server.p12").getPath();
    Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
        "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12",
        "-keystore", keyStore, "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
    keytool.getInputStream().readAllBytes();
    assertEquals(0, keytool.waitFor());
  }

  @Test
  public void clientAndServerShakeHands() throws Exception {
    SslSocketFactory server = new SslSocketFactory();
    server.setKeyStoreConfig(keyStore + "*changeit*PKCS12");
    final ServerSocket listener = server.createServerSocket("127.0.0.1", 0, 0, false);
    assertEquals("127.0.0.1", listener.getInetAddress().getHostAddress());
    Thread echo = new Thread() {
      public void run() {
        try {
          Socket s = listener.accept();
          String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
          new PrintWriter(s.getOutputStream(), true).println("echo:" + line);
          s.close();
        } catch (Exception e) { }
      }
    };
    echo.start();
    final String[] checked = {null};
    SslSocketFactory client = new SslSocketFactory() {
      public void notifyServerCheck(Object chain, String subject, String issuer, String status, boolean[] accept) {
        checked[0] = subject + " / " + status;
        accept[0] = true;
      }
    };
    Socket tls = client.wrapSocket(new Socket("127.0.0.1", listener.getLocalPort()), 0);
    assertTrue(client.isSslSocket(tls));
    assertNotNull(((SSLSocket) tls).getSession().getProtocol());
    assertTrue(checked[0], checked[0].startsWith("CN=localhost / Certificate is not trusted"));
    new PrintWriter(tls.getOutputStream(), true).println("hello");
    assertEquals("echo:hello", new BufferedReader(new InputStreamReader(tls.getInputStream())).readLine());
    tls.close();
    listener.close();
  }
}
