/*
 * Describes the Mcast bean to JavaBeans builder tools. The bean class is resolved by name, and
 * getPropertyDescriptors binds nineteen property names to Mcast accessor methods by name, adding
 * help text and hiding some properties. The About property gets its own editor class. getIcon maps
 * each requested icon kind to an image resource. classOf is the shared helper that turns a class
 * name into a Class, both for the bean class and for the editor. Both lookups are cached in static
 * fields, so later instances reuse the first result.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class McastBeanInfo extends SimpleBeanInfo {

	// Classes are looked up by name once and cached in these fields.

	public static Class cachedMcastClass = null;
	/**
	 * The first instance to run this initializer loads the class and stores it in the static
	 * cache; later instances copy the cached value without calling Class.forName again. If the
	 * class cannot be found, classOf throws NoClassDefFoundError and construction fails.
	 */
	public Class mcastClass = cachedMcastClass == null ?
		(cachedMcastClass = classOf("teltetix.Mcast")) : cachedMcastClass;

	/**
	 * Filled lazily on the first call to getPropertyDescriptors, then reused by every later call
	 * and instance.
	 */
	public static Class aboutEditorClass = null;

	// Define the property settings for Mcast component
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// Each PropertyDescriptor constructor looks up the named getter and setter on mcastClass
		// by reflection, so renaming or removing any of those methods in Mcast raises
		// IntrospectionException. The catch then prints the stack trace and returns null, which
		// the Introspector treats as no explicit descriptors and answers by analysing the class
		// itself.
		try
		{
			PropertyDescriptor about = new PropertyDescriptor("About", mcastClass, "getAbout", "setAbout");
			// Loads the editor class on first use and caches it, so builder tools edit About with
			// that editor instead of a default one.
			about.setPropertyEditorClass(aboutEditorClass == null ? (aboutEditorClass = classOf("teltetix.AboutPropertyEditor")) : aboutEditorClass);

			PropertyDescriptor acceptData = new PropertyDescriptor("acceptData", mcastClass, "isAcceptData", "setAcceptData");
			acceptData.setShortDescription("Enables or disables data reception (the DataIn event).");
			// A hidden property is meant for tool use rather than for display in a normal property
			// sheet.
			acceptData.setHidden(true);

			PropertyDescriptor active = new PropertyDescriptor("active", mcastClass, "isActive", "setActive");
			active.setShortDescription("Enables or disables sending and receiving of data. Action property.");
			active.setHidden(true);

			// A null read method makes dataToSend write-only: tools can set it but never read it
			// back.
			PropertyDescriptor dataToSend = new PropertyDescriptor("dataToSend", mcastClass, null, "setDataToSend");
			dataToSend.setShortDescription("A string of data to be sent to the remote host. Write-only property.");
			dataToSend.setHidden(true);
			dataToSend.setHidden(true);

			PropertyDescriptor inBufferSize = new PropertyDescriptor("inBufferSize", mcastClass, "getInBufferSize", "setInBufferSize");
			inBufferSize.setShortDescription("The size in bytes of the incoming queue of the socket.");

			PropertyDescriptor localHost = new PropertyDescriptor("localHost", mcastClass, "getLocalHost", "setLocalHost");
			localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

			PropertyDescriptor localPort = new PropertyDescriptor("localPort", mcastClass, "getLocalPort", "setLocalPort");
			localPort.setShortDescription("The UDP port in the local host where MCast binds.");

			PropertyDescriptor loopback = new PropertyDescriptor("loopback", mcastClass, "isLoopback", "setLoopback");
			loopback.setShortDescription("Enables or disables loopback of data sent to the multicast group.");
			loopback.setHidden(true);

			PropertyDescriptor maxPacketSize = new PropertyDescriptor("maxPacketSize", mcastClass, "getMaxPacketSize", "setMaxPacketSize");
			maxPacketSize.setShortDescription("The maximum length of the packets that can be received.");

			PropertyDescriptor multicastGroup = new PropertyDescriptor("multicastGroup", mcastClass, "getMulticastGroup", "setMulticastGroup");
			multicastGroup.setShortDescription("Multicast group to join or leave.");

			PropertyDescriptor outBufferSize = new PropertyDescriptor("outBufferSize", mcastClass, "getOutBufferSize", "setOutBufferSize");
			outBufferSize.setShortDescription("The size in bytes of the outgoing queue of the socket.");

			PropertyDescriptor QOSFlags = new PropertyDescriptor("QOSFlags", mcastClass, "getQOSFlags", "setQOSFlags");
			QOSFlags.setShortDescription("Flags determining Quality Of Service bits of packets sent by the socket.");

			PropertyDescriptor receiveInterface = new PropertyDescriptor("receiveInterface", mcastClass, "getReceiveInterface", "setReceiveInterface");
			receiveInterface.setShortDescription("The interface where to receive multicast packets into. If empty, default is used.");
			receiveInterface.setHidden(true);

			PropertyDescriptor remoteHost = new PropertyDescriptor("remoteHost", mcastClass, "getRemoteHost", "setRemoteHost");
			remoteHost.setShortDescription("The address of the remote host (multicast group).");

			PropertyDescriptor remotePort = new PropertyDescriptor("remotePort", mcastClass, "getRemotePort", "setRemotePort");
			remotePort.setShortDescription("The UDP port in the remote host.");

			PropertyDescriptor sendInterface = new PropertyDescriptor("sendInterface", mcastClass, "getSendInterface", "setSendInterface");
			sendInterface.setShortDescription("The interface where to send multicast packets from. If empty, default is used.");
			sendInterface.setHidden(true);

			PropertyDescriptor shareLocalPort = new PropertyDescriptor("shareLocalPort", mcastClass, "isShareLocalPort", "setShareLocalPort");
			shareLocalPort.setShortDescription("If set to True, allows more than one instance of the component to be Active on the same LocalPort .");
			shareLocalPort.setHidden(true);

			// A null write method makes socketHandle read-only.
			PropertyDescriptor socketHandle = new PropertyDescriptor("socketHandle", mcastClass, "getSocketHandle", null);
			socketHandle.setShortDescription("The handle of the main socket used by the component.");
			socketHandle.setHidden(true);

			PropertyDescriptor timeToLive = new PropertyDescriptor("timeToLive", mcastClass, "getTimeToLive", "setTimeToLive");
			timeToLive.setShortDescription("The maximum number of subnets that a multicast datagram can traverse.");

			// The array order is the order in which tools receive the properties, so about comes
			// last even though it is built first. There are nineteen entries, one per descriptor
			// above.
			PropertyDescriptor rv[] = {	acceptData, active, dataToSend, inBufferSize, localHost, localPort, loopback, maxPacketSize, multicastGroup, outBufferSize, QOSFlags, receiveInterface, remoteHost, remotePort, sendInterface, shareLocalPort, socketHandle, timeToLive, about };
			return rv;
		}
		catch (IntrospectionException e) { e.printStackTrace(); return null; }
	}

	// Icons of the bean
	public Image getIcon(int iconKind)
	{
		// The colour and mono kinds of a size load the same file: both 16x16 kinds use the gif16c
		// image and both 32x32 kinds use the gif32c image. Any other kind falls through to null,
		// and loadImage also yields null when the resource is missing.
		switch (iconKind) {
		case BeanInfo.ICON_COLOR_16x16:
			return loadImage("img/gif16c/mcast.gif");
		case BeanInfo.ICON_COLOR_32x32:
			return loadImage("img/gif32c/mcast.gif");
		case BeanInfo.ICON_MONO_16x16:
			return loadImage("img/gif16c/mcast.gif");
		case BeanInfo.ICON_MONO_32x32:
			return loadImage("img/gif32c/mcast.gif");
		}
		return null;
	}

	// Loads a class by name; a missing class becomes a NoClassDefFoundError.
	public static Class classOf(String className)
	{
		// Class.forName uses this class's loader. ClassNotFoundException is rethrown as the
		// unchecked NoClassDefFoundError with the same message, so the call can sit inside the
		// field initializer and the conditional expressions above without a try block.
		try { return Class.forName(className); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}
}
