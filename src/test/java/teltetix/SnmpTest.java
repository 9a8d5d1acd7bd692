/*
 * Exercises the Snmp bean in three roles: as a manager against a net-snmp agent, as a trap sender
 * to snmptrapd, and as an agent answering a second bean and receiving traps from the snmptrap
 * tool. Class setup writes a config file for each daemon, starts both on free UDP ports with their
 * output captured to log files, and waits for them to come up. Each bean gets a listener that
 * turns every response, request and trap into a one-line string. response() pumps doEvents and
 * pops the oldest string, so successive calls consume replies in arrival order. Objects are
 * written and read by index after setObjCount fixes how many there are.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Against Debian's snmpd, snmptrapd and snmptrap on 127.0.0.1 and free ports, and Snmp beans with each other. */
public class SnmpTest {
  private static final String SYS_DESCR = "1.3.6.1.2.1.1.1.0", SYS_CONTACT = "1.3.6.1.2.1.1.4.0", SYS_NAME = "1.3.6.1.2.1.1.5.0";
  private static Process snmpd, snmptrapd;
  private static int agentPort, trapPort;
  private static File trapLog;
  private final List<String> events = new ArrayList<String>();
  private Snmp snmp;

  /**
   * Binding to port 0 lets the system pick an unused UDP port. The socket is closed so a daemon or
   * bean can bind that port next.
   */
  private static int freeUdpPort() throws Exception {
    DatagramSocket s = new DatagramSocket(0);
    int p = s.getLocalPort();
    s.close();
    return p;
  }

  private static Process daemon(String program, String config, int port, File log) throws Exception {
    File conf = File.createTempFile(program, ".conf");
    PrintWriter w = new PrintWriter(conf);
    w.println(config);
    w.close();
    // -f keeps the daemon in the foreground as a child process, and -Lo sends its log to standard
    // output, which is redirected into the log file. -C with -c makes it read only the generated
    // config.
    ProcessBuilder pb = new ProcessBuilder(program, "-f", "-Lo", "-C", "-c", conf.getPath(), "udp:127.0.0.1:" + port);
    pb.environment().put("MIBS", "");
    return pb.redirectErrorStream(true).redirectOutput(log).start();
  }

  @BeforeClass
  public static void startDaemons() throws Exception {
    agentPort = freeUdpPort();
    trapPort = freeUdpPort();
    trapLog = File.createTempFile("snmptrapd", ".log");
    snmpd = daemon("/usr/sbin/snmpd", "rocommunity public 127.0.0.1\nrwcommunity private 127.0.0.1", agentPort,
        File.createTempFile("snmpd", ".log"));
    // With authorization disabled, snmptrapd logs every trap it receives, and the trap test reads
    // those lines back from trapLog.
    snmptrapd = daemon("/usr/sbin/snmptrapd", "disableAuthorization yes", trapPort, trapLog);
    // Gives both daemons time to bind their ports before any test sends to them.
    Thread.sleep(1500);
  }

  @AfterClass
  public static void stopDaemons() {
    snmpd.destroy();
    snmptrapd.destroy();
  }

  /** " oid:type=value" for each variable of the bean. */
  private static String variables(Snmp s) throws TelteTixException {
    StringBuilder vars = new StringBuilder();
    for (int i = 0; i < s.getObjCount(); i++) {
      // getObjType gives the numeric type, such as 4 for an octet string, and the value is shown
      // as text.
      vars.append(' ').append(s.getObjId(i)).append(':').append(s.getObjType(i)).append('=').append(new String(s.getObjValue(i)));
    }
    return vars.toString();
  }

