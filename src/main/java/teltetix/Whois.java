/*
 * Exposes a whois lookup component as a bean by delegating every property and the query and
 * doEvents operations to a private WhoisEngine. The constructor creates the engine with this
 * object for both arguments, then applies defaults while engine.initializing is true. Setters and
 * operations rethrow the engine's SslException as TelteTixException. fireError turns an error code
 * and description into a WhoisErrorEvent for at most one registered WhoisEventListener.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.SslException;
import $core$teltetix$50$1284.WhoisEngine;
import $core$teltetix$50$1284.WhoisEngineEvents;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class Whois implements WhoisEngineEvents, Serializable {
  transient private String pendingText = null;

  public String getAbout() { 
    return "IP*Works! V5 Java Edition - www.vendor.example"; 
  }

  public void setAbout(String about) { 
  }

  public void setGuiAvailable(boolean guiAvailable)
      throws TelteTixException {
    try {
      engine.setGuiAvailable(guiAvailable);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  public int getCharsetMode() {
    return engine.getCharsetMode();
  }

  public void setCharsetMode(int charsetMode) {
    engine.setCharsetMode(charsetMode);
  }


  /**
   * The reset of initializing sits outside the try, so it runs in every case. If a setter throws
   * SslException, the remaining defaults are skipped silently and construction still succeeds.
   */
  public Whois() {
    super();
    LicenseManager.initialize(53);
    try {
      engine = new WhoisEngine(this, this);
      engine.initializing = true;
      // GUI availability follows java.beans.Beans, which reports whether the code runs where a GUI
      // may be shown.
      engine.setGuiAvailable(Beans.isGuiAvailable());
      engine.setDefaultServer("whois.internic.net");
      engine.setFirewallHost("");
      engine.setFirewallPassword("");
      engine.setFirewallPort(0);
      engine.setFirewallType(fwNone);
      engine.setFirewallUser("");
      engine.setServer("");
      engine.setTimeout(30);
    }
    catch (SslException e) { }
    engine.initializing = false;
    
  }

  public Whois(String key) {
    this();
  }

  
  /**
   * Some getters read engine fields directly (defaultServer, domain, the firewall settings,
   * server), while others call engine methods (localHost, timeout, domainInfo, socketHandle).
   * Either way the value lives in the engine, not in this object.
   */
  public String getDefaultServer() {
    return engine.defaultServer;
  }

  /**
   * Setters forward to the engine and wrap any SslException in TelteTixException, so callers deal
   * with one checked exception type.
   */
  public void setDefaultServer(String defaultServer) throws TelteTixException {
    try {
      engine.setDefaultServer(defaultServer);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getDomain() {
    return engine.domain;
  }

  public void setDomain(String domain) throws TelteTixException {
    try {
      engine.setDomain(domain);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getDomainInfo() {
    return engine.getDomainInfo();
  }
  public byte[] getFirewallData() {
    return engine.firewallData;
  }

  public void setFirewallData(byte[] firewallData) throws TelteTixException {
    try {
      engine.setFirewallData(firewallData);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getFirewallHost() {
    return engine.firewallHost;
  }

  public void setFirewallHost(String firewallHost) throws TelteTixException {
    try {
      engine.setFirewallHost(firewallHost);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getFirewallPassword() {
    return engine.firewallPassword;
  }

  public void setFirewallPassword(String firewallPassword) throws TelteTixException {
    try {
      engine.setFirewallPassword(firewallPassword);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public int getFirewallPort() {
    return engine.firewallPort;
  }

  public void setFirewallPort(int firewallPort) throws TelteTixException {
    try {
      engine.setFirewallPort(firewallPort);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public int getFirewallType() {
    return engine.firewallType;
  }

  public void setFirewallType(int firewallType) throws TelteTixException {
    try {
      engine.setFirewallType(firewallType);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getFirewallUser() {
    return engine.firewallUser;
  }

  public void setFirewallUser(String firewallUser) throws TelteTixException {
    try {
      engine.setFirewallUser(firewallUser);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }


  public String getLocalHost() {
    return engine.getLocalHost();
  }

  public void setLocalHost(String localHost) throws TelteTixException {
    try {
      engine.setLocalHost(localHost);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public String getServer() {
    return engine.server;
  }

  public void setServer(String server) throws TelteTixException {
    try {
      engine.setServer(server);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }
  public Object getSocketHandle() {
    return engine.getSocketHandle();
  }
  public int getTimeout() {
    return engine.getTimeout();
  }

  public void setTimeout(int timeout) throws TelteTixException {
    try {
      engine.setTimeout(timeout);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Passes the array together with index and cnt to the engine's three-argument setter, unlike the
   * one-argument form above, which passes only the array.
   */
  public void setFirewallData(byte[] data, int index, int cnt)
      throws TelteTixException {
    try {
      engine.setFirewallData(data, index, cnt);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }


  public void doEvents() throws TelteTixException {
    try {
      engine.doEvents();
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }


  /**
   * Runs the lookup in the engine for the given domain; an SslException from the engine surfaces
   * as TelteTixException.
   */
  public void query(String domain) throws TelteTixException {
    try {
      engine.query(domain);
    } catch (SslException e) {
      throw new TelteTixException(e);
    }
  }



  public void writeObject(ObjectOutputStream out) throws IOException {

  }

  public void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException {

  }

  /**
   * Builds a WhoisErrorEvent with this object as source and delivers it to the registered
   * listener, if there is one; with no listener the error is dropped. Any Throwable the listener
   * throws is caught and discarded, so it never propagates back to the caller of fireError.
   */
  public void fireError(int errorCode, String description) {
    if (eventListener != null) {
      WhoisErrorEvent event = new WhoisErrorEvent(this);
      event.errorCode = errorCode;
      event.description = description;
      try {
        eventListener.error(event);
      } catch (Throwable t) { }
    }
  }

  

  transient private WhoisEventListener eventListener;

  /**
   * Set the given WhoisEventListener as the only listener.
   */
  public synchronized void addWhoisEventListener(WhoisEventListener l)
      throws TooManyListenersException {
    
    // Only one listener is allowed. A second add throws TooManyListenersException even when it
    // passes the same listener, and a null argument leaves the slot empty.
    if (eventListener != null) throw new TooManyListenersException();
    eventListener = l;
    
  }


  /**
   * Remove the current WhoisEventListener.
   */
  public synchronized void removeWhoisEventListener(WhoisEventListener l) {
    
    // Compares by reference, so passing any listener other than the registered one leaves it in
    // place.
    if (eventListener == l) eventListener = null;
    
  }


   private WhoisEngine engine = null;

  /**
   * Firewall type codes for setFirewallType; the constructor starts with fwNone, and the values
   * match the names used by the firewall type editor.
   */
  public static final int fwNone = 0;
  public static final int fwTunnel = 1;
  public static final int fwSOCKS4 = 2;
  public static final int fwSOCKS5 = 3;
}
