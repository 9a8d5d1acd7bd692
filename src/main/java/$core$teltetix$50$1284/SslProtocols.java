package $core$teltetix$50$1284;

/** The protocol mask bits of SslSocketFactory and the JSSE names they stand for. */
public interface SslProtocols {
    int[] PROTOCOL_FLAGS = {1, 2, 4, 8, 0x10, 0x20};
    String[] PROTOCOL_NAMES = {"SSLv2Hello", "SSLv3", "TLSv1", "TLSv1.1", "TLSv1.2", "TLSv1.3"};
}
