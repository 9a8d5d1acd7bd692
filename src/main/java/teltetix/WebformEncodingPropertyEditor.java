/*
 * Property editor for the encoding setting. It maps the Integer values 0, 1 and 2, by array
 * position, onto the tags shown in a builder's choice list, and getJavaInitializationString emits
 * the bare number.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class WebformEncodingPropertyEditor extends PropertyEditorSupport {

  private static String[] tags = {"encURLEncoding","encMultipartFormData","encQueryString"};
  private static int[] values = {0,1,2};

  public WebformEncodingPropertyEditor() {
  }

  public String[] getTags() {
    return tags;
  }
  public String getJavaInitializationString() {
    return getValue().toString();
  }
  public String getAsText() {
    int intValue = ((Integer)getValue()).intValue();
    for (int i = 0; i < values.length; i++) {
      if (intValue == values[i]) return tags[i];
    }
    return "";
  }
  public void setAsText(String tagName) throws IllegalArgumentException {
    for (int i = 0; i < tags.length; i++) {
      if (tagName.equals(tags[i])) {
        // For example, "encQueryString" matches index 2 and stores Integer 2.
        setValue(new Integer(values[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }

}
