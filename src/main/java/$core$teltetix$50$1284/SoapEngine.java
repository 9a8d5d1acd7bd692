/*
 * Makes SOAP 1.1 calls over the HTTP client. buildPacket writes an envelope from method,
 * methodURI, the parameter lists and the namespace lists into soapPacket. sendPacket POSTs it with
 * a SOAPAction header and puts the response text back into soapPacket. evalPacket parses that text
 * into the fault fields, or into the parameter lists and returnValue. The steps run in that order
 * through sendRequest, or one by one through setAction, and the parsed response stays in an XML
 * engine whose XPath and X getters are passed through.
 */
package $core$teltetix$50$1284;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * SOAP 1.1 over HttpCore: builds the envelope from method, method URI,
 * parameters and namespaces, POSTs it with SOAPAction, and evaluates the
 * response (return value, parameters, fault), which XPath then navigates.
 */
public class SoapEngine extends HttpCore {
    /**
     * Value formats: VF_TEXT means escaped text, VF_XML an element's inner markup, and VF_FULL_XML
     * the element with its own tags. They govern both building and reading parameter values.
     */
    public static final int VF_TEXT = 0, VF_XML = 1, VF_FULL_XML = 2;
    /**
     * Namespace URI bound to the SOAP-ENV prefix in every envelope.
     */
    private static final String ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";

    public String actionURI = "";
    public String method = "";
    public String methodURI = "";
    public String soapEncoding = "";
    public String soapHeader = "";
    /**
     * Holds the built request until sendPacket replaces it with the response, which evalPacket
     * then reads.
     */
    public String soapPacket = "";
    public int valueFormat;
    public int flags;
    public String faultActor = "";
    public String faultCode = "";
    public String faultString = "";
    public String returnValue = "";

    /**
     * Parallel lists with one entry per parameter; paramAttrs holds raw attribute text written
     * into the parameter's start tag.
     */
    private List paramNames = new ArrayList(), paramValues = new ArrayList(), paramAttrs = new ArrayList();
    /**
     * Prefix and URI pairs declared on the envelope; they start as the SOAP-ENC, xsi and xsd
     * defaults.
     */
    private List namespaceUris = new ArrayList(), namespacePrefixes = new ArrayList();
    /**
     * Parses responses for evalPacket and serves the XPath navigation getters.
     */
    private XmlpEngine xml = new XmlpEngine(this, null);
    private SoapEventSink sink;

    public SoapEngine(Object owner, SoapEventSink sink) {
        super(owner, null);
        this.sink = sink;
        maxTransferredData = 0;
        defaultNamespaces();
    }

    private void defaultNamespaces() {
        // Clears the lists first, so any added namespaces are dropped and only the three defaults
        // remain.
        namespacePrefixes.clear();
        namespaceUris.clear();
        String[][] defaults = {{"SOAP-ENC", "http://schemas.xmlsoap.org/soap/encoding/"}, {"xsi", "http://www.w3.org/2001/XMLSchema-instance"},
            {"xsd", "http://www.w3.org/2001/XMLSchema"}};
        for (int i = 0; i < defaults.length; i++) {
            namespacePrefixes.add(defaults[i][0]);
            namespaceUris.add(defaults[i][1]);
        }
    }

    protected void fireConnected(int statusCode, String description) {
        sink.fireConnected(statusCode, description);
    }

    protected void fireDisconnected(int statusCode, String description) {
        sink.fireDisconnected(statusCode, description);
    }

    protected void fireError(int errorCode, String description) {
        sink.fireError(errorCode, description);
    }

    protected void fireHeader(String field, String value) {
        sink.fireHeader(field, value);
    }

    protected void fireSetCookie(String name, String value, String expires, String domain, String path, boolean secure) {
        sink.fireSetCookie(name, value, expires, domain, path, secure);
    }

    protected void fireStartTransfer(int direction) {
        // Only the receive direction is forwarded; upload progress is not reported to the sink.
        if (direction == DIRECTION_RECEIVE) sink.fireStartTransfer();
    }

