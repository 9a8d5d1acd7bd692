/*
 * Callback interface with eight methods, each taking its own event type as the only argument. An
 * implementer must define every method, even the ones it ignores.
 */
package teltetix;

public abstract interface ImapEventListener extends java.util.EventListener
{
  public abstract void mailboxList(ImapMailboxListEvent args);
  public abstract void messageInfo(ImapMessageInfoEvent args);
  public abstract void messagePart(ImapMessagePartEvent args);
  public abstract void PITrail(ImapPITrailEvent args);
  public abstract void startTransfer(ImapStartTransferEvent args);
  public abstract void endTransfer(ImapEndTransferEvent args);
  public abstract void transfer(ImapTransferEvent args);
  public abstract void error(ImapErrorEvent args);
}
