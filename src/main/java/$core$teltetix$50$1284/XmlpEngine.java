/*
 * Buffers text chunks and re-parses the whole buffer with the JDK's SAX parser each time, feeding
 * it one character at a time. Because of that, an error at the end of the input is read as an
 * unfinished document rather than a failure. A Recorder turns the parser's callbacks into event
 * arrays that reach the sink only after the parse succeeds, or, with validate false, after it
 * fails. When a start event fires, its snapshot of attributes, open elements and namespaces
 * becomes what the indexed getters return. An unknown entity reference makes parse ask the sink
 * for a value and parse again. After a whole document the buffer is cleared, and with buildDOM a
 * second parse builds the tree that setXPath and the X getters read.
 */
package $core$teltetix$50$1284;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

/**
 * XML parser over the JDK's SAX parser. Input comes in chunks; once they form a
 * whole document, its events fire in document order (attributes, the open
 * elements and the namespaces in scope are set for each startElement). With
 * buildDOM, the document is kept as a DOM tree that XPath navigates: "/" is the
 * document element, "name", "name[i]", "[i]" and "[last]" select children (i
 * from 1), ".." the parent; a path without a leading "/" starts at the current
 * element. An entity reference the parser doesn't know fires EvalEntity, and
 * the value it is given stands in the input; external entities and DTDs are not
 * read. With validate false, the parser goes on past a well-formedness error,
 * which fires as an error event.
 */
public class XmlpEngine extends SslConfigBase {
    /**
     * Set to the inverse of validate on both the SAX reader and the DOM builder, so a
     * non-validating parse keeps going after a well-formedness error.
     */
    private static final String CONTINUE_AFTER_FATAL_ERROR = "http://apache.org/xml/features/continue-after-fatal-error";
    /**
     * Switched off on both parsers, so no external entity or DTD is read, and a reference to an
     * undeclared entity becomes a parse error that evalEntity can act on.
     */
    private static final String[] EXTERNAL = {"http://xml.org/sax/features/external-general-entities",
        "http://xml.org/sax/features/external-parameter-entities", "http://apache.org/xml/features/nonvalidating/load-external-dtd"};
    /**
     * The $ anchors the match at the region end: for "<a>&foo;" with region end 8 it matches
     * "&foo;", and group 1 is "foo".
     */
    private static final Pattern ENTITY_REFERENCE = Pattern.compile("&([^\\s&;<>\"']+);$");

    public boolean buildDOM = true;
    public String extraNameChars = "";
    public String extraSpaceChars = "";
    public int flags;
    /**
     * When true, character data outside CDATA is cut into a separate text event after each
     * newline.
     */
    public boolean flushOnEOL;
    /**
     * When true, an error throws SslException and stops the parse; when false, it is reported as
     * an event and parsing goes on where the parser can.
     */
    public boolean validate = true;
    /**
     * Length of the text of the last document that parsed completely.
     */
    public int offset;
    /**
     * The string last given to setXPath, or "/" after a new DOM is built.
     */
    public String xPath = "";

    /**
     * Chunks not yet parsed as a whole document; it is cleared after a complete document or an
     * error that is not about missing input.
     */
    private StringBuffer input = new StringBuffer();
    /**
     * End offsets of entity references whose EvalEntity returned no value, so each reference is
     * asked about only once per document.
     */
    private Set asked = new HashSet();
    /**
     * dispatch replaces these lists and the ones below with the snapshot recorded for each start
     * event, so the getters describe the element whose startElement is firing.
     */
    private List attrNames = new ArrayList(), attrNamespaces = new ArrayList(), attrPrefixes = new ArrayList(), attrValues = new ArrayList();
    private List elements = new ArrayList(), namespaces = new ArrayList(), prefixes = new ArrayList();
    /**
     * Tree of the last complete document when buildDOM is on; current is the element that setXPath
     * last moved to.
     */
    private transient Document document;
    private transient Element current;
    private XmlpEventSink sink;

    public XmlpEngine(Object owner, XmlpEventSink sink) {
        this.sink = sink;
    }

    public void setBuildDOM(boolean buildDOM) throws SslException {
        this.buildDOM = buildDOM;
    }

    public void setExtraNameChars(String extraNameChars) throws SslException {
        this.extraNameChars = extraNameChars;
    }

