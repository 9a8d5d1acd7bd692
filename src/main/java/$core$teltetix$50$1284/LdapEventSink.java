/*
 * Callbacks for errors, results and search completion by message ID and DN, and each search
 * entry's DN.
 */
package $core$teltetix$50$1284;

/** Ldap's callbacks. */
public interface LdapEventSink {
    void fireError(int errorCode, String description);

    void fireResult(int messageId, String DN, int resultCode, String description);

    void fireSearchComplete(int messageId, String DN, int resultCode, String description);

    void fireSearchResult(int messageId, String DN);
}
