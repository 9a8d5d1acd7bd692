package $core$teltetix$50$1284;

import java.security.cert.X509Certificate;

/** A certificate chain, as handed to the certificate checks and to SslSocketFactory.setConfig. */
public class CertificateChain {
    public final X509Certificate[] certs;

    public CertificateChain(X509Certificate[] certs) {
        this.certs = certs;
    }
}
