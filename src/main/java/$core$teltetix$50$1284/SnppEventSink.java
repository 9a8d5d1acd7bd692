/*
 * Callbacks for SNPP errors and for each command, reply and information line.
 */
package $core$teltetix$50$1284;

/** Snpp's callbacks. */
public interface SnppEventSink {
    void fireError(int errorCode, String description);

    void firePITrail(int direction, String message);
}
