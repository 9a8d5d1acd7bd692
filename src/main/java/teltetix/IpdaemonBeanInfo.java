/*
 * Describes the Ipdaemon bean to JavaBeans introspection: the property list with descriptions, and
 * icons for the four standard kinds. Per-connection properties use IndexedPropertyDescriptor with
 * only the indexed accessors named, matching the connectionId-taking methods of Ipdaemon. Classes
 * are resolved by name once and cached in static fields. Any IntrospectionException makes
 * getPropertyDescriptors return null.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
* A BeanInfo Wrapper class for IP*Works!
*/

public class IpdaemonBeanInfo extends SimpleBeanInfo {

	/**
	 * Resolved through the static ipdaemonClass cache; static fields are initialized before any
	 * instance, so the first BeanInfo loads the class and later ones reuse it.
	 */
	public Class beanClass = (ipdaemonClass != null) ? ipdaemonClass : (ipdaemonClass = loadClass("teltetix.Ipdaemon"));

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The About property is paired with an editor class loaded by name and cached in
			// propertyEditorClass, the same way as the bean class.
			PropertyDescriptor aboutPd = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
			aboutPd.setPropertyEditorClass((propertyEditorClass != null) ? propertyEditorClass : (propertyEditorClass = loadClass("teltetix.AboutPropertyEditor")));
			// The two array accessors are null and only the indexed pair is named:
			// isAcceptData(int) and setAcceptData(int, boolean), with the int being the connection
			// id.
			IndexedPropertyDescriptor acceptData = new IndexedPropertyDescriptor("acceptData", beanClass, null, null, "isAcceptData", "setAcceptData");
			acceptData.setShortDescription("Enables or disables data reception (the DataIn event).");
			acceptData.setHidden(true);
			// A null write method makes this a read-only indexed property; bytesSent,
			// clientSocketHandle, localAddress, remoteHost and remotePort follow this pattern.
			IndexedPropertyDescriptor bytesSent = new IndexedPropertyDescriptor("bytesSent", beanClass, null, null, "getBytesSent", null);
			bytesSent.setShortDescription("The number of bytes actually sent after an assignment to DataToSend .");
			bytesSent.setHidden(true);
			IndexedPropertyDescriptor clientSocketHandle = new IndexedPropertyDescriptor("clientSocketHandle", beanClass, null, null, "getClientSocketHandle", null);
			clientSocketHandle.setShortDescription("The handle of the socket used by a particular connection.");
			clientSocketHandle.setHidden(true);
			IndexedPropertyDescriptor connected = new IndexedPropertyDescriptor("connected", beanClass, null, null, "isConnected", "setConnected");
			connected.setShortDescription("Used to disconnect individual connections and/or show their status.");
			connected.setHidden(true);
			PropertyDescriptor connectionBacklog = new PropertyDescriptor("connectionBacklog", beanClass, "getConnectionBacklog", "setConnectionBacklog");
			connectionBacklog.setShortDescription("The maximum number of pending connections maintained by the TCP/IP subsystem.");
			connectionBacklog.setHidden(true);
			PropertyDescriptor connectionCount = new PropertyDescriptor("connectionCount", beanClass, "getConnectionCount", null);
			connectionCount.setShortDescription("The number of currently connected clients.");
			connectionCount.setHidden(true);
			// Only the indexed write method is given, so dataToSend is write-only: it can be set
			// per connection but not read back.
			IndexedPropertyDescriptor dataToSend = new IndexedPropertyDescriptor("dataToSend", beanClass, null, null, null, "setDataToSend");
			dataToSend.setShortDescription("A string of data to be sent to the remote host.  Write-only property.");
			dataToSend.setHidden(true);
			dataToSend.setHidden(true);
			IndexedPropertyDescriptor EOL = new IndexedPropertyDescriptor("EOL", beanClass, null, null, "getEOL", "setEOL");
			EOL.setShortDescription("Used to break the incoming data stream into chunks separated by EOL .");
			EOL.setHidden(true);
			EOL.setHidden(true);
			// inBufferSize and the properties through outBufferSize that are not marked hidden,
			// plus About, are the ones a property sheet shows. Everything marked hidden, including
			// all indexed ones, is left to code.
			PropertyDescriptor inBufferSize = new PropertyDescriptor("inBufferSize", beanClass, "getInBufferSize", "setInBufferSize");
			inBufferSize.setShortDescription("The size in bytes of the incoming queue of the socket.");
			PropertyDescriptor keepAlive = new PropertyDescriptor("keepAlive", beanClass, "isKeepAlive", "setKeepAlive");
			keepAlive.setShortDescription("When True, KEEPALIVE packets are enabled (for long connections).");
			PropertyDescriptor linger = new PropertyDescriptor("linger", beanClass, "isLinger", "setLinger");
			linger.setShortDescription("When set to True, connections are terminated gracefully.");
			PropertyDescriptor listening = new PropertyDescriptor("listening", beanClass, "isListening", "setListening");
			listening.setShortDescription("If True, the component accepts incoming connections on LocalPort.");
			listening.setHidden(true);
			IndexedPropertyDescriptor localAddress = new IndexedPropertyDescriptor("localAddress", beanClass, null, null, "getLocalAddress", null);
			localAddress.setShortDescription("The IP address of the interface for ConnectionId in Internet dotted format.");
			localAddress.setHidden(true);
			PropertyDescriptor localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
			localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
			PropertyDescriptor localPort = new PropertyDescriptor("localPort", beanClass, "getLocalPort", "setLocalPort");
			localPort.setShortDescription("The TCP port in the local host where the component listens.");
			PropertyDescriptor maxLineLength = new PropertyDescriptor("maxLineLength", beanClass, "getMaxLineLength", "setMaxLineLength");
			maxLineLength.setShortDescription("The maximum amount of data to accumulate when no EOL is found.");
			PropertyDescriptor outBufferSize = new PropertyDescriptor("outBufferSize", beanClass, "getOutBufferSize", "setOutBufferSize");
			outBufferSize.setShortDescription("The size in bytes of the outgoing queue of the socket.");
			IndexedPropertyDescriptor remoteHost = new IndexedPropertyDescriptor("remoteHost", beanClass, null, null, "getRemoteHost", null);
			remoteHost.setShortDescription("The IP address of the RemoteHost in Internet dotted format.");
			remoteHost.setHidden(true);
			IndexedPropertyDescriptor remotePort = new IndexedPropertyDescriptor("remotePort", beanClass, null, null, "getRemotePort", null);
			remotePort.setShortDescription("The IP port of the RemoteHost for a connection.");
			remotePort.setHidden(true);
			PropertyDescriptor socketHandle = new PropertyDescriptor("socketHandle", beanClass, "getSocketHandle", null);
			socketHandle.setShortDescription("The handle of the main socket used by the component.");
			socketHandle.setHidden(true);

