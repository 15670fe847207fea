/*
 * Tracks whether the device is on WiFi, on mobile data or offline, and pushes changes to
 * listeners. init must run before getInstance, which otherwise throws IllegalStateException.
 * Construction registers a connectivity broadcast receiver on the application context. Each
 * broadcast recomputes the state with getCurrentNetworkType and, only when it differs from
 * lastState, posts the new state to a copy of the listener list on the main thread. destroy
 * unregisters the receiver and drops the instance so init can build a new one.
 */
package com.bridabex.nebulanotes.util.network;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NetworkUtil {

    public enum NetworkState {
        WIFI,            // WiFi连接
        MOBILE_DATA,     // 移动数据
        NO_INTERNET,     // 无网络连接
        UNKNOWN          // 未知状态
    }

    private static volatile NetworkUtil instance;
    private final Context context;
    private final ConnectivityManager connectivityManager;
    private final List<NetworkStateListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts as UNKNOWN and stays so until the first broadcast arrives, so early listeners are
     * told UNKNOWN.
     */
    private NetworkState lastState = NetworkState.UNKNOWN;

    // 初始化方法 - 必须在使用前调用
    public static synchronized void init(Context context) {
        // A second init is ignored, even when it passes another context.
        if (instance == null) {
            instance = new NetworkUtil(context);
        }
    }

    // 获取单例实例
    public static NetworkUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException("NetworkUtil not initialized");
        }
        return instance;
    }

    private NetworkUtil(Context context) {
        // Keeping only the application context stops a passed Activity from being held by the
        // singleton.
        this.context = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // networkChangeReceiver is declared below, but as a field initializer it is assigned
        // before this constructor body runs, so it is non-null here.
        registerNetworkCallback();
    }

    // 检查是否有网络连接（实例方法）
    @SuppressLint("MissingPermission")
    public boolean isNetworkAvailable() {
        // Only the transport is checked. WiFi or cellular counts as available even without
        // validated internet, and an ethernet-only network returns false.
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) return false;

        Network network = connMgr.getActiveNetwork();
        if (network == null) return false;

        NetworkCapabilities capabilities = connMgr.getNetworkCapabilities(network);
        return capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }

    // 获取当前网络类型（定义在工具类内部）
    @SuppressLint("MissingPermission")
    public static NetworkState getCurrentNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) return NetworkState.NO_INTERNET;

        Network network = connMgr.getActiveNetwork();
        if (network == null) return NetworkState.NO_INTERNET;

        NetworkCapabilities capabilities = connMgr.getNetworkCapabilities(network);
        if (capabilities == null) return NetworkState.NO_INTERNET;

        // WiFi is checked first, so a network with both transports reports WIFI. Other transports,
        // such as ethernet, give UNKNOWN.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkState.WIFI;
        }

        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkState.MOBILE_DATA;
        }

        return NetworkState.UNKNOWN;
    }

    // 注册网络状态变化广播接收器
    private void registerNetworkCallback() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkChangeReceiver, filter);
    }

    // 网络状态变化广播接收器
    private final BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered without a Handler, so this runs on the main thread.
            NetworkState currentState = getCurrentNetworkType(context);
            // Repeated broadcasts with an unchanged state are dropped.
            if (currentState != lastState) {
                lastState = currentState;
                notifyListeners(currentState);
            }
        }
    };

    // 通知所有监听器网络状态变化
    private void notifyListeners(NetworkState state) {
        mainHandler.post(() -> {
            // Iterating a copy lets a listener remove itself inside its callback without a
            // ConcurrentModificationException.
            for (NetworkStateListener listener : new ArrayList<>(listeners)) {
                if (listener != null) {
                    listener.onNetworkStateChanged(state);
                }
            }
        });
    }

    // 添加网络状态监听器
    public void addListener(NetworkStateListener listener) {
        // Duplicates are rejected by equals. This first notification runs synchronously on the
        // caller's thread, unlike later ones, which are posted to the main thread.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            // 立即通知当前状态
            listener.onNetworkStateChanged(lastState);
        }
    }

    // 移除网络状态监听器
    public void removeListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    // 网络状态监听接口
    public interface NetworkStateListener {
        void onNetworkStateChanged(NetworkState state);
    }

    public void destroy() {
        // After this, getInstance throws until init runs again. Posted notifications find the
        // listener list empty.
        context.unregisterReceiver(networkChangeReceiver);
        listeners.clear();
        instance = null;
    }
}
