/*
 * Bean property editor that shows an int firewall-type value as one of four tag names, pairing
 * each tag with the int at the same index in the two parallel arrays.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class IpportFirewallTypePropertyEditor extends PropertyEditorSupport {
  private static String[] tagNames = { "fwNone", "fwTunnel", "fwSOCKS4", "fwSOCKS5"};
  private static int[] intValues = { 0, 1, 2, 3};

  public String[] getTags() {
    return tagNames;
  }

  public String getJavaInitializationString() {
    return getValue().toString();
  }

  /**
   * getValue() must hold an Integer; e.g. 2 matches index 2 and returns "fwSOCKS4", while 7
   * matches nothing and returns "".
   */
  public String getAsText() {
    int cur = ((Integer)getValue()).intValue();

    for (int i=0; i<intValues.length; i++)
      if (cur == intValues[i])
        return tagNames[i];

    return "";
  }

  public void setAsText(String tag) throws IllegalArgumentException {
    for (int i=0; i<tagNames.length; i++) {
      if (tag.equals(tagNames[i])) {
        setValue(new Integer(intValues[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }
}
