/*
 * Layers TLS over already-connected sockets and creates TLS server sockets from a configurable key
 * store, wrapping the platform's default trust managers so each certificate verdict passes through
 * overridable notify hooks. The setters rebuild state in a fixed chain: the store string is parsed
 * and the store loaded, key managers are derived from the store and alias, and trust managers are
 * recreated. A fresh SSLContext is initialised from these managers for every socket. wrapSocket
 * restricts protocols by a bit mask and waits until the handshake listener fires or the deadline
 * passes. Errors from any step, including key lookups during the handshake, go into lastError,
 * where the first one recorded is kept and thrown.
 */
package $core$teltetix$50$1284;

import java.io.FileInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Vector;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

public class SslSocketFactory extends SslConfigBase implements SslProtocols {

    private static final String SUN_X509 = "SunX509";
    private static final String DEFAULT_STORE_TYPE = "JKS";

    private String keyStorePath = "";
    private String keyStoreType = DEFAULT_STORE_TYPE;
    private String keyAlias = "";
    private String keySelector = "";
    private char[] keyPassword = SslConfigBase.DEFAULT_PASSWORD;
    private String keyManagerAlgorithm = SUN_X509;
    private String trustManagerAlgorithm = SUN_X509;

    /**
     * Null while no store path is configured; key managers are then null too, so each SSLContext
     * falls back to the platform's default key handling.
     */
    private KeyStore keyStore;
    private KeyManager[] keyManagers;
    private X509TrustManager[] trustManagers;

    /**
     * Holds the first error of the current operation; wrapSocket and createServerSocket reset it,
     * and KeyChooser writes to it from inside the handshake.
     */
    public SslException lastError;
    public int handshakeLimit = 40;
    /**
     * Tested bit by bit against SslProtocols.PROTOCOL_FLAGS in enableProtocols.
     */
    public int protocolMask = 0xFF;
    /**
     * Start of the handshake deadline in epoch milliseconds; the caller sets it before
     * performHandshake when a timeout is given.
     */
    public long handshakeStart;
    public CertificateChain certificateChain;

    public SslSocketFactory() throws Exception {
        // Fails construction early, with the JSSE exception, when no TLS context can be obtained.
        SSLContext.getInstance("TLS").init(null, null, null);
        initTrustManagers();
    }

    private void loadKeyStore() throws Exception {
        keyStore = null;
        if (keyStorePath.length() == 0) return;
        KeyStore ks = KeyStore.getInstance(keyStoreType);
        // If loading with the configured password fails, a second attempt uses a null password;
        // when both fail, the first exception is the one rethrown.
        try {
            ks.load(new FileInputStream(keyStorePath), keyPassword);
        } catch (Exception e) {
            try {
                ks.load(new FileInputStream(keyStorePath), null);
            } catch (Exception e2) {
                throw e;
            }
        }
        // Assigned only after a successful load, so a failed load leaves keyStore null.
        keyStore = ks;
    }

    private void initKeyManagers() throws Exception {
        keyManagers = null;
        if (keyStore == null) return;
        // Any alias other than "*" uses KeyChooser, which picks a key by certificate subject; the
        // default empty alias matches, in its substring pass, the first key entry whose algorithm
        // fits.
        if (!keyAlias.equals("*")) {
            keyManagers = new X509KeyManager[1];
            keyManagers[0] = new KeyChooser();
        } else {
            // With "*", the standard factory hands every key in the store to JSSE, with the same
            // null-password retry as loading.
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(keyManagerAlgorithm);
            try {
                kmf.init(keyStore, keyPassword);
            } catch (Exception e) {
                try {
                    kmf.init(keyStore, null);
                } catch (Exception e2) {
                    throw e;
                }
            }
            keyManagers = kmf.getKeyManagers();
        }
    }

    private void initTrustManagers() throws Exception {
        trustManagers = null;
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(trustManagerAlgorithm);
        // A null KeyStore makes the factory use the platform's default trust store.
        tmf.init((KeyStore) null);
        TrustManager[] tms = tmf.getTrustManagers();
        trustManagers = new X509TrustManager[tms.length];
        for (int i = 0; i < tms.length; i++) {
            // The cast requires every returned manager to be an X509TrustManager; each is wrapped
            // so the notify hooks see its verdict.
            trustManagers[i] = new TrustDelegate((X509TrustManager) tms[i]);
        }
    }

    public void setKeySelector(String value) throws SslException {
        keySelector = (value == null) ? "" : value;
        if (keySelector.equals("*")) {
            keyManagerAlgorithm = SUN_X509;
            trustManagerAlgorithm = SUN_X509;
        }
        // Every rebuild step runs even after one fails; only the first exception is wrapped and
        // thrown.
        Exception err = null;
        try { initKeyManagers(); } catch (Exception e) { if (err == null) err = e; }
        try { initTrustManagers(); } catch (Exception e) { if (err == null) err = e; }
        if (err != null) throw new SslException(err);
    }

