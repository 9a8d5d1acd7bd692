package teltetix;

import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Against the built-in time service of openbsd-inetd on 127.0.0.1:37. That service
 * ignores datagrams from 127/8, so the bean sends from this machine's own address.
 */
public class NetclockTest {
  private static Process inetd;

  @BeforeClass
  public static void startServer() throws Exception {
    File conf = File.createTempFile("time-inetd", ".conf");
    PrintWriter w = new PrintWriter(conf);
    // Enables only the internal UDP time service, and only on the loopback address.
    w.println("127.0.0.1:time dgram udp wait root internal");
    w.close();
    inetd = new ProcessBuilder("/usr/sbin/inetd", "-d", conf.getPath()).redirectErrorStream(true)
        .redirectOutput(new File(conf.getPath() + ".log")).start();
    Thread.sleep(500);
  }

  @AfterClass
  public static void stopServer() {
    inetd.destroy();
  }

  /**
   * Returns the first non-loopback IPv4 address in interface enumeration order, and throws when
   * the machine has loopback only.
   */
  static String ownAddress() throws Exception {
    for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
      for (InetAddress a : Collections.list(ni.getInetAddresses())) {
        if (a instanceof Inet4Address && !a.isLoopbackAddress()) return a.getHostAddress();
      }
    }
    throw new IllegalStateException("no IPv4 address but loopback");
  }

  static Netclock netclock(int port) throws Exception {
    Netclock netclock = new Netclock();
    netclock.setTimeServer("127.0.0.1");
    netclock.setTimePort(port);
    netclock.setLocalHost(ownAddress());
    netclock.setTimeout(3);
    return netclock;
  }

  @Test
  public void getTimeReadsTheServersClock() throws Exception {
    Netclock netclock = netclock(37);
    netclock.getTime();
    // Server time is parsed as UTC and local time in the default zone, so both give the same
    // instant when the component converts correctly. The server time must also lie within five
    // seconds of this machine's clock.
    SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    utc.setTimeZone(TimeZone.getTimeZone("UTC"));
    long server = utc.parse(netclock.getServerTime()).getTime();
    assertTrue(netclock.getServerTime(), Math.abs(server - System.currentTimeMillis()) < 5000);
    long local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(netclock.getLocalTime()).getTime();
    assertEquals(server, local);
  }

  /** Runs getAndSetTime without the right to set the clock: prints the exception's code. */
  public static void main(String[] args) throws Exception {
    try {
      netclock(37).getAndSetTime();
      System.out.println("set");
    } catch (TelteTixException e) {
      System.out.println("code " + e.getCode() + " " + e.getMessage());
    }
  }

  @Test
  public void getAndSetTimeThrowsWhereTheClockCannotBeSet() throws Exception {
    String java = System.getProperty("java.home") + "/bin/java";
    // setpriv drops CAP_SYS_TIME from the child's bounding set, so even as root the child cannot
    // set the clock. main therefore prints the exception code and message, which this test reads
    // from the child's output.
    Process p = new ProcessBuilder("setpriv", "--bounding-set", "-sys_time", java, "-cp",
        System.getProperty("java.class.path"), NetclockTest.class.getName()).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    p.waitFor();
    assertTrue(out, out.startsWith("code ") && out.contains("Cannot set the system time"));
  }

  @Test
  public void noAnswerWithinTimeoutThrows() throws Exception {
    // The inetd configuration starts no service on port 9, so no answer comes back within the
    // one-second timeout.
    Netclock netclock = netclock(9);
    netclock.setTimeout(1);
    try {
      netclock.getTime();
      fail("got a time from nowhere");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
    }
  }
}
