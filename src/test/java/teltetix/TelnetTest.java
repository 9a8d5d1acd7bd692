/*
 * Drives the Telnet bean against telnetd launched by inetd, which gives each connection a shell
 * directly. startServer picks a free TCP port, writes a one-line inetd config for it and polls
 * until the port accepts connections. Each test builds a bean whose listener records negotiation
 * and connection events as strings and collects received data bytes in output. waitFor pumps
 * doEvents until that output shows the expected text. The listener answers option requests itself,
 * so negotiation happens inside doEvents.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Against inetutils telnetd, run by openbsd-inetd on a free port with a shell instead of login. */
public class TelnetTest {
  private static Process inetd;
  private static int port;
  private final List<String> events = new ArrayList<String>();
  private final ByteArrayOutputStream output = new ByteArrayOutputStream();

  @BeforeClass
  public static void startServer() throws Exception {
    // Port 0 makes the system pick a free port, which is closed again at once so inetd can bind
    // it.
    ServerSocket s = new ServerSocket(0);
    port = s.getLocalPort();
    s.close();
    File conf = File.createTempFile("telnet-inetd", ".conf");
    PrintWriter w = new PrintWriter(conf);
    // telnetd is told to start /bin/sh instead of login, so commands run without a password
    // prompt.
    w.println("127.0.0.1:" + port + " stream tcp nowait root /usr/sbin/telnetd telnetd -h -E /bin/sh");
    w.close();
    inetd = new ProcessBuilder("/usr/sbin/inetd", "-d", conf.getPath()).redirectErrorStream(true)
        .redirectOutput(new File(conf.getPath() + ".log")).start();
    // Tries to connect every 100 ms for up to five seconds; the first successful connection shows
    // inetd is listening.
    for (int i = 0; i < 50; i++) {
      try { new Socket("127.0.0.1", port).close(); return; } catch (Exception e) { Thread.sleep(100); }
    }
  }

  @AfterClass
  public static void stopServer() {
    inetd.destroy();
  }

  /** A Telnet bean that refuses every option but terminal type, echo and suppress-go-ahead. */
  private Telnet telnet() throws Exception {
    final Telnet telnet = new Telnet();
    telnet.addTelnetEventListener(new TelnetEventListener() {
      public void command(TelnetCommandEvent e) { events.add("command " + e.commandCode); }
      public void connected(TelnetConnectedEvent e) { events.add("connected " + e.statusCode); }
      public void dataIn(TelnetDataInEvent e) { output.write(e.text, 0, e.text.length); }
      public void disconnected(TelnetDisconnectedEvent e) { events.add("disconnected"); }
      public void doDo(TelnetDoDoEvent e) {
        events.add("do " + e.optionCode);
        try {
          // Option 24 is terminal type, the only option this side agrees to perform; WONT refuses
          // the rest.
          if (e.optionCode == 24) telnet.setWillOption(24); else telnet.setWontOption(e.optionCode);
        } catch (TelteTixException ex) { events.add("error " + ex.getMessage()); }
      }
      public void dont(TelnetDontEvent e) { events.add("dont " + e.optionCode); }
      public void error(TelnetErrorEvent e) { events.add("error " + e.description); }
      public void readyToSend(TelnetReadyToSendEvent e) { }
      public void subOption(TelnetSubOptionEvent e) {
        events.add("subOption " + e.subOption[0] + " " + e.subOption[1]);
        try {
          // To a terminal-type request, the bean answers IS vt100: option 24, the IS code 0, then
          // the name.
          if (e.subOption[0] == 24) telnet.setDoSubOption(new byte[] {24, 0, 'v', 't', '1', '0', '0'});
        } catch (TelteTixException ex) { events.add("error " + ex.getMessage()); }
      }
      public void will(TelnetWillEvent e) {
        events.add("will " + e.optionCode);
        try {
          // The client accepts the server's echo (1) and suppress-go-ahead (3), and refuses
          // anything else.
          if (e.optionCode == 1 || e.optionCode == 3) telnet.setDoOption(e.optionCode); else telnet.setDontOption(e.optionCode);
        } catch (TelteTixException ex) { events.add("error " + ex.getMessage()); }
      }
      public void wont(TelnetWontEvent e) { events.add("wont " + e.optionCode); }
    });
    telnet.setRemotePort(port);
    telnet.setTimeout(10);
    return telnet;
  }

  private void waitFor(Telnet telnet, String text) throws Exception {
    for (int i = 0; i < 20 && !output.toString().contains(text); i++) telnet.doEvents();
    assertTrue(output.toString(), output.toString().contains(text));
  }

  @Test
  public void shellSessionRunsACommand() throws Exception {
    Telnet telnet = telnet();
    telnet.connect("127.0.0.1");
    assertEquals("connected 0", events.get(0));
    // The shell expands $((6*7)), so hello-42 can only come from the command's output, not from
    // the echoed input line.
    telnet.send("echo hello-$((6*7))\r\n".getBytes());
    waitFor(telnet, "hello-42");
    telnet.disconnect();
    assertEquals("disconnected", events.get(events.size() - 1));
  }

  @Test
  public void optionsAndTerminalTypeAreNegotiated() throws Exception {
    Telnet telnet = telnet();
    telnet.connect("127.0.0.1");
    telnet.send("echo TERM=$TERM\r\n".getBytes());
    // TERM=vt100 shows that the terminal-type reply reached telnetd.
    waitFor(telnet, "TERM=vt100");
    telnet.disconnect();
    assertTrue(events.toString(), events.contains("do 24"));
    // subOption 24 1 is the server's SEND request for the terminal type.
    assertTrue(events.toString(), events.contains("subOption 24 1"));
    // Negotiation bytes must be stripped, so no IAC character 0xFF may reach the data.
    assertFalse(output.toString().contains("\u00ff"));
  }

  @Test
  public void transparentPassesRawBytes() throws Exception {
    Telnet telnet = telnet();
    // In transparent mode negotiation is not handled. The server's first byte, an IAC (255),
    // arrives as data, and no option events fire.
    telnet.setTransparent(true);
    telnet.connect("127.0.0.1");
    for (int i = 0; i < 10 && output.size() == 0; i++) telnet.doEvents();
    telnet.disconnect();
    assertEquals(255, output.toByteArray()[0] & 0xFF);
    assertEquals("[connected 0, disconnected]", events.toString());
  }

  @Test
  public void interruptIsAnsweredWithSynch() throws Exception {
    Telnet telnet = telnet();
    telnet.connect("127.0.0.1");
    telnet.send("echo ready; sleep 20\r\n".getBytes());
    waitFor(telnet, "ready");
    // 244 is Interrupt Process. telnetd answers with Synch, whose Data Mark 242 must be reported
    // as a command event and kept out of the data.
    telnet.setCommand(244);
    for (int i = 0; i < 10 && !events.contains("command 242"); i++) telnet.doEvents();
    telnet.disconnect();
    assertTrue(events.toString(), events.contains("command 242"));
    // Decoded as ISO-8859-1, each byte maps to one char, so char 0xF2 would mean a raw 242 byte
    // leaked into the data.
    assertFalse(output.toString("ISO-8859-1").contains("\u00f2"));
  }
}
