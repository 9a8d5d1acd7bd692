package teltetix;

/**
 * This interface has the methods called by the Netcode component to communicate
 * information about its operation.
 */
public interface NetcodeEventListener extends java.util.EventListener {

  /** Fired when NetCode has made some progress on encoding or decoding. */
  public void progress(NetcodeProgressEvent e);

}
