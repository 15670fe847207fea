// Stand-in for Honor's HTTP-DNS library: looks a host up. The stand-in has no DNS-over-HTTP
// service: lookups go to the system's resolver.
package com.hihonor.hm.httpdns;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DnsManager {

    private HttpDns.Config config;

    public void setConfig(HttpDns.Config config) {
        this.config = config;
    }

    public String lookupIp(String hostname) throws UnknownHostException {
        String ip = InetAddress.getByName(hostname).getHostAddress();
        if (config != null && config.dataReporter != null) {
            config.dataReporter.report(hostname, ip);
        }
        return ip;
    }
}
