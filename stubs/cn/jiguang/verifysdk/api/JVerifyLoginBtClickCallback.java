// Stand-in for the Jiguang JVerification SDK (极光一键登录): click on the one-tap sign-in button of the auth page.
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public interface JVerifyLoginBtClickCallback {

    void login(Context context, Activity activity, List<PrivacyBean> privacyList, JVerifyLoginBtClickListener listener);
}
