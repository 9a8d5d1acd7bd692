/*
 * Bean facade around a WebformEngine created in the constructor: most property accessors and
 * actions forward to the engine, and any SslException the engine raises is rethrown as
 * TelteTixException. Many getters read the engine's public fields directly, so they show what the
 * engine stored rather than echoing the argument. The engine receives this object, which
 * implements WebformEventSink, and reports activity by calling the fire methods. Each of those
 * wraps its arguments in an event object and hands it to the single registered
 * WebformEventListener. The constructor loads default values while engine.initializing is true and
 * clears the flag afterwards.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.WebformEventSink;
import $core$teltetix$50$1284.WebformEngine;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Webform implements WebformEventSink,  Serializable
{
  
  // Fields
  private transient String pendingText = null;
  
  // Constants for setAction property
  public static final int webformIdle = 0;
  public static final int webformSubmit = 1;
  public static final int webformReset = 2;
  
  // Constants for setEncoding property
  public static final int encURLEncoding = 0;
  public static final int encMultipartFormData = 1;
  public static final int encQueryString = 2;
  
  // Constants for setFirewallType property
  public static final int fwNone = 0;
  /**
   * Values accepted by setFirewallType; the constructor starts with fwNone.
   */
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;
  
  /** Engine implementation */
  private WebformEngine engine = null;
  
  /** Listener for Webform events */
  private transient WebformEventListener eventListener = null;

  /**
   * The Webform Component.
   *
   **/
   
  public String getAbout()
  { return "IP*Works! V5 Java Edition - www.vendor.example"; }
  /**
   * The argument is ignored, so About keeps reading the fixed string returned by getAbout.
   */
  public void setAbout(String s) {}



  /**
   * Replaces the value the constructor took from Beans.isGuiAvailable.
   */
  public void setGuiAvailable(boolean guiAvailable) throws TelteTixException 
  {
    try 
    {
    
      engine.setGuiAvailable((guiAvailable));
    }
    catch (SslException ex) 
    {
      throw new TelteTixException(ex);
    }
  }

  public int getCharsetMode() 
  { 
    return engine.getCharsetMode(); 
  }
  
  public void setCharsetMode(int cs) 
  { 
    engine.setCharsetMode(cs); 
  }

  
  /**
   * Webform Constructor.
   *
   **/
  public Webform()
  {
    LicenseManager.initialize(49);
    try 
    {
    
      // This object is passed for both engine constructor arguments. As a WebformEventSink it is
      // where the engine's fire callbacks arrive.
      engine = new WebformEngine(this, this);
      engine.initializing = true;
      engine.setGuiAvailable((Beans.isGuiAvailable()));
      engine.setEncoding(Webform.encURLEncoding);
      engine.setFirewallHost("");
      engine.setFirewallPassword("");
      engine.setFirewallPort(0);
      engine.setFirewallType(Webform.fwNone);
      engine.setFirewallUser("");
      engine.setLocalFile("");
      engine.setMaxTransferredData(4096);
      engine.setPassword("");
      
      engine.setProxyPassword("");
      // The default proxy port is written straight into the engine field instead of through a
      // setter, just as setProxyPort does.
      engine.proxyPort = 80;
      engine.setProxyServer("");
      engine.setProxyUser("");
      engine.setTimeout(0);
      engine.setUrl("");
      engine.setUser("");
      engine.setUserAgent("IP*Works! V5 HTTP/S Component - by Example Vendor - www.vendor.example");
    } 
    catch (SslException ex2) { }
    engine.initializing = false;
  }
  
  /**
   * The key argument is ignored; this behaves exactly like the no-argument constructor.
   */
  public Webform(String key)
  {
    this();
  }

     public int getAction() 
     {
    
      return engine.getAction();
    }
	/**
	 * n is expected to be one of webformIdle, webformSubmit or webformReset (0, 1 or 2), the same
	 * values WebformActionPropertyEditor offers.
	 */
	public void setAction(int n) throws TelteTixException 
	{
	try 
	{
	
		engine.setAction(n);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                         
	public String getAuthorization() 
	{
	
		// Reads the engine field directly, so the result is what the engine stored after
		// setAuthorization.
		return engine.authorization;
	}
	/**
	 * Unlike most setters here, this one has no try block and wraps no SslException.
	 */
	public void setAuthorization(String cVal) throws TelteTixException 
	{
	engine.setAuthorization(cVal);
   }
	
	public boolean isConnected() 
	{
	
		return engine.isConnected();
	}
	                         
	public String getContentType() 
	{
	
		return engine.contentType;
	}
	public void setContentType(String cVal) throws TelteTixException 
	{
	engine.setContentType(cVal);
   }
	                         
	public int getCookieCount() 
	{
	
		return engine.getCookieCount();
	}
	/**
	 * The count sets the index range used by getCookieName, getCookieValue and their setters; what
	 * happens to existing entries is up to the engine.
	 */
	public void setCookieCount(int n) throws TelteTixException 
	{
	try 
	{
	
		engine.setCookieCount(n);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                     
	/**
	 * n addresses one cookie slot; the engine decides what an out-of-range index does, and an
	 * SslException it raises comes back as TelteTixException.
	 */
	public String getCookieName(int n) throws TelteTixException 
	{
	try 
	{
	
		return engine.getCookieName(n);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	public void setCookieName(int n, String cVal) throws TelteTixException 
	{
	try 
	{
	
		engine.setCookieName(n, cVal);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                   
	public String getCookieValue(int n) throws TelteTixException 
	{
	try 
	{
	
		return engine.getCookieValue(n);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	public void setCookieValue(int n, String cVal) throws TelteTixException 
	{
	try 
	{
	
		engine.setCookieValue(n, cVal);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                     
	public int getEncoding() 
	{
	
		return engine.encoding;
	}
	public void setEncoding(int n) throws TelteTixException 
	{
	try 
	{
	
		engine.setEncoding(n);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	
	public byte[] getFirewallData() 
	{
	
		return engine.firewallData;
	}
	public void setFirewallData(byte[] firewallData) throws TelteTixException 
	{
	try 
	{
	
		engine.setFirewallData(firewallData);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                                               
	public String getFirewallHost() 
	{
	
		return engine.firewallHost;
	}
	public void setFirewallHost(String cVal) throws TelteTixException 
	{
	try 
	{
	
		engine.setFirewallHost(cVal);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                         
	public String getFirewallPassword() 
	{
	
		return engine.firewallPassword;
	}
	public void setFirewallPassword(String cVal) throws TelteTixException 
	{
	try 
	{
	
		engine.setFirewallPassword(cVal);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	
	public int getFirewallPort() 
	{
	
		return engine.firewallPort;
	}
	public void setFirewallPort(int n) throws TelteTixException 
	{
	try 
	{
	
		engine.setFirewallPort(n);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	
	public int getFirewallType() 
	{
	
		return engine.firewallType;
	}
	public void setFirewallType(int n) throws TelteTixException 
	{
	try 
	{
	
		engine.setFirewallType(n);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	
	public String getFirewallUser() 
	{
	
		return engine.firewallUser;
	}
	public void setFirewallUser(String cVal) throws TelteTixException 
	{
	try 
	{
	
		engine.setFirewallUser(cVal);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                         
	public int getFormVarCount() 
	{
	
		return engine.getFormVarCount();
	}
	/**
	 * Sets the number of form variable slots addressed by the indexed name and value accessors
	 * below.
	 */
	public void setFormVarCount(int n) throws TelteTixException 
	{
	try 
	{
	
		engine.setFormVarCount(n);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                     
	/**
	 * Despite the plural name, this returns a single name: the engine's getFormVarName for index
	 * n.
	 */
	public String getFormVarNames(int n) throws TelteTixException 
	{
	try 
	{
		return engine.getFormVarName(n);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	public void setFormVarNames(int n, String cVal) throws TelteTixException 
	{
	try 
	{
	
		engine.setFormVarName(n, cVal);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                   
	/**
	 * Returns the value at index n, paired with getFormVarNames at the same index.
	 */
	public String getFormVarValues(int n) throws TelteTixException 
	{
	try 
	{
		return engine.getFormVarValue(n);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	public void setFormVarValues(int n, String cVal) throws TelteTixException 
	{
	try 
	{
	
		engine.setFormVarValue(n, cVal);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                   
	public String getFrom() 
	{
	
		return engine.from;
	}
	public void setFrom(String cVal) throws TelteTixException 
	{
	engine.setFrom(cVal);
   }
	                         
	public String getLocalFile() 
	{
	
		return engine.localFile;
	}
	public void setLocalFile(String cVal) throws TelteTixException 
	{
	engine.setLocalFile(cVal);
   }
	                         
	/**
	 * Unlike most getters, this calls an engine method instead of reading a field.
	 */
	public String getLocalHost() 
	{
	
		return engine.getLocalHost();
	}
	public void setLocalHost(String cVal) throws TelteTixException 
	{
	try 
	{
	
		engine.setLocalHost(cVal);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                         
	public int getMaxTransferredData() 
	{
	
		return engine.maxTransferredData;
	}
	public void setMaxTransferredData(int n) throws TelteTixException 
	{
	engine.setMaxTransferredData(n);
   }
	                         
	public String getOtherHeaders() 
	{
	
		return engine.otherHeaders;
	}
	public void setOtherHeaders(String cVal) throws TelteTixException 
	{
	engine.setOtherHeaders(cVal);
   }
	                         
	public String getPassword() 
	{
	
		return engine.password;
	}
	public void setPassword(String cVal) throws TelteTixException 
	{
	engine.setPassword(cVal);
   }
	                         
	public String getProxyAuthorization() 
	{
	
		return engine.proxyAuthorization;
	}
	public void setProxyAuthorization(String cVal) throws TelteTixException 
	{
	engine.setProxyAuthorization(cVal);
   }
	                               
	public String getProxyPassword() 
	{
	
		return engine.proxyPassword;
	}
	public void setProxyPassword(String cVal) throws TelteTixException 
	{
	try 
	{
	
		engine.setProxyPassword(cVal);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                               
	public int getProxyPort() 
	{
	
		return engine.proxyPort;
	}
	public void setProxyPort(int n) throws TelteTixException 
	{
	// a plain field write; nothing here throws SslException
	engine.proxyPort = n;
   }
	
	public String getProxyServer() 
	{
	
		return engine.proxyServer;
	}
	public void setProxyServer(String cVal) throws TelteTixException 
	{
	engine.setProxyServer(cVal);
   }
	                               
	public String getProxyUser() 
	{
	
		return engine.proxyUser;
	}
	public void setProxyUser(String cVal) throws TelteTixException 
	{
	try 
	{
	
		engine.setProxyUser(cVal);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                               
	public String getReferer() 
	{
	
		return engine.referer;
	}
	public void setReferer(String cVal) throws TelteTixException 
	{
	engine.setReferer(cVal);
   }
	                         
	/**
	 * Read-only: no setter exists, and the object comes from the engine.
	 */
	public Object getSocketHandle() 
	{
	
		return engine.getSocketHandle();
	}
	                         
	/**
	 * Read-only field set by the engine; there is no setter.
	 */
	public String getStatusLine() 
	{
	
		return engine.statusLine;
	}
	                         
	public int getTimeout() 
	{
	
		return engine.getTimeout();
	}
	public void setTimeout(int n) throws TelteTixException 
	{
	try 
	{
		engine.setTimeout(n);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	                         
	/**
	 * Read-only; the engine supplies the bytes, and this method neither copies nor trims them.
	 */
	public byte[] getTransferredData() 
	{
	
		return engine.getTransferredData();
	}
	                               
	public String getTransferredHeaders() 
	{
	
		return engine.getTransferredHeaders();
	}
	                         
	public String getURL() 
	{
	
		return engine.url;
	}
	/**
	 * The property is spelled URL here but forwards to the engine's setUrl, the same call the
	 * constructor uses for its empty default.
	 */
	public void setURL(String cVal) throws TelteTixException 
	{
	engine.setUrl(cVal);
   }
	                         
	public String getUser() 
	{
	
		return engine.user;
	}
	public void setUser(String cVal) throws TelteTixException 
	{
	engine.setUser(cVal);
   }
	                         
	public String getUserAgent() 
	{
	
		return engine.userAgent;
	}
	public void setUserAgent(String cVal) throws TelteTixException 
	{
	engine.setUserAgent(cVal);
   }
	                    
	/**
	 * Overload that passes only length bytes starting at offset; the single-argument
	 * setFirewallData passes the whole array.
	 */
	public  void setFirewallData(byte[] firewallData, int offset, int length) throws TelteTixException 
	{
	try 
	{
	
		engine.setFirewallData(firewallData, offset, length);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	 
	/**
	 * Adds a cookie by name and value through the engine.
	 */
	public   void addCookie(String cName, String cValue) throws TelteTixException 
	{
	try 
	{
	
		engine.addCookie(cName, cValue);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	 
	/**
	 * Adds a form variable by name and value through the engine.
	 */
	public   void addFormVar(String cName, String cValue) throws TelteTixException 
	{
	try 
	{
	
		engine.addFormVar(cName, cValue);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	 
	/**
	 * Lets the engine process pending work; any fire callbacks it triggers run synchronously on
	 * the calling thread.
	 */
	public   void doEvents() throws TelteTixException 
	{
	try 
	{
	
		engine.doEvents();
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	 
	public   void interrupt() throws TelteTixException 
	{
	try 
	{
	
		engine.interrupt();
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	 
	public   void reset() throws TelteTixException 
	{
	try 
	{
	
		engine.reset();
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	 
	/**
	 * submit posts to the current URL property, while submitTo takes the target as an argument.
	 */
	public   void submit() throws TelteTixException 
	{
	try 
	{
	
		engine.submit();
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	 
	public   void submitTo(String cURL) throws TelteTixException 
	{
	try 
	{
	
		engine.submitTo(cURL);
	}
	catch (SslException ex) 
	{
		throw new TelteTixException(ex);
	}
   }
	  
  /**
   * Writes nothing.
   *
   **/
  public void writeObject(ObjectOutputStream s) throws IOException 
  {
  }
  /**
   * Reads nothing.
   *
   **/
  public void readObject(ObjectInputStream s)throws IOException, ClassNotFoundException 
  {
  }
  
  

    // Webform:  event firing methods
    
	/**
	 * Fire event for the Connected listener.
	 **/	
	public void fireConnected(int statusCode, String description) 
	{ 
		// The event object is built only when a listener is registered; otherwise the callback is
		// dropped.
		if(eventListener != null) {
			WebformConnectedEvent e = new WebformConnectedEvent(this);
			e.statusCode = statusCode;
			e.description = description;
			// Every Throwable from the listener, Errors included, is discarded, so a failing
			// handler never propagates back into the engine.
			try {
			eventListener.connected(e);
			} catch (Throwable t) {}
		}
	}
            
	/**
	 * Fire event for the Disconnected listener.
	 **/	
	public void fireDisconnected(int statusCode, String description) 
	{ 
		if(eventListener != null) {
			WebformDisconnectedEvent e = new WebformDisconnectedEvent(this);
			e.statusCode = statusCode;
			e.description = description;
			try {
			eventListener.disconnected(e);
			} catch (Throwable t) {}
		}
	}
            
	/**
	 * Fire event for the EndTransfer listener.
	 **/	
	public void fireEndTransfer() 
	{ 
		// Carries no data beyond its source, so only the null check and delivery remain.
		if(eventListener != null) {
			WebformEndTransferEvent e = new WebformEndTransferEvent(this);
			try {
			eventListener.endTransfer(e);
			} catch (Throwable t) {}
		}
	}
            
	/**
	 * Fire event for the Error listener.
	 **/	
	public void fireError(int errorCode, String description) 
	{ 
		// Error details reach the application only through this callback; with no listener they
		// are lost.
		if(eventListener != null) {
			WebformErrorEvent e = new WebformErrorEvent(this);
			e.errorCode = errorCode;
			e.description = description;
			try {
			eventListener.error(e);
			} catch (Throwable t) {}
		}
	}
            
	/**
	 * Fire event for the Header listener.
	 **/	
	public void fireHeader(String field, String value) 
	{ 
		if(eventListener != null) {
			WebformHeaderEvent e = new WebformHeaderEvent(this);
			e.field = field;
			e.value = value;
			try {
			eventListener.header(e);
			} catch (Throwable t) {}
		}
	}
            
	/**
	 * Fire event for the SetCookie listener.
	 **/	
	public void fireSetCookie(String name, String value, String expires, String domain, String path, boolean secure) 
	{ 
		// All six cookie attributes are copied onto the event, including the secure flag.
		if(eventListener != null) {
			WebformSetCookieEvent e = new WebformSetCookieEvent(this);
			e.name = name;
			e.value = value;
			e.expires = expires;
			e.domain = domain;
			e.path = path;
			e.secure = secure;
			try {
			eventListener.setCookie(e);
			} catch (Throwable t) {}
		}
	}
            
	/**
	 * Fire event for the StartTransfer listener.
	 **/	
	public void fireStartTransfer() 
	{ 
		if(eventListener != null) {
			WebformStartTransferEvent e = new WebformStartTransferEvent(this);
			try {
			eventListener.startTransfer(e);
			} catch (Throwable t) {}
		}
	}
            
	/**
	 * Fire event for the Transfer listener.
	 **/	
	public void fireTransfer(int bytesTransferred, byte[] text) 
	{ 
		if(eventListener != null) {
			WebformTransferEvent e = new WebformTransferEvent(this);
			e.bytesTransferred = bytesTransferred;
			// bytesTransferred and the text array are set exactly as the engine passed them.
			e.text = text;
			try {
			eventListener.transfer(e);
			} catch (Throwable t) {}
		}
	}
        

      // Webform:  listener registration methods
       
        /**
         * Add Webform listener.
         **/
        public synchronized void addWebformEventListener(WebformEventListener listener) throws TooManyListenersException {
            // Only one listener is allowed: a second add throws TooManyListenersException, even
            // for the same listener, until it is removed.
            if (eventListener != null) throw new TooManyListenersException();
            eventListener = listener;
    }

    /**
         * Remove Webform listener.
         **/
    public synchronized void removeWebformEventListener(WebformEventListener listener)  {
    	// Clears only on the same reference, so removing any other listener, or null while none is
    	// set, changes nothing.
    	if (eventListener == listener) eventListener = null;
    }


}
