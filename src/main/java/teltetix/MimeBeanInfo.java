/*
 * Describes the teltetix.Mime bean to JavaBeans introspection: getIcon picks a GIF by icon size,
 * and getPropertyDescriptors builds twenty descriptors, each tying a property name to accessor
 * methods looked up by name on the class held in mimeClass. That Class, and the editor classes
 * attached to the About, action and partEncoding properties, are loaded through class$ and kept in
 * static fields, so later instances and calls reuse them. All descriptors are built in one try
 * block, so a single failed accessor lookup discards the rest and the method returns null. Most
 * per-part properties are indexed and hidden.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class MimeBeanInfo extends SimpleBeanInfo {
  /**
   * Runs on every construction: the first one finds the static cache empty, loads teltetix.Mime
   * via class$ and stores it there; later ones take the cached Class.
   */
  public Class mimeClass = (mimeClassRef == null ?
                            (mimeClassRef = class$("teltetix.Mime"))
                            :  mimeClassRef);
  /**
   * Color and mono requests of one size get the same file, 16x16 from img/gif16c and 32x32 from
   * img/gif32c; loadImage resolves the path relative to this class and gives null if the image
   * can't be loaded.
   */
  public Image getIcon(int iconKind) {
    switch(iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/mime.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/mime.gif");
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/mime.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/mime.gif");
    }
    return null;
  }

  /**
   * Each PropertyDescriptor constructor searches mimeClass for the named getter and setter and
   * throws IntrospectionException if the lookup fails, which jumps straight to the catch below. A
   * null method name means that accessor is not looked up at all.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      PropertyDescriptor p_About = new PropertyDescriptor ("About", mimeClass, "getAbout", "setAbout");
// The About editor class is kept in this class's own static field, so after the first successful
// load the ternary just returns the cached Class.
p_About.setPropertyEditorClass(
  aboutEditorClass == null ?
   (aboutEditorClass = class$("teltetix.AboutPropertyEditor"))
  : aboutEditorClass);

      PropertyDescriptor p_action = new PropertyDescriptor ("action", mimeClass, "getAction", "setAction");
p_action.setShortDescription("Controls the operation of MIME component.");
// Attaching an editor class lets builder tools show and change action through that editor instead
// of a default one for its type.
p_action.setPropertyEditorClass(
    mimeActionEditorClass == null ?
    (mimeActionEditorClass = class$("teltetix.MimeActionPropertyEditor"))
    : mimeActionEditorClass);

      PropertyDescriptor p_boundary = new PropertyDescriptor ("boundary", mimeClass, "getBoundary", "setBoundary");
// The 80-byte limit is only text shown by tools; nothing here checks the value.
p_boundary.setShortDescription("The boundary separating the MIME parts. Maximum length of 80 bytes.");

      PropertyDescriptor p_contentType = new PropertyDescriptor ("contentType", mimeClass, "getContentType", "setContentType");
p_contentType.setShortDescription("The value of the content-type header of the message which was encoded/decoded.");

      PropertyDescriptor p_contentTypeAttr = new PropertyDescriptor ("contentTypeAttr", mimeClass, "getContentTypeAttr", "setContentTypeAttr");
p_contentTypeAttr.setShortDescription("The attributes for content-type header of the message which was encoded/decoded.");

      PropertyDescriptor p_message = new PropertyDescriptor ("message", mimeClass, "getMessage", "setMessage");
p_message.setShortDescription("Filename holding the encoded message or the encoded message itself.");
// Hidden descriptors still go into the returned array; the flag only marks them as meant for tools
// rather than for display to users.
p_message.setHidden(true);

      PropertyDescriptor p_messageHeaders = new PropertyDescriptor ("messageHeaders", mimeClass, "getMessageHeaders", "setMessageHeaders");
p_messageHeaders.setShortDescription("The headers of the MIME message.");

      // Both whole-array accessor names are null, so only the indexed pair
      // getPartContentDisposition(int) and setPartContentDisposition(int, value) is looked up; the
      // other indexed descriptors below follow the same form.
      IndexedPropertyDescriptor p_partContentDisposition = new IndexedPropertyDescriptor("partContentDisposition", mimeClass,
                                                                        null, null,
                                                                         "getPartContentDisposition", "setPartContentDisposition");
p_partContentDisposition.setShortDescription("Content Disposition for each part 0 to PartCount -1.");
p_partContentDisposition.setHidden(true);

      IndexedPropertyDescriptor p_partContentDispositionAttr = new IndexedPropertyDescriptor("partContentDispositionAttr", mimeClass,
                                                                        null, null,
                                                                         "getPartContentDispositionAttr", "setPartContentDispositionAttr");
p_partContentDispositionAttr.setShortDescription("Array holding the content disposition's attributes, if any, for each part, numbered 0 to PartCount -1.");
p_partContentDispositionAttr.setHidden(true);

      IndexedPropertyDescriptor p_partContentId = new IndexedPropertyDescriptor("partContentId", mimeClass,
                                                                        null, null,
                                                                         "getPartContentId", "setPartContentId");
p_partContentId.setShortDescription("Content id for each part 0 to PartCount -1.");
p_partContentId.setHidden(true);

      IndexedPropertyDescriptor p_partContentType = new IndexedPropertyDescriptor("partContentType", mimeClass,
                                                                        null, null,
                                                                         "getPartContentType", "setPartContentType");
p_partContentType.setShortDescription("Content type for each part 0 to PartCount -1.");
p_partContentType.setHidden(true);

      IndexedPropertyDescriptor p_partContentTypeAttr = new IndexedPropertyDescriptor("partContentTypeAttr", mimeClass,
                                                                        null, null,
                                                                         "getPartContentTypeAttr", "setPartContentTypeAttr");
p_partContentTypeAttr.setShortDescription("Array holding the content type attributes, if any, for each part, numbered 0 to PartCount -1.");
p_partContentTypeAttr.setHidden(true);

      // The part descriptions number indices 0 to partCount - 1, so 3 parts use indices 0, 1 and
      // 2; no descriptor here enforces that range.
      PropertyDescriptor p_partCount = new PropertyDescriptor ("partCount", mimeClass, "getPartCount", "setPartCount");
p_partCount.setShortDescription("The number of MIME parts in the encoded message.");
p_partCount.setHidden(true);

      IndexedPropertyDescriptor p_partDecodedFile = new IndexedPropertyDescriptor("partDecodedFile", mimeClass,
                                                                        null, null,
                                                                         "getPartDecodedFile", "setPartDecodedFile");
p_partDecodedFile.setShortDescription("Array holding the filenames with the decoded data numbered 0 to PartCount -1.");
p_partDecodedFile.setHidden(true);

      IndexedPropertyDescriptor p_partDecodedString = new IndexedPropertyDescriptor("partDecodedString", mimeClass,
                                                                        null, null,
                                                                         "getPartDecodedString", "setPartDecodedString");
p_partDecodedString.setShortDescription("Array property. It holds the actual content of each part, numbered 0 to PartCount -1.");
p_partDecodedString.setHidden(true);
p_partDecodedString.setHidden(true);

      IndexedPropertyDescriptor p_partEncoding = new IndexedPropertyDescriptor("partEncoding", mimeClass,
                                                                        null, null,
                                                                         "getPartEncoding", "setPartEncoding");
p_partEncoding.setShortDescription("The actual content encoding type for each part 0 to PartCount -1.");
p_partEncoding.setHidden(true);
// The part encoding editor maps the values 0 to 4 to tags, for example 2 to peBase64, and is
// fetched through the same static cache pattern.
p_partEncoding.setPropertyEditorClass(
 mimePartEncodingEditorClass == null ?
  (mimePartEncodingEditorClass = class$("teltetix.MimePartEncodingPropertyEditor"))
 : mimePartEncodingEditorClass);

      IndexedPropertyDescriptor p_partFilename = new IndexedPropertyDescriptor("partFilename", mimeClass,
                                                                        null, null,
                                                                         "getPartFilename", "setPartFilename");
p_partFilename.setShortDescription("The filename attribute specified in the headers of the part.");
p_partFilename.setHidden(true);

      IndexedPropertyDescriptor p_partHeaders = new IndexedPropertyDescriptor("partHeaders", mimeClass,
                                                                        null, null,
                                                                         "getPartHeaders", "setPartHeaders");
p_partHeaders.setShortDescription("Headers for each MIME part, numbered 0 to PartCount -1.");
p_partHeaders.setHidden(true);

      IndexedPropertyDescriptor p_partName = new IndexedPropertyDescriptor("partName", mimeClass,
                                                                        null, null,
                                                                         "getPartName", "setPartName");
p_partName.setShortDescription("The name given to a part, such as the filename.");
p_partName.setHidden(true);

      // With a null indexed write name, partSize has only getPartSize(int), so tools treat it as
      // read-only.
      IndexedPropertyDescriptor p_partSize = new IndexedPropertyDescriptor("partSize", mimeClass,
                                                                        null, null,
                                                                         "getPartSize", null);
p_partSize.setShortDescription("The size of each PartDecodedFile or PartDecodedString .");
p_partSize.setHidden(true);


      // The array order, with action first and About last, is the order tools receive; it differs
      // from construction order, where About comes first.
      return new PropertyDescriptor[] {
          
          p_action
                          ,
          p_boundary
                          ,
          p_contentType
                          ,
          p_contentTypeAttr
                          ,
          p_message
                          ,
          p_messageHeaders
                          ,
          p_partContentDisposition
                          ,
          p_partContentDispositionAttr
                          ,
          p_partContentId
                          ,
          p_partContentType
                          ,
          p_partContentTypeAttr
                          ,
          p_partCount
                          ,
          p_partDecodedFile
                          ,
          p_partDecodedString
                          ,
          p_partEncoding
                          ,
          p_partFilename
                          ,
          p_partHeaders
                          ,
          p_partName
                          ,
          p_partSize
                          ,
          p_About  
       };
      } catch (IntrospectionException e) {
          // The failure is printed to standard error and swallowed, so control falls through to
          // the null return.
          e.printStackTrace();
      }
    return null;
  }


     
     /**
      * Static caches shared by every instance of this class; each starts null and is filled by the
      * first lookup that needs it.
      */
     public static Class aboutEditorClass, mimeClassRef, mimeActionEditorClass, mimePartEncodingEditorClass;

 /**
  * Loads a class by fully qualified name with Class.forName and turns the checked
  * ClassNotFoundException into NoClassDefFoundError, an Error, so field initializers can call it
  * without a throws clause; that Error is not caught by getPropertyDescriptors, which catches only
  * IntrospectionException.
  */
 public static  Class class$(String s) {
  try {
    return Class.forName( s );
  } catch (ClassNotFoundException e) {
    // Only the message of the original exception carries over to the new Error.
    throw new NoClassDefFoundError( e.getMessage() );
  }
}

}
