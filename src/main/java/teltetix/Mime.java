/*
 * Exposes a MIME engine as a serializable bean. Nearly every property accessor, and each decode,
 * encode and reset operation, forwards to one MimeEngine created in the constructor, and each
 * SslException the engine throws is rethrown as TelteTixException. Part-level properties take a
 * part index, which is passed straight through to the engine, alongside a part count. Progress
 * reports reach callers through fireProgress, which hands a MimeProgressEvent to at most one
 * registered MimeEventListener.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.MimeEventSink;
import $core$teltetix$50$1284.SslException;
import $core$teltetix$50$1284.MimeEngine;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Mime implements MimeEventSink, Serializable {

	private transient String transientValue = null;

	/**
	 * Action codes 0 to 5. MimeActionPropertyEditor lists the same names with the same values, so
	 * changing a value here means changing it there as well.
	 */
	public static final int mimeIdle = 0;
	public static final int mimeDecodeFromFile = 1;
	public static final int mimeDecodeFromString = 2;
	public static final int mimeEncodeToFile = 3;
	public static final int mimeEncodeToString = 4;
	public static final int mimeResetData = 5;

	/**
	 * Named encoding codes 0 to 4, following the names of the MIME content transfer encodings.
	 */
	public static final int pe7Bit = 0;
	public static final int peQuotedPrintable = 1;
	public static final int peBase64 = 2;
	public static final int pe8Bit = 3;
	public static final int peBinary = 4;

	/**
	 * Returns a fixed banner string. setAbout accepts and discards any value, so tools can write
	 * the property without effect.
	 */
	public String getAbout() { return "IP*Works! V5 Java Edition - www.vendor.example"; }
	public void setAbout(String about) { }

	/**
	 * Passes the flag to the engine; the constructor first seeds it from Beans.isGuiAvailable.
	 */
	public void setGuiAvailable(boolean value) throws TelteTixException {
		try {
			mimeEngine.setGuiAvailable(value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	/**
	 * Unlike the other setters, this one wraps nothing, because the engine's charset-mode call
	 * throws no checked exception.
	 */
	public int getCharsetMode() { return mimeEngine.getCharsetMode(); }
	public void setCharsetMode(int value) { mimeEngine.setCharsetMode(value); }

	/**
	 * Created once in the constructor and never replaced; every accessor below dereferences it.
	 */
	private MimeEngine mimeEngine = null;
	public Mime()
	{
		// License initialization runs before the engine is created.
		LicenseManager.initialize(28);

		try {
			// This object is passed as both engine constructor arguments; it implements
			// MimeEventSink.
			mimeEngine = new MimeEngine(this, this);
			// The initializing flag stays true while the defaults below are written: an empty
			// boundary, content type, content type attribute and headers, and a zero-length
			// message.
			mimeEngine.initializing = true;
			mimeEngine.setGuiAvailable(Beans.isGuiAvailable());
			mimeEngine.setBoundary("");
			mimeEngine.setContentType("");
			mimeEngine.setContentTypeAttr("");
			mimeEngine.setMessage(new byte[0]);
			mimeEngine.setMessageHeaders("");
		} catch (SslException e) {}
		// Cleared outside the try, so the flag is reset even if one of the default setters throws
		// and the remaining defaults are skipped.
		mimeEngine.initializing = false;
	}

        public Mime(String key) { this(); }

	/**
	 * Reads the engine's action field directly, while setAction goes through the engine's setter;
	 * the values are the mime* constants above.
	 */
	public int getAction() { return mimeEngine.action; }
	public void setAction(int action) throws TelteTixException {
		try {
			mimeEngine.setAction(action);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	/**
	 * Like getAction and getPartCount, this reads an engine field rather than calling an engine
	 * getter.
	 */
	public String getBoundary() { return mimeEngine.boundary; }
	public void setBoundary(String value) throws TelteTixException {
		try {
			mimeEngine.setBoundary(value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public String getContentType() { return mimeEngine.getContentType(); }
	public void setContentType(String value) throws TelteTixException {
		try {
			mimeEngine.setContentType(value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public String getContentTypeAttr() { return mimeEngine.getContentTypeAttr(); }
	public void setContentTypeAttr(String value) throws TelteTixException {
		try {
			mimeEngine.setContentTypeAttr(value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public byte[] getMessage() { return mimeEngine.getMessage(); }
	public void setMessage(byte[] value) throws TelteTixException {
		try {
			mimeEngine.setMessage(value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public String getMessageHeaders() { return mimeEngine.getMessageHeaders(); }
	public void setMessageHeaders(String value) throws TelteTixException {
		try {
			mimeEngine.setMessageHeaders(value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	/**
	 * This and every other part accessor passes partIndex to the engine unchanged and does no
	 * range check of its own. Any SslException raised for the index surfaces as TelteTixException.
	 */
	public String getPartContentDisposition(int partIndex) throws TelteTixException {  try { return mimeEngine.getPartContentDisposition(partIndex); } catch (SslException ex) { throw new TelteTixException(ex); } }
	public void setPartContentDisposition(int partIndex, String value) throws TelteTixException {
		try {
			mimeEngine.setPartContentDisposition(partIndex, value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public String getPartContentDispositionAttr(int partIndex) throws TelteTixException {  try { return mimeEngine.getPartContentDispositionAttr(partIndex); } catch (SslException ex) { throw new TelteTixException(ex); } }
	public void setPartContentDispositionAttr(int partIndex, String value) throws TelteTixException {
		try {
			mimeEngine.setPartContentDispositionAttr(partIndex, value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public String getPartContentId(int partIndex) throws TelteTixException {  try { return mimeEngine.getPartContentId(partIndex); } catch (SslException ex) { throw new TelteTixException(ex); } }
	public void setPartContentId(int partIndex, String value) throws TelteTixException {
		try {
			mimeEngine.setPartContentId(partIndex, value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public String getPartContentType(int partIndex) throws TelteTixException {  try { return mimeEngine.getPartContentType(partIndex); } catch (SslException ex) { throw new TelteTixException(ex); } }
	public void setPartContentType(int partIndex, String value) throws TelteTixException {
		try {
			mimeEngine.setPartContentType(partIndex, value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public String getPartContentTypeAttr(int partIndex) throws TelteTixException {  try { return mimeEngine.getPartContentTypeAttr(partIndex); } catch (SslException ex) { throw new TelteTixException(ex); } }
	public void setPartContentTypeAttr(int partIndex, String value) throws TelteTixException {
		try {
			mimeEngine.setPartContentTypeAttr(partIndex, value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	/**
	 * The count is read from an engine field; setting it goes through the engine's setPartCount.
	 */
	public int getPartCount() { return mimeEngine.partCount; }
	public void setPartCount(int value) throws TelteTixException {
		try {
			mimeEngine.setPartCount(value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public String getPartDecodedFile(int partIndex) throws TelteTixException {  try { return mimeEngine.getPartDecodedFile(partIndex); } catch (SslException ex) { throw new TelteTixException(ex); } }
	public void setPartDecodedFile(int partIndex, String value) throws TelteTixException {
		try {
			mimeEngine.setPartDecodedFile(partIndex, value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	/**
	 * Decoded part content is returned and set as a byte array.
	 */
	public byte[] getPartDecodedString(int partIndex) throws TelteTixException {  try { return mimeEngine.getPartDecodedString(partIndex); } catch (SslException ex) { throw new TelteTixException(ex); } }
	public void setPartDecodedString(int partIndex, byte[] value) throws TelteTixException {
		try {
			mimeEngine.setPartDecodedString(partIndex, value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public int getPartEncoding(int partIndex) throws TelteTixException {  try { return mimeEngine.getPartEncoding(partIndex); } catch (SslException ex) { throw new TelteTixException(ex); } }
	public void setPartEncoding(int partIndex, int value) throws TelteTixException {
		try {
			mimeEngine.setPartEncoding(partIndex, value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public String getPartFilename(int partIndex) throws TelteTixException {  try { return mimeEngine.getPartFilename(partIndex); } catch (SslException ex) { throw new TelteTixException(ex); } }
	public void setPartFilename(int partIndex, String value) throws TelteTixException {
		try {
			mimeEngine.setPartFilename(partIndex, value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public String getPartHeaders(int partIndex) throws TelteTixException {  try { return mimeEngine.getPartHeaders(partIndex); } catch (SslException ex) { throw new TelteTixException(ex); } }
	public void setPartHeaders(int partIndex, String value) throws TelteTixException {
		try {
			mimeEngine.setPartHeaders(partIndex, value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public String getPartName(int partIndex) throws TelteTixException {  try { return mimeEngine.getPartName(partIndex); } catch (SslException ex) { throw new TelteTixException(ex); } }
	public void setPartName(int partIndex, String value) throws TelteTixException {
		try {
			mimeEngine.setPartName(partIndex, value);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public int getPartSize(int partIndex) throws TelteTixException {  try { return mimeEngine.getPartSize(partIndex); } catch (SslException ex) { throw new TelteTixException(ex); } }
	/**
	 * Overload that hands the engine the array together with an offset and a length, exactly as
	 * the caller gave them.
	 */
	public void setMessage(byte[] value, int offset, int length) throws TelteTixException {
		try {
			mimeEngine.setMessage(value, offset, length);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	/**
	 * The same offset-and-length form, applied to one part's decoded bytes.
	 */
	public void setPartDecodedString(int partIndex, byte[] value, int offset, int length) throws TelteTixException {
		try {
			mimeEngine.setPartDecodedString(partIndex, value, offset, length);
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	/**
	 * This and the other operations below run entirely in the engine; only the engine's
	 * SslException is rewrapped, as TelteTixException.
	 */
	public void decodeFromFile() throws TelteTixException {
		try {
			mimeEngine.decodeFromFile();
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public void decodeFromString() throws TelteTixException {
		try {
			mimeEngine.decodeFromString();
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public void encodeToFile() throws TelteTixException {
		try {
			mimeEngine.encodeToFile();
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public void encodeToString() throws TelteTixException {
		try {
			mimeEngine.encodeToString();
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public void resetData() throws TelteTixException {
		try {
			mimeEngine.resetData();
		} catch (SslException ex) {
			throw new TelteTixException(ex);
		}
	}

	public void writeObject(ObjectOutputStream s) throws IOException {
	}
	public void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
	}


	// This section contains event related functions

	private transient MimeEventListener eventListener = null;

	/**
	 * Returns at once when no listener is registered, so no event is built in that case. Otherwise
	 * it sends the percentage in a MimeProgressEvent and swallows any Throwable the listener
	 * throws, so a failing listener never propagates back into the code reporting progress.
	 */
	public void fireProgress(int pPercentDone) {
		if (eventListener == null)
		  return;

		MimeProgressEvent e = new MimeProgressEvent(this);
		e.percentDone = pPercentDone;
		try { eventListener.progress(e); } catch (Throwable t) { }
	}


	/**
	 * Only one listener may be registered: a second add while one is set throws
	 * TooManyListenersException, even when it passes the same object. Synchronized with the remove
	 * method so the check and the assignment cannot interleave.
	 */
	public synchronized void addMimeEventListener(MimeEventListener l)
		throws TooManyListenersException
	{
		if (eventListener != null) throw new TooManyListenersException();
		eventListener = l;
	}

	/**
	 * Clears the slot only when l is the registered listener, compared by identity; any other
	 * argument leaves the current listener in place.
	 */
	public synchronized void removeMimeEventListener(MimeEventListener l) {
		if (eventListener == l) eventListener = null;
	}
}
