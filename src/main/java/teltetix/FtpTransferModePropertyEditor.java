/*
 * Bean property editor for FTP transfer mode codes. It translates between the integers 0, 1 and 2
 * and the names tmDefault, tmASCII and tmBinary, using two arrays matched by index.
 */
package teltetix;

public class FtpTransferModePropertyEditor extends java.beans.PropertyEditorSupport {

  private static String[] tagNames = { "tmDefault", "tmASCII", "tmBinary" };
  private static int[] tagValues = { 0, 1, 2 };

  public String[] getTags() {
    return tagNames;
  }

  /**
   * Returns the bare integer as source text, for example "1" when the value is the tmASCII code.
   */
  public String getJavaInitializationString() {
    return getValue().toString();
  }

  /**
   * Expects getValue() to be a non-null Integer. For example, value 2 matches tagValues[2] and
   * gives "tmBinary", while a value outside 0..2 gives an empty string.
   */
  public String getAsText() {
    int value = ((Integer) getValue()).intValue();
    for (int i = 0; i < tagValues.length; i++) {
      if (value == tagValues[i]) {
        return tagNames[i];
      }
    }
    return "";
  }

  public void setAsText(String tag) throws IllegalArgumentException {
    for (int i = 0; i < tagNames.length; i++) {
      if (tag.equals(tagNames[i])) {
        setValue(new Integer(tagValues[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }

}
