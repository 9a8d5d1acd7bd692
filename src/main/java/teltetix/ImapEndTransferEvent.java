/*
 * Event object that signals only its source and carries no extra data.
 */
package teltetix;

public class ImapEndTransferEvent extends java.util.EventObject
{
  public ImapEndTransferEvent(Object source) { 
    super(source); 
  }

  }
