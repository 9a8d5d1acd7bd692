/*
 * Holds an error code and description, which Ftp.fireError sets after construction.
 */
package teltetix;

import java.util.EventObject;

public class FtpErrorEvent extends EventObject {
    public FtpErrorEvent(Object source) {
        super(source);
    }

public int errorCode = 0;
public String description = null;
}
