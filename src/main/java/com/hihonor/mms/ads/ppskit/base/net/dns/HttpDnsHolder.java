/*
 * Wraps an HttpDns DnsManager and resolves hostnames either through it or through OkHttp's system
 * resolver. The constructor builds the manager from the host of baseUrl and attaches a
 * DnsDataReporter. When DnsUtil.loadDnsConfig succeeds, it also attaches a TencentDns remote
 * resolver built from the three loaded values. lookup reads the static httpDnsEnabled flag, which
 * all instances share, on every call. getDnsAdapter lazily wraps this holder in an HttpDnsAdapter
 * for OkHttp. Failures in manager creation, remote DNS setup or the HttpDns lookup are caught and
 * logged or reported.
 */
package com.hihonor.mms.ads.ppskit.base.net.dns;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.hm.httpdns.DnsManager;
import com.hihonor.hm.httpdns.HttpDns;
import com.hihonor.hm.httpdns.tencent.TencentDns;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.HiAnalyticsErrorEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ExposureReport;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import okhttp3.Dns;

/**
 * Http Dns封装.
 */
public final class HttpDnsHolder {
    private static final String TAG = "HttpDnsHolder";
    /**
     * Remains null when creating the manager throws, for example when the HttpDns library is
     * absent; lookup then uses system DNS.
     */
    private DnsManager dnsManager;
    /**
     * Static, so a change made through setHttpDnsEnabled affects every holder at once; it starts
     * enabled.
     */
    private static boolean httpDnsEnabled = true;
    /**
     * Created on the first getDnsAdapter call and reused afterwards.
     */
    private Dns dnsAdapter;

    /**
     * Construct.
     *
     * @param baseUrl baseUrl
     */
    public HttpDnsHolder(String baseUrl) {
        // 初始化 DnsManager
        initDnsManager(baseUrl);
    }

    /**
     * 启用或禁用 HttpDns.
     *
     * @param enable enable
     */
    public static void setHttpDnsEnabled(boolean enable) {
        httpDnsEnabled = enable;
        AdLogger.info(TAG, "enableHttpDns enable=" + enable);
    }

    private void initDnsManager(String baseUrl) {
        Context context = PpsHnAds.get().getContext();

        try {
            // getHost returns null for an empty baseUrl or one without a parseable host, and the
            // manager is then created without a host argument.
            String host = getHost(baseUrl);
            if (!TextUtils.isEmpty(host)) {
                dnsManager = HttpDns.newManager(context, null, host);
            } else {
                dnsManager = HttpDns.newManager(context, null);
            }
        } catch (Throwable t) {
            AdLogger.warn(TAG, "initDnsManager: No dependency on HttpDns");
            return;
        }
        // 配置 HttpDns
        HttpDns.Config.Builder configBuilder = new HttpDns.Config.Builder();
        // 设置 DNS 数据上报器
        configBuilder.setDataReporter(new DnsDataReporter());

        // 启用远程 DNS
        try {
            String[] lastTwoKeys = DnsUtil.loadDnsConfig(PpsHnAds.get().getContext().getResources());
            String initCachedDns = lastTwoKeys[0];
            String tencentPath = lastTwoKeys[1];
            // The argument order differs from the array order: index 2 goes in the middle position
            // and index 1 goes last.
            configBuilder.setRemoteDns(TencentDns.createByHttp(initCachedDns, lastTwoKeys[2], tencentPath));
        } catch (Throwable t) {
            HianalyticsParams params = ExposureReport.buildDefault();
            new HiAnalyticsErrorEvent("",
                    params, 30096, "No dependency on TencentDns.").report();
            AdLogger.warn(TAG, "initDnsManager: " + "No dependency on TencentDns.");
        }

        // 应用配置
        dnsManager.setConfig(configBuilder.build());
        AdLogger.info(TAG, "initDnsManager HttpDns End.");
    }

    /**
     * 是否启用httpDns.
     *
     * @return boolean
     */
    public static boolean isHttpDnsEnabled() {
        return httpDnsEnabled;
    }

    /**
     * Every HttpDns failure ends as UnknownHostException; a disabled flag or a null manager sends
     * the lookup to Dns.SYSTEM.
     */
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        AdLogger.debug(TAG, "lookup hostname:%s,enableHttpDns:%s,dnsManager:%s",
                hostname, isHttpDnsEnabled(), Objects.nonNull(dnsManager));
        if (isHttpDnsEnabled() && dnsManager != null) {
            AdLogger.info(TAG, "lookup enableHttpDns && dnsManager not null");
            String lookupIp = null;
            try {
                // 使用 HttpDns 解析
                lookupIp = dnsManager.lookupIp(hostname);
            } catch (Throwable t) {
                AdLogger.error(TAG, "dnsManager lookup failed, error = " + t);
            }
            HianalyticsParams params = ExposureReport.buildDefault();
            // Reports event 30112 with the hostname before throwing; a success reports 30111 with
            // the resolved IP instead.
            if (lookupIp == null) {
                AdLogger.info(TAG, "lookup failure.");
                new HiAnalyticsErrorEvent("",
                        params, 30112, hostname).report();
                // 兜底返回错误
                throw new UnknownHostException("Lookup IP address is null." + hostname);
            }
            AdLogger.info(TAG, "lookup succeed.");
            new HiAnalyticsErrorEvent("",
                    params, 30111, lookupIp).report();
            // When lookupIp is an IP literal, getAllByName only parses it, giving a one-element
            // list.
            return Arrays.asList(InetAddress.getAllByName(lookupIp));
        } else {
            // 使用系统 DNS 解析
            return Dns.SYSTEM.lookup(hostname);
        }
    }

    public Dns getDnsAdapter() {
        boolean isEmpty = Objects.isNull(dnsAdapter);
        if (isEmpty) {
            dnsAdapter = new HttpDnsAdapter(this);
        }
        return dnsAdapter;
    }

    /**
     * 获取 baseUrl 中的主机名.
     *
     * @param baseUrl baseUrl
     * @return String
     */
    public static String getHost(String baseUrl) {
        // Both null and "" return null.
        if (TextUtils.isEmpty(baseUrl)) {
            AdLogger.info(TAG, "getHost()...baseUrl is null.");
            return null;
        }

        // 使用 URI 获取主机名
        String host = Uri.parse(baseUrl).getHost();
        AdLogger.info(TAG, "getHost()...host = " + host);

        return host;
    }

    public DnsManager getDnsManager() {
        return dnsManager;
    }
}
