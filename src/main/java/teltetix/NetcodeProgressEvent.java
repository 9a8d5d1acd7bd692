package teltetix;

/**
 * Fired when NetCode has made some progress on encoding or decoding.
 */
public class NetcodeProgressEvent extends java.util.EventObject {
  // event fields
  public int percentDone = 0;

  /**
   * NetcodeProgressEvent constructor
   *
   * @param source The object that fired event.
   */
  public NetcodeProgressEvent(Object source) {
    // percentDone stays 0 unless the firer sets it, as Netcode.fireProgress does.
    super(source);
  }
}
