// Stand-in for the Honor ads SDK (荣耀广告): command "ad shown".
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

public class ExposeContract extends BaseRemoteContract {

    public BaseAdInfo ad;
    public ViewInfo viewInfo;
    public String viewType;
    public int viewWidth;
    public int viewHeight;
    public int showPercent;
    public int screenX;
    public int screenY;
    public long winPrice;
}
