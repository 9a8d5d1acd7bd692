/*
 * Event that Htmlmailer.fireEndTransfer passes to listeners; it carries only its source.
 */
package teltetix;

public class HtmlmailerEndTransferEvent extends java.util.EventObject {

  public HtmlmailerEndTransferEvent(Object source) {
    super(source);
  }
}
