// Stand-in for the Honor ads SDK (荣耀广告): the expanded image and video of an ad.
package com.hihonor.mms.ads.ipc.bean;

public class ExpandAsset {

    private Img expandImage;
    private Video expandVideo;

    public Img getExpandImage() {
        return expandImage;
    }

    public Video getExpandVideo() {
        return expandVideo;
    }
}
