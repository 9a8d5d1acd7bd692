package $core$teltetix$50$1284;

/**
 * STAND-IN for the vendor's licence key check, which can't be had here.
 * It refuses every key: verify never returns 0, so the components run as the
 * evaluation version. Do not replace it with anything that accepts a key.
 */
public class LicenseVerifier {
    public static int verify(byte[] key, byte[] productKey, int flags) {
        return 1;
    }
}
