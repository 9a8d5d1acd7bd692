/*
 * Lookups run synchronously inside the setters. Setting a host name, host address, service name or
 * service port performs the lookup at once and leaves the answers in the public fields, so
 * doEvents has nothing to do. complete ends every lookup: it reports success or failure to the
 * listener, then rethrows a failure, so callers get both the event and the exception. Service
 * lookups scan the services file line by line on each call.
 */
package $core$teltetix$50$1284;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host and service lookups with the system resolver and /etc/services. Every
 * lookup is one request: it gets the next requestId and ends in requestComplete.
 */
public class IpinfoEngine extends SslConfigBase {
    private static final String SERVICES = "/etc/services";

    public String hostAddress = "";
    public String hostAliases = "";
    public String hostName = "";
    public String otherAddresses = "";
    /**
     * Only stored by its setter; no lookup changes it.
     */
    public int pendingRequests;
    /**
     * Incremented at the start of each lookup. An empty name, an empty address or port 0 returns
     * early without using an id.
     */
    public int requestId;
    public String serviceAliases = "";
    public String serviceName = "";
    public int servicePort;
    public String serviceProtocol = "";

    private IpinfoApi sink;

    public IpinfoEngine(IpinfoApi sink, Object owner) {
        this.sink = sink;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public String getHostAliases() {
        return hostAliases;
    }

    public String getHostName() {
        return hostName;
    }

    public String getOtherAddresses() {
        return otherAddresses;
    }

    public int getPendingRequests() {
        return pendingRequests;
    }

    public void setPendingRequests(int pendingRequests) throws SslException {
        this.pendingRequests = pendingRequests;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getServiceAliases() {
        return serviceAliases;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getServicePort() {
        return servicePort;
    }

    public String getServiceProtocol() {
        return serviceProtocol;
    }

    public void setServiceProtocol(String serviceProtocol) throws SslException {
        this.serviceProtocol = serviceProtocol;
    }

    public String getLocalHost() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // Falls back to the literal name when the local host cannot be resolved.
            return "localhost";
        }
    }

    public void doEvents() throws SslException {
    }

    /**
     * The listener hears of a failure, with the exception's code and message, before it is thrown.
     * Success reports status 0.
     */
    private void complete(SslException failure) throws SslException {
        if (failure == null) {
            sink.fireRequestComplete(requestId, 0, "OK");
            return;
        }
        sink.fireRequestComplete(requestId, failure.getCode(), failure.getMessage());
        throw failure;
    }

    /** Looks up the addresses of a host name: the first IPv4 one in hostAddress, the rest in otherAddresses. */
    public void setHostName(String name) throws SslException {
        hostName = name;
        if (name == null || name.length() == 0) return;
        requestId++;
        SslException failure = null;
        try {
            InetAddress[] all = InetAddress.getAllByName(name);
            InetAddress first = all[0];
            for (int i = 0; i < all.length; i++) {
                if (all[i] instanceof Inet4Address) {
                    first = all[i];
                    break;
                }
            }
            hostAddress = first.getHostAddress();
            StringBuffer others = new StringBuffer();
            for (int i = 0; i < all.length; i++) {
                // Identity comparison drops only the chosen entry. The rest keep resolver order,
                // separated by spaces.
                if (all[i] != first) others.append(others.length() > 0 ? " " : "").append(all[i].getHostAddress());
            }
            otherAddresses = others.toString();
            String canonical = first.getCanonicalHostName();
            // The canonical name counts as an alias only if it differs from the queried name
            // (ignoring case) and is not just the address text returned when no name is found.
            hostAliases = canonical.equalsIgnoreCase(name) || canonical.equals(hostAddress) ? "" : canonical;
        } catch (UnknownHostException e) {
            // A failed lookup clears the results but keeps hostName as given.
            hostAddress = otherAddresses = hostAliases = "";
            failure = new SslException(SslException.NOT_FOUND, "Unknown host: " + name);
        }
        complete(failure);
    }

    /** Looks up the name of a host address. */
    public void setHostAddress(String address) throws SslException {
        hostAddress = address;
        if (address == null || address.length() == 0) return;
        requestId++;
        SslException failure = null;
        try {
            hostName = InetAddress.getByName(address).getCanonicalHostName();
            hostAliases = otherAddresses = "";
            // getCanonicalHostName returns the address text when no name is found, and that case
            // is reported as NOT_FOUND.
            if (hostName.equals(InetAddress.getByName(address).getHostAddress())) {
                hostName = "";
                failure = new SslException(SslException.NOT_FOUND, "No name for address: " + address);
            }
        } catch (UnknownHostException e) {
            hostName = "";
            // An address that cannot be resolved is reported as BAD_ARGUMENT rather than
            // NOT_FOUND.
            failure = new SslException(SslException.BAD_ARGUMENT, "Invalid address: " + address);
        }
        complete(failure);
    }

    public String resolveName(String name) throws SslException {
        // Failures propagate from the setter. On success, the field it just set is returned.
        setHostName(name);
        return hostAddress;
    }

    public String resolveAddress(String address) throws SslException {
        setHostAddress(address);
        return hostName;
    }

    /** Finds a service by name, with its port and protocol. */
    public void setServiceName(String name) throws SslException {
        serviceName = name;
        if (name == null || name.length() == 0) return;
        lookupService(name, 0);
    }

    /** Finds a service by port (and serviceProtocol, where set). */
    public void setServicePort(int port) throws SslException {
        servicePort = port;
        if (port == 0) return;
        lookupService(null, port);
    }

    /** Reads /etc/services lines "name port/protocol aliases... # comment". */
    private void lookupService(String name, int port) throws SslException {
        requestId++;
        // Preset so that a file with no match ends as NOT_FOUND. Clearing it on a match stops the
        // loop at the first match.
        SslException failure = new SslException(SslException.NOT_FOUND,
            "Unknown service: " + (name != null ? name : String.valueOf(port)));
        try {
            BufferedReader reader = new BufferedReader(new FileReader(SERVICES));
            try {
                String line;
                while (failure != null && (line = reader.readLine()) != null) {
                    int hash = line.indexOf('#');
                    // Comments are cut off, then the rest is split on whitespace: "http 80/tcp www
                    // # web" gives [http, 80/tcp, www]. Blank lines fail the next check.
                    String[] fields = (hash >= 0 ? line.substring(0, hash) : line).trim().split("\\s+");
                    if (fields.length < 2 || fields[1].indexOf('/') < 0) continue;
                    String[] portProtocol = fields[1].split("/");
                    // A set serviceProtocol filters lines, and a match overwrites it, so after
                    // finding 80/tcp, later lookups consider only tcp lines.
                    if (serviceProtocol.length() > 0 && !serviceProtocol.equalsIgnoreCase(portProtocol[1])) continue;
                    boolean match = port != 0 ? Integer.parseInt(portProtocol[0]) == port : false;
                    StringBuffer aliases = new StringBuffer();
                    for (int i = 0; i < fields.length; i++) {
                        if (i == 1) continue;
                        if (name != null && fields[i].equalsIgnoreCase(name)) match = true;
                        if (i > 1) aliases.append(aliases.length() > 0 ? " " : "").append(fields[i]);
                    }
                    if (!match) continue;
                    serviceName = fields[0];
                    servicePort = Integer.parseInt(portProtocol[0]);
                    serviceProtocol = portProtocol[1];
                    serviceAliases = aliases.toString();
                    failure = null;
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // An unreadable services file replaces NOT_FOUND with FILE_ERROR.
            failure = new SslException(SslException.FILE_ERROR, e.getMessage());
        }
        complete(failure);
    }
}
