/*
 * Event reporting one search hit as an article number plus a header string, both unset initially.
 */
package teltetix;

import java.util.EventObject;

public class NntpGroupSearchEvent extends EventObject {

  public int articleNumber;
  public String header;

  public NntpGroupSearchEvent(Object source)  {
    super(source);
    articleNumber = 0;
    header = null;
  }

  
}