			// The array holds 21 descriptors, with About placed last. Each name must match the
			// getter and setter names on Ipdaemon, or the PropertyDescriptor constructors throw.
			PropertyDescriptor[] rvalue = new PropertyDescriptor[]{acceptData, bytesSent, clientSocketHandle, connected, connectionBacklog, connectionCount, dataToSend, EOL, inBufferSize, keepAlive, linger, listening, localAddress, localHost, localPort, maxLineLength, outBufferSize, remoteHost, remotePort, socketHandle, aboutPd };
			return rvalue;
		} catch (IntrospectionException e) {
			// The error is printed and null returned. Under the BeanInfo contract, null tells the
			// Introspector to fall back to reflecting on the bean class itself.
			e.printStackTrace();
			return null;
		}
	}

	// returns an icon in each of the 4 definable formats

	public Image getIcon(int iconKind){
		// Mono and color requests of the same size share one GIF, so only the 16 and 32 pixel
		// files are needed. loadImage resolves the path relative to this class, and any other
		// iconKind returns null.
		switch(iconKind) {
		case BeanInfo.ICON_MONO_16x16:
			return loadImage("img/gif16c/ipdaemon.gif");
		case BeanInfo.ICON_MONO_32x32:
			return loadImage("img/gif32c/ipdaemon.gif");
		case BeanInfo.ICON_COLOR_16x16:
			return loadImage("img/gif16c/ipdaemon.gif");
		case BeanInfo.ICON_COLOR_32x32:
			return loadImage("img/gif32c/ipdaemon.gif");
		}
		return null;
	}


    /**
     * These lazy caches are filled on first use by the getters above. They are public and static,
     * so they are shared by every BeanInfo instance.
     */
    public static Class propertyEditorClass = null;
    public static Class ipdaemonClass = null;
    
    /**
     * A missing class becomes NoClassDefFoundError, an unchecked error, so it can be used inside
     * field initializers and expressions without a throws clause.
     */
    private static Class loadClass (String s) {
        try {
            return Class.forName (s);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError (e.getMessage());
        }
    }
}
