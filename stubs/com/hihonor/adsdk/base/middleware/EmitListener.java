// Stand-in for the Honor ads SDK (荣耀广告): what became of an emitted transaction. An error is a
// failure.
package com.hihonor.adsdk.base.middleware;

public interface EmitListener {

    default void onSuccess() {
    }

    default void onFail() {
    }

    default void onError() {
        onFail();
    }

    default void onTimeout() {
    }

    default void onConnectFail() {
    }

    default void onContextUnavailable() {
    }
}
