/*
 * Handles a click on a reservation button. It first checks the ad's first reservation and the
 * network, then sends an asynchronous reservation request through GameReserveRequester. Every
 * outcome reports a request-result event and a track event. The result is then published as
 * download status 3000 with the package marked reserved, or as status 3001 with the reserved mark
 * cleared. A reward of type 6 follows only on success.
 */
package com.hihonor.mms.ads.ppskit.base.download.click.button;

import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.CollectionUtils;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.TrackUrl;
import com.hihonor.mms.ads.ipc.bean.contract.ClickContract;
import com.hihonor.mms.ads.ipc.bean.download.AdDIInfo;
import com.hihonor.mms.ads.ppskit.base.api.AdRewardReporter;
import com.hihonor.mms.ads.ppskit.base.api.BaseAdImpl;
import com.hihonor.mms.ads.ppskit.base.download.AdDownloadHelper;
import com.hihonor.mms.ads.ppskit.base.net.NetworkChecker;
import com.hihonor.mms.ads.ppskit.base.net.resp.GameReserveResult;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.RequestEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.RequestResultEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ExposureReport;
import com.hihonor.mms.ads.ppskit.base.report.track.bean.TrackEvent;
import com.hihonor.mms.ads.ppskit.base.reserve.GameReserveRequester;
import com.hihonor.mms.ads.ppskit.base.util.BaseAdInfoUtils;
import com.hihonor.mms.ads.ppskit.base.widget.download.DownloadStateManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 预约
 */
public class ReserveButtonClick extends AbsButtonClick {
    private static final String TAG = "ReserveButtonClick";

    /**
     * Publishes status 3000 through AdDownloadHelper and marks the app package as reserved in
     * DownloadStateManager.
     */
    private void notifySuccess(BaseAdInfo info) {
        AdDIInfo diInfo = new AdDIInfo();
        diInfo.setAdInfo(info);
        diInfo.setStatus(3000);
        AdDownloadHelper.create(new BaseAdImpl(info)).updateStatus(diInfo);
        DownloadStateManager.getInstance().setReserved(info.getAppPackage(), Boolean.TRUE);
        AdLogger.info(TAG, "notifySuccess");
    }

