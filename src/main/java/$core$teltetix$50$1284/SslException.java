package $core$teltetix$50$1284;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * The one exception every engine throws; the beans wrap it in TelteTixException.
 * The code is the server's reply code where a server refused, otherwise one of
 * the fixed codes below.
 */
public class SslException extends Exception {
    public static final int BAD_ARGUMENT = 101;
    public static final int BAD_STATE = 102;
    public static final int SOCKET_ERROR = 103;
    public static final int FIREWALL_ERROR = 104;
    public static final int PROTOCOL_ERROR = 105;
    public static final int FILE_ERROR = 106;
    public static final int NOT_FOUND = 107;
    public static final int SERVER_ERROR = 108;
    public static final int TIMEOUT = 201;

    private int code;

    public SslException(Exception cause) {
        super(cause.getMessage(), cause);
        if (cause instanceof SslException) code = ((SslException) cause).code;
    }

    public SslException(int code) {
        super("error " + code);
        this.code = code;
    }

    public SslException(int code, String message) {
        super(message);
        this.code = code;
    }

    public SslException(String message) {
        super(message);
    }

    /** A socket failure as the engines report it: TIMEOUT where a read timed out, else SOCKET_ERROR. */
    public static SslException of(IOException e) {
        if (e instanceof SocketTimeoutException) return new SslException(TIMEOUT, "Timeout.");
        return new SslException(SOCKET_ERROR, e.getMessage() == null ? e.toString() : e.getMessage());
    }

    public int getCode() {
        return code;
    }
}