  private Snmp bean(final List<String> log) throws Exception {
    final Snmp s = new Snmp();
    s.addSnmpEventListener(new SnmpEventListener() {
      public void error(SnmpErrorEvent e) { log.add("error " + e.description); }
      public void getBulkRequest(SnmpGetBulkRequestEvent e) { }
      public void getNextRequest(SnmpGetNextRequestEvent e) { }
      // On the agent side, this logs the request, overwrites object 0 with the string answered,
      // and sends the response to the sender's address and port taken from the event.
      public void getRequest(SnmpGetRequestEvent e) {
        try {
          log.add("getRequest " + e.requestId + variables(s));
          s.setObjType(0, Snmp.otOctetString);
          s.setObjValue(0, "answered".getBytes());
          s.setRemoteHost(e.sourceAddress);
          s.setRemotePort(e.sourcePort);
          s.sendGetResponse();
        } catch (TelteTixException ex) { log.add("error " + ex.getMessage()); }
      }
      public void getResponse(SnmpGetResponseEvent e) {
        try {
          log.add("getResponse " + e.requestId + " " + e.errorStatus + variables(s));
        } catch (TelteTixException ex) { log.add("error " + ex.getMessage()); }
      }
      public void informRequest(SnmpInformRequestEvent e) { }
      public void PDUTrace(SnmpPDUTraceEvent e) { }
      public void readyToSend(SnmpReadyToSendEvent e) { }
      public void setRequest(SnmpSetRequestEvent e) { }
      public void trap(SnmpTrapEvent e) {
        try {
          log.add("trap " + e.enterprise + " " + e.genericType + " " + e.specificType + " " + e.timeStamp + variables(s));
        } catch (TelteTixException ex) { log.add("error " + ex.getMessage()); }
      }
    });
    s.setLocalHost("127.0.0.1");
    return s;
  }

  @Before
  public void setUp() throws Exception {
    snmp = bean(events);
    snmp.setRemoteHost("127.0.0.1");
    snmp.setRemotePort(agentPort);
  }

  private void objects(Snmp s, String... oids) throws Exception {
    s.setObjCount(oids.length);
    for (int i = 0; i < oids.length; i++) s.setObjId(i, oids[i]);
  }

  private String response(Snmp s, List<String> log) throws Exception {
    // Allows up to five rounds of doEvents. remove(0) takes the oldest entry, so the next call
    // sees the following event.
    for (int i = 0; i < 5 && log.isEmpty(); i++) s.doEvents();
    assertFalse("no response", log.isEmpty());
    return log.remove(0);
  }

  @Test
  public void getGetNextAndGetBulk() throws Exception {
    objects(snmp, SYS_DESCR, SYS_NAME);
    snmp.setRequestId(7);
    snmp.sendGetRequest();
    String get = response(snmp, events);
    // The request id 7 set above must come back with error status 0 and sysDescr as an octet
    // string.
    assertTrue(get, get.startsWith("getResponse 7 0 " + SYS_DESCR + ":4=Linux"));
    assertTrue(get, get.contains(" " + SYS_NAME + ":4="));
    objects(snmp, "1.3.6.1.2.1.1.1");
    // GetNext on the sysDescr column without its .0 instance must return the next OID in order,
    // which is sysDescr.0.
    snmp.sendGetNextRequest();
    assertTrue(response(snmp, events).contains(" " + SYS_DESCR + ":4="));
    // GetBulk exists only from v2c on, so the version is raised first. With 3 repetitions from
    // 1.3.6.1.2.1.1, the agent returns the first three objects after it, among them .2.0 as an OID
    // (type 6) and .3.0 as time ticks (type 67).
    snmp.setSNMPVersion(Snmp.snmpverV2c);
    objects(snmp, "1.3.6.1.2.1.1");
    snmp.setMaxRepetitions(3);
    snmp.sendGetBulkRequest();
    String bulk = response(snmp, events);
    assertTrue(bulk, bulk.contains(" 1.3.6.1.2.1.1.2.0:6=1.3.6.1.4.1.8072"));
    assertTrue(bulk, bulk.contains(" 1.3.6.1.2.1.1.3.0:67="));
  }

  @Test
  public void setAndReadBack() throws Exception {
    // Writes go through the read-write community configured for snmpd.
    snmp.setCommunity("private");
    objects(snmp, SYS_CONTACT);
    snmp.setObjType(0, Snmp.otOctetString);
    snmp.setObjValue(0, "admin@example.test".getBytes());
    snmp.sendSetRequest();
    // No request id is set in this test, and both responses carry 1.
    assertTrue(response(snmp, events).startsWith("getResponse 1 0"));
    // The object list still holds sysContact, so sending a get now reads the new value back.
    snmp.sendGetRequest();
    assertEquals("getResponse 1 0 " + SYS_CONTACT + ":4=admin@example.test", response(snmp, events));
  }

