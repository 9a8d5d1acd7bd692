/*
 * Maps Pop's integer firewall type property to and from its constant names, using parallel arrays
 * in which tags[i] names values[i].
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class PopFirewallTypePropertyEditor extends PropertyEditorSupport {
  private static String[] tags = {
    "fwNone", "fwTunnel", "fwSOCKS4", "fwSOCKS5"};

  private static int[] values = {
    Pop.fwNone, Pop.fwTunnel, Pop.fwSOCKS4, Pop.fwSOCKS5};

  public String[] getTags() {
    return tags;
  }

  public String getJavaInitializationString() {
    return getValue().toString();
  }

  /**
   * Searches values in order; a number outside 0 to 3 yields an empty string.
   */
  public String getAsText() {
    int val = ((Integer) getValue()).intValue();

    for (int i = 0; i < values.length; i++)
      if (val == values[i])
        return tags[i];
    return "";
  }

  /**
   * Matching is exact and case-sensitive, so "fwSOCKS5" sets 3 and any other text throws.
   */
  public void setAsText(String str) throws IllegalArgumentException {
    for (int i = 0; i < tags.length; i++)
      if (str.equals(tags[i])) {
        setValue(new Integer(values[i]));
        return;
      }
    throw new IllegalArgumentException("bad property value");
  }
}
