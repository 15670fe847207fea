// Stand-in for the Honor ads kit (荣耀广告): where HttpDns reports its lookups; they are logged.
package com.hihonor.mms.ads.ppskit.base.net.dns;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.hm.httpdns.HttpDns;

public class DnsDataReporter implements HttpDns.DataReporter {

    @Override
    public void report(String host, String ip) {
        AdLogger.d("DnsDataReporter", "lookup " + host + " -> " + ip);
    }
}
