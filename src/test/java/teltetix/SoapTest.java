/*
 * Calls SOAP methods through the Soap bean against an in-process HTTP server, and checks the
 * request the bean sent, the values it parsed and its fault handling. The handler parses each
 * request namespace-aware and takes the first element under the envelope's Body as the call. It
 * records the call's name, namespace and SOAPAction header in received for the test thread to
 * compare. Add answers with a sum and a note, and any other method gets a Client fault with status
 * 500. Each test gets its own server on a system-chosen port, stopped afterwards.
 */
package teltetix;

import static org.junit.Assert.*;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/** Against the JDK's HttpServer on 127.0.0.1, answering SOAP: Add sums its two parameters, any other method is a fault. */
public class SoapTest {
  private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
  private HttpServer server;
  private Soap soap;
  private String received;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the system choose a free port, which is read back when the URL is built; 10 is
    // the connection backlog.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 10);
    server.createContext("/calc", new HttpHandler() {
      public void handle(HttpExchange x) throws java.io.IOException {
        String answer;
        int status = 200;
        try {
          DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
          f.setNamespaceAware(true);
          Document d = f.newDocumentBuilder().parse(x.getRequestBody());
          Element body = (Element) d.getElementsByTagNameNS(ENV, "Body").item(0);
          // The first descendant element of Body is taken as the method element, and its children
          // a and b hold the operands.
          Element call = (Element) body.getElementsByTagName("*").item(0);
          received = call.getLocalName() + " " + call.getNamespaceURI() + " " + x.getRequestHeaders().getFirst("SOAPAction");
          if (call.getLocalName().equals("Add")) {
            int a = Integer.parseInt(call.getElementsByTagName("a").item(0).getTextContent());
            int b = Integer.parseInt(call.getElementsByTagName("b").item(0).getTextContent());
            answer = "<m:AddResponse xmlns:m=\"urn:calc\"><sum type=\"int\">" + (a + b) + "</sum><note>ok</note></m:AddResponse>";
          } else {
            status = 500;
            answer = "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>Unknown method</faultstring></SOAP-ENV:Fault>";
          }
        } catch (Exception e) {
          status = 500;
          answer = "<bad/>";
        }
        // Every answer, fault or not, is wrapped in the same envelope and sent with its exact byte
        // length.
        byte[] reply = ("<?xml version=\"1.0\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + ENV + "\"><SOAP-ENV:Body>" + answer
            + "</SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes("UTF-8");
        x.getResponseHeaders().add("Content-Type", "text/xml");
        x.sendResponseHeaders(status, reply.length);
        OutputStream out = x.getResponseBody();
        out.write(reply);
        out.close();
      }
    });
    server.start();
    soap = new Soap();
    soap.setURL("http://127.0.0.1:" + server.getAddress().getPort() + "/calc");
    soap.setMethodURI("urn:calc");
    soap.setTimeout(10);
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void callWithTwoParameters() throws Exception {
    soap.setMethod("Add");
    soap.addParam("a", "2");
    soap.addParam("b", "40");
    soap.sendRequest();
    // The bean must send the call in the urn:calc namespace, with a quoted SOAPAction made of the
    // method URI, #, and the method name.
    assertEquals("Add urn:calc \"urn:calc#Add\"", received);
    // 2 plus 40 comes back as 42 from the first response element. The response's elements are also
    // exposed as parameters, with note at index 1.
    assertEquals("42", soap.getReturnValue());
    assertEquals(2, soap.getParamCount());
    assertEquals("note", soap.getParamName(1));
    assertEquals("ok", soap.getParamValue(1));
  }

  @Test
  public void faultSetsFaultFieldsAndThrows() throws Exception {
    soap.setMethod("Divide");
    try {
      soap.sendRequest();
      fail("a fault did not throw");
    } catch (TelteTixException e) {
      // The fault's code and string must be readable from the bean even though sendRequest threw.
      assertEquals("SOAP-ENV:Client", soap.getFaultCode());
      assertEquals("Unknown method", soap.getFaultString());
    }
  }

  @Test
  public void navigateTheResponse() throws Exception {
    soap.setMethod("Add");
    soap.addParam("a", "1");
    soap.addParam("b", "1");
    soap.sendRequest();
    // After a response, navigation starts at the method's response element, reported by local
    // name, which has two children: sum and note.
    assertEquals("AddResponse", soap.getXElement());
    assertEquals(2, soap.getXChildren());
    // Moving to sum gives its text and its single type attribute, while getXParent returns the
    // parent with its prefix.
    soap.setXPath("sum");
    assertEquals("2", soap.getXText());
    assertEquals(1, soap.getXAttrCount());
    assertEquals("type", soap.getXAttrName(0));
    assertEquals("int", soap.getXAttrValue(0));
    assertEquals("m:AddResponse", soap.getXParent());
  }
}
