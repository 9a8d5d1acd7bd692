/*
 * Declares a single progress callback, fireProgress, which receives one int argument.
 */
package $core$teltetix$50$1284;

/** Mime's callbacks. */
public interface MimeEventSink {
    void fireProgress(int percentDone);
}
