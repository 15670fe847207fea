/*
 * Handles a click on a download button. It reads the button state and ad scene from the contract's
 * baseMap and chooses one of several outcomes: start a download, report a button state, report a
 * reward point, or show the data-traffic tip screen. After the early cases, the choice between two
 * flows depends on whether market download is enabled. Both flows show the tip screen only for a
 * needed download of a non-pre-install package on a mobile network.
 */
package com.hihonor.mms.ads.ppskit.base.download.click.button;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.NetworkUtils;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.contract.ClickContract;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.api.AdRewardReporter;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.api.BaseAdImpl;
import com.hihonor.mms.ads.ppskit.base.dialog.DateFlowTipActivity;
import com.hihonor.mms.ads.ppskit.base.download.AdDownloadHelper;
import com.hihonor.mms.ads.ppskit.base.download.marketdownload.MarketDownloadManager;

import java.util.Map;
import java.util.Objects;

/**
 * 按钮判断
 */
public class DownloadButtonClick extends AbsButtonClick {
    private static final String TAG = "DownloadButtonClick";

    private void useMarketTrafficPop(boolean needDoDownload, boolean isNonPreInstaller,
                                     boolean isNetWorkMobile, boolean isOpenLoadingPage,
                                     BaseAd ad, int scene) {
        AdLogger.info(TAG, ("useMarketTrafficPopMarketPack---> needDoDownload: " + needDoDownload)
                + ",isNonPreInstalled: "
                + isNonPreInstaller + ","
                + "isMobile: " + isNetWorkMobile
                + ",isOpenLoadingPage: " + isOpenLoadingPage);

        // Exactly one report happens before anything else here: button state 1 when the loading
        // page applies, otherwise the reward point.
        if (isOpenLoadingPage) {
            reportButtonState(ad, 1);
        } else {
            AdRewardReporter.getInstance().reportRewardPoint(ad);
        }

        // A package of type 2 skips the tip screen and downloads at once, even on a mobile
        // network.
        if (needDoDownload && isNonPreInstaller && isNetWorkMobile) {
            if (isHonorMarketPkg(ad)) {
                AdDownloadHelper.create(ad)
                        .setDownloadType(2)
                        .start(stateListener, scene, 0);
            } else {
                DateFlowTipActivity.show(ad, scene, 0);
            }
        } else {
            AdDownloadHelper.create(ad)
                    .setDownloadType(2)
                    .start(stateListener, scene, 0);
        }
    }

    /**
     * Checks only baseMap and ad. The viewInfo check in the base class is separate and does not
     * stop dispatch.
     */
    private boolean isValidClick(ClickContract contract) {
        Map<String, String> baseMap = contract.baseMap;
        BaseAdInfo ad = contract.ad;
        if (Objects.isNull(baseMap)) {
            AdLogger.error(TAG, "handleClick fail extraMap is null");
            return false;
        }
        if (Objects.isNull(ad)) {
            AdLogger.error(TAG, "handleClick fail baseAdInfo is null");
            return false;
        }
        return true;
    }

