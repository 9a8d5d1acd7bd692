/*
 * Describes Ftp to JavaBeans tools: icons for each requested kind, and a fixed array of property
 * descriptors that name each getter and setter, with null for a missing side. After the array is
 * built, entries are fetched by hard-coded index, so inserting or reordering a descriptor shifts
 * every index and attaches descriptions and editors to the wrong property. Editor classes are
 * loaded by name through class$ and cached in static fields on first use.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FtpBeanInfo extends SimpleBeanInfo {
    /**
     * Class every descriptor is resolved against; the PropertyDescriptor constructor looks up the
     * named methods on it and throws IntrospectionException if one cannot be found.
     */
    public Class beanClass = teltetix.Ftp.class;

    public Image getIcon(int iconKind) {
        switch(iconKind) {
        case BeanInfo.ICON_COLOR_16x16: return loadImage("img/gif16c/ftp.gif");
        case BeanInfo.ICON_COLOR_32x32: return loadImage("img/gif32c/ftp.gif");
        // The mono kinds reuse the colour images at the matching size; loadImage resolves each
        // path as a resource relative to this class.
        case BeanInfo.ICON_MONO_16x16: return loadImage("img/gif16c/ftp.gif");
        case BeanInfo.ICON_MONO_32x32: return loadImage("img/gif32c/ftp.gif");
        // Any other kind gets null, the BeanInfo convention for no icon.
        default: return null;
        }
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor pd;
            // Positions here must match the indices 0 to 24 used below. command has only a setter,
            // and connected, lastReply and socketHandle have only getters.
            PropertyDescriptor[] pds = new PropertyDescriptor[]{
                new PropertyDescriptor("action", beanClass, "getAction", "setAction"),
                new PropertyDescriptor("altFile", beanClass, "getAltFile", "setAltFile"),
                new PropertyDescriptor("command", beanClass, null, "setCommand"),
                new PropertyDescriptor("connected", beanClass, "isConnected", null),
                new PropertyDescriptor("firewallData", beanClass, "getFirewallData", "setFirewallData"),
                new PropertyDescriptor("firewallHost", beanClass, "getFirewallHost", "setFirewallHost"),
                new PropertyDescriptor("firewallPassword", beanClass, "getFirewallPassword", "setFirewallPassword"),
                new PropertyDescriptor("firewallPort", beanClass, "getFirewallPort", "setFirewallPort"),
                new PropertyDescriptor("firewallType", beanClass, "getFirewallType", "setFirewallType"),
                new PropertyDescriptor("firewallUser", beanClass, "getFirewallUser", "setFirewallUser"),
                new PropertyDescriptor("lastReply", beanClass, "getLastReply", null),
                new PropertyDescriptor("localFile", beanClass, "getLocalFile", "setLocalFile"),
                new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost"),
                new PropertyDescriptor("passive", beanClass, "isPassive", "setPassive"),
                new PropertyDescriptor("password", beanClass, "getPassword", "setPassword"),
                new PropertyDescriptor("remoteFile", beanClass, "getRemoteFile", "setRemoteFile"),
                new PropertyDescriptor("remoteHost", beanClass, "getRemoteHost", "setRemoteHost"),
                new PropertyDescriptor("remotePath", beanClass, "getRemotePath", "setRemotePath"),
                new PropertyDescriptor("remotePort", beanClass, "getRemotePort", "setRemotePort"),
                new PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null),
                new PropertyDescriptor("startByte", beanClass, "getStartByte", "setStartByte"),
                new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout"),
                new PropertyDescriptor("transferMode", beanClass, "getTransferMode", "setTransferMode"),
                new PropertyDescriptor("user", beanClass, "getUser", "setUser"),
                new PropertyDescriptor("About", beanClass, "getAbout", "setAbout"),
            };

            // About sits last, at index 24, and gets only an editor, no description; its editor
            // class is resolved by name once and cached in aboutEditorClass.
            pd = pds[24/*About*/];
            pd.setPropertyEditorClass(aboutEditorClass == null? aboutEditorClass = class$("teltetix.AboutPropertyEditor") : aboutEditorClass);

            pd = pds[0/*action*/];
            pd.setShortDescription("An action code for the component.");
            // Installs the tag editor, so tools show action names such as ftpLogon instead of raw
            // codes.
            pd.setPropertyEditorClass(actionEditorClass == null? actionEditorClass = class$("teltetix.FtpActionPropertyEditor") : actionEditorClass);

            pd = pds[1/*altFile*/];
            pd.setShortDescription("The new name for RemoteFile when Action is set to Rename .");

            pd = pds[2/*command*/];
            pd.setShortDescription("Can be used to send additional commands directly to the FTP server.");
            // Hidden marks the property as intended for tool use only, so property sheets need not
            // show it to users.
            pd.setHidden(true);

            pd = pds[3/*connected*/];
            pd.setShortDescription("Shows whether the component is connected.");
            pd.setHidden(true);

            pd = pds[4/*firewallData*/];
            pd.setShortDescription("Used to send other data to firewall.");
            pd.setHidden(true);
            pd.setHidden(true);

            pd = pds[5/*firewallHost*/];
            pd.setShortDescription("Name or IP address of firewall (optional).");

            pd = pds[6/*firewallPassword*/];
            pd.setShortDescription("A password if authentication is to be used connecting through the firewall.");

            pd = pds[7/*firewallPort*/];
            pd.setShortDescription("Port of the firewall to connect to.");

            pd = pds[8/*firewallType*/];
            pd.setShortDescription("Determines the type of firewall to connect through.");
            // Attaches the firewall type tag editor, cached after the first lookup.
            pd.setPropertyEditorClass(firewallTypeEditorClass == null? firewallTypeEditorClass = class$("teltetix.FtpFirewallTypePropertyEditor") : firewallTypeEditorClass);

            pd = pds[9/*firewallUser*/];
            pd.setShortDescription("A user name if authentication is to be used connecting through a firewall.");

            pd = pds[10/*lastReply*/];
            pd.setShortDescription("The last reply from the server.");

            pd = pds[11/*localFile*/];
            pd.setShortDescription("The path to a local file for download/upload.  If the file exists, it is overwritten.");

            pd = pds[12/*localHost*/];
            pd.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

            pd = pds[13/*passive*/];
            pd.setShortDescription("Controls whether to direct the server into passive mode especially if behind a firewall.");

            pd = pds[14/*password*/];
            pd.setShortDescription("The password to login with.");

            pd = pds[15/*remoteFile*/];
            pd.setShortDescription("The name of the remote file for uploading/downloading.");

            pd = pds[16/*remoteHost*/];
            pd.setShortDescription("The domain name or IP address of the FTP server.");

            pd = pds[17/*remotePath*/];
            pd.setShortDescription("The current path in the FTP server.");

            pd = pds[18/*remotePort*/];
            pd.setShortDescription("The port for the FTP service (default is 21).");
            // Hidden even though it has both a getter and a setter.
            pd.setHidden(true);

            pd = pds[19/*socketHandle*/];
            pd.setShortDescription("The handle of the main socket used by the component.");
            pd.setHidden(true);

            pd = pds[20/*startByte*/];
            pd.setShortDescription("The byte index in RemoteFile and LocalFile where to start the transmission.");
            pd.setHidden(true);

            pd = pds[21/*timeout*/];
            pd.setShortDescription("A timeout for the component.");

            pd = pds[22/*transferMode*/];
            pd.setShortDescription("The transfer mode (ASCII or Binary).  If the value is 0 (default), the initial server mode will be used.");
            // The transfer mode editor is loaded by name here; if it cannot be found, class$
            // raises NoClassDefFoundError.
            pd.setPropertyEditorClass(transferModeEditorClass == null? transferModeEditorClass = class$("teltetix.FtpTransferModePropertyEditor") : transferModeEditorClass);

            pd = pds[23/*user*/];
            pd.setShortDescription("The user id to login as.");

            return pds;
        }
        catch (IntrospectionException exception) {
            // An introspection failure, such as a method name not found on Ftp, is printed and
            // null is returned, which BeanInfo treats as a request for automatic introspection.
            exception.printStackTrace();
            return null;
        }
    }


    /**
     * Loads a class by name and turns the checked ClassNotFoundException into
     * NoClassDefFoundError, so it can be called inside the conditional expressions above, whose
     * try block catches only IntrospectionException.
     */
    public static Class class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }    
    }
    /**
     * Filled on first use by the conditional expressions in getPropertyDescriptors and reused by
     * later calls.
     */
    public static Class aboutEditorClass;
    public static Class ftpClass;
    public static Class actionEditorClass;
    public static Class firewallTypeEditorClass;
    public static Class transferModeEditorClass;
}
