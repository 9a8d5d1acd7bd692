/*
 * Edits an int property as one of five symbolic tags: the two parallel arrays pair each tag with
 * the int at the same index, so getAsText maps an int to its tag and setAsText maps a tag back to
 * an Integer.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class MimePartEncodingPropertyEditor extends PropertyEditorSupport {

  private static String[] encodingTags = {
    "pe7Bit",
    "peQuotedPrintable",
    "peBase64",
    "pe8Bit",
    "peBinary", };

  private static int[] encodingValues = {
    0,
    1,
    2,
    3,
    4, };

  public String[] getTags() {
    return encodingTags;
  }

  public String getJavaInitializationString() {
    return getValue().toString();
  }

  public String getAsText() {
    // An int with no matching entry, such as 7, yields an empty string.
    int val = ((Integer) getValue()).intValue();
    for (int n = 0; n < encodingValues.length; n++) {
      if (val == encodingValues[n]) return encodingTags[n];
    }
    return "";
  }

  public void setAsText(String text) throws IllegalArgumentException {
    // Matching is exact and case-sensitive; unmatched text throws.
    for (int n = 0; n < encodingTags.length; n++) {
      if (text.equals(encodingTags[n])) {
        setValue(new Integer(encodingValues[n]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }

}
