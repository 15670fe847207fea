// Stand-in for the Jiguang JVerification SDK (极光一键登录): look of the auth page. The builder
// keeps every option (by name) and the app's views for each page; the stand-in's pages
// (JVerificationInterface) read the texts, privacy documents, listeners and views they show.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {

    private final Map<String, Object> options;
    final List<CustomView> customViews;
    final List<CustomView> smsCustomViews;
    final List<CustomView> checkDialogViews;

    private JVerifyUIConfig(Builder builder) {
        this.options = Collections.unmodifiableMap(new HashMap<>(builder.options));
        List<CustomView> views = new ArrayList<>(builder.customViews);
        // Nav bar views are added to the same list as the page's own views, so anything reading
        // customViews cannot tell them apart. In the real SDK, addNavControlView places its view
        // on the navigation bar of the auth page.
        views.addAll(builder.navControlViews);
        this.customViews = Collections.unmodifiableList(views);
        this.smsCustomViews = Collections.unmodifiableList(new ArrayList<>(builder.smsCustomViews));
        this.checkDialogViews = Collections.unmodifiableList(new ArrayList<>(builder.checkDialogViews));
    }

    /** The value given to the option's setter (setNavColor -> "navColor"); several arguments come as an Object[]. */
    public Object getOption(String name) {
        return options.get(name);
    }

    public static class CustomView {
        public final View view;
        public final boolean finishFlag;
        public final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    public static class Builder {
        private final Map<String, Object> options = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();
        private final List<CustomView> smsCustomViews = new ArrayList<>();
        private final List<CustomView> navControlViews = new ArrayList<>();
        private final List<CustomView> checkDialogViews = new ArrayList<>();

        private Builder put(String name, Object... values) {
            options.put(name, values.length == 1 ? values[0] : values);
            return this;
        }

        /** A view of the app put on the auth page; finishFlag: close the page when it is clicked. */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        /** A view of the app put on the SMS sign-in page. */
        public Builder addSmsCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            smsCustomViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        /** A view of the app put on the navigation bar of the auth page. */
        public Builder addNavControlView(View view, JVerifyUIClickCallback callback) {
            navControlViews.add(new CustomView(view, false, callback));
            return this;
        }

        /** A view of the app put on the privacy check dialog. */
        public Builder addCustomViewToCheckDialog(View view, JVerifyUIClickCallback callback) {
            checkDialogViews.add(new CustomView(view, false, callback));
            return this;
        }

        public Builder setAppPrivacyColor(int v0, int v1) {
            return put("appPrivacyColor", v0, v1);
        }

        public Builder setAuthBGImgPath(String value) {
            return put("authBGImgPath", value);
        }

        public Builder setCheckedImgPath(String value) {
            return put("checkedImgPath", value);
        }

        public Builder setDialogTheme(int v0, int v1, int v2, int v3, boolean v4) {
            return put("dialogTheme", v0, v1, v2, v3, v4);
        }

        public Builder setDimensionUnit(int value) {
            return put("dimensionUnit", value);
        }

        public Builder setIsPrivacyViewDarkMode(boolean value) {
            return put("isPrivacyViewDarkMode", value);
        }

        public Builder setLoadingView(ImageView v0, Animation v1) {
            return put("loadingView", v0, v1);
        }

        public Builder setLogBtnHeight(int value) {
            return put("logBtnHeight", value);
        }

        public Builder setLogBtnImgPath(String value) {
            return put("logBtnImgPath", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("logBtnOffsetY", value);
        }

        public Builder setLogBtnText(String value) {
            return put("logBtnText", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("logBtnTextColor", value);
        }

        public Builder setLogBtnWidth(int value) {
            return put("logBtnWidth", value);
        }

        public Builder setLogoHeight(int value) {
            return put("logoHeight", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("logoHidden", value);
        }

        public Builder setLogoImgPath(String value) {
            return put("logoImgPath", value);
        }

        public Builder setLogoOffsetY(int value) {
            return put("logoOffsetY", value);
        }

        public Builder setLogoWidth(int value) {
            return put("logoWidth", value);
        }

        public Builder setNavBarDarkMode(boolean value) {
            return put("navBarDarkMode", value);
        }

        public Builder setNavColor(int value) {
            return put("navColor", value);
        }

        public Builder setNavHidden(boolean value) {
            return put("navHidden", value);
        }

        public Builder setNavReturnBtnHeight(int value) {
            return put("navReturnBtnHeight", value);
        }

        public Builder setNavReturnBtnOffsetX(int value) {
            return put("navReturnBtnOffsetX", value);
        }

        public Builder setNavReturnBtnOffsetY(int value) {
            return put("navReturnBtnOffsetY", value);
        }

        public Builder setNavReturnBtnWidth(int value) {
            return put("navReturnBtnWidth", value);
        }

        public Builder setNavReturnImgPath(String value) {
            return put("navReturnImgPath", value);
        }

        public Builder setNavText(String value) {
            return put("navText", value);
        }

        public Builder setNavTextColor(int value) {
            return put("navTextColor", value);
        }

        public Builder setNavTransparent(boolean value) {
            return put("navTransparent", value);
        }

        public Builder setNeedCloseAnim(boolean value) {
            return put("needCloseAnim", value);
        }

        public Builder setNeedStartAnim(boolean value) {
            return put("needStartAnim", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("numFieldOffsetY", value);
        }

        public Builder setNumberColor(int value) {
            return put("numberColor", value);
        }

        public Builder setNumberSize(int value) {
            return put("numberSize", value);
        }

        public Builder setNumberTextBold(boolean value) {
            return put("numberTextBold", value);
        }

        public Builder setPrivacyCheckDialogBackgroundColor(int value) {
            return put("privacyCheckDialogBackgroundColor", value);
        }

        public Builder setPrivacyCheckDialogContentTextGravity(int value) {
            return put("privacyCheckDialogContentTextGravity", value);
        }

        public Builder setPrivacyCheckDialogContentTextPaddingB(int value) {
            return put("privacyCheckDialogContentTextPaddingB", value);
        }

        public Builder setPrivacyCheckDialogContentTextPaddingL(int value) {
            return put("privacyCheckDialogContentTextPaddingL", value);
        }

        public Builder setPrivacyCheckDialogContentTextPaddingR(int value) {
            return put("privacyCheckDialogContentTextPaddingR", value);
        }

        public Builder setPrivacyCheckDialogContentTextPaddingT(int value) {
            return put("privacyCheckDialogContentTextPaddingT", value);
        }

        public Builder setPrivacyCheckDialogContentTextSize(int value) {
            return put("privacyCheckDialogContentTextSize", value);
        }

        public Builder setPrivacyCheckDialogLogBtnHeight(int value) {
            return put("privacyCheckDialogLogBtnHeight", value);
        }

        public Builder setPrivacyCheckDialogLogBtnMarginB(int value) {
            return put("privacyCheckDialogLogBtnMarginB", value);
        }

        public Builder setPrivacyCheckDialogLogBtnMarginL(int value) {
            return put("privacyCheckDialogLogBtnMarginL", value);
        }

        public Builder setPrivacyCheckDialogLogBtnMarginT(int value) {
            return put("privacyCheckDialogLogBtnMarginT", value);
        }

        public Builder setPrivacyCheckDialogLogBtnText(String value) {
            return put("privacyCheckDialogLogBtnText", value);
        }

        public Builder setPrivacyCheckDialogLogBtnWidth(int value) {
            return put("privacyCheckDialogLogBtnWidth", value);
        }

        public Builder setPrivacyCheckDialogTitleText(String value) {
            return put("privacyCheckDialogTitleText", value);
        }

        public Builder setPrivacyCheckDialogTitleTextColor(int value) {
            return put("privacyCheckDialogTitleTextColor", value);
        }

        public Builder setPrivacyCheckDialogTitleTextSize(int value) {
            return put("privacyCheckDialogTitleTextSize", value);
        }

        public Builder setPrivacyCheckDialoglogBtnTextColor(int value) {
            return put("privacyCheckDialoglogBtnTextColor", value);
        }

        public Builder setPrivacyCheckboxHidden(boolean value) {
            return put("privacyCheckboxHidden", value);
        }

        public Builder setPrivacyCheckboxInCenter(boolean value) {
            return put("privacyCheckboxInCenter", value);
        }

        public Builder setPrivacyCheckboxSize(int value) {
            return put("privacyCheckboxSize", value);
        }

        public Builder setPrivacyMarginB(int value) {
            return put("privacyMarginB", value);
        }

        public Builder setPrivacyMarginL(int value) {
            return put("privacyMarginL", value);
        }

        public Builder setPrivacyMarginR(int value) {
            return put("privacyMarginR", value);
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> value) {
            return put("privacyNameAndUrlBeanList", value);
        }

        public Builder setPrivacyNavReturnBtn(ImageView value) {
            return put("privacyNavReturnBtn", value);
        }

        public Builder setPrivacyNavReturnBtnPath(String value) {
            return put("privacyNavReturnBtnPath", value);
        }

        public Builder setPrivacyOffsetY(int value) {
            return put("privacyOffsetY", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("privacyState", value);
        }

        public Builder setPrivacyText(String v0, String v1) {
            return put("privacyText", v0, v1);
        }

        public Builder setPrivacyTextSize(int value) {
            return put("privacyTextSize", value);
        }

        public Builder setPrivacyUnderlineText(boolean value) {
            return put("privacyUnderlineText", value);
        }

        public Builder setPrivacyVirtualButtonTransparent(boolean value) {
            return put("privacyVirtualButtonTransparent", value);
        }

        public Builder setPrivacyWithBookTitleMark(boolean value) {
            return put("privacyWithBookTitleMark", value);
        }

        public Builder setSloganBottomOffsetY(int value) {
            return put("sloganBottomOffsetY", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("sloganTextColor", value);
        }

        public Builder setSloganTextSize(int value) {
            return put("sloganTextSize", value);
        }

        public Builder setSmsGetVerifyCodeDialog(boolean v0, Toast v1) {
            return put("smsGetVerifyCodeDialog", v0, v1);
        }

        public Builder setSmsGetVerifyCodeTextSize(int value) {
            return put("smsGetVerifyCodeTextSize", value);
        }

        public Builder setSmsGetVerifyCodeTextViewTextColor(int value) {
            return put("smsGetVerifyCodeTextViewTextColor", value);
        }

        public Builder setSmsLogBtnHeight(int value) {
            return put("smsLogBtnHeight", value);
        }

        public Builder setSmsLogBtnOffsetY(int value) {
            return put("smsLogBtnOffsetY", value);
        }

        public Builder setSmsLogBtnTextColor(int value) {
            return put("smsLogBtnTextColor", value);
        }

        public Builder setSmsNavText(String value) {
            return put("smsNavText", value);
        }

        public Builder setSmsPhoneInputViewTextColor(int value) {
            return put("smsPhoneInputViewTextColor", value);
        }

        public Builder setSmsPhoneTextViewTextColor(int value) {
            return put("smsPhoneTextViewTextColor", value);
        }

        public Builder setSmsPrivacyBeanList(List<PrivacyBean> value) {
            return put("smsPrivacyBeanList", value);
        }

        public Builder setSmsPrivacyCheckboxSize(int value) {
            return put("smsPrivacyCheckboxSize", value);
        }

        public Builder setSmsPrivacyMarginB(int value) {
            return put("smsPrivacyMarginB", value);
        }

        public Builder setSmsPrivacyMarginL(int value) {
            return put("smsPrivacyMarginL", value);
        }

        public Builder setSmsPrivacyMarginR(int value) {
            return put("smsPrivacyMarginR", value);
        }

        public Builder setSmsSloganTextColor(int value) {
            return put("smsSloganTextColor", value);
        }

        public Builder setSmsVerifyCodeEditTextViewTextColor(int value) {
            return put("smsVerifyCodeEditTextViewTextColor", value);
        }

        public Builder setSmsVerifyCodeTextViewTextColor(int value) {
            return put("smsVerifyCodeTextViewTextColor", value);
        }

        public Builder setStatusBarDarkMode(boolean value) {
            return put("statusBarDarkMode", value);
        }

        public Builder setStatusBarHidden(boolean value) {
            return put("statusBarHidden", value);
        }

        public Builder setStatusBarTransparent(boolean value) {
            return put("statusBarTransparent", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return put("uncheckedImgPath", value);
        }

        public Builder setVirtualButtonHidden(boolean value) {
            return put("virtualButtonHidden", value);
        }

        public Builder setVirtualButtonTransparent(boolean value) {
            return put("virtualButtonTransparent", value);
        }

        public Builder enableHintToast(boolean v0, Toast v1) {
            return put("enableHintToast", v0, v1);
        }

        public Builder enablePrivacyCheckDialog(boolean value) {
            return put("enablePrivacyCheckDialog", value);
        }

        public Builder enableSMSService(boolean value) {
            return put("enableSMSService", value);
        }

        public Builder overridePendingTransition(int v0, int v1) {
            return put("overridePendingTransition", v0, v1);
        }

        public Builder setLoginActionListener(JVerifyLoginBtClickCallback value) {
            return put("loginActionListener", value);
        }

        public Builder setSmsClickActionListener(SmsClickActionListener value) {
            return put("smsClickActionListener", value);
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
