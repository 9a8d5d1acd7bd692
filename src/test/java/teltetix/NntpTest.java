/*
 * Tests the news client against a local news server started by a shell script. Each test instance
 * tags its posts' subjects with a hex value so it finds only its own articles. setUp logs each
 * event as a string in events, the protocol trail in trail, and transferred lines separated by
 * bars. post submits an article, then polls a header search until the article appears. The other
 * tests check connection, group figures, group listing, overview, search, article fetch, raw
 * commands and server error codes.
 */
package teltetix;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Against Debian's inn2 on 127.0.0.1:119 (started by src/test/resources/inn2-start.sh), group local.test. */
public class NntpTest {
  private Nntp nntp;
  private final List<String> events = new ArrayList<String>();
  private final List<String> trail = new ArrayList<String>();
  private final StringBuilder transferred = new StringBuilder();
  /**
   * Derived from nanoTime, so the tag differs between test instances and searches match only this
   * test's article even when the group holds older posts.
   */
  private final String tag = Long.toHexString(System.nanoTime());

  @BeforeClass
  public static void startServer() throws Exception {
    Process p = new ProcessBuilder("sh", "src/test/resources/inn2-start.sh").inheritIO().start();
    assertEquals(0, p.waitFor());
  }

  @Before
  public void setUp() throws Exception {
    nntp = new Nntp();
    nntp.addNntpEventListener(new NntpEventListener() {
      public void endTransfer(NntpEndTransferEvent e) { events.add("endTransfer"); }
      public void error(NntpErrorEvent e) { events.add("error " + e.description); }
      public void groupList(NntpGroupListEvent e) { events.add("group " + e.group + " " + e.canPost); }
      public void groupOverview(NntpGroupOverviewEvent e) {
        events.add("overview " + e.articleNumber + " " + e.subject + " " + e.from + " " + e.messageId + " " + e.articleLines);
      }
      public void groupSearch(NntpGroupSearchEvent e) { events.add("search " + e.articleNumber + " " + e.header); }
      public void header(NntpHeaderEvent e) { events.add("header " + e.field + ": " + e.value); }
      public void PITrail(NntpPITrailEvent e) { trail.add(e.direction + " " + e.message); }
      public void startTransfer(NntpStartTransferEvent e) { events.add("startTransfer"); }
      // Each transferred line is stored without its terminator and followed by a bar, so "a|b|"
      // means two lines.
      public void transfer(NntpTransferEvent e) { transferred.append(new String(e.text)).append('|'); }
    });
    nntp.setNewsServer("127.0.0.1");
    nntp.setTimeout(10);
  }

  /** Posts an article with this test's tag in its subject; returns its number in local.test. */
  private int post(String text) throws Exception {
    nntp.setFrom("Tester <tester@example.test>");
    nntp.setNewsgroups("local.test");
    nntp.setSubject("test " + tag);
    nntp.setArticleText(text);
    nntp.postArticle();
    // The server may not file a posted article at once, so the search is retried up to 50 times,
    // 100 ms apart, about five seconds in all.
    for (int i = 0; i < 50; i++) {
      nntp.setCurrentGroup("local.test");
      nntp.setSearchHeader("Subject");
      nntp.setSearchPattern("*" + tag + "*");
      // An open range starting at the group's last article limits the search to the newest
      // articles.
      nntp.setSearchRange(nntp.getLastArticle() + "-");
      events.clear();
      nntp.groupSearch();
      // A search event reads "search <number> <header>", so the second token is the article
      // number.
      if (!events.isEmpty()) return Integer.parseInt(events.get(0).split(" ")[1]);
      Thread.sleep(100);
    }
    throw new AssertionError("the posted article did not arrive");
  }

  @Test
  public void connectAndDisconnect() throws Exception {
    nntp.connect();
    assertTrue(nntp.isConnected());
    assertTrue(nntp.getLastReply(), nntp.getLastReply().startsWith("20"));
    nntp.disconnect();
    assertFalse(nntp.isConnected());
  }

  @Test
  public void postedArticleArrivesInTheGroup() throws Exception {
    // The second body line starts with a dot, which has to be escaped on sending and restored on
    // reading.
    int number = post("hello news\r\n.dot line\r\n");
    assertTrue(number > 0);
    // The trail must show the POST command with direction 0 and a reply starting 240 with
    // direction 1. 240 is the server's reply for an accepted article.
    assertTrue(trail.toString(), trail.contains("0 POST"));
    assertTrue(trail.toString(), trail.toString().contains("1 240"));
  }

