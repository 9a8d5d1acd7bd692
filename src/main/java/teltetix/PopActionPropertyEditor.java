/*
 * Maps Pop's integer action property to and from its constant names for bean builder tools, using
 * two parallel arrays in which tags[i] names values[i].
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class PopActionPropertyEditor extends PropertyEditorSupport {
  private static String[] tags = {
    "popIdle", "popConnect", "popDisconnect", "popRetrieve", "popDelete",
    "popReset"};

  private static int[] values = {
    Pop.popIdle, Pop.popConnect, Pop.popDisconnect, Pop.popRetrieve,
    Pop.popDelete, Pop.popReset};

  public String[] getTags() {
    return tags;
  }

  public String getJavaInitializationString() {
    return getValue().toString();
  }

  /**
   * Searches values in order; a number with no named constant, such as 9, yields an empty string
   * rather than an error.
   */
  public String getAsText() {
    int val = ((Integer) getValue()).intValue();

    for (int i = 0; i < values.length; i++)
      if (val == values[i])
        return tags[i];
    return "";
  }

  /**
   * Matching is exact and case-sensitive, so "popRetrieve" sets 3 while "PopRetrieve" throws.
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
