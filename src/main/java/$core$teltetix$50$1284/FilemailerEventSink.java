package $core$teltetix$50$1284;

/** Filemailer's callbacks. */
public interface FilemailerEventSink {
    void fireEndTransfer();

    void fireError(int errorCode, String description);

    void firePITrail(int direction, String message);

    void fireStartTransfer();

    void fireTransfer(int bytesTransferred);
}
