// Stand-in for the Honor ads SDK (荣耀广告): preloads an ad's image with Glide.
package com.hihonor.adsdk.base.net.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.hihonor.adsdk.base.report.event.bean.EventBeanFactory;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

public class GlideLoadBuild {

    private final Context context;
    private final String url;

    private GlideLoadBuild(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
    }

    public void preload() {
        if (context != null && url != null) {
            Glide.with(context).load(url).preload();
        }
    }

    public static class Builder {
        private Context context;
        private String url;
        private EventBeanFactory.BaseEventBean eventBean;
        private String adUnitId;
        private BaseAdInfo adInfo;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setBaseEventBean(EventBeanFactory.BaseEventBean eventBean) {
            this.eventBean = eventBean;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder setBaseAdInfo(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public GlideLoadBuild build() {
            return new GlideLoadBuild(this);
        }
    }
}