    protected void fireTransfer(int direction, int bytesTransferred, byte[] text) {
        if (direction == DIRECTION_RECEIVE) sink.fireTransfer(bytesTransferred);
    }

    protected void fireEndTransfer(int direction) {
        if (direction == DIRECTION_RECEIVE) sink.fireEndTransfer();
    }

    /**
     * Codes 0 to 5 mean none, the full call, reset, then build, send or evaluate on its own;
     * action reads back as 0 afterwards.
     */
    public void setAction(int action) throws SslException {
        this.action = action;
        try {
            switch (action) {
            case 0: break;
            case 1: sendRequest(); break;
            case 2: reset(); break;
            case 3: buildPacket(); break;
            case 4: sendPacket(); break;
            case 5: evalPacket(); break;
            default: throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
            }
        } finally {
            this.action = 0;
        }
    }

    public void setActionURI(String actionURI) throws SslException {
        this.actionURI = actionURI;
    }

    public void setMethod(String method) throws SslException {
        this.method = method;
    }

    public void setMethodURI(String methodURI) throws SslException {
        this.methodURI = methodURI;
    }

    public void setSOAPEncoding(String soapEncoding) throws SslException {
        this.soapEncoding = soapEncoding;
    }

    public void setSOAPHeader(String soapHeader) throws SslException {
        this.soapHeader = soapHeader;
    }

    public String getSOAPPacket() {
        return soapPacket;
    }

