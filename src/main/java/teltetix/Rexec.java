package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.RexecEngine;
import $core$teltetix$50$1284.RexecEventSink;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Bean facade over RexecEngine: the engine reports back through the RexecEventSink methods, and
 * each wrapper rethrows SslException as TelteTixException.
 */
public class Rexec implements RexecEventSink, Serializable
{

  private transient String label = null;

  /**
   * Firewall type codes for setFirewallType; RexecFirewallTypePropertyEditor maps the same values
   * 0 to 3 to these names.
   */
  public static final int fwNone = 0;
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;

  private RexecEngine engine = null;
  /**
   * Transient, so the listener is never serialized with the bean and is null after deserialization
   * until one is added again.
   */
  private transient RexecEventListener eventListener = null;

  public String getAbout()
  {
    return "IP*Works! V5 Java Edition - www.vendor.example";
  }

  /**
   * Ignores the value; the setter lets RexecBeanInfo register About as a read-write property with
   * its own editor.
   */
  public void setAbout(final String about)
  {
  }

  public void setGuiAvailable(boolean value) throws TelteTixException
  {
    try
    {
      engine.setGuiAvailable(value);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  public int getCharsetMode()
  {
    return engine.getCharsetMode();
  }

  public void setCharsetMode(int value)
  {
    engine.setCharsetMode(value);
  }

  public Rexec()
  {
    LicenseManager.initialize(22);
    try
    {
      engine = new RexecEngine(this, this);
      // defaults are applied while the engine is flagged as initializing
      engine.initializing = true;
      // Starts the engine from the Beans environment's report of whether a GUI can be shown.
      engine.setGuiAvailable(Beans.isGuiAvailable());
      engine.setEnableStderr(true);
      engine.setFirewallHost("");
      engine.setFirewallPassword("");
      engine.setFirewallPort(0);
      engine.setFirewallType(fwNone);
      engine.setFirewallUser("");
      // Data without an EOL is accumulated up to 2048 before it is delivered.
      engine.setMaxLineLength(2048);
      engine.setRemoteHost("");
      engine.setRemotePassword("");
      engine.setRemoteUser("");
      engine.setTimeout(0);
    }
    catch (SslException e)
    {
    }
    // Cleared outside the try, so the engine leaves the initializing state even when a default
    // setter throws; defaults after the failing setter are then not applied.
    engine.initializing = false;
  }

  public Rexec(String key)
  {
    this();
  }


  /**
   * The number of bytes actually sent after an assignment to Stdin.
   */
  public int getBytesSent()
  {
    return engine.getBytesSent();
  }

  /**
   * The command to be sent to the remote host.
   */
  public String getCommand()
  {
    return engine.command;
  }

  public void setCommand(final String command) throws TelteTixException
  {
    try
    {
      engine.setCommand(command);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * Shows whether the component is connected.
   */
  public boolean isConnected()
  {
    return engine.isConnected();
  }

  /**
   * Enables or disables secondary (stderr) stream.
   */
  public boolean isEnableStderr()
  {
    return engine.enableStderr;
  }

  public void setEnableStderr(final boolean enableStderr) throws TelteTixException
  {
    try
    {
      engine.setEnableStderr(enableStderr);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }

  /**
   * Used to break the stdout data stream into chunks separated by its value.
   */
  public byte[] getEOL()
  {
    return engine.eol;
  }

  public void setEOL(final byte[] eol) throws TelteTixException
  {
    try
    {
      engine.setEOL(eol);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * Used to break the stderr data stream into chunks separated by its value.
   */
  public byte[] getErrEOL()
  {
    return engine.errEol;
  }

  public void setErrEOL(final byte[] errEol) throws TelteTixException
  {
    try
    {
      engine.setErrEOL(errEol);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * The error message returned when any of the steps prior to command execution fail.
   */
  public String getErrorMessage()
  {
    return engine.errorMessage;
  }

  /**
   * Used to send other data to firewall.
   */
  public byte[] getFirewallData()
  {
    return engine.firewallData;
  }

  public void setFirewallData(final byte[] data) throws TelteTixException
  {
    try
    {
      engine.setFirewallData(data);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * Name or IP address of firewall (optional).
   */
  public String getFirewallHost()
  {
    return engine.firewallHost;
  }

  public void setFirewallHost(final String host) throws TelteTixException
  {
    try
    {
      engine.setFirewallHost(host);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * A password if authentication is to be used connecting through the firewall.
   */
  public String getFirewallPassword()
  {
    return engine.firewallPassword;
  }

  public void setFirewallPassword(final String password) throws TelteTixException
  {
    try
    {
      engine.setFirewallPassword(password);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * Port of the firewall to connect to.
   */
  public int getFirewallPort()
  {
    return engine.firewallPort;
  }

  public void setFirewallPort(final int port) throws TelteTixException
  {
    try
    {
      engine.setFirewallPort(port);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * Determines the type of firewall to connect through.
   */
  public int getFirewallType()
  {
    return engine.firewallType;
  }

  public void setFirewallType(final int type) throws TelteTixException
  {
    try
    {
      engine.setFirewallType(type);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * A user name if authentication is to be used connecting through a firewall.
   */
  public String getFirewallUser()
  {
    return engine.firewallUser;
  }

  public void setFirewallUser(final String user) throws TelteTixException
  {
    try
    {
      engine.setFirewallUser(user);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * The name of the local host or user-assigned IP interface through which connections are initiated or accepted.
   */
  public String getLocalHost()
  {
    return engine.getLocalHost();
  }

  public void setLocalHost(final String localHost) throws TelteTixException
  {
    try
    {
      engine.setLocalHost(localHost);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * The TCP port in the local host where the component binds.
   */
  public int getLocalPort()
  {
    return engine.getLocalPort();
  }

  public void setLocalPort(final int localPort) throws TelteTixException
  {
    try
    {
      engine.setLocalPort(localPort);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * The maximum amount of data to accumulate when no EOL is found.
   */
  public int getMaxLineLength()
  {
    return engine.maxLineLength;
  }

  public void setMaxLineLength(final int maxLineLength) throws TelteTixException
  {
    try
    {
      engine.setMaxLineLength(maxLineLength);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * The address of the remote host.  Domain names are resolved to IP addresses.
   */
  public String getRemoteHost()
  {
    return engine.remoteHost;
  }

  public void setRemoteHost(final String remoteHost) throws TelteTixException
  {
    try
    {
      engine.setRemoteHost(remoteHost);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * The password of the user on the remote host.
   */
  public String getRemotePassword()
  {
    return engine.getRemotePassword();
  }

  public void setRemotePassword(final String remotePassword) throws TelteTixException
  {
    engine.setRemotePassword(remotePassword);
  }
  /**
   * The remote exec service port (default is 512).
   */
  public int getRemotePort()
  {
    return engine.remotePort;
  }

  public void setRemotePort(final int remotePort) throws TelteTixException
  {
    try
    {
      engine.setRemotePort(remotePort);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * The id of the user on the remote host.
   */
  public String getRemoteUser()
  {
    return engine.getRemoteUser();
  }

  public void setRemoteUser(final String remoteUser) throws TelteTixException
  {
    engine.setRemoteUser(remoteUser);
  }
  /**
   * The handle of the main socket used by the component.
   */
  public Object getSocketHandle()
  {
    return engine.getSocketHandle();
  }

  /**
   * The local port where the remote systems sends the stderr stream.
   */
  public int getStderrPort()
  {
    return engine.stderrPort;
  }

  public void setStderrPort(final int port) throws TelteTixException
  {
    engine.stderrPort = port;
  }
  /**
   * A string of data to be sent to the remote host while connected.
   */
  public void setStdin(final byte[] stdin) throws TelteTixException
  {
    try
    {
      engine.setStdin(stdin);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }
  /**
   * A timeout for the component.
   */
  public int getTimeout()
  {
    return engine.getTimeout();
  }

  public void setTimeout(final int timeout) throws TelteTixException
  {
    try
    {
      engine.setTimeout(timeout);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }

  /**
   * Sets EOL from eolLen bytes of eol starting at eolOff.
   */
  public void setEOL(final byte[] eol, final int eolOff, final int eolLen) throws TelteTixException
  {
    try
    {
      engine.setEOL(eol, eolOff, eolLen);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }

  public void setErrEOL(final byte[] errEol, final int errEolOff, final int errEolLen) throws TelteTixException
  {
    try
    {
      engine.setErrEOL(errEol, errEolOff, errEolLen);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }

  public void setFirewallData(final byte[] data, final int dataOff, final int dataLen) throws TelteTixException
  {
    try
    {
      engine.setFirewallData(data, dataOff, dataLen);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }

  public void setStdin(final byte[] stdin, final int stdinOff, final int stdinLen) throws TelteTixException
  {
    try
    {
      engine.setStdin(stdin, stdinOff, stdinLen);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }

  public void disconnect() throws TelteTixException
  {
    try
    {
      engine.disconnect();
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }

  public void doEvents() throws TelteTixException
  {
    try
    {
      engine.doEvents();
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }

  public void execute(final String command) throws TelteTixException
  {
    try
    {
      engine.execute(command);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }

  public void send(final byte[] data) throws TelteTixException
  {
    try
    {
      engine.send(data);
    }
    catch (SslException e)
    {
      throw new TelteTixException(e);
    }
  }

  public void writeObject(final ObjectOutputStream oos) throws IOException
  {
  }

  public void readObject(final ObjectInputStream ois) throws IOException, ClassNotFoundException
  {
  }


  /**
   * Called by the engine. The event is built only when a listener is registered, and any Throwable
   * from the listener is discarded so it never reaches the engine.
   */
  public void fireConnected(int statusCode, String description)
  {
    if (eventListener == null)
    {
      return;
    }
    RexecConnectedEvent e = new RexecConnectedEvent(this);
    e.statusCode = statusCode;
    e.description = description;
    try
    {
      eventListener.connected(e);
    }
    catch (Throwable e_)
    {
    }
  }
  /**
   * Same pattern as fireConnected: no listener means no event, and listener failures are
   * discarded.
   */
  public void fireDisconnected(int statusCode, String description)
  {
    if (eventListener == null)
    {
      return;
    }
    RexecDisconnectedEvent e = new RexecDisconnectedEvent(this);
    e.statusCode = statusCode;
    e.description = description;
    try
    {
      eventListener.disconnected(e);
    }
    catch (Throwable e_)
    {
    }
  }
  /**
   * Same pattern as fireConnected; errorCode and description come straight from the engine.
   */
  public void fireError(int errorCode, String description)
  {
    if (eventListener == null)
    {
      return;
    }
    RexecErrorEvent e = new RexecErrorEvent(this);
    e.errorCode = errorCode;
    e.description = description;
    try
    {
      eventListener.error(e);
    }
    catch (Throwable e_)
    {
    }
  }
  /**
   * Same pattern as fireConnected; text and the EOL flag are passed on as given by the engine.
   */
  public void fireStderr(byte[] text, boolean EOL)
  {
    if (eventListener == null)
    {
      return;
    }
    RexecStderrEvent e = new RexecStderrEvent(this);
    e.text = text;
    e.EOL = EOL;
    try
    {
      eventListener.stderr(e);
    }
    catch (Throwable e_)
    {
    }
  }
  /**
   * Same pattern as fireStderr, for the stdout stream.
   */
  public void fireStdout(byte[] text, boolean EOL)
  {
    if (eventListener == null)
    {
      return;
    }
    RexecStdoutEvent e = new RexecStdoutEvent(this);
    e.text = text;
    e.EOL = EOL;
    try
    {
      eventListener.stdout(e);
    }
    catch (Throwable e_)
    {
    }
  }

  /**
   * Unicast: there is only one listener slot, so a second add throws TooManyListenersException,
   * even for the same instance. Adding null leaves the slot free.
   */
  public synchronized void addRexecEventListener(RexecEventListener listener) throws TooManyListenersException
  {
    if (eventListener != null) throw new TooManyListenersException();
    eventListener = listener;
  }

  /**
   * Clears the slot only when the same instance is passed (reference comparison); any other
   * argument is ignored.
   */
  public synchronized void removeRexecEventListener(RexecEventListener listener)
  {
    if (eventListener == listener) eventListener = null;
  }

}
