/*
 * Event object with public fields for a message's id, subject, date, sender, flags and size. The
 * strings start null and size starts at 0.
 */
package teltetix;

public class ImapMessageInfoEvent extends java.util.EventObject
{
  public String messageId = null;
  public String subject = null;
  public String messageDate = null;
  public String from = null;
  public String flags = null;
  public int size = 0;

  public ImapMessageInfoEvent(Object source) { 
    super(source); 
  }

  }
