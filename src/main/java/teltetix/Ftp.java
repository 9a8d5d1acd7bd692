/*
 * Wraps an FTP client engine as a JavaBean: property getters and setters and the operation methods
 * forward to one FtpEngine created in the constructor. Where a call sits in a try block, the
 * engine's SslException is rethrown wrapped in TelteTixException. No property values are kept
 * here; getters read the engine's public fields or call its getters, so they show the engine's
 * current state. The public fire methods turn their arguments into event objects and deliver them
 * to at most one registered FtpEventListener. The constructor must finish before use, since the
 * property and operation members dereference engine.
 */
package teltetix;

import $core$teltetix$50$1284.SslException;
import $core$teltetix$50$1284.FtpEventSink;
import $core$teltetix$50$1284.FtpEngine;
import $core$teltetix$50$1284.LicenseManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Ftp implements FtpEventSink, Serializable {
    private transient String transientValue = null;
  
    // Action Constants
    public static final int ftpIdle = 0;
    /**
     * Action codes 0 to 13, starting with ftpIdle above, for setAction; FtpActionPropertyEditor
     * pairs names and values by array index, so a new code must be added there in the same
     * position.
     */
    public static final int ftpAbort = 1;
    public static final int ftpLogon = 2;
    public static final int ftpLogoff = 3;
    public static final int ftpDownload = 4;
    public static final int ftpUpload = 5;
    public static final int ftpDeleteFile = 6;
    public static final int ftpRenameFile = 7;
    public static final int ftpListDirectory = 8;
    public static final int ftpListDirectoryLong = 9;
    public static final int ftpMakeDirectory = 10;
    public static final int ftpRemoveDirectory = 11;
    public static final int ftpAppend = 12;
    public static final int ftpStoreUnique = 13;
    
    // FirewallTypes Constants
    public static final int fwNone = 0;
    /**
     * Firewall type codes 0 to 3 for setFirewallType; FtpFirewallTypePropertyEditor lists them in
     * this same order.
     */
    public static final int fwTunnel = 1;
    public static final int fwSOCKS4 = 2;
    public static final int fwSOCKS5 = 3;
    
    // transferMode Constants
    public static final int tmDefault = 0;
    /**
     * Transfer mode codes 0 to 2; the constructor applies tmDefault, which is 0.
     */
    public static final int tmASCII = 1;
    public static final int tmBinary = 2;
    


    public String getAbout() {
        return "IP*Works! V5 Java Edition - www.component-vendor.example";
    }
    /**
     * Discards its argument; FtpBeanInfo names this method as the About write method, so About is
     * declared read-write while its value stays fixed.
     */
    public void setAbout(String s) {
    }

    /**
     * The constructor already applies java.beans.Beans.isGuiAvailable() as the default, so a call
     * here overrides that detected value.
     */
    public void setGuiAvailable(boolean v) throws TelteTixException {
        try { engine.setGuiAvailable(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public int getCharsetMode() { return engine.getCharsetMode(); }
    public void setCharsetMode(int v) { engine.setCharsetMode(v); }
    
    /**
     * Holds all connection and property state; it is assigned once in the constructor and never
     * replaced, and the property and operation members use it without a null check.
     */
    private FtpEngine engine = null;
    
    public Ftp() {
        // Runs before the engine exists on every construction path, since Ftp(String) delegates to
        // this constructor.
        LicenseManager.initialize(17);
        try { 
            // Both arguments are this Ftp, which implements FtpEventSink.
            engine = new FtpEngine(this, this);
            // the flag stays raised while the defaults below are applied
            engine.initializing = true; 
            // The defaults that follow give every new bean known values: empty strings, port and
            // timeout 0, fwNone, active mode and tmDefault.
            engine.setGuiAvailable(java.beans.Beans.isGuiAvailable());
            engine.setAltFile("");
            engine.setFirewallHost("");
            engine.setFirewallPassword("");
            engine.setFirewallPort(0);
            engine.setFirewallType(fwNone);
            engine.setFirewallUser("");
            engine.setLocalFile("");
            // A plain field write with no engine setter, unlike the values set around it.
            engine.passive = false;
            engine.setPassword("");
            engine.setRemoteFile("");
            engine.setRemoteHost("");
            engine.setRemotePath("");
            engine.setTimeout(0);
            engine.setTransferMode(tmDefault);
            engine.setUser("");
        } catch (SslException exception) { }
        // Placed after the try so the flag is lowered even when one of the setters above threw.
        engine.initializing = false;        
    }

    public Ftp(String key) {
        this();
    }

    // Properties
    public int getAction() { return engine.action; }
    /**
     * No range check is made here; the code goes straight to the engine, and an SslException is
     * wrapped.
     */
    public void setAction(int v) throws TelteTixException {
        try { engine.setAction(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public String getAltFile() { return engine.altFile; }
    public void setAltFile(String v) throws TelteTixException {
        engine.setAltFile(v);
    }

    /**
     * Write-only: no getter exists, matching the null read method FtpBeanInfo gives the command
     * property.
     */
    public void setCommand(String v) throws TelteTixException {
        try { engine.setCommand(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public boolean isConnected() { return engine.isConnected(); }

    public byte[] getFirewallData() { return engine.firewallData; }
    public void setFirewallData(byte[] v) throws TelteTixException {
        try { engine.setFirewallData(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public String getFirewallHost() { return engine.firewallHost; }
    public void setFirewallHost(String v) throws TelteTixException {
        try { engine.setFirewallHost(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public String getFirewallPassword() { return engine.firewallPassword; }
    public void setFirewallPassword(String v) throws TelteTixException {
        try { engine.setFirewallPassword(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public int getFirewallPort() { return engine.firewallPort; }
    public void setFirewallPort(int v) throws TelteTixException {
        try { engine.setFirewallPort(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public int getFirewallType() { return engine.firewallType; }
    public void setFirewallType(int v) throws TelteTixException {
        try { engine.setFirewallType(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public String getFirewallUser() { return engine.firewallUser; }
    public void setFirewallUser(String v) throws TelteTixException {
        try { engine.setFirewallUser(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    /**
     * Read-only; FtpBeanInfo registers it without a setter.
     */
    public String getLastReply() { return engine.lastReply; }

    public String getLocalFile() { return engine.localFile; }
    public void setLocalFile(String v) throws TelteTixException {
        engine.setLocalFile(v);
    }

    /**
     * Read through an engine method, unlike most getters here, which read engine fields.
     */
    public String getLocalHost() { return engine.getLocalHost(); }
    public void setLocalHost(String v) throws TelteTixException {
        try { engine.setLocalHost(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public boolean isPassive() { return engine.passive; }
    public void setPassive(boolean v) throws TelteTixException {
        // Writes the engine field directly, with no engine setter, so no SslException can arise
        // here.
        engine.passive = v;
    }

    public String getPassword() { return engine.password; }
    public void setPassword(String v) throws TelteTixException {
        engine.setPassword(v);
    }

    public String getRemoteFile() { return engine.remoteFile; }
    public void setRemoteFile(String v) throws TelteTixException {
        engine.setRemoteFile(v);
    }

    public String getRemoteHost() { return engine.remoteHost; }
    public void setRemoteHost(String v) throws TelteTixException {
        try { engine.setRemoteHost(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public String getRemotePath() { return engine.getRemotePath(); }
    public void setRemotePath(String v) throws TelteTixException {
        try { engine.setRemotePath(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public int getRemotePort() { return engine.remotePort; }
    public void setRemotePort(int v) throws TelteTixException {
        try { engine.setRemotePort(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public Object getSocketHandle() { return engine.getSocketHandle(); }

    /**
     * The start position is held as a String rather than a number and is passed through without
     * parsing.
     */
    public String getStartByte() { return engine.startByte; }
    public void setStartByte(String v) throws TelteTixException {
        engine.setStartByte(v);
    }

    public int getTimeout() { return engine.getTimeout(); }
    public void setTimeout(int v) throws TelteTixException {
        engine.setTimeout(v);
    }

    public int getTransferMode() { return engine.transferMode; }
    public void setTransferMode(int v) throws TelteTixException {
        try { engine.setTransferMode(v); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public String getUser() { return engine.user; }
    public void setUser(String v) throws TelteTixException {
        engine.setUser(v);
    }

    // Methods
    public void setFirewallData(byte[] b, int off, int len) throws TelteTixException {
        // Range form: b, off and len go to the engine unchanged, and no bounds check is made here.
        try { engine.setFirewallData(b, off, len); } catch (SslException exception) { throw new TelteTixException(exception); }
    }



    /**
     * This and each operation below call the engine method of the same name and only convert
     * SslException into TelteTixException; no state, such as being connected, is checked here
     * before the call.
     */
    public void abort() throws TelteTixException {
        try { engine.abort(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void append() throws TelteTixException {
        try { engine.append(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void deleteFile() throws TelteTixException {
        try { engine.deleteFile(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void doEvents() throws TelteTixException {
        try { engine.doEvents(); } catch (SslException exception) {  throw new TelteTixException(exception); }
    }

    public void download() throws TelteTixException {
        try { engine.download(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void interrupt() throws TelteTixException {
        try { engine.interrupt(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void listDirectory() throws TelteTixException {
        try { engine.listDirectory(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void listDirectoryLong() throws TelteTixException {
        try { engine.listDirectoryLong(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void logoff() throws TelteTixException {
        try { engine.logoff(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void logon() throws TelteTixException {
        try { engine.logon(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void makeDirectory() throws TelteTixException {
        try { engine.makeDirectory(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void removeDirectory() throws TelteTixException {
        try { engine.removeDirectory(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void renameFile() throws TelteTixException {
        try { engine.renameFile(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void storeUnique() throws TelteTixException {
        try { engine.storeUnique(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void upload() throws TelteTixException {
        try { engine.upload(); } catch (SslException exception) { throw new TelteTixException(exception); }
    }

    public void writeObject(ObjectOutputStream s) throws IOException {
    }

    public void readObject(ObjectInputStream s) throws IOException,ClassNotFoundException {
    }

    /**
     * Builds the event with this Ftp as source, copies each argument into its public field, then
     * calls the listener; when no listener is registered, nothing is allocated.
     */
    public void fireDirList(String dirEntry, String fileName, boolean isDir, int fileSize, String fileTime) {
        if (eventListener != null) {
            FtpDirListEvent e = new FtpDirListEvent(this);
            e.dirEntry = dirEntry;
            e.fileName = fileName;
            e.isDir = isDir;
            e.fileSize = fileSize;
            e.fileTime = fileTime;
            try {
                // Any Throwable from the listener, Errors included, is caught and dropped, so a
                // failing handler never propagates out of this call.
                eventListener.dirList(e);
            }
            catch (Throwable thr) { }
        }
    }

    /**
     * Same null check and catch-all as fireDirList, with an event that carries no data.
     */
    public void fireEndTransfer() {
        if (eventListener != null) {
            FtpEndTransferEvent e = new FtpEndTransferEvent(this);
            try {
                eventListener.endTransfer(e);
            }
            catch (Throwable thr) { }
        }
    }

    /**
     * errorCode and description reach the listener unchanged.
     */
    public void fireError(int errorCode, String description) {
        if (eventListener != null) {
            FtpErrorEvent e = new FtpErrorEvent(this);
            e.errorCode = errorCode;
            e.description = description;
            try {
                eventListener.error(e);
            }
            catch (Throwable thr) { }
        }
    }

    /**
     * direction is passed on as an int with no mapping applied here.
     */
    public void firePITrail(int direction, String message) {
        if (eventListener != null) {
            FtpPITrailEvent e = new FtpPITrailEvent(this);
            e.direction = direction;
            e.message = message;
            try {
                eventListener.PITrail(e);
            }
            catch (Throwable thr) { }
        }
    }

    /**
     * Same pattern as fireEndTransfer.
     */
    public void fireStartTransfer() {
        if (eventListener != null) {
            FtpStartTransferEvent e = new FtpStartTransferEvent(this);
            try {
                eventListener.startTransfer(e);
            }
            catch (Throwable thr) { }
        }
    }

    /**
     * text is stored by reference, not copied, and bytesTransferred is passed on unchanged.
     */
    public void fireTransfer(int bytesTransferred, byte[] text) {
        if (eventListener != null) {
            FtpTransferEvent e = new FtpTransferEvent(this);
            e.bytesTransferred = bytesTransferred;
            e.text = text;
            try {
                eventListener.transfer(e);
            }
            catch (Throwable thr) { }
        }
    }

    /**
     * Single listener slot. It is transient, so default serialization does not write it and a
     * restored Ftp starts with no listener.
     */
    private transient FtpEventListener eventListener = null;

    // Only one listener is kept; a new one replaces the previous one.
    public synchronized void addFtpEventListener(FtpEventListener l)
        throws TooManyListenersException {
        // While a listener is held, a second registration is refused with
        // TooManyListenersException; the caller must remove the current listener first.
        if (eventListener != null) throw new TooManyListenersException();
        eventListener = l;
    }

    /**
     * Clears the slot only when l is the registered instance, compared by reference; any other
     * argument leaves the current listener in place.
     */
    public synchronized void removeFtpEventListener(FtpEventListener l) {
        if (eventListener == l) eventListener = null;
    }
}
