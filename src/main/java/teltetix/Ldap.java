/*
 * Exposes an LDAP client as a JavaBean: the property accessors and operation methods delegate to
 * one LdapClient built in the constructor, which receives this object twice as the LdapEventSink
 * it implements. Wherever a client call is wrapped, an SslException is rethrown as
 * TelteTixException, so callers of those methods see a single exception type. Callers set
 * properties such as ServerName, DN, SearchFilter and the indexed Attr* values, then call an
 * operation such as bind() or search(). The fire* methods turn notifications into event objects
 * for the one registered LdapEventListener. The int constants are the accepted codes for the
 * Action, AttrModOp, FirewallType, SearchDerefAliases and SearchScope properties.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.LdapClient;
import $core$teltetix$50$1284.LdapEventSink;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Ldap implements LdapEventSink, Serializable { 
private transient String text = null;
  /**
   * Action codes; LdapActionPropertyEditor maps the same values 0 to 9 to these names.
   */
  public static final int ldapIdle = 0;
  public static final int ldapBind = 1;
  public static final int ldapUnbind = 2;
  public static final int ldapSearch = 3;
  public static final int ldapModify = 4;
  public static final int ldapModifyRDN = 5;
  public static final int ldapAdd = 6;
  public static final int ldapDelete = 7;
  public static final int ldapCompare = 8;
  public static final int ldapAbandon = 9;
  /**
   * AttrModOp codes, the same values that LdapAttrModOpPropertyEditor shows as names.
   */
  public static final int amoAdd = 0;
  public static final int amoDelete = 1;
  public static final int amoReplace = 2;
  /**
   * FirewallType codes, matching IpportFirewallTypePropertyEditor; the constructor starts at
   * fwNone.
   */
  public static final int fwNone = 0;
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;
  /**
   * SearchDerefAliases codes; the constructor starts at sdaNever.
   */
  public static final int sdaNever = 0;
  public static final int sdaInSearching = 1;
  public static final int sdaFindingBaseObject = 2;
  public static final int sdaAlways = 3;
  /**
   * SearchScope codes; the constructor starts at ssWholeSubtree.
   */
  public static final int ssBaseObject = 0;
  public static final int ssSingleLevel = 1;
  public static final int ssWholeSubtree = 2;
/**
 * Holds the property state that the getters read back; assigned once in the constructor and never
 * replaced afterwards.
 */
private LdapClient client = null;
/**
 * At most one listener at a time, enforced by addLdapEventListener; transient, so default
 * serialization leaves it out.
 */
