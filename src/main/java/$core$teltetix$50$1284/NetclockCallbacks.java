/*
 * Declares a single error callback that takes a numeric code and a description text.
 */
package $core$teltetix$50$1284;

/** Netclock's callbacks. */
public interface NetclockCallbacks {
    void fireError(int errorCode, String description);
}
