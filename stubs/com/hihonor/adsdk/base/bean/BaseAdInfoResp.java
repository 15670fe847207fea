// Stand-in for the Honor ads SDK (荣耀广告): the ads of one load, as the app side gets them.
package com.hihonor.adsdk.base.bean;

public class BaseAdInfoResp extends com.hihonor.mms.ads.ppskit.base.bean.BaseAdInfoResp {
}
