/*
 * Sends one whois query over TCP and keeps the whole text answer in domainInfo. query uses server
 * when it is set, otherwise defaultServer, connects to port 43, writes the domain and reads until
 * the server closes the connection.
 */
package $core$teltetix$50$1284;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;

/** Whois (RFC 3912): sends the domain to port 43 of the server and keeps the answer. */
public class WhoisEngine extends TcpControl {
    public String defaultServer = "";
    public String domain = "";
    public String server = "";
    public String domainInfo = "";

    public WhoisEngine(WhoisEngineEvents sink, Object owner) {
        super(null, owner);
    }

    public void setDefaultServer(String defaultServer) throws SslException {
        this.defaultServer = defaultServer;
    }

    public void setDomain(String domain) throws SslException {
        this.domain = domain;
    }

    public void setServer(String server) throws SslException {
        this.server = server;
    }

    public String getDomainInfo() {
        return domainInfo;
    }

    public void query(String domain) throws SslException {
        if (domain == null || domain.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No domain specified.");
        String host = server.length() > 0 ? server : defaultServer;
        if (host.length() == 0) throw new SslException(SslException.BAD_ARGUMENT, "No whois server specified.");
        this.domain = domain;
        // Cleared first, so a failed query leaves domainInfo empty.
        domainInfo = "";
        Socket s = openSocket(host, 43, true);
        socket = s;
        try {
            // ISO-8859-1 maps each byte to exactly one character in both directions, so any answer
            // bytes decode without loss.
            s.getOutputStream().write((domain + "\r\n").getBytes("ISO-8859-1"));
            s.getOutputStream().flush();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = s.getInputStream().read(buf)) > 0) answer.write(buf, 0, n);
            domainInfo = answer.toString("ISO-8859-1");
        } catch (IOException e) {
            throw SslException.of(e);
        } finally {
            // The connection is closed whether the query succeeded or failed.
            close();
        }
    }
}
