/*
 * Binds one reward ad into an inflated layout and wires its click and disclosure views. The
 * constructor looks up the child views once. bindData then stores the ad, listener and config,
 * hands the ad to an AdViewBinder, and runs a fixed chain of init steps. Those steps attach one
 * shared touch listener with click handlers, show or hide the disclosure items through
 * RewardViewUtils using the show flags, round the corners, and join the info items with dividing
 * lines. This class does not assign the show flags, so they stay false unless a subclass sets them
 * before binding.
 */
package com.hihonor.mms.ads.ppskit.reward.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.DividingLineUtils;
import com.hihonor.mms.ads.ppskit.R;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.callback.PpsAdListener;
import com.hihonor.mms.ads.ppskit.base.widget.RadiusConstrainLayout;
import com.hihonor.mms.ads.ppskit.base.widget.base.AdViewBinder;
import com.hihonor.mms.ads.ppskit.base.widget.download.HnDownloadButton;
import com.hihonor.mms.ads.ppskit.reward.RewardViewUtils;
import com.hihonor.mms.ads.ppskit.reward.support.RewardConfig;
import com.hihonor.mms.ads.ppskit.reward.support.RewardTouchListener;
import com.hihonor.mms.ads.ppskit.reward.opt.RewardOptParams;
import com.hihonor.mms.ads.ppskit.reward.view.base.BaseRewardView;

import java.util.Objects;

/**
 * 激励广告视图基类
 * base class for reward ad view holders
 */
public abstract class BaseRewardViewHolder extends BaseRewardView {

    private static final String TAG = "BaseRewardViewHolder";

    /** 控制各类按钮点击 /control all kinds of button clicks */
    protected AdViewBinder adViewHelper = new AdViewBinder();

    /** 广告 */
    protected BaseAd baseAd;

    /** 广告监听接口 */
    protected PpsAdListener adListener;

    /** 是否展示品牌 */
    protected boolean showBrand;

    /** 是否展示title */
    protected boolean showTitle;

    /** 是否展示版本信息 */
    protected boolean showVersion;

    /** 是否展示隐私政策 */
    protected boolean showPrivacy;

    /** 是否展示来源 */
    protected boolean showSource;

    /** 是否展示权限 */
    protected boolean showPermissions;

    /** 是否展示下载按钮 */
    protected boolean showDownload;

    /** 激励广告交互点击配置 */
    protected RewardConfig rewardConfig;

    /** 记录按下与抬起坐标的触摸监听 */
    protected final RewardTouchListener touchListener = new RewardTouchListener();

    /**
     * Context taken from rootView in the constructor, not the context argument; it is used for the
     * logo click binding and for resolving the corner radius.
     */
    protected final Context viewContext;

    /** 展示 图片/文字 区域 */
    protected final View pictureTextView;

    /** 下载按钮 */
    protected final HnDownloadButton downloadButton;

    /** logo图 */
    protected final ImageView logoView;

    /** 标题 */
    protected final TextView titleView;

    /** 广告标识 */
    protected final TextView brandView;

    /** 开发者名称 包名 */
    protected final TextView companyNameView;

    /** 版本信息 */
    protected final TextView versionView;

    /** 隐私协议 */
    protected final TextView privacyView;

    /** 安装权限 */
    protected final TextView permissionsView;

    /** 来源 */
    protected final TextView sourceView;

    public BaseRewardViewHolder(View view, Context context) {
        super(view, context);
        // rootView belongs to the superclass, so it is read only after super(view, context) has
        // run.
        viewContext = rootView.getContext();

        // Each lookup gives null if the layout lacks that id; the disclosure fields are later
        // passed as-is to DividingLineUtils.
        pictureTextView = findView(R.id.honor_ads_reward_picture_text_view);
        downloadButton = (HnDownloadButton) findView(R.id.honor_ads_reward_download);
        logoView = (ImageView) findView(R.id.honor_ads_reward_image);
        titleView = (TextView) findView(R.id.honor_ads_reward_title);
        brandView = (TextView) findView(R.id.honor_ads_reward_brand);
        companyNameView = (TextView) findView(R.id.honor_ads_reward_company_name);
        versionView = (TextView) findView(R.id.honor_ads_reward_version);
        privacyView = (TextView) findView(R.id.honor_ads_reward_privacy);
        permissionsView = (TextView) findView(R.id.honor_ads_reward_permissions);
        sourceView = (TextView) findView(R.id.honor_ads_reward_source);
    }

