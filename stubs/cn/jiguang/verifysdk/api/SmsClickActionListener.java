// Stand-in for the Jiguang JVerification SDK (极光一键登录): click on the sign-in button of the SMS page.
package cn.jiguang.verifysdk.api;

import android.content.Context;

import java.util.List;

public interface SmsClickActionListener {

    void onClicked(int code, String msg, Context context, String content, boolean isChecked,
                   List<PrivacyBean> privacyList, JVerifyLoginBtClickListener listener);
}
