/*
 * Lets bean tools show and edit an integer action property as one of six named choices,
 * translating between values 0 to 5 and their names.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class MimeActionPropertyEditor extends PropertyEditorSupport {

	/**
	 * Index i of tagNames names the value at index i of tagValues, so both arrays must stay the
	 * same length and in step with the Mime action constants.
	 */
	private static String[] tagNames = {"mimeIdle", "mimeDecodeFromFile", "mimeDecodeFromString", "mimeEncodeToFile", "mimeEncodeToString", "mimeResetData",};

	private static int[] tagValues = {0, 1, 2, 3, 4, 5};

	public String[] getTags() {
		return tagNames;
	}

	public String getJavaInitializationString() {
		return getValue().toString();
	}

	/**
	 * For example, value 3 yields mimeEncodeToFile, while a value with no tag yields an empty
	 * string.
	 */
	public String getAsText() {
		int value = ((Integer)getValue()).intValue();

		for (int i = 0; i < tagValues.length; i++) {
			if (value == tagValues[i])
				return tagNames[i];
		}
		return "";
	}

	/**
	 * Matching is exact and case-sensitive: mimeResetData sets 5, but mimeresetdata is rejected.
	 */
	public void setAsText(String text) throws IllegalArgumentException {
		for (int i = 0; i < tagNames.length; i++) {
			if (text.equals(tagNames[i])) {
				setValue(new Integer(tagValues[i]));
				return;
			}
		}
		throw new IllegalArgumentException("bad property value");
	}
}
