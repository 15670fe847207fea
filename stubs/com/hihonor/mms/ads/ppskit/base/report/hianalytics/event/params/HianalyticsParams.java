// Stand-in for the Honor ads kit (荣耀广告): the common values of an analytics event.
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params;

import java.util.LinkedHashMap;
import java.util.Map;

public class HianalyticsParams {

    private final Map<String, String> values;

    private HianalyticsParams(Map<String, String> values) {
        this.values = values;
    }

    public Map<String, String> toMap() {
        return values;
    }

    public static class Builder {
        private final Map<String, String> values = new LinkedHashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, String.valueOf(value));
            return this;
        }

        public Builder setReportType(String reportType) {
            return put("report_type", reportType);
        }

        public Builder setEventId(String eventId) {
            return put("event_id", eventId);
        }

        public Builder setRequestId(String requestId) {
            return put("request_id", requestId);
        }

        public Builder setAdId(String adId) {
            return put("ad_id", adId);
        }

        public Builder setAdType(int adType) {
            return put("ad_type", adType);
        }

        public Builder setDataType(int dataType) {
            return put("data_type", dataType);
        }

        public Builder setSubType(int subType) {
            return put("sub_type", subType);
        }

        public Builder setPkgType(int pkgType) {
            return put("pkg_type", pkgType);
        }

        public Builder setPromotionPurpose(int promotionPurpose) {
            return put("promotion_purpose", promotionPurpose);
        }

        public Builder setAutoOpen(boolean autoOpen) {
            return put("auto_open", autoOpen);
        }

        public Builder setAppPackage(String appPackage) {
            return put("app_package", appPackage);
        }

        public Builder setAppVersion(String appVersion) {
            return put("app_version", appVersion);
        }

        public Builder setChannelInfo(String channelInfo) {
            return put("channel_info", channelInfo);
        }

        public Builder setTemplateId(String templateId) {
            return put("template_id", templateId);
        }

        public Builder setMediaBidMode(int mediaBidMode) {
            return put("media_bid_mode", mediaBidMode);
        }

        public Builder setRenderMode(int renderMode) {
            return put("render_mode", renderMode);
        }

        public Builder setDnComponentStyle(int dnComponentStyle) {
            return put("dn_component_style", dnComponentStyle);
        }

        public Builder setUnInstallFilter(String unInstallFilter) {
            return put("uninstall_filter", unInstallFilter);
        }

        public Builder setAbTestId(String abTestId) {
            return put("ab_test_id", abTestId);
        }

        public Builder setDataSource(int dataSource) {
            return put("data_source", dataSource);
        }

        public Builder setButtonDownloadMode(int mode) {
            return put("button_download_mode", mode);
        }

        public Builder setGraphicDownloadMode(int mode) {
            return put("graphic_download_mode", mode);
        }

        public Builder setAdInfoJson(String adInfoJson) {
            return put("ad_info", adInfoJson);
        }

        public Builder setAdInfoHash(String adInfoHash) {
            return put("ad_info_hash", adInfoHash);
        }

        public HianalyticsParams build() {
            return new HianalyticsParams(new LinkedHashMap<>(values));
        }
    }
}
