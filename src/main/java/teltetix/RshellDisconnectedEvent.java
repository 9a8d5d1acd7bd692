package teltetix;

/*
 * RshellDisconnectedEvent Class is fired when a connection with a server
 * is closed. Information about this event (if any) will be stored in
 * this class.
 */
public class RshellDisconnectedEvent extends java.util.EventObject {
  /*
   * Status code of the event.
   */
  public int statusCode = 0;

  /*
   * Description of the status.
   */
  public String description = null;

  /*
   * RshellDisconnectedEvent Constructor.
   */
  public RshellDisconnectedEvent(Object source) {
    // The source is the firing Rshell; EventObject rejects a null source.
    super(source);
  }
}
