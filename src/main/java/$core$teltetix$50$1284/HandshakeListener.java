/*
 * Signals that a TLS handshake has finished: the shared one-element flag array is set true, then
 * every thread waiting on that array is woken.
 */
package $core$teltetix$50$1284;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

public class HandshakeListener implements HandshakeCompletedListener {
    private final boolean[] done;

    public HandshakeListener(boolean[] done) {
        this.done = done;
    }

    public void handshakeCompleted(HandshakeCompletedEvent evt) {
        done[0] = true;
        synchronized (done) {
            done.notifyAll();
        }
    }
}
