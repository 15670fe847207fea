// Stand-in for the Honor ads kit (荣耀广告): okhttp's Dns over an HttpDnsHolder.
package com.hihonor.mms.ads.ppskit.base.net.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class HttpDnsAdapter implements Dns {

    private final HttpDnsHolder holder;

    public HttpDnsAdapter(HttpDnsHolder holder) {
        this.holder = holder;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return holder.lookup(hostname);
    }
}
