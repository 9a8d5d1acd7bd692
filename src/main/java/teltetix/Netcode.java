package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.EngineHost;
import $core$teltetix$50$1284.NetcodeEngine;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * The NetCode component encodes and decodes data in several formats.
 */
public class Netcode implements Serializable, EngineHost
{
  //instance variables
  private transient String cachedString = null;

  /**
   * Every property and method below delegates to this engine.
   */
  private NetcodeEngine engine = null;						// The NetcodeEngine instance that implements the functionality of the control.
  /**
   * Only one listener is held at a time. It is transient, so it is not serialized with the
   * component.
   */
  private transient NetcodeEventListener eventListener = null;	// The event listener.

  public String getAbout() { return "IP*Works! V5 Java Edition - www.vendor.example"; }
  /**
   * The value is ignored, so About always reads the fixed text.
   */
  public void setAbout(String s) {}

  public void setGuiAvailable(boolean available) throws TelteTixException {
    try { engine.setGuiAvailable(available); } catch (SslException e) { throw new TelteTixException(e); }
  }

  public int getCharsetMode() {
    return engine.getCharsetMode();
  }

  public void setCharsetMode(int cs) {
    engine.setCharsetMode(cs);
  }

	/**
	 * The key is not used; construction is the same as with no arguments.
	 */
	public Netcode(String key)
  { this(); }

	public Netcode() {
    LicenseManager.initialize(14);

    try {
      engine = new NetcodeEngine(this, this);

      // Marks the default-setting phase below. The flag is cleared after the try block, so it is
      // also reset when one of these setters throws.
      engine.initializing = true;

      // Follows whether the runtime reports a GUI, as given by Beans.isGuiAvailable.
      engine.setGuiAvailable(Beans.isGuiAvailable());
      engine.setDecodedData(new byte[0]);
      engine.setEncodedData(new byte[0]);
      engine.setFileName("");
      engine.format = fmtUUEncode;
      engine.intelliCode = true;
      engine.setMaxFileSize(0);
      // Octal UNIX file mode: owner read/write/execute, group and others read/execute.
      engine.setMode("0755");
      engine.overwrite = false;
      engine.setProgressStep(1);

    } catch (SslException e) {

    }
    engine.initializing = false;
  }

// --------------------------------------- Property value constants -------------------------------------- //

  public static final int netcodeIdle = 0;
  /**
   * Action codes. NetcodeActionPropertyEditor lists the same numbers, and the two must be kept in
   * step.
   */
  public static final int netcodeDecodeToFile = 1;
  public static final int netcodeEncodeToFile = 2;
  public static final int netcodeDecodeToString = 3;
  public static final int netcodeEncodeToString = 4;

  /**
   * Format codes. NetcodeFormatPropertyEditor lists the same numbers, and the two must be kept in
   * step.
   */
  public static final int fmtUUEncode = 0;
  public static final int fmtBASE64 = 1;
  public static final int fmtQP = 2;
  public static final int fmtURL = 3;
  public static final int fmtJIS = 4;

  /** Controls the operation of NetCode. */
  public int getAction() {
    return engine.action;
  }
  /** Controls the operation of NetCode. */
  public void setAction(int newAction) throws TelteTixException {
    try {
      engine.setAction(newAction);
    } catch (SslException ex ) {
      throw new TelteTixException(ex);
    }
  }


  /** Filename of the decoded data or the decoded data itself. */
  public byte[] getDecodedData() {
    // Returns the engine's array itself, so changes made by the caller reach the engine's data.
    // The same holds for getEncodedData.
    return engine.decodedData;
  }
  /** Filename of the decoded data or the decoded data itself. */
  public void setDecodedData(byte[] newDecodedData) throws TelteTixException {
    engine.setDecodedData(newDecodedData);
  }


  /** Filename of the encoded data or the encoded data itself. */
  public byte[] getEncodedData() {
    return engine.encodedData;
  }
  /** Filename of the encoded data or the encoded data itself. */
  public void setEncodedData(byte[] newEncodedData) throws TelteTixException {
    engine.setEncodedData(newEncodedData);
  }


  /** Shows the number of encoded files the component has read from or written into. */
  public int getFileCnt() {
    return engine.getFileCnt();
  }
  
  
  /** The destination filename for the encoded data. */
  public String getFileName() {
    return engine.fileName;
  }
  /** The destination filename for the encoded data. */
  public void setFileName(String newFileName) throws TelteTixException {
    engine.setFileName(newFileName);
  }


