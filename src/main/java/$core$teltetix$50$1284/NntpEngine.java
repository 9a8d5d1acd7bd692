/*
 * Talks NNTP over the inherited line connection. Each operation goes through nntp, which connects
 * on demand, sends one command and throws on a reply code of 400 or more; any dot-terminated text
 * is then read with textLines. Results go out as sink events and into public fields such as
 * articleCount, articleHeaders and articleText. setCurrentGroup fills firstArticle and
 * lastArticle, which groupOverview and groupSearch use as their default range, so a group is
 * selected first. Posting builds the article from the header fields, articleText and the attached
 * file, then streams it with dot-stuffing.
 */
package $core$teltetix$50$1284;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * NNTP client (RFC 977, RFC 2980 XOVER and XPAT, AUTHINFO USER/PASS): groups,
 * overviews, header searches, articles and posting. Every operation connects
 * first when not connected.
 */
public class NntpEngine extends ProtocolConnection {
    /**
     * Nonzero only while setAction runs.
     */
    public int action;
    public int articleCount;
    public int firstArticle;
    public int lastArticle;
    /**
     * Line length that postArticle folds headers to; zero or less disables folding.
     */
    public int maxHeaderLength = 80;
    /**
     * Caps the body lines fetch keeps; zero or less keeps all.
     */
    public int maxLines;
    public String articleHeaders = "";
    public String articleText = "";
    /**
     * Sent as is after NEWGROUPS.
     */
    public String checkDate = "";
    public String currentArticle = "";
    public String currentGroup = "";
    public String from = "";
    public String newsgroups = "";
    public String organization = "";
    public String otherHeaders = "";
    /**
     * Range for XOVER; when empty, firstArticle-lastArticle is used.
     */
    public String overviewRange = "";
    public String password = "";
    public String references = "";
    public String replyTo = "";
    public String searchHeader = "";
    public String searchPattern = "";
    public String searchRange = "";
    public String subject = "";
    public String user = "";

    private NntpEventSink sink;

    public NntpEngine(Object owner, NntpEventSink sink) {
        super(owner);
        this.sink = sink;
        // 119 is the registered NNTP port.
        remotePort = 119;
    }

    /**
     * Routes command and reply lines from the base class to the sink.
     */
    protected void firePITrail(int direction, String message) {
        sink.firePITrail(direction, message);
    }

    public void setAction(int action) throws SslException {
        this.action = action;
        try {
            // 0 does nothing, 1 to 11 run the operations below, and any other value throws
            // BAD_ARGUMENT.
            switch (action) {
            case 0: break;
            case 1: connect(); break;
            case 2: disconnect(); break;
            case 3: listGroups(); break;
            case 4: listNewGroups(); break;
            case 5: groupOverview(); break;
            case 6: fetchArticle(); break;
            case 7: fetchArticleHeaders(); break;
            case 8: fetchArticleBody(); break;
            case 9: postArticle(); break;
            case 10: resetHeaders(); break;
            case 11: groupSearch(); break;
            default: throw new SslException(SslException.BAD_ARGUMENT, "Invalid action: " + action);
            }
        } finally {
            // Runs even when the operation throws.
            this.action = 0;
        }
    }

    public String getNewsServer() {
        return remoteHost;
    }

    public void setNewsServer(String newsServer) throws SslException {
        setRemoteHost(newsServer);
    }

    public int getNewsPort() {
        return remotePort;
    }

    public void setNewsPort(int newsPort) throws SslException {
        setRemotePort(newsPort);
    }

    public String getArticleHeaders() {
        return articleHeaders;
    }

    public String getArticleText() {
        return articleText;
    }

    public void setArticleText(String articleText) {
        this.articleText = articleText;
    }

