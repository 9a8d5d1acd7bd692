/*
 * Reports transfer progress; the firing code sets bytesTransferred after construction, and it
 * starts at 0.
 */
package teltetix;

public class HtmlmailerTransferEvent extends java.util.EventObject {

  public int bytesTransferred = 0;

  public HtmlmailerTransferEvent(Object source) {
    super(source);
  }

}
