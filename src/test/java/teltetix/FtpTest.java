/*
 * Runs Ftp against an embedded Apache FtpServer on loopback, whose user has a fresh temporary home
 * folder. Results are checked both through the client's properties and directly on disk in home
 * and local. setUp builds the server with a random port and a loopback passive address and adds an
 * ftplet that stalls downloads of one file name. It then creates the client with a listener that
 * records events, protocol trail lines and every transferred chunk. Most tests log on first, and
 * tearDown stops the server after each test.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Against Apache FtpServer on 127.0.0.1, with user "tester" in a temporary home folder. */
public class FtpTest {
  private FtpServer server;
  private int port;
  /**
   * home is the server-side root that the client sees as "/", and local holds the client-side
   * files.
   */
  private File home, local;
  private Ftp ftp;
  private boolean interruptOnTransfer;
  /**
   * Event descriptions in firing order, apart from trail and transfer data.
   */
  private final List<String> events = new ArrayList<String>();
  /**
   * Holds "direction message" for each protocol line: 0 for what the client sent and 1 for what it
   * received, as the raw-command test shows.
   */
  private final List<String> trail = new ArrayList<String>();
  /**
   * Concatenation of every transfer event's bytes, for uploads and downloads alike.
   */
  private final ByteArrayOutputStream transferred = new ByteArrayOutputStream();

