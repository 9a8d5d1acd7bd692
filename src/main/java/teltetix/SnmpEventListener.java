/*
 * Receives SNMP events through one method per request, response, trap, trace, readiness or error
 * kind. Each method gets an EventObject subclass whose public fields carry the details.
 */
package teltetix;

import java.util.EventListener;

public interface SnmpEventListener extends EventListener {
  void error(SnmpErrorEvent event);

  void getBulkRequest(SnmpGetBulkRequestEvent event);

  void getNextRequest(SnmpGetNextRequestEvent event);

  void getRequest(SnmpGetRequestEvent event);

  void getResponse(SnmpGetResponseEvent event);

  void informRequest(SnmpInformRequestEvent event);

  void PDUTrace(SnmpPDUTraceEvent event);

  void readyToSend(SnmpReadyToSendEvent event);

  void setRequest(SnmpSetRequestEvent event);

  void trap(SnmpTrapEvent event);
}
