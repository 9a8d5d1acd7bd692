package teltetix;

/**
 * Error event object
 * fired from the component when an error occurs.
 */
public class NetclockErrorEvent extends java.util.EventObject {
  // event fields
  public int errorCode = 0;
  /**
   * Both fields keep these defaults until the firing code sets them.
   */
  public String description = null;

  /**
   * NetclockErrorEvent constructor
   *
   * @param source The object that fired event.
   */
  public NetclockErrorEvent(Object source) {
    super(source);
  }
}
