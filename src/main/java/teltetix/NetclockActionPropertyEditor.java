/*
 * Edits an int property as tag names: the values 0, 1 and 2 equal Netclock's netclockIdle,
 * netclockGetTime and netclockGetAndSetTime constants and pair index by index with the tags, and
 * getJavaInitializationString emits the bare number, such as 2.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class NetclockActionPropertyEditor extends PropertyEditorSupport {

  private static String[] actionTags = {
    "netclockIdle",
    "netclockGetTime",
    "netclockGetAndSetTime", };

  private static int[] actionValues = {
    0,
    1,
    2, };

  public String[] getTags() {
    return actionTags;
  }

  public String getJavaInitializationString() {
    return getValue().toString();
  }

  public String getAsText() {
    int val = ((Integer) getValue()).intValue();
    for (int n = 0; n < actionValues.length; n++) {
      if (val == actionValues[n]) return actionTags[n];
    }
    return "";
  }

  /**
   * Exact, case-sensitive match; any other text throws.
   */
  public void setAsText(String text) throws IllegalArgumentException {
    for (int n = 0; n < actionTags.length; n++) {
      if (text.equals(actionTags[n])) {
        setValue(new Integer(actionValues[n]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }

}
