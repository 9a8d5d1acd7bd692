/*
 * Carries one directory entry to listeners; Ftp.fireDirList sets each public field after
 * construction.
 */
package teltetix;

import java.util.EventObject;

public class FtpDirListEvent extends EventObject {
    public FtpDirListEvent(Object source) {
        super(source);
    }
    public String dirEntry = null;
    public String fileName = null;
    public boolean isDir = false;
    public int fileSize = 0;
    public String fileTime = null;
}
