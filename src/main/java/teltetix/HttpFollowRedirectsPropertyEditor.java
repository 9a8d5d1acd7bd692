/*
 * Property editor that shows an int redirect setting as one of three tag names and parses those
 * names back, pairing tagNames and tagValues by index. getAsText returns an empty string for an
 * unmatched code such as 5. setAsText rejects any unknown or differently cased name with
 * IllegalArgumentException, and getJavaInitializationString emits the bare number.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class HttpFollowRedirectsPropertyEditor extends PropertyEditorSupport {

  private static String[] tagNames = new String[] {
    "frNever",
    "frAlways",
    "frSameScheme"
  };

  private static int[] tagValues = new int[] {
    0,
    1,
    2
  };

  public String[] getTags() {
    return tagNames;
  }

  public String getJavaInitializationString() {
    return getValue().toString();
  }

  public String getAsText() {
    int value = ((Integer)getValue()).intValue();
    for (int i = 0; i < tagValues.length; ++i) {
      if (value == tagValues[i]) {
        return tagNames[i];
      }
    }
    return "";
  }

  public void setAsText(String s) throws IllegalArgumentException {
    for (int i = 0; i < tagNames.length; ++i) {
      if (s.equals(tagNames[i])) {
        setValue(new Integer(tagValues[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }
}
