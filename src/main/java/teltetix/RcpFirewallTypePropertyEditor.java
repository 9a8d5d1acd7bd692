/*
 * Lets bean builder tools edit the Rcp firewallType property by name; tags and values are parallel
 * arrays, so "fwSOCKS4" at index 2 maps to 2.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class RcpFirewallTypePropertyEditor extends PropertyEditorSupport {

   private static String[] tags = {"fwNone","fwTunnel","fwSOCKS4","fwSOCKS5",};
   private static int[] values = {0,1,2,3,};

   public String[] getTags() {
    return tags;
  }

  public String getJavaInitializationString() {
    return getValue().toString();
  }

  public String getAsText() {
    int i = ((Integer)getValue()).intValue();
    for (int j = 0; j < values.length; j++) {
      if (i == values[j]) return tags[j];
    }
    return "";
  }

  /**
   * Matching is exact and case-sensitive; any other text, such as "fwsocks4", raises
   * IllegalArgumentException and leaves the current value unchanged.
   */
  public void setAsText(String s) throws IllegalArgumentException {
    for (int j = 0; j < tags.length; j++) {
      if (s.equals(tags[j])) {
        setValue(new Integer(values[j]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }

}
