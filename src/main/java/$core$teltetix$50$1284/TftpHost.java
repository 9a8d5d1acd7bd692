/*
 * Callbacks a TFTP transfer fires: start, each transferred chunk, end and errors.
 */
package $core$teltetix$50$1284;

/** Tftp's callbacks. */
public interface TftpHost {
    void fireEndTransfer();

    void fireError(int errorCode, String description);

    void fireStartTransfer();

    void fireTransfer(int bytesTransferred, byte[] text);
}
