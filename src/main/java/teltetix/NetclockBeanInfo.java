/*
 * Describes the teltetix.Netclock bean to builder tools. It resolves the bean class once through
 * classForName and supplies icons by size. It also builds one property descriptor for each exposed
 * property, binding About and action to custom editor classes that are looked up on first use and
 * kept in static fields. classForName turns a missing class into NoClassDefFoundError, so a class
 * that cannot be loaded surfaces as an error, never as a null Class.
 */
package teltetix;

public class NetclockBeanInfo extends java.beans.SimpleBeanInfo {
  /**
   * Every instance evaluates this initializer, but the lookup runs only while the static
   * netclockClass is still null; later instances reuse the cached Class.
   */
  public Class beanClass = netclockClass == null ?
          (netclockClass = classForName("teltetix.Netclock")) : netclockClass;

  /**
   * Mono requests get the same files as the colour ones of matching size. loadImage resolves each
   * path relative to this class and yields null if the resource cannot be read, and any other
   * iconType falls through to null.
   */
  public java.awt.Image getIcon(int iconType) {
    switch (iconType) {
      case java.beans.BeanInfo.ICON_COLOR_16x16: return loadImage("img/gif16c/netclock.gif");
      case java.beans.BeanInfo.ICON_COLOR_32x32: return loadImage("img/gif32c/netclock.gif");
      case java.beans.BeanInfo.ICON_MONO_16x16: return loadImage("img/gif16c/netclock.gif");
      case java.beans.BeanInfo.ICON_MONO_32x32: return loadImage("img/gif32c/netclock.gif");
    }
    return null;
  }

  public java.beans.PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // The PropertyDescriptor constructor checks that the named getter and setter exist on
      // beanClass, so a renamed accessor throws IntrospectionException and the method returns null
      // instead of any descriptors.
      java.beans.PropertyDescriptor aboutPD = new java.beans.PropertyDescriptor("About", beanClass, "getAbout","setAbout");
      aboutPD.setPropertyEditorClass(aboutEditorClass == null ?
              (aboutEditorClass = classForName("teltetix.AboutPropertyEditor")) : aboutEditorClass);
      java.beans.PropertyDescriptor actionPD = new java.beans.PropertyDescriptor("action", beanClass, "getAction", "setAction");
      actionPD.setShortDescription("An action code for the control.");
      actionPD.setPropertyEditorClass(actionEditorClass == null ?
              (actionEditorClass = classForName("teltetix.NetclockActionPropertyEditor")) : actionEditorClass);

      // non-indexed property descriptors
      java.beans.PropertyDescriptor localHostPD = new java.beans.PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      localHostPD.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      // A null write-method name makes localTime read-only; serverTime and socketHandle below are
      // built the same way.
      java.beans.PropertyDescriptor localTimePD = new java.beans.PropertyDescriptor("localTime", beanClass, "getLocalTime", null);
      localTimePD.setShortDescription("The time returned by the TimeServer converted to local time.");
      java.beans.PropertyDescriptor serverTimePD = new java.beans.PropertyDescriptor("serverTime", beanClass, "getServerTime", null);
      serverTimePD.setShortDescription("The time returned by the TimeServer .");
      java.beans.PropertyDescriptor socketHandlePD = new java.beans.PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null);
      socketHandlePD.setShortDescription("The handle of the main socket used by the component.");
      // Hidden properties stay in the returned array but are flagged so builder tools can leave
      // them off ordinary property sheets.
      socketHandlePD.setHidden(true);
      java.beans.PropertyDescriptor timeoutPD = new java.beans.PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      timeoutPD.setShortDescription("A timeout for the component.");
      java.beans.PropertyDescriptor timePortPD = new java.beans.PropertyDescriptor("timePort", beanClass, "getTimePort", "setTimePort");
      timePortPD.setShortDescription("The UDP port where the remote Time server is listening.");
      timePortPD.setHidden(true);
      java.beans.PropertyDescriptor timeServerPD = new java.beans.PropertyDescriptor("timeServer", beanClass, "getTimeServer", "setTimeServer");
      timeServerPD.setShortDescription("The time server to request the time from.");

      // initialize array
      return new java.beans.PropertyDescriptor[] { actionPD, localHostPD, localTimePD, serverTimePD, socketHandlePD, timeoutPD, timePortPD, timeServerPD, aboutPD };	}
    catch (java.beans.IntrospectionException ex)
    {
      ex.printStackTrace();
      return null;
    }
  }

  // field declarations
  public static java.lang.Class aboutEditorClass;
  /**
   * Shared by all instances; each is filled the first time a lookup finds it null and reused
   * afterwards.
   */
  public static java.lang.Class netclockClass;
  public static java.lang.Class actionEditorClass;


  // code to simplify loading of secondary classes.
  public static Class classForName(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }
}
