/*
 * Interface through which the host receives progress reports as percent done.
 */
package $core$teltetix$50$1284;

/** Netcode's callbacks. */
public interface EngineHost {
    void fireProgress(int percentDone);
}
