/*
 * Carries one PI trail notification; the firing code sets direction and message after
 * construction.
 */
package teltetix;

public class HtmlmailerPITrailEvent extends java.util.EventObject {

  public int direction = 0;

  public String message = null;

  public HtmlmailerPITrailEvent(Object source) {
    super(source);
  }

}