  @Before
  public void setUp() throws Exception {
    home = Files.createTempDirectory("ftp-home").toFile();
    local = Files.createTempDirectory("ftp-local").toFile();
    FtpServerFactory factory = new FtpServerFactory();
    ListenerFactory listener = new ListenerFactory();
    listener.setServerAddress("127.0.0.1");
    // Port 0 lets the listener take a free port, which is read back after start.
    listener.setPort(0);
    DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
    // Passive data connections are announced on loopback, so the client connects back to this
    // host.
    data.setPassiveAddress("127.0.0.1");
    listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
    factory.addListener("default", listener.createListener());
    BaseUser user = new BaseUser();
    user.setName("tester");
    user.setPassword("secret");
    user.setHomeDirectory(home.getPath());
    // Write permission is needed by the upload, append, directory, rename and delete tests.
    user.setAuthorities(Arrays.<Authority>asList(new WritePermission()));
    factory.getUserManager().save(user);
    // "stall.txt": sends nothing, waits until the client closes the data connection, and answers 426
    factory.setFtplets(new java.util.HashMap<String, Ftplet>());
    factory.getFtplets().put("stall", new DefaultFtplet() {
      public FtpletResult onDownloadStart(FtpSession session, FtpRequest request) throws org.apache.ftpserver.ftplet.FtpException {
        // Any other file falls through to the server's normal download handling.
        if (!request.getArgument().equals("stall.txt")) return FtpletResult.DEFAULT;
        session.write(new DefaultFtpReply(150, "Stalling."));
        try {
          // Reading from the data connection blocks until the client closes it, which is how the
          // stall waits. The exception raised by that close is ignored.
          session.getDataConnection().openConnection().transferFromClient(session, new ByteArrayOutputStream());
        } catch (Exception e) { }
        session.getDataConnection().closeDataConnection();
        session.write(new DefaultFtpReply(426, "Data connection closed."));
        // SKIP stops the server's own handling of the download, so 426 is the only final reply for
        // this file.
        return FtpletResult.SKIP;
      }
    });
    server = factory.createServer();
    server.start();
    // The concrete server class is needed to read the port the listener actually bound.
    port = ((org.apache.ftpserver.impl.DefaultFtpServer) server).getListener("default").getPort();

    ftp = new Ftp();
    ftp.addFtpEventListener(new FtpEventListener() {
      public void dirList(FtpDirListEvent e) { events.add("dirList " + e.fileName + " " + e.isDir + " " + e.fileSize + " " + e.fileTime); }
      public void endTransfer(FtpEndTransferEvent e) { events.add("endTransfer"); }
      public void error(FtpErrorEvent e) { events.add("error " + e.description); }
      public void PITrail(FtpPITrailEvent e) { trail.add(e.direction + " " + e.message); }
      public void startTransfer(FtpStartTransferEvent e) { events.add("startTransfer"); }
      public void transfer(FtpTransferEvent e) {
        // Every chunk is written here, so downloaded data is captured even when no local file is
        // set.
        transferred.write(e.text, 0, e.text.length);
        try { if (interruptOnTransfer) ftp.interrupt(); } catch (TelteTixException x) { events.add("error " + x); }
      }
    });
    ftp.setRemoteHost("127.0.0.1");
    ftp.setRemotePort(port);
    ftp.setUser("tester");
    ftp.setPassword("secret");
    ftp.setTimeout(10);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Creates or overwrites a file in local, encoded with the platform default charset.
   */
  private File localFile(String name, String content) throws Exception {
    File f = new File(local, name);
    Files.write(f.toPath(), content.getBytes());
    return f;
  }

  private String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()));
  }

  @Test
  public void logonLogoffAndWrongPassword() throws Exception {
    ftp.logon();
    assertTrue(ftp.isConnected());
    // A fresh logon starts in the user's home, which the server shows as "/".
    assertEquals("/", ftp.getRemotePath());
    ftp.logoff();
    assertFalse(ftp.isConnected());
    ftp.setPassword("wrong");
    try {
      ftp.logon();
      fail("logged on with a wrong password");
    } catch (TelteTixException e) {
      // The server's 530 reply code becomes the exception code.
      assertEquals(530, e.getCode());
    }
    assertFalse(ftp.isConnected());
  }

  /**
   * Each direction fires its own start and end pair plus transfer chunks. After one upload and one
   * download, events holds two pairs and transferred holds the content twice, for example "some
   * data true" twice in passive mode.
   */
  private void uploadAndDownload(boolean passive) throws Exception {
    ftp.setPassive(passive);
    ftp.logon();
    ftp.setLocalFile(localFile("up.txt", "some data " + passive).getPath());
    ftp.setRemoteFile("file.txt");
    ftp.upload();
    assertEquals("some data " + passive, read(new File(home, "file.txt")));
    File down = new File(local, "down.txt");
    ftp.setLocalFile(down.getPath());
    ftp.download();
    assertEquals("some data " + passive, read(down));
    assertEquals("[startTransfer, endTransfer, startTransfer, endTransfer]", events.toString());
    assertEquals("some data " + passive + "some data " + passive, transferred.toString());
    ftp.logoff();
  }

  @Test
  public void uploadAndDownloadPassive() throws Exception {
    uploadAndDownload(true);
  }

  @Test
  public void uploadAndDownloadActive() throws Exception {
    uploadAndDownload(false);
  }

  @Test
  public void downloadWithoutLocalFileGoesToTransferEvents() throws Exception {
    Files.write(new File(home, "remote.txt").toPath(), "in the events".getBytes());
    ftp.setPassive(true);
    ftp.logon();
    ftp.setRemoteFile("remote.txt");
    ftp.download();
    assertEquals("in the events", transferred.toString());
  }

  @Test
  public void appendAndStoreUnique() throws Exception {
    Files.write(new File(home, "log.txt").toPath(), "first ".getBytes());
    ftp.setPassive(true);
    ftp.logon();
    ftp.setLocalFile(localFile("more.txt", "second").getPath());
    ftp.setRemoteFile("log.txt");
    ftp.append();
    assertEquals("first second", read(new File(home, "log.txt")));
    ftp.setRemoteFile("");
    ftp.storeUnique();
    // storeUnique lets the server choose the name and reports it back in RemoteFile, which must
    // differ from both the empty string and the earlier name.
    assertFalse(ftp.getRemoteFile().equals("") || ftp.getRemoteFile().equals("log.txt"));
    assertEquals("second", read(new File(home, ftp.getRemoteFile())));
  }

  @Test
  public void listShortAndLong() throws Exception {
    Files.write(new File(home, "a.txt").toPath(), "12345".getBytes());
    new File(home, "sub").mkdir();
    ftp.setPassive(true);
    ftp.logon();
    ftp.listDirectory();
    // A short listing gives only names, so isDir is false and the size is -1 even for the
    // directory sub, and the time is empty.
    assertTrue(events.toString(), events.contains("dirList a.txt false -1 "));
    assertTrue(events.toString(), events.contains("dirList sub false -1 "));
    events.clear();
    ftp.listDirectoryLong();
    String listing = events.toString();
    // The long listing must yield size 5 and a time made of a three-letter month, a day, and a
    // clock time or a year.
    assertTrue(listing, listing.matches(".*dirList a\\.txt false 5 \\w{3} [ 0-9]{1,2} [0-9:]{4,5}.*"));
    assertTrue(listing, listing.contains("dirList sub true "));
  }

  @Test
  public void directoriesRenameAndDelete() throws Exception {
    ftp.logon();
    ftp.setRemoteFile("newdir");
    ftp.makeDirectory();
    assertTrue(new File(home, "newdir").isDirectory());
    // A relative path is resolved against the current folder, and the result is reported as
    // absolute.
    ftp.setRemotePath("newdir");
    assertEquals("/newdir", ftp.getRemotePath());
    ftp.setRemotePath("/");
    // removeDirectory acts on RemoteFile, which still names newdir after the return to "/".
    ftp.removeDirectory();
    assertFalse(new File(home, "newdir").exists());
    Files.write(new File(home, "old.txt").toPath(), "x".getBytes());
    ftp.setRemoteFile("old.txt");
    // AltFile supplies the new name, and RemoteFile names the file being renamed.
    ftp.setAltFile("new.txt");
    ftp.renameFile();
    assertTrue(new File(home, "new.txt").exists());
    ftp.setRemoteFile("new.txt");
    ftp.deleteFile();
    assertFalse(new File(home, "new.txt").exists());
  }

  @Test
  public void rawCommandAndPITrail() throws Exception {
    ftp.logon();
    ftp.setCommand("NOOP");
    // setCommand sends the raw line at once and stores the reply, as the immediate getLastReply
    // check shows.
    assertTrue(ftp.getLastReply(), ftp.getLastReply().startsWith("200"));
    assertTrue(trail.contains("0 NOOP"));
    // The last trail entry must be the received reply: direction 1 with the same text as
    // LastReply.
    assertEquals("1 " + ftp.getLastReply(), trail.get(trail.size() - 1));
  }

  @Test
  public void resumeDownloadWithStartByte() throws Exception {
    Files.write(new File(home, "big.txt").toPath(), "0123456789".getBytes());
    File partial = localFile("partial.txt", "01234");
    ftp.setPassive(true);
    ftp.logon();
    ftp.setRemoteFile("big.txt");
    ftp.setLocalFile(partial.getPath());
    // StartByte is given as a String. A value of 5 resumes after the five bytes already in
    // partial, so only "56789" crosses the wire and is appended, which gives the full ten digits.
    ftp.setStartByte("5");
    ftp.download();
    assertEquals("0123456789", read(partial));
    assertEquals("56789", transferred.toString());
  }

  @Test
  public void missingFileAndNoLogonThrow() throws Exception {
    ftp.setRemoteFile("nothing.txt");
    try {
      ftp.download();
      fail("downloaded before logon");
    } catch (TelteTixException e) {
      // Without a logon, any nonzero code is accepted.
      assertTrue(e.getCode() != 0);
    }
    ftp.setPassive(true);
    ftp.logon();
    try {
      ftp.download();
      fail("downloaded a missing file");
    } catch (TelteTixException e) {
      // 550 is the server's reply when asked to send a missing file.
      assertEquals(550, e.getCode());
    }
  }

  @Test
  public void stalledDownloadClosesTheDataConnectionAndReadsTheReply() throws Exception {
    ftp.setPassive(true);
    ftp.logon();
    // Shortened after logon, so the limit applies to the stalled data read and not to the logon.
    ftp.setTimeout(1);
    ftp.setRemoteFile("stall.txt");
    try {
      ftp.download();
      fail("a stalled download succeeded");
    } catch (TelteTixException e) { }
    // After the timeout the client must still read the pending 426 reply, keeping the control
    // connection in step. The next NOOP proves this by getting its own 200.
    assertTrue(ftp.getLastReply(), ftp.getLastReply().startsWith("426"));
    ftp.setCommand("NOOP");
    assertTrue(ftp.getLastReply(), ftp.getLastReply().startsWith("200"));
  }

  @Test
  public void interruptedUploadLeavesRepliesInStep() throws Exception {
    ftp.setPassive(true);
    ftp.logon();
    // 20000 bytes, so the upload runs through transfer events for the listener to interrupt.
    ftp.setLocalFile(localFile("big.txt", new String(new char[20000]).replace('\0', 'x')).getPath());
    ftp.setRemoteFile("big.txt");
    interruptOnTransfer = true;
    try {
      ftp.upload();
      fail("an interrupted upload succeeded");
    } catch (TelteTixException e) { }
    // Cleared so that the following commands are not interrupted.
    interruptOnTransfer = false;
    ftp.setCommand("NOOP");
    assertTrue(ftp.getLastReply(), ftp.getLastReply().startsWith("200"));
    ftp.setCommand("PWD");
    // PWD's 257 shows that replies still pair with their own commands rather than lagging one
    // behind.
    assertTrue(ftp.getLastReply(), ftp.getLastReply().startsWith("257"));
  }
}
