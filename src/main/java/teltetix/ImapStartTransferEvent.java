/*
 * Event object that signals only its source, carrying no extra data.
 */
package teltetix;

public class ImapStartTransferEvent extends java.util.EventObject
{
  public ImapStartTransferEvent(Object source) { 
    super(source); 
  }

  }
