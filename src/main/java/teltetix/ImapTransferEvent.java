/*
 * Event object carrying a byte count and a text string, 0 and null until assigned.
 */
package teltetix;

public class ImapTransferEvent extends java.util.EventObject
{
  public int bytesTransferred = 0;
  public String text = null;

  public ImapTransferEvent(Object source) { 
    super(source); 
  }

  }
