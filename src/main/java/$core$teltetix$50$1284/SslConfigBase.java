package $core$teltetix$50$1284;

import java.io.Serializable;

/** Root of every engine and of SslSocketFactory: the settings all of them share. */
public class SslConfigBase implements Serializable {
    public static final char[] DEFAULT_PASSWORD = "password".toCharArray();

    /** Set by the beans while their constructors apply the defaults. */
    public boolean initializing;
    public boolean guiAvailable;
    public int charsetMode;

    public void setGuiAvailable(boolean guiAvailable) throws SslException {
        this.guiAvailable = guiAvailable;
    }

    public int getCharsetMode() {
        return charsetMode;
    }

    public void setCharsetMode(int charsetMode) {
        this.charsetMode = charsetMode;
    }
}
