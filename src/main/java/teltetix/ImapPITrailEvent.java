/*
 * Event object with a public int direction and message text, unset until assigned.
 */
package teltetix;

public class ImapPITrailEvent extends java.util.EventObject
{
  public int direction = 0;
  public String message = null;

  public ImapPITrailEvent(Object source) { 
    super(source); 
  }

  }
