package teltetix;

/*
 * RshellStdoutEvent Class is fired when stdout data is
 * received through the Rshell.
 */
public class RshellStdoutEvent extends java.util.EventObject {
  /*
   * The text data that was received.
   */
  public byte[] text = null;

  /*
   * Set when a full line was received.
   */
  public boolean EOL = false;

  /*
   * RshellStdoutEvent Constructor.
   */
  public RshellStdoutEvent(Object source) {
    // text holds the array given to fireStdout, not a copy.
    super(source);
  }
}