    public String getKeySelector() {
        return keySelector;
    }

    public void setKeyStoreConfig(String value) throws SslException {
        if (value == null) value = "";
        keyStorePath = "";
        keyPassword = SslConfigBase.DEFAULT_PASSWORD;
        keyStoreType = DEFAULT_STORE_TYPE;
        // Parses "path*password*type": "store.jks*pw*PKCS12" gives path "store.jks", password
        // "pw", type "PKCS12"; "a.jks*pw" keeps the default type; "a.jks**" keeps both defaults,
        // since an empty password field is skipped.
        int part = 0, nl;
        if ((nl = value.indexOf('*', part)) != -1) {
            keyStorePath = value.substring(part, nl);
            part = nl + 1;
            nl = value.indexOf('*', part);
        } else if (part < value.length()) {
            keyStorePath = value.substring(part);
            part = value.length();
        }
        if (nl != -1) {
            // The nl > part check leaves the default password in place for an empty field.
            if (nl > part) keyPassword = value.substring(part, nl).toCharArray();
            part = nl + 1;
            nl = value.indexOf('*', part);
        } else if (part < value.length()) {
            keyPassword = value.substring(part).toCharArray();
            part = value.length();
        }
        if (part < value.length()) {
            keyStoreType = value.substring(part);
        }
        Exception err = null;
        // The store must be loaded before key managers are built from it; as in setKeySelector,
        // the first error wins.
        try { loadKeyStore(); } catch (Exception e) { if (err == null) err = e; }
        try { initKeyManagers(); } catch (Exception e) { if (err == null) err = e; }
        try { initTrustManagers(); } catch (Exception e) { if (err == null) err = e; }
        if (err != null) throw new SslException(err);
    }

    public String getKeyStoreConfig() {
        // Rebuilds the same star-separated form that setKeyStoreConfig parses.
        return keyStorePath + "*" + new String(keyPassword) + "*" + keyStoreType;
    }

    public void setKeyAlias(String value) throws SslException {
        keyAlias = value != null ? value : "";
        try {
            initKeyManagers();
        } catch (Exception e) {
            throw new SslException(e);
        }
    }

    public void setConfig(Object sslConfig) throws SslException {
        // The argument must be a CertificateChain, or the cast throws ClassCastException.
        certificateChain = (CertificateChain) sslConfig;
        CertificateParser parser = new CertificateParser(null, this);
        parser.parse(sslConfig);
        // The store is applied before the alias: setKeyStoreConfig builds key managers with the
        // old alias, and setKeyAlias then rebuilds them against the new store.
        setKeyStoreConfig(parser.storeConfig);
        setKeyAlias(parser.getSubject());
    }

    public Object getConfig() {
        return certificateChain;
    }

    public String getKeyAlias() {
        return keyAlias;
    }

    public void setHandshakeLimit(int value) {
        handshakeLimit = value;
    }

    public int getHandshakeLimit() {
        return handshakeLimit;
    }

    public void setProtocolMask(int value) {
        protocolMask = value;
    }

    public int getProtocolMask() {
        return protocolMask;
    }

    public void setFlags(int value) {
        // ignored
    }

    public int getMode() {
        return 0;
    }

    /**
     * Does nothing here, so the system verdict in accept[0] stands; an override can change
     * accept[0] to accept or reject the certificate.
     */
    public void notifyServerCheck(Object certChain, String certSubject, String certIssuer, String status, boolean[] accept) {
    }

    public void notifyClientCheck(Object certChain, String certSubject, String certIssuer, String status, boolean[] accept) {
    }

    public void log(String msg) {
    }

    public void setHandshakeStart(long value) {
        handshakeStart = value;
    }

    public Socket wrapSocket(Socket rawSocket, long handshakeTimeout) throws SslException {
        lastError = null;
        SSLSocket sslSocket = createSslSocket(rawSocket);
        enableProtocols(sslSocket);
        performHandshake(sslSocket, handshakeTimeout);
        return sslSocket;
    }

