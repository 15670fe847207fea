// Stand-in for the Honor ads kit (荣耀广告): an ad's download button.
package com.hihonor.mms.ads.ppskit.base.widget.download;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HnDownloadButton extends Button {

    public HnDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
