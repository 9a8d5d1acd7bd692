/*
 * Describes the teltetix.Webupload bean to JavaBeans tools. It supplies icons and a fixed array of
 * property descriptors that name the accessor methods, give most properties a short description,
 * hide many of them and attach custom editors to the action, firewall type and About properties.
 * Class objects for the bean and its editors are looked up by name through class$ and kept in
 * static fields, so each lookup runs only while its field is still null. The descriptor array is
 * built first and then tuned, and the tuning code refers to entries purely by array position.
 */
package teltetix;

import java.awt.Image;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class WebuploadBeanInfo extends SimpleBeanInfo
{
  /**
   * Resolved when each BeanInfo instance is created. The first instance loads teltetix.Webupload
   * by name and stores it in the static cache, and later instances reuse the cached Class. If the
   * class cannot be found, class$ throws NoClassDefFoundError, so construction itself fails.
   */
  public Class webuploadClass = ( cachedWebuploadClass == null )
           ? ( cachedWebuploadClass = class$( "teltetix.Webupload" ) )
           : cachedWebuploadClass;

  /**
   * Mono and color requests of the same size return the same image path (the 16x16 or 32x32 gif
   * under the c folders). loadImage resolves that path as a resource relative to this class. Any
   * other kind, such as an unknown int, gets null, which bean tools read as no icon.
   */
  public Image getIcon( int iconKind )
  {
    switch ( iconKind )
    {
      case ICON_MONO_16x16:
        return loadImage( "img/gif16c/webupload.gif" );
      case ICON_MONO_32x32:
        return loadImage( "img/gif32c/webupload.gif" );
      case ICON_COLOR_16x16:
        return loadImage( "img/gif16c/webupload.gif" );
      case ICON_COLOR_32x32:
        return loadImage( "img/gif32c/webupload.gif" );
      default: return null;
    }
  }


  /**
   * Returns 38 descriptors in a fixed order, or null if any descriptor cannot be built. Each
   * PropertyDescriptor constructor checks that the named getter and setter exist on webuploadClass
   * with matching types, so renaming or retyping a Webupload accessor surfaces here as an
   * IntrospectionException.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // The statements after the array address entries by index (0 is action, 13 is firewallType,
      // 37 is About). Inserting or removing an entry shifts every later index and attaches
      // descriptions and editors to the wrong properties. A null setter name makes the property
      // read-only (connected, socketHandle, statusLine, transferredData, transferredHeaders). The
      // indexed descriptors pass null for the whole-array getter and setter, so only the
      // per-element methods taking an int index are bound.
      PropertyDescriptor[] pds = new PropertyDescriptor[] {
        new PropertyDescriptor( "action", webuploadClass
            , "getAction"
            , "setAction"
           ),
        new PropertyDescriptor( "authorization", webuploadClass
            , "getAuthorization"
            , "setAuthorization"
           ),
        new PropertyDescriptor( "connected", webuploadClass
            , "isConnected"
            , null
           ),
        new PropertyDescriptor( "cookieCount", webuploadClass
            , "getCookieCount"
            , "setCookieCount"
           ),
        new IndexedPropertyDescriptor( "cookieName", webuploadClass
            , null, null
            , "getCookieName"
            , "setCookieName"
           ),
        new IndexedPropertyDescriptor( "cookieValue", webuploadClass
            , null, null
            , "getCookieValue"
            , "setCookieValue"
           ),
        new PropertyDescriptor( "fileCount", webuploadClass
            , "getFileCount"
            , "setFileCount"
           ),
        new IndexedPropertyDescriptor( "fileNames", webuploadClass
            , null, null
            , "getFileNames"
            , "setFileNames"
           ),
        new IndexedPropertyDescriptor( "fileVarNames", webuploadClass
            , null, null
            , "getFileVarNames"
            , "setFileVarNames"
           ),
        new PropertyDescriptor( "firewallData", webuploadClass
            , "getFirewallData"
            , "setFirewallData"
           ),
        new PropertyDescriptor( "firewallHost", webuploadClass
            , "getFirewallHost"
            , "setFirewallHost"
           ),
        new PropertyDescriptor( "firewallPassword", webuploadClass
            , "getFirewallPassword"
            , "setFirewallPassword"
           ),
        new PropertyDescriptor( "firewallPort", webuploadClass
            , "getFirewallPort"
            , "setFirewallPort"
           ),
        new PropertyDescriptor( "firewallType", webuploadClass
            , "getFirewallType"
            , "setFirewallType"
           ),
        new PropertyDescriptor( "firewallUser", webuploadClass
            , "getFirewallUser"
            , "setFirewallUser"
           ),
        new PropertyDescriptor( "formVarCount", webuploadClass
            , "getFormVarCount"
            , "setFormVarCount"
           ),
        new IndexedPropertyDescriptor( "formVarNames", webuploadClass
            , null, null
            , "getFormVarNames"
            , "setFormVarNames"
           ),
        new IndexedPropertyDescriptor( "formVarValues", webuploadClass
            , null, null
            , "getFormVarValues"
            , "setFormVarValues"
           ),
        new PropertyDescriptor( "from", webuploadClass
            , "getFrom"
            , "setFrom"
           ),
        new PropertyDescriptor( "localHost", webuploadClass
            , "getLocalHost"
            , "setLocalHost"
           ),
        new PropertyDescriptor( "maxTransferredData", webuploadClass
            , "getMaxTransferredData"
            , "setMaxTransferredData"
           ),
        new PropertyDescriptor( "otherHeaders", webuploadClass
            , "getOtherHeaders"
            , "setOtherHeaders"
           ),
        new PropertyDescriptor( "password", webuploadClass
            , "getPassword"
            , "setPassword"
           ),
        new PropertyDescriptor( "proxyAuthorization", webuploadClass
            , "getProxyAuthorization"
            , "setProxyAuthorization"
           ),
        new PropertyDescriptor( "proxyPassword", webuploadClass
            , "getProxyPassword"
            , "setProxyPassword"
           ),
        new PropertyDescriptor( "proxyPort", webuploadClass
            , "getProxyPort"
            , "setProxyPort"
           ),
        new PropertyDescriptor( "proxyServer", webuploadClass
            , "getProxyServer"
            , "setProxyServer"
           ),
        new PropertyDescriptor( "proxyUser", webuploadClass
            , "getProxyUser"
            , "setProxyUser"
           ),
        new PropertyDescriptor( "referer", webuploadClass
            , "getReferer"
            , "setReferer"
           ),
        new PropertyDescriptor( "socketHandle", webuploadClass
            , "getSocketHandle"
            , null
           ),
        new PropertyDescriptor( "statusLine", webuploadClass
            , "getStatusLine"
            , null
           ),
        new PropertyDescriptor( "timeout", webuploadClass
            , "getTimeout"
            , "setTimeout"
           ),
        new PropertyDescriptor( "transferredData", webuploadClass
            , "getTransferredData"
            , null
           ),
        new PropertyDescriptor( "transferredHeaders", webuploadClass
            , "getTransferredHeaders"
            , null
           ),
        new PropertyDescriptor( "URL", webuploadClass
            , "getURL"
            , "setURL"
           ),
        new PropertyDescriptor( "user", webuploadClass
            , "getUser"
            , "setUser"
           ),
        new PropertyDescriptor( "userAgent", webuploadClass
            , "getUserAgent"
            , "setUserAgent"
           ),
        new PropertyDescriptor( "About", webuploadClass
            , "getAbout"
            , "setAbout"
           )
      };
      // Index 37 is About, the last array entry; its editor class is loaded once by name and then
      // reused from aboutEditorClass.
      pds[37].setPropertyEditorClass( ( aboutEditorClass == null )
                                   ? ( aboutEditorClass = class$( "teltetix.AboutPropertyEditor" ) )
                                   : aboutEditorClass );
      // Index 0 is action, which gets the action editor whose class is cached in
      // actionEditorClass.
      pds[0].setShortDescription( "An action code for the control." );
      pds[0].setPropertyEditorClass( ( actionEditorClass == null )
                                   ? ( actionEditorClass = class$( "teltetix.WebuploadActionPropertyEditor" ) )
                                   : actionEditorClass );
      pds[1].setShortDescription( "The Authorization string to be sent to the server." );
      // Hidden properties stay usable through their accessors, but builders normally omit them
      // from property sheets; entries without setHidden, such as fileCount or timeout, stay
      // visible.
      pds[1].setHidden( true );
      pds[2].setShortDescription( "Shows whether the component is connected." );
      pds[2].setHidden( true );
      pds[3].setShortDescription( "Number of cookies in the current request." );
      pds[3].setHidden( true );
      pds[4].setShortDescription( "Array of cookie names." );
      pds[4].setHidden( true );
      pds[5].setShortDescription( "Array of cookie values." );
      pds[5].setHidden( true );
      pds[6].setShortDescription( "The number of files posted to the ASP page." );
      pds[7].setShortDescription( "The paths of the uploaded files." );
      pds[7].setHidden( true );
      pds[8].setShortDescription( "Names of form variables corresponding to the posted files." );
      pds[8].setHidden( true );
      pds[9].setShortDescription( "Used to send other data to firewall." );
      pds[9].setHidden( true );
      pds[9].setHidden( true );
      pds[10].setShortDescription( "Name or IP address of firewall (optional)." );
      pds[11].setShortDescription( "A password if authentication is to be used connecting through the firewall." );
      pds[12].setShortDescription( "Port of the firewall to connect to." );
      pds[13].setShortDescription( "Determines the type of firewall to connect through." );
      // Index 13 is firewallType; its editor shows the integer value as one of the names fwNone,
      // fwTunnel, fwSOCKS4 or fwSOCKS5.
      pds[13].setPropertyEditorClass( ( firewallTypeEditorClass == null )
                                    ? ( firewallTypeEditorClass = class$( "teltetix.WebuploadFirewallTypePropertyEditor" ) )
                                    : firewallTypeEditorClass );
      pds[14].setShortDescription( "A user name if authentication is to be used connecting through a firewall." );
      pds[15].setShortDescription( "Number of form variables for the current request." );
      pds[15].setHidden( true );
      pds[16].setShortDescription( "Array of form variable names for the current request." );
      pds[16].setHidden( true );
      pds[17].setShortDescription( "Array of form variable values for the current request." );
      pds[17].setHidden( true );
      pds[18].setShortDescription( "The email address of the HTTP agent (optional)." );
      pds[18].setHidden( true );
      pds[19].setShortDescription( "The name of the local host or user-assigned IP interface through which connections are initiated or accepted." );
      pds[20].setShortDescription( "The maximum number of bytes to store in TransferredData ." );
      pds[21].setShortDescription( "Other headers as determined by the user (optional)." );
      pds[21].setHidden( true );
      pds[22].setShortDescription( "A password if Basic authentication is to be used." );
      pds[23].setShortDescription( "Similar to the Authorization property, but for proxy authorization." );
      pds[23].setHidden( true );
      pds[24].setShortDescription( "A password if Basic authentication is to be used for the proxy." );
      pds[25].setShortDescription( "Port for the proxy server (default 80)." );
      pds[26].setShortDescription( "Name or IP address of a proxy server (optional)." );
      pds[27].setShortDescription( "A user name if Basic authentication is to be used for the proxy." );
      pds[28].setShortDescription( "Referer URL/document (optional)." );
      pds[28].setHidden( true );
      pds[29].setShortDescription( "The handle of the main socket used by the component." );
      pds[29].setHidden( true );
      pds[30].setShortDescription( "The first line of the last server response." );
      pds[30].setHidden( true );
      pds[31].setShortDescription( "A timeout for the component." );
      pds[32].setShortDescription( "The contents of the last transfer." );
      pds[32].setHidden( true );
      pds[32].setHidden( true );
      pds[33].setShortDescription( "The full set of headers as received from the server." );
      pds[33].setHidden( true );
      pds[34].setShortDescription( "The URL to post information to." );
      pds[35].setShortDescription( "A user name if Basic authentication is to be used." );
      pds[36].setShortDescription( "Information about the user agent (browser)." );
      // A new array is built on every call, so a caller that modifies the result does not affect
      // later calls.
      return pds;
    }
    catch ( IntrospectionException e )
    {
      // Returning null tells the Introspector to derive the properties by reflection instead. A
      // single unmatched accessor name therefore drops all the descriptions, hidden flags and
      // editors set above, not only the one entry.
      e.printStackTrace();
      return null;
    }
  }

   // cached classes of the bean and its property editors

   public static Class aboutEditorClass = null ;

   /**
    * Shared by every BeanInfo instance; it stays null until the first instance loads
    * teltetix.Webupload.
    */
   public static Class cachedWebuploadClass = null ;

   public static Class actionEditorClass = null ;

   public static Class firewallTypeEditorClass = null ;

   /**
    * Loads a class by name with Class.forName and turns ClassNotFoundException into
    * NoClassDefFoundError, an unchecked Error. This lets it be used inside field initializers and
    * expressions that cannot declare checked exceptions.
    */
   public static Class class$( String name )
   {
     try
     {
       return Class.forName( name ) ;
     }
     catch ( ClassNotFoundException e )
     {
       throw new NoClassDefFoundError( e.getMessage() );
     }
   }
}
