/*
 * Wraps an XmlpEngine as a bean, creating it with itself as both owner and event sink. Each
 * property is passed on to the engine or read from the engine's public fields, and each
 * SslException is rethrown as TelteTixException. Text goes in through setInputText, setFlushText
 * and setResetText. Events come back through the fire methods, which wrap their arguments in new
 * event objects for at most one registered listener and drop whatever that listener throws. The
 * Attr, Elements and Namespace getters describe the element whose startElement is firing; the X
 * getters read the tree of the last complete document.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SslException;
import $core$teltetix$50$1284.XmlpEngine;
import $core$teltetix$50$1284.XmlpEventSink;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * The Xmlp class implements an XML parser component.
 */
public class Xmlp implements XmlpEventSink, Serializable {

  /**
   * Created in the constructor; every property and method here passes through to it.
   */
  private XmlpEngine engine = null;
  /**
   * The single listener; being transient, it is not serialized with the component.
   */
  private transient XmlpEventListener eventListener = null;

  public String getAbout() { return "IP*Works! V5 Java Edition - www.vendor.example"; }
  public void setAbout(String about) {}

  public void setGuiAvailable(boolean guiAvailable) throws TelteTixException {
    try {
      engine.setGuiAvailable(guiAvailable);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getCharsetMode() {
    return engine.getCharsetMode();
  }

  public void setCharsetMode(int charsetMode) {
    engine.setCharsetMode(charsetMode);
  }

  public Xmlp() {
    LicenseManager.initialize(54);
    try {
      engine = new XmlpEngine(this, this);
      // The initializing flag is on while the defaults are set, and is cleared after the try even
      // if a setter throws.
      engine.initializing = true;
      // GUI availability follows what java.beans.Beans reports for the running environment.
      engine.setGuiAvailable(Beans.isGuiAvailable());
      engine.setBuildDOM(true);
      engine.setValidate(true);
    } catch (SslException e) {
    }
    engine.initializing = false;
  }

  public Xmlp(String key) {
    this();
  }

  /**
   * Counts and indexed values describe the element whose start event was dispatched last.
   */
  public int getAttrCount() {
    return engine.getAttrCount();
  }

  public String getAttrName(int index) throws TelteTixException {
    try {
      return engine.getAttrName(index);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getAttrNamespace(int index) throws TelteTixException {
    try {
      return engine.getAttrNamespace(index);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getAttrPrefix(int index) throws TelteTixException {
    try {
      return engine.getAttrPrefix(index);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getAttrValue(int index) throws TelteTixException {
    try {
      return engine.getAttrValue(index);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getElements(int index) throws TelteTixException {
    try {
      return engine.getElements(index);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getNamespaces(int index) throws TelteTixException {
    try {
      return engine.getNamespaces(index);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getPrefixes(int index) throws TelteTixException {
    try {
      return engine.getPrefixes(index);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public boolean isBuildDOM() {
    // Read directly from the engine's public field.
    return engine.buildDOM;
  }

  public void setBuildDOM(boolean buildDOM) throws TelteTixException {
    try {
      engine.setBuildDOM(buildDOM);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getElementCount() {
    return engine.getElementCount();
  }

  public String getExtraNameChars() {
    return engine.extraNameChars;
  }

  public void setExtraNameChars(String extraNameChars) throws TelteTixException {
    try {
      engine.setExtraNameChars(extraNameChars);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public String getExtraSpaceChars() {
    return engine.extraSpaceChars;
  }

  public void setExtraSpaceChars(String extraSpaceChars) throws TelteTixException {
    try {
      engine.setExtraSpaceChars(extraSpaceChars);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getFlags() {
    return engine.flags;
  }

  public void setFlags(int flags) throws TelteTixException {
    try {
      engine.setFlags(flags);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public boolean isFlushOnEOL() {
    return engine.flushOnEOL;
  }

  public void setFlushOnEOL(boolean flushOnEOL) throws TelteTixException {
    try {
      engine.setFlushOnEOL(flushOnEOL);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Ends the current document: unfinished text now causes an error instead of waiting for more.
   */
  public void setFlushText(String flushText) throws TelteTixException {
    try {
      engine.setFlushText(flushText);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * A chunk that completes a document makes its events fire before this call returns.
   */
  public void setInputText(String inputText) throws TelteTixException {
    try {
      engine.setInputText(inputText);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getNamespaceCount() {
    return engine.getNamespaceCount();
  }

  public int getOffset() {
    // Length of the text of the last document that parsed completely.
    return engine.offset;
  }

  /**
   * Also drops the tree, so the X getters return empty values until another document completes.
   */
  public void setResetText(String resetText) throws TelteTixException {
    try {
      engine.setResetText(resetText);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public boolean isValidate() {
    return engine.validate;
  }

  /**
   * With validate false, parse errors reach the program only as error events, not as exceptions
   * from the input setters.
   */
  public void setValidate(boolean validate) throws TelteTixException {
    try {
      engine.setValidate(validate);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getXChildren() {
    return engine.getXChildren();
  }

  public String getXElement() {
    return engine.getXElement();
  }

  public String getXNamespace() {
    return engine.getXNamespace();
  }

  public String getXParent() {
    return engine.getXParent();
  }

  public String getXPrefix() {
    return engine.getXPrefix();
  }

  public String getXText() {
    return engine.getXText();
  }

  public String getXPath() {
    return engine.getXPath();
  }

  /**
   * Throws when no tree exists or the path names no element; in that case the current element
   * stays as it was.
   */
  public void setXPath(String xPath) throws TelteTixException {
    try {
      engine.setXPath(xPath);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public void writeObject(ObjectOutputStream out) throws IOException {
  }

  public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
  }

  /**
   * Receives the UTF-8 bytes that the engine encoded; like the other fire methods it does nothing
   * when no listener is registered.
   */
  public void fireCharacters(byte[] text) {
    if (eventListener != null) {
      XmlpCharactersEvent e = new XmlpCharactersEvent(this);
      e.text = text;
      // Whatever the listener throws is dropped here, so it cannot escape into the engine's
      // dispatch loop and cut off the remaining events.
      try {
        eventListener.characters(e);
      } catch (Throwable ex) {
      }
    }
  }

  public void fireComment(String text) {
    if (eventListener != null) {
      XmlpCommentEvent e = new XmlpCommentEvent(this);
      e.text = text;
      try {
        eventListener.comment(e);
      } catch (Throwable ex) {
      }
    }
  }

  public void fireEndElement(String namespace, String element, String QName, boolean isEmpty) {
    if (eventListener != null) {
      XmlpEndElementEvent e = new XmlpEndElementEvent(this);
      e.namespace = namespace;
      e.element = element;
      e.QName = QName;
      // isEmpty is true for empty-element syntax such as "<a/>", in both the start and the end
      // event.
      e.isEmpty = isEmpty;
      try {
        eventListener.endElement(e);
      } catch (Throwable ex) {
      }
    }
  }

  public void fireEndPrefixMapping(String prefix) {
    if (eventListener != null) {
      XmlpEndPrefixMappingEvent e = new XmlpEndPrefixMappingEvent(this);
      e.prefix = prefix;
      try {
        eventListener.endPrefixMapping(e);
      } catch (Throwable ex) {
      }
    }
  }

  /**
   * Reached from recorded error events and from the engine's fail method.
   */
  public void fireError(int errorCode, String description) {
    if (eventListener != null) {
      XmlpErrorEvent e = new XmlpErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        eventListener.error(e);
      } catch (Throwable ex) {
      }
    }
  }

  /**
   * Receives runs of text made only of whitespace, which the engine sends here instead of to
   * characters.
   */
  public void fireIgnorableWhitespace(String text) {
    if (eventListener != null) {
      XmlpIgnorableWhitespaceEvent e = new XmlpIgnorableWhitespaceEvent(this);
      e.text = text;
      try {
        eventListener.ignorableWhitespace(e);
      } catch (Throwable ex) {
      }
    }
  }

  public void fireMeta(String text) {
    if (eventListener != null) {
      XmlpMetaEvent e = new XmlpMetaEvent(this);
      e.text = text;
      try {
        eventListener.meta(e);
      } catch (Throwable ex) {
      }
    }
  }

  public void firePI(String text) {
    if (eventListener != null) {
      XmlpPIEvent e = new XmlpPIEvent(this);
      e.text = text;
      try {
        eventListener.PI(e);
      } catch (Throwable ex) {
      }
    }
  }

  /**
   * Every section the engine sends has sectionId "CDATA".
   */
  public void fireSpecialSection(String sectionId, String text) {
    if (eventListener != null) {
      XmlpSpecialSectionEvent e = new XmlpSpecialSectionEvent(this);
      e.sectionId = sectionId;
      e.text = text;
      try {
        eventListener.specialSection(e);
      } catch (Throwable ex) {
      }
    }
  }

  public void fireStartElement(String namespace, String element, String QName, boolean isEmpty) {
    if (eventListener != null) {
      XmlpStartElementEvent e = new XmlpStartElementEvent(this);
      e.namespace = namespace;
      e.element = element;
      e.QName = QName;
      e.isEmpty = isEmpty;
      try {
        eventListener.startElement(e);
      } catch (Throwable ex) {
      }
    }
  }

  public void fireStartPrefixMapping(String prefix, String URI) {
    if (eventListener != null) {
      XmlpStartPrefixMappingEvent e = new XmlpStartPrefixMappingEvent(this);
      e.prefix = prefix;
      e.URI = URI;
      try {
        eventListener.startPrefixMapping(e);
      } catch (Throwable ex) {
      }
    }
  }

  /**
   * The listener may change e.value, which is copied back into value[0] even if the listener
   * throws; with no listener value[0] stays null, and the engine treats that as no value.
   */
  public void fireEvalEntity(String entity, String[] value) {
    if (eventListener != null) {
      XmlpEvalEntityEvent e = new XmlpEvalEntityEvent(this);
      e.entity = entity;
      e.value = value[0];
      try {
        eventListener.evalEntity(e);
      } catch (Throwable ex) {
      }
      value[0] = e.value;
    }
  }

  public synchronized void addXmlpEventListener(XmlpEventListener l) throws TooManyListenersException {
    // Only one listener is allowed; another registration throws until the first is removed.
    if (eventListener != null) throw new TooManyListenersException();
    eventListener = l;
  }

  public synchronized void removeXmlpEventListener(XmlpEventListener l) {
    // Passing any listener other than the registered one does nothing.
    if (eventListener == l) eventListener = null;
  }
}
