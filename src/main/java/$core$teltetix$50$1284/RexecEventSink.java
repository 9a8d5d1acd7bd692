/*
 * Callbacks a rexec session reports through: connect and disconnect status, errors, and chunks of
 * the command's stdout and stderr.
 */
package $core$teltetix$50$1284;

/** Rexec's callbacks. */
public interface RexecEventSink {
    void fireConnected(int statusCode, String description);

    void fireDisconnected(int statusCode, String description);

    void fireError(int errorCode, String description);

    void fireStderr(byte[] text, boolean EOL);

    void fireStdout(byte[] text, boolean EOL);
}
