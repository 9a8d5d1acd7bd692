/*
 * Builds an HTML mail whose local images travel inside the message. setMessageHTML rewrites each
 * local image reference in the HTML to a cid: URL and records the file path and its generated ID
 * at the same index of two parallel lists. contentHeaders then assembles a MimeEngine from
 * messageText, messageHTML and those lists, keeps it in mime and returns its headers. content
 * returns that same engine's body, so it depends on contentHeaders running first, which send
 * ensures.
 */
package $core$teltetix$50$1284;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sends an HTML message with its plain text alternative (multipart/alternative)
 * and the images it shows as related parts (multipart/related, RFC 2387) that
 * the HTML refers to by cid: (RFC 2392). With parseHTML, setting messageHTML
 * finds the local images in src and background attributes and points them at
 * their Content-IDs.
 */
public class MailEngine extends MailHeaders {
    /**
     * Group 1 is the tag text up to and including src= or background=, group 2 the optional
     * opening quote and group 3 the value; the back-reference makes the closing quote match the
     * opening one. For <img src="logo.png"> the groups are <img src=, " and logo.png; an unquoted
     * value ends at whitespace or >.
     */
    private static final Pattern IMAGE_REFERENCE =
        Pattern.compile("(<[^>]*\\b(?:src|background)\\s*=\\s*)([\"']?)([^\"'\\s>]+)\\2", Pattern.CASE_INSENSITIVE);

    /**
     * When false, setMessageHTML stores the HTML as given and leaves the image lists alone.
     */
    public boolean parseHTML = true;
    public String messageHTML = "";

    /**
     * File paths of the embedded images; entry i belongs with imageIds entry i, and every indexed
     * accessor checks the index against this list only.
     */
    private List images = new ArrayList();
    private List imageIds = new ArrayList();
    /**
     * Engine built by the last contentHeaders call and read by content; null before the first call
     * and not serialized.
     */
    private transient MimeEngine mime;

    public MailEngine(MailComponent sink, Object owner) {
        super(owner, sink);
    }

    public int getImageCount() {
        return images.size();
    }

    /**
     * Negative counts are rejected; both lists are passed to resize together so they keep pairing
     * by index.
     */
    public void setImageCount(int count) throws SslException {
        if (count < 0) throw new SslException(SslException.BAD_ARGUMENT, "Invalid image count: " + count);
        resize(images, imageIds, count);
    }

    private void checkIndex(int index) throws SslException {
        if (index < 0 || index >= images.size()) throw new SslException(SslException.BAD_ARGUMENT, "Invalid image index: " + index);
    }

    public String getImageIds(int index) throws SslException {
        checkIndex(index);
        return (String) imageIds.get(index);
    }

    public void setImageIds(int index, String id) throws SslException {
        checkIndex(index);
        imageIds.set(index, id);
    }

    public String getImages(int index) throws SslException {
        checkIndex(index);
        return (String) images.get(index);
    }

    public void setImages(int index, String file) throws SslException {
        checkIndex(index);
        images.set(index, file);
    }

    public String getMessageHTML() {
        return messageHTML;
    }

    /** Stores the HTML; with parseHTML, its local images become cid: references to new images entries. */
    public void setMessageHTML(String html) throws SslException {
        if (!parseHTML || initializing) {
            messageHTML = html;
            return;
        }
        // Clears earlier entries, so each call replaces the image list, including entries set by
        // hand, instead of adding to it.
        setImageCount(0);
        Matcher m = IMAGE_REFERENCE.matcher(html);
        StringBuffer rewritten = new StringBuffer();
        while (m.find()) {
            String target = m.group(3);
            // Targets with a URL scheme of two or more characters, such as http: or cid:, stay as
            // they are unless the scheme is file:; the two-character minimum lets a drive path
            // like C:\img\a.gif count as local. A skipped match is copied unchanged by the next
            // appendReplacement or by appendTail.
            if (target.matches("(?i)[a-z][a-z0-9+.-]+:.*") && !target.toLowerCase().startsWith("file:")) continue;
            // The list size keeps IDs distinct within one call even if nanoTime repeats; the first
            // image gets an ID starting image0.
            String id = "image" + images.size() + "." + Long.toHexString(System.nanoTime()) + "@teltetix";
            images.add(target.replaceFirst("(?i)^file:(//)?", ""));
            imageIds.add(id);
            // quoteReplacement stops $ and \ in the path or ID from being read as group
            // references; the original quote is kept, so src="logo.png" becomes src="cid:"
            // followed by the ID and the closing quote.
            m.appendReplacement(rewritten, Matcher.quoteReplacement(m.group(1) + m.group(2) + "cid:" + id + m.group(2)));
        }
        m.appendTail(rewritten);
        messageHTML = rewritten.toString();
    }

