// Stand-in for the Jiguang JVerification SDK (极光一键登录): click on one of the app's views on the auth page.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {

    void onClicked(Context context, View view);
}
