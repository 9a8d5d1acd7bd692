/*
 * Listener methods for directory entries, the protocol trace, transfer start, raw-byte progress
 * and end, and coded errors.
 */
package $core$teltetix$50$1284;

/** Ftp's callbacks. */
public interface FtpEventSink {
    void fireDirList(String dirEntry, String fileName, boolean isDir, int fileSize, String fileTime);

    void fireEndTransfer();

    void fireError(int errorCode, String description);

    void firePITrail(int direction, String message);

    void fireStartTransfer();

    void fireTransfer(int bytesTransferred, byte[] text);
}
