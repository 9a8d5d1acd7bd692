/*
 * Property editor that presents the integer firewallType as one of four named tags for builder
 * tools. getAsText and setAsText convert between the value and a tag through parallel arrays, so
 * the two arrays must stay aligned index for index.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class NntpFirewallTypePropertyEditor extends PropertyEditorSupport {

  private static String[] tagNames = new String[] {"fwNone", "fwTunnel", "fwSOCKS4", "fwSOCKS5"};
  private static int[] tagValues = new int[] {0, 1, 2, 3};

  public NntpFirewallTypePropertyEditor()  {
    super();
  }

  public String[] getTags() {
    return tagNames;
  }

  /**
   * Returns the value's decimal text, for example "2" for fwSOCKS4, which is valid Java source for
   * an int.
   */
  public String getJavaInitializationString() {
    return getValue().toString();
  }

  public String getAsText() {
    // The value is assumed to be an Integer; any number outside 0 to 3 falls through to an empty
    // string.
    int value = ((Integer) getValue()).intValue();
    for (int i = 0; i < tagValues.length; i++) {
      if (value == tagValues[i])
        return tagNames[i];
    }
    return "";
  }

  public void setAsText(String text)  throws IllegalArgumentException {
    for (int i = 0; i < tagNames.length; i++) {
      if (text.equals(tagNames[i])) {
        setValue(new Integer(tagValues[i]));
        return;
      }

    }
    // Matching is exact and case-sensitive, so "fwsocks5" is rejected here.
    throw new IllegalArgumentException("bad property value");
  }
}
