/*
 * Describes the teltetix.Netcode bean to builder tools. The bean class is resolved once and cached
 * in a static field, and icons are picked by the requested size. getPropertyDescriptors builds one
 * descriptor per exposed property, attaching custom editors to About, action and format. Those
 * editor classes are looked up by name on first use and stored in static fields so later calls
 * skip Class.forName, and classForName raises NoClassDefFoundError for a missing class.
 */
package teltetix;

public class NetcodeBeanInfo extends java.beans.SimpleBeanInfo
{
  /**
   * Runs for every instance, but classForName is called only while netcodeClass is still null.
   */
  public Class beanClass = netcodeClass == null ?
          (netcodeClass = classForName("teltetix.Netcode")) : netcodeClass;

    /**
     * Both mono sizes reuse the colour GIFs; unknown iconType values return null, as does
     * loadImage when the resource is absent.
     */
    public java.awt.Image getIcon(int iconType) {
      switch (iconType) {
        case java.beans.BeanInfo.ICON_COLOR_16x16: return loadImage("img/gif16c/netcode.gif");
        case java.beans.BeanInfo.ICON_COLOR_32x32: return loadImage("img/gif32c/netcode.gif");
        case java.beans.BeanInfo.ICON_MONO_16x16: return loadImage("img/gif16c/netcode.gif");
        case java.beans.BeanInfo.ICON_MONO_32x32: return loadImage("img/gif32c/netcode.gif");
      }
      return null;
    }


    public java.beans.PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // Each constructor call verifies the named accessors on beanClass; any mismatch throws
            // IntrospectionException, caught below, and the method then returns null instead of a
            // partial array.
            java.beans.PropertyDescriptor aboutPD = new java.beans.PropertyDescriptor("About", beanClass, "getAbout","setAbout");
            aboutPD.setPropertyEditorClass(aboutEditorClass == null ?
                    (aboutEditorClass = classForName("teltetix.AboutPropertyEditor")) : aboutEditorClass);

            java.beans.PropertyDescriptor actionPD = new java.beans.PropertyDescriptor("action", beanClass, "getAction","setAction");
            actionPD.setShortDescription("Controls the operation of NetCode.");
            // With this editor, action values 0 to 4 show as names such as netcodeDecodeToFile
            // instead of bare integers.
            actionPD.setPropertyEditorClass(actionEditorClass == null ?
                    (actionEditorClass = classForName("teltetix.NetcodeActionPropertyEditor")) : actionEditorClass);


            java.beans.PropertyDescriptor decodedDataPD = new java.beans.PropertyDescriptor("decodedData", beanClass, "getDecodedData","setDecodedData");
            decodedDataPD.setShortDescription("Filename of the decoded data or the decoded data itself.");
            // decodedData and encodedData hold byte arrays and are hidden so builder tools leave
            // them off ordinary property sheets, though both stay in the returned array.
            decodedDataPD.setHidden(true);

            java.beans.PropertyDescriptor encodedDataPD = new java.beans.PropertyDescriptor("encodedData", beanClass, "getEncodedData","setEncodedData");
            encodedDataPD.setShortDescription("Filename of the encoded data or the encoded data itself.");
            encodedDataPD.setHidden(true);

            // The null write method makes fileCnt read-only, matching the getter-only accessor in
            // Netcode.
            java.beans.PropertyDescriptor fileCntPD = new java.beans.PropertyDescriptor("fileCnt", beanClass, "getFileCnt",null);
            fileCntPD.setShortDescription("Shows the number of encoded files the component has read from or written into.");

            java.beans.PropertyDescriptor fileNamePD = new java.beans.PropertyDescriptor("fileName", beanClass, "getFileName","setFileName");
            fileNamePD.setShortDescription("The destination filename for the encoded data.");

            java.beans.PropertyDescriptor formatPD = new java.beans.PropertyDescriptor("format", beanClass, "getFormat","setFormat");
            formatPD.setShortDescription("Shows the type of encoding to be used.");
            // format gets its own editor so the five fmt constants appear by name.
            formatPD.setPropertyEditorClass(formatEditorClass == null ?
                    (formatEditorClass = classForName("teltetix.NetcodeFormatPropertyEditor")) : formatEditorClass);

            java.beans.PropertyDescriptor intelliCodePD = new java.beans.PropertyDescriptor("intelliCode", beanClass, "isIntelliCode","setIntelliCode");
            intelliCodePD.setShortDescription("Controls whether NetCode should try to interpret several concatenated messages while uudecoding.");

            java.beans.PropertyDescriptor maxFileSizePD = new java.beans.PropertyDescriptor("maxFileSize", beanClass, "getMaxFileSize","setMaxFileSize");
            maxFileSizePD.setShortDescription("When encoding, controls whether encoded data should be split into several files and gives the maximum allowed size for these files.");

            java.beans.PropertyDescriptor modePD = new java.beans.PropertyDescriptor("mode", beanClass, "getMode","setMode");
            modePD.setShortDescription("The UNIX-style filemode when uuencoding / uudecoding.");

            java.beans.PropertyDescriptor overwritePD = new java.beans.PropertyDescriptor("overwrite", beanClass, "isOverwrite","setOverwrite");
            overwritePD.setShortDescription("Controls whether created file(s) should overwrite already existing file(s).");

            java.beans.PropertyDescriptor progressStepPD = new java.beans.PropertyDescriptor("progressStep", beanClass, "getProgressStep","setProgressStep");
            progressStepPD.setShortDescription("Controls the granularity at which the Progress event is fired.  Values 0-100.");

            // Twelve descriptors in all, with About placed last.
            return new java.beans.PropertyDescriptor[] { actionPD, decodedDataPD, encodedDataPD, fileCntPD, fileNamePD, formatPD, intelliCodePD, maxFileSizePD, modePD, overwritePD, progressStepPD, aboutPD };
        }
        catch (java.beans.IntrospectionException ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

  // field declarations
  public static java.lang.Class aboutEditorClass;
  /**
   * Shared across all instances; set on the first lookup and reused after.
   */
  public static java.lang.Class netcodeClass;
  public static java.lang.Class actionEditorClass;
  public static java.lang.Class formatEditorClass;

  // code to simplify loading of secondary classes.
  public static Class classForName(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }
}
