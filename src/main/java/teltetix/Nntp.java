/*
 * Wraps an NNTP protocol engine as a JavaBean-style component. Each property getter reads an
 * engine field or calls an engine getter, and each setter or action method calls the engine; most
 * of them rethrow an SslException as a TelteTixException. The constructor initializes the license
 * manager first, then creates the engine and passes it this object twice, then applies default
 * values while the engine's initializing flag is set. The public fire methods build typed event
 * objects and pass them to at most one registered NntpEventListener. That listener slot and the
 * single engine instance are the only state the methods share.
 */
package teltetix;

import $core$teltetix$50$1284.LicenseManager;
import $core$teltetix$50$1284.NntpEngine;
import $core$teltetix$50$1284.NntpEventSink;
import $core$teltetix$50$1284.SslException;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

// NNTP client component; its properties and methods forward to the internal protocol engine.

public class Nntp implements NntpEventSink, Serializable {

    private transient String pendingText = null;

    /**
     * Action codes for setAction, numbered 0 through 11. NntpActionPropertyEditor lists the same
     * names with the same values in the same order, so a new or renumbered code has to be changed
     * in both places.
     */
    public static final int nntpIdle            = 0;
    public static final int nntpConnect         = 1;
    public static final int nntpDisconnect      = 2;
    public static final int nntpListGroups      = 3;
    public static final int nntpListNewGroups   = 4;
    public static final int nntpGroupOverview   = 5;
    public static final int nntpGetArticle      = 6;
    public static final int nntpGetArticleHeaders= 7;
    public static final int nntpGetArticleBody  = 8;
    public static final int nntpPostArticle     = 9;
    public static final int nntpResetHeaders    = 10;
    public static final int nntpGroupSearch     = 11;

    /**
     * Firewall type codes for setFirewallType; the constructor starts with fwNone.
     */
    public static final int fwNone     = 0;
    public static final int fwTunnel   = 1;
    public static final int fwSOCKS4   = 2;
    public static final int fwSOCKS5   = 3;

//Component events

    transient private NntpEventListener eventListener = null;

    ///////////////////////////////////
    // Property: About                  //
    ///////////////////////////////////

    public String getAbout() {
        // Always returns the same constant text, whatever state the engine is in.
        return "IP*Works! V5 Java Edition - www.vendor.example";
    }

    /**
     * Discards its argument, so getAbout keeps returning the constant.
     */
    public void setAbout(String s) { }

    /**
     * An SslException thrown here reaches the caller wrapped in TelteTixException, unlike the same
     * call made inside the constructor.
     */
    public void setGuiAvailable(boolean guiAvailable) throws TelteTixException {
      try {
        engine.setGuiAvailable(guiAvailable);
      } 
      catch (SslException ex) {
        throw new TelteTixException(ex);
      }
    }

    /**
     * Charset mode passes straight to and from the engine, and neither accessor declares a checked
     * exception.
     */
    public int getCharsetMode() {
      return engine.getCharsetMode();
    }
    public void setCharsetMode(int charsetMode) {
      engine.setCharsetMode(charsetMode);
    }
    
    ///////////////////////////////////
    // Constructor                   //
    ///////////////////////////////////
    private NntpEngine engine = null;

    /**
     * Setup happens in a fixed order: license initialization, then engine creation, then defaults
     * applied with the initializing flag raised, then the flag cleared.
     */
    public Nntp() {

        // Runs before the engine exists, so any engine work that relies on the license already
        // sees it initialized.
        LicenseManager.initialize(25);

        try {
            // The engine receives this component in both of its constructor parameters.
            engine = new NntpEngine(this, this);
            // flag stays set while the defaults below are applied
            engine.initializing = true;
            // Beans.isGuiAvailable reports whether the running environment can show a GUI, and the
            // engine gets that answer before any other default.
            engine.setGuiAvailable(Beans.isGuiAvailable());
            // Defaults are empty strings for text properties, 0 for FirewallPort and Timeout, and
            // fwNone for FirewallType. An SslException from any setter ends this block early,
            // skips the remaining defaults, and does not leave the constructor.
            engine.setCurrentArticle(""); // CurrentArticle
            engine.setCurrentGroup(""); // CurrentGroup
            engine.setFirewallHost(""); // FirewallHost
            engine.setFirewallPassword(""); // FirewallPassword
            engine.setFirewallPort(0); // FirewallPort
            engine.setFirewallType(fwNone); // FirewallType
            engine.setFirewallUser(""); // FirewallUser
            engine.setNewsServer(""); // NewsServer
            engine.setPassword(""); // Password
            engine.setTimeout(0); // Timeout
            engine.setUser(""); // User
        } catch (SslException ex) {
        }
        // Sits outside the try, so the flag is cleared whether or not every default was applied.
        engine.initializing = false;
    }

