/*
 * Converts a firewall type between its int value and its name for bean property editors, using two
 * parallel arrays where the tag at each index names the value at that index, so fwSOCKS4 is 2. An
 * unlisted number shows as an empty string, and a name that does not match exactly, case included,
 * throws IllegalArgumentException.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class HtmlmailerFirewallTypePropertyEditor extends PropertyEditorSupport {

  private static String[] firewallTypeTags = { 
    "fwNone",
    "fwTunnel",
    "fwSOCKS4",
    "fwSOCKS5",
  };

  private static int[] firewallTypeValues = { 
    0,
    1,
    2,
    3,
  };

  public String[] getTags() {
    return firewallTypeTags;
  }

  public String getJavaInitializationString() {
    return getValue().toString();
  }

  public String getAsText() {
    int intval = ((Integer)getValue()).intValue();
    for (int i=0;i<firewallTypeValues.length;++i) {
      if (intval==firewallTypeValues[i]) {
        return firewallTypeTags[i];
      }
    }
    return "";
  }
  
  public void setAsText(String act) throws IllegalArgumentException {
    for (int i=0;i<firewallTypeTags.length;++i) {
      if (act.equals(firewallTypeTags[i])) {
        setValue(new Integer(firewallTypeValues[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }

}
