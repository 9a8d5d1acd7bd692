/*
 * Extends form submission with file uploads. upload reads each listed file, wraps it in a
 * multipart part named after its form field, and posts all files after the form variables in one
 * body. File names and field names are parallel lists, like the form variables. uploadSize holds
 * the body length of the running upload, so send-direction transfer events become percentages for
 * the sink.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Uploads files with the form variables as multipart/form-data (RFC 7578), with uploadProgress. */
public class WebuploadEngine extends WebformEngine {
    /**
     * Parallel lists: the file at index i goes into the form field at the same index of
     * fileVarNames.
     */
    private List fileNames = new ArrayList(), fileVarNames = new ArrayList();
    private WebuploadEventSink sink;
    private transient int uploadSize;

    public WebuploadEngine(WebuploadEventSink sink, Object owner) {
        super(owner, sink);
        this.sink = sink;
    }

    protected void fireTransfer(int direction, int bytesTransferred, byte[] text) {
        // Progress is bytes sent divided by the body size, computed in long so the multiplication
        // cannot overflow. 512 of 2048 bytes gives 25, and an empty body reports 100.
        if (direction == DIRECTION_SEND) sink.fireUploadProgress(uploadSize == 0 ? 100 : (int) (bytesTransferred * 100L / uploadSize));
        else super.fireTransfer(direction, bytesTransferred, text);
    }

    public void setAction(int action) throws SslException {
        // Uses the same action codes as WebformEngine, but 1 uploads the files rather than doing a
        // plain submit.
        this.action = action;
        try {
            if (action == 1) upload();
            else if (action == 2) reset();
            else if (action != 0) throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
        } finally {
            this.action = 0;
        }
    }

    /** Declared without a checked exception: the bean calls it outside a try. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getFileCount() {
        return fileNames.size();
    }

    public void setFileCount(int count) {
        resize(fileNames, fileVarNames, count);
    }

    /** Declared without a checked exception: the bean calls it outside a try. */
    public void setFormVarCount(int count) {
        // Skips the base version's check for a negative count; the count goes straight to resize.
        resize(formVarNames, formVarValues, count);
    }

    public String getFileName(int index) throws SslException {
        checkIndex(fileNames, index);
        return (String) fileNames.get(index);
    }

    public void setFileName(int index, String name) throws SslException {
        checkIndex(fileNames, index);
        fileNames.set(index, name);
    }

    public String getFileVarName(int index) throws SslException {
        checkIndex(fileVarNames, index);
        return (String) fileVarNames.get(index);
    }

    public void setFileVarName(int index, String name) throws SslException {
        checkIndex(fileVarNames, index);
        fileVarNames.set(index, name);
    }

    public void addFileVar(String fileVarName, String fileName) throws SslException {
        fileVarNames.add(fileVarName);
        fileNames.add(fileName);
    }

    public void reset() throws SslException {
        super.reset();
        // Clears the file list after the base reset of variables, cookies and headers.
        setFileCount(0);
    }

    public void uploadTo(String url) throws SslException {
        setUrl(url);
        upload();
    }

    /** POSTs the form variables and then each file, as multipart/form-data. */
    public void upload() throws SslException {
        String boundary = newBoundary();
        ByteArrayOutputStream files = new ByteArrayOutputStream();
        for (int i = 0; i < fileNames.size(); i++) {
            String name = (String) fileNames.get(i);
            // Each file is read whole into memory before the request starts.
            byte[] data = NetcodeEngine.readFile(name);
            // filename carries only the last path element, so /tmp/a.txt is sent as a.txt. The
            // header is encoded with the platform default charset.
            byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileVarNames.get(i) + "\"; filename=\""
                + new File(name).getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes();
            files.write(head, 0, head.length);
            files.write(data, 0, data.length);
            // A CRLF ends each file part before the next boundary.
            files.write('\r');
            files.write('\n');
        }
        byte[] body = multipart(boundary, files.toByteArray());
        // Set before the request, so progress events are measured against the full body.
        uploadSize = body.length;
        request("POST", url, body, "multipart/form-data; boundary=" + boundary);
    }
}
