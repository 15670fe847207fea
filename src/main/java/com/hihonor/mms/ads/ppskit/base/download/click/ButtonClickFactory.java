/*
 * Picks the click handler for an ad from its promotion purpose and returns a new handler on every
 * call.
 */
package com.hihonor.mms.ads.ppskit.base.download.click;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.download.click.button.AbsButtonClick;
import com.hihonor.mms.ads.ppskit.base.download.click.button.DefaultButtonClick;
import com.hihonor.mms.ads.ppskit.base.download.click.button.DownloadButtonClick;
import com.hihonor.mms.ads.ppskit.base.download.click.button.ReserveButtonClick;

/**
 * 按推广目的创建按钮点击处理
 */
public class ButtonClickFactory {
    /**
     * createButtonClick
     *
     * @param ad BaseAd
     * @return AbsButtonClick
     */
    public static AbsButtonClick createButtonClick(BaseAd ad) {
        int buttonPurpose = ad.getPromotionPurpose();
        final AbsButtonClick buttonClick;
        // Purpose 0 gives the download handler and 4 gives the reservation handler. Any other
        // value, including negative or unknown ones, falls back to the default handler. ad must be
        // non-null.
        if (buttonPurpose == 0) {
            buttonClick = new DownloadButtonClick();
        } else if (buttonPurpose == 4) {
            buttonClick = new ReserveButtonClick();
        } else {
            buttonClick = new DefaultButtonClick();
        }
        return buttonClick;
    }
}
