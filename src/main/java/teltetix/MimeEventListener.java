package teltetix;

import java.util.EventListener;

/**
 * Progress callback for Mime; the event's percentDone carries how far the work has gone.
 */
public interface MimeEventListener extends EventListener {

  /** This event is fired to indicate progress. */
  public void progress(MimeProgressEvent e);

}
