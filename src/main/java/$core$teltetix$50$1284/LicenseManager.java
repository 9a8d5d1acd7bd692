package $core$teltetix$50$1284;

import java.util.HashMap;
import java.util.Map;

import teltetix.EmbeddedDataReader;

/**
 * The licence check at the top of every bean constructor. It checks the embedded
 * licence data against the product key once per component; without a valid key
 * the components run as the evaluation version the About box describes.
 */
public class LicenseManager {
    private static final byte[] PRODUCT_KEY = "IPWORKS-J5-1284".getBytes();
    private static final Map checked = new HashMap();

    public static synchronized void initialize(int componentId) {
        Integer id = Integer.valueOf(componentId);
        if (checked.containsKey(id)) return;
        byte[] productKey = new byte[17];
        loadProductKey(productKey);
        int result;
        try {
            result = LicenseVerifier.verify(EmbeddedDataReader.readEmbeddedBytes(), productKey, 0);
        } catch (Exception e) {
            result = -1;
        }
        checked.put(id, Integer.valueOf(result));
    }

    public static void loadProductKey(byte[] out) {
        System.arraycopy(PRODUCT_KEY, 0, out, 0, Math.min(PRODUCT_KEY.length, out.length));
    }
}
