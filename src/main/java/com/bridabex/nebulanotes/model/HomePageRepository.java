/*
 * Home-screen token refresh. tokenRefresh hands its params and callback straight to the inherited
 * performTokenRefresh, so the request itself is built in BaseOriginRepository.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

/**
 * 首页业务逻辑类
 */
public class HomePageRepository extends BaseOriginRepository {

    /**
     * token刷新
     */
    public void tokenRefresh(Map<String, String> params, final NetworkCallback<String> callback) {
        performTokenRefresh(params, callback);
    }
}
