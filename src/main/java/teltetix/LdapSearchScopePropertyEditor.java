/*
 * Property editor that shows the search scope's int codes as three tag names. Two parallel arrays
 * pair each name with the value at the same index.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class LdapSearchScopePropertyEditor
    extends PropertyEditorSupport {

  private static String tagNames[] = {
      "ssBaseObject",
      "ssSingleLevel",
      "ssWholeSubtree"
  };

  private static int tagValues[] = { 0, 1, 2 };

  public String[] getTags() {
    return tagNames;
  }

  /**
   * Returns the value's decimal text, for example "1", as the Java expression a tool writes into
   * generated code.
   */
  public String getJavaInitializationString() {
    return getValue().toString();
  }

  /**
   * A code with no matching tag, such as 3, is shown as an empty string.
   */
  public String getAsText() {
    int i;
    int value = ( (Integer) getValue()).intValue();

    for (i = 0; i < tagValues.length; i++) {
      if (value == tagValues[i]) {
        return tagNames[i];
      }
    }
    return "";
  }

  /**
   * Matches exactly and is case-sensitive. For example, "ssWholeSubtree" is at index 2 and stores
   * Integer 2; an unknown name throws.
   */
  public void setAsText(String value) throws IllegalArgumentException {
    int i;
    for (i = 0; i < tagNames.length; i++) {
      if (value.equals(tagNames[i])) {
        setValue(new Integer(tagValues[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }

}