    /**
     * Engine with the given top-level type and attributes whose progress events are dropped.
     */
    private static MimeEngine multipart(String type, String typeAttr) {
        MimeEngine mime = new MimeEngine(null, new MimeEventSink() {
            public void fireProgress(int percentDone) {
            }
        });
        mime.contentType = type;
        mime.contentTypeAttr = typeAttr;
        return mime;
    }

    /** multipart/alternative of the text and the HTML, inside multipart/related with the images. */
    protected String contentHeaders() throws SslException {
        MimeEngine alternative = multipart("multipart/alternative", "");
        alternative.setPartCount(2);
        alternative.setPartContentType(0, "text/plain");
        alternative.setPartEncoding(0, MimeEngine.PE_QP);
        // With no messageText, the plain part is the HTML with everything between < and > deleted,
        // so <p>Hi</p> gives Hi.
        String text = messageText.length() > 0 ? messageText : messageHTML.replaceAll("<[^>]*>", "");
        alternative.setPartContentTypeAttr(0, "charset=\"UTF-8\"");
        alternative.setPartDecodedString(0, text.getBytes(StandardCharsets.UTF_8));
        alternative.setPartContentType(1, "text/html");
        alternative.setPartEncoding(1, MimeEngine.PE_QP);
        alternative.setPartContentTypeAttr(1, "charset=\"UTF-8\"");
        alternative.setPartDecodedString(1, messageHTML.getBytes(StandardCharsets.UTF_8));
        // Encoding here fixes the alternative's boundary, which the related part header below has
        // to restate.
        alternative.encodeToString();
        // Without images the alternative is the whole message, and its headers, carrying its
        // boundary, become the mail's content headers.
        if (images.isEmpty()) {
            mime = alternative;
            return mime.getMessageHeaders();
        }
        // The type attribute names the root part's type; part 0 carries the already encoded
        // alternative, whose own delimiter lines need its boundary in the part header.
        mime = multipart("multipart/related", "type=\"multipart/alternative\"");
        mime.setPartCount(images.size() + 1);
        mime.setPartContentType(0, "multipart/alternative");
        mime.setPartContentTypeAttr(0, "boundary=\"" + alternative.boundary + "\"");
        mime.setPartDecodedString(0, alternative.getMessage());
        for (int i = 0; i < images.size(); i++) {
            String file = (String) images.get(i);
            // Checked here, before sendMail opens any connection, so an unreadable image fails the
            // send without contacting the server.
            if (!new File(file).canRead()) throw new SslException(SslException.FILE_ERROR, "Cannot read image: " + file);
            // Media type from the text after the last dot, lowercased, with jpg mapped to jpeg:
            // Logo.JPG gives image/jpeg.
            String extension = file.substring(file.lastIndexOf('.') + 1).toLowerCase();
            mime.setPartContentType(i + 1, "image/" + (extension.equals("jpg") ? "jpeg" : extension));
            mime.setPartName(i + 1, new File(file).getName());
            // The Content-ID gets angle brackets while the HTML refers to the bare ID after cid:.
            mime.setPartContentId(i + 1, "<" + imageIds.get(i) + ">");
            mime.setPartContentDisposition(i + 1, "inline");
            mime.setPartEncoding(i + 1, MimeEngine.PE_BASE64);
            // Only the path is stored; encodeToString reads the file's bytes and base64-encodes
            // them.
            mime.setPartDecodedFile(i + 1, file);
        }
        mime.encodeToString();
        return mime.getMessageHeaders();
    }

    /**
     * Valid only after contentHeaders has set mime; returns the body encoded there.
     */
    protected byte[] content() throws SslException {
        return mime.getMessage();
    }
}
