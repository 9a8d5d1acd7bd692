package $core$teltetix$50$1284;

/** Webupload's callbacks: Webform's, and the progress of the upload. */
public interface WebuploadEventSink extends WebformEventSink {
    void fireUploadProgress(int percentDone);
}
