/*
 * Exercises the Ldap client against UnboundID's in-memory directory on a loopback port. The
 * directory is seeded with a small tree holding three person entries, plus one bind credential.
 * setUp binds before every test and clears events, so each test sees only its own results.
 * Attributes pass through indexed slots: setAttributes fills them before a request, and
 * searchResult reads them back for each returned entry.
 */
package teltetix;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Entry;

/** Against UnboundID's in-memory directory server on 127.0.0.1, with dc=example,dc=test and a bind user. */
public class LdapTest {
  private InMemoryDirectoryServer server;
  private Ldap ldap;
  private final List<String> events = new ArrayList<String>();

  @Before
  public void setUp() throws Exception {
    InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=test");
    config.addAdditionalBindCredentials("cn=admin", "secret");
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
    // A null schema turns off schema checking, so entries need only the attributes given.
    config.setSchema(null);
    server = new InMemoryDirectoryServer(config);
    server.add("dn: dc=example,dc=test", "objectClass: top", "objectClass: domain", "dc: example");
    server.add("dn: ou=people,dc=example,dc=test", "objectClass: organizationalUnit", "ou: people");
    server.add("dn: cn=Ann Lee,ou=people,dc=example,dc=test", "objectClass: person", "cn: Ann Lee", "sn: Lee", "mail: ann@example.test");
    server.add("dn: cn=Bob Ray,ou=people,dc=example,dc=test", "objectClass: person", "cn: Bob Ray", "sn: Ray");
    // This entry sits directly under the base rather than under ou=people, which is what the
    // single-level search counts on.
    server.add("dn: cn=Cid Lee,dc=example,dc=test", "objectClass: person", "cn: Cid Lee", "sn: Lee");
    server.startListening();
    ldap = new Ldap();
    ldap.addLdapEventListener(new LdapEventListener() {
      public void error(LdapErrorEvent e) { events.add("error " + e.description); }
      public void result(LdapResultEvent e) { events.add("result " + e.resultCode); }
      public void searchComplete(LdapSearchCompleteEvent e) { events.add("complete " + e.resultCode); }
      public void searchResult(LdapSearchResultEvent e) {
        StringBuilder attrs = new StringBuilder();
        try {
          // While the callback runs, the client's attribute slots hold the current entry's
          // attributes. A read error is recorded in place of the attribute list.
          for (int i = 0; i < ldap.getAttrCount(); i++) attrs.append(' ').append(ldap.getAttrType(i)).append('=').append(new String(ldap.getAttrValue(i)));
        } catch (TelteTixException ex) { attrs.append(ex.getMessage()); }
        events.add(e.DN + attrs);
      }
    });
    ldap.setServerName("127.0.0.1");
    ldap.setServerPort(server.getListenPort());
    ldap.setTimeout(10);
    ldap.setDN("cn=admin");
    ldap.setPassword("secret");
    ldap.bind();
    events.clear();
  }

  @After
  public void tearDown() {
    server.shutDown(true);
  }

  /**
   * The arguments come in type-and-value pairs. The count is set first to size the slots; with an
   * odd number of arguments, integer division drops the last one.
   */
  private void setAttributes(String... typesAndValues) throws Exception {
    ldap.setAttrCount(typesAndValues.length / 2);
    for (int i = 0; i < typesAndValues.length / 2; i++) {
      ldap.setAttrType(i, typesAndValues[2 * i]);
      ldap.setAttrValue(i, typesAndValues[2 * i + 1].getBytes());
    }
  }

  @Test
  public void bindWithWrongPasswordReportsTheResultCode() throws Exception {
    ldap.setPassword("wrong");
    ldap.bind();
    // A failed bind does not throw. Result code 49 arrives as a result event and through
    // getResultCode.
    assertEquals(49, ldap.getResultCode());
    assertEquals("[result 49]", events.toString());
  }

