/*
 * Callback interface for Htmlmailer events, with one method per fire method, each receiving a
 * freshly built event object.
 */
package teltetix;

public interface HtmlmailerEventListener extends java.util.EventListener
{
  void endTransfer(HtmlmailerEndTransferEvent e);
  void error(HtmlmailerErrorEvent e);
  void PITrail(HtmlmailerPITrailEvent e);
  void startTransfer(HtmlmailerStartTransferEvent e);
  void transfer(HtmlmailerTransferEvent e);
}
