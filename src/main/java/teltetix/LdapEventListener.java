/*
 * Callback interface for four kinds of Ldap notifications: errors, operation results, single
 * search results and search completion.
 */
package teltetix;

import java.util.EventListener;

public interface LdapEventListener extends EventListener {

  public void error(LdapErrorEvent rEvent);
  public void result(LdapResultEvent rEvent);
  public void searchComplete(LdapSearchCompleteEvent rEvent);
  public void searchResult(LdapSearchResultEvent rEvent);

}
