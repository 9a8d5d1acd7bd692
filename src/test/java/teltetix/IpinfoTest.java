/*
 * Checks Ipinfo's host and service lookups against the local resolver and the services table. The
 * listener records each completed request as "requestId statusCode". Request ids count up from 1
 * for each lookup, and a failed lookup both throws and completes with its error code.
 */
package teltetix;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class IpinfoTest {
  private Ipinfo ipinfo;
  private final List<String> completed = new ArrayList<String>();

  @Before
  public void setUp() throws Exception {
    ipinfo = new Ipinfo();
    ipinfo.addIpinfoEventListener(new IpinfoEventListener() {
      public void error(IpinfoErrorEvent e) { completed.add("error " + e.errorCode); }
      public void requestComplete(IpinfoRequestCompleteEvent e) { completed.add(e.requestId + " " + e.statusCode); }
    });
  }

  @Test
  public void hostNameToAddressAndBack() throws Exception {
    ipinfo.setHostName("localhost");
    // setHostName resolves at once, and its completion arrives as request 1 with status 0.
    assertEquals("127.0.0.1", ipinfo.getHostAddress());
    assertEquals("[1 0]", completed.toString());
    assertEquals("localhost", ipinfo.resolveAddress("127.0.0.1"));
    // The reverse lookup was the second request.
    assertEquals(2, ipinfo.getRequestId());
  }

  @Test
  public void serviceByNameAndByPort() throws Exception {
    ipinfo.setServiceName("smtp");
    assertEquals(25, ipinfo.getServicePort());
    assertEquals("tcp", ipinfo.getServiceProtocol());
    // The protocol is set before the port, so 123 is looked up as a udp service.
    ipinfo.setServiceProtocol("udp");
    ipinfo.setServicePort(123);
    assertEquals("ntp", ipinfo.getServiceName());
    try {
      ipinfo.setServiceName("no-such-service");
      fail("found an unknown service");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
    }
  }

  @Test
  public void localHostNameAndAddress() throws Exception {
    String name = ipinfo.getLocalHost();
    assertTrue(name.length() > 0);
    assertTrue(ipinfo.resolveName(name).length() > 0);
  }

  @Test
  public void unknownHostThrowsAndCompletesWithItsCode() throws Exception {
    try {
      ipinfo.setHostName("no-such-host.invalid");
      fail("resolved an unknown host");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
      // The completion event carries the same code as the exception, and the failed lookup leaves
      // the host address empty.
      assertEquals("[1 " + e.getCode() + "]", completed.toString());
    }
    assertEquals("", ipinfo.getHostAddress());
  }
}