    public void setSOAPPacket(String soapPacket) throws SslException {
        this.soapPacket = soapPacket;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getFaultActor() {
        return faultActor;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public String getFaultString() {
        return faultString;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public int getParamCount() {
        return paramNames.size();
    }

    public void setParamCount(int count) throws SslException {
        if (count < 0) throw new SslException(SslException.BAD_ARGUMENT, "Invalid parameter count: " + count);
        // Trimming or padding keeps all three parameter lists the same length, with new attributes
        // empty.
        resize(paramNames, paramValues, count);
        while (paramAttrs.size() > count) paramAttrs.remove(paramAttrs.size() - 1);
        while (paramAttrs.size() < count) paramAttrs.add("");
    }

    public String getParamName(int i) throws SslException {
        checkIndex(paramNames, i);
        return (String) paramNames.get(i);
    }

    public void setParamName(int i, String name) throws SslException {
        checkIndex(paramNames, i);
        paramNames.set(i, name);
    }

    public String getParamValue(int i) throws SslException {
        checkIndex(paramValues, i);
        return (String) paramValues.get(i);
    }

    public void setParamValue(int i, String value) throws SslException {
        checkIndex(paramValues, i);
        paramValues.set(i, value);
    }

    public String getParamAttr(int i) throws SslException {
        checkIndex(paramAttrs, i);
        return (String) paramAttrs.get(i);
    }

    public void setParamAttr(int i, String attr) throws SslException {
        checkIndex(paramAttrs, i);
        paramAttrs.set(i, attr);
    }

    public void addParam(String name, String value) throws SslException {
        paramNames.add(name);
        paramValues.add(value);
        paramAttrs.add("");
    }

    public int getNamespaceCount() {
        return namespaceUris.size();
    }

    public void setNamespaceCount(int count) {
        resize(namespacePrefixes, namespaceUris, count);
    }

    public String getNamespace(int i) throws SslException {
        checkIndex(namespaceUris, i);
        return (String) namespaceUris.get(i);
    }

    public void setNamespace(int i, String uri) throws SslException {
        checkIndex(namespaceUris, i);
        namespaceUris.set(i, uri);
    }

    public String getPrefix(int i) throws SslException {
        checkIndex(namespacePrefixes, i);
        return (String) namespacePrefixes.get(i);
    }

    public void setPrefix(int i, String prefix) throws SslException {
        checkIndex(namespacePrefixes, i);
        namespacePrefixes.set(i, prefix);
    }

    /**
     * Restores the default namespaces, clears the parameters, cookies, call fields and results,
     * and resets the XML engine; valueFormat and flags stay as set.
     */
    public void reset() throws SslException {
        setParamCount(0);
        setCookieCount(0);
        defaultNamespaces();
        method = methodURI = actionURI = soapHeader = soapPacket = faultActor = faultCode = faultString = returnValue = "";
        xml.setResetText("");
    }

    private static String escape(String text) {
        // Ampersand is replaced first so the entities added after it are not escaped again, so
        // "a<b&c" becomes "a&lt;b&amp;c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The envelope of the method call, into SOAPPacket. */
    public void buildPacket() throws SslException {
        if (method.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No Method specified.");
        StringBuffer p = new StringBuffer("<?xml version=\"1.0\"?>\r\n<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + ENVELOPE + "\"");
        for (int i = 0; i < namespaceUris.size(); i++) {
            // A SOAP-ENV entry in the namespace list is skipped, since that prefix is already
            // bound to ENVELOPE above.
            if (!namespacePrefixes.get(i).equals("SOAP-ENV")) p.append(" xmlns:").append(namespacePrefixes.get(i)).append("=\"").append(namespaceUris.get(i)).append('"');
        }
        if (soapEncoding.length() > 0) p.append(" SOAP-ENV:encodingStyle=\"").append(soapEncoding).append('"');
        p.append(">\r\n");
        // soapHeader is inserted as raw markup inside the Header element.
        if (soapHeader.length() > 0) p.append("<SOAP-ENV:Header>").append(soapHeader).append("</SOAP-ENV:Header>\r\n");
        // The call element uses the prefix m bound to methodURI, so method "Add" with "urn:calc"
        // gives <m:Add xmlns:m="urn:calc"> ... </m:Add>.
        p.append("<SOAP-ENV:Body><m:").append(method).append(" xmlns:m=\"").append(methodURI).append("\">");
        for (int i = 0; i < paramNames.size(); i++) {
            String name = (String) paramNames.get(i), attr = (String) paramAttrs.get(i), value = (String) paramValues.get(i);
            p.append('<').append(name).append(attr.length() > 0 ? " " + attr : "").append('>');
            // Only VF_TEXT escapes values; with the XML formats the value goes into the envelope
            // as markup, unchanged.
            p.append(valueFormat == VF_TEXT ? escape(value) : value).append("</").append(name).append('>');
        }
        p.append("</m:").append(method).append("></SOAP-ENV:Body>\r\n</SOAP-ENV:Envelope>\r\n");
        soapPacket = p.toString();
    }

    protected String extraHeaders() {
        // Without actionURI the action is methodURI plus "#" plus method, with the "#" added only
        // when missing: "urn:calc" and "Add" give "urn:calc#Add".
        return "SOAPAction: \"" + (actionURI.length() > 0 ? actionURI : methodURI + (methodURI.endsWith("#") ? "" : "#") + method) + "\"\r\n";
    }

    /** POSTs SOAPPacket; the response (a 500 too, which carries a fault) replaces it. */
    public void sendPacket() throws SslException {
        try {
            // The packet is sent as UTF-8 bytes, with text/xml as the content type unless
            // contentType is set.
            request("POST", url, soapPacket.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                contentType.length() > 0 ? contentType : "text/xml; charset=\"utf-8\"");
        } catch (SslException e) {
            // A 500 is swallowed because SOAP faults come with that status and evalPacket must
            // still read the body; any other error is rethrown.
            if (e.getCode() != 500) throw e;
        }
        // The response body, decoded as UTF-8, replaces the request text.
        soapPacket = new String(transferredData, java.nio.charset.StandardCharsets.UTF_8);
    }

    private static Element firstChild(Node parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            // A null localName matches the first element child of any name; text and comment nodes
            // are skipped.
            if (n.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        }
        return null;
    }

    private static String text(Element parent, String localName) {
        Element e = firstChild(parent, localName);
        // A missing child gives an empty string rather than null.
        return e == null ? "" : e.getTextContent();
    }

    /** An element as text, its markup (vfFullXML), its inner markup (vfXML) or its text (vfText). */
    private String value(Element e) throws SslException {
        if (valueFormat == VF_TEXT) return e.getTextContent();
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            if (valueFormat == VF_FULL_XML) {
                t.transform(new DOMSource(e), new StreamResult(out));
            } else {
                // VF_XML serialises each child node in turn, text nodes included, so the element's
                // own tags are left out.
                for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) t.transform(new DOMSource(n), new StreamResult(out));
            }
            return out.toString();
        } catch (Exception ex) {
            // Any transformer failure becomes a protocol error.
            throw new SslException(SslException.PROTOCOL_ERROR, String.valueOf(ex.getMessage()));
        }
    }

    /** Reads SOAPPacket: a fault throws; otherwise the response's parameters and return value. */
    public void evalPacket() throws SslException {
        xml.setResetText("");
        xml.setFlushText(soapPacket);
        // The response text is loaded into the XML engine and the root is selected; the element
        // the engine then reports is treated as the envelope.
        xml.setXPath("/");
        Element envelope = xml.currentElement();
        Element body = firstChild(envelope, "Body");
        Element response = body == null ? null : firstChild(body, null);
        // Results are cleared before the check, so a response with no Body leaves them all empty.
        faultActor = faultCode = faultString = returnValue = "";
        if (response == null) throw new SslException(SslException.PROTOCOL_ERROR, "No SOAP Body in the response.");
        // XPath is left on the response element, so the X getters describe it after the call.
        xml.setXPath("/" + envelope.getTagName() + "/" + body.getTagName() + "/" + response.getTagName());
        // A Fault child fills the three fault fields before the throw, so callers can read them in
        // their handler.
        if ("Fault".equals(response.getLocalName())) {
            faultCode = text(response, "faultcode");
            faultString = text(response, "faultstring");
            faultActor = text(response, "faultactor");
            throw new SslException(SslException.SERVER_ERROR, faultCode + ": " + faultString);
        }
        // The parameter list is rebuilt from the response's element children, each named by its
        // local name and given a value according to valueFormat.
        setParamCount(0);
        for (Node n = response.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) continue;
            StringBuffer attrs = new StringBuffer();
            NamedNodeMap map = n.getAttributes();
            for (int i = 0; i < map.getLength(); i++) {
                // Attributes are kept as name="value" pairs separated by spaces, with escaped
                // values, which is the same form buildPacket writes into a start tag.
                attrs.append(i > 0 ? " " : "").append(map.item(i).getNodeName()).append("=\"").append(escape(map.item(i).getNodeValue())).append('"');
            }
            addParam(n.getLocalName(), value((Element) n));
            paramAttrs.set(paramAttrs.size() - 1, attrs.toString());
        }
        // The first returned parameter is taken as the return value; when there is none it is
        // empty.
        returnValue = paramValues.isEmpty() ? "" : (String) paramValues.get(0);
    }

    public void sendRequest() throws SslException {
        // The order matters because each step works on soapPacket as the previous step left it.
        buildPacket();
        sendPacket();
        evalPacket();
    }

    public String getXPath() {
        return xml.getXPath();
    }

    public void setXPath(String path) throws SslException {
        if (!initializing) xml.setXPath(path);
    }

    public String getXElement() {
        // The X getters report on the node selected in the parsed response.
        return xml.getXElement();
    }

    public String getXNamespace() {
        return xml.getXNamespace();
    }

    public String getXParent() {
        return xml.getXParent();
    }

    public String getXPrefix() {
        return xml.getXPrefix();
    }

    public String getXText() {
        return xml.getXText();
    }

    public int getXChildren() {
        return xml.getXChildren();
    }

    public int getXAttrCount() {
        return xml.getXAttrCount();
    }

    public String getXAttrName(int i) throws SslException {
        return xml.getXAttrName(i);
    }

    public String getXAttrNamespace(int i) throws SslException {
        return xml.getXAttrNamespace(i);
    }

    public String getXAttrPrefix(int i) throws SslException {
        return xml.getXAttrPrefix(i);
    }

    public String getXAttrValue(int i) throws SslException {
        return xml.getXAttrValue(i);
    }
}
