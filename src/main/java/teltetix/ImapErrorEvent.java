/*
 * Event object carrying a public error code (default 0) and description (default null).
 */
package teltetix;

public class ImapErrorEvent extends java.util.EventObject
{
  public int errorCode = 0;
  public String description = null;

  public ImapErrorEvent(Object source) { 
    super(source); 
  }

  }
