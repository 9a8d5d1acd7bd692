/*
 * Gives bean-builder tools the property list and icons for the teltetix.Ldap class, which is found
 * by name at run time. An instance initializer loads that class once into a static cache.
 * getPropertyDescriptors binds each property name to accessor method names on that class and adds
 * tool-tip text and hidden flags; enumerated properties also get editor classes, loaded the first
 * time they are needed. getIcon picks an image by size. The class reference and all editor
 * references are static fields shared by every instance and filled on first use through loadClass.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

// Describes the properties and icons of the Ldap component.

public class LdapBeanInfo extends SimpleBeanInfo {

  /**
   * The class every descriptor below is bound to. The initializer copies it from the static cache,
   * so it is set before any method of an instance runs.
   */
  public Class ldapClass;

  { // resolves the Ldap class once and caches it
    Class tmpClass = null;
    // The first instance does the Class.forName lookup and later instances reuse the result. If
    // teltetix.Ldap cannot be found, loadClass throws NoClassDefFoundError here, so constructing
    // the bean info itself fails.
    if (ldapClassCache == null) {
      tmpClass = loadClass("teltetix.Ldap");
      ldapClassCache = tmpClass;
    } else {
      tmpClass = ldapClassCache;
    }
    ldapClass = tmpClass;
  }

  /**
   * Static, so it is shared by all instances; it stays null until the first LdapBeanInfo is
   * constructed.
   */
  public static Class ldapClassCache;

  /**
   * Editor classes for six properties. Each is loaded by name the first time
   * getPropertyDescriptors needs it and then reused by every later call and instance. The fields
   * are static even though the method reaches them through this.
   */
  public static Class aboutPropertyEditorClass;
  public static Class actionPropertyEditorClass;
  public static Class attrModOpPropertyEditorClass;
  public static Class firewallTypePropertyEditorClass;
  public static Class searchDerefAliasesPropertyEditorClass;
  public static Class searchScopePropertyEditorClass;

  /**
   * Builds a new array on every call. Each PropertyDescriptor constructor looks up the named read
   * and write methods on ldapClass by reflection and throws IntrospectionException if one is
   * missing or has the wrong signature. Renaming an accessor on Ldap therefore loses the whole
   * list, not just one entry.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {

    try {
      // Built first but placed last in the returned array. Because the accessor names are passed
      // explicitly, the capitalized property name does not have to match a derived getter name.
      PropertyDescriptor aboutDescription = new PropertyDescriptor("About",
          ldapClass, "getAbout", "setAbout");
      // This null check runs on every call, so the lookup by name happens only once while the
      // field stays set.
      if (this.aboutPropertyEditorClass == null) {
        this.aboutPropertyEditorClass = loadClass("teltetix.AboutPropertyEditor");
      }
      aboutDescription.setPropertyEditorClass(this.aboutPropertyEditorClass);

      PropertyDescriptor abandonMessageIdDescription = new PropertyDescriptor(
          "abandonMessageId", ldapClass, "getAbandonMessageId",
          "setAbandonMessageId");
      abandonMessageIdDescription
          .setShortDescription("The message id to abandon (for LDAP abandon requests).");
      // A hidden property can still be read and written from code; the flag only tells a tool to
      // leave it off its property sheet.
      abandonMessageIdDescription.setHidden(true);

      // For a boolean property the read method passed is the is-form, and it must exist on Ldap
      // with a boolean return type.
      PropertyDescriptor acceptDataDescription = new PropertyDescriptor(
          "acceptData", ldapClass, "isAcceptData", "setAcceptData");
      acceptDataDescription
          .setShortDescription("Enables or disables data reception from the server.");
      acceptDataDescription.setHidden(true);

      // Visible and given an editor class, so a tool edits it through that editor instead of the
      // default one for its type.
      PropertyDescriptor actionDescription = new PropertyDescriptor("action",
          ldapClass, "getAction", "setAction");
      actionDescription.setShortDescription("An action code for the component.");
      if (this.actionPropertyEditorClass == null) {
        this.actionPropertyEditorClass = loadClass(
            "teltetix.LdapActionPropertyEditor");
      }
      actionDescription.setPropertyEditorClass(this.actionPropertyEditorClass);

      PropertyDescriptor attrCountDescription = new PropertyDescriptor(
          "attrCount", ldapClass, "getAttrCount", "setAttrCount");
      attrCountDescription
          .setShortDescription("Number of attributes values for the current entry.");
      attrCountDescription.setHidden(true);

      // Both array accessor names are null, so only the per-element methods getAttrModOp(int) and
      // setAttrModOp(int, value) are looked up. Tools can read and write single elements but not
      // the whole array at once.
      IndexedPropertyDescriptor attrModOpDescription = new IndexedPropertyDescriptor(
          "attrModOp", ldapClass, null, null, "getAttrModOp", "setAttrModOp");
      attrModOpDescription
          .setShortDescription("Array of operations to apply on attributes during an LDAP modify operation.");
      attrModOpDescription.setHidden(true);
      if (this.attrModOpPropertyEditorClass == null) {
        this.attrModOpPropertyEditorClass = loadClass(
            "teltetix.LdapAttrModOpPropertyEditor");
      }
      attrModOpDescription
          .setPropertyEditorClass(this.attrModOpPropertyEditorClass);

      IndexedPropertyDescriptor attrTypeDescription = new IndexedPropertyDescriptor(
          "attrType", ldapClass, null, null, "getAttrType", "setAttrType");
      attrTypeDescription
          .setShortDescription("Array of attribute types for the current entry.");
      attrTypeDescription.setHidden(true);

      IndexedPropertyDescriptor attrValueDescription = new IndexedPropertyDescriptor(
          "attrValue", ldapClass, null, null, "getAttrValue", "setAttrValue");
      attrValueDescription
          .setShortDescription("Array of attribute values for the current entry.");
      attrValueDescription.setHidden(true);
      attrValueDescription.setHidden(true);

      // A null write method name makes the descriptor read-only. The same holds for resultCode,
      // resultDescription, resultDN and socketHandle below.
      PropertyDescriptor connectedDescription = new PropertyDescriptor(
          "connected", ldapClass, "isConnected", null);
      connectedDescription
          .setShortDescription("Shows whether the component is connected.");
      connectedDescription.setHidden(true);

      PropertyDescriptor deleteOldRDNDescription = new PropertyDescriptor(
          "deleteOldRDN", ldapClass, "isDeleteOldRDN", "setDeleteOldRDN");
      deleteOldRDNDescription
          .setShortDescription("Controls whether the old RDN should be deleted.");
      deleteOldRDNDescription.setHidden(true);

      PropertyDescriptor DNDescription = new PropertyDescriptor("DN", ldapClass,
          "getDN", "setDN");
      DNDescription
          .setShortDescription("The Distinguished Name used as the base for LDAP operations.");

      PropertyDescriptor firewallDataDescription = new PropertyDescriptor(
          "firewallData", ldapClass, "getFirewallData", "setFirewallData");
      firewallDataDescription
          .setShortDescription("Used to send other data to firewall.");
      firewallDataDescription.setHidden(true);
      firewallDataDescription.setHidden(true);

      PropertyDescriptor firewallHostDescription = new PropertyDescriptor(
          "firewallHost", ldapClass, "getFirewallHost", "setFirewallHost");
      firewallHostDescription
          .setShortDescription("Name or IP address of firewall (optional).");

      PropertyDescriptor firewallPasswordDescription = new PropertyDescriptor(
          "firewallPassword", ldapClass, "getFirewallPassword",
          "setFirewallPassword");
      firewallPasswordDescription
          .setShortDescription("A password if authentication is to be used connecting through the firewall.");

      PropertyDescriptor firewallPortDescription = new PropertyDescriptor(
          "firewallPort", ldapClass, "getFirewallPort", "setFirewallPort");
      firewallPortDescription
          .setShortDescription("Port of the firewall to connect to.");

      PropertyDescriptor firewallTypeDescription = new PropertyDescriptor(
          "firewallType", ldapClass, "getFirewallType", "setFirewallType");
      firewallTypeDescription
          .setShortDescription("Determines the type of firewall to connect through.");
      // Same lazy pattern as for action. LdapFirewallTypePropertyEditor maps the stored int to one
      // of four tag names for display.
      if (this.firewallTypePropertyEditorClass == null) {
        this.firewallTypePropertyEditorClass = loadClass(
            "teltetix.LdapFirewallTypePropertyEditor");
      }
      firewallTypeDescription
          .setPropertyEditorClass(this.firewallTypePropertyEditorClass);

      PropertyDescriptor firewallUserDescription = new PropertyDescriptor(
          "firewallUser", ldapClass, "getFirewallUser", "setFirewallUser");
      firewallUserDescription
          .setShortDescription("A user name if authentication is to be used connecting through a firewall.");

      PropertyDescriptor LDAPVersionDescription = new PropertyDescriptor(
          "LDAPVersion", ldapClass, "getLDAPVersion", "setLDAPVersion");
      LDAPVersionDescription.setShortDescription("The version of LDAP used.");
      LDAPVersionDescription.setHidden(true);

      PropertyDescriptor localHostDescription = new PropertyDescriptor(
          "localHost", ldapClass, "getLocalHost", "setLocalHost");
      localHostDescription
          .setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      PropertyDescriptor messageIdDescription = new PropertyDescriptor(
          "messageId", ldapClass, "getMessageId", "setMessageId");
      messageIdDescription
          .setShortDescription("The message id for the next LDAP request.");
      messageIdDescription.setHidden(true);

      PropertyDescriptor newRDNDescription = new PropertyDescriptor("newRDN",
          ldapClass, "getNewRDN", "setNewRDN");
      newRDNDescription.setShortDescription("The new RDN for the entry.");
      newRDNDescription.setHidden(true);

      PropertyDescriptor passwordDescription = new PropertyDescriptor(
          "password", ldapClass, "getPassword", "setPassword");
      passwordDescription
          .setShortDescription("The password used to authenticate to the LDAP server.");
      passwordDescription.setHidden(true);

      PropertyDescriptor resultCodeDescription = new PropertyDescriptor(
          "resultCode", ldapClass, "getResultCode", null);
      resultCodeDescription
          .setShortDescription("The result code returned in the last server response.");

      PropertyDescriptor resultDescriptionDescription = new PropertyDescriptor(
          "resultDescription", ldapClass, "getResultDescription", null);
      resultDescriptionDescription
          .setShortDescription("The descriptive text returned in the last server response (if any).");

      PropertyDescriptor resultDNDescription = new PropertyDescriptor(
          "resultDN", ldapClass, "getResultDN", null);
      resultDNDescription
          .setShortDescription("The Distinguished Name returned in the last server response (if any).");

      PropertyDescriptor searchDerefAliasesDescription = new PropertyDescriptor(
          "searchDerefAliases", ldapClass, "getSearchDerefAliases",
          "setSearchDerefAliases");
      searchDerefAliasesDescription
          .setShortDescription("Controls alias dereferencing during searching.");
      if (this.searchDerefAliasesPropertyEditorClass == null) {
        this.searchDerefAliasesPropertyEditorClass = loadClass(
            "teltetix.LdapSearchDerefAliasesPropertyEditor");
      }
      searchDerefAliasesDescription
          .setPropertyEditorClass(this.searchDerefAliasesPropertyEditorClass);

      PropertyDescriptor searchFilterDescription = new PropertyDescriptor(
          "searchFilter", ldapClass, "getSearchFilter", "setSearchFilter");
      searchFilterDescription
          .setShortDescription("A string representation of the LDAP search filter used during searches.");

      PropertyDescriptor searchReturnValuesDescription = new PropertyDescriptor(
          "searchReturnValues", ldapClass, "isSearchReturnValues",
          "setSearchReturnValues");
      searchReturnValuesDescription
          .setShortDescription("Controls whether the search operation returns values of  attributes, or only types.");

      PropertyDescriptor searchScopeDescription = new PropertyDescriptor(
          "searchScope", ldapClass, "getSearchScope", "setSearchScope");
      searchScopeDescription
          .setShortDescription("Controls the scope of LDAP search operations.");
      if (this.searchScopePropertyEditorClass == null) {
        this.searchScopePropertyEditorClass = loadClass(
            "teltetix.LdapSearchScopePropertyEditor");
      }
      searchScopeDescription
          .setPropertyEditorClass(this.searchScopePropertyEditorClass);

      PropertyDescriptor searchSizeLimitDescription = new PropertyDescriptor(
          "searchSizeLimit", ldapClass, "getSearchSizeLimit",
          "setSearchSizeLimit");
      searchSizeLimitDescription
          .setShortDescription("Maximum number of entries that can be returned by the next search  operation.");

      PropertyDescriptor searchTimeLimitDescription = new PropertyDescriptor(
          "searchTimeLimit", ldapClass, "getSearchTimeLimit",
          "setSearchTimeLimit");
      searchTimeLimitDescription
          .setShortDescription("A time limit for the next search operation (in seconds).");

      PropertyDescriptor serverNameDescription = new PropertyDescriptor(
          "serverName", ldapClass, "getServerName", "setServerName");
      serverNameDescription
          .setShortDescription("The name or address of the LDAP server.");

      PropertyDescriptor serverPortDescription = new PropertyDescriptor(
          "serverPort", ldapClass, "getServerPort", "setServerPort");
      serverPortDescription
          .setShortDescription("The server port for LDAP (default 389).");
      serverPortDescription.setHidden(true);

      PropertyDescriptor socketHandleDescription = new PropertyDescriptor(
          "socketHandle", ldapClass, "getSocketHandle", null);
      socketHandleDescription
          .setShortDescription("The handle of the main socket used by the component.");
      socketHandleDescription.setHidden(true);

      PropertyDescriptor timeoutDescription = new PropertyDescriptor("timeout",
          ldapClass, "getTimeout", "setTimeout");
      timeoutDescription.setShortDescription("A timeout for the component.");

      // Tools list the properties in this order, with aboutDescription last. The trailing comma
      // after it is legal in a Java array initializer.
      PropertyDescriptor rv[] = { abandonMessageIdDescription,
          acceptDataDescription, actionDescription, attrCountDescription,
          attrModOpDescription, attrTypeDescription, attrValueDescription,
          connectedDescription, deleteOldRDNDescription, DNDescription,
          firewallDataDescription, firewallHostDescription,
          firewallPasswordDescription, firewallPortDescription,
          firewallTypeDescription, firewallUserDescription,
          LDAPVersionDescription, localHostDescription, messageIdDescription,
          newRDNDescription, passwordDescription, resultCodeDescription,
          resultDescriptionDescription, resultDNDescription,
          searchDerefAliasesDescription, searchFilterDescription,
          searchReturnValuesDescription, searchScopeDescription,
          searchSizeLimitDescription, searchTimeLimitDescription,
          serverNameDescription, serverPortDescription,
          socketHandleDescription, timeoutDescription,

          aboutDescription,

      };
      return rv;

    } catch (IntrospectionException ex) {
      // Any single lookup failure discards the whole list. Returning null makes the Introspector
      // fall back to its own reflection-based analysis of Ldap, so the tool tips, hidden flags and
      // editors set above are lost.
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Chooses an image by size: both 16x16 kinds load the 16-pixel GIF and both 32x32 kinds load the
   * 32-pixel one. loadImage resolves each path as a resource relative to this class. Any other
   * kind falls through to null, meaning no icon.
   */
  public Image getIcon(int iconKind) {
    switch (iconKind) {
    case BeanInfo.ICON_COLOR_16x16:
      return loadImage("img/gif16c/ldap.gif");
    case BeanInfo.ICON_COLOR_32x32:
      return loadImage("img/gif32c/ldap.gif");
    case BeanInfo.ICON_MONO_16x16:
      return loadImage("img/gif16c/ldap.gif");
    case BeanInfo.ICON_MONO_32x32:
      return loadImage("img/gif32c/ldap.gif");
    }
    return null;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, which is an Error. Callers
   * such as the instance initializer therefore need no try block, and a missing class stops them
   * instead of returning null. Class.forName also initializes the class it loads.
   */
  public static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
