/*
 * Listener for lookup errors and for each finished request's status.
 */
package $core$teltetix$50$1284;

/** Ipinfo's callbacks. */
public interface IpinfoApi {
    void fireError(int errorCode, String description);

    void fireRequestComplete(int requestId, int statusCode, String description);
}
