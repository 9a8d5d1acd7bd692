/*
 * Describes the Tftp bean to builder tools: icons for four size and colour combinations, and
 * eleven property descriptors bound by getter and setter name. Class objects for Tftp and its two
 * editors are loaded by name and cached in static fields, so after the first successful lookup the
 * cached value is reused. A missing class surfaces as NoClassDefFoundError instead of a checked
 * exception.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class TftpBeanInfo extends SimpleBeanInfo {
  /**
   * Fills or reads the static cache each time a BeanInfo instance is created. If the class cannot
   * be found, the error propagates out of construction.
   */
  public Class tftpBeanClass = tftpClass == null ? (tftpClass = classForName("teltetix.Tftp")) : tftpClass;

  public Image getIcon(int iconType) {

    switch (iconType) {
      case BeanInfo.ICON_COLOR_16x16:
      {
        return loadImage("img/gif16c/tftp.gif");
      }
      case BeanInfo.ICON_COLOR_32x32:
      {
        return loadImage("img/gif32c/tftp.gif");
      }
      // Monochrome requests get the same colour images as the matching colour sizes.
      case BeanInfo.ICON_MONO_16x16:
      {
        return loadImage("img/gif16c/tftp.gif");
      }
      case BeanInfo.ICON_MONO_32x32:
      {
        return loadImage("img/gif32c/tftp.gif");
      }
      default:
        return null;
    }
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Each descriptor looks up the named methods on Tftp. A missing or misspelt method raises
      // IntrospectionException, which abandons the whole list.
      PropertyDescriptor aBout = new PropertyDescriptor("About", tftpBeanClass,"getAbout","setAbout");
      aBout.setPropertyEditorClass(aboutEditorClass == null ? (aboutEditorClass = classForName("teltetix.AboutPropertyEditor")) : aboutEditorClass);

      PropertyDescriptor action = new PropertyDescriptor("action",tftpBeanClass,"getAction","setAction");
      action.setShortDescription("An action code for the control.");
      action.setPropertyEditorClass(actionEditorClass == null ? (actionEditorClass = classForName("teltetix.TftpActionPropertyEditor")) :  actionEditorClass);

      PropertyDescriptor localFile = new PropertyDescriptor("localFile",tftpBeanClass,"getLocalFile","setLocalFile");
      localFile.setShortDescription("The file on the local host to transfer the data to/from.");

      PropertyDescriptor localHost = new PropertyDescriptor("localHost",tftpBeanClass,"getLocalHost","setLocalHost");
      localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      PropertyDescriptor maxRetransmits = new PropertyDescriptor("maxRetransmits",tftpBeanClass,"getMaxRetransmits","setMaxRetransmits");
      maxRetransmits.setShortDescription("The number of times to retry sending a failed packet before disconnecting.");

      PropertyDescriptor remoteFile = new PropertyDescriptor("remoteFile",tftpBeanClass,"getRemoteFile","setRemoteFile");
      remoteFile.setShortDescription("The file on the remote host.");

      PropertyDescriptor retransmitTimeout = new PropertyDescriptor("retransmitTimeout",tftpBeanClass,"getRetransmitTimeout","setRetransmitTimeout");
      retransmitTimeout.setShortDescription("Maximum time in seconds to wait for a reply packet from the server before retransmitting the last packet.");

      // A null setter name makes this property read-only. Marking it hidden keeps it off ordinary
      // property sheets.
      PropertyDescriptor socketHandle = new PropertyDescriptor("socketHandle",tftpBeanClass,"getSocketHandle",null);
      socketHandle.setShortDescription("The handle of the main socket used by the component.");
      socketHandle.setHidden(true);

      PropertyDescriptor tFTPPort = new PropertyDescriptor("TFTPPort",tftpBeanClass,"getTFTPPort","setTFTPPort");
      tFTPPort.setShortDescription("The UDP port where the remote TFTP server is listening.");
      // The port is hidden as well, although it stays writable.
      tFTPPort.setHidden(true);

      PropertyDescriptor tFTPServer = new PropertyDescriptor("TFTPServer",tftpBeanClass,"getTFTPServer","setTFTPServer");
      tFTPServer.setShortDescription("The address of the TFTP server to exchange files with.");

      PropertyDescriptor timeout = new PropertyDescriptor("timeout",tftpBeanClass,"getTimeout","setTimeout");
      timeout.setShortDescription("A timeout for the component.");

      // Tools see properties in this order. About comes last even though it is built first.
      return new PropertyDescriptor[] {
      action,
      localFile,
      localHost,
      maxRetransmits,
      remoteFile,
      retransmitTimeout,
      socketHandle,
      tFTPPort,
      tFTPServer,
      timeout,
      aBout};
    }
    catch (IntrospectionException e) {
      // On failure the stack trace is printed and null is returned, which under the BeanInfo
      // contract tells tools to fall back to automatic introspection.
      e.printStackTrace();
    }
    return null;
  }


  /**
   * Lazily filled caches shared by all instances; each stays null until its first use.
   */
  public static Class aboutEditorClass;
  public static Class tftpClass;
  public static Class actionEditorClass;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so field initializers and
   * inline expressions can call this without a try block.
   */
  public static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