    /**
     * 绑定数据
     * @param baseAd 广告
     * @param listener 广告监听
     * @param optParams 可选参数
     * @param rewardConfig 交互点击配置
     */
    public void bindData(BaseAd baseAd, PpsAdListener listener, RewardOptParams optParams,
        RewardConfig rewardConfig) {
        // With a null ad nothing is stored, so fields from an earlier bind are left unchanged.
        if (baseAd == null) {
            AdLogger.e(TAG, "bindData baseAd is null");
            return;
        }
        // Ad, listener and config are stored and the ad is bound before rootView is checked, so a
        // null rootView still updates this state but skips all view setup.
        this.baseAd = baseAd;
        this.adListener = listener;
        this.rewardConfig = rewardConfig;

        // 绑定数据
        adViewHelper.bindAd(baseAd);

        // 根节点非空判断
        if (Objects.isNull(rootView)) {
            AdLogger.e(TAG, "bindData,rootView is null");
            return;
        }

        // 初始化根视图控件
        initClickArea();
        // Corner rounding runs right after the click areas and before the disclosure steps; none
        // of these steps reads another's result.
        initViewGroupRadius();

        // 广告信息披露
        initAdDetail();
        // Each disclosure step either finds its own view in rootView or delegates to
        // RewardViewUtils with the matching show flag, so subclasses can override a single step.
        initLogo();
        initTitleView();
        initBrand();
        initPrivacy();
        initVersion();
        initPermissions();
        // The download button gets no touch listener or click binding from this class, only the
        // showDownload flag.
        initDownloadButton();
        initSource();

        // 分割线，开发者名称，版本号，权限，隐私
        initSeparatorView();
    }
    /**
     * 特殊定制模版时使用
     * Use special customization templates
     * @return 是否定制 whether customization
     */
    public boolean isCustomLayout() {
        // Base holders use the standard template; a subclass returns true to mark a special
        // customized layout.
        return false;
    }

    /**
     * 设置广告标识
     */
    protected void initBrand() {
        if (Objects.isNull(rootView)) {
            AdLogger.e(TAG, "initBrand,rootView is null");
            return;
        }
        // This local shadows the brandView field and is looked up again from rootView.
        TextView brandView = rootView.findViewById(R.id.honor_ads_reward_brand);
        if (brandView != null) {
            // touchListener is one instance shared by every view bound in this class, so its
            // recorded down/up coordinates come from whichever of them was touched last.
            brandView.setOnTouchListener(touchListener);
            // Unlike the title overload, the show flag here comes after the listener and before
            // the up coordinates.
            RewardViewUtils.bindAdClick(brandView, baseAd, adViewHelper, touchListener.downX,
                touchListener.downY, adListener, showBrand, touchListener.upX, touchListener.upY);
        }
    }

    /**
     * 设置隐私协议
     */
    protected void initPrivacy() {
        RewardViewUtils.initPrivacy(rootView, baseAd, showPrivacy);
    }

    /**
     * 广告信息披露
     */
    protected void initAdDetail() {
        RewardViewUtils.initAdDetail(rootView, baseAd);
    }

    /**
     * 设置来源
     */
    protected void initSource() {
        RewardViewUtils.initSource(rootView, baseAd, showSource);
    }

    /**
     * 设置静态图片，文字广告交互区域
     */
    protected void initClickArea() {
        if (Objects.nonNull(rootView)) {
            rootView.setOnTouchListener(touchListener);
            // The root view and the picture/text area are bound with the same literal 9 and share
            // touchListener.
            RewardViewUtils.bindAdClick(
                rootView,
                baseAd,
                adViewHelper,
                9,
                touchListener.downX,
                touchListener.downY,
                adListener,
                touchListener.upX,
                touchListener.upY);
        }
        // pictureTextView is a constructor field and can be null when the layout has no
        // picture/text area, in which case only the root view is clickable.
        if (Objects.nonNull(pictureTextView)) {
            pictureTextView.setOnTouchListener(touchListener);
            RewardViewUtils.bindAdClick(
                pictureTextView,
                baseAd,
                adViewHelper,
                9,
                touchListener.downX,
                touchListener.downY,
                adListener,
                touchListener.upX,
                touchListener.upY);
        }
    }

