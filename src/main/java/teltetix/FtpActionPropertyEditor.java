/*
 * Bean property editor that maps the action property between integer codes and the names of Ftp's
 * action constants, using two parallel arrays matched by index. getAsText scans the values for the
 * current Integer and returns the name at the same index, or an empty string when none matches.
 * setAsText does the reverse and rejects unknown names; getValue must hold an Integer.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class FtpActionPropertyEditor extends PropertyEditorSupport {
    private static String[] tagNames = {"ftpIdle", "ftpAbort", "ftpLogon", "ftpLogoff", "ftpDownload", "ftpUpload", "ftpDeleteFile", "ftpRenameFile", "ftpListDirectory", "ftpListDirectoryLong", "ftpMakeDirectory", "ftpRemoveDirectory", "ftpAppend", "ftpStoreUnique"};
    private static int[] tagValues = {Ftp.ftpIdle, Ftp.ftpAbort, Ftp.ftpLogon, Ftp.ftpLogoff, Ftp.ftpDownload, Ftp.ftpUpload, Ftp.ftpDeleteFile, Ftp.ftpRenameFile, Ftp.ftpListDirectory, Ftp.ftpListDirectoryLong, Ftp.ftpMakeDirectory, Ftp.ftpRemoveDirectory, Ftp.ftpAppend, Ftp.ftpStoreUnique};

    public String[] getTags() {
        return tagNames;
    }

    /**
     * Emits the bare integer as the initializer, for example 4 for ftpDownload.
     */
    public String getJavaInitializationString() {
        return getValue().toString();
    }

    public String getAsText() {
        int value = ((Integer)getValue()).intValue();
        for (int i=0; i<tagValues.length; i++)
            if (value == tagValues[i])
                return tagNames[i];
        return "";
    }

    public void setAsText(String text) throws IllegalArgumentException {
        for (int i=0; i<tagNames.length; i++)
            if (text.equals(tagNames[i])) {
                setValue(new Integer(tagValues[i]));
                return;
            }
        throw new IllegalArgumentException("bad property value");
    }
}
