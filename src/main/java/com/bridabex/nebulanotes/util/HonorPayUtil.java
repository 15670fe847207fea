/*
 * Holds configuration for in-app purchases through the Honor IAP SDK: subscription type names,
 * product IDs, a public key string and a cached IapClient. getIapClient builds the client on first
 * use, from the app ID and CP ID that getAppId and getCpId read from string resources. Every later
 * call returns that same instance.
 */
package com.bridabex.nebulanotes.util;

import android.content.Context;

import com.bridabex.nebulanotes.R;
import com.hihonor.iap.sdk.Iap;
import com.hihonor.iap.sdk.IapClient;

/**
 * 荣耀支付/荣耀IAP工具类
 */
public class HonorPayUtil {

    /**
     * Static cache that is filled on the first getIapClient call and then kept for the life of the
     * process.
     */
    private static IapClient mIapClient;

    // 订阅类型
    public enum Subscription {
        /**
         * Each constant carries the lowercase type string returned by getType. For YEARLY that
         * string is "yearly", which differs from PRODUCT_YEARLY_ID.
         */
        WEEKLY("weekly"),//周
        MONTHLY("monthly"),//月
        QUARTERLY("quarterly"),//季
        YEARLY("yearly"); // 年

        private final String mType;

        Subscription(String type) {
            this.mType = type;
        }

        public String getType() {
            return mType;
        }
    }

    // 荣耀后台配置项
    public static final String IAP_PUBLIC_KEY = "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAtT2YEQ6ia72nwxDGmglHKNs5ivy3hPj5pXHquIf6acDNfchnQJjIJuqbvp3+Ha7ihJJX+r1xxT70W1rB9Lld6jgCFdA/j8LtHNzCPWqx221jgJsYOciyPTnXJ46gzn0N7+atVCZmHw/8Q7dLuWPRiUC4uNB8K1jk8RqKKvKcQyxGQjfrGpf1wdD0F48tS59xC2NPKPWj1ggYBZU3NOJ3dR9pgSpWS5W4r2fGT29QIBzYmQzN+60GyqhJprsQ+iPLS/TCrCD8h1nYw5heSYf5wVbImXUGp67bl/tSL+P/0dPMeIxWU1XelHrPXXYe+xEkrXdrSKIG2wXfpIst899myjQJIAPYdRFqoS4ydXk5z7q0kF9UkgiQYU1QQLAlHurn21yE1IXkBEl1jX+DuVs6PZwlDz8KZMdZn7TjvRXvhfaPFV7qF5mviU2JF8tQVyuHcGWDESiZ3xn7QbdvxTnglWKcGNEg2IQ4gD56n7kQs0BrF5AtW5Vc464sIZlV4iKHAgMBAAE=";
    public static final String PRODUCT_MONTHLY_ID = "monthly";
    public static final String PRODUCT_QUARTERLY_ID = "quarterly";

    public static final String PRODUCT_WEEKLY_ID = "weekly";
    public static final String PRODUCT_YEARLY_ID = "yearly_128";


    //首月包月
    public static final String PRODUCT_FIRST_MONTH_ORDER = "first_month_order";
    private static final String IAP_PUBLIC_KEY_PRODUCT = "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAtT2YEQ6ia72nwxDGmglHKNs5ivy3hPj5pXHquIf6acDNfchnQJjIJuqbvp3+Ha7ihJJX+r1xxT70W1rB9Lld6jgCFdA/j8LtHNzCPWqx221jgJsYOciyPTnXJ46gzn0N7+atVCZmHw/8Q7dLuWPRiUC4uNB8K1jk8RqKKvKcQyxGQjfrGpf1wdD0F48tS59xC2NPKPWj1ggYBZU3NOJ3dR9pgSpWS5W4r2fGT29QIBzYmQzN+60GyqhJprsQ+iPLS/TCrCD8h1nYw5heSYf5wVbImXUGp67bl/tSL+P/0dPMeIxWU1XelHrPXXYe+xEkrXdrSKIG2wXfpIst899myjQJIAPYdRFqoS4ydXk5z7q0kF9UkgiQYU1QQLAlHurn21yE1IXkBEl1jX+DuVs6PZwlDz8KZMdZn7TjvRXvhfaPFV7qF5mviU2JF8tQVyuHcGWDESiZ3xn7QbdvxTnglWKcGNEg2IQ4gD56n7kQs0BrF5AtW5Vc464sIZlV4iKHAgMBAAE=";
    public static final String PRODUCT_TEST = "test";



    /**
     * The ID comes from a string resource, so it is set per build in resources rather than in
     * code.
     */
    public static String getAppId(Context context){
        return context.getString(R.string.the_honor_app_id);
    }

    public static String getCpId(Context context){
        return context.getString(R.string.the_honor_cp_id);
    }

    /**
     * 获取IapClient实例（单例），缓存，多次调用也没关系
     */
    public static IapClient getIapClient(Context activity) {
        if (mIapClient == null) {
            // Only the Context passed on the first call reaches the SDK; later calls ignore their
            // argument and return the cached client.
            mIapClient = Iap.getIapClient(activity,getAppId(activity),getCpId(activity));
        }
        return mIapClient;
    }

}
