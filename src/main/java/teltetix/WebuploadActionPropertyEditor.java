/*
 * Bean property editor for the Action property that converts between the integers 0, 1 and 2 and
 * their tag names using two parallel static arrays.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class WebuploadActionPropertyEditor extends PropertyEditorSupport
{
    private static String[] tags;
    private static int[] values;
    
    public String[] getTags() {
        return WebuploadActionPropertyEditor.tags;
    }
    
    public String getJavaInitializationString() {
        return this.getValue().toString();
    }
    
    /**
     * An integer with no matching tag, such as 3, yields an empty string rather than an error.
     */
    public String getAsText() {
        final int intValue = (Integer)this.getValue();
        for (int i = 0; i < WebuploadActionPropertyEditor.values.length; ++i) {
            if (intValue == WebuploadActionPropertyEditor.values[i]) {
                return WebuploadActionPropertyEditor.tags[i];
            }
        }
        return "";
    }
    
    /**
     * Matching is exact and case-sensitive. A null s throws NullPointerException from equals
     * before any comparison is made.
     */
    public void setAsText(final String s) throws IllegalArgumentException {
        for (int i = 0; i < WebuploadActionPropertyEditor.tags.length; ++i) {
            if (s.equals(WebuploadActionPropertyEditor.tags[i])) {
                this.setValue(new Integer(WebuploadActionPropertyEditor.values[i]));
                return;
            }
        }
        throw new IllegalArgumentException("bad property value");
    }
    
    static {
        // tags[i] pairs with values[i], so both arrays must keep the same length and order.
        WebuploadActionPropertyEditor.tags = new String[] { "webuploadIdle", "webuploadUpload", "webuploadReset" };
        WebuploadActionPropertyEditor.values = new int[] { 0, 1, 2 };
    }
}
