// Stand-in for the Honor ads kit (荣耀广告): an ad over the BaseAdInfo it came as. The stand-in's
// ads have no images, download modes or interactive (shake, twist) parts: those answer 0 or none.
package com.hihonor.mms.ads.ppskit.base.api;

import android.os.Parcel;

import com.hihonor.adsdk.base.referrer.JsonUtils2;
import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.Img;
import com.hihonor.mms.ads.ipc.bean.TrackUrl;
import com.hihonor.mms.ads.ipc.bean.Video;

import java.util.Collections;
import java.util.List;

public class BaseAdImpl extends com.hihonor.adsdk.base.api.BaseAdImpl implements BaseAd {

    public static final Creator<BaseAdImpl> CREATOR = new Creator<BaseAdImpl>() {
        @Override
        public BaseAdImpl createFromParcel(Parcel in) {
            return new BaseAdImpl(JsonUtils2.fromJson(in.readString(), BaseAdInfo.class));
        }

        @Override
        public BaseAdImpl[] newArray(int size) {
            return new BaseAdImpl[size];
        }
    };

    public BaseAdImpl(BaseAdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtils2.toJson(adInfo));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SdkContext getSdkContext() {
        return adInfo.getSdkContext();
    }

    @Override
    public int getAdType() {
        return adInfo.getAdType();
    }

    @Override
    public int getPkgType() {
        return adInfo.getPkgType();
    }

    @Override
    public int getDataType() {
        return adInfo.getDataType();
    }

    @Override
    public boolean isAutoOpen() {
        return adInfo.isAutoOpen();
    }

    @Override
    public String getAppVersion() {
        return adInfo.getAppVersion();
    }

    @Override
    public String getChannelInfo() {
        return adInfo.getChannelInfo();
    }

    @Override
    public String getTemplateId() {
        return adInfo.getTemplateId();
    }

    @Override
    public int getMediaBidMode() {
        return adInfo.getMediaBidMode();
    }

    @Override
    public int getRenderMode() {
        return adInfo.getRenderMode();
    }

    @Override
    public int getDnComponentStyle() {
        return adInfo.getDnComponentStyle();
    }

    @Override
    public String getUnInstallFilter() {
        return String.valueOf(adInfo.getUninstalleFilter());
    }

    @Override
    public String getAbTestId() {
        return adInfo.getAbTestId();
    }

    @Override
    public int getDataSource() {
        return adInfo.getDataSource();
    }

    @Override
    public Video getVideo() {
        return adInfo.getVideo();
    }

    @Override
    public TrackUrl getTrackUrl() {
        return adInfo.getTrackUrl();
    }

    @Override
    public int getSequence() {
        return 0;
    }

    @Override
    public List<Img> getImages() {
        return Collections.emptyList();
    }

    @Override
    public int getInteractionDownloadMode() {
        return 0;
    }

    @Override
    public int getGraphicDownLoadModel() {
        return 0;
    }

    @Override
    public int getButtonDownLoadModel() {
        return 0;
    }

    @Override
    public int getInstallPkgType() {
        return 0;
    }

    @Override
    public int getNewLandingPageType() {
        return 0;
    }

    @Override
    public String getActionType() {
        return null;
    }

    @Override
    public String getActionTips() {
        return "";
    }

    @Override
    public String getTargetTips() {
        return "";
    }

    @Override
    public int getShakeAngle() {
        return 0;
    }

    @Override
    public int getShakeAcc() {
        return 0;
    }

    @Override
    public int getShakeDuration() {
        return 0;
    }

    @Override
    public int getAxisAngleX() {
        return 0;
    }

    @Override
    public int getAxisAngleY() {
        return 0;
    }

    @Override
    public int getAxisAngleZ() {
        return 0;
    }

    @Override
    public float getProportion() {
        return 0f;
    }

    @Override
    public int getCloseFlag() {
        return 0;
    }

    @Override
    public int getAdFlag() {
        return 0;
    }

    @Override
    public int getMaterialFormat() {
        return 0;
    }

    @Override
    public int getOrientation() {
        return 0;
    }
}