    public void setExtraSpaceChars(String extraSpaceChars) throws SslException {
        this.extraSpaceChars = extraSpaceChars;
    }

    public void setFlags(int flags) throws SslException {
        this.flags = flags;
    }

    public void setFlushOnEOL(boolean flushOnEOL) throws SslException {
        this.flushOnEOL = flushOnEOL;
    }

    public void setValidate(boolean validate) throws SslException {
        this.validate = validate;
    }

    /**
     * Every indexed getter checks bounds here: an index outside 0 to size-1 throws BAD_ARGUMENT.
     */
    private static String item(List list, int index) throws SslException {
        if (index < 0 || index >= list.size()) throw new SslException(SslException.BAD_ARGUMENT, "Invalid index: " + index);
        return (String) list.get(index);
    }

    public int getAttrCount() {
        return attrNames.size();
    }

    public String getAttrName(int i) throws SslException {
        return item(attrNames, i);
    }

    public String getAttrNamespace(int i) throws SslException {
        return item(attrNamespaces, i);
    }

    public String getAttrPrefix(int i) throws SslException {
        return item(attrPrefixes, i);
    }

    public String getAttrValue(int i) throws SslException {
        return item(attrValues, i);
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getElements(int i) throws SslException {
        return item(elements, i);
    }

    public int getNamespaceCount() {
        return namespaces.size();
    }

    public String getNamespaces(int i) throws SslException {
        return item(namespaces, i);
    }

    public String getPrefixes(int i) throws SslException {
        return item(prefixes, i);
    }

    /** Adds a chunk; when the input holds a whole document, parses it. */
    public void setInputText(String text) throws SslException {
        // Each chunk re-parses the whole buffer from its start; if the text is still unfinished,
        // that attempt's events are dropped.
        input.append(text);
        parse(false);
    }

    /** The input must now be a whole document: parses it, or reports it incomplete. */
    public void setFlushText(String text) throws SslException {
        input.append(text);
        // A buffer that is empty or only whitespace is not parsed and is kept as it is.
        if (input.toString().trim().length() > 0) parse(true);
    }

    public void setResetText(String text) throws SslException {
        input.setLength(0);
        asked.clear();
        offset = 0;
        document = null;
        current = null;
        xPath = "";
        attrNames.clear();
        elements.clear();
        namespaces.clear();
        prefixes.clear();
        // A null or empty text leaves the engine with an empty buffer and nothing parsed.
        if (text != null && text.length() > 0) setInputText(text);
    }

    /**
     * The sink hears of the error first; with validate false no exception follows, so the caller
     * learns of it only through the event.
     */
    private void fail(int code, String message) throws SslException {
        if (sink != null) sink.fireError(code, message);
        if (validate) throw new SslException(code, message);
    }

    /** Parses the whole input: the events are collected and fire only when the document is complete. */
    private void parse(boolean final_) throws SslException {
        // Taken fresh on each call, because evalEntity edits input before a retry.
        final String text = input.toString();
        final List events = new ArrayList();
        // After a failure, the reader's position shows how far the parser got; both the
        // unfinished-input check and the entity lookup rely on it.
        CharReader in = new CharReader(text);
        Recorder recorder = new Recorder(text, events, in);
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setFeature(CONTINUE_AFTER_FATAL_ERROR, !validate);
            for (int i = 0; i < EXTERNAL.length; i++) reader.setFeature(EXTERNAL[i], false);
            reader.setContentHandler(recorder);
            reader.setErrorHandler(recorder);
            // The lexical handler brings comments, CDATA bounds and the DTD start, which the
            // content handler does not receive.
            reader.setProperty("http://xml.org/sax/properties/lexical-handler", recorder);
            reader.parse(new InputSource(in));
        } catch (SAXParseException e) {
            // The parser ran out of characters: the document is unfinished, so the buffer waits
            // for the next chunk and nothing fires.
            if (in.atEnd && !final_) return;
            // The error came right after an unknown entity reference: once the buffer is edited or
            // the reference is marked as asked, the whole text is parsed again.
            if (evalEntity(text, in.position)) {
                parse(final_);
                return;
            }
            // Any other error drops the buffer, so the next chunk starts a new document.
            input.setLength(0);
            asked.clear();
            // With validate false, the events recorded before the failure, including recorded
            // error events, fire before the error itself.
            if (!validate) fire(text, recorder);
            fail(SslException.PROTOCOL_ERROR, message(e));
            return;
        } catch (Exception e) {
            // Covers parser setup failures and other exceptions that are not parse errors.
            fail(SslException.PROTOCOL_ERROR, String.valueOf(e.getMessage()));
            return;
        }
        // For example, "<a>x</a>" sets offset to 8.
        offset = text.length();
        fire(text, recorder);
        // The tree comes from a second parse of the same text after the events have fired, so a
        // failure here only reports an error.
        if (buildDOM) {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                factory.setFeature(CONTINUE_AFTER_FATAL_ERROR, !validate);
                for (int i = 0; i < EXTERNAL.length; i++) factory.setFeature(EXTERNAL[i], false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                // With validate false, the handler ignores fatal errors, matching the SAX pass
                // that went on past them.
                builder.setErrorHandler(validate ? null : new DefaultHandler2() {
                    public void fatalError(SAXParseException e) {
                    }
                });
                document = builder.parse(new InputSource(new StringReader(text)));
                // Navigation starts again at the document element after each new document.
                current = document.getDocumentElement();
                xPath = "/";
            } catch (Exception e) {
                fail(SslException.PROTOCOL_ERROR, String.valueOf(e.getMessage()));
            }
        }
        // Clearing here makes the next chunk begin a new document.
        input.setLength(0);
        asked.clear();
    }

