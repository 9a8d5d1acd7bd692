/*
 * Lets a bean builder tool show the Nntp action codes by name. It converts between those names and
 * their int values through two parallel arrays.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class NntpActionPropertyEditor extends PropertyEditorSupport {
    /**
     * The tag at each index pairs with the value at the same index.
     */
    private static String[] tags = {"nntpIdle", "nntpConnect", "nntpDisconnect", "nntpListGroups", "nntpListNewGroups", "nntpGroupOverview", "nntpGetArticle", "nntpGetArticleHeaders", "nntpGetArticleBody", "nntpPostArticle", "nntpResetHeaders", "nntpGroupSearch"};
    private static int[] values = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    public String[] getTags() {
        return tags;
    }
    
     public String getJavaInitializationString() {
        return getValue().toString();
     }
    
    public String getAsText() {
        int val = ((Integer)getValue()).intValue();
        for (int i = 0; i < values.length; ++i) {
            if (val == values[i]) return tags[i];
        }
        // A value with no matching code is shown as empty text.
        return "";
    }

    public void setAsText(String text) throws IllegalArgumentException {
        for (int i = 0; i < tags.length; ++i) {
            if (text.equals(tags[i])) {
                setValue(new Integer(values[i]));
                return;
            }
        }
        // Matching is exact and case-sensitive, so "nntpconnect" is rejected.
        throw new IllegalArgumentException("bad property value");
    }

}