  @Test
  public void v1AndV2cTrapsReachSnmptrapd() throws Exception {
    snmp.setRemotePort(trapPort);
    snmp.setTrapEnterprise("1.3.6.1.4.1.9999");
    snmp.setTrapAgentAddress("127.0.0.1");
    snmp.setTrapGenericType(Snmp.tgtEnterpriseSpecific);
    snmp.setTrapSpecificType(1);
    // The time stamp counts hundredths of a second: 123 appears in the trap log as Uptime
    // 0:00:01.23.
    snmp.setTrapTimeStamp(123);
    objects(snmp, "1.3.6.1.4.1.9999.1");
    snmp.setObjType(0, Snmp.otOctetString);
    snmp.setObjValue(0, "v1 hello".getBytes());
    snmp.sendTrap();
    // The second trap reuses every setting but the version and value. As v2c, enterprise
    // 1.3.6.1.4.1.9999 with specific type 1 becomes the trap OID 1.3.6.1.4.1.9999.0.1 checked
    // below.
    snmp.setSNMPVersion(Snmp.snmpverV2c);
    snmp.setObjValue(0, "v2 hello".getBytes());
    snmp.sendTrap();
    String log = "";
    // Traps get no reply over UDP, so the log is polled every 100 ms, for about three seconds at
    // most, until the second trap shows up.
    for (int i = 0; i < 30 && !log.contains("v2 hello"); i++) {
      Thread.sleep(100);
      log = new String(Files.readAllBytes(trapLog.toPath()));
    }
    assertTrue(log, log.contains("TRAP, SNMP v1, community public"));
    assertTrue(log, log.contains("iso.3.6.1.4.1.9999 Enterprise Specific Trap (1) Uptime: 0:00:01.23"));
    assertTrue(log, log.contains("iso.3.6.1.4.1.9999.1 = STRING: \"v1 hello\""));
    assertTrue(log, log.contains("iso.3.6.1.6.3.1.1.4.1.0 = OID: iso.3.6.1.4.1.9999.0.1"));
    assertTrue(log, log.contains("iso.3.6.1.4.1.9999.1 = STRING: \"v2 hello\""));
  }

  @Test
  public void activeBeanAnswersRequestsAndReceivesTraps() throws Exception {
    List<String> agentEvents = new ArrayList<String>();
    Snmp agent = bean(agentEvents);
    // The agent bean gets its own free port, and setActive(true) makes it listen there for
    // requests and traps.
    agent.setLocalPort(freeUdpPort());
    agent.setActive(true);
    snmp.setRemotePort(agent.getLocalPort());
    objects(snmp, "1.3.6.1.4.1.9999.5.0");
    snmp.setRequestId(42);
    snmp.sendGetRequest();
    // The manager's request carries no value, which the agent sees as type 5 with empty content.
    // The agent's reply, answered, then reaches the manager as an octet string under the same id
    // 42.
    assertEquals("getRequest 42 1.3.6.1.4.1.9999.5.0:5=", response(agent, agentEvents));
    assertEquals("getResponse 42 0 1.3.6.1.4.1.9999.5.0:4=answered", response(snmp, events));
    Process trap = new ProcessBuilder("snmptrap", "-v", "1", "-c", "public", "127.0.0.1:" + agent.getLocalPort(),
        "1.3.6.1.4.1.9999", "127.0.0.1", "6", "3", "77", "1.3.6.1.4.1.9999.2", "i", "5").start();
    trap.waitFor();
    assertEquals("trap 1.3.6.1.4.1.9999 6 3 77 1.3.6.1.4.1.9999.2:2=5", response(agent, agentEvents));
    // A v2c trap with uptime 88 whose trap OID ends in .5.3 is reported in v1 terms: enterprise
    // 1.3.6.1.6.3.1.1.5, generic type 2 and specific type 0.
    new ProcessBuilder("snmptrap", "-v", "2c", "-c", "public", "127.0.0.1:" + agent.getLocalPort(), "88",
        "1.3.6.1.6.3.1.1.5.3").start().waitFor();
    String linkDown = response(agent, agentEvents);
    assertTrue(linkDown, linkDown.startsWith("trap 1.3.6.1.6.3.1.1.5 2 0 88 "));
    agent.setActive(false);
  }

  @Test
  public void silentPortAndBadOid() throws Exception {
    // Nothing listens on this fresh port, so no reply can arrive.
    snmp.setRemotePort(freeUdpPort());
    objects(snmp, SYS_DESCR);
    snmp.sendGetRequest();
    long start = System.currentTimeMillis();
    snmp.doEvents();
    // doEvents must return within three seconds even without a response, and it may or may not log
    // an error.
    assertTrue(System.currentTimeMillis() - start < 3000);
    assertTrue(events.toString(), events.isEmpty() || events.get(0).startsWith("error"));
    try {
      // setObjId takes numeric dotted OIDs. A symbolic name must throw with a non-zero code.
      snmp.setObjId(0, "system.sysDescr.0");
      fail("took a name for an OID");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
    }
  }
}
