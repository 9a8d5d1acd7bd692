/*
 * Callback for errors raised during a whois query.
 */
package $core$teltetix$50$1284;

/** Whois's callbacks. */
public interface WhoisEngineEvents {
    void fireError(int errorCode, String description);
}