    /** Fires the XML declaration and the events recorded so far, in document order. */
    private void fire(String text, Recorder recorder) {
        // Moves any text still pending in the Recorder into the event list.
        recorder.flush();
        // SAX does not report the XML declaration, so it is taken from the raw text: "<?xml
        // version="1.0"?>" gives "xml version="1.0"".
        if (sink != null && text.startsWith("<?xml")) sink.firePI(text.substring(2, text.indexOf("?>")));
        for (int i = 0; sink != null && i < recorder.events.size(); i++) dispatch((Object[]) recorder.events.get(i));
    }

    private static String message(SAXParseException e) {
        return "Line " + e.getLineNumber() + ", column " + e.getColumnNumber() + ": " + e.getMessage();
    }

    /** The entity reference that ends at end, when EvalEntity has not been fired for it; else null. */
    private Matcher newEntity(String text, int end) {
        Matcher m = ENTITY_REFERENCE.matcher(text).region(0, end);
        // A reference already asked about gives null, so on the retry fatalError records it as an
        // error event instead of stopping again.
        return m.find() && !asked.contains(Integer.valueOf(end)) ? m : null;
    }

    /**
     * Fires EvalEntity for an entity reference the parser doesn't know, ending at end; the value the
     * listener sets replaces the reference in the input. True when the input is to be parsed again.
     */
    private boolean evalEntity(String text, int end) {
        Matcher m = newEntity(text, end);
        if (m == null) return false;
        // A one-element array lets the sink hand a value back; it stays null if no listener sets
        // one.
        String[] value = {null};
        if (sink != null) sink.fireEvalEntity(m.group(1), value);
        // With no value, the offset is marked as asked; a retry happens only with validate false,
        // and otherwise the error path runs.
        if (value[0] == null) return asked.add(Integer.valueOf(end)) && !validate;
        // The value is escaped so that it parses as text, for example "a&b" becomes "a&amp;b"; the
        // retry then parses the edited buffer.
        input.replace(m.start(), end, value[0].replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace("'", "&apos;"));
        return true;
    }

    /** Hands the parser one character at a time, so that a parse error is known to come at the end of the input or before. */
    private static class CharReader extends Reader {
        private final String text;
        /**
         * Number of characters handed out so far; after an error it is where the parser stopped
         * reading.
         */
        int position;
        boolean atEnd;

        CharReader(String text) {
            this.text = text;
        }

        public int read(char[] buf, int off, int len) {
            if (position >= text.length()) {
                atEnd = true;
                return -1;
            }
            // Gives exactly one character per call, whatever len asks for.
            buf[off] = text.charAt(position++);
            return 1;
        }

        public void close() {
        }
    }

