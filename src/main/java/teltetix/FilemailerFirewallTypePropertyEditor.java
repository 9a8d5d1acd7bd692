/*
 * Maps the four firewall type codes to their constant names for a property sheet. Entries are
 * paired by their position in the tags and values arrays.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class FilemailerFirewallTypePropertyEditor extends PropertyEditorSupport {

  private static String[] tags = new String[] {
    "fwNone",
    "fwTunnel",
    "fwSOCKS4",
    "fwSOCKS5"
  };

  private static int[] values = new int[] {
    0,
    1,
    2,
    3
  };

  public String[] getTags() {
    return tags;
  }

  public String getJavaInitializationString() {
    // Returns the plain number, for example "2" for fwSOCKS4, to use as generated initialization
    // code.
    return getValue().toString();
  }

  public String getAsText() {
    // Does a linear lookup, so 3 gives "fwSOCKS5"; a code outside 0..3 gives an empty string.
    int value = ((Integer)getValue()).intValue();
    for (int i = 0; i < values.length; i++)
    if (value == values[i])
      return tags[i];
    return "";
  }

  public void setAsText(String str) throws java.lang.IllegalArgumentException {
    // Only exact, case-sensitive tag names are accepted; "fwTunnel" stores 1, and anything else
    // throws IllegalArgumentException.
    for (int i = 0; i < tags.length; i++)
    if (str.equals(tags[i])) {
      setValue(new Integer(values[i]));
      return;
    }
    throw new IllegalArgumentException("bad property value");
  }

}
