/*
 * Helpers that several tests share for starting local network peers. freePort asks the OS for an
 * unused port. waitForPort polls a port until something accepts a connection. tinyproxy writes a
 * config into a per-port temp folder and starts the proxy. rshDaemons runs a shell script that
 * starts inetd-hosted daemons and reports a pid that kill can stop later.
 */
package teltetix;

import java.io.File;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

/** Peers that several tests start: free ports and Debian's tinyproxy. */
public class TestPeers {
  /**
   * Binding to port 0 lets the OS pick an unused port; the socket is closed before returning so
   * the caller's peer can bind that number.
   */
  static int freePort() throws Exception {
    ServerSocket s = new ServerSocket(0);
    int port = s.getLocalPort();
    s.close();
    return port;
  }

  static void waitForPort(int port) throws Exception {
    // Tries up to 50 times with 100 ms pauses, about five seconds in all, and returns without an
    // exception even if the port never opens.
    for (int i = 0; i < 50; i++) {
      try {
        new Socket("127.0.0.1", port).close();
        return;
      } catch (Exception e) {
        Thread.sleep(100);
      }
    }
  }

  /** Starts tinyproxy on 127.0.0.1:port with the given extra configuration lines. */
  static Process tinyproxy(int port, String... config) throws Exception {
    // One folder per port keeps the config and log of each proxy apart; mkdirs does nothing when
    // the folder already exists.
    File dir = new File(System.getProperty("java.io.tmpdir"), "tinyproxy-" + port);
    dir.mkdirs();
    File conf = new File(dir, "tinyproxy.conf");
    PrintWriter w = new PrintWriter(conf);
    w.println("Port " + port);
    w.println("Listen 127.0.0.1");
    w.println("Timeout 60");
    w.println("Allow 127.0.0.1");
    // Extra configuration lines are written after the four defaults.
    for (String line : config) w.println(line);
    w.close();
    // -d keeps tinyproxy in the foreground, so the returned Process is the proxy itself; stdout
    // and stderr both go to the log file in the same folder.
    Process proxy = new ProcessBuilder("tinyproxy", "-d", "-c", conf.getPath()).redirectErrorStream(true)
        .redirectOutput(new File(dir, "log")).start();
    waitForPort(port);
    return proxy;
  }

  /** rexecd and rshd under inetd on 127.0.0.1 (rsh-setup.sh); returns {rexec port, rsh port, inetd pid}. */
  static int[] rshDaemons() throws Exception {
    int rexec = freePort(), rsh = freePort();
    Process setup = new ProcessBuilder("sh", "src/test/resources/rsh-setup.sh", String.valueOf(rexec), String.valueOf(rsh)).start();
    // The script prints the inetd pid on stdout; it is read to end of stream before waitFor, so a
    // full output pipe cannot block the script.
    int pid = Integer.parseInt(new String(setup.getInputStream().readAllBytes()).trim());
    setup.waitFor();
    waitForPort(rexec);
    waitForPort(rsh);
    // Order is fixed: rexec port, rsh port, inetd pid.
    return new int[] {rexec, rsh, pid};
  }

  static void kill(int pid) throws Exception {
    new ProcessBuilder("kill", String.valueOf(pid)).start().waitFor();
  }
}
