/*
 * Supplies JavaBeans introspection data for the teltetix.Nntp component: icons for builder
 * palettes and one PropertyDescriptor per exposed property, each with its accessor names, a short
 * description, a hidden flag and, for some, a custom editor. The bean class and the editor classes
 * are looked up by name through class$ and cached in static fields that all instances share.
 * Builder tools call getIcon and getPropertyDescriptors. Every descriptor is checked against the
 * bean class's real methods as it is built, so renaming an accessor on the bean requires the
 * matching change here.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class NntpBeanInfo extends SimpleBeanInfo {

  /**
   * Resolved when each instance is constructed. The first instance loads teltetix.Nntp and stores
   * it in the static nntpClass, and later instances reuse it. If the class cannot be loaded,
   * construction fails with NoClassDefFoundError.
   */
  public Class beanClass = nntpClass == null ? (nntpClass = class$("teltetix.Nntp")) : nntpClass;
  /**
   * Cache for the About property's editor class. It stays null until getPropertyDescriptors first
   * resolves it.
   */
  public static Class aboutEditorClass;
  /**
   * Shared cache for the bean class. The beanClass initializer fills it and every descriptor below
   * is checked against it.
   */
  public static Class nntpClass;
  /**
   * Cache for the action property's editor class, filled on first use in getPropertyDescriptors.
   */
  public static Class actionEditorClass;
  /**
   * Cache for the firewallType property's editor class, filled on first use in
   * getPropertyDescriptors.
   */
  public static Class firewallTypeEditorClass;

  /**
   * Construction runs the beanClass initializer, so it is where a missing bean class surfaces.
   */
  public NntpBeanInfo()  {
  }

  /**
   * Maps the four BeanInfo icon constants to two image files chosen by size. Both 16x16 constants
   * give the same file, and both 32x32 constants give the same file. loadImage resolves the path
   * as a resource relative to this class and yields null if it cannot be loaded.
   */
  public Image getIcon(int iconType) {
    switch (iconType) {
      case BeanInfo.ICON_COLOR_16x16:
          return loadImage("img/gif16c/nntp.gif");
      case BeanInfo.ICON_COLOR_32x32:
          return loadImage("img/gif32c/nntp.gif");
      case BeanInfo.ICON_MONO_16x16:
          return loadImage("img/gif16c/nntp.gif");
      case BeanInfo.ICON_MONO_32x32:
          return loadImage("img/gif32c/nntp.gif");
        // Any other iconType gets null, which tells the tool that no icon is available.
        default:
          return null;
    }
  }

  /**
   * Builds every descriptor on each call, so each caller gets fresh objects. Each constructor
   * looks up the named getter and setter on beanClass and throws IntrospectionException if one is
   * missing or their types disagree. That single failure sends control to the catch block and
   * discards all descriptors.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // About is built first but placed last in the returned array. Its editor is resolved lazily
      // in the same way as beanClass.
      PropertyDescriptor _About = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      // The null check followed by an assignment inside the expression means the class is normally
      // looked up only once and then read from the static field.
      _About.setPropertyEditorClass(aboutEditorClass == null ? (aboutEditorClass = class$("teltetix.AboutPropertyEditor")) : aboutEditorClass);

      PropertyDescriptor _action = new PropertyDescriptor("action", beanClass, "getAction", "setAction");
      _action.setShortDescription("An action code for the component.");
      _action.setPropertyEditorClass(actionEditorClass == null ? (actionEditorClass = class$("teltetix.NntpActionPropertyEditor")) : actionEditorClass);

      // Passing null as the setter name makes the property read-only. articleCount, for example,
      // can be read but not set through introspection.
      PropertyDescriptor _articleCount  = new PropertyDescriptor("articleCount", beanClass, "getArticleCount", null);
      _articleCount.setShortDescription("The estimated number of articles in CurrentGroup .");
      PropertyDescriptor _articleHeaders  = new PropertyDescriptor("articleHeaders", beanClass, "getArticleHeaders", null);
      _articleHeaders.setShortDescription("The full headers of the article as retrieved from the server.");
      PropertyDescriptor _articleText  = new PropertyDescriptor("articleText", beanClass, "getArticleText", "setArticleText");
      _articleText.setShortDescription("The full text of the article (without the headers).");
      // Hidden descriptors are still returned, but they are flagged so builder tools can leave
      // them out of ordinary property sheets.
      _articleText.setHidden(true);
      PropertyDescriptor _attachedFile  = new PropertyDescriptor("attachedFile", beanClass, "getAttachedFile", "setAttachedFile");
      _attachedFile.setShortDescription("A file name which contents to append to ArticleText when posting articles.");
      _attachedFile.setHidden(true);
      PropertyDescriptor _checkDate  = new PropertyDescriptor("checkDate", beanClass, "getCheckDate", "setCheckDate");
      _checkDate.setShortDescription("The date (format YYMMDD HHMMSS) since when to check for creation of new groups.");
      _checkDate.setHidden(true);
      // Passing null as the getter name makes command write-only, so tools can set it but never
      // read a value back.
      PropertyDescriptor _command  = new PropertyDescriptor("command", beanClass, null, "setCommand");
      _command.setShortDescription("Can be used to send additional commands directly to the NNTP server.");
      _command.setHidden(true);
      // The read method is named isConnected rather than getConnected, the form used for boolean
      // properties.
      PropertyDescriptor _connected  = new PropertyDescriptor("connected", beanClass, "isConnected", null);
      _connected.setShortDescription("Shows whether the component is connected.");
      _connected.setHidden(true);
      PropertyDescriptor _currentArticle  = new PropertyDescriptor("currentArticle", beanClass, "getCurrentArticle", "setCurrentArticle");
      _currentArticle.setShortDescription("The number or message-id of the current article.");
      PropertyDescriptor _currentGroup  = new PropertyDescriptor("currentGroup", beanClass, "getCurrentGroup", "setCurrentGroup");
      _currentGroup.setShortDescription("The name of the current group (action property).");
      PropertyDescriptor _firewallData  = new PropertyDescriptor("firewallData", beanClass, "getFirewallData", "setFirewallData");
      _firewallData.setShortDescription("Used to send other data to firewall.");
      _firewallData.setHidden(true);
      _firewallData.setHidden(true);
      PropertyDescriptor _firewallHost  = new PropertyDescriptor("firewallHost", beanClass, "getFirewallHost", "setFirewallHost");
      _firewallHost.setShortDescription("Name or IP address of firewall (optional).");
      PropertyDescriptor _firewallPassword  = new PropertyDescriptor("firewallPassword", beanClass, "getFirewallPassword", "setFirewallPassword");
      _firewallPassword.setShortDescription("A password if authentication is to be used connecting through the firewall.");
      PropertyDescriptor _firewallPort  = new PropertyDescriptor("firewallPort", beanClass, "getFirewallPort", "setFirewallPort");
      _firewallPort.setShortDescription("Port of the firewall to connect to.");
      PropertyDescriptor _firewallType  = new PropertyDescriptor("firewallType", beanClass, "getFirewallType", "setFirewallType");
      _firewallType.setShortDescription("Determines the type of firewall to connect through.");
      // This editor shows the integer firewall type as one of the named tags defined in
      // NntpFirewallTypePropertyEditor.
      _firewallType.setPropertyEditorClass(firewallTypeEditorClass == null ? (firewallTypeEditorClass = class$("teltetix.NntpFirewallTypePropertyEditor")) : firewallTypeEditorClass);
      PropertyDescriptor _firewallUser  = new PropertyDescriptor("firewallUser", beanClass, "getFirewallUser", "setFirewallUser");
      _firewallUser.setShortDescription("A user name if authentication is to be used connecting through a firewall.");
      PropertyDescriptor _firstArticle  = new PropertyDescriptor("firstArticle", beanClass, "getFirstArticle", null);
      _firstArticle.setShortDescription("The number of the first article in CurrentGroup.");
      PropertyDescriptor _from  = new PropertyDescriptor("from", beanClass, "getFrom", "setFrom");
      _from.setShortDescription("The email address of the author (for posting articles).");
      _from.setHidden(true);
      PropertyDescriptor _lastArticle  = new PropertyDescriptor("lastArticle", beanClass, "getLastArticle", null);
      _lastArticle.setShortDescription("The number of the last article in CurrentGroup .");
      PropertyDescriptor _lastReply  = new PropertyDescriptor("lastReply", beanClass, "getLastReply", null);
      _lastReply.setShortDescription("The last reply from the server.");
      PropertyDescriptor _localHost  = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      _localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor _maxHeaderLength  = new PropertyDescriptor("maxHeaderLength", beanClass, "getMaxHeaderLength", "setMaxHeaderLength");
      _maxHeaderLength.setShortDescription("Maximum length for headers to avoid line folding (default 80).");
      _maxHeaderLength.setHidden(true);
      PropertyDescriptor _maxLines  = new PropertyDescriptor("maxLines", beanClass, "getMaxLines", "setMaxLines");
      _maxLines.setShortDescription("The maximum number of message lines beside headers to retrieve.");
      _maxLines.setHidden(true);
      PropertyDescriptor _newsgroups  = new PropertyDescriptor("newsgroups", beanClass, "getNewsgroups", "setNewsgroups");
      _newsgroups.setShortDescription("A comma separated list of newsgroups where to post the article.");
      _newsgroups.setHidden(true);
      PropertyDescriptor _newsPort  = new PropertyDescriptor("newsPort", beanClass, "getNewsPort", "setNewsPort");
      _newsPort.setShortDescription("The server port for NNTP (default 119).");
      _newsPort.setHidden(true);
      PropertyDescriptor _newsServer  = new PropertyDescriptor("newsServer", beanClass, "getNewsServer", "setNewsServer");
      _newsServer.setShortDescription("The name or address of a news server.");
      PropertyDescriptor _organization  = new PropertyDescriptor("organization", beanClass, "getOrganization", "setOrganization");
      _organization.setShortDescription("The organization of the author (for posting articles).");
      _organization.setHidden(true);
      PropertyDescriptor _otherHeaders  = new PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders");
      _otherHeaders.setShortDescription("An RFC850 compliant string consisting of extra headers (for posting articles).");
      _otherHeaders.setHidden(true);
      PropertyDescriptor _overviewRange  = new PropertyDescriptor("overviewRange", beanClass, "getOverviewRange", "setOverviewRange");
      _overviewRange.setShortDescription("A range for the nntpGroupOverview action (first-last).");
      _overviewRange.setHidden(true);
      PropertyDescriptor _password  = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
      _password.setShortDescription("A login password to login with in the NewsServer .");
      PropertyDescriptor _references  = new PropertyDescriptor("references", beanClass, "getReferences", "setReferences");
      _references.setShortDescription("Articles the posted article follows up to.");
      _references.setHidden(true);
      PropertyDescriptor _replyTo  = new PropertyDescriptor("replyTo", beanClass, "getReplyTo", "setReplyTo");
      _replyTo.setShortDescription("The address to reply to (for posting articles).");
      _replyTo.setHidden(true);
      PropertyDescriptor _searchHeader  = new PropertyDescriptor("searchHeader", beanClass, "getSearchHeader", "setSearchHeader");
      _searchHeader.setShortDescription("A header for the nntpGroupSearch action.");
      _searchHeader.setHidden(true);
      PropertyDescriptor _searchPattern  = new PropertyDescriptor("searchPattern", beanClass, "getSearchPattern", "setSearchPattern");
      _searchPattern.setShortDescription("A search pattern for the nntpGroupSearch action.");
      _searchPattern.setHidden(true);
      PropertyDescriptor _searchRange  = new PropertyDescriptor("searchRange", beanClass, "getSearchRange", "setSearchRange");
      _searchRange.setShortDescription("A range for the nntpGroupSearch action (first-last).");
      _searchRange.setHidden(true);
      PropertyDescriptor _socketHandle  = new PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null);
      _socketHandle.setShortDescription("The handle of the main socket used by the component.");
      _socketHandle.setHidden(true);
      PropertyDescriptor _subject  = new PropertyDescriptor("subject", beanClass, "getSubject", "setSubject");
      _subject.setShortDescription("The article subject (for posted articles).");
      _subject.setHidden(true);
      PropertyDescriptor _timeout  = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      _timeout.setShortDescription("A timeout for the component.");
      PropertyDescriptor _user  = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
      _user.setShortDescription("A user id to login as in the NewsServer .");

      // The order of this array is the order in which the descriptors are reported. It follows the
      // build order, except that About comes at the end. Any new descriptor must be added here
      // too, or it is built but never exposed.
      return new PropertyDescriptor[] {_action, _articleCount, _articleHeaders, _articleText, _attachedFile, _checkDate, _command, _connected, _currentArticle, _currentGroup, _firewallData, _firewallHost, _firewallPassword, _firewallPort, _firewallType, _firewallUser, _firstArticle, _from, _lastArticle, _lastReply, _localHost, _maxHeaderLength, _maxLines, _newsgroups, _newsPort, _newsServer, _organization, _otherHeaders, _overviewRange, _password, _references, _replyTo, _searchHeader, _searchPattern, _searchRange, _socketHandle, _subject, _timeout, _user, _About};
    }
    catch (IntrospectionException ex) {
      // After printing the trace, the method returns null. Under the BeanInfo contract, null means
      // the Introspector works out the properties by its own automatic analysis of the bean class.
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Loads a class by its fully qualified name. It turns the checked ClassNotFoundException into an
   * unchecked NoClassDefFoundError that keeps the original message, so it can be called inside
   * field initializers and conditional expressions without a try block.
   */
  public static Class class$(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
