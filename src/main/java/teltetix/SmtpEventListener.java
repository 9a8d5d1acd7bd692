package teltetix;

import java.util.EventListener;

// File: teltetix/SmtpEventListener.java

 public interface SmtpEventListener extends EventListener {

  /**
   *
   * Fired when a file (or buffer) is completely transferred.
   */
  public void endTransfer(SmtpEndTransferEvent e);

  /**
   *
   * Information about errors during data delivery.
   */
  public void error(SmtpErrorEvent e);

  /**
   *
   * Fired for each address in a multi-address response.
   */
  public void expand(SmtpExpandEvent e);

  /**
   *
   * Fired every time a line is sent or received through the control
   * connection.
   */
  public void PITrail(SmtpPITrailEvent e);

  /**
   *
   * Information about the outgoing file or buffer.
   */
  public void startTransfer(SmtpStartTransferEvent e);

  /**
   *
   * Fired while a file or buffer is transferred.
   */
  public void transfer(SmtpTransferEvent e);

}
