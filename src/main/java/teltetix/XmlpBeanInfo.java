/*
 * Supplies design-time bean metadata for teltetix.Xmlp: icons by size and a fixed list of property
 * descriptors that bind each property name to accessor method names on that class. The Xmlp class
 * is loaded by name through class$ and cached in static fields, so later instances and calls reuse
 * the same Class object. Builder tools read this metadata instead of relying on automatic
 * introspection.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class XmlpBeanInfo extends SimpleBeanInfo
{
  /**
   * Runs at each construction; only the first one triggers Class.forName, and later ones read the
   * static cache. If teltetix.Xmlp cannot be loaded, construction fails with NoClassDefFoundError.
   */
  public Class beanClass = XmlpBeanInfo.xmlpClassCache == null ? (XmlpBeanInfo.xmlpClassCache = class$("teltetix.Xmlp")) : XmlpBeanInfo.xmlpClassCache;
  /**
   * Static caches filled lazily by class$; both stay null until first used.
   */
  public static Class propertyEditorClass, xmlpClassCache;

  /**
   * Monochrome requests return the same color images as the matching size, and any other kind
   * yields null. SimpleBeanInfo.loadImage resolves the path relative to this class and returns
   * null if the resource is absent.
   */
  public Image getIcon(int iconKind) {
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/xmlp.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/xmlp.gif");
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/xmlp.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/xmlp.gif");
    }
    return null;
  }

  /**
   * Each constructor checks that the named methods exist on beanClass and throws
   * IntrospectionException otherwise, so one missing or misnamed accessor drops the whole list. A
   * null getter name makes a property write-only; a null setter makes it read-only.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      PropertyDescriptor pdAbout = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      // The About property gets a custom editor class, loaded once and kept in the static cache.
      pdAbout.setPropertyEditorClass(propertyEditorClass == null ? (propertyEditorClass = class$("teltetix.AboutPropertyEditor")) : propertyEditorClass);

      PropertyDescriptor pdAttrCount = new PropertyDescriptor("attrCount", beanClass, "getAttrCount", null);
      pdAttrCount.setShortDescription("Size of attribute values array for the current element.");
      // Hidden properties are still exposed but are kept out of a builder tool's ordinary property
      // sheet; only About, buildDOM, flushOnEOL, validate and the X-prefixed properties stay
      // visible.
      pdAttrCount.setHidden(true);
      // Only the indexed getter is named, so attrName can be read one index at a time but not as a
      // whole array or written.
      IndexedPropertyDescriptor ipdAttrName = new IndexedPropertyDescriptor("attrName", beanClass, null, null, "getAttrName", null);
      ipdAttrName.setShortDescription("Array of attribute names for the current element.");
      ipdAttrName.setHidden(true);
      IndexedPropertyDescriptor ipdAttrNamespace = new IndexedPropertyDescriptor("attrNamespace", beanClass, null, null, "getAttrNamespace", null);
      ipdAttrNamespace.setShortDescription("Array of attribute namespaces for the current element.");
      ipdAttrNamespace.setHidden(true);
      IndexedPropertyDescriptor ipdAttrPrefix = new IndexedPropertyDescriptor("attrPrefix", beanClass, null, null, "getAttrPrefix", null);
      ipdAttrPrefix.setShortDescription("Array of attribute prefixes for the current element.");
      ipdAttrPrefix.setHidden(true);
      IndexedPropertyDescriptor ipdAttrValue = new IndexedPropertyDescriptor("attrValue", beanClass, null, null, "getAttrValue", null);
      ipdAttrValue.setShortDescription("Array of attribute values for the current element.");
      ipdAttrValue.setHidden(true);
      PropertyDescriptor pdBuildDOM = new PropertyDescriptor("buildDOM", beanClass, "isBuildDOM", "setBuildDOM");
      pdBuildDOM.setShortDescription("When True, an internal object model of the XML document is created.");
      PropertyDescriptor pdElementCount = new PropertyDescriptor("elementCount", beanClass, "getElementCount", null);
      pdElementCount.setShortDescription("Number of elements in the current element stack.");
      pdElementCount.setHidden(true);
      IndexedPropertyDescriptor ipdElements = new IndexedPropertyDescriptor("elements", beanClass, null, null, "getElements", null);
      ipdElements.setShortDescription("The elements in the current element stack.");
      ipdElements.setHidden(true);
      PropertyDescriptor pdExtraNameChars = new PropertyDescriptor("extraNameChars", beanClass, "getExtraNameChars", "setExtraNameChars");
      pdExtraNameChars.setShortDescription("Extra characters for the parser to consider as name characters.");
      pdExtraNameChars.setHidden(true);
      PropertyDescriptor pdExtraSpaceChars = new PropertyDescriptor("extraSpaceChars", beanClass, "getExtraSpaceChars", "setExtraSpaceChars");
      pdExtraSpaceChars.setShortDescription("Extra characters for the parser to consider as white space.");
      pdExtraSpaceChars.setHidden(true);
      PropertyDescriptor pdFlags = new PropertyDescriptor("flags", beanClass, "getFlags", "setFlags");
      pdFlags.setShortDescription("Flags controlling the behaviour of the parser.");
      pdFlags.setHidden(true);
      PropertyDescriptor pdFlushOnEOL = new PropertyDescriptor("flushOnEOL", beanClass, "isFlushOnEOL", "setFlushOnEOL");
      pdFlushOnEOL.setShortDescription("If set, the parser flushes its text buffer after every line of text.");
      // flushText, inputText and resetText have setters but no getters, so assigning them acts as
      // a command or input rather than stored state.
      PropertyDescriptor pdFlushText = new PropertyDescriptor("flushText", beanClass, null, "setFlushText");
      pdFlushText.setShortDescription("When set, the parser flushes all text, and checks its end state.");
      pdFlushText.setHidden(true);
      PropertyDescriptor pdInputText = new PropertyDescriptor("inputText", beanClass, null, "setInputText");
      pdInputText.setShortDescription("Provides input to the parser.  Write-only property.");
      pdInputText.setHidden(true);
      PropertyDescriptor pdNamespaceCount = new PropertyDescriptor("namespaceCount", beanClass, "getNamespaceCount", null);
      pdNamespaceCount.setShortDescription("The number of namespaces in the current namespace stack.");
      pdNamespaceCount.setHidden(true);
      IndexedPropertyDescriptor ipdNamespaces = new IndexedPropertyDescriptor("namespaces", beanClass, null, null, "getNamespaces", null);
      ipdNamespaces.setShortDescription("The namespaces in the current namespace stack.");
      ipdNamespaces.setHidden(true);
      PropertyDescriptor pdOffset = new PropertyDescriptor("offset", beanClass, "getOffset", null);
      pdOffset.setShortDescription("Current offset of the document being parsed.");
      pdOffset.setHidden(true);
      IndexedPropertyDescriptor ipdPrefixes = new IndexedPropertyDescriptor("prefixes", beanClass, null, null, "getPrefixes", null);
      ipdPrefixes.setShortDescription("The namespace prefixes in the current namespace stack.");
      ipdPrefixes.setHidden(true);
      PropertyDescriptor pdResetText = new PropertyDescriptor("resetText", beanClass, null, "setResetText");
      pdResetText.setShortDescription("When set, the parser initializes itself to its default state.");
      pdResetText.setHidden(true);
      PropertyDescriptor pdValidate = new PropertyDescriptor("validate", beanClass, "isValidate", "setValidate");
      pdValidate.setShortDescription("When True, the parser checks that the document consists of well-formed XML.");
      PropertyDescriptor pdXChildren = new PropertyDescriptor("XChildren", beanClass, "getXChildren", null);
      pdXChildren.setShortDescription("Number of children for the current element.");
      PropertyDescriptor pdXElement = new PropertyDescriptor("XElement", beanClass, "getXElement", null);
      pdXElement.setShortDescription("The name of the current element.");
      PropertyDescriptor pdXNamespace = new PropertyDescriptor("XNamespace", beanClass, "getXNamespace", null);
      pdXNamespace.setShortDescription("The namespace of the current element.");
      PropertyDescriptor pdXParent = new PropertyDescriptor("XParent", beanClass, "getXParent", null);
      pdXParent.setShortDescription("The parent of the current element.");
      // XPath is the one X-prefixed property with a setter; the others are read-only.
      PropertyDescriptor pdXPath = new PropertyDescriptor("XPath", beanClass, "getXPath", "setXPath");
      pdXPath.setShortDescription("Provides a way to point to a specific element in the document.");
      PropertyDescriptor pdXPrefix = new PropertyDescriptor("XPrefix", beanClass, "getXPrefix", null);
      pdXPrefix.setShortDescription("The prefix of the current element.");
      PropertyDescriptor pdXText = new PropertyDescriptor("XText", beanClass, "getXText", null);
      pdXText.setShortDescription("The text of the current element.");
      // About is created first but placed last, so tools that list properties in array order show
      // it at the end.
      return new PropertyDescriptor[] { pdAttrCount, ipdAttrName, ipdAttrNamespace, ipdAttrPrefix, ipdAttrValue, pdBuildDOM, pdElementCount, ipdElements, pdExtraNameChars, pdExtraSpaceChars, pdFlags, pdFlushOnEOL, pdFlushText, pdInputText, pdNamespaceCount, ipdNamespaces, pdOffset, ipdPrefixes, pdResetText, pdValidate, pdXChildren, pdXElement, pdXNamespace, pdXParent, pdXPath, pdXPrefix, pdXText, pdAbout };
    }
    catch (IntrospectionException e) {
      // The error is only printed, not rethrown.
      e.printStackTrace(); 
    }
    // Returning null tells the Introspector to fall back to automatic analysis of the bean class.
    return null;
  }
  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
   * same message, so it can be used inside field initializers.
   */
  public static Class class$(String name) {
    try { return Class.forName(name); }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
