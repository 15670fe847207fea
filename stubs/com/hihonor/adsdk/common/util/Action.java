// Stand-in for the Honor ads SDK (荣耀广告): an action on one value.
package com.hihonor.adsdk.common.util;

public interface Action<T> {

    void accept(T t);
}