    /** Fires one recorded event, with the parser state it carries. */
    private void dispatch(Object[] e) {
        // Slot 0 holds the kind; a start event holds kind, uri, localName, qName, empty, then the
        // attribute names, URIs, prefixes and values, then the open elements, namespace URIs and
        // prefixes.
        String kind = (String) e[0];
        if (kind.equals("start")) {
            attrNames = (List) e[5];
            attrNamespaces = (List) e[6];
            attrPrefixes = (List) e[7];
            attrValues = (List) e[8];
            elements = (List) e[9];
            namespaces = (List) e[10];
            prefixes = (List) e[11];
            sink.fireStartElement((String) e[1], (String) e[2], (String) e[3], ((Boolean) e[4]).booleanValue());
        } else if (kind.equals("end")) {
            sink.fireEndElement((String) e[1], (String) e[2], (String) e[3], ((Boolean) e[4]).booleanValue());
        } else if (kind.equals("text")) {
            String text = (String) e[1];
            // Text made only of whitespace fires as ignorable whitespace; other text is encoded as
            // UTF-8 bytes.
            if (text.trim().length() == 0) sink.fireIgnorableWhitespace(text);
            else sink.fireCharacters(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } else if (kind.equals("comment")) {
            sink.fireComment((String) e[1]);
        } else if (kind.equals("pi")) {
            sink.firePI((String) e[1]);
        } else if (kind.equals("meta")) {
            sink.fireMeta((String) e[1]);
        } else if (kind.equals("section")) {
            sink.fireSpecialSection("CDATA", (String) e[1]);
        } else if (kind.equals("startPrefix")) {
            sink.fireStartPrefixMapping((String) e[1], (String) e[2]);
        } else if (kind.equals("endPrefix")) {
            sink.fireEndPrefixMapping((String) e[1]);
        } else if (kind.equals("error")) {
            sink.fireError(SslException.PROTOCOL_ERROR, (String) e[1]);
        }
    }

    /** Records the parser's callbacks as events, joining text runs; an element is empty when it ends where it starts. */
    private class Recorder extends DefaultHandler2 {
        private final String text;
        private final List events;
        private final CharReader in;
        /**
         * Character data not yet turned into an event; every non-text callback flushes it first,
         * so adjacent runs join into one event.
         */
        private final StringBuffer pending = new StringBuffer();
        /**
         * openElements is the stack of qualified names currently open; scopePrefixes and scopeUris
         * pair each declared prefix with its URI.
         */
        private final List openElements = new ArrayList(), scopePrefixes = new ArrayList(), scopeUris = new ArrayList();
        private final List scopeSizes = new ArrayList();
        private Locator locator;
        /**
         * The locator's "line:column" just after the last startElement, which endElement compares
         * against.
         */
        private String startedAt = "";
        /**
         * The empty flag is set on this recorded start event later, which works because events
         * fire only after the parse ends.
         */
        private Object[] lastStart;
        /**
         * True inside a CDATA section, so its content is not split at newlines and ends up as one
         * section event.
         */
        private boolean inCdata;

        Recorder(String text, List events, CharReader in) {
            this.text = text;
            this.events = events;
            this.in = in;
        }

        public void setDocumentLocator(Locator locator) {
            this.locator = locator;
        }

        private String position() {
            return locator == null ? "" : locator.getLineNumber() + ":" + locator.getColumnNumber();
        }

        private void flush() {
            if (pending.length() > 0) events.add(new Object[] {"text", pending.toString()});
            pending.setLength(0);
        }

        public void startPrefixMapping(String prefix, String uri) {
            // Prefix mappings arrive before their element's startElement, so they are already in
            // that element's snapshot.
            flush();
            scopePrefixes.add(prefix);
            scopeUris.add(uri);
            events.add(new Object[] {"startPrefix", prefix, uri});
        }

        public void endPrefixMapping(String prefix) {
            events.add(new Object[] {"endPrefix", prefix});
        }

        public void startElement(String uri, String localName, String qName, Attributes atts) {
            flush();
            openElements.add(qName);
            scopeSizes.add(Integer.valueOf(scopePrefixes.size()));
            List names = new ArrayList(), uris = new ArrayList(), attrPrefixes = new ArrayList(), values = new ArrayList();
            for (int i = 0; i < atts.getLength(); i++) {
                String q = atts.getQName(i);
                // An attribute with no namespace-aware local name falls back to its qualified
                // name.
                names.add(atts.getLocalName(i).length() > 0 ? atts.getLocalName(i) : q);
                uris.add(atts.getURI(i));
                attrPrefixes.add(q.indexOf(':') > 0 ? q.substring(0, q.indexOf(':')) : "");
                values.add(atts.getValue(i));
            }
            // The stacks are copied because they keep changing as later callbacks arrive.
            lastStart = new Object[] {"start", uri, localName, qName, Boolean.FALSE, names, uris, attrPrefixes, values,
                new ArrayList(openElements), new ArrayList(scopeUris), new ArrayList(scopePrefixes)};
            events.add(lastStart);
            startedAt = position();
        }

        public void endElement(String uri, String localName, String qName) {
            // Empty means no text and no other event came between start and end, and the locator
            // did not move, as with "<a/>".
            boolean empty = pending.length() == 0 && events.get(events.size() - 1) == lastStart && startedAt.equals(position());
            flush();
            // Marks the recorded start event as well, so startElement and endElement both report
            // isEmpty.
            if (empty) lastStart[4] = Boolean.TRUE;
            events.add(new Object[] {"end", uri, localName, qName, Boolean.valueOf(empty)});
            openElements.remove(openElements.size() - 1);
            int size = ((Integer) scopeSizes.remove(scopeSizes.size() - 1)).intValue();
            while (scopePrefixes.size() > size) {
                scopePrefixes.remove(scopePrefixes.size() - 1);
                scopeUris.remove(scopeUris.size() - 1);
            }
        }

        public void characters(char[] ch, int start, int length) {
            for (int i = start; i < start + length; i++) {
                pending.append(ch[i]);
                // With flushOnEOL, "a\nb" gives the text events "a\n" and "b".
                if (flushOnEOL && !inCdata && ch[i] == '\n') flush();
            }
        }

        public void ignorableWhitespace(char[] ch, int start, int length) {
            // Handled as ordinary character data; dispatch later decides by content whether it is
            // whitespace.
            characters(ch, start, length);
        }

        public void processingInstruction(String target, String data) {
            flush();
            // Target and data are joined by one space: target "style" with data "x" gives "style
            // x".
            events.add(new Object[] {"pi", data.length() > 0 ? target + " " + data : target});
        }

        public void comment(char[] ch, int start, int length) {
            flush();
            events.add(new Object[] {"comment", new String(ch, start, length)});
        }

        public void startCDATA() {
            // Text before the section becomes its own event, so the section holds only CDATA
            // content.
            flush();
            inCdata = true;
        }

        public void endCDATA() {
            inCdata = false;
            events.add(new Object[] {"section", pending.toString()});
            pending.setLength(0);
        }

        public void startDTD(String name, String publicId, String systemId) {
            // Takes the raw DOCTYPE text up to the first '>', without "<!": "<!DOCTYPE note>"
            // gives "DOCTYPE note".
            int start = text.indexOf("<!DOCTYPE"), end = text.indexOf('>', start);
            if (start >= 0 && end > start) events.add(new Object[] {"meta", text.substring(start + 2, end)});
        }

        /** Stops the parse, unless validate is false and the error is neither at the end of the input nor a new entity. */
        public void fatalError(SAXParseException e) throws SAXException {
            // An error at the end of input or at a new entity has to reach parse, which decides
            // whether the input is unfinished or fires EvalEntity.
            if (validate || in.atEnd || newEntity(text, in.position) != null) throw e;
            flush();
            // Other errors during a non-validating parse become events, and the parser continues.
            events.add(new Object[] {"error", message(e)});
        }
    }

    // ---- navigation

    public String getXPath() {
        return xPath;
    }

    /** Moves to the element the path names; a path that names none throws. */
    public void setXPath(String path) throws SslException {
        if (document == null) throw new SslException(SslException.BAD_STATE, "No document has been parsed.");
        // A leading "/" starts at the Document node, whose first step selects the document
        // element: "/order/item[2]" picks the second item child of the document element order.
        Node node = path.startsWith("/") ? document : current;
        String[] steps = path.split("/");
        for (int i = 0; i < steps.length; i++) {
            String step = steps[i];
            // Empty steps come from a leading slash or doubled slashes and are skipped, like ".".
            if (step.length() == 0 || step.equals(".")) continue;
            node = step.equals("..") ? node.getParentNode() : child(node, step);
            // Reaching the Document after the first step throws; ".." taken from the document
            // element as the first step lands on the Document and is turned back into that element
            // below.
            if (node == null || node == document && i > 0) throw new SslException(SslException.BAD_ARGUMENT, "No element at " + path);
        }
        // A path such as "/" that never leaves the Document resolves to the document element.
        if (node == document) node = document.getDocumentElement();
        current = (Element) node;
        xPath = path;
    }

    /** The child element a step names: name, name[i], [i] or [last]. */
    private static Node child(Node parent, String step) throws SslException {
        int bracket = step.indexOf('[');
        String name = bracket >= 0 ? step.substring(0, bracket) : step;
        // With no bracket the index is 1, so "item" means the first item child.
        String index = bracket >= 0 && step.endsWith("]") ? step.substring(bracket + 1, step.length() - 1) : "1";
        List matches = new ArrayList();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) continue;
            // A name matches either the qualified or the local name; an empty name, as in "[2]",
            // matches any child element.
            if (name.length() == 0 || name.equals(n.getNodeName()) || name.equals(n.getLocalName())) matches.add(n);
        }
        try {
            // "last" uses the match count; an index outside 1 to count gives null, which setXPath
            // turns into an error.
            int i = index.equals("last") ? matches.size() : Integer.parseInt(index);
            return i >= 1 && i <= matches.size() ? (Node) matches.get(i - 1) : null;
        } catch (NumberFormatException e) {
            throw new SslException(SslException.BAD_ARGUMENT, "Invalid path step: " + step);
        }
    }

    public String getXElement() {
        return current == null ? "" : current.getLocalName() != null ? current.getLocalName() : current.getTagName();
    }

    public String getXNamespace() {
        return current == null || current.getNamespaceURI() == null ? "" : current.getNamespaceURI();
    }

    public String getXPrefix() {
        return current == null || current.getPrefix() == null ? "" : current.getPrefix();
    }

    public String getXParent() {
        // Empty at the document element, whose parent is the Document, not an Element.
        return current == null || !(current.getParentNode() instanceof Element) ? "" : ((Element) current.getParentNode()).getTagName();
    }

    public String getXText() {
        // Returns all text inside the element, including its descendants.
        return current == null ? "" : current.getTextContent();
    }

    public int getXChildren() {
        int count = 0;
        for (Node n = current == null ? null : current.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) count++;
        }
        return count;
    }

    /** The current element's attributes, xmlns declarations left out. */
    private List xAttributes() {
        // Rebuilt on every call, so attribute indices count only the attributes that are not xmlns
        // declarations, in NamedNodeMap order.
        List result = new ArrayList();
        NamedNodeMap map = current == null ? null : current.getAttributes();
        for (int i = 0; map != null && i < map.getLength(); i++) {
            Node a = map.item(i);
            if (!a.getNodeName().equals("xmlns") && !a.getNodeName().startsWith("xmlns:")) result.add(a);
        }
        return result;
    }

    private Node xAttribute(int i) throws SslException {
        List list = xAttributes();
        if (i < 0 || i >= list.size()) throw new SslException(SslException.BAD_ARGUMENT, "Invalid attribute index: " + i);
        return (Node) list.get(i);
    }

    public int getXAttrCount() {
        return xAttributes().size();
    }

    public String getXAttrName(int i) throws SslException {
        Node a = xAttribute(i);
        return a.getLocalName() != null ? a.getLocalName() : a.getNodeName();
    }

    public String getXAttrNamespace(int i) throws SslException {
        Node a = xAttribute(i);
        return a.getNamespaceURI() == null ? "" : a.getNamespaceURI();
    }

    public String getXAttrPrefix(int i) throws SslException {
        Node a = xAttribute(i);
        return a.getPrefix() == null ? "" : a.getPrefix();
    }

    public String getXAttrValue(int i) throws SslException {
        return xAttribute(i).getNodeValue();
    }

    /** The current element itself, for the engines that read the document (Soap). */
    Element currentElement() {
        return current;
    }
}