    public Nntp(String key) {
        // Runs exactly the same setup as the no-argument constructor.
        this();
    }

    ///////////////////////////////////
    // Property: Action              //
    ///////////////////////////////////

    public int getAction() {
        // Reads the engine's action field directly instead of calling an engine getter.
        return engine.action;
    }

    public void setAction(int newAction) throws TelteTixException {
        try {
            // Takes one of the nntp* codes above, for example nntpConnect, which is 1.
            engine.setAction(newAction);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: ArticleCount        //
    ///////////////////////////////////

    public int getArticleCount() {
        // Read-only; only the engine sets this count.
        return engine.articleCount;
    }


    ///////////////////////////////////
    // Property: ArticleHeaders      //
    ///////////////////////////////////

    public String getArticleHeaders() {
        // Read-only; the text comes from an engine getter rather than from a field.
        return engine.getArticleHeaders();
    }


    ///////////////////////////////////
    // Property: ArticleText         //
    ///////////////////////////////////

    public String getArticleText() {
        return engine.getArticleText();
    }

    /**
     * Calls the engine without catching SslException; the only checked exception declared is
     * TelteTixException.
     */
    public void setArticleText(String newArticleText) throws TelteTixException {
        engine.setArticleText(newArticleText);
    }


    ///////////////////////////////////
    // Property: AttachedFile        //
    ///////////////////////////////////

    public String getAttachedFile() {
        // Reads the engine field, while the setter goes through setAttachedFile, so the value read
        // is whatever the engine stored, not necessarily the exact argument.
        return engine.attachedFile;
    }

    public void setAttachedFile(String newAttachedFile) throws TelteTixException {
        engine.setAttachedFile(newAttachedFile);
    }


    ///////////////////////////////////
    // Property: CheckDate           //
    ///////////////////////////////////

    public String getCheckDate() {
        return engine.checkDate;
    }

    /**
     * Forwards to the engine's setter; the getter above reads the checkDate field back directly.
     */
    public void setCheckDate(String newCheckDate) throws TelteTixException {
        engine.setCheckDate(newCheckDate);
    }


    ///////////////////////////////////
    // Property: Command             //
    ///////////////////////////////////

    public void setCommand(String newCommand) throws TelteTixException {
        // Write-only property: there is no getter for Command.
        try {
            engine.setCommand(newCommand);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: Connected           //
    ///////////////////////////////////

    public boolean isConnected() {
        // Connection state comes from the engine on each call and is not cached here.
        return engine.isConnected();
    }


    ///////////////////////////////////
    // Property: CurrentArticle      //
    ///////////////////////////////////

    public String getCurrentArticle() {
        return engine.currentArticle;
    }

    /**
     * Not wrapped in a try; the constructor also calls this engine setter with an empty string as
     * the default.
     */
    public void setCurrentArticle(String newCurrentArticle) throws TelteTixException {
        engine.setCurrentArticle(newCurrentArticle);
    }


    ///////////////////////////////////
    // Property: CurrentGroup        //
    ///////////////////////////////////

    public String getCurrentGroup() {
        return engine.currentGroup;
    }

    /**
     * Unlike setCurrentArticle, an SslException from the engine is caught and rethrown as
     * TelteTixException.
     */
    public void setCurrentGroup(String newCurrentGroup) throws TelteTixException {
        try {
            engine.setCurrentGroup(newCurrentGroup);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: FirewallData        //
    ///////////////////////////////////

    public byte[] getFirewallData() {
        // Returns the engine's array reference itself; this getter makes no copy.
        return engine.firewallData;
    }

    /**
     * Sets the whole array; the three-argument overload near the connect method passes an offset
     * and length instead.
     */
    public void setFirewallData(byte[] newFirewallData) throws TelteTixException {
        try {
            engine.setFirewallData(newFirewallData);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: FirewallHost        //
    ///////////////////////////////////

    public String getFirewallHost() {
        return engine.firewallHost;
    }

    /**
     * FirewallHost, FirewallPort, FirewallType, FirewallUser and FirewallPassword all follow one
     * pattern: the getter reads an engine field and the setter wraps SslException.
     */
    public void setFirewallHost(String newFirewallHost) throws TelteTixException {
        try {
            engine.setFirewallHost(newFirewallHost);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: FirewallPassword    //
    ///////////////////////////////////

    public String getFirewallPassword() {
        return engine.firewallPassword;
    }

    /**
     * Default set by the constructor is an empty string.
     */
    public void setFirewallPassword(String newFirewallPassword) throws TelteTixException {
        try {
            engine.setFirewallPassword(newFirewallPassword);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: FirewallPort        //
    ///////////////////////////////////

    public int getFirewallPort() {
        return engine.firewallPort;
    }

    /**
     * Default set by the constructor is 0.
     */
    public void setFirewallPort(int newFirewallPort) throws TelteTixException {
        try {
            engine.setFirewallPort(newFirewallPort);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: FirewallType        //
    ///////////////////////////////////

    public int getFirewallType() {
        return engine.firewallType;
    }

    /**
     * Expects one of the fw* codes, for example fwSOCKS5, which is 3.
     */
    public void setFirewallType(int newFirewallType) throws TelteTixException {
        try {
            engine.setFirewallType(newFirewallType);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: FirewallUser        //
    ///////////////////////////////////

    public String getFirewallUser() {
        return engine.firewallUser;
    }

    public void setFirewallUser(String newFirewallUser) throws TelteTixException {
        try {
            engine.setFirewallUser(newFirewallUser);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: FirstArticle        //
    ///////////////////////////////////

    public int getFirstArticle() {
        // Read-only, like LastArticle; both are filled in by the engine.
        return engine.firstArticle;
    }


    ///////////////////////////////////
    // Property: From                //
    ///////////////////////////////////

    public String getFrom() {
        return engine.from;
    }

    public void setFrom(String newFrom) throws TelteTixException {
        engine.setFrom(newFrom);
    }


    ///////////////////////////////////
    // Property: LastArticle         //
    ///////////////////////////////////

    public int getLastArticle() {
        return engine.lastArticle;
    }


    ///////////////////////////////////
    // Property: LastReply           //
    ///////////////////////////////////

    public String getLastReply() {
        // Read-only; holds the engine's record of the last server reply.
        return engine.lastReply;
    }


    ///////////////////////////////////
    // Property: LocalHost           //
    ///////////////////////////////////

    public String getLocalHost() {
        // Read through an engine getter rather than a field.
        return engine.getLocalHost();
    }

    public void setLocalHost(String newLocalHost) throws TelteTixException {
        try {
            engine.setLocalHost(newLocalHost);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: MaxHeaderLength     //
    ///////////////////////////////////

    public int getMaxHeaderLength() {
        return engine.maxHeaderLength;
    }

    /**
     * Goes through an engine setter, while setMaxLines just below assigns its field directly.
     */
    public void setMaxHeaderLength(int newMaxHeaderLength) throws TelteTixException {
        engine.setMaxHeaderLength(newMaxHeaderLength);
    }


    ///////////////////////////////////
    // Property: MaxLines            //
    ///////////////////////////////////

    public int getMaxLines() {
        return engine.maxLines;
    }

    public void setMaxLines(int newMaxLines) throws TelteTixException {
        // Writes the engine field directly, so no engine setter runs for MaxLines.
        engine.maxLines = newMaxLines;
    }


    ///////////////////////////////////
    // Property: Newsgroups          //
    ///////////////////////////////////

    public String getNewsgroups() {
        return engine.newsgroups;
    }

    /**
     * Forwards the value to the engine setter without catching SslException.
     */
    public void setNewsgroups(String newNewsgroups) throws TelteTixException {
        engine.setNewsgroups(newNewsgroups);
    }


    ///////////////////////////////////
    // Property: NewsPort            //
    ///////////////////////////////////

    public int getNewsPort() {
        // Port is read and written through engine methods, and the setter wraps SslException.
        return engine.getNewsPort();
    }

    public void setNewsPort(int newNewsPort) throws TelteTixException {
        try {
            engine.setNewsPort(newNewsPort);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: NewsServer          //
    ///////////////////////////////////

    public String getNewsServer() {
        // Read through an engine getter; the constructor sets the default to an empty string.
        return engine.getNewsServer();
    }

    public void setNewsServer(String newNewsServer) throws TelteTixException {
        try {
            engine.setNewsServer(newNewsServer);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: Organization        //
    ///////////////////////////////////

    public String getOrganization() {
        return engine.organization;
    }

    public void setOrganization(String newOrganization) throws TelteTixException {
        engine.setOrganization(newOrganization);
    }


    ///////////////////////////////////
    // Property: OtherHeaders        //
    ///////////////////////////////////

    public String getOtherHeaders() {
        return engine.otherHeaders;
    }

    public void setOtherHeaders(String newOtherHeaders) throws TelteTixException {
        engine.setOtherHeaders(newOtherHeaders);
    }


    ///////////////////////////////////
    // Property: OverviewRange       //
    ///////////////////////////////////

    public String getOverviewRange() {
        return engine.overviewRange;
    }

    public void setOverviewRange(String newOverviewRange) throws TelteTixException {
        engine.setOverviewRange(newOverviewRange);
    }


    ///////////////////////////////////
    // Property: Password            //
    ///////////////////////////////////

    public String getPassword() {
        // Returns the stored password exactly as the engine holds it.
        return engine.password;
    }

    public void setPassword(String newPassword) throws TelteTixException {
        engine.setPassword(newPassword);
    }


    ///////////////////////////////////
    // Property: References          //
    ///////////////////////////////////

    public String getReferences() {
        return engine.references;
    }

    /**
     * Forwards to the engine setter; only TelteTixException is declared.
     */
    public void setReferences(String newReferences) throws TelteTixException {
        engine.setReferences(newReferences);
    }


    ///////////////////////////////////
    // Property: ReplyTo             //
    ///////////////////////////////////

    public String getReplyTo() {
        return engine.replyTo;
    }

    public void setReplyTo(String newReplyTo) throws TelteTixException {
        engine.setReplyTo(newReplyTo);
    }


    ///////////////////////////////////
    // Property: SearchHeader        //
    ///////////////////////////////////

    public String getSearchHeader() {
        // SearchHeader, SearchPattern and SearchRange each pass their setters through the engine
        // and wrap SslException.
        return engine.searchHeader;
    }

    public void setSearchHeader(String newSearchHeader) throws TelteTixException {
        try {
            engine.setSearchHeader(newSearchHeader);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: SearchPattern       //
    ///////////////////////////////////

    public String getSearchPattern() {
        return engine.searchPattern;
    }

    public void setSearchPattern(String newSearchPattern) throws TelteTixException {
        try {
            engine.setSearchPattern(newSearchPattern);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: SearchRange         //
    ///////////////////////////////////

    public String getSearchRange() {
        return engine.searchRange;
    }

    /**
     * Search range is sent to the engine's setter as given, with no parsing here.
     */
    public void setSearchRange(String newSearchRange) throws TelteTixException {
        try {
            engine.setSearchRange(newSearchRange);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: SocketHandle        //
    ///////////////////////////////////

    public Object getSocketHandle() {
        // Typed as Object; the handle is returned exactly as the engine gives it.
        return engine.getSocketHandle();
    }


    ///////////////////////////////////
    // Property: Subject             //
    ///////////////////////////////////

    public String getSubject() {
        return engine.subject;
    }

    public void setSubject(String newSubject) throws TelteTixException {
        engine.setSubject(newSubject);
    }


    ///////////////////////////////////
    // Property: Timeout             //
    ///////////////////////////////////

    public int getTimeout() {
        // Read through an engine getter; the constructor sets the default to 0.
        return engine.getTimeout();
    }

    public void setTimeout(int newTimeout) throws TelteTixException {
        try {
            engine.setTimeout(newTimeout);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


    ///////////////////////////////////
    // Property: User                //
    ///////////////////////////////////

    public String getUser() {
        return engine.user;
    }

    /**
     * Default set by the constructor is an empty string.
     */
    public void setUser(String newUser) throws TelteTixException {
        engine.setUser(newUser);
    }

    /**
     * Overload that passes a slice, from offset for length bytes, to the engine.
     */
    public void setFirewallData(byte[] firewallData, int offset, int length) throws TelteTixException {
        try {
            engine.setFirewallData(firewallData, offset, length);
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }

////////////////////////////////
// Method: Connect            //
////////////////////////////////

    public void connect() throws TelteTixException {
        // Every action method from here to resetHeaders makes one engine call and rethrows an
        // SslException as TelteTixException.
        try {
            engine.connect();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


////////////////////////////////
// Method: Disconnect         //
////////////////////////////////

    public void disconnect() throws TelteTixException {
        // Disconnect uses the same forwarding and exception wrapping as connect.
        try {
            engine.disconnect();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


////////////////////////////////
// Method: DoEvents           //
////////////////////////////////

    public void doEvents() throws TelteTixException {
        // Passes straight to the engine's doEvents.
        try {
            engine.doEvents();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


////////////////////////////////
// Method: FetchArticle       //
////////////////////////////////

    public void fetchArticle() throws TelteTixException {
        // FetchArticle, FetchArticleBody and FetchArticleHeaders each map to a separate engine
        // call.
        try {
            engine.fetchArticle();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


////////////////////////////////
// Method: FetchArticleBody   //
////////////////////////////////

    public void fetchArticleBody() throws TelteTixException {
        try {
            engine.fetchArticleBody();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


////////////////////////////////
// Method: FetchArticleHeaders//
////////////////////////////////

    public void fetchArticleHeaders() throws TelteTixException {
        try {
            engine.fetchArticleHeaders();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


////////////////////////////////
// Method: GroupOverview      //
////////////////////////////////

    public void groupOverview() throws TelteTixException {
        // Forwards to the engine; the nntpGroupOverview action code has the value 5.
        try {
            engine.groupOverview();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


////////////////////////////////
// Method: GroupSearch        //
////////////////////////////////

    public void groupSearch() throws TelteTixException {
        // Forwards to the engine; the search properties above are set separately through their own
        // setters.
        try {
            engine.groupSearch();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


////////////////////////////////
// Method: Interrupt          //
////////////////////////////////

    public void interrupt() throws TelteTixException {
        // Forwards to the engine's interrupt method.
        try {
            engine.interrupt();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


////////////////////////////////
// Method: ListGroups         //
////////////////////////////////

    public void listGroups() throws TelteTixException {
        // Forwards to the engine; the matching action code is nntpListGroups, value 3.
        try {
            engine.listGroups();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


////////////////////////////////
// Method: ListNewGroups      //
////////////////////////////////

    public void listNewGroups() throws TelteTixException {
        // Forwards to the engine; the setCheckDate setter above is a separate engine call.
        try {
            engine.listNewGroups();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


////////////////////////////////
// Method: PostArticle        //
////////////////////////////////

    public void postArticle() throws TelteTixException {
        // Forwards to the engine; the article text, subject, from and header properties above are
        // all set through separate engine setters.
        try {
            engine.postArticle();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


////////////////////////////////
// Method: ResetHeaders       //
////////////////////////////////

    public void resetHeaders() throws TelteTixException {
        // Forwards to the engine; the matching action code is nntpResetHeaders, value 10.
        try {
            engine.resetHeaders();
        } catch (SslException ex) {
            throw new TelteTixException(ex);
        }
    }


///////////////////////////////////////////
// Serialization: writeObject            //
///////////////////////////////////////////
public void writeObject(ObjectOutputStream out) throws IOException {
}

public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
}

/**
 * Each fire method below follows the same pattern: return at once if no listener is registered,
 * otherwise build the event, copy in the arguments, and call the listener.
 */
public void fireEndTransfer() {
  if (eventListener != null) {
    NntpEndTransferEvent e = new NntpEndTransferEvent(this);

      // Any Throwable the listener throws, including an Error, is caught and dropped here, so it
      // never reaches the code that called the fire method.
      try {
        eventListener.endTransfer(e);
      } catch (Throwable th) {
    }
  }

}

/**
 * The error code and description are copied onto the event exactly as the caller passed them.
 */
public void fireError(int errorCode, String description) {
  if (eventListener != null) {
    NntpErrorEvent e = new NntpErrorEvent(this);
    e.errorCode = errorCode;
    e.description = description;

      try {
        eventListener.error(e);
      } catch (Throwable th) {
    }
  }

}

/**
 * Passes one group's name, article range and posting permission in each call.
 */
public void fireGroupList(String group, int firstArticle, int lastArticle, boolean canPost) {
  if (eventListener != null) {
    NntpGroupListEvent e = new NntpGroupListEvent(this);
    e.group = group;
    e.firstArticle = firstArticle;
    e.lastArticle = lastArticle;
    e.canPost = canPost;

      try {
        eventListener.groupList(e);
      } catch (Throwable th) {
    }
  }

}

/**
 * Copies all nine overview values onto one event before the listener sees it.
 */
public void fireGroupOverview(int articleNumber, String subject, String from, String articleDate, String messageId, String references, int articleSize, int articleLines, String otherHeaders) {
  if (eventListener != null) {
    NntpGroupOverviewEvent e = new NntpGroupOverviewEvent(this);
    e.articleNumber = articleNumber;
    e.subject = subject;
    e.from = from;
    e.articleDate = articleDate;
    e.messageId = messageId;
    e.references = references;
    e.articleSize = articleSize;
    e.articleLines = articleLines;
    e.otherHeaders = otherHeaders;

      try {
        eventListener.groupOverview(e);
      } catch (Throwable th) {
    }
  }

}

/**
 * Pairs an article number with its header text.
 */
public void fireGroupSearch(int articleNumber, String header) {
  if (eventListener != null) {
    NntpGroupSearchEvent e = new NntpGroupSearchEvent(this);
    e.articleNumber = articleNumber;
    e.header = header;

      try {
        eventListener.groupSearch(e);
      } catch (Throwable th) {
    }
  }

}

/**
 * Passes one header field name and its value in each call.
 */
public void fireHeader(String field, String value) {
  if (eventListener != null) {
    NntpHeaderEvent e = new NntpHeaderEvent(this);
    e.field = field;
    e.value = value;

      try {
        eventListener.header(e);
      } catch (Throwable th) {
    }
  }

}

/**
 * The direction and message are copied onto the event exactly as passed.
 */
public void firePITrail(int direction, String message) {
  if (eventListener != null) {
    NntpPITrailEvent e = new NntpPITrailEvent(this);
    e.direction = direction;
    e.message = message;

      try {
        eventListener.PITrail(e);
      } catch (Throwable th) {
    }
  }

}

/**
 * Carries no data beyond its source, which is this component.
 */
public void fireStartTransfer() {
  if (eventListener != null) {
    NntpStartTransferEvent e = new NntpStartTransferEvent(this);

      try {
        eventListener.startTransfer(e);
      } catch (Throwable th) {
    }
  }

}

/**
 * The text array is placed on the event as the same reference, with no copy made here.
 */
public void fireTransfer(int bytesTransferred, byte[] text, boolean EOL) {
  if (eventListener != null) {
    NntpTransferEvent e = new NntpTransferEvent(this);
    e.bytesTransferred = bytesTransferred;
    e.text = text;
    e.EOL = EOL;

      try {
        eventListener.transfer(e);
      } catch (Throwable th) {
    }
  }

}

         /**
          * Only one listener slot exists.
          */
         public synchronized void addNntpEventListener(NntpEventListener l) throws TooManyListenersException { 
      // A second call throws TooManyListenersException even when it passes the listener that is
      // already registered.
      if (eventListener != null) throw new TooManyListenersException();
      eventListener = l; 
    
}
/**
 * Compares by identity, so passing any other listener object leaves the slot as it is.
 */
public synchronized void removeNntpEventListener(NntpEventListener l) { 
      if (eventListener == l) eventListener = null; 
    
}
}
