/*
 * Bean property editor that shows attribute modification codes 0, 1 and 2 as amoAdd, amoDelete and
 * amoReplace, pairing them by index in the two arrays.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class LdapAttrModOpPropertyEditor extends PropertyEditorSupport {
  private static String[] tagNames = { "amoAdd", "amoDelete", "amoReplace"};
  private static int[] intValues = { 0, 1, 2};

  public String[] getTags() {
    return tagNames;
  }

  public String getJavaInitializationString() {
    return getValue().toString();
  }

  /**
   * A value outside 0 to 2 gives the empty string instead of an error; e.g. 5 matches nothing and
   * returns "".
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
