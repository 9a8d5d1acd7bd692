/*
 * Event object with public fields for a transferred byte count and a byte array.
 */
package teltetix;

public class FtpTransferEvent extends java.util.EventObject {
    public int bytesTransferred = 0;
    public byte[] text = null;

    public FtpTransferEvent(Object source) {
        super(source);
    }
}
