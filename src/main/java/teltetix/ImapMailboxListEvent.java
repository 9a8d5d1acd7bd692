/*
 * Event object holding a mailbox name, its separator and its flags, all null until assigned.
 */
package teltetix;

public class ImapMailboxListEvent extends java.util.EventObject
{
  public String mailbox = null;
  public String separator = null;
  public String flags = null;

  public ImapMailboxListEvent(Object source) { 
    super(source); 
  }

  }
