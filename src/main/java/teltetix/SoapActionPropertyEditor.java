/*
 * Bean property editor that converts the six soap* action codes, 0 to 5, to and from their names
 * using the parallel tags and values arrays.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class SoapActionPropertyEditor extends PropertyEditorSupport {
    private static String[] tags = {
        "soapIdle",
        "soapSendRequest",
        "soapReset",
        "soapBuildPacket",
        "soapSendPacket",
        "soapEvalPacket",
    };

    private static int[] values = {
        0,
        1,
        2,
        3,
        4,
        5,
    };

    public String[] getTags() {
        return tags;
    }

    public String getJavaInitializationString() {
        return getValue().toString();
    }

    /**
     * Linear search of values. For example, value 3 yields soapBuildPacket, and a value not in the
     * list yields an empty string.
     */
    public String getAsText() {
        int index = (Integer)getValue();
        for (int i = 0; i < values.length; i++) {
            if (index == values[i]) return tags[i];
        }
        return "";
    }

    /**
     * Exact, case-sensitive match against tags. For example, soapReset stores 2, and any unlisted
     * text throws.
     */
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
