/*
 * Error event whose code and description Htmlmailer.fireError fills in after construction.
 */
package teltetix;

public class HtmlmailerErrorEvent extends java.util.EventObject {
  public int errorCode = 0;
  public String description = null;

  public HtmlmailerErrorEvent(Object source) {
    super(source);
  }
}