    public void setAttachedFile(String attachedFile) {
        this.attachedFile = attachedFile;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCurrentArticle(String currentArticle) {
        this.currentArticle = currentArticle;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMaxHeaderLength(int maxHeaderLength) {
        this.maxHeaderLength = maxHeaderLength;
    }

    public void setNewsgroups(String newsgroups) {
        this.newsgroups = newsgroups;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setOtherHeaders(String otherHeaders) {
        this.otherHeaders = otherHeaders;
    }

    public void setOverviewRange(String overviewRange) {
        this.overviewRange = overviewRange;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReferences(String references) {
        this.references = references;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setSearchHeader(String searchHeader) throws SslException {
        this.searchHeader = searchHeader;
    }

    public void setSearchPattern(String searchPattern) throws SslException {
        this.searchPattern = searchPattern;
    }

    public void setSearchRange(String searchRange) throws SslException {
        this.searchRange = searchRange;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void connect() throws SslException {
        if (isConnected()) return;
        open();
        try {
            // The greeting must be below 400; a failing AUTHINFO USER throws, and PASS is sent
            // only on 381, the code asking for a password.
            check(readReply());
            if (user.length() > 0) {
                if (command("AUTHINFO USER " + user) == 381) command("AUTHINFO PASS " + password);
            }
            // The MODE READER reply is read but not checked, so a refusal still leaves the
            // connection open.
            sendLine("MODE READER");
            readReply();
        } catch (SslException e) {
            // A failure during login drops the socket, so the next call starts a fresh connection.
            close();
            throw e;
        }
    }

    public void disconnect() throws SslException {
        if (!isConnected()) return;
        try {
            // A failing QUIT still closes the socket through finally.
            command("QUIT");
        } finally {
            close();
        }
    }

    public void interrupt() throws SslException {
        // Closes without QUIT, dropping anything in flight.
        close();
    }

    /** Sends a command, connecting first; an error reply throws. */
    private int nntp(String line) throws SslException {
        // Does nothing when already connected.
        connect();
        return command(line);
    }

    /** The lines of a multi-line reply up to ".", dot-unstuffed. */
    private List textLines() throws SslException {
        // Reads until a lone dot; a leading doubled dot loses one, so ..x becomes .x while .x
        // stays as it is.
        List lines = new ArrayList();
        String line;
        while (!(line = readLine()).equals(".")) lines.add(line.startsWith("..") ? line.substring(1) : line);
        return lines;
    }

    private static int number(String s) {
        try {
            // Non-numeric text gives 0 instead of an exception.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setCurrentGroup(String group) throws SslException {
        currentGroup = group;
        // While initializing, or for an empty name, only the field changes and no command is sent.
        if (initializing || group.length() == 0) return;
        nntp("GROUP " + group);
        // A 211 reply reads code, count, first, last and name: 211 1234 3000 4233 misc.test gives
        // 1234, 3000 and 4233.
        String[] f = lastReply.split("\\s+");
        articleCount = number(f[1]);
        firstArticle = number(f[2]);
        lastArticle = number(f[3]);
    }

    private void groupList() throws SslException {
        List lines = textLines();
        for (int i = 0; i < lines.size(); i++) {
            String[] f = ((String) lines.get(i)).split("\\s+");
            if (f.length < 4) continue;
            // LIST lines read name, last, first and flag, so the third field is passed before the
            // second; only y, in any case, marks posting as allowed. Lines with fewer than four
            // fields are skipped.
            sink.fireGroupList(f[0], number(f[2]), number(f[1]), f[3].equalsIgnoreCase("y"));
        }
    }

    public void listGroups() throws SslException {
        nntp("LIST");
        groupList();
    }

    public void listNewGroups() throws SslException {
        if (checkDate.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No CheckDate specified.");
        nntp("NEWGROUPS " + checkDate);
        groupList();
    }

    public void groupOverview() throws SslException {
        // The default range comes from the last GROUP, e.g. 3000-4233.
        String range = overviewRange.length() > 0 ? overviewRange : firstArticle + "-" + lastArticle;
        nntp("XOVER " + range);
        List lines = textLines();
        for (int i = 0; i < lines.size(); i++) {
            // The -1 limit keeps empty fields, so an empty References field still counts; lines
            // with fewer than eight fields are skipped, and fields past eight are joined with
            // CRLF.
            String[] f = ((String) lines.get(i)).split("\t", -1);
            if (f.length < 8) continue;
            StringBuffer other = new StringBuffer();
            for (int k = 8; k < f.length; k++) other.append(k > 8 ? "\r\n" : "").append(f[k]);
            sink.fireGroupOverview(number(f[0]), f[1], f[2], f[3], f[4], f[5], number(f[6]), number(f[7]), other.toString());
        }
    }

    public void groupSearch() throws SslException {
        if (searchHeader.length() == 0 || searchPattern.length() == 0) {
            throw new SslException(SslException.BAD_ARGUMENT, "No SearchHeader or SearchPattern specified.");
        }
        String range = searchRange.length() > 0 ? searchRange : firstArticle + "-" + lastArticle;
        nntp("XPAT " + searchHeader + " " + range + " " + searchPattern);
        List lines = textLines();
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            int space = line.indexOf(' ');
            // Each reply line is a number, a space and the matched text; a line without a space
            // gives its number and empty text.
            sink.fireGroupSearch(number(space > 0 ? line.substring(0, space) : line), space > 0 ? line.substring(space + 1) : "");
        }
    }

    public void fetchArticle() throws SslException {
        fetch("ARTICLE", true, true);
    }

    public void fetchArticleHeaders() throws SslException {
        fetch("HEAD", true, false);
    }

    public void fetchArticleBody() throws SslException {
        fetch("BODY", false, true);
    }

    /** ARTICLE, HEAD or BODY: header events and articleHeaders, body transfer events and articleText. */
    private void fetch(String command, boolean headers, boolean body) throws SslException {
        // Without currentArticle, the bare command asks for the server's current article.
        nntp(currentArticle.length() > 0 ? command + " " + currentArticle : command);
        String[] reply = lastReply.split("\\s+");
        // A reply such as 220 3001 <id> moves currentArticle to 3001; a zero or non-numeric number
        // keeps the old value.
        if (reply.length > 1 && number(reply[1]) > 0) currentArticle = reply[1];
        List lines = textLines();
        int i = 0;
        if (headers) {
            StringBuffer block = new StringBuffer();
            // Headers run up to the first empty line, each ended with CRLF.
            for (; i < lines.size() && ((String) lines.get(i)).length() > 0; i++) block.append(lines.get(i)).append("\r\n");
            articleHeaders = block.toString();
            List fields = MimeEngine.headerFields(articleHeaders);
            for (int f = 0; f < fields.size(); f++) sink.fireHeader(((String[]) fields.get(f))[0], ((String[]) fields.get(f))[1]);
            // Skips the blank line between the headers and the body.
            i++;
        }
        // HEAD stops here, so articleText keeps its old value; BODY likewise leaves articleHeaders
        // unchanged.
        if (!body) return;
        sink.fireStartTransfer();
        StringBuffer text = new StringBuffer();
        int total = 0;
        // Each event carries a running total that includes CRLF: lines abc and de report 5, then
        // 9.
        for (int count = 0; i < lines.size() && (maxLines <= 0 || count < maxLines); i++, count++) {
            String line = (String) lines.get(i);
            text.append(line).append("\r\n");
            byte[] bytes = bytes(line);
            total += bytes.length + 2;
            sink.fireTransfer(total, bytes, true);
        }
        sink.fireEndTransfer();
        articleText = text.toString();
    }

    private static byte[] bytes(String s) {
        try {
            // ISO-8859-1 gives one byte per char, matching how readLine decoded the line.
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            return s.getBytes();
        }
    }

    /**
     * Sends any command line; an error reply throws as for other commands.
     */
    public void setCommand(String command) throws SslException {
        int code = nntp(command);
        // Reads a text block only for codes whose replies carry one. 211 counts only for
        // LISTGROUP, since the 211 from GROUP is a single line, and 223 never carries text.
        if (code == 100 || code == 101 || code == 215 || code == 230 || code == 231 || code == 282 || (code >= 220 && code <= 225 && code != 223)
            || (code == 211 && command.trim().toUpperCase().startsWith("LISTGROUP"))) {
            List lines = textLines();
            int total = 0;
            for (int i = 0; i < lines.size(); i++) {
                byte[] b = bytes((String) lines.get(i));
                total += b.length + 2;
                sink.fireTransfer(total, b, true);
            }
        }
    }

    public void resetHeaders() throws SslException {
        // Also clears articleText and attachedFile, the body parts of a post.
        from = subject = newsgroups = organization = replyTo = references = otherHeaders = articleText = attachedFile = "";
    }

    /** POST with the header fields, articleText and the attached file's contents. */
    public void postArticle() throws SslException {
        if (from.length() == 0 || newsgroups.length() == 0 || subject.length() == 0) {
            throw new SslException(SslException.BAD_ARGUMENT, "From, Newsgroups and Subject are required.");
        }
        StringBuffer article = new StringBuffer();
        article.append(fold(maxHeaderLength, "From", from)).append(fold(maxHeaderLength, "Newsgroups", newsgroups)).append(fold(maxHeaderLength, "Subject", subject));
        if (organization.length() > 0) article.append(fold(maxHeaderLength, "Organization", organization));
        if (replyTo.length() > 0) article.append(fold(maxHeaderLength, "Reply-To", replyTo));
        if (references.length() > 0) article.append(fold(maxHeaderLength, "References", references));
        // Lines of otherHeaders are added unfolded; empty ones are dropped so they cannot end the
        // header block early.
        String[] other = otherHeaders.split("\r?\n");
        for (int i = 0; i < other.length; i++) {
            if (other[i].length() > 0) article.append(other[i]).append("\r\n");
        }
        article.append("\r\n").append(articleText);
        // The file's bytes go in raw, one char per byte, with no MIME encoding.
        if (attachedFile.length() > 0) article.append(MimeEngine.latin1(NetcodeEngine.readFile(attachedFile)));
        // A refused POST throws here, before any article text is sent.
        nntp("POST");
        String[] lines = article.toString().split("\r?\n", -1);
        int end = lines.length;
        // Drops the final empty element left by text ending in a line break, so no extra blank
        // line is sent.
        if (end > 0 && lines[end - 1].length() == 0) end--;
        sink.fireStartTransfer();
        int total = 0;
        try {
            for (int i = 0; i < end; i++) {
                // Dot-stuffing: a line starting with a dot gets another, so .x goes out as ..x and
                // cannot end the article early.
                byte[] line = bytes((lines[i].startsWith(".") ? "." : "") + lines[i] + "\r\n");
                out.write(line);
                total += line.length;
                // The total counts sent bytes including stuffing and CRLF, while the event shows
                // the unstuffed line.
                sink.fireTransfer(total, bytes(lines[i]), true);
            }
            // The lone dot ends the article; the reply read after it decides success, and a code
            // of 400 or more throws.
            out.write(".\r\n".getBytes());
            out.flush();
        } catch (java.io.IOException e) {
            // A write error closes the socket, and the end-transfer event is not fired.
            close();
            throw new SslException(SslException.SOCKET_ERROR, e.getMessage());
        }
        sink.fireEndTransfer();
        check(readReply());
    }
}
