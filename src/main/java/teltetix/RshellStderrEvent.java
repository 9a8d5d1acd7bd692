package teltetix;

/*
 * RshellStderrEvent Class is fired when stderr data is
 * received through the Rshell.
 */
public class RshellStderrEvent extends java.util.EventObject {
  /*
   * The text data that was received.
   */
  public byte[] text = null;

  /*
   * Set when a full line was received.
   */
  public boolean EOL = false;

  /*
   * RshellStderrEvent Constructor.
   */
  public RshellStderrEvent(Object source) {
    // text holds the array given to fireStderr, not a copy.
    super(source);
  }
}