    /**
     * logo id-honor_ads_reward_image
     */
    protected void initLogo() {
        if (Objects.isNull(rootView)) {
            AdLogger.e(TAG, "initLogo,rootView is null");
            return;
        }
        ImageView logoIv = rootView.findViewById(R.id.honor_ads_reward_image);
        if (logoIv != null) {
            logoIv.setOnTouchListener(touchListener);
            // The logo overload also takes viewContext, which the other click bindings here do
            // not.
            RewardViewUtils.bindAdClick(viewContext, logoIv, baseAd, adViewHelper, touchListener.downX,
                touchListener.downY, adListener, touchListener.upX, touchListener.upY);
        }
    }

    /**
     * 下载按钮 id-honor_ads_reward_download
     */
    protected void initDownloadButton() {
        RewardViewUtils.initDownloadButton(rootView, baseAd, showDownload);
    }

    /**
     * 权限
     */
    protected void initPermissions() {
        RewardViewUtils.initPermissions(rootView, baseAd, showPermissions);
    }

    /**
     * 标题 id-honor_ads_reward_title
     */
    protected void initTitleView() {
        if (Objects.isNull(rootView)) {
            AdLogger.e(TAG, "initTitleView,rootView is null");
            return;
        }
        TextView textView = rootView.findViewById(R.id.honor_ads_reward_title);
        if (textView != null) {
            textView.setOnTouchListener(touchListener);
            // The title's click binding gets showTitle as its third argument, right after the ad.
            RewardViewUtils.bindAdClick(textView, baseAd, showTitle, adViewHelper, touchListener.downX,
                touchListener.downY, adListener, touchListener.upX, touchListener.upY);
        }
    }

    /**
     * 版本号
     */
    protected void initVersion() {
        RewardViewUtils.initVersion(rootView, baseAd, showVersion);
    }

    /**
     * 圆角
     */
    protected void initViewGroupRadius() {
        if (Objects.isNull(rootView)) {
            AdLogger.e(TAG, "initViewGroupRadius,rootView is null");
            return;
        }
        RadiusConstrainLayout clRadius = rootView.findViewById(R.id.honor_ads_reward_layout_radius);
        if (Objects.nonNull(clRadius)) {
            // getDimension returns pixels already scaled for the screen density, which setRadius
            // receives as its float.
            clRadius.setRadius(viewContext.getResources().getDimension(R.dimen.honor_ads_reward_dimens_12));
        }
    }

    /**
     * 分割线
     */
    protected void initSeparatorView() {
        if (Objects.isNull(rootView)) {
            AdLogger.e(TAG, "initSeparatorView,rootView is null");
            return;
        }

        View separatorViewOne = rootView.findViewById(R.id.honor_ads_reward_factor_dividing_0);
        View separatorViewTwo = rootView.findViewById(R.id.honor_ads_reward_factor_dividing_1);
        View separatorViewThr = rootView.findViewById(R.id.honor_ads_reward_factor_dividing_2);
        View separatorViewFour = rootView.findViewById(R.id.honor_ads_reward_factor_dividing_3);
        // All four separators must exist; if any one is missing, no lines are set at all and only
        // an error is logged.
        if (Objects.nonNull(separatorViewOne) && Objects.nonNull(separatorViewTwo)
            && Objects.nonNull(separatorViewThr) && Objects.nonNull(separatorViewFour)) {
            // The arguments alternate item and separator: company name, privacy, permissions,
            // source and version, with separators 0 to 3 between them in that order.
            DividingLineUtils.setDividingLines(
                companyNameView,
                separatorViewOne,
                privacyView,
                separatorViewTwo,
                permissionsView,
                separatorViewThr,
                sourceView,
                separatorViewFour,
                versionView);
        } else {
            AdLogger.e(TAG, "No dividing line");
        }
    }

}
