package teltetix;

/*
 * RshellErrorEvent Class is fired when an
 * error occurs during an asynchronous component invocation.
 */
public class RshellErrorEvent extends java.util.EventObject {
  /*
   * The error code value returned by the component.
   */
  public int errorCode = 0;

  /*
   * The error description.
   */
  public String description = null;

  /*
   * RshellErrorEvent Constructor.
   */
  public RshellErrorEvent(Object source) {
    // The source is the firing Rshell; EventObject rejects a null source.
    super(source);
  }
}