  @Test
  public void searchWithScopesAndAComplexFilter() throws Exception {
    ldap.setDN("dc=example,dc=test");
    ldap.setSearchFilter("(&(objectClass=person)(|(sn=Lee)(cn=Bob*))(!(cn=*Cid*)))");
    // Requesting only sn limits each result to that attribute. The filter keeps persons with sn
    // Lee or a cn starting with Bob, minus any cn containing Cid. That leaves two entries,
    // followed by completion code 0.
    setAttributes("sn", "");
    ldap.search();
    assertEquals("[cn=Ann Lee,ou=people,dc=example,dc=test sn=Lee, cn=Bob Ray,ou=people,dc=example,dc=test sn=Ray, complete 0]",
        events.toString());
    events.clear();
    ldap.setAttrCount(0);
    ldap.setSearchFilter("(sn=Lee)");
    ldap.setSearchScope(Ldap.ssSingleLevel);
    // With an attribute count of 0 and single-level scope, only the one person directly under the
    // base matches, plus the completion event, giving 2 events.
    ldap.search();
    assertEquals(2, events.size());
    assertTrue(events.get(0), events.get(0).startsWith("cn=Cid Lee,dc=example,dc=test"));
    events.clear();
    ldap.setDN("cn=Ann Lee,ou=people,dc=example,dc=test");
    ldap.setSearchFilter("(objectClass=*)");
    ldap.setSearchScope(Ldap.ssBaseObject);
    ldap.setAttrCount(0);
    // With base-object scope and no attributes requested, all of the entry's attributes come back,
    // mail included.
    ldap.search();
    assertEquals(2, events.size());
    assertTrue(events.get(0), events.get(0).contains(" mail=ann@example.test"));
  }

  @Test
  public void addModifyRenameCompareAndDelete() throws Exception {
    ldap.setDN("cn=Dan Fox,dc=example,dc=test");
    // The two separate mail slots end up as one attribute with two values.
    setAttributes("objectClass", "person", "cn", "Dan Fox", "sn", "Fox", "mail", "dan@example.test", "mail", "fox@example.test");
    ldap.add();
    assertEquals("[result 0]", events.toString());
    Entry added = server.getEntry("cn=Dan Fox,dc=example,dc=test");
    assertArrayEquals(new String[] {"dan@example.test", "fox@example.test"}, added.getAttributeValues("mail"));

    setAttributes("description", "new", "sn", "Foxx", "mail", "fox@example.test");
    // Each slot has its own operation: add description, replace sn, and delete just the one mail
    // value listed.
    ldap.setAttrModOp(0, Ldap.amoAdd);
    ldap.setAttrModOp(1, Ldap.amoReplace);
    ldap.setAttrModOp(2, Ldap.amoDelete);
    ldap.modify();
    Entry modified = server.getEntry("cn=Dan Fox,dc=example,dc=test");
    assertEquals("new", modified.getAttributeValue("description"));
    assertEquals("Foxx", modified.getAttributeValue("sn"));
    assertArrayEquals(new String[] {"dan@example.test"}, modified.getAttributeValues("mail"));

    ldap.setNewRDN("cn=Dan Wolf");
    // Deleting the old RDN removes the old cn value, leaving only the new one.
    ldap.setDeleteOldRDN(true);
    ldap.modifyRDN();
    Entry renamed = server.getEntry("cn=Dan Wolf,dc=example,dc=test");
    assertNotNull(renamed);
    assertArrayEquals(new String[] {"Dan Wolf"}, renamed.getAttributeValues("cn"));

    ldap.setDN("cn=Dan Wolf,dc=example,dc=test");
    setAttributes("sn", "Foxx");
    ldap.compare();
    // By LDAP result codes, 6 means the compared value matched and 5 means it did not.
    assertEquals(6, ldap.getResultCode());
    setAttributes("sn", "Fox");
    ldap.compare();
    assertEquals(5, ldap.getResultCode());

    ldap.delete();
    assertEquals(0, ldap.getResultCode());
    assertNull(server.getEntry("cn=Dan Wolf,dc=example,dc=test"));
  }

  @Test
  public void malformedFilterThrowsBeforeSending() throws Exception {
    ldap.setDN("dc=example,dc=test");
    // The cases are an unclosed filter, an extra closing parenthesis, a missing attribute name and
    // a bad escape. Each must throw, and no result or searchComplete event may fire.
    for (String bad : new String[] {"(&(cn=a)", "(cn=a))", "(=x)", "(cn=a\\zz)"}) {
      ldap.setSearchFilter(bad);
      try {
        ldap.search();
        fail("searched with " + bad);
      } catch (TelteTixException e) {
        assertTrue(e.getCode() != 0);
      }
    }
    assertTrue(events.toString(), events.isEmpty());
  }
}
