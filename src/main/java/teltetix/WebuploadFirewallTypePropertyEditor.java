/*
 * Converts firewall type values between integers 0 to 3 and the names in tags, using two parallel
 * arrays, so builders can offer a list of names. For example, "fwSOCKS5" matches index 3 and
 * stores Integer 3.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class WebuploadFirewallTypePropertyEditor extends
    PropertyEditorSupport {
  public WebuploadFirewallTypePropertyEditor() {
    super();
  }

  private static String tags[] = { "fwNone", "fwTunnel", "fwSOCKS4", "fwSOCKS5" };

  private static int tagValues[] = { 0, 1, 2, 3 };

  public String[] getTags() {
    return tags;
  }

  public String getJavaInitializationString() {
    return getValue().toString();
  }

  public String getAsText() {
    // Expects a non-null Integer value; a value outside 0 to 3, such as 7, yields an empty string.
    int intValue = ((Integer) getValue()).intValue();
    for (int tt = 0; tt < tagValues.length; tt++) {
      if (intValue == tagValues[tt])
        return tags[tt];
    }
    return "";
  }

  public void setAsText(String text) throws IllegalArgumentException {
    for (int tt = 0; tt < tags.length; tt++) {
      if (text.equals(tags[tt])) {
        setValue(new Integer(tagValues[tt]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }
}
