/*
 * Reports a fixed distribution channel and starts the Umeng analytics SDK with it. getChannel
 * always returns CHANNEL_TENCENT, so each is-channel check compares that constant against its own,
 * and with the code as it stands every one of them returns false. An instance keeps a Context only
 * so that initUM can pass it first to the six UYMManager switches and then to UMConfigure.init,
 * together with the app key, the channel and the phone device type.
 */
package com.bridabex.nebulanotes;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.uyumao.sdk.UYMManager;

public class UMStatisticManager {

    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";


    private final Context mContext;

    public UMStatisticManager(Context context){
        this.mContext=context;
    }

    public static final String CHANNEL_OPPO = "OPPO";
    public static final String CHANNEL_VIVO = "VIVO";
    public static final String CHANNEL_XIAOMI = "XIAOMI";
    public static final String CHANNEL_HUAWEI = "HUAWEI";
    public static final String CHANNEL_TENCENT = "TENCENT";
    public static final String CHANNEL_HONOR = "HONOR";
    public static final String CHANNEL_WEB = "WEB";





    /**
     * Every channel check here reads this value, and so do the crash-report setup and the login
     * guards in MainActivity, so changing the returned constant changes analytics, crash reporting
     * and login behaviour together.
     */
    public static String getChannel(){
        return CHANNEL_TENCENT;
    }

    public static boolean isHonor(){
        return CHANNEL_HONOR.equals(getChannel());
    }

    public static boolean isVivo(){
        return CHANNEL_VIVO.equals(getChannel());
    }

    public static boolean isHuawei(){
        return CHANNEL_HUAWEI.equals(getChannel());
    }

    public static boolean isOppo(){
        return CHANNEL_OPPO.equals(getChannel());
    }

    public static boolean isXiaomi(){
        return CHANNEL_XIAOMI.equals(getChannel());
    }

    /**
     * The UYMManager switches run before UMConfigure.init, and all of them use the same context.
     */
    public void initUM(){
        UYMManager.enableYm1(mContext, true);
        UYMManager.enableYm2(mContext, true);
        UYMManager.enableYm3(mContext, true);
        UYMManager.enableYm4(mContext, true);
        UYMManager.enableYm5(mContext, true);
        UYMManager.enableYm6(mContext, true);
        UMConfigure.init(mContext, APP_KEY,
                getChannel(), UMConfigure.DEVICE_TYPE_PHONE,"");
    }
}
