// Stand-in for Honor's HTTP-DNS library: Tencent's DNS over HTTP as the remote resolver. The
// stand-in calls no remote resolver.
package com.hihonor.hm.httpdns.tencent;

public class TencentDns {

    public static TencentDns createByHttp(String initCachedDns, String key, String path) {
        return new TencentDns();
    }
}
