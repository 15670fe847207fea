// Stand-in for the Honor ads kit (荣耀广告): an ad as the kit's pages and reports see it.
package com.hihonor.mms.ads.ppskit.base.api;

import android.os.Parcelable;

import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ipc.bean.Img;
import com.hihonor.mms.ads.ipc.bean.TrackUrl;
import com.hihonor.mms.ads.ipc.bean.Video;

import java.util.List;

public interface BaseAd extends com.hihonor.adsdk.base.api.BaseAd, Parcelable {

    SdkContext getSdkContext();

    int getAdType();

    int getPkgType();

    int getDataType();

    boolean isAutoOpen();

    String getAppVersion();

    String getChannelInfo();

    String getTemplateId();

    int getMediaBidMode();

    int getRenderMode();

    int getDnComponentStyle();

    String getUnInstallFilter();

    String getAbTestId();

    int getDataSource();

    int getSequence();

    Video getVideo();

    TrackUrl getTrackUrl();

    List<Img> getImages();

    int getInteractionDownloadMode();

    int getGraphicDownLoadModel();

    int getButtonDownLoadModel();

    int getInstallPkgType();

    int getNewLandingPageType();

    String getActionType();

    String getActionTips();

    String getTargetTips();

    int getShakeAngle();

    int getShakeAcc();

    int getShakeDuration();

    int getAxisAngleX();

    int getAxisAngleY();

    int getAxisAngleZ();

    float getProportion();

    int getCloseFlag();

    int getAdFlag();

    int getMaterialFormat();

    int getOrientation();
}
