/*
 * Captures the factory's key store configuration at construction and, through parse, the subject
 * name of a chain's first certificate.
 */
package $core$teltetix$50$1284;

/** Reads a CertificateChain into the key store settings of a SslSocketFactory. */
public class CertificateParser {
    public String storeConfig = "";
    private String subject = "";

    public CertificateParser(Object unused, SslSocketFactory factory) {
        if (factory != null) storeConfig = factory.getKeyStoreConfig();
    }

    public void parse(Object config) throws SslException {
        // An argument that is not a CertificateChain fails this cast. A null or empty chain leaves
        // subject unchanged.
        CertificateChain chain = (CertificateChain) config;
        if (chain != null && chain.certs != null && chain.certs.length > 0) {
            subject = chain.certs[0].getSubjectDN().toString();
        }
    }

    public String getSubject() {
        return subject;
    }
}
