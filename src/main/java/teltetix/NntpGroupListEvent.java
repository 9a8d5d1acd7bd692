/*
 * Event describing one newsgroup from a listing: its name, first and last article numbers, and
 * whether posting is allowed.
 */
package teltetix;

import java.util.EventObject;

public class NntpGroupListEvent extends EventObject {

  public String group;
  public int firstArticle;
  public int lastArticle;
  public boolean canPost;

  public NntpGroupListEvent(Object source)  {
    super(source);
    group = null;
    firstArticle = 0;
    lastArticle = 0;
    canPost = false;
  }

  
}
