/*
 * Works like the action editor, but for the firewall type. tagNames and tagValues must keep the
 * same length and order, because index i of one pairs with index i of the other. For example,
 * setAsText("fwSOCKS4") matches index 2 and stores Integer 2, and getAsText on 2 returns
 * "fwSOCKS4".
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class FtpFirewallTypePropertyEditor extends PropertyEditorSupport {
    private static String[] tagNames = {"fwNone", "fwTunnel", "fwSOCKS4", "fwSOCKS5"};
    private static int[] tagValues = {Ftp.fwNone, Ftp.fwTunnel, Ftp.fwSOCKS4, Ftp.fwSOCKS5};

    public String[] getTags() {
        return tagNames;
    }

    public String getJavaInitializationString() {
        return getValue().toString();
    }

    public String getAsText() {
        int value = ((Integer)getValue()).intValue();
        for (int i=0; i<tagValues.length; i++)
            if (value == tagValues[i])
                return tagNames[i];
        return "";
    }

    public void setAsText(String text) throws IllegalArgumentException {
        for (int i=0; i<tagNames.length; i++)
            if (text.equals(tagNames[i])) {
                setValue(new Integer(tagValues[i]));
                return;
            }
        throw new IllegalArgumentException("bad property value");
    }
}
