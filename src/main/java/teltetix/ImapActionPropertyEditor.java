/*
 * Converts the integer Action codes of the Imap component to and from their constant names for a
 * JavaBeans property editor. The tags and actionCodes arrays are read as parallel lists, so
 * getAsText scans codes to find a name and setAsText scans names to store a code.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class ImapActionPropertyEditor extends PropertyEditorSupport {

  private static String[] tags = {
    "imapIdle",
    "imapNoop",
    "imapConnect",
    "imapDisconnect",
    "imapSelectMailbox",
    "imapExamineMailbox",
    "imapCreateMailbox",
    "imapDeleteMailbox",
    "imapRenameMailbox",
    "imapSearchMailbox",
    "imapAppendToMailbox",
    "imapCopyToMailbox",
    "imapCheckMailbox",
    "imapExpungeMailbox",
    "imapCloseMailbox",
    "imapListMailboxes",
    "imapListSubscribedMailboxes",
    "imapSubscribeMailbox",
    "imapUnsubscribeMailbox",
    "imapGetMessageInfo",
    "imapGetMessageHeaders",
    "imapGetMessageText",
    "imapGetMessagePart",
    "imapResetMessageFlags",
    "imapSetMessageFlags",
    "imapUnsetMessageFlags"
  };

  /**
   * Index i here pairs with tags[i], so both arrays must keep the same length and order; for
   * example, index 4 pairs "imapSelectMailbox" with 4, matching Imap.imapSelectMailbox.
   */
  private static int[] actionCodes = {
    0,
    1,
    2,
    3,
    4,
    5,
    6,
    7,
    8,
    9,
    10,
    11,
    12,
    13,
    14,
    15,
    16,
    17,
    18,
    19,
    20,
    21,
    22,
    23,
    24,
    25
  };

  public String[] getTags() { return tags; }

  public String getJavaInitializationString() {
    // Emits the bare integer, e.g. "4", rather than the constant name.
    return getValue().toString();
  }

  public String getAsText() {
    int intValue = ((Integer)getValue()).intValue();
    for (int i = 0; i < actionCodes.length; i++) {
      if ((intValue == actionCodes[i])) return tags[i]; 
    }  
    // Codes outside 0 to 25 yield an empty string instead of an error.
    return ""; 
  }

  public void setAsText(String s) throws IllegalArgumentException {
    for (int i = 0; i < tags.length; i++) {
      // The match is exact and case-sensitive, and a null s throws NullPointerException here.
      if (s.equals(tags[i])) {
        setValue(new Integer(actionCodes[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value"); 
  }


}