    @Override
    public void dispatchClick(ClickContract contract) {
        Map<String, String> baseMap = contract.baseMap;
        if (!isValidClick(contract)) {
            return;
        }
        final BaseAd ad = new BaseAdImpl(contract.ad);
        // Both keys must be present and numeric, otherwise a NullPointerException or
        // NumberFormatException is thrown.
        int buttonState = Integer.parseInt(Objects.requireNonNull(baseMap.get("pps_key_button_state")));
        int adScene = Integer.parseInt(Objects.requireNonNull(baseMap.get("pps_key_ad_scene")));
        // Button state 4 always starts the download and then reports the reward point. It ignores
        // the network, the install type and the download mode.
        if (buttonState == 4) {
            AdDownloadHelper.create(ad)
                    .setDownloadType(2)
                    .start(stateListener, adScene, 0);
            // 上报激励
            AdRewardReporter.getInstance().reportRewardPoint(ad);
            return;
        }

        int adButtonDownLoadModel = ad.getButtonDownLoadModel();
        AdLogger.info(TAG, "buttonDownloadMode:" + adButtonDownLoadModel);
        boolean isNonPeInstaller = ad.getInstallPkgType() == 0;

        // Example: install type 0, state 0, scene 1 and download mode 2 only report button state 0
        // and then return, without downloading.
        if (isNonPeInstaller && buttonState == 0 && adScene == 1 &&
                adButtonDownLoadModel == 2) {
            reportButtonState(ad, 0);
            return;
        }

        // Example: state 0, scene 2 and mode 3 give true, while scene 0 gives false. Scene 4 is
        // forced to false just below.
        boolean isOpenLoadingPage = buttonState == 0 &&
                adScene != 0 &&
                adButtonDownLoadModel == 3;

        if (adScene == 4) {
            isOpenLoadingPage = false;
        }
        AdLogger.info(TAG, "open loading page %s", isOpenLoadingPage);

        // Only states 0 and 2 count as needing a download. Any other state still reaches a flow,
        // but the tip screen is skipped there.
        boolean needDoDownload =
                buttonState == 0 || buttonState == 2;
        boolean isNetWorkMobile = NetworkUtils.isMobile(PpsHnAds.get().getContext());
        AdLogger.info(TAG, "onClick state: " + buttonState + ", InstallPkgType: "
                + ad.getInstallPkgType() + ", isMobile: " + isNetWorkMobile);

        // The selection looks inverted, because the market-enabled case goes to useAdTrafficPop.
        // The behaviour follows the code, not the names.
        if (MarketDownloadManager.getInstance().isMarketEnabled()) {
            useAdTrafficPop(needDoDownload, isNonPeInstaller, isNetWorkMobile, isOpenLoadingPage, ad, adScene);
        } else {
            useMarketTrafficPop(needDoDownload, isNonPeInstaller, isNetWorkMobile, isOpenLoadingPage, ad, adScene);
        }

    }

    private boolean isHonorMarketPkg(BaseAd ad) {
        boolean result = ad.getPkgType() == 2;
        AdLogger.info(TAG, "isHonorMarketPkg is %b", result);
        return result;
    }

    private void useAdTrafficPop(boolean needDoDownload, boolean isNonPreInstaller,
                                 boolean isNetWorkMobile, boolean isOpenLoadingPage,
                                 BaseAd ad, int scene) {
        AdLogger.info(TAG, ("useAdTrafficPopMarketPack---> needDoDownload: " + needDoDownload)
                + ",isNonPreInstalled: "
                + isNonPreInstaller + ","
                + "isMobile: " + isNetWorkMobile
                + ",isOpenLoadingPage: " + isOpenLoadingPage);

        // Used only when the loading page applies on a mobile-network download.
        boolean jumpHonorMarket = ad.getPkgType() == 2
                && ad.getNewLandingPageType() == 0;
        AdLogger.info(TAG, "jump honor market %s", jumpHonorMarket);

        if (needDoDownload && isNonPreInstaller && isNetWorkMobile) {
            if (isOpenLoadingPage) {
                if (jumpHonorMarket) {
                    // Example: state 0, scene 2, mode 3, install type 0 on a mobile network, with
                    // package type 2 and landing type 0. The tip screen opens with a callback, and
                    // button state 1 is reported only from that callback. No reward point is
                    // reported and the plain tip screen below is not shown.
                    DateFlowTipActivity.showWithCallback(ad, scene, 0, () -> {
                        reportButtonState(ad, 1);
                    });
                    return;
                }
                reportButtonState(ad, 1);
            } else {
                AdRewardReporter.getInstance().reportRewardPoint(ad);
            }
            // Reached after button state 1 or the reward point has already been reported.
            DateFlowTipActivity.show(ad, scene, 0);
        } else {
            if (isOpenLoadingPage) {
                reportButtonState(ad, 1);
            } else {
                AdRewardReporter.getInstance().reportRewardPoint(ad);
            }
            // No tip screen appears here: on a non-mobile network, for a pre-install package, or
            // when no download is needed.
            AdDownloadHelper.create(ad)
                    .setDownloadType(2)
                    .start(stateListener, scene, 0);
        }
    }
}
