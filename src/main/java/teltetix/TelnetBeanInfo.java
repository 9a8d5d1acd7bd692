/*
 * Describes the Telnet bean to JavaBeans builder tools. getIcon picks an image by the requested
 * icon kind. getPropertyDescriptors binds each property name to getter and setter names on Telnet,
 * adding a short description, a hidden flag for runtime or action properties, and custom editors
 * for About and firewallType. Class objects for the bean and the editors are loaded by name
 * through class$ and cached in static fields on first use. A builder gets either the full list or,
 * if any accessor name fails to resolve, null.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class TelnetBeanInfo extends SimpleBeanInfo {

	/**
	 * Evaluated each time a BeanInfo instance is created: the first instance loads teltetix.Telnet
	 * through class$ and stores it in telnetClass, and later instances reuse that cached Class. If
	 * the class cannot be found, construction fails with NoClassDefFoundError.
	 */
	public Class beanClass =
		telnetClass==null?(telnetClass=teltetix.TelnetBeanInfo.class$("teltetix.Telnet")):telnetClass;

	/**
	 * Both mono kinds return the same colour images as the colour kinds, and any other kind
	 * returns null, meaning no icon. loadImage reads the path as a resource relative to this class
	 * and yields null if the resource is missing.
	 */
	public java.awt.Image getIcon(int iconKind) {
		switch( iconKind )
		{
			case BeanInfo.ICON_COLOR_16x16:
				return loadImage("img/gif16c/telnet.gif");
			case BeanInfo.ICON_COLOR_32x32:
				return loadImage("img/gif32c/telnet.gif");
			case BeanInfo.ICON_MONO_16x16:
				return loadImage("img/gif16c/telnet.gif");
			case BeanInfo.ICON_MONO_32x32:
				return loadImage("img/gif32c/telnet.gif");
			default:
				return null;
		}
	}

	/**
	 * Each PropertyDescriptor constructor looks up the named methods on beanClass by reflection; a
	 * null getter name makes the property write-only and a null setter name makes it read-only. A
	 * single misspelled or absent method name throws IntrospectionException and loses every
	 * descriptor, not only that one.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {

		try
		{
		// About keeps a capital A and uses its own editor; setAbout ignores its argument, so
		// editing the value in a builder changes nothing.
		PropertyDescriptor about = new PropertyDescriptor("About",beanClass, "getAbout", "setAbout");
		about.setPropertyEditorClass(aboutEditorClass==null?(aboutEditorClass=teltetix.TelnetBeanInfo.class$("teltetix.AboutPropertyEditor")):aboutEditorClass);
		PropertyDescriptor acceptData = new PropertyDescriptor("acceptData",beanClass, "isAcceptData", "setAcceptData");
		acceptData.setShortDescription("Enables or disables data reception (the DataIn event).");

                acceptData.setHidden(true);
		// bytesSent, and later socketHandle, pass a null setter name, so both are read-only as
		// well as hidden.
		PropertyDescriptor bytesSent = new PropertyDescriptor("bytesSent",beanClass, "getBytesSent", null);
		bytesSent.setShortDescription("The number of bytes actually sent after an assignment to DataToSend .");

                bytesSent.setHidden(true);
		// command, the DO, DONT, WILL and WONT options, dataToSend, doSubOption and urgentData
		// have no getter on Telnet, so they can only be assigned and are hidden from property
		// sheets.
		PropertyDescriptor command = new PropertyDescriptor("command",beanClass, null, "setCommand");
		command.setShortDescription("A single character Telnet command code to be sent to the server.");

                command.setHidden(true);
		PropertyDescriptor connected = new PropertyDescriptor("connected",beanClass, "isConnected", "setConnected");
		connected.setShortDescription("Triggers a connection or disconnection.  Action property.");

                connected.setHidden(true);
		PropertyDescriptor dataToSend = new PropertyDescriptor("dataToSend",beanClass, null, "setDataToSend");
		dataToSend.setShortDescription("A string of data to be sent to the remote host.");

                dataToSend.setHidden(true);

                dataToSend.setHidden(true);
		PropertyDescriptor dontOption = new PropertyDescriptor("dontOption",beanClass, null, "setDontOption");
		dontOption.setShortDescription("A single character Telnet option code to be sent to the server with the Telnet DONT command.");

                dontOption.setHidden(true);
		PropertyDescriptor doOption = new PropertyDescriptor("doOption",beanClass, null, "setDoOption");
		doOption.setShortDescription("A single character Telnet option code to be sent to the server with the Telnet DO command.");

                doOption.setHidden(true);
		PropertyDescriptor doSubOption = new PropertyDescriptor("doSubOption",beanClass, null, "setDoSubOption");
		doSubOption.setShortDescription("A Telnet suboption to send to the server with the suboption command.");

                doSubOption.setHidden(true);

                doSubOption.setHidden(true);
		PropertyDescriptor firewallData = new PropertyDescriptor("firewallData",beanClass, "getFirewallData", "setFirewallData");
		firewallData.setShortDescription("Used to send other data to firewall.");

                firewallData.setHidden(true);

                firewallData.setHidden(true);
		PropertyDescriptor firewallHost = new PropertyDescriptor("firewallHost",beanClass, "getFirewallHost", "setFirewallHost");
		firewallHost.setShortDescription("Name or IP address of firewall (optional).");

		PropertyDescriptor firewallPassword = new PropertyDescriptor("firewallPassword",beanClass, "getFirewallPassword", "setFirewallPassword");
		firewallPassword.setShortDescription("A password if authentication is to be used connecting through the firewall.");

		PropertyDescriptor firewallPort = new PropertyDescriptor("firewallPort",beanClass, "getFirewallPort", "setFirewallPort");
		firewallPort.setShortDescription("Port of the firewall to connect to.");

		PropertyDescriptor firewallType = new PropertyDescriptor("firewallType",beanClass, "getFirewallType", "setFirewallType");
		firewallType.setShortDescription("Determines the type of firewall to connect through.");
		// Shows firewallType as names rather than numbers; the editor's tag values 0 to 3 must
		// stay equal to Telnet's fwNone to fwSOCKS5 constants.
		firewallType.setPropertyEditorClass(firewallTypeEditorClass==null?(firewallTypeEditorClass=teltetix.TelnetBeanInfo.class$("teltetix.TelnetFirewallTypePropertyEditor")):firewallTypeEditorClass);

		PropertyDescriptor firewallUser = new PropertyDescriptor("firewallUser",beanClass, "getFirewallUser", "setFirewallUser");
		firewallUser.setShortDescription("A user name if authentication is to be used connecting through a firewall.");

		PropertyDescriptor keepAlive = new PropertyDescriptor("keepAlive",beanClass, "isKeepAlive", "setKeepAlive");
		keepAlive.setShortDescription("When True, KEEPALIVE packets are enabled (for long connections).");

		PropertyDescriptor linger = new PropertyDescriptor("linger",beanClass, "isLinger", "setLinger");
		linger.setShortDescription("When set to True, connections are terminated gracefully.");

		PropertyDescriptor localHost = new PropertyDescriptor("localHost",beanClass, "getLocalHost", "setLocalHost");
		localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

		PropertyDescriptor localPort = new PropertyDescriptor("localPort",beanClass, "getLocalPort", "setLocalPort");
		localPort.setShortDescription("The TCP port in the local host where IPPort binds.");

		PropertyDescriptor remoteHost = new PropertyDescriptor("remoteHost",beanClass, "getRemoteHost", "setRemoteHost");
		remoteHost.setShortDescription("The address of the remote host.  Domain names are resolved to IP addresses.");

		PropertyDescriptor remotePort = new PropertyDescriptor("remotePort",beanClass, "getRemotePort", "setRemotePort");
		remotePort.setShortDescription("The Telnet port in the remote host (default is 23).");

                // remotePort has both a getter and a setter yet is hidden, so builders show
                // remoteHost but not the port.
                remotePort.setHidden(true);

		PropertyDescriptor socketHandle = new PropertyDescriptor("socketHandle",beanClass, "getSocketHandle", null);
		socketHandle.setShortDescription("The handle of the main socket used by the component.");

                socketHandle.setHidden(true);

		PropertyDescriptor timeout = new PropertyDescriptor("timeout",beanClass, "getTimeout", "setTimeout");
		timeout.setShortDescription("A timeout for the component.");

		PropertyDescriptor transparent = new PropertyDescriptor("transparent",beanClass, "isTransparent", "setTransparent");
		transparent.setShortDescription("When True, Telnet command processing is disabled.");

		PropertyDescriptor urgentData = new PropertyDescriptor("urgentData",beanClass, null, "setUrgentData");
		urgentData.setShortDescription("A string of data to be sent urgently (out-of-band) to the remote host.");

                urgentData.setHidden(true);

                urgentData.setHidden(true);
		PropertyDescriptor willOption = new PropertyDescriptor("willOption",beanClass, null, "setWillOption");
		willOption.setShortDescription("A single character Telnet option code to be sent to the server with the Telnet WILL command.");

                willOption.setHidden(true);
		PropertyDescriptor wontOption = new PropertyDescriptor("wontOption",beanClass, null, "setWontOption");
		wontOption.setShortDescription("A single character Telnet option code to be sent to the server with the Telnet WONT command.");

                wontOption.setHidden(true);

			// This array is what builders receive, in this order; a descriptor built above but
			// left out here is never exposed. About is placed last even though it is built first.
			return new PropertyDescriptor[] {
					acceptData,
					bytesSent,
					command,
					connected,
					dataToSend,
					dontOption,
					doOption,
					doSubOption,
					firewallData,
					firewallHost,
					firewallPassword,
					firewallPort,
					firewallType,
					firewallUser,
					keepAlive,
					linger,
					localHost,
					localPort,
					remoteHost,
					remotePort,
					socketHandle,
					timeout,
					transparent,
					urgentData,
					willOption,
					wontOption,
					about
				};
		}
		catch (IntrospectionException exc) {exc.printStackTrace();}
		// Reached only after an IntrospectionException, once its stack trace is printed. Under the
		// SimpleBeanInfo convention, null makes the Introspector discover properties by plain
		// reflection instead.
		return null;
	} // getPropertyDescriptors

	/**
	 * Class caches shared by all instances; each is set the first time its ternary runs and reused
	 * afterwards.
	 */
	public static Class aboutEditorClass;
	public static Class telnetClass;
	public static Class firewallTypeEditorClass;
	/**
	 * The checked ClassNotFoundException from Class.forName is rethrown as NoClassDefFoundError,
	 * an unchecked Error, so the lookup can sit inside field initializers and expressions without
	 * a throws clause.
	 */
	public static Class class$(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }
}