private transient LdapEventListener listener = null;
  public String getAbout() {
    return "IP*Works! V5 Java Edition - www.vendor.example";
  }

  /**
   * Accepts and discards the value, so About acts as a read-write bean property while getAbout
   * always returns the same text.
   */
  public void setAbout(String s) { }

  public void setGuiAvailable(boolean b) throws TelteTixException {
    try {
      client.setGuiAvailable(b);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getCharsetMode() {
    return client.getCharsetMode();
  }

  public void setCharsetMode(int mode) {
    client.setCharsetMode(mode);
  }

  /**
   * Calls LicenseManager.initialize(33) before building the client, then applies each default
   * while client.initializing is true. Several defaults, such as searchScope and searchSizeLimit,
   * are assigned to client fields directly rather than through setters. If one of the setters
   * throws SslException, the remaining defaults are skipped, and initializing is still set to
   * false after the try.
   */
  public Ldap() {
    LicenseManager.initialize(33);
    try {
      client = new LdapClient(this, this);
      client.initializing = true;
      client.setGuiAvailable(Beans.isGuiAvailable());
      client.setDN("");  //setDN()
      client.setFirewallHost("");   //setFirewallHost()
      client.setFirewallPassword("");   //setFirewallPassword()
      client.setFirewallPort(0);   //setFirewallPort()
      client.setFirewallType(fwNone);   //setFirewallType()
      client.setFirewallUser("");   //setFirewallUser()
      client.searchDerefAliases = sdaNever;   //setSearchDerefAliases()
      client.setSearchFilter("");   //setSearchFilter()
      client.searchReturnValues = true; //setSearchReturnValues()
      client.searchScope = ssWholeSubtree;   //setSearchScope()
      client.searchSizeLimit = 0;   //setSearchSizeLimit()
      client.searchTimeLimit = 0;   //setSearchTimeLimit()
      client.setServerName("");   //setServerName()
      client.setTimeout(0);   //setTimeout()
    }
      catch (SslException ex) { }
    client.initializing = false;
  }
  /**
   * The key argument is ignored; this does exactly what the no-argument constructor does.
   */
  public Ldap(String key) {
    this();
  }
  public int getAbandonMessageId() {
    return client.abandonMessageId;
  }

  /**
   * Assigns the client field directly, so no client setter runs. DeleteOldRDN, LDAPVersion,
   * MessageId and the Search* numeric and boolean setters work the same way.
   */
  public void setAbandonMessageId(int p) throws TelteTixException {
    client.abandonMessageId = p;
  }

  public boolean isAcceptData() {
    return client.acceptData;
  }

  /**
   * Calls the client setter without a catch, as setDN, setNewRDN, setPassword and setSearchFilter
   * also do, so nothing here is converted to TelteTixException.
   */
  public void setAcceptData(boolean b) throws TelteTixException {
    client.setAcceptData(b);
  }

  public int getAction() {
    return client.action;
  }

  /**
   * Takes one of the ldap* codes and routes it through client.setAction rather than a direct field
   * write; an SslException becomes TelteTixException.
   */
  public void setAction(int p) throws TelteTixException {
    try {
      client.setAction(p);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getAttrCount() {
    return client.attrCount;
  }

  /**
   * AttrCount goes with the indexed AttrModOp, AttrType and AttrValue accessors below, each taking
   * an idx. All of them call client methods and rewrap SslException.
   */
  public void setAttrCount(int p) throws TelteTixException {
    try {
      client.setAttrCount(p);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getAttrModOp(int idx) throws TelteTixException {
    try {
      return client.getAttrModOp(idx);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void setAttrModOp(int idx, int attrModOp) throws TelteTixException {
    try {
      client.setAttrModOp(idx, attrModOp);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getAttrType(int idx) throws TelteTixException {
    try {
      return client.getAttrType(idx);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void setAttrType(int idx, String attrType) throws TelteTixException {
    try {
      client.setAttrType(idx, attrType);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public byte[] getAttrValue(int idx) throws TelteTixException {
    try {
      return client.getAttrValue(idx);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void setAttrValue(int idx, byte[] attrValue)
      throws TelteTixException {
    try {
      client.setAttrValue(idx, attrValue);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public boolean isConnected() {
    return client.isConnected();
  }

  public boolean isDeleteOldRDN() {
    return client.deleteOldRDN;
  }

  public void setDeleteOldRDN(boolean b) throws TelteTixException {
    client.deleteOldRDN = b;
  }

  public String getDN() {
    return client.dn;
  }

  public void setDN(String p) throws TelteTixException {
    client.setDN(p);
  }

  /**
   * Returns the client's own array reference, so writes into the returned array change the data
   * the client holds.
   */
  public byte[] getFirewallData() {
    return client.firewallData;
  }

  public void setFirewallData(byte[] p)
      throws TelteTixException {
    try {
      client.setFirewallData(p);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getFirewallHost() {
    return client.firewallHost;
  }

  public void setFirewallHost(String p) throws TelteTixException {
    try {
      client.setFirewallHost(p);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getFirewallPassword() {
    return client.firewallPassword;
  }

  public void setFirewallPassword(String p) throws TelteTixException {
    try {
      client.setFirewallPassword(p);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getFirewallPort() {
    return client.firewallPort;
  }

  public void setFirewallPort(int p) throws TelteTixException {
    try {
      client.setFirewallPort(p);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getFirewallType() {
    return client.firewallType;
  }

  public void setFirewallType(int p) throws TelteTixException {
    try {
      client.setFirewallType(p);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getFirewallUser() {
    return client.firewallUser;
  }

  public void setFirewallUser(String p) throws TelteTixException {
    try {
      client.setFirewallUser(p);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getLDAPVersion() {
    return client.ldapVersion;
  }

  public void setLDAPVersion(int p) throws TelteTixException {
    client.ldapVersion = p;
  }

  public String getLocalHost() {
    return client.getLocalHost();
  }

  public void setLocalHost(String h) throws TelteTixException {
    try {
      client.setLocalHost(h);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getMessageId() {
    return client.messageId;
  }

  public void setMessageId(int p) throws TelteTixException {
    client.messageId = p;
  }

  public String getNewRDN() {
    return client.newRDN;
  }

  public void setNewRDN(String p) throws TelteTixException {
    client.setNewRDN(p);
  }

  public String getPassword() {
    return client.password;
  }

  public void setPassword(String p) throws TelteTixException {
    client.setPassword(p);
  }

  public int getResultCode() {
    return client.resultCode;
  }

  public String getResultDescription() {
    return client.resultDescription;
  }

  public String getResultDN() {
    return client.resultDN;
  }

  public int getSearchDerefAliases() {
    return client.searchDerefAliases;
  }

  public void setSearchDerefAliases(int p) throws TelteTixException {
    client.searchDerefAliases = p;
  }

  public String getSearchFilter() {
    return client.searchFilter;
  }

  public void setSearchFilter(String p) throws TelteTixException {
    client.setSearchFilter(p);
  }

  public boolean isSearchReturnValues() {
    return client.searchReturnValues;
  }

  public void setSearchReturnValues(boolean b) throws TelteTixException {
    client.searchReturnValues = b;
  }

  public int getSearchScope() {
    return client.searchScope;
  }

  public void setSearchScope(int p) throws TelteTixException {
    client.searchScope = p;
  }

  public int getSearchSizeLimit() {
    return client.searchSizeLimit;
  }

  public void setSearchSizeLimit(int p) throws TelteTixException {
    client.searchSizeLimit = p;
  }

  public int getSearchTimeLimit() {
    return client.searchTimeLimit;
  }

  public void setSearchTimeLimit(int p) throws TelteTixException {
    client.searchTimeLimit = p;
  }

  public String getServerName() {
    return client.getServerName();
  }

  public void setServerName(String s) throws TelteTixException {
    try {
      client.setServerName(s);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getServerPort() {
    return client.getServerPort();
  }

  public void setServerPort(int s) throws TelteTixException {
    try {
      client.setServerPort(s);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public Object getSocketHandle() {
    return client.getSocketHandle();
  }

  public int getTimeout() {
    return client.getTimeout();
  }

  public void setTimeout(int t) throws TelteTixException {
    try {
      client.setTimeout(t);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Overload that passes the client a range of attrValue instead of the whole array; offset and
   * length are forwarded unchanged.
   */
  public void setAttrValue(int idx, byte[] attrValue, int offset,
      int length) throws TelteTixException {
    try {
      client.setAttrValue(idx, attrValue, offset, length);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Range overload of setFirewallData; off and len go to the client as given.
   */
  public void setFirewallData(byte[] p, int off, int len) throws
      TelteTixException {
    try {
      client.setFirewallData(p, off, len);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Each operation method from here through unbind calls the same-named client method once and
   * rewraps SslException; all of them return void.
   */
  public void abandon() throws TelteTixException {
    try {
      client.abandon();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void add() throws TelteTixException {
    try {
      client.add();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void bind() throws TelteTixException {
    try {
      client.bind();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void compare() throws TelteTixException {
    try {
      client.compare();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void delete() throws TelteTixException {
    try {
      client.delete();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void doEvents() throws TelteTixException {
    try {
      client.doEvents();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void modify() throws TelteTixException {
    try {
      client.modify();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void modifyRDN() throws TelteTixException {
    try {
      client.modifyRDN();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void search() throws TelteTixException {
    try {
      client.search();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void unbind() throws TelteTixException {
    try {
      client.unbind();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void writeObject(ObjectOutputStream out) throws IOException {
  }

  public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
  }

  /**
   * Builds the event only when a listener is registered, so with none the call does nothing. Any
   * Throwable the listener throws is caught here and does not reach the caller of fireError.
   */
  public void fireError(int errorCode, String description) {
    if (listener == null) return;

    LdapErrorEvent e = new LdapErrorEvent(this);
    e.errorCode = errorCode;
    e.description = description;

    try {
      listener.error(e);
    } catch (Throwable t) {

    }
  }

  /**
   * Copies all four arguments into an LdapResultEvent; it uses the same null check and catch-all
   * as fireError.
   */
  public void fireResult(int messageId, String DN, int resultCode,
                             String description) {
      if (listener == null) return;

      LdapResultEvent e = new LdapResultEvent(this);
      e.messageId = messageId;
      e.DN = DN;
      e.resultCode = resultCode;
      e.description = description;

      try {
        listener.result(e);
      } catch (Throwable t) {

      }
    }

 /**
  * Carries the same fields as fireResult but delivers them through listener.searchComplete.
  */
 public void fireSearchComplete(int messageId, String DN, int resultCode,
                              String description) {
   if (listener == null) return;

   LdapSearchCompleteEvent e = new LdapSearchCompleteEvent(this);
   e.messageId = messageId;
   e.DN = DN;
   e.resultCode = resultCode;
   e.description = description;

   try {
     listener.searchComplete(e);
   } catch (Throwable t) {

   }
 }

 /**
  * Carries only messageId and DN, with no result code or description, and delivers them through
  * listener.searchResult.
  */
 public void fireSearchResult(int messageId, String DN) {
   if (listener == null) return;

   LdapSearchResultEvent e = new LdapSearchResultEvent(this);
   e.messageId = messageId;
   e.DN = DN;

   try {
     listener.searchResult(e);
   } catch (Throwable t) {

   }
 }


          /**
           * Unicast registration: any add while a listener is set throws
           * TooManyListenersException, even for the same object. Adding null is accepted and
           * leaves no listener set.
           */
          public synchronized void addLdapEventListener(LdapEventListener listener) throws
                   TooManyListenersException {
                   if (this.listener != null) throw new TooManyListenersException();
                   this.listener = listener;
          }


          /**
           * Clears the listener only when the argument is the same reference as the current one;
           * otherwise the call does nothing.
           */
          public synchronized void removeLdapEventListener(LdapEventListener listener) {
              if (this.listener == listener) this.listener = null;

          }
}
