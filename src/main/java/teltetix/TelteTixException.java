/*
 * Checked exception that copies the message and the numeric code from an SslException and exposes
 * the code through getCode.
 */
package teltetix;

import $core$teltetix$50$1284.SslException;

public class TelteTixException extends Exception {

  private int code;

  public TelteTixException(SslException e) {
    super(e.getMessage());
    code = e.getCode();
  }

  public int getCode() {
    return code;
  }
}
