package teltetix;

import java.util.EventListener;

/**
 * The listener interface for receiving ftp events.
 * The class that is interested in processing a ftp
 * event implements this interface, and the object created
 * with that class is registered with a component using the
 * component's addFtpEventListener method. When
 * the ftp event occurs, that object's appropriate
 * method is invoked.
 */
public interface FtpEventListener extends EventListener {
    /**
     * dirList event.
     *
     * @param e An teltetix.FtpDirListEvent *
     */
    void dirList(FtpDirListEvent e);

    /**
     * endTransfer event.
     *
     * @param e An teltetix.FtpEndTransferEvent *
     */
    void endTransfer(FtpEndTransferEvent e);

    /**
     * error event.
     *
     * @param e An teltetix.FtpErrorEvent *
     */
    void error(FtpErrorEvent e);

    /**
     * PITrail event.
     *
     * @param e An teltetix.FtpPITrailEvent *
     */
    void PITrail(FtpPITrailEvent e);

    /**
     * startTransfer event.
     *
     * @param e An teltetix.FtpStartTransferEvent *
     */
    void startTransfer(FtpStartTransferEvent e);

    /**
     * transfer event.
     *
     * @param e An teltetix.FtpTransferEvent *
     */
    void transfer(FtpTransferEvent e);

}
