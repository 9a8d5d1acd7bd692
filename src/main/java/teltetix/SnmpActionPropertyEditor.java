/*
 * Converts the SNMP action integer 0–7 to its constant name and back for bean property sheets. The
 * tags and values arrays are parallel and matched by index.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class SnmpActionPropertyEditor extends PropertyEditorSupport {

  private static String[] tags   = {"snmpReset","snmpSendGetRequest","snmpSendGetNextRequest","snmpSendSetRequest","snmpSendGetResponse","snmpSendTrap","snmpSendGetBulkRequest","snmpSendInformRequest" };
  private static int[]    values = {  0,  1,  2,  3,  4,  5,  6,  7 };

  public SnmpActionPropertyEditor() {
    super();
  }
  public String[] getTags() {
    return tags;
  }
  /**
   * Returns the bare integer as the initializer text, for example "3" for snmpSendSetRequest.
   */
  public String getJavaInitializationString() {
    return getValue().toString();
  }
  public String getAsText() {
    int v = ((Integer)getValue()).intValue();
    for (int i = 0; i < values.length; ++i) {
      if (v == values[i]) return tags[i];
    }
    return "";
  }
  public void setAsText(String s) 
    throws IllegalArgumentException {
    for (int i = 0; i < tags.length; ++i) {
      if (s.equals(tags[i])) {
        // A matched tag sets the value at the same index, so the two arrays must keep the same
        // order and length.
        setValue(new Integer(values[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }
}