  /** Shows the type of encoding to be used. */
  public int getFormat() {
    return engine.format;
  }
  /** Shows the type of encoding to be used. */
  public void setFormat(int newFormat) throws TelteTixException {
    // Written straight to the engine field, not through an engine setter. The same holds for
    // intelliCode and overwrite.
    engine.format = newFormat;
  }


  /** Controls whether NetCode should try to interpret several concatenated messages while uudecoding. */
  public boolean isIntelliCode() {
    return engine.intelliCode;
  }
  /** Controls whether NetCode should try to interpret several concatenated messages while uudecoding. */
  public void setIntelliCode(boolean newIntelliCode) throws TelteTixException {
    engine.intelliCode = newIntelliCode;
  }


  /** When encoding, controls whether encoded data should be split into several files
      and gives the maximum allowed size for these files. */
  public int getMaxFileSize() {
    return engine.maxFileSize;
  }
  /** When encoding, controls whether encoded data should be split into several files
      and gives the maximum allowed size for these files. */
  public void setMaxFileSize(int newMaxFileSize) throws TelteTixException {
    try {
      engine.setMaxFileSize(newMaxFileSize);
    } catch (SslException ex ) {
      throw new TelteTixException(ex);
    }
  }


  /** The UNIX-style filemode when uuencoding / uudecoding. */
  public String getMode() {
    return engine.mode;
  }
  /** The UNIX-style filemode when uuencoding / uudecoding. */
  public void setMode(String newMode) throws TelteTixException {
    engine.setMode(newMode);
  }


  /** Controls whether created file(s) should overwrite already existing file(s). */
  public boolean isOverwrite() {
    return engine.overwrite;
  }
  /** Controls whether created file(s) should overwrite already existing file(s). */
  public void setOverwrite(boolean newOverwrite) throws TelteTixException {
    engine.overwrite = newOverwrite;
  }


  /** Controls the granularity at which the Progress event is fired.  Values 0-100. */
  public int getProgressStep() {
    return engine.progressStep;
  }
  /** Controls the granularity at which the Progress event is fired.  Values 0-100. */
  public void setProgressStep(int newProgressStep) throws TelteTixException {
    engine.setProgressStep(newProgressStep);
  }


	// --------------------------------------- Method declarations ------------------------------------------- //

  /** Sets the decoded data from a range of the given array. */
  public void setDecodedData(byte[] decodedData, int sourceOffset, int sourceLength) throws TelteTixException {
    try {
      // Offset and length select the slice that is passed on. Engine failures are rethrown as
      // TelteTixException.
      engine.setDecodedData(decodedData, sourceOffset, sourceLength);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }



  /** Sets the encoded data from a range of the given array. */
  public void setEncodedData(byte[] encodedData, int sourceOffset, int sourceLength) throws TelteTixException {
    try {
      engine.setEncodedData(encodedData, sourceOffset, sourceLength);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }



  /** Decodes the encoded data to file(s). */
  public void decodeToFile() throws TelteTixException {
    try {
      engine.decodeToFile();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }



  /** Decodes the encoded data to a string. */
  public void decodeToString() throws TelteTixException {
    try {
      engine.decodeToString();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }



  /** Encodes input data into target file(s). */
  public void encodeToFile() throws TelteTixException {
    try {
      engine.encodeToFile();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }



  /** Encodes the input data into a string. */
  public void encodeToString() throws TelteTixException {
    try {
      engine.encodeToString();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }



 // --------------------------------------- Serialization stream methods -------------------------------------- //
   public void writeObject(ObjectOutputStream out) throws IOException {
   }

  public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
  }

// ----------------------------------- Bean event and listener stuff ----------------------------------- //

  // fire event methods

  public void fireProgress(int percentDone) {
    // Without a listener, no event object is built.
    if (eventListener == null) return;
    NetcodeProgressEvent e = new NetcodeProgressEvent(this);
    e.percentDone = percentDone;
    // Anything the listener throws is swallowed, so the run that reported progress carries on.
    try {
      eventListener.progress(e);
    } catch (Throwable excep) {
    }
  }



  /** Adds a listener to receive events from Netcode. */
  public synchronized void addNetcodeEventListener(NetcodeEventListener l) throws TooManyListenersException {
    // Unicast: a second listener is refused until the first is removed.
    if (eventListener != null) throw new TooManyListenersException();
    eventListener = l;
  }

  /** Removes a listener from Netcode. */
  public synchronized void removeNetcodeEventListener(NetcodeEventListener l) {
    // Only the registered listener clears the slot; any other argument is ignored.
    if (eventListener == l) eventListener = null;
  }

 } //end of class
