/*
 * Converts the Http action code between its int value and its name for bean property editors.
 * actionTags and actionValues are parallel, so index 5 pairs httpPut with 5. getAsText yields an
 * empty string for an unlisted code, and setAsText matches names case-sensitively, throwing
 * IllegalArgumentException for anything else.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class HttpActionPropertyEditor extends PropertyEditorSupport {

  private static String[] actionTags = { 
    "httpIdle",
    "httpGet",
    "httpPost",
    "httpHead",
    "httpResetHeaders",
    "httpPut",
  };

  private static int[] actionValues = { 
    0,
    1,
    2,
    3,
    4,
    5,
  };

  public String[] getTags() {
    return actionTags;
  }

  public String getJavaInitializationString() {
    return getValue().toString();
  }

  public String getAsText() {
    int intval = ((Integer)getValue()).intValue();
    for (int i=0;i<actionValues.length;++i) {
      if (intval==actionValues[i]) {
        return actionTags[i];
      }
    }
    return "";
  }
  
  public void setAsText(String act) throws IllegalArgumentException {
    for (int i=0;i<actionTags.length;++i) {
      if (act.equals(actionTags[i])) {
        setValue(new Integer(actionValues[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }

}
