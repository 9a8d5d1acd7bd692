/*
 * Bean property editor that shows the Tftp action int as one of three names and parses those names
 * back, pairing tags and values by array index.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class TftpActionPropertyEditor extends
		PropertyEditorSupport {

	private static String[] tags = { "tftpIdle", "tftpGetFile", "tftpPutFile" };
	private static int[] values = { Tftp.tftpIdle, Tftp.tftpGetFile, Tftp.tftpPutFile };

	public String[] getTags() {
		return tags;
	}

	public String getJavaInitializationString() {
		return getValue().toString();
	}

	public String getAsText() {
		int currentValue = ((Integer) getValue()).intValue();
		for (int i = 0; i < values.length; i++) {
			if (currentValue == values[i])
				return tags[i];
		}
		// Codes outside the three known values display as an empty string.
		return "";
	}

	public void setAsText(String text) throws IllegalArgumentException {
		for (int i = 0; i < tags.length; i++) {
			if (text.equals(tags[i])) {
				setValue(new Integer(values[i]));
				return;
			}
		}
		// Matching is exact and case-sensitive. A null text fails in equals with a
		// NullPointerException before this line is reached.
		throw new IllegalArgumentException("bad property value");
	}
}
