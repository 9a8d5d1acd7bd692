/*
 * Event with no data beyond its source; Ftp.fireEndTransfer creates it with the Ftp as source.
 */
package teltetix;

import java.util.EventObject;

public class FtpEndTransferEvent extends EventObject {
    public FtpEndTransferEvent(Object source) {
        super(source);
    }
}
