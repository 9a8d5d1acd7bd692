/*
 * Holds a direction and a message, which Ftp.firePITrail sets after construction.
 */
package teltetix;

import java.util.EventObject;

public class FtpPITrailEvent extends EventObject {
    public FtpPITrailEvent(Object source) {
        super(source);
    }

public int direction = 0;
public String message = null;
}
