/*
 * Feeds Xmlp text through setInputText, records each listener event as a string, then compares the
 * whole event list. DOCUMENT covers the XML declaration, a doctype, a comment, a namespace prefix,
 * a processing instruction, an empty element and CDATA. The tests cover input split into two
 * chunks, entity values supplied from evalEntity, flushing at line ends, path navigation over the
 * parsed tree, recovery after malformed input, and the bean descriptors.
 */
package teltetix;

import static org.junit.Assert.*;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class XmlpTest {
  /**
   * The expected event list has no entry for the DOCTYPE, and the comment arrives as "comment list
   * " with its spaces kept.
   */
  private static final String DOCUMENT = "<?xml version=\"1.0\"?>\n<!DOCTYPE p:list>\n<!-- list -->\n<p:list xmlns:p=\"urn:parts\" kind=\"short\">"
      + "<?page break?><p:item id=\"1\">bolt</p:item><p:item id=\"2\"/><![CDATA[<raw>]]></p:list>";
  private Xmlp xmlp;
  private final List<String> events = new ArrayList<String>();

  @Before
  public void setUp() throws Exception {
    xmlp = new Xmlp();
    xmlp.addXmlpEventListener(new XmlpEventListener() {
      public void characters(XmlpCharactersEvent e) { events.add("characters " + new String(e.text)); }
      public void comment(XmlpCommentEvent e) { events.add("comment" + e.text); }
      public void endElement(XmlpEndElementEvent e) { events.add("end " + e.QName + " " + e.isEmpty); }
      public void endPrefixMapping(XmlpEndPrefixMappingEvent e) { events.add("endPrefix " + e.prefix); }
      public void error(XmlpErrorEvent e) { events.add("error"); }
      public void evalEntity(XmlpEvalEntityEvent e) {
        events.add("eval " + e.entity);
        // Every entity except none gets its name in angle brackets as its value, so &q; becomes
        // <q>; none keeps its value unset, which the parser rejects with code 105.
        if (!e.entity.equals("none")) e.value = "<" + e.entity + ">";
      }
      public void ignorableWhitespace(XmlpIgnorableWhitespaceEvent e) { }
      public void meta(XmlpMetaEvent e) { }
      public void PI(XmlpPIEvent e) { events.add("PI " + e.text); }
      public void specialSection(XmlpSpecialSectionEvent e) { events.add("section " + e.sectionId + " " + e.text); }
      public void startElement(XmlpStartElementEvent e) {
        try {
          // Unprefixed elements have an empty namespace, giving two spaces as in "start  a"; only
          // attribute 0 is shown, and only when one exists.
          events.add("start " + e.namespace + " " + e.element + " " + e.isEmpty + (xmlp.getAttrCount() > 0 ? " " + xmlp.getAttrName(0) + "=" + xmlp.getAttrValue(0) : ""));
        } catch (TelteTixException ex) { events.add("error"); }
      }
      public void startPrefixMapping(XmlpStartPrefixMappingEvent e) { events.add("prefix " + e.prefix + " " + e.URI); }
    });
  }

  @Test
  public void chunksCutAnywhereFireEventsInDocumentOrder() throws Exception {
    // Each cut from 1 to length - 1 splits DOCUMENT in two; the first part alone must fire
    // nothing, and the second must produce the full list in order.
    for (int cut = 1; cut < DOCUMENT.length(); cut++) {
      // Called before each round so the parser starts a fresh document.
      xmlp.setResetText("");
      events.clear();
      xmlp.setInputText(DOCUMENT.substring(0, cut));
      assertTrue(cut + " " + events, events.isEmpty());
      xmlp.setInputText(DOCUMENT.substring(cut));
      assertEquals("cut at " + cut, "[PI xml version=\"1.0\", comment list , prefix p urn:parts, start urn:parts list false kind=short, PI page break, "
          + "start urn:parts item false id=1, characters bolt, end p:item false, start urn:parts item true id=2, end p:item true, "
          + "section CDATA <raw>, end p:list false, endPrefix p]", events.toString());
    }
  }

  @Test
  public void unknownEntityTakesTheValueEvalEntityGives() throws Exception {
    xmlp.setInputText("<a t=\"&q;\">x&nbsp;y</a>");
    // The attribute value &q; and the text entity &nbsp; both go through evalEntity, and the text
    // arrives as the single characters event x<nbsp>y.
    assertEquals("[eval q, eval nbsp, start  a false t=<q>, characters x<nbsp>y, end a false]", events.toString());
    events.clear();
    try {
      xmlp.setInputText("<a>&none;</a>");
      fail("parsed an entity that has no value");
    } catch (TelteTixException e) {
      assertEquals(105, e.getCode());
    }
    assertEquals("[eval none, error]", events.toString());
    File part = File.createTempFile("part", ".txt");
    Files.write(part.toPath(), "outside text".getBytes());
    // An external SYSTEM entity pointing at a real file; the assertion expects that file's text
    // never reaches any event.
    xmlp.setInputText("<!DOCTYPE a [<!ENTITY part SYSTEM \"" + part.toURI() + "\">]><a>&part;</a>");
    assertFalse(events.toString(), events.toString().contains("outside"));
    xmlp.setXPath("/");
    // After that input, the root path's text is expected to be empty.
    assertEquals("", xmlp.getXText());
  }

  @Test
  public void flushOnEOLFiresCharactersAtEachLineEnd() throws Exception {
    // With this set, characters fires at each newline with the newline kept, and the last piece
    // fires at the end tag.
    xmlp.setFlushOnEOL(true);
    xmlp.setInputText("<a>one\ntwo\nthree</a>");
    assertEquals("[start  a false, characters one\n, characters two\n, characters three, end a false]", events.toString());
  }

  @Test
  public void domNavigation() throws Exception {
    xmlp.setInputText(DOCUMENT);
    // item[2] counts item children of p:list from 1, so it selects the empty item with id 2; the
    // path omits the prefix, yet the element reports prefix p.
    xmlp.setXPath("/p:list/item[2]");
    assertEquals("item", xmlp.getXElement());
    assertEquals("p", xmlp.getXPrefix());
    assertEquals("urn:parts", xmlp.getXNamespace());
    assertEquals("p:list", xmlp.getXParent());
    // ".." moves from the selected item to its parent p:list, which has two children.
    xmlp.setXPath("..");
    assertEquals(2, xmlp.getXChildren());
    // A bare [1] selects the first child of the current element, the bolt item.
    xmlp.setXPath("[1]");
    assertEquals("bolt", xmlp.getXText());
    try {
      // Only two items exist, so item[3] is expected to throw.
      xmlp.setXPath("/p:list/item[3]");
      fail("navigated to a missing element");
    } catch (TelteTixException e) { }
  }

  @Test
  public void malformedXmlFiresErrorAndThrows() throws Exception {
    try {
      // <b> is closed by </a>; the parser fires one error event and throws, and the next input
      // parses normally.
      xmlp.setInputText("<a><b></a>");
      fail("parsed malformed XML");
    } catch (TelteTixException e) {
      assertTrue(e.getCode() != 0);
    }
    assertEquals("[error]", events.toString());
    xmlp.setInputText("<ok/>");
    assertEquals("[error, start  ok true, end ok true]", events.toString());
    events.clear();
    // With validation off, the mismatched </c> is reported after the text before it, and parsing
    // continues through the rest.
    xmlp.setValidate(false);
    xmlp.setInputText("<a><b>x</c><d>y</d></a>");
    assertTrue(events.toString(), events.indexOf("error") > events.indexOf("characters x"));
    assertTrue(events.toString(), events.toString().endsWith("start  d false, characters y, end d false, end a false]"));
    events.clear();
    xmlp.setInputText("<list><item>one</list>");
    // setFlushText ends the input with <item> still open, so the error is the last event.
    xmlp.setFlushText("");
    assertTrue(events.toString(), events.toString().startsWith("[start  list false, start  item false, characters one, error"));
    assertEquals(events.toString(), "error", events.get(events.size() - 1));
  }

  @Test
  public void beanInfoResolves() throws Exception {
    PropertyDescriptor[] properties = Introspector.getBeanInfo(Xmlp.class).getPropertyDescriptors();
    // Expects 28 properties and one event set from the class's BeanInfo.
    assertEquals(28, properties.length);
    assertEquals(1, Introspector.getBeanInfo(Xmlp.class).getEventSetDescriptors().length);
  }
}
