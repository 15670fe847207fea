/*
 * Shows a web page in a WebView under a title bar. When the from extra is "about_us", the title
 * and address come from the title and url extras; otherwise the feedback page is used with its
 * string title. The address is passed through HostSetting.url before loading. A loading view stays
 * up until the page finishes, and a main-frame error swaps it for the error view. Back steps
 * through the WebView history before closing, and each finish plays a slide animation.
 */
package com.bridabex.nebulanotes.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.databinding.ActivityAwardFeedbackBinding;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;

/**
 * 网页页面：from 为 "about_us" 时按 title/url 打开协议、公告等网页，否则打开有奖反馈页。
 */
public class AwardFeedbackActivity extends BaseActivity {

    /**
     * The default address, used unless from is "about_us".
     */
    private static final String FEEDBACK_URL = "https://cdn.notes-app.example/about/feedback.html";

    private ActivityAwardFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAwardFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        autoSetStatusBarHeight();

        Intent intent = getIntent();
        String title = getString(R.string.award_feedback);
        String url = FEEDBACK_URL;
        // equals is called on the literal, so a missing from extra simply falls to the default.
        if ("about_us".equals(intent.getStringExtra("from"))) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
        binding.tvTitle.setText(title);
        binding.ivExit.setOnClickListener(v -> finish());

        WebView webView = binding.rewardFeedbackWebView;
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on for the loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingUtils.dismiss(binding.loadingView.getRoot());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the error view, so a failed image or script leaves
                // the page in place.
                if (request.isForMainFrame()) {
                    LoadingUtils.dismiss(binding.loadingView.getRoot());
                    ErrorViewUtils.show(binding.errorView.getRoot());
                }
            }
        });

        // 返回键优先回退网页
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // Hides any error view before loading and shows the loading view, which onPageFinished or
        // onReceivedError later dismisses.
        ErrorViewUtils.dismiss(binding.errorView.getRoot());
        LoadingUtils.show(binding.loadingView.getRoot());
        webView.loadUrl(HostSetting.url(url));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        binding.rewardFeedbackWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish, so the slide animation plays for each close, whether from the
        // exit button or from the back callback.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
