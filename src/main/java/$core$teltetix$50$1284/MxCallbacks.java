/*
 * Callbacks an MX lookup reports to; MxEngine calls fireResponse once per MX record found.
 */
package $core$teltetix$50$1284;

/** Mx's callbacks. */
public interface MxCallbacks {
    void fireError(int errorCode, String description);

    void fireResponse(int requestId, String domain, String mailServer, int precedence, int timeToLive, int statusCode,
        String description);
}
