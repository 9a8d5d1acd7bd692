package teltetix;

/*
 * RshellConnectedEvent Class is fired when a
 * previously initiated connection completes.
 * Information about this event (if any) will be stored in this class.
 */
public class RshellConnectedEvent extends java.util.EventObject {
  /*
   * Status code of the event.
   */
  public int statusCode = 0;

  /*
   * Description of the status.
   */
  public String description = null;

  /*
   * RshellConnectedEvent Constructor.
   */
  public RshellConnectedEvent(Object source) {
    // The source is the firing Rshell; EventObject rejects a null source.
    super(source);
  }
}