  @Test
  public void groupFigures() throws Exception {
    post("figures");
    nntp.setCurrentGroup("local.test");
    assertTrue(nntp.getArticleCount() > 0);
    assertTrue(nntp.getFirstArticle() <= nntp.getLastArticle());
    assertTrue(nntp.getLastArticle() > 0);
  }

  @Test
  public void listGroupsAndNewGroups() throws Exception {
    nntp.listGroups();
    assertTrue(events.toString(), events.contains("group local.test true"));
    String group = "local.new" + tag;
    // The group is created on the server directly. The trailing y allows posting, which the
    // listing must show as canPost true.
    new ProcessBuilder("/usr/lib/news/bin/ctlinnd", "newgroup", group, "y").start().waitFor();
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HHmmss");
    format.setTimeZone(TimeZone.getTimeZone("GMT"));
    events.clear();
    // NEWGROUPS gets a date one hour back in GMT, formatted as yyyyMMdd HHmmss. The group just
    // created must be listed, and the older local.test must not.
    nntp.setCheckDate(format.format(new Date(System.currentTimeMillis() - 3600000L)) + " GMT");
    nntp.listNewGroups();
    new ProcessBuilder("/usr/lib/news/bin/ctlinnd", "rmgroup", group).start().waitFor();
    assertTrue(events.toString(), events.contains("group " + group + " true"));
    assertFalse(events.toString(), events.contains("group local.test true"));
  }

  @Test
  public void overviewOfARange() throws Exception {
    int number = post("one\r\ntwo\r\n");
    events.clear();
    nntp.setOverviewRange(String.valueOf(number));
    nntp.groupOverview();
    assertEquals(1, events.size());
    assertTrue(events.get(0), events.get(0).startsWith("overview " + number + " test " + tag + " Tester <tester@example.test> <"));
    // The overview's line count must be 2 for the two-line body; only the start of the message ID,
    // "<", is checked.
    assertTrue(events.get(0), events.get(0).endsWith(" 2"));
  }

  @Test
  public void searchAHeader() throws Exception {
    int number = post("search me");
    assertEquals("search " + number + " test " + tag, events.get(0));
  }

  @Test
  public void fetchArticleHeadersAndBody() throws Exception {
    int number = post("first line\r\n.second line\r\n");
    events.clear();
    transferred.setLength(0);
    nntp.setCurrentArticle(String.valueOf(number));
    nntp.fetchArticle();
    assertTrue(events.toString(), events.contains("header Subject: test " + tag));
    assertTrue(nntp.getArticleHeaders().contains("Newsgroups: local.test\r\n"));
    // The escaped leading dot must be undone on receipt. The article text keeps CR LF endings,
    // while transfer events carry bare lines.
    assertEquals("first line\r\n.second line\r\n", nntp.getArticleText());
    assertEquals("first line|.second line|", transferred.toString());
    assertEquals("endTransfer", events.get(events.size() - 1));
  }

  @Test
  public void rawCommandsWithOneAndManyLines() throws Exception {
    int number = post("listed");
    transferred.setLength(0);
    // LISTGROUP returns a multi-line reply through transfer events. A leading bar is prepended so
    // the article number is matched as a whole line, not as part of another number.
    nntp.setCommand("LISTGROUP local.test");
    assertTrue(transferred.toString(), ("|" + transferred).contains("|" + number + "|"));
    nntp.setCommand("STAT " + number);
    // STAT and DATE get one-line replies whose codes, 223 and 111, are read from the last reply.
    assertTrue(nntp.getLastReply(), nntp.getLastReply().startsWith("223 "));
    nntp.setCommand("DATE");
    assertTrue(nntp.getLastReply(), nntp.getLastReply().startsWith("111 "));
  }

  @Test
  public void missingGroupAndArticleThrowWithTheServersCode() throws Exception {
    try {
      nntp.setCurrentGroup("no.such.group");
      fail("selected a missing group");
    } catch (TelteTixException e) {
      // The exception code is the server's numeric reply: 411 for an unknown group, 430 for an
      // unknown message ID.
      assertEquals(411, e.getCode());
    }
    nntp.setCurrentGroup("local.test");
    nntp.setCurrentArticle("<no-such-article@example.test>");
    try {
      nntp.fetchArticle();
      fail("fetched a missing article");
    } catch (TelteTixException e) {
      assertEquals(430, e.getCode());
    }
  }
}
