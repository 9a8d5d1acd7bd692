/*
 * Keeps an ordered list of attachment paths. While the list is not empty, it replaces the
 * inherited body with a multipart MIME message. content reads from the engine that contentHeaders
 * builds, so contentHeaders must run first whenever attachments exist. With no attachments, both
 * methods defer to MailHeaders.
 */
package $core$teltetix$50$1284;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Sends a text message with the files in attachments as base64 parts of a multipart/mixed message. */
public class FilemailerCore extends MailHeaders {
    private List attachments = new ArrayList();
    public FilemailerCore(FilemailerEventSink sink, Object owner) {
        super(owner, sink);
    }

    public int getAttachmentCount() {
        return attachments.size();
    }

    public void setAttachmentCount(int count) throws SslException {
        // Negative counts are rejected. Shrinking drops paths from the end. Growing appends empty
        // paths, which must be set before sending, because an unreadable path throws FILE_ERROR.
        if (count < 0) throw new SslException(SslException.BAD_ARGUMENT, "Invalid attachment count: " + count);
        while (attachments.size() > count) attachments.remove(attachments.size() - 1);
        while (attachments.size() < count) attachments.add("");
    }

    private void checkIndex(int index) throws SslException {
        if (index < 0 || index >= attachments.size()) {
            throw new SslException(SslException.BAD_ARGUMENT, "Invalid attachment index: " + index);
        }
    }

    public String getAttachment(int index) throws SslException {
        checkIndex(index);
        return (String) attachments.get(index);
    }

    public void setAttachment(int index, String file) throws SslException {
        checkIndex(index);
        attachments.set(index, file);
    }

    public void addAttachment(String file) throws SslException {
        attachments.add(file);
    }

    private transient MimeEngine mime;

    /** With attachments: multipart/mixed, the text first, then each file as base64. */
    protected String contentHeaders() throws SslException {
        if (attachments.isEmpty()) return super.contentHeaders();
        mime = new MimeEngine(null, new MimeEventSink() {
            public void fireProgress(int percentDone) {
            }
        });
        // Part 0 holds the inherited text body as UTF-8 text/plain, and attachment i goes to part
        // i + 1, so three files need four parts.
        mime.setPartCount(attachments.size() + 1);
        mime.setPartContentType(0, "text/plain");
        mime.setPartContentTypeAttr(0, "charset=\"UTF-8\"");
        mime.setPartDecodedString(0, super.content());
        for (int i = 0; i < attachments.size(); i++) {
            String file = (String) attachments.get(i);
            // Each file is checked before encoding, so a missing one fails with FILE_ERROR naming
            // it. The part name is the bare file name, while the filename keeps the path as given.
            if (!new File(file).canRead()) throw new SslException(SslException.FILE_ERROR, "Cannot read attachment: " + file);
            mime.setPartContentType(i + 1, "application/octet-stream");
            mime.setPartName(i + 1, new File(file).getName());
            mime.setPartFilename(i + 1, file);
            mime.setPartContentDisposition(i + 1, "attachment");
            mime.setPartEncoding(i + 1, MimeEngine.PE_BASE64);
            mime.setPartDecodedFile(i + 1, file);
        }
        mime.encodeToString();
        return mime.getMessageHeaders();
    }

    protected byte[] content() throws SslException {
        return attachments.isEmpty() ? super.content() : mime.getMessage();
    }
}
