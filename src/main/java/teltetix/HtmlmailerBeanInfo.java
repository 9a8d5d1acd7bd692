/*
 * Describes Htmlmailer to java.beans introspection. It supplies icons for the four standard icon
 * kinds and one descriptor per exposed property, each with accessor names, a short description, a
 * hidden flag and an optional custom editor. Classes are looked up by name through classForName
 * and kept in static fields, so later uses take the cached Class instead of looking it up again.
 * getPropertyDescriptors builds a fresh array on every call.
 */
package teltetix;

public class HtmlmailerBeanInfo extends java.beans.SimpleBeanInfo {
  /**
   * Resolved when a BeanInfo instance is created: it reuses the static htmlmailerClass if already
   * set, otherwise looks it up and stores it there.
   */
  public Class beanClass = htmlmailerClass != null ? htmlmailerClass : (htmlmailerClass = classForName("teltetix.Htmlmailer"));

  /**
   * Picks an image resource by the requested icon type, and any type other than the four constants
   * returns null, meaning no icon is available.
   */
  public java.awt.Image getIcon(int type) {
    switch (type) {
    case java.beans.BeanInfo.ICON_COLOR_16x16: return loadImage("img/gif16c/htmlmailer.gif");
    case java.beans.BeanInfo.ICON_COLOR_32x32: return loadImage("img/gif32c/htmlmailer.gif");
    case java.beans.BeanInfo.ICON_MONO_16x16: return loadImage("img/gif16c/htmlmailer.gif");
    case java.beans.BeanInfo.ICON_MONO_32x32: return loadImage("img/gif32c/htmlmailer.gif");
    }
    return null;
  }

  /**
   * Builds thirty descriptors, p0 to p29. Each PropertyDescriptor constructor checks the named
   * methods against beanClass and throws IntrospectionException when one is missing or mistyped.
   */
  public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // About is bound to getAbout and setAbout by explicit names, and its editor class is cached
      // in aboutEditorClass on first use.
      java.beans.PropertyDescriptor p0 = new java.beans.PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      p0.setPropertyEditorClass(aboutEditorClass != null ? aboutEditorClass : (aboutEditorClass = classForName("teltetix.AboutPropertyEditor")));

      java.beans.PropertyDescriptor p1 = new java.beans.PropertyDescriptor("action", beanClass, "getAction", "setAction");
      p1.setShortDescription("An action code for the control.");
      // The action editor shows the integers 0 and 1 as htmlmailerIdle and htmlmailerSend.
      p1.setPropertyEditorClass(actionEditorClass != null ? actionEditorClass : (actionEditorClass = classForName("teltetix.HtmlmailerActionPropertyEditor")));

      java.beans.PropertyDescriptor p2 = new java.beans.PropertyDescriptor("BCc", beanClass, "getBCc", "setBCc");
      p2.setShortDescription("A comma separated list of addresses for blind carbon copies (optional).");

      java.beans.PropertyDescriptor p3 = new java.beans.PropertyDescriptor("cc", beanClass, "getCc", "setCc");
      p3.setShortDescription("A comma separated list of addresses for carbon copies (optional).");

      java.beans.PropertyDescriptor p4 = new java.beans.PropertyDescriptor("date", beanClass, "getDate", "setDate");
      p4.setShortDescription("The Date of the mail message (optional).");

      java.beans.PropertyDescriptor p5 = new java.beans.PropertyDescriptor("firewallData", beanClass, "getFirewallData", "setFirewallData");
      p5.setShortDescription("Used to send other data to firewall.");
      p5.setHidden(true);

      p5.setHidden(true);
      java.beans.PropertyDescriptor p6 = new java.beans.PropertyDescriptor("firewallHost", beanClass, "getFirewallHost", "setFirewallHost");
      p6.setShortDescription("Name or IP address of firewall (optional).");

      java.beans.PropertyDescriptor p7 = new java.beans.PropertyDescriptor("firewallPassword", beanClass, "getFirewallPassword", "setFirewallPassword");
      p7.setShortDescription("A password if authentication is to be used connecting through the firewall.");

      java.beans.PropertyDescriptor p8 = new java.beans.PropertyDescriptor("firewallPort", beanClass, "getFirewallPort", "setFirewallPort");
      p8.setShortDescription("Port of the firewall to connect to.");

      java.beans.PropertyDescriptor p9 = new java.beans.PropertyDescriptor("firewallType", beanClass, "getFirewallType", "setFirewallType");
      p9.setShortDescription("Determines the type of firewall to connect through.");
      // Same lazy caching as the other editor classes: the first call looks the class up and later
      // calls reuse firewallTypeEditorClass.
      p9.setPropertyEditorClass(firewallTypeEditorClass != null ? firewallTypeEditorClass : (firewallTypeEditorClass = classForName("teltetix.HtmlmailerFirewallTypePropertyEditor")));

      java.beans.PropertyDescriptor p10 = new java.beans.PropertyDescriptor("firewallUser", beanClass, "getFirewallUser", "setFirewallUser");
      p10.setShortDescription("A user name if authentication is to be used connecting through a firewall.");

      java.beans.PropertyDescriptor p11 = new java.beans.PropertyDescriptor("from", beanClass, "getFrom", "setFrom");
      p11.setShortDescription("The email address of the sender (required).");

