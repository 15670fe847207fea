// Stand-in for the Honor ads SDK (荣耀广告): requests to the ads service by name (notifications).
package com.hihonor.adsdk.base.middleware;

import com.hihonor.adsdk.base.middleware.builder.NotificationTransationBuilder;

public class MiddlewareManager {

    private static final MiddlewareManager INSTANCE = new MiddlewareManager();

    public static MiddlewareManager getInstance() {
        return INSTANCE;
    }

    public NotificationTransationBuilder newRequest(String serviceName) {
        return AdsTransationService.getInstance().notificationBuilder(serviceName);
    }
}
