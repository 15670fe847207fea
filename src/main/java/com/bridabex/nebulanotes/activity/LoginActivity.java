/*
 * Runs the sign-in screen and picks its routes from the build channel. When
 * UMStatisticManager.isHonor() is true it offers only an Honor account login; otherwise it offers
 * WeChat authorization and a carrier one-click or SMS login run by JVerificationInterface. The
 * WeChat and Honor routes go through LoginContract.Presenter, which moves each step forward by
 * calling back into the View methods here (showWechatParams, wechatLoginStepTwoSuccess,
 * getWechatUserInfoSuccess, loginSuccess, loginFailed). The one-click and SMS routes send their
 * request through login() straight to LoginRepositoryOwn. Each route builds a LoginRequest and
 * serializes it with Gson; on success the tokens go into AuthManager, GlobalSetting refresh flags
 * are set, EventBus messages are posted and the activity finishes. Two separate loading dialogs
 * are used: mLoadingDialog for the presenter flows and alertDialog around the one-click
 * authorization page.
 */
package com.bridabex.nebulanotes.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.common.widget.ToastUtils;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.activity.base.AwardFeedbackActivity;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.entitys.diary.DiaryMessage;
import com.bridabex.nebulanotes.entitys.folder.LoginMessage;
import com.bridabex.nebulanotes.entitys.login.AuthResponse;
import com.bridabex.nebulanotes.entitys.login.HonorAccountInfo;
import com.bridabex.nebulanotes.entitys.login.LoginRequest;
import com.bridabex.nebulanotes.entitys.login.WeChatAuthResponse;
import com.bridabex.nebulanotes.entitys.login.WeChatUserInfoResult;
import com.bridabex.nebulanotes.entitys.login.WechatLoginStepTwoResult;
import com.bridabex.nebulanotes.model.LoginRepositoryOwn;
import com.bridabex.nebulanotes.presenter.login.LoginContract;
import com.bridabex.nebulanotes.presenter.login.LoginPresenter;
import com.bridabex.nebulanotes.util.MiAdPostbackUtil;
import com.bridabex.nebulanotes.util.NetParamUtil;
import com.bridabex.nebulanotes.util.OppoAdPostbackUtil;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.bridabex.nebulanotes.util.security.AESUtil;
import com.bridabex.nebulanotes.util.security.AppSignatureUtil;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.util.ui.ScreenUtils;
import com.bridabex.nebulanotes.util.ui.SystemUiManager;
import com.bridabex.nebulanotes.widget.ClickableTextView;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.LoginConfirmAgreementDialog;
import com.google.gson.Gson;
import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.sdk.AMJointSdk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoginContract.View so that LoginPresenter, built with this instance in onCreate, can
 * report each network step back to this screen.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    private static final String TAG = "LoginActivity";
    /**
     * Set to true once the WeChat app id and secret are known, either from the cache in
     * initWechatSDKParams or from showWechatParams. Until then api has not been created, so the
     * WeChat button only shows a "please wait" toast. On the Honor channel it stays false, because
     * initWechatSDKParams returns before touching it.
     */
    private boolean firstRequestFinished;

    /**
     * LoginPresenter instance that carries out the WeChat parameter fetch, both WeChat OAuth
     * steps, the WeChat user-info call and the server login for the WeChat and Honor routes.
     */
    private LoginContract.Presenter mPresenter;
    /**
     * Loading dialog for the presenter-driven routes. hideLoading sets it to null after dismissing
     * it and showLoading creates a new one, so it can be null between attempts.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Receives the access and refresh tokens through setLoggedIn on every successful login,
     * whether the success arrives through loginSuccess or through login().
     */
    private AuthManager mAuthManager;
    /**
     * These three containers are assigned in initChannelVisibility, which onCreate calls before it
     * attaches their click listeners. Attaching the listeners first would dereference null.
     */
    private LinearLayout ll_phone_login;
    private RelativeLayout rl_login;
    private RelativeLayout rl_login_honor;

    // 微信相关
    private String appid = "";
    /**
     * Starts empty and is filled, together with appid, from GlobalSettingSafety or
     * showWechatParams. Both are passed to wechatLoginStepOne, so they must be set before a WeChat
     * authorization result arrives in onEvent.
     */
    private String secret = "";
    /**
     * OAuth grant type sent with the authorization code in the first WeChat login step.
     */
    private static final String grant_type = "authorization_code";
    /**
     * Created by initWechatSDK from appid and static, so it is shared across instances of this
     * class. It is still null on the Honor channel and before the parameters arrive; for the
     * WeChat button, the firstRequestFinished check covers that case.
     */
    public static IWXAPI api;

    /**
     * Set to true in initVerifyLogin. The loginAuth callback dismisses the one-click loading
     * dialog only while this is true.
     */
    private boolean uiShow;
    /**
     * Spinner shown under the one-click authorization page. showLoadingDialog creates it and
     * dismissLoadingDialog hides it; it is kept apart from mLoadingDialog so the two flows don't
     * dismiss each other's dialog.
     */
    private LoadingDialog alertDialog;
    /**
     * Created only in initVerifyLogin, so it stays null on the Honor channel. login() calls it
     * without a null check.
     */
    private LoginRepositoryOwn mRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Has to run right after setContentView, because it looks up ll_phone_login, rl_login and
        // rl_login_honor, which the listeners below use.
        initChannelVisibility();

        // Registration lets onEvent receive WeChatAuthResponse; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        mPresenter = new LoginPresenter(this);
        mAuthManager = new AuthManager(this);
        // Created here up front, but showLoading recreates it whenever hideLoading has set it to
        // null.
        mLoadingDialog = new LoadingDialog(this, "登录中");

        ImageView iv_logo = findViewById(R.id.iv_logo);
        // On tablets the logo's top margin is set to 40 dp. The change applies only when the logo
        // sits in a ConstraintLayout; with other parameter types the layout's own margin stays.
        boolean isPad = DeviceUtil.isPad(this);
        int marginTop = DensityUtil.dip2px(this, 40);
        if (isPad && (iv_logo.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_logo.getLayoutParams();
            params.topMargin = marginTop;
            iv_logo.setLayoutParams(params);
        }

        // Registers the authorization-page look and starts the number pre-fetch for one-click
        // login. It returns at once on the Honor channel.
        initVerifyLogin();
        SystemUiManager uiManager = new SystemUiManager(this);
        // Colors the system bars with the screen's top and bottom colors so they match the login
        // background.
        uiManager.updateStatusBarColor(ContextCompat.getColor(this, R.color.color_login_top)
                , ContextCompat.getColor(this, R.color.color_login_bottom));
        autoSetStatusBarHeight();
        // Either creates api right away from cached parameters or asks the presenter for them,
        // which later leads to showWechatParams.
        initWechatSDKParams();

        // The back arrow closes this screen without logging in.
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });

        // Opens the JVerification one-click authorization page. Its result ends up in login()
        // rather than in the presenter.
        ll_phone_login.setOnClickListener(v -> {
            loginAuth();
        });

        // One agreement checkbox serves the WeChat and Honor buttons. Each asks for confirmation
        // through LoginConfirmAgreementDialog while the box is unchecked.
        CheckBox cb_agree = findViewById(R.id.cb_agree);
        rl_login.setOnClickListener(v -> {
            // Blocks WeChat login until the app id and secret are loaded, because sending through
            // api needs the instance that initWechatSDK creates.
            if (!firstRequestFinished) {
                ToastUtils.showShortToast("资源加载中，请稍等片刻");
                return;
            }
            // With the box unchecked the dialog offers the agreements, and confirming ticks the
            // box and starts the same WeChat request as the checked path.
            if (!cb_agree.isChecked()) {
                new LoginConfirmAgreementDialog(this, new LoginConfirmAgreementDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        cb_agree.setChecked(true);
                        // Asks WeChat for the snsapi_userinfo scope. The authorization code comes
                        // back as a WeChatAuthResponse over EventBus to onEvent, which starts the
                        // two-step token exchange.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        api.sendReq(req);
                    }

                    @Override
                    public void userAreaAgreement() {
                        // Both document links open in AwardFeedbackActivity, with the extras
                        // "from", "title" and "url" describing what to display.
                        Intent intent = new Intent(LoginActivity.this, AwardFeedbackActivity.class);
                        intent.putExtra("from", "about_us");
                        intent.putExtra("title", getString(R.string.about_us_agreement));
                        intent.putExtra("url", "https://cdn.app-docs.example/about/user_agreement.html");
                        startActivity(intent);
                    }

                    @Override
                    public void privacy() {
                        Intent intent = new Intent(LoginActivity.this, AwardFeedbackActivity.class);
                        intent.putExtra("from", "about_us");
                        intent.putExtra("title", getString(R.string.about_us_privacy));
                        intent.putExtra("url", "https://cdn.app-docs.example/about/privacy.html");
                        startActivity(intent);
                    }

                    // Cancelling does nothing: the box stays unchecked and no login starts.
                    @Override
                    public void onCancel() {

                    }
                }).show();
                return;
            }
            // Checkbox already ticked: the WeChat request is sent without the dialog.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        });

        // The Honor button has no firstRequestFinished check, because the Honor login does not use
        // the WeChat parameters.
        rl_login_honor.setOnClickListener(v -> {
            if (!cb_agree.isChecked()) {
                new LoginConfirmAgreementDialog(this, new LoginConfirmAgreementDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming in the dialog starts the Honor account login directly.
                        loginByHonorAccount();
                    }

                    @Override
                    public void userAreaAgreement() {
                        Intent intent = new Intent(LoginActivity.this, AwardFeedbackActivity.class);
                        intent.putExtra("from", "about_us");
                        intent.putExtra("title", getString(R.string.about_us_agreement));
                        intent.putExtra("url", "https://cdn.app-docs.example/about/user_agreement.html");
                        startActivity(intent);
                    }

                    @Override
                    public void privacy() {
                        Intent intent = new Intent(LoginActivity.this, AwardFeedbackActivity.class);
                        intent.putExtra("from", "about_us");
                        intent.putExtra("title", getString(R.string.about_us_privacy));
                        intent.putExtra("url", "https://cdn.app-docs.example/about/privacy.html");
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                return;
            }
            // Checkbox already ticked: the Honor login starts without the dialog.
            loginByHonorAccount();

        });

        // 设置可点击的协议文本
        TextView agreementText = findViewById(R.id.tv_agreement);
        // The hot words must appear word for word inside this sentence. The listener array is
        // given in the same order: agreement first, privacy policy second.
        String agreement = "我已阅读并同意《用户协议》、《隐私政策》";
        String[] hotWords = new String[]{"《用户协议》", "《隐私政策》"};
        ClickableTextView.ClickListener[] clickListeners = new ClickableTextView.ClickListener[]{
                view -> {
                    Intent intent = new Intent(LoginActivity.this, AwardFeedbackActivity.class);
                    intent.putExtra("from", "about_us");
                    intent.putExtra("title", getString(R.string.about_us_agreement));
                    intent.putExtra("url", "https://cdn.app-docs.example/about/user_agreement.html");
                    startActivity(intent);
                },
                view -> {
                    Intent intent = new Intent(LoginActivity.this, AwardFeedbackActivity.class);
                    intent.putExtra("from", "about_us");
                    intent.putExtra("title", getString(R.string.about_us_privacy));
                    intent.putExtra("url", "https://cdn.app-docs.example/about/privacy.html");
                    startActivity(intent);
                }
        };
        // Turns the two hot words in the agreement line into tappable spans drawn in the
        // member_active_start color.
        ClickableTextView.setupClickableText(agreementText, agreement, hotWords, clickListeners, ContextCompat.getColor(this, R.color.member_active_start));
    }

    /**
     * Switches the screen between its two layouts. The Honor channel shows only the Honor button
     * and its subtitle; every other channel shows the WeChat and phone routes with their
     * separators and hides the Honor views.
     */
    private void initChannelVisibility() {
        View view_bottom_l = findViewById(R.id.view_bottom_l);
        View view_bottom_r = findViewById(R.id.view_bottom_r);
        TextView tv_other_login = findViewById(R.id.tv_other_login);
        TextView tv_honor_subtitle = findViewById(R.id.tv_honor_subtitle);

        ll_phone_login = findViewById(R.id.ll_phone_login);
        rl_login = findViewById(R.id.rl_login);
        rl_login_honor = findViewById(R.id.rl_login_honor);

        // UMStatisticManager.isHonor() also decides whether initWechatSDKParams and
        // initVerifyLogin do anything, so those views and this check change together.
        if (UMStatisticManager.isHonor()) {
            view_bottom_l.setVisibility(View.GONE);
            view_bottom_r.setVisibility(View.GONE);
            tv_other_login.setVisibility(View.GONE);
            ll_phone_login.setVisibility(View.GONE);
            rl_login.setVisibility(View.GONE);
            rl_login_honor.setVisibility(View.VISIBLE);
            tv_honor_subtitle.setVisibility(View.VISIBLE);
        } else {
            view_bottom_l.setVisibility(View.VISIBLE);
            view_bottom_r.setVisibility(View.VISIBLE);
            tv_other_login.setVisibility(View.VISIBLE);
            ll_phone_login.setVisibility(View.VISIBLE);
            rl_login.setVisibility(View.VISIBLE);
            rl_login_honor.setVisibility(View.GONE);
            tv_honor_subtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the WeChat app id and secret, preferring the values cached in GlobalSettingSafety.
     */
    private void initWechatSDKParams() {
        // Honor builds never use WeChat, so api stays null and firstRequestFinished stays false.
        if (UMStatisticManager.isHonor()) {
            return;
        }
        appid = GlobalSettingSafety.getInstance(this).getWechatAppId();
        secret = GlobalSettingSafety.getInstance(this).getWechatAppSecret();
        // If either cached value is empty, both are requested again. The signature hash and
        // encrypted timestamp go with the request, and the presenter answers through
        // showWechatParams.
        if (appid.isEmpty() || secret.isEmpty()) {
            mPresenter.getWechatParams(getSign(), getEncryptedTime());
        } else {
            // Cached parameters exist, so the WeChat button becomes usable at once.
            firstRequestFinished = true;
            initWechatSDK();
        }
    }

    /**
     * Hands sign-in to the Honor app market SDK. On success the account JSON is passed on to
     * parseAccountInfo; on failure the SDK message is shown in a toast.
     */
    private void loginByHonorAccount(){
        // 调用登录接口
        AMJointSdk.doLogin(new APICallback() {
            @Override
            public void onSuccess(String result) {
                // result is the raw account JSON that parseAccountInfo maps onto HonorAccountInfo.
                Log.d(TAG, "荣耀账号登录成功：" + result);

                // 构建请求服务器所需参数
                parseAccountInfo(result);
            }

            @Override
            public void onFailure(int code, String message) {
                Log.e(TAG, "荣耀账号登录失败：" + message);
                Toast.makeText(LoginActivity.this, "登录失败：" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns the Honor account JSON into a server login request.
     */
    private void parseAccountInfo(String result) {
        // A null result is ignored silently: no toast and no loading dialog.
        if (result != null) {
            try {
                HonorAccountInfo data = new Gson().fromJson(result, HonorAccountInfo.class);
                if (data != null) {
                    // The loading dialog is shown before the presenter call and stays up until
                    // loginSuccess or loginFailed hides it.
                    showLoading();
                    Log.d(TAG, "可登录荣耀账号");
                    // Sends the request through the presenter, like the WeChat route and unlike
                    // the one-click route.
                    mPresenter.login(new Gson().toJson(buildHonorLoginRequest(data)));
                } else {
                    Toast.makeText(this, "登录失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(this, "登录失败，请稍后再试", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "parseAccountInfo error: " + e.getMessage());
            }
        }
    }

    // 构建登录请求参数
    private LoginRequest buildHonorLoginRequest(HonorAccountInfo data) {
        // Login type values used in this class: 1 one-click, 2 SMS, 4 WeChat, 6 Honor.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setLoginType(6);
        loginRequest.setNickName(getDisplayName(data));
        loginRequest.setHonorId(data.getOpenId());
        // The pattern matches a backslash followed by a slash, so an escaped value like
        // "a\/b\/c.png" becomes "a/b/c.png".
        loginRequest.setAvatar(data.getHeadPictureURL().replaceAll("\\\\/", "/"));
        loginRequest.setSign(getSign());
        loginRequest.setChannel(UMStatisticManager.getChannel());
        return loginRequest;
    }

    // 显示昵称业务逻辑
    private String getDisplayName(HonorAccountInfo data) {
        // A null or empty display name is replaced by the default nickname, so the server always
        // receives one.
        String displayName = data.getDisplayName();
        if (displayName == null || displayName.isEmpty()) {
            displayName = "星云用户";
        }
        return displayName;
    }

    /**
     * Prepares one-click login for non-Honor channels. Order matters: the authorization-page look
     * is registered before preLogin starts, and mRepository is created here because login()
     * depends on it.
     */
    private void initVerifyLogin() {
        if (UMStatisticManager.isHonor()) {
            return;
        }
        uiShow = true;
        setUIConfig(false);
        mRepository = new LoginRepositoryOwn();
        preLogin();
    }

    @Override
    public void showWechatParams(String appId, String appSecret) {
        // Stores the fetched values in memory, marks the WeChat button as ready and caches both in
        // GlobalSettingSafety, so later launches take the cached path in initWechatSDKParams and
        // skip this request.
        appid = appId;
        secret = appSecret;
        firstRequestFinished = true;
        GlobalSettingSafety.getInstance(this).setWechatAppId(appId);
        GlobalSettingSafety.getInstance(this).setWechatAppSecret(appSecret);
        initWechatSDK();
    }

    /**
     * Sends an APP_REGISTER postback when UMStatisticManager.isXiaomi() is true. It is called only
     * when the login status code is 1001.
     */
    private void reportToMiAd() {
        if (UMStatisticManager.isXiaomi()) {
            String oaid = MiAdPostbackUtil.getMiOaid(this);
            if (!oaid.isEmpty()) {
                MiAdPostbackUtil.reportMiAdActive(oaid, "", "", "APP_REGISTER");
                Log.d(TAG, "---oaid---");
            } else {
                // Without an OAID, the IP and user agent are gathered asynchronously and sent
                // instead, with an empty OAID.
                NetParamUtil.getIpAndUaParams(this, params -> {
                    String ip = params.get("ip");
                    String ua = params.get("ua");
                    Log.d(TAG, "---ip---");
                    Log.d(TAG, "---ua---");
                    MiAdPostbackUtil.reportMiAdActive("", ip, ua, "APP_REGISTER");
                });
            }
        }
    }

    /**
     * Sends a register postback when UMStatisticManager.isOppo() is true. It also runs only for
     * status code 1001.
     */
    private void reportToOppo() {
        if (UMStatisticManager.isOppo()) {
            // The OAID arrives asynchronously, and the report is sent from inside that callback.
            // The outcome is only logged, never shown to the user.
            OppoAdPostbackUtil.getOppoOaid(this, oaid -> {
                Log.d(TAG, "oppo OAID: ");

                OppoAdPostbackUtil.reportRegister(oaid, new OppoAdPostbackUtil.OppoPostbackCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d(TAG, "onSuccess: " + response);
                    }

                    @Override
                    public void onError(String error) {
                        Log.d(TAG, "onError: " + error);
                    }
                });
            });
        }
    }

    /**
     * Uses the application context, so the static api does not hold a reference to this activity.
     */
    private void initWechatSDK() {
        // 初始化微信api
        api = WXAPIFactory.createWXAPI(getApplicationContext(), appid);
    }

    @Override
    public void showLoading() {
        // Recreates the dialog after hideLoading has set the reference to null.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, "登录中");
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The reference is cleared only when the dialog was actually showing. A dialog that was
        // never shown keeps its instance.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Called by the presenter when the server login for the WeChat or Honor route succeeds.
     */
    @Override
    public void loginSuccess(AuthResponse response) {
        // Status 1001 triggers the register postbacks before the tokens are stored. Other success
        // statuses skip them.
        if (response.getStatusCode() == 1001) {
            reportToMiAd();
            reportToOppo();
        }
        // 隐藏加载弹框
        hideLoading();

        // 登录成功后，更新用户信息和状态
        updateToken(response);
        // Runs last because it ends with finish().
        updateLoginStatus(response);
    }

    /**
     * Called by the presenter when the server login fails. The presenter's error text is shown as
     * is.
     */
    @Override
    public void loginFailed(String error) {
        // 隐藏加载弹框
        hideLoading();

        ToastUtils.showShortToast(error);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShortToast(error);
    }

    /**
     * Second WeChat step: the token exchange result must contain both an access token and an
     * openid before the user profile can be requested. The loading dialog shown in onEvent stays
     * up through this step.
     */
    @Override
    public void wechatLoginStepTwoSuccess(WechatLoginStepTwoResult result) {
        // Any missing field ends the attempt: the spinner is hidden and a generic channel-error
        // toast is shown.
        if (result != null && result.getAccess_token() != null && result.getOpenid() != null) {
            mPresenter.getWechatUserInfo(result.getAccess_token(), result.getOpenid());
        } else {
            hideLoading();
            ToastUtils.showShortToast("登录渠道异常");
        }
    }

    /**
     * Failure of the token exchange ends the flow the same way as a result with missing fields.
     */
    @Override
    public void wechatLoginStepTwoFailed(String error) {
        hideLoading();
        ToastUtils.showShortToast("登录渠道异常");
    }

    /**
     * Last WeChat step before the server login: it maps the WeChat profile onto a LoginRequest of
     * type 4.
     */
    @Override
    public void getWechatUserInfoSuccess(WeChatUserInfoResult result) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setLoginType(4);
        loginRequest.setNickName(result.getNickname());
        loginRequest.setWechatId(result.getOpenid());
        loginRequest.setGender(result.getSex());
        // First unescapes the avatar URL's slashes, then optimizeAvatarUrl swaps the trailing size
        // segment.
        loginRequest.setAvatar(optimizeAvatarUrl(result.getHeadimgurl().replaceAll("\\\\/", "/")));
        loginRequest.setSign(getSign());
        loginRequest.setChannel(UMStatisticManager.getChannel());
        // The loading dialog is still up and is hidden by loginSuccess or loginFailed.
        mPresenter.login(new Gson().toJson(loginRequest));
    }

    @Override
    public void getWechatUserInfoFailed(String error) {
        hideLoading();
        ToastUtils.showShortToast("登录渠道异常");
    }

    /**
     * Only finishes this activity; no other activity is started.
     */
    private void jumpToMainActivity() {
        finish();
    }

    /**
     * Example: a URL ending in "/132" gets "/0" in its place. A URL that does not end in "/132"
     * comes back unchanged, because the pattern is anchored at the end.
     */
    public static String optimizeAvatarUrl(String url) {
        // Null or empty input is returned as is instead of going through the regex.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // 替换尺寸参数为0获取原始图片
        return url.replaceFirst("/132$", "/0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses both loading dialogs so neither window outlives the activity.
        hideLoading();
        dismissLoadingDialog();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so showing the loading dialog here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatAuthResponse message) {
        // Only errCode 0 continues. Any other result, or a null message, is dropped without
        // feedback.
        if (message != null && message.getErrCode() == 0) {
            Log.d(TAG, "收到消息，onEvent: " + message.toString());
            String code = message.getCode();
            showLoading();
            // First WeChat step: exchanges the code using the loaded appid and secret. The
            // presenter replies through wechatLoginStepTwoSuccess or wechatLoginStepTwoFailed.
            mPresenter.wechatLoginStepOne(appid, secret, code, grant_type);
        }
    }

    /**
     * Hash of the app signature, attached to every login request and to the WeChat parameter
     * request.
     */
    private String getSign() {
        return AppSignatureUtil.getEncryptedSignatureHash(this);
    }

    /**
     * The current time in milliseconds, written as a decimal string and encrypted with AESUtil. It
     * is sent alongside the signature when fetching the WeChat parameters.
     */
    private String getEncryptedTime() {
        String timestamp = System.currentTimeMillis() + "";
        return AESUtil.encrypt(timestamp);
    }

    /**
     * Stores the session tokens from a presenter-reported success.
     */
    private void updateToken(AuthResponse response) {
        String token = response.getAccessToken();
        String refreshToken = response.getRefreshToken();

        // Marks the user as logged in before any screen-refresh signals go out in
        // updateLoginStatus.
        mAuthManager.setLoggedIn(true, token, refreshToken);
        // Reads the master key from the response's user object, which this line dereferences
        // directly.
        String masterKey = response.getUser().getMasterKey();
        setTestEnvironmentUserInfo(token, refreshToken, masterKey);
    }

    private void setTestEnvironmentUserInfo(String token, String refreshToken, String masterKey) {
    }

    /**
     * Everything done after the tokens are saved: the unique id, refresh flags for other screens,
     * a diary sync request, a LoginMessage, a toast and finishing. login() repeats the same
     * sequence for the one-click and SMS routes.
     */
    private void updateLoginStatus(AuthResponse response) {
        String uniqueId = response.getUniqueId();

        // 更新全局设置和安全设置
        GlobalSettingSafety.getInstance(this).setUniqueId(uniqueId);
        // These flags make the affected screens reload the next time they check them.
        GlobalSetting.getInstance(this).setMeNeedRefresh(true);
        GlobalSetting.getInstance(this).setAiModelFragmentNeedRefresh(true);
        // Posts a diary sync request to subscribers now that a session exists.
        EventBus.getDefault().post(new DiaryMessage(DiaryMessage.SYNC, null, 0, null));
        GlobalSetting.getInstance(this).setFolderFragmentNeedRefresh(true);
        GlobalSetting.getInstance(this).setMembersActivityNeedRefresh(true);
        GlobalSetting.getInstance(this).setMainShowNewcomer(false);
        // Tells EventBus subscribers about the login state change. The same message is posted in
        // login().
        EventBus.getDefault().post(new LoginMessage(false));

        ToastUtils.showShortToast("登录成功");

        // Finishing comes after all posts and flag updates.
        jumpToMainActivity();
    }

    /**
     * Pre-fetches the carrier number so the one-click page opens faster.
     */
    private void preLogin() {
        // If the network does not support carrier verification, a toast is shown and nothing else
        // happens.
        if (!JVerificationInterface.checkVerifyEnable(requireContext())) {
            Toast.makeText(this, "当前网络环境不支持认证", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "[checkVerifyEnable] [2016],msg =  当前网络环境不支持认证");
            return;
        }
        // If the SDK did not initialize, the pre-fetch is skipped without any message.
        if (JVerificationInterface.isInitSuccess()) {//sdk初始化是否成功
            // 5000 ms timeout. The callback is moved onto the UI thread before it is handled.
            JVerificationInterface.preLogin(getApplicationContext(), 5000, (code, message, extra) -> runOnUiThread(() -> {
                showResult(code, message, "");
                // Code 7000 moves on to getToken. Other codes are only logged by showResult.
                if (code == 7000) {
                    getToken();
                }
            }));

        }
    }

    /**
     * Asks the SDK for a verification token after a pre-login with code 7000. The result is only
     * logged.
     */
    private void getToken() {
        if (!JVerificationInterface.checkVerifyEnable(requireContext())) {
            Toast.makeText(requireContext(), "当前网络环境不支持认证", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "[checkVerifyEnable][2016],msg =  当前网络环境不支持认证");
            return;
        }
        // Also uses a 5000 ms timeout, with the callback moved onto the UI thread.
        JVerificationInterface.getToken(requireContext(), 5000, (code, token, operator, extra) -> runOnUiThread(() -> showResult(code, token, operator)));
    }

    /**
     * Opens the one-click authorization page and feeds its token into login().
     */
    private void loginAuth() {
        if (!JVerificationInterface.checkVerifyEnable(requireContext())) {
            Toast.makeText(this, "当前网络环境不支持认证", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "[checkVerifyEnable][2016],msg =  当前网络环境不支持认证");
            return;
        }
        // Reapplies the portrait and landscape look on every attempt, so switching back from the
        // SMS page gets the one-click styling again.
        setUIConfig(false);

        // The spinner stays under the authorization page until the loginAuth callback or the
        // page-close event dismisses it.
        showLoadingDialog();

        // With auto-finish off, the page stays open after a result; login() closes it with
        // dismissLoginAuthActivity once the server accepts the login.
        LoginSettings settings = new LoginSettings();
        // 设置授权页默认是否可以自动关闭
        settings.setAutoFinish(false);
        // 设置超时时间，单位毫秒。
        settings.setTimeout(15 * 1000);

        // 设置监听器
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                // Event 2 closes the spinner and finishes this LoginActivity as well.
                if (cmd == 2) {
                    dismissLoadingDialog();
                    finish();
                }
                Log.d(TAG, "[一键认证页面状态]. [" + cmd + "]message=" + msg);
            }
        });

        // Code 6000 carries a login token. Any other code just dismisses the spinner, without a
        // message.
        JVerificationInterface.loginAuth(this, settings, (code, token, operator, js) -> {
            if (js != null) {
                js.toString();
            }
            if (code == 6000) {
                LoginRequest loginRequest = new LoginRequest();
                // Type 1 marks a one-click login that carries the carrier token. Debug is false.
                loginRequest.setLoginType(1);
                loginRequest.setLoginToken(token);
                loginRequest.setSign(AppSignatureUtil.getEncryptedSignatureHash(this.requireContext()));
                loginRequest.setDebug(false);
                loginRequest.setChannel(UMStatisticManager.getChannel());
                // The callback may not run on the main thread, so the server call, which shows a
                // toast, is moved onto the UI thread.
                runOnUiThread(() -> login(new Gson().toJson(loginRequest)));
            }
            // uiShow is true whenever initVerifyLogin has run, so the spinner is cleared after
            // each callback.
            if (uiShow) {
                runOnUiThread(this::dismissLoadingDialog);
            }
        });

    }

    /**
     * 调用本机号码登录接口，本方法传参进行调用
     *
     * @param loginRequestStr json字符串
     */
    public void login(String loginRequestStr) {
        // Unlike the presenter routes, this path shows no loading dialog, only a short "logging
        // in" toast.
        Toast.makeText(requireContext(), "正在登录...", Toast.LENGTH_SHORT).show();

        // Calls mRepository directly, so it only works on channels where initVerifyLogin created
        // the repository.
        mRepository.login(loginRequestStr, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                AuthResponse authResponse = new Gson().fromJson(jsonStr, AuthResponse.class);

                // Anything other than status 1001 or 1002 counts as failure, including a body that
                // Gson maps to null.
                if (authResponse == null) {
                    ToastUtils.showShortToast("登录失败,请求异常!");
                    Log.d(TAG, "登录失败,请求异常!");
                    return;
                }
                // 处理登录逻辑
                if (authResponse.getStatusCode() != 1001 && authResponse.getStatusCode() != 1002) {
                    ToastUtils.showShortToast("登录失败");
                    Log.d(TAG, "登录失败,getStatusCode not 1002," + authResponse.getStatusCode());
                    return;
                }
                // Same rule as loginSuccess: only 1001 sends the register postbacks.
                if (authResponse.getStatusCode() == 1001) {
                    reportToMiAd();
                    reportToOppo();
                }

                // These steps mirror updateToken and updateLoginStatus, except that CustomToast is
                // used and the authorization page is closed.
                String token = authResponse.getAccessToken();
                String refreshToken = authResponse.getRefreshToken();
                String masterKey = authResponse.getUser().getMasterKey();

                // The master key is read from authResponse.getUser() without a null check.
                mAuthManager.setLoggedIn(true, token, refreshToken);
                setTestEnvironmentUserInfo(token, refreshToken, masterKey);
                String uniqueId = authResponse.getUniqueId();
                GlobalSettingSafety.getInstance(LoginActivity.this).setUniqueId(uniqueId);
                GlobalSetting.getInstance(LoginActivity.this).setMeNeedRefresh(true);
                GlobalSetting.getInstance(LoginActivity.this).setAiModelFragmentNeedRefresh(true);
                EventBus.getDefault().post(new DiaryMessage(DiaryMessage.SYNC, null, 0, null));
                GlobalSetting.getInstance(LoginActivity.this).setFolderFragmentNeedRefresh(true);
                GlobalSetting.getInstance(LoginActivity.this).setMembersActivityNeedRefresh(true);
                GlobalSetting.getInstance(LoginActivity.this.requireContext()).setMainShowNewcomer(false);

                CustomToast.show(requireContext(), "登录成功");
                // Closes the one-click or SMS authorization page, which stays open because
                // auto-finish is off. The result is only logged.
                JVerificationInterface.dismissLoginAuthActivity(true, (code, content) -> {
                    Log.d(TAG, "dismissLoginAuthActivity: code" + code + " desc:" + content);
                });
                // Posted after the flags are set and just before finishing, in the same order as
                // in updateLoginStatus.
                EventBus.getDefault().post(new LoginMessage(false));
                finish();
            }

            @Override
            public void onError(String errorMessage) {
                // An error message containing "1045" or the ban text is treated as a banned
                // account. Any other error is shown with the login-failed prefix.
                if (errorMessage.contains("1045") || errorMessage.contains("此账号已被封禁")) {
                    ToastUtils.showShortToast("此账号已被封禁");
                } else {
                    ToastUtils.showShortToast("登录失败：" + errorMessage);
                }
            }
        });
    }

    /**
     * Opens the SMS verification page and sends the verified phone number to the server as a type
     * 2 login.
     */
    private void smsLogin() {
        // Stops with a toast when the network does not support SMS verification.
        if (!JVerificationInterface.checkSmsEnable(requireContext())) {
            Toast.makeText(this, "当前网络环境不支持短信验证", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "[checkSmsEnable] [2016],msg =  当前网络环境不支持短信验证");
            return;
        }
        // Minimum wait between verification-code requests: 60 * 1000 = 60000 ms.
        JVerificationInterface.setSmsIntervalTime(60 * 1000);
        setUIConfig(false);
        // The callback is moved onto the UI thread because it may show a toast or start login().
        JVerificationInterface.smsLoginAuth(requireContext(), false, 5000, (code, msg, content) -> runOnUiThread(() -> {
            // Code 4000 means content holds the phone number. It is encrypted with AESUtil before
            // being put into the request.
            if (code == 4000) {
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.setLoginType(2);
                loginRequest.setSign(AppSignatureUtil.getEncryptedSignatureHash(this.requireContext()));
                loginRequest.setPhone(AESUtil.encrypt(content));
                loginRequest.setChannel(UMStatisticManager.getChannel());
                login(new Gson().toJson(loginRequest));
            } else {
                Toast.makeText(this.requireContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Writes JVerification results to the log only: code 2000 logs a success line and every other
     * code logs the code and message. operator is accepted but not used.
     */
    private void showResult(int code, String msg, String operator) {
        if (code == 2000) {
            Log.d(TAG, "获取token成功");
        } else {
            String str = "[" + code + "]message=" + msg;
            Log.d(TAG, str);
        }
    }

    /**
     * Clears the pre-fetched number cache in the SDK and confirms with a toast.
     */
    private void delPreLoginCache() {
        JVerificationInterface.clearPreLoginCache();
        Toast.makeText(requireContext(), "删除成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the one-click spinner.
     */
    public void showLoadingDialog() {
        // Dismissing first keeps only one spinner on screen when loginAuth runs several times.
        dismissLoadingDialog();
        // A finishing or destroyed activity cannot host a new dialog window, so nothing is shown.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Created from requireContext(), which is this activity.
        alertDialog = new LoadingDialog(requireContext());
        alertDialog.setCancelable(false);
        // Returning true for Back and Search uses up those keys, so together with
        // setCancelable(false) the spinner can only be closed by code.
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK);
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 界面loading停止
     */
    public void dismissLoadingDialog() {
        // Hides the one-click spinner if it is showing.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            // The reference is cleared only when the activity is going away. Otherwise it is kept
            // until the next showLoadingDialog replaces it.
            if (isFinishing() || isDestroyed()) {
                alertDialog = null;
            }
        }
    }

    /**
     * 自定义授权页面样式
     */

    private void setUIConfig(boolean dialogMode) {
        //竖版样式
        JVerifyUIConfig uiConfig = this.getPortraitConfig(dialogMode);
        //横版样式
        JVerifyUIConfig uiConfig_land = this.getLandscapeConfig(dialogMode);

        // A null pair is registered before the new configs, so each setUIConfig call starts a
        // fresh registration. initVerifyLogin, loginAuth and smsLogin each call it.
        JVerificationInterface.setCustomUIWithConfig(null, null);
        JVerificationInterface.setCustomUIWithConfig(uiConfig, uiConfig_land);
    }


    /**
     * Builds the portrait look of the one-click and SMS pages. Every call in this class passes
     * false, so the full-screen branch is the one in use, and the dialogMode branch only applies
     * if a caller passes true.
     */
    private JVerifyUIConfig getPortraitConfig(boolean dialogMode) {

        // The views created before the branch are positioned differently in each branch, and some
        // are used only in one of them.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        ImageView logoSmsInImagView = new ImageView(requireContext());
        logoSmsInImagView.setImageResource(R.drawable.wechat_logo);
        // A 40 dp square image, centered horizontally. Its top margin is set inside the branch.
        RelativeLayout.LayoutParams logoSmsInLp = new RelativeLayout.LayoutParams(this.dp2Pix(requireContext(), 40), this.dp2Pix(requireContext(), 40));
        logoSmsInLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView smsTx = new TextView(requireContext());
        smsTx.setText("验证码登录");
        smsTx.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_60));
        RelativeLayout.LayoutParams smsTxLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        smsTxLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView otherTx = new TextView(requireContext());
        otherTx.setText("一键登录");
        otherTx.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_60));
        RelativeLayout.LayoutParams oneTx = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        oneTx.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView otherLoginTx = new TextView(requireContext());
        otherLoginTx.setText("其他登录方式");
        otherLoginTx.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_60));
        RelativeLayout.LayoutParams otherLoginTxLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginTxLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // Cancel button for the privacy check dialog, with a transparent background. Its click
        // callback is empty.
        Button cancelBtn = new Button(requireContext());
        cancelBtn.setText("取消");
        cancelBtn.setTextSize(15);
        // 140 x 40 dp, with a 20 dp left margin and a 10 dp top margin.
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(this.dp2Pix(requireContext(), 140), this.dp2Pix(requireContext(), 40));
        cancelLp.setMargins(ScreenUtils.dp2Pix(requireContext(), 20), ScreenUtils.dp2Pix(requireContext(), 10), ScreenUtils.dp2Pix(requireContext(), 0), ScreenUtils.dp2Pix(requireContext(), 0));
        cancelLp.addRule(RelativeLayout.BELOW, 2002);
        cancelBtn.setBackgroundColor(Color.TRANSPARENT);
        cancelBtn.setLayoutParams(cancelLp);
        cancelBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_60));
        // Added to the privacy check dialog whichever branch runs.
        builder.addCustomViewToCheckDialog(cancelBtn, (context, view) -> {
        });

        // Centered loading image. Together with the animation below, it is passed to
        // setLoadingView only in the dialog branch.
        ImageView mLoadingView = new ImageView(requireContext());
        mLoadingView.setImageResource(R.drawable.umcsdk_load_dot_white);
        RelativeLayout.LayoutParams mLoadingLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLoadingLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        mLoadingView.setLayoutParams(mLoadingLP);

        // Loads the umcsdk_anim_loading animation from resources.
        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.umcsdk_anim_loading);

        // Both portrait branches use these two entries for the one-click privacy line and for the
        // SMS page.
        List privacyList = new ArrayList<PrivacyBean>();
        // Links the user agreement title to its document.
        PrivacyBean privacy1 = new PrivacyBean("《用户协议》", "https://cdn.app-docs.example/about/user_agreement.html", "");
        privacy1.setText("，《用户协议》");
        privacyList.add(privacy1);
        privacy1 = new PrivacyBean("《隐私政策》", "https://cdn.app-docs.example/about/privacy.html", "");
        privacy1.setText("，《隐私政策》");
        privacyList.add(privacy1);

        // Dialog style: 300 x 390 authorization dialog with its own background, logo and button
        // offsets.
        if (dialogMode) { //竖版弹框样式
            logoSmsInLp.setMargins(0, this.dp2Pix(requireContext(), 250), this.dp2Pix(requireContext(), 100), 0);
            logoSmsInImagView.setLayoutParams(logoSmsInLp);


            ImageButton close = new ImageButton(requireContext());
            close.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams layoutParamClose = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamClose.setMargins(10, 10, 0, 0);
            close.setLayoutParams(layoutParamClose);

            // Dialog-style authorization page settings.
            builder.setAuthBGImgPath("main_bg")
                    .setNavColor(0xff0086d0)
                    .setNavText("")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setIsPrivacyViewDarkMode(true)
                    .setPrivacyNameAndUrlBeanList(privacyList)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(25)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(130)
                    .setSloganOffsetY(160)
                    .setLogBtnOffsetY(184)
                    .setLogBtnWidth(200)
                    .setNumberSize(18)
                    .setPrivacyState(false)
                    .setNavTransparent(false)
                    .setPrivacyOffsetY(5)
                    .setNeedCloseAnim(true)
                    .setNeedStartAnim(true)
                    .overridePendingTransition(R.anim.activity_slide_enter_bottom, R.anim.activity_slide_exit_bottom)
                    .setDialogTheme(300, 390, 0, 0, false)
                    .setLoadingView(mLoadingView, animation)
                    .setSmsPrivacyBeanList(privacyList)
                    .enableSMSService(true)
                    .enablePrivacyCheckDialog(true)
                    .setSmsGetVerifyCodeDialog(
                            true, Toast.makeText(requireContext(), "请输入正确的手机号", Toast.LENGTH_SHORT))
                    .setSmsClickActionListener((code, msg, context, smsVerifyCodeContent, isChecked, privacyList2, checkListener) -> {
                        // SMS button handler for the dialog style: it clears the spinner first,
                        // then decides whether to proceed.
                        dismissLoadingDialog();
                        // Without the agreement ticked it stops with a toast and never calls
                        // checkListener.login().
                        if (!isChecked) {
                            Toast.makeText(requireContext(), "请先勾选协议", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // In the dialog style, only code 2019 continues the SMS login.
                        if (code == 2019) {
                            checkListener.login();
                        }
                    })
                    .addCustomView(close, true, (context, view) -> {
                        // The close button only clears the spinner; closing the page is handled by
                        // the SDK because of the true flag passed to addCustomView.
                        dismissLoadingDialog();

                    });
        } else { // 竖版
            // Full-screen style. Top margins in dp stack the custom texts and logo: SMS link at
            // 400, one-click link at 420, other-login label at 530 and logo at 565.
            logoSmsInLp.setMargins(0, this.dp2Pix(requireContext(), 565), 0, 0);
            logoSmsInImagView.setLayoutParams(logoSmsInLp);

            // The "other login methods" label is added later with an empty click handler, so it
            // only displays text.
            otherLoginTxLp.setMargins(0, this.dp2Pix(requireContext(), 530), 0, 0);
            otherLoginTx.setLayoutParams(otherLoginTxLp);

            // Tapping this text opens the SMS page (see the addCustomView at the end of the
            // chain).
            smsTxLp.setMargins(0, this.dp2Pix(requireContext(), 400), 0, 0);
            smsTx.setLayoutParams(smsTxLp);

            // This text goes onto the SMS page and switches back to one-click login.
            oneTx.setMargins(0, this.dp2Pix(requireContext(), 420), 0, 0);
            otherTx.setLayoutParams(oneTx);

            ImageButton weixin = new ImageButton(requireContext());
            weixin.setImageResource(R.drawable.wechat_black);

            TextView tv = new TextView(requireContext());
            tv.setBackgroundColor(Color.RED);
            RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 200);
            tlp.topMargin = 200;
            tv.setLayoutParams(tlp);

            // A 25 dp square return icon with a 10 dp left margin, centered vertically. It is used
            // as the back button of the privacy document page.
            ImageView returnBtn = new ImageView(getApplicationContext());

            // Converted with this class's dp2Pix, so the size follows the screen density.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.dp2Pix(requireContext(), 25), this.dp2Pix(requireContext(), 25));
            params.setMargins(this.dp2Pix(requireContext(), 10), 0, 0, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            returnBtn.setLayoutParams(params);
            returnBtn.setImageResource(R.drawable.ic_back_white_3);

            // Full-screen look: dark background, transparent navigation bar and status bar, a
            // 50-tall login button, white number text and a themed privacy check dialog shared by
            // the one-click and SMS pages.
            builder.setAuthBGImgPath("background_black")
                    .setNavColor(0xff0086d0)
                    .setNavText("")
                    .setSmsNavText("")
                    .setNavTextColor(Color.BLACK)
                    .setNavReturnBtnWidth(28)
                    .setNavReturnBtnHeight(28)
                    .setNavReturnBtnOffsetY(50)
                    .setNavReturnBtnOffsetX(20)
                    .setNavReturnImgPath("white_back_2")
                    .setPrivacyNavReturnBtnPath("white_back_2")
                    .setPrivacyNavReturnBtn(returnBtn)
                    .setNeedCloseAnim(true)
                    .setNeedStartAnim(true)
                    .overridePendingTransition(R.anim.activity_slide_enter_bottom, R.anim.activity_slide_exit_bottom)
                    .setLogoWidth(100)
                    .setLogoHeight(100)
                    .setLogoHidden(false)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    .setSmsLogBtnTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(privacyList)
                    .setPrivacyWithBookTitleMark(false)
                    .setPrivacyUnderlineText(false)
                    .setPrivacyText("已阅读并同意 ", "")
                    .setPrivacyTextSize(12)
                    .setAppPrivacyColor(ContextCompat.getColor(requireContext(), R.color.white_60), ContextCompat.getColor(requireContext(), R.color.member_active_start))
                    .setUncheckedImgPath("login_uncheck")
                    .setCheckedImgPath("login_checked")
                    .setPrivacyCheckboxSize(16)
                    .setSmsPrivacyCheckboxSize(15)
                    .setLogoOffsetY(60)
                    .setLogoImgPath("ic_launcher_2_foreground")
                    .setNumFieldOffsetY(185)
                    .setSloganOffsetY(225)
                    .setLogBtnOffsetY(295)
                    .setLogBtnHeight(50)
                    .setSmsLogBtnHeight(50)
                    .setSmsLogBtnOffsetY(50)
                    .setNumberSize(24)
                    .setNumberColor(ContextCompat.getColor(requireContext(), R.color.white))
                    .setNumberTextBold(true)
                    .setSloganTextSize(12)
                    .setSloganBottomOffsetY(12)
                    .setSloganTextColor(ContextCompat.getColor(requireContext(), R.color.white_60))
                    .setSmsSloganTextColor(ContextCompat.getColor(requireContext(), R.color.white_60))
                    .setIsPrivacyViewDarkMode(true)
                    .setPrivacyState(false)
                    .setSmsPhoneInputViewTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    .setSmsPhoneTextViewTextColor(ContextCompat.getColor(requireContext(), R.color.white_60))
                    .setSmsVerifyCodeEditTextViewTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    .setSmsVerifyCodeTextViewTextColor(ContextCompat.getColor(requireContext(), R.color.white_60))
                    .setSmsGetVerifyCodeTextViewTextColor(ContextCompat.getColor(requireContext(), R.color.member_active_start))
                    .setSmsGetVerifyCodeTextSize(14)
                    .setNavTransparent(true)
                    .setStatusBarHidden(false)
                    .setNavHidden(false)
                    .setVirtualButtonHidden(true)
                    .setStatusBarTransparent(true)
                    .setVirtualButtonTransparent(true)
                    .setPrivacyVirtualButtonTransparent(true)
                    .setStatusBarDarkMode(false)
                    .setNavBarDarkMode(false)
                    .enablePrivacyCheckDialog(true)
                    .setSmsPrivacyBeanList(privacyList)
                    .setPrivacyCheckDialogTitleText("请阅读并同意以下条款")
                    .setPrivacyCheckDialogTitleTextSize(16)
                    .setPrivacyCheckDialogTitleTextColor(Color.WHITE)
                    .setPrivacyCheckDialogContentTextGravity(Gravity.CENTER)
                    .setPrivacyCheckDialogContentTextSize(16)
                    .setPrivacyCheckDialogContentTextPaddingL(10)
                    .setPrivacyCheckDialogContentTextPaddingT(5)
                    .setPrivacyCheckDialogContentTextPaddingR(10)
                    .setPrivacyCheckDialogContentTextPaddingB(5)
                    .setPrivacyCheckDialogLogBtnMarginT(10)
                    .setPrivacyCheckDialogLogBtnMarginB(10)
                    .setPrivacyCheckDialogLogBtnText("确定")
                    .setPrivacyCheckDialogLogBtnMarginL(150)
                    .setPrivacyCheckDialoglogBtnTextColor(Color.WHITE)
                    .setPrivacyCheckDialogLogBtnWidth(140)
                    .setPrivacyCheckDialogLogBtnHeight(40)
                    .setPrivacyCheckDialogBackgroundColor(0xff25252b)
                    .setSmsGetVerifyCodeDialog(true, Toast.makeText(requireContext(), "请输入正确的手机号", Toast.LENGTH_SHORT))
                    .addSmsCustomView(otherTx, false, (context, view) -> {
                        // On the SMS page this text clears the spinner, closes the current page
                        // and reopens one-click login through loginAuth, which shows a new
                        // spinner.
                        dismissLoadingDialog();
                        // The current page has to close before loginAuth opens a new one.
                        JVerificationInterface.dismissLoginAuthActivity();
                        loginAuth();

                    })
                    .setSmsClickActionListener((code, msg, context, smsVerifyCodeContent, isChecked, privacyList2, checkListener) -> {
                        // Full-screen SMS button handler: only an unticked agreement stops the
                        // login.
                        dismissLoadingDialog();
                        if (!isChecked) {
                            Toast.makeText(requireContext(), "请先勾选协议", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Every code reaches checkListener.login(); code 3005 also shows a toast
                        // before continuing.
                        if (code == 2019) {
                            checkListener.login();
                        } else if (code == 3005) {
                            // Code 3005 is the one case that shows a toast before continuing.
                            Toast.makeText(requireContext(), "你点了太快了", Toast.LENGTH_SHORT).show();
                            checkListener.login();
                        } else {
                            checkListener.login();
                        }
                    })
                    .enableHintToast(true, Toast.makeText(requireContext(), "请勾选下方协议", Toast.LENGTH_SHORT))
                    .setPrivacyCheckboxInCenter(true)
                    .setPrivacyMarginL(20)
                    .setPrivacyMarginR(20)
                    .setPrivacyMarginB(30)
                    .setPrivacyCheckboxHidden(false)
                    .setSmsPrivacyMarginL(20)
                    .setSmsPrivacyMarginR(20)
                    .setSmsPrivacyMarginB(30)
                    .addCustomView(smsTx, false, (context, view) -> {
                        // Closes the one-click page and opens the SMS page with its own
                        // configuration call.
                        JVerificationInterface.dismissLoginAuthActivity();
                        smsLogin();
                    })
                    .addCustomView(otherLoginTx, false, (context, view) -> {
                    })
                    .addCustomView(logoSmsInImagView, false, (context, view) -> {
                        // Tapping the logo closes the authorization page and starts a new
                        // LoginActivity on top of this one.
                        dismissLoadingDialog();
                        JVerificationInterface.dismissLoginAuthActivity();
                        // Started from this activity's context without extra intent flags.
                        Intent intent = new Intent(requireContext(), LoginActivity.class);
                        startActivity(intent);
                    })
                    .setLoginActionListener((context, activity, privacyList2, loginCheckListener) -> {
                        // Runs when the one-click button is pressed: a confirmation AlertDialog
                        // appears, and login proceeds only if its positive button is tapped.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        dialog.setTitle("提示").setMessage("这是一个弹窗消息。").setPositiveButton("确定", (dialog12, which) -> {
                            dialog12.dismiss();
                            // The one-click login continues only from this positive-button
                            // handler. Closing the dialog any other way leaves the login
                            // unstarted.
                            loginCheckListener.login();
                            Log.e(TAG, "点击了确定");
                        });
                        AlertDialog alertDialog = dialog.create();
                        alertDialog.show();
                    });
        }
        // Builds the config according to the branch taken above.
        return builder.build();
    }

    /**
     * Builds the landscape config that setUIConfig registers next to the portrait one. Like the
     * portrait builder, it branches on dialogMode, and every caller passes false.
     */
    private JVerifyUIConfig getLandscapeConfig(boolean dialogMode) {

        JVerifyUIConfig.Builder landPortBuilder = new JVerifyUIConfig.Builder();

        // Two 40 dp square images, pinned to the left and right edges and placed in each branch.
        ImageView qq = new ImageView(requireContext());
        qq.setImageResource(R.drawable.qq);
        RelativeLayout.LayoutParams qqLp = new RelativeLayout.LayoutParams(this.dp2Pix(requireContext(), 40), this.dp2Pix(requireContext(), 40));
        // -1 is the value of RelativeLayout.TRUE, so this turns the alignment rule on.
        qqLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);


        ImageView weixin = new ImageView(requireContext());
        weixin.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams weixinLp = new RelativeLayout.LayoutParams(this.dp2Pix(requireContext(), 40), this.dp2Pix(requireContext(), 40));
        weixinLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

        // 添加隐私协议名称以及url
        List privacyList = new ArrayList<PrivacyBean>();

        // The landscape pages list these two privacy entries instead of the agreement and policy
        // pair used in portrait.
        PrivacyBean privacy = new PrivacyBean("应用自定义服务条款san", "https://www.jiguang.cn/about", "==");
        privacyList.add(privacy);
        privacy = new PrivacyBean("应用自定义服务条款si", "https://www.jiguang.cn/about", "");
        privacyList.add(privacy);

        // Dialog style: 500 x 350 authorization dialog.
        if (dialogMode) { //弹框

            // The side images sit 200 dp in from their edges and 235 dp from the top.
            qqLp.setMargins(this.dp2Pix(requireContext(), 200), this.dp2Pix(requireContext(), 235), 0, 0);
            qq.setLayoutParams(qqLp);

            weixinLp.setMargins(0, this.dp2Pix(requireContext(), 235), this.dp2Pix(requireContext(), 200), 0);
            weixin.setLayoutParams(weixinLp);

            ImageButton close = new ImageButton(requireContext());
            close.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams layoutParamClose = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamClose.setMargins(10, 10, 0, 0);
            close.setLayoutParams(layoutParamClose);

            // Dialog-style landscape settings. The first image is added with true and the second
            // with false, matching their toast texts about finishing the authorization page; the
            // close button is added with true and no callback.
            landPortBuilder.setAuthBGImgPath("main_bg")
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(privacyList)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(25)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(120)
                    .setSloganOffsetY(155)
                    .setLogBtnOffsetY(180)
                    .setPrivacyOffsetY(10)
                    .setDialogTheme(500, 350, 0, 0, false)
                    .enableHintToast(true, Toast.makeText(requireContext(), "亲，你要勾选下协议啊", Toast.LENGTH_SHORT))
                    .addCustomView(qq, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();

                        }
                    })
                    .addCustomView(weixin, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(close, true, null);
        } else {

            // Full-screen landscape: the same side images, 100 dp from the top.
            qqLp.setMargins(this.dp2Pix(requireContext(), 200), this.dp2Pix(requireContext(), 100), 0, 0);
            qq.setLayoutParams(qqLp);

            weixinLp.setMargins(0, this.dp2Pix(requireContext(), 100), this.dp2Pix(requireContext(), 200), 0);
            weixin.setLayoutParams(weixinLp);

            // A text button in the navigation bar, 13 sp, aligned right. Tapping it only shows a
            // toast.
            Button navcontrol = new Button(requireContext());
            navcontrol.setText("导航栏按钮");
            navcontrol.setTextColor(0xff3a404c);
            navcontrol.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            RelativeLayout.LayoutParams navControlLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Same -1 (RelativeLayout.TRUE) convention as the side images.
            navControlLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            navcontrol.setLayoutParams(navControlLp);

            // This is the only builder here that sets the dimension unit
            // (TypedValue.COMPLEX_UNIT_SP); the portrait chains don't call setDimensionUnit.
            landPortBuilder.setAuthBGImgPath("main_bg")
                    .setDimensionUnit(TypedValue.COMPLEX_UNIT_SP)
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(privacyList)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(30)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(150)
                    .setSloganOffsetY(185)
                    .setLogBtnOffsetY(210)
                    .setPrivacyOffsetY(10)
                    .setPrivacyState(false)
                    .setNavTransparent(true)
                    .setStatusBarTransparent(true)
                    .setStatusBarDarkMode(true)
                    .setNavBarDarkMode(true)
                    .addCustomView(qq, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();

                        }
                    })
                    .addCustomView(weixin, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addNavControlView(navcontrol, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "导航栏自定义按钮", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        // Returns the config built by whichever branch ran.
        return landPortBuilder.build();
    }

    /**
     * Converts dp to pixels using the display density, rounding to the nearest pixel.
     */
    private int dp2Pix(Context context, float dpValue) {
        try {
            // density is the scale factor between dp and pixels.
            float scale = context.getResources().getDisplayMetrics().density;
            // Example: 40 dp at density 2.75 gives 110 + 0.5 = 110.5, and the int cast truncates
            // it to 110.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            // If reading the resources throws, the dp value is returned unscaled, truncated to an
            // int.
            return (int) dpValue;
        }

    }

    /**
     * Always returns this activity, so every requireContext() call in this class uses the activity
     * itself as the Context.
     */
    private Context requireContext() {
        return this;
    }

}
