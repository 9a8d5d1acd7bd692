/*
 * Lets builder tools edit Netcode's action property by name. tags and values are parallel arrays,
 * so index i pairs a name with the Netcode constant of that name, and getAsText and setAsText
 * translate by linear search.
 */
package teltetix;

public class NetcodeActionPropertyEditor extends java.beans.PropertyEditorSupport {
  private static String[] tags = {
      "netcodeIdle",
      "netcodeDecodeToFile",
      "netcodeEncodeToFile",
      "netcodeDecodeToString",
      "netcodeEncodeToString"
    };
  private static int[] values = {
      0,
      1,
      2,
      3,
      4
    };

  public String[] getTags() {
    return tags;
  }

  public String getJavaInitializationString() {
    return getValue().toString();
  }

  public String getAsText() {
    int val = ((Integer) getValue()).intValue();
    for (int i = 0; i < values.length; i++) if (val == values[i]) return tags[i];
    // Values outside 0 to 4 display as an empty string rather than failing.
    return "";
  }

  public void setAsText(String text) throws IllegalArgumentException {
    for (int i = 0; i < tags.length; i++) {
      if (text.equals(tags[i])) {
        setValue(new Integer(values[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }
}