    private SSLSocket createSslSocket(Socket rawSocket) throws SslException {
        SSLSocket sslSocket = null;
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(keyManagers, trustManagers, null);
            String host = rawSocket.getInetAddress().getHostAddress();
            int port = rawSocket.getPort();
            log("Creating SSL socket.");
            // Passing true makes closing the TLS socket also close rawSocket; host is the peer's
            // IP literal.
            sslSocket = (SSLSocket) ctx.getSocketFactory().createSocket(rawSocket, host, port, true);
        } catch (Exception e) {
            if (lastError == null) lastError = new SslException(e);
        }
        if (lastError != null) throw lastError;
        return sslSocket;
    }

    private void enableProtocols(SSLSocket sslSocket) {
        String[] supported = sslSocket.getSupportedProtocols();
        Vector enabled = new Vector();
        // Protocols are added in PROTOCOL_FLAGS order, and only those the socket reports as
        // supported, so unsupported masked-in protocols are dropped silently.
        for (int i = 0; i < SslProtocols.PROTOCOL_FLAGS.length; i++) {
            if ((protocolMask & SslProtocols.PROTOCOL_FLAGS[i]) != 0) {
                for (int k = 0; k < supported.length; k++) {
                    if (SslProtocols.PROTOCOL_NAMES[i].equals(supported[k])) {
                        enabled.add(SslProtocols.PROTOCOL_NAMES[i]);
                        break;
                    }
                }
            }
        }
        log("Enabling requested protocols.");
        sslSocket.setEnabledProtocols((String[]) enabled.toArray(new String[enabled.size()]));
    }

    /**
     * With a zero timeout both the socket read timeout and the wait loop run without a deadline.
     */
    public void performHandshake(Socket sslSocket, long timeout) throws SslException {
        SSLSocket s = (SSLSocket) sslSocket;
        try {
            final boolean[] done = {false};
            s.addHandshakeCompletedListener(new HandshakeListener(done));
            log("Starting handshake sequence.");
            // The existing read timeout is saved so the handshake bound does not outlive the
            // handshake.
            int soTimeout = s.getSoTimeout();
            // The read timeout is the time left before handshakeStart + timeout, clamped to at
            // least 1 ms: start 1000, timeout 5000, now 3500 gives 2500 ms; a past deadline gives
            // 1 ms.
            if (timeout != 0) s.setSoTimeout((int) Math.max(1, Math.min(Integer.MAX_VALUE, handshakeStart + timeout - System.currentTimeMillis())));
            s.startHandshake();
            s.setSoTimeout(soTimeout);
            // Waits in one-second slices, so the deadline is rechecked at least once a second even
            // without a notify; an interrupt is swallowed and the loop continues.
            while (!done[0]) {
                synchronized (done) {
                    try {
                        if (timeout != 0 && System.currentTimeMillis() > handshakeStart + timeout) {
                            throw new SslException(SslException.TIMEOUT);
                        }
                        done.wait(1000);
                    } catch (InterruptedException e) {}
                }
            }
            log("Finishing handshake sequence.");
        } catch (SslException e) {
            // Because the first error wins, a key lookup failure recorded by KeyChooser during the
            // handshake is thrown here even if startHandshake itself succeeded.
            if (lastError == null) lastError = e;
        } catch (java.net.SocketTimeoutException e) {
            if (lastError == null) lastError = SslException.of(e);
        } catch (Exception e) {
            // Any other failure becomes code 13002 with the original message.
            if (lastError == null) lastError = new SslException(13002, e.getMessage());
        }
        if (lastError != null) throw lastError;
    }

    public ServerSocket createServerSocket(String address, int port, int timeout, boolean requireClientAuth) throws SslException {
        lastError = null;
        SSLServerSocket srv = newServerSocket(address, port, timeout);
        applyClientAuth(srv, requireClientAuth);
        return srv;
    }

    private SSLServerSocket newServerSocket(String address, int port, int timeout) throws SslException {
        SSLServerSocket srv = null;
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(keyManagers, trustManagers, null);
            // Backlog 50; address is resolved by name to pick the local interface to bind.
            srv = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(port, 50, java.net.InetAddress.getByName(address));
            // timeout is in seconds: 30 becomes a 30000 ms accept timeout.
            srv.setSoTimeout(timeout * 1000);
        } catch (Exception e) {
            if (lastError == null) lastError = new SslException(e);
        }
        if (lastError != null) throw lastError;
        return srv;
    }

    private void applyClientAuth(SSLServerSocket socket, boolean need) throws SslException {
        try {
            // With need set true, a client presenting no certificate fails the handshake.
            socket.setNeedClientAuth(need);
        } catch (Exception e) {
            if (lastError == null) lastError = new SslException(e);
        }
        if (lastError != null) throw lastError;
    }

    public boolean isSslSocket(Socket rawSocket) {
        return rawSocket instanceof SSLSocket;
    }

    /**
     * A non-static inner class, so it calls the factory's own notify hooks.
     */
    class TrustDelegate implements X509TrustManager {
        private X509TrustManager delegate;

        public TrustDelegate(X509TrustManager delegate) {
            this.delegate = delegate;
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            boolean[] accepted = {true};
            CertificateException reason = null;
            String status;
            try {
                // The platform check runs first; its result only seeds the verdict that the hook
                // may change.
                delegate.checkServerTrusted(chain, authType);
                status = "Certificate is trusted by the system";
            } catch (CertificateException e) {
                reason = e;
                accepted[0] = false;
                status = "Certificate is not trusted by the system because \"" + e.getMessage() + "\"";
            }
            // chain[0] is the peer's own certificate; its subject and issuer are reported to the
            // hook.
            X509Certificate leaf = chain[0];
            String subject = leaf.getSubjectDN().toString();
            String issuer = leaf.getIssuerDN().toString();
            notifyServerCheck(new CertificateChain(chain), subject, issuer, status, accepted);
            // A hook that accepts a rejected chain suppresses the platform's exception; one that
            // rejects a trusted chain gets a generic CertificateException.
            if (!accepted[0]) throw (reason != null) ? reason : new CertificateException("Server not trusted by the system");
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            boolean[] accepted = {true};
            CertificateException reason = null;
            String status;
            try {
                // Same flow as checkServerTrusted, reporting to notifyClientCheck.
                delegate.checkClientTrusted(chain, authType);
                status = "Certificate is trusted by the system";
            } catch (CertificateException e) {
                reason = e;
                accepted[0] = false;
                status = "Certificate is not trusted by the system because \"" + e.getMessage() + "\"";
            }
            X509Certificate leaf = chain[0];
            String subject = leaf.getSubjectDN().toString();
            String issuer = leaf.getIssuerDN().toString();
            notifyClientCheck(new CertificateChain(chain), subject, issuer, status, accepted);
            if (!accepted[0]) throw (reason != null) ? reason : new CertificateException("Client not trusted by the system");
        }

        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    class KeyChooser implements X509KeyManager {
        /**
         * Two passes: first an exact subject-DN match for each key type in order, then a substring
         * match, so with keyAlias "CN=srv" and types {"RSA","EC"} an exact EC match beats a
         * partial RSA one.
         */
        private String chooseAlias(String[] keyTypes) {
            try {
                for (int i = 0; i < keyTypes.length; i++) {
                    String alias = findAlias(keyAlias, keyTypes[i], true);
                    if (alias != null) return alias;
                }
                for (int i = 0; i < keyTypes.length; i++) {
                    String alias = findAlias(keyAlias, keyTypes[i], false);
                    if (alias != null) return alias;
                }
            } catch (Exception e) {}
            return null;
        }

        private String findAlias(String alias, String keyType, boolean exact) throws Exception {
            Enumeration aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                String candidate = (String) aliases.nextElement();
                // Only private-key entries count; trusted-certificate-only entries are skipped.
                if (!keyStore.isKeyEntry(candidate)) continue;
                X509Certificate cert = (X509Certificate) keyStore.getCertificate(candidate);
                // keyType is compared with the public key's algorithm name, such as "RSA".
                if (!cert.getPublicKey().getAlgorithm().equals(keyType)) continue;
                if (exact) {
                    if (cert.getSubjectDN().toString().equals(alias)) return candidate;
                } else {
                    if (cert.getSubjectDN().toString().indexOf(alias) != -1) return candidate;
                }
            }
            return null;
        }

        public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {
            return chooseAlias(keyTypes);
        }

        public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
            return chooseAlias(new String[] {keyType});
        }

        public X509Certificate[] getCertificateChain(String alias) {
            try {
                Certificate[] certs = keyStore.getCertificateChain(alias);
                X509Certificate[] result = new X509Certificate[certs.length];
                for (int i = 0; i < certs.length; i++) {
                    result[i] = (X509Certificate) certs[i];
                }
                return result;
            } catch (Exception e) {
                // Failures are recorded on the factory rather than thrown, since this interface
                // method cannot throw checked exceptions.
                if (lastError == null) lastError = new SslException(e);
                return null;
            }
        }

        public String[] getClientAliases(String keyType, Principal[] issuers) {
            return null;
        }

        public PrivateKey getPrivateKey(String alias) {
            try {
                // Uses the same null-password retry as loading; when both fail, the first
                // exception is recorded and null returned.
                return (PrivateKey) keyStore.getKey(alias, keyPassword);
            } catch (Exception e) {
                try {
                    return (PrivateKey) keyStore.getKey(alias, null);
                } catch (Exception e2) {
                    if (lastError == null) lastError = new SslException(e);
                }
            }
            return null;
        }

        public String[] getServerAliases(String keyType, Principal[] issuers) {
            return null;
        }
    }
}