    private void reportRequestEvent(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            AdLogger.info(TAG, "reportRequestEvent---> baseAd is null. ");
            return;
        }
        // The final 0 matches the 0 used for the scene and the "scenes" extra in
        // reportRequestResultEvent.
        new RequestEvent(baseAdInfo.getAdUnitId(), ExposureReport.fromBaseAdInfo(baseAdInfo), 0)
                .report(BaseAdInfoUtils.getReportExtra(baseAdInfo));
    }

    @Override
    public void dispatchClick(final ClickContract contract) {
        BaseAdInfo info = contract.ad;
        // A null ad returns silently, with no fail status and no report.
        if (info == null) {
            return;
        }
        TrackUrl trackUrl = info.getTrackUrl();
        // A missing trackUrl gives a null list, which then fails validation with code 30138.
        List<String> reservations = trackUrl == null ? null : trackUrl.getReservations();
        boolean isReserve = validateReservation(info, reservations);
        if (!isReserve) {
            notifyFail(info);
            return;
        }
        // The request event is reported only after validation passes, so failed validations report
        // only a result event.
        reportRequestEvent(info);

        // Only the first reservation entry is sent; any others are ignored.
        String reservation = CollectionUtils.getFirst(reservations);

        // contract.sdkContext must be non-null. The outcome arrives later, through one of the two
        // callback methods below.
        GameReserveRequester.getInstance().reserve(reservation, contract.sdkContext.getSdkType(),
                new Callback<GameReserveResult>() {
                    @Override
                    public void onResponse(Call<GameReserveResult> call, Response<GameReserveResult> response) {
                        AdLogger.info(TAG, "onResult: " + response.isSuccessful());
                        // A non-2xx response fails with the HTTP status code as its error code.
                        if (!response.isSuccessful()) {
                            handleReserveFail(info, response.code(), "response: "
                                    + response.message(), reservation);
                            return;
                        }

                        GameReserveResult gameReserveResult = response.body();
                        // A successful HTTP response with an empty body is reported as error
                        // 30142.
                        if (gameReserveResult == null) {
                            handleReserveFail(info, 30142,
                                    "GameReserveResult is null.", reservation);
                            return;
                        }

                        // The server's own errorCode and errorMessage are passed through when the
                        // body reports failure.
                        if (!gameReserveResult.isSuccess()) {
                            handleReserveFail(info, gameReserveResult.errorCode,
                                    "gameReserveResult: " + gameReserveResult.errorMessage, reservation);
                        } else {
                            ReserveButtonClick.this.handleSuccess(info, reservation);
                        }
                    }

                    @Override
                    public void onFailure(Call<GameReserveResult> call, Throwable t) {
                        AdLogger.info(TAG, "onFailure Throwable.");
                        // A transport failure such as no connection or a timeout is reported as
                        // 30006, with the exception message as text.
                        handleReserveFail(info, 30006, t.getMessage(),
                                reservation);
                    }
                });
    }

    private void reportSuccessTrack(BaseAdInfo baseAdInfo, String reservation) {
        reportRequestResultEvent(baseAdInfo, 0, "0", "success", reservation);
        reportTrack(baseAdInfo, 0, "success", "0", "success");
    }

    private void reportTrack(BaseAdInfo baseAdInfo, int appStatus, String type, String code, String content) {
        if (baseAdInfo == null) {
            AdLogger.info(TAG, "reportTrack---> baseAd is null. ");
            return;
        }
        TrackUrl trackUrl = baseAdInfo.getTrackUrl();
        if (trackUrl == null) {
            AdLogger.info(TAG, "reportTrack---> trackUrl is null. ");
            return;
        }
        new TrackEvent(appStatus, type, code, content).report(baseAdInfo, trackUrl.getCommons());
    }

    /**
     * Failures after the request has been sent are reported with error level 2. Failures during
     * local validation use level 1.
     */
    private void handleReserveFail(BaseAdInfo baseAdInfo, int errorCode, String errorMsg, String reservation) {
        AdLogger.info(TAG, "handleReserveFail errorCode: " + errorCode + ", errorMsg: " + errorMsg);
        reportRequestResultEvent(baseAdInfo, 2, String.valueOf(errorCode), errorMsg, reservation);
        reportTrack(baseAdInfo, 1022, "预约失败",
                String.valueOf(errorCode), errorMsg);
        notifyFail(baseAdInfo);
    }

    /**
     * The order is: the success reports, then the reserved status, then reward 6 for the ad's key.
     */
    private void handleSuccess(BaseAdInfo baseAdInfo, String reservation) {
        if (baseAdInfo == null) {
            AdLogger.info(TAG, "handleSuccess#baseAd is null.");
            return;
        }
        reportSuccessTrack(baseAdInfo, reservation);
        notifySuccess(baseAdInfo);

        String adKey = BaseAdInfoUtils.getAdKey(baseAdInfo);
        AdRewardReporter.getInstance().reportReward(6, adKey);
    }

    /**
     * Publishes status 3001 and clears the reserved mark, so the button can be reserved again.
     * info must be non-null.
     */
    private void notifyFail(BaseAdInfo info) {
        AdDIInfo diInfo = new AdDIInfo();
        diInfo.setAdInfo(info);
        diInfo.setStatus(3001);
        AdDownloadHelper.create(new BaseAdImpl(info)).updateStatus(diInfo);
        DownloadStateManager.getInstance().clearReserved(info.getAppPackage());
        AdLogger.info(TAG, "notifyFail");
    }

    /**
     * Returns true only if the first reservation is non-empty and the network is available. Each
     * failure reports track status 1022 and a request result with error level 1 before returning
     * false.
     */
    private boolean validateReservation(BaseAdInfo baseAdInfo, List<String> reservations) {
        String reservation = CollectionUtils.getFirst(reservations);
        try {
            // An empty or null list gives a null first entry, so it lands here as 30138.
            if (TextUtils.isEmpty(reservation)) {
                AdLogger.info(TAG, "isValidity---> reservation is null or empty.");
                reportRequestResultEvent(baseAdInfo, 1,
                        "30138",
                        "reservation is null or empty.", reservation);
                reportTrack(baseAdInfo, 1022, "预约失败",
                        "30138", "reservation is null or empty.");
                return false;
            }
            if (!NetworkChecker.isNetworkAvailable()) {
                AdLogger.info(TAG, "isValidity---> NetWork Unavailable.");
                reportRequestResultEvent(baseAdInfo, 1,
                        "30139",
                        "NetWork Unavailable.", reservation);
                reportTrack(baseAdInfo, 1022, "预约失败",
                        "30139", "NetWork Unavailable.");
                return false;
            }
            return true;
        } catch (Exception e) {
            reportRequestResultEvent(baseAdInfo, 1, "30140",
                    "Exception.", reservation);
            reportTrack(baseAdInfo, 1022, "预约失败",
                    "30140", "Exception.");
            return false;
        }

    }

    /**
     * error is 0 for success, 1 for local validation failures and 2 for failures after the
     * request. The code and message go into the event as given.
     */
    private void reportRequestResultEvent(BaseAdInfo baseAdInfo, int error, String code,
                                          String message, String reservation) {
        if (baseAdInfo == null) {
            AdLogger.info(TAG, "reportRequestResultEvent---> baseAd is null. ");
            return;
        }
        new RequestResultEvent(baseAdInfo.getAdUnitId(), ExposureReport.fromBaseAdInfo(baseAdInfo), 0, error,
                code, message, reservation)
                .putExtra("scenes", String.valueOf(0))
                .report(BaseAdInfoUtils.getReportExtra(baseAdInfo));
    }
}
