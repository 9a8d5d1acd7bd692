/*
 * Event with no data that Ftp.fireStartTransfer creates with the Ftp as source.
 */
package teltetix;

import java.util.EventObject;

public class FtpStartTransferEvent extends EventObject {
    public FtpStartTransferEvent(Object source) {
        super(source);
    }
}
