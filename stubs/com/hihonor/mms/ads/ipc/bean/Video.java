// Stand-in for the Honor ads SDK (荣耀广告): the video of an ad.
package com.hihonor.mms.ads.ipc.bean;

public class Video {

    private String videoUrl;
    private String coverUrl;
    private int videoWidth;
    private int videoHeight;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