      java.beans.PropertyDescriptor p12 = new java.beans.PropertyDescriptor("imageCount", beanClass, "getImageCount", "setImageCount");
      p12.setShortDescription("The number of embedded images in the HTML message.");

      // Indexed-only: the array read and write names are null, so tools see just getImageIds(int)
      // and setImageIds(int, String).
      java.beans.IndexedPropertyDescriptor p13 = new java.beans.IndexedPropertyDescriptor("imageIds", beanClass, null, null, "getImageIds", "setImageIds");
      p13.setShortDescription("Content IDs for embedded images.");
      p13.setHidden(true);

      java.beans.IndexedPropertyDescriptor p14 = new java.beans.IndexedPropertyDescriptor("images", beanClass, null, null, "getImages", "setImages");
      p14.setShortDescription("The embedded images in the HTML message.");
      p14.setHidden(true);

      // Passing null as the write method registers lastReply as read-only.
      java.beans.PropertyDescriptor p15 = new java.beans.PropertyDescriptor("lastReply", beanClass, "getLastReply", null);
      p15.setShortDescription("The last reply from the server.");

      java.beans.PropertyDescriptor p16 = new java.beans.PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      p16.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      java.beans.PropertyDescriptor p17 = new java.beans.PropertyDescriptor("mailPort", beanClass, "getMailPort", "setMailPort");
      p17.setShortDescription("The server port for SMTP (default 25).");
      p17.setHidden(true);

      java.beans.PropertyDescriptor p18 = new java.beans.PropertyDescriptor("mailServer", beanClass, "getMailServer", "setMailServer");
      p18.setShortDescription("The name or address of a mail server (mail relay).");

      java.beans.PropertyDescriptor p19 = new java.beans.PropertyDescriptor("maxHeaderLength", beanClass, "getMaxHeaderLength", "setMaxHeaderLength");
      p19.setShortDescription("Maximum length for headers to avoid line folding (default 80).");
      p19.setHidden(true);

      java.beans.PropertyDescriptor p20 = new java.beans.PropertyDescriptor("messageDate", beanClass, "getMessageDate", "setMessageDate");
      p20.setShortDescription("The Date of the mail message (optional).");

      java.beans.PropertyDescriptor p21 = new java.beans.PropertyDescriptor("messageHTML", beanClass, "getMessageHTML", "setMessageHTML");
      p21.setShortDescription("The HTML version of the message.");

      java.beans.PropertyDescriptor p22 = new java.beans.PropertyDescriptor("messageText", beanClass, "getMessageText", "setMessageText");
      p22.setShortDescription("The plain text version of the message.");

      java.beans.PropertyDescriptor p23 = new java.beans.PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders");
      p23.setShortDescription("An RFC 822 compliant string consisting of extra headers.");
      p23.setHidden(true);

      // Boolean property, so its read method is isParseHTML rather than a get name.
      java.beans.PropertyDescriptor p24 = new java.beans.PropertyDescriptor("parseHTML", beanClass, "isParseHTML", "setParseHTML");
      p24.setShortDescription("Controls the behavior of the MessageHTML property.");

      java.beans.PropertyDescriptor p25 = new java.beans.PropertyDescriptor("replyTo", beanClass, "getReplyTo", "setReplyTo");
      p25.setShortDescription("A mail address to reply to (optional).");

      java.beans.PropertyDescriptor p26 = new java.beans.PropertyDescriptor("sendTo", beanClass, "getSendTo", "setSendTo");
      p26.setShortDescription("A comma separated list of addresses for destinations (required).");

      // Read-only like lastReply, and hidden so that builder tools skip it.
      java.beans.PropertyDescriptor p27 = new java.beans.PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null);
      p27.setShortDescription("The handle of the main socket used by the component.");
      p27.setHidden(true);

      java.beans.PropertyDescriptor p28 = new java.beans.PropertyDescriptor("subject", beanClass, "getSubject", "setSubject");
      p28.setShortDescription("The subject of the mail message (optional).");

      java.beans.PropertyDescriptor p29 = new java.beans.PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      p29.setShortDescription("A timeout for the component.");

      // About (p0) goes last, and the other twenty-nine keep their p1 to p29 order.
      java.beans.PropertyDescriptor result[] = {
      p1, p2, p3, p4, p5, 
      p6, p7, p8, p9, p10, 
      p11, p12, p13, p14, p15, 
      p16, p17, p18, p19, p20, 
      p21, p22, p23, p24, p25, 
      p26, p27, p28, p29, p0
      };
      return result;

    } catch (java.beans.IntrospectionException e) {
      // Any descriptor failure makes the whole method return null, which the BeanInfo contract
      // treats as a request for automatic, reflection-based analysis.
      e.printStackTrace();
      return null;
    }
  }
  /**
   * Static caches shared by all instances and filled on first use by the ternary expressions
   * above.
   */
  public static Class aboutEditorClass;
  public static Class htmlmailerClass;
  public static Class actionEditorClass;
  public static Class firewallTypeEditorClass;

  /**
   * Converts the checked ClassNotFoundException into a NoClassDefFoundError with the same message.
   * This lets a field initializer such as beanClass call it without a try block.
   */
  public static Class classForName(String c) {
    try {
      return Class.forName(c);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
