/*
 * Marks the start of a transfer and carries nothing beyond its source.
 */
package teltetix;

public class HtmlmailerStartTransferEvent extends java.util.EventObject {

  public HtmlmailerStartTransferEvent(Object source) {
    super(source);
  }

}
